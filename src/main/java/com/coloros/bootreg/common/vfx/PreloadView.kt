/*
 * Decodes the ic_perlin bitmap once, on the first read of getFluidIcon, and hands that same Bitmap
 * to every later caller.
 */
package com.coloros.bootreg.common.vfx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.base.BaseApp

object PreloadView {
	private val fluidIconDelegate =
		lazy {
			BitmapFactory.decodeResource(
				BaseApp.sApplication.resources, R.drawable.ic_perlin
			)
		}
	
	val getFluidIcon: Bitmap
		get() = fluidIconDelegate.value
}
