package com.coloros.bootreg.settings.activity

import android.os.Bundle
import android.view.Window
import app.complete.AccessibilityPageFragment
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.res.R

/**
 * Accessibility page opened from the language page. The fragment supplies the title and the
 * switches.
 */
class AuxiliaryPage : BaseCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AccessibilityPageFragment())
                .commit()
        }
    }
}
