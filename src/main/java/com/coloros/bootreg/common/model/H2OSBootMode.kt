/*
 * BootMode whose value defaults to BOOT_MODE_H2OS, 1, unless another mode is passed.
 */
package com.coloros.bootreg.common.model

class H2OSBootMode(mode: Int = BootMode.BOOT_MODE_H2OS) : BootMode(mode) {

}
