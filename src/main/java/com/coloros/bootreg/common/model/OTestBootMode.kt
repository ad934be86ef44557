package com.coloros.bootreg.common.model

/**
 * Boot mode flag BOOT_MODE_O_TEST; SystemCompat.initBootMode adds it to composedBootMode.
 */
class OTestBootMode(mode: Int = BootMode.BOOT_MODE_O_TEST) : BootMode(mode) {

}
