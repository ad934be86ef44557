/*
 * Holds a fixed name, an initially empty state map and two mode constants, and declares no
 * methods.
 */
package com.garberex.appcompat.poplist

class WindowSpacingControlHelper {
    private val name: String = "WindowSpacingControlHelper"
    private var states: MutableMap<Any, Any> = HashMap()

    companion object{
        private const val FIRST_MODE = 1
        private const val SECOND_MODE = 2
    }
}
