/*
 * Shown when the current language must be re-chosen. onCreate marks the update as pending, saves
 * the language through StateUtil and resets the system locale to en-US. It then puts the saved
 * language's display name into the summary text and wires the set-up button to open the language
 * page. The clicked flag ignores repeat taps until the page resumes.
 */
package com.coloros.bootreg.settings.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.oplus.wrapper.app.LocalePicker
import java.util.Locale

/**
 * Language update page
 *
 */
class LanguageUpdatePage : BaseCompatActivity(), View.OnClickListener {

    private var clicked = false

    /**
     * Init view
     */
    private fun initView() {
        val txtSummery = findViewById<TextView>(R.id.tv_summery)
        if (txtSummery != null) {
            // A null saved language returns early, before the button listener is set.
            val deleteLanguage = StateUtil.getDeleteLanguage() ?: return
            val displayName = deleteLanguage.displayName
            // The summary's layout text is used as the format pattern, with the display name
            // filling its placeholder.
            txtSummery.text = String.format(txtSummery.text.toString(), displayName)
        }
        val btnSetup = findViewById<COUIButton>(R.id.btn_set_up)
        if (btnSetup != null) {
            btnSetup.setOnClickListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_update_page)
        // Order matters: the pending flag is set and saveDeleteLanguage runs before the locale is
        // replaced with en-US.
        StateUtil.setNeedUpdateLanguage()
        saveAndResetLocale()
        initView()
    }

    private fun saveAndResetLocale() {
        StateUtil.saveDeleteLanguage()
        LocalePicker.updateLocale(Locale("en", "US"))
    }


    override fun onClick(view: View) {
        if (clicked) { // ignore repeated clicks until the page resumes
            return
        }
        // Set before the id check, so any click blocks further handling until onResume clears it.
        clicked = true
        if (view.id == R.id.btn_set_up) {
            RouterUtil.jumpToLanguagePage(this)
        }
    }

    override fun onResume() {
        super.onResume()
        clicked = false
    }
}
