/*
 * Wraps an Int bit set of boot mode flags, each constant being a distinct power of two.
 */
package com.coloros.bootreg.common.model

open class BootMode(val value: Int) {

    companion object {

        const val BOOT_MODE_H2OS = 1

        const val BOOT_MODE_O2OS = 2

        const val BOOT_MODE_SELL_MODE = 4

        const val BOOT_MODE_REPAIR_MODE = 8

        const val BOOT_MODE_O_TEST = 16

        /**
         * 极速模式
         */
        const val BOOT_MODE_SIMPLIFIED_FLOW = 32

        /**
         * 跳转到What's new
         */
        const val BOOT_MODE_WHATS_NEW = 64

        const val EXTRA_VERSION_UPGRADED = "extra_version_upgraded"

        const val EXTRA_MAJOR_VERSION_UPGRADED = "extra_major_version_upgraded"

        const val EXTRA_OS_VERSION_UPGRADED = "extra_os_version_upgraded"

        const val TAG = "BootMode"

    }

    operator fun contains(mode: Int): Boolean {
        // True when any bit is shared: value 5 contains 4, and it also contains 6.
        return value.and(mode) != 0
    }

    operator fun plus(mode: BootMode): BootMode {
        // If any bit of mode is already set, this is returned as is, so 5 plus BootMode(6) stays
        // 5.
        if (contains(mode.value)) {
            return this
        }
        // No bits overlap at this point, so adding equals a bitwise OR: 1 plus 4 gives 5.
        return BootMode(value + mode.value)
    }

}
