package com.coloros.bootreg.settings.activity

import android.os.Bundle
import android.view.Window
import app.evdeza.EvdeZaPage
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.res.R

/**
 * Gesture navigation page (action com.coloros.bootreg.activity.EvdeZaPage). The fragment offers
 * gesture or button navigation and moves the flow on when completed.
 */
class GestureNavigationPage : BaseCompatActivity() {

    override val largeScreenNaviCategory: String
        get() = "com.coloros.bootreg.activity.EvdeZaPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, EvdeZaPage())
                .commit()
        }
    }
}
