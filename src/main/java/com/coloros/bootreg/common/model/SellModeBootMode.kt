package com.coloros.bootreg.common.model

/**
 * Boot mode flag BOOT_MODE_SELL_MODE; SystemCompat.initBootMode adds it to composedBootMode.
 */
class SellModeBootMode(mode: Int = BootMode.BOOT_MODE_SELL_MODE) : BootMode(mode) {

}
