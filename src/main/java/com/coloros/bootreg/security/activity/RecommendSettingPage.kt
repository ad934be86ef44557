package com.coloros.bootreg.security.activity

import android.os.Bundle
import android.view.Window
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.res.R
import privacy.RecommendSettingPageFragment

/**
 * Recommended settings page. The fragment commits the choices and moves the flow on.
 */
class RecommendSettingPage : BaseCompatActivity() {

    override val largeScreenNaviCategory: String
        get() = "com.coloros.bootreg.activity.recommendsettingpage"

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RecommendSettingPageFragment())
                .commit()
        }
    }
}
