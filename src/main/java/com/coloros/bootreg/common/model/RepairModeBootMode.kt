package com.coloros.bootreg.common.model

/**
 * Boot mode flag BOOT_MODE_REPAIR_MODE; SystemCompat.initBootMode adds it to composedBootMode.
 */
class RepairModeBootMode(mode: Int = BootMode.BOOT_MODE_REPAIR_MODE) : BootMode(mode) {

}
