/*
 * Holds a mutable draw flag and alpha ratio for a cursor.
 */
package com.coloros.bootreg.common.view

data class CursorData(var needDraw: Boolean = false, var alphaRatio: Float = 0.0f)
