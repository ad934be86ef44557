/*
 * Builds, caches and shows a set of modal consent dialogs. Each one records the user's on/off
 * choice in the default shared preferences and, where one is given, copies it onto a switch
 * preference or a SwitchCallback. Each public show method inflates its layout once, stores the
 * resulting AlertDialog in a private field and reuses that instance on later calls. The set*
 * methods replace or clear these fields, so the next show call builds the dialog again. Message
 * text comes from formatting a layout string with the agreement and privacy texts;
 * highlightPictorialLinks or highlightPersonalizedLinks then turns those texts into clickable
 * spans. Button handlers are closures over the arguments of the call that built the dialog, and
 * they close the dialog through the same cached field.
 */
package app.dialog

import dialog.AlertDialogBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import callback.SwitchCallback
import color.ColorUtil
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LinkTouchMovementMethod
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.TouchableSpan
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import com.support.appcompat.R.attr
import java.util.Locale
import pictorial.PictorialStrategy
import privacy.RecommendSettingPageFragment

/**
 * Because this is a Kotlin object, every cached dialog is a single process-wide instance shared by
 * all callers.
 */
object DialogUtil {
    
        
    @SuppressLint("CheckResult")
    @JvmStatic
    fun showGlobalSearchDialog(context: Context?, l: SwitchCallback?) {
        // The dialog is built only on the first call, or after setGlobalSearchDialog(null). The
        // callback l captured here serves every later showing, even when a later call passes a
        // different one.
        if (globalSearchDialog == null) {
            val inflater =
                View.inflate(context, R.layout.dialog_global_search, null).apply {
                    (findViewById<View>(R.id.btn_on) as Button).setOnClickListener{
                        // Both buttons share setGlobalSearchEnabled and differ only in the flag.
                        // That flag goes to the callback and to the global_search_switch_key
                        // preference.
                        setGlobalSearchEnabled(l, true)
                    }
                    (findViewById<View>(R.id.btn_close) as Button).setOnClickListener {
                        setGlobalSearchEnabled(l, false)
                    }
                }
            // A null context skips the builder and leaves the field null, so the !! on the next
            // step throws NullPointerException. Each show method in this object needs a non-null
            // context on the call that builds its dialog.
            globalSearchDialog = context?.let { c ->
                AlertDialogBuilder(c).apply {
                    setTitleResId(R.string.global_search_dialog_title)
                    setView(inflater)
                    setCancelable(false)
                }
            }?.create()
        }
        CommonUtil.processShowDialog(globalSearchDialog!!)
    }


    @SuppressLint("CheckResult")
    @JvmStatic
    fun showGlanceLameiDialog(
        context: Context?, openPreference: ColorLockScreenSwitchPreference?,
        canUpdatePreference: ColorLockScreenSwitchPreference?,
        pictorial: PictorialStrategy
    ) {
        
    // Everything inside this block is one-time setup. On reuse, the listeners stay bound to the
    // context, preferences and pictorial passed by the first call.
    if (glanceLameiDialog == null) {
            val inflater =
                View.inflate(context, R.layout.dialog_glance_lamei, null)
            val tvMessage = inflater.findViewById<TextView>(R.id.dialog_message_lamei_two)
            val ivMessage = inflater.findViewById<ImageView>(R.id.dialog_message_imageView)
            val tvMessageBold = inflater.findViewById<TextView>(R.id.dialog_message_lamei_one)
            val tvMessageWithButton = inflater.findViewById<TextView>(R.id.dialog_message_lamei_three)
            val btnLameiOpen = inflater.findViewById<Button>(R.id.btn_lamei_open)
            val btnLameiColse = inflater.findViewById<Button>(R.id.btn_lamei_close)
            val chkBoxOfLameiExperience = inflater.findViewById<CheckBox>(R.id.chkbox_lamei_experience)
            val glanceLameiAgreePrivacy = inflater.findViewById<LinearLayout>(R.id.glance_lamei_agree)

            // The title defaults to glance_in_title. Pictorial type 0 swaps the artwork, puts
            // lehua_message into tvMessageWithButton, hides tvMessageBold and uses
            // dialog_message_title instead.
            var title: Int = R.string.glance_in_title
            if (pictorial.getPictorialType() == 0) {
                applyLehuaStyle(ivMessage,tvMessageWithButton,tvMessageBold)
                title = R.string.dialog_message_title
            }

            // Taps land on the whole row, not the checkbox, because setupLameiButtons makes the
            // checkbox non-clickable. toggleAgreeCheckbox then keeps the open button's enabled
            // state equal to the check state.
            glanceLameiAgreePrivacy.setOnClickListener {
                toggleAgreeCheckbox(chkBoxOfLameiExperience, btnLameiOpen)
            }
            // The TextView's current text serves as the format pattern, filled with the agreement
            // text and then the privacy text. For type 0 the pattern of tvMessageWithButton is
            // already lehua_message, because applyLehuaStyle ran above.
            val messageForLameiDialog =
                String.format(tvMessage.text.toString(), context?.getString(pictorial.getAgreementsResId()) , context?.getString(pictorial.getPrivacyPolicyResId()) )
            val messageForLameiDialogButton = String.format(  
                tvMessageWithButton.text.toString(), context?.getString(pictorial.getAgreementsResId()) ,  context?.getString(pictorial.getPrivacyPolicyResId()))
            // These two variants fill the same patterns with the fixed lehua_* texts instead of
            // the pictorial's resources.
            val messageForLameiDialogLehua =
                String.format(tvMessage.text.toString(), context?.getString(R.string.lehua_agreements) ,  context?.getString(R.string.lehua_privacy_policy))
            val messageForLameiDialogButtonLehua = String.format(   
                tvMessageWithButton.text.toString(), context?.getString(R.string.lehua_agreements) ,  context?.getString(R.string.lehua_privacy_policy))
            
            glanceLameiDialog = context?.let {
                AlertDialogBuilder(it).apply {
                    setTitleResId(title)
                    setView(inflater)
                    setCancelable(false)
                }
            }?.create()
            
            // highlightPictorialLinks chooses its link texts from the pictorial type, not from the
            // string passed in. If the string lacks either text, it returns without changing the
            // TextView.
            highlightPictorialLinks(context, tvMessage, messageForLameiDialog,pictorial)
            highlightPictorialLinks(context, tvMessageWithButton, messageForLameiDialogButton,pictorial)
            highlightPictorialLinks(context, tvMessage, messageForLameiDialogLehua,pictorial)
            highlightPictorialLinks(context, tvMessageWithButton, messageForLameiDialogButtonLehua,pictorial)
            // The handlers read glanceLameiDialog only when a button is clicked, so the field must
            // still hold this dialog then for dismissal to work.
            setupLameiButtons(context, openPreference, canUpdatePreference, btnLameiColse, btnLameiOpen, chkBoxOfLameiExperience)
        }
        CommonUtil.processShowDialog(glanceLameiDialog!!)
    }

    /**
     * Flips the checkbox and sets the open button's enabled state to the new check state. For
     * example, unchecked becomes checked and the button is enabled.
     */
    private fun toggleAgreeCheckbox(
        chkBox: CheckBox,
        openButton: Button
    ) {
        if (chkBox.isChecked) {
            chkBox.isChecked = false
            openButton.isEnabled = false
        } else {
            chkBox.isChecked = true
            openButton.isEnabled = true
        }
    }

    /**
     * The checkbox becomes non-clickable, so only the surrounding row toggles it. The open button
     * starts disabled unless the box is already checked.
     */
    private fun setupLameiButtons(
        mcontext: Context?, openPreference: ColorLockScreenSwitchPreference?,
        canUpdatePreference: ColorLockScreenSwitchPreference?,
        btnLameiColse: Button, btnLameiOpen: Button, chkBoxOfLameiExperience: CheckBox
    ) {
        chkBoxOfLameiExperience.isClickable = false
        btnLameiOpen.isEnabled = false
        if (chkBoxOfLameiExperience.isChecked) {
            btnLameiOpen.isEnabled = true
        }
        btnLameiOpen.setOnClickListener {
            onLameiOpenClick(chkBoxOfLameiExperience, btnLameiOpen, openPreference, mcontext)
        }
        btnLameiColse.setOnClickListener(
            onLameiCloseClick(
                openPreference,
                mcontext,
                canUpdatePreference
            )
        )
    }

    /**
     * Open has an effect only when the box is checked; with an unchecked box it just disables the
     * button again. With a non-null preference it checks that preference, writes true to
     * other_lock_screen_magazine_key and dismisses. With a null preference nothing is stored and
     * the dialog stays open.
     */
    private fun onLameiOpenClick(
        agree: CheckBox,
        btnLameiOpen: Button, preference: ColorLockScreenSwitchPreference?,
        mcontext: Context?
    ) {
        if (!agree.isChecked) {
            btnLameiOpen.isEnabled = false
        } else {
            if (preference != null) {
                preference.isChecked = true
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", true)
                    .apply()
                glanceLameiDialog!!.dismiss()
            }
        }
    }

    /**
     * Turns the feature off. It unchecks openPreference and writes false. It also unchecks and
     * disables canUpdatePreference and sets can_update_network to false, so the user cannot toggle
     * that switch while the feature is off. All of this, dismissal included, is skipped when
     * openPreference is null.
     */
    private fun onLameiCloseClick(
        openPreference: ColorLockScreenSwitchPreference?,
        mcontext: Context?,
        canUpdatePreference: ColorLockScreenSwitchPreference?
    ): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = false
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", false)
                    .apply()
                if (canUpdatePreference != null) {
                    canUpdatePreference.isChecked = false
                    canUpdatePreference.isEnabled = false
                    val mPreferenceManager =
                        PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                    mPreferenceManager.edit()
                        .putBoolean("can_update_network", false).apply()
                }
                glanceLameiDialog!!.dismiss()
            }
        }
    }
    @SuppressLint("CheckResult")
    @JvmStatic
    fun showSecondAgreeDialog(context: Context?, fragment: RecommendSettingPageFragment) {
        // The pictorial and the preference are looked up on every call, but they are used only
        // when the dialog is first built.
        val pictorial = fragment.mPictorial
        val openPreference: ColorLockScreenSwitchPreference? =
            fragment.findPreference("other_lock_screen_magazine_key")
        if (secondAgreeDialog == null) {
            var inflater: View =
                View.inflate(context, R.layout.dialog_second_agree, null)
            val mTvMessage = inflater.findViewById<TextView>(R.id.dialog_message_agree_two)
            val btnAgreeOpen = inflater.findViewById<Button>(R.id.btn_agree_open)
            val btnAgreeClose = inflater.findViewById<Button>(R.id.btn_agree_close)
            
            // Texts come from the pictorial's resources. Type 0 then replaces the message with
            // lehua_second_agree_message, and that replaced text becomes the format pattern below.
            mTvMessage.text = context?.getString(pictorial.getSecondAgreeMessageResId())
            btnAgreeOpen.text = context?.getString(pictorial.getSecondAgreeAgreeResId())
            btnAgreeClose.text = context?.getString(pictorial.getSecondAgreeCancelResId())
            if (pictorial.getPictorialType() == 0) {
                mTvMessage.setText(R.string.lehua_second_agree_message)
            }
            
            val messageForTv =
                String.format(mTvMessage.text.toString(), context?.getString(pictorial.getAgreementsResId()),context?.getString(pictorial.getPrivacyPolicyResId()))
            
            val messagetForTvLehua =
                String.format(mTvMessage.text.toString(), context?.getString(R.string.lehua_agreements), context?.getString(R.string.lehua_privacy_policy))
           
            // Unlike the other pictorial dialogs, the title always comes from the pictorial,
            // whatever its type.
            secondAgreeDialog = context?.let {
                AlertDialogBuilder(it).apply {
                    setTitleResId(pictorial.getSecondAgreeTitleResId())
                    setView(inflater)
                    setCancelable(false)
                }
            }?.create()
            highlightPictorialLinks(context, mTvMessage, messageForTv,pictorial)
            highlightPictorialLinks(context, mTvMessage, messagetForTvLehua,pictorial)
            
            // Both handlers also act on the fragment captured here after dismissing: open calls
            // commitSettings, and close passes the fragment to pictorial.doRetain.
            btnAgreeOpen.setOnClickListener(onSecondAgreeOpen(openPreference, context, fragment))
            btnAgreeClose.setOnClickListener(
                onSecondAgreeClose(
                    openPreference,
                    context,
                    pictorial,
                    fragment
                )
            )
        }
        CommonUtil.processShowDialog(secondAgreeDialog!!)
    }
    /**
     * Steps run in this order: check the preference, store true, dismiss, then
     * fragment.commitSettings(). Nothing runs when openPreference is null.
     */
    private fun onSecondAgreeOpen(
        openPreference: ColorLockScreenSwitchPreference?,
        mcontext: Context?,
        pagefragment: RecommendSettingPageFragment
    ): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = true
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", true)
                    .apply()
                secondAgreeDialog!!.dismiss()
                pagefragment.commitSettings()
            }
        }
    }

    /**
     * Mirrors the open handler but stores false. It then hands the fragment to pictorial.doRetain
     * instead of committing settings.
     */
    private fun onSecondAgreeClose(
        openPreference: ColorLockScreenSwitchPreference?,
        mcontext: Context?,
        pictorial: PictorialStrategy,
        pagefragment: RecommendSettingPageFragment
    ): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = false
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", false)
                    .apply()
                secondAgreeDialog!!.dismiss()
                pictorial.doRetain(pagefragment)
            }
        }
    }
    @SuppressLint("CheckResult")
    @JvmStatic
    fun showGlanceInDialog(
        context: Context?, openPreference: ColorLockScreenSwitchPreference?,
        canUpdatePreference: ColorLockScreenSwitchPreference?,
        pictorial: PictorialStrategy
     ) {
    
            if (glanceInDialog == null) {
            val inflater =
                View.inflate(context, R.layout.dialog_glance_in, null)
            
            val tvMessageBold = inflater.findViewById<TextView>(R.id.dialog_message_in_two)
            val tvMessage = inflater.findViewById<TextView>(R.id.dialog_message_in_one)
            val ivMessage = inflater.findViewById<ImageView>(R.id.dialog_message_one_imageview) 
            val btnInOpen = inflater.findViewById<Button>(R.id.btn_in_open)
            val btnInClose = inflater.findViewById<Button>(R.id.btn_in_close)
            
            // The title, icon, both messages and both button labels start from the pictorial's
            // retain resources. Type 0 then overrides the title and style.
            var title: Int = pictorial.getRetainTitleResId()
            
            tvMessage.text = context?.getString(pictorial.getRetainMessage1ResId())
            tvMessageBold.text = context?.getString(pictorial.getRetainMessage2ResId())
            ivMessage.background = context?.getDrawable(pictorial.getIconResId())
            btnInOpen.text = context?.getString(pictorial.getRetainContinueResId())
            btnInClose.text = context?.getString(pictorial.getRetainTurnOffResId())
            
            if (pictorial.getPictorialType() == 0) {
                // The argument order differs from the lamei dialog: tvMessageBold receives
                // lehua_message and tvMessage is hidden. This is because applyLehuaStyle sets text
                // on its second argument and hides its third.
                applyLehuaStyle(ivMessage,tvMessageBold,tvMessage)
                title = R.string.dialog_message_title
            }
            
            // The format pattern here is tvMessageBold's text, which for type 0 is already
            // lehua_message.
            val messageForInDialog =
                String.format(tvMessageBold.text.toString(),context?.getString(pictorial.getAgreementsResId()), context?.getString(pictorial.getPrivacyPolicyResId()))

            val messageForInDialogLehua =
                String.format(tvMessageBold.text.toString(), context?.getString(R.string.lehua_agreements), context?.getString(R.string.lehua_privacy_policy))

            glanceInDialog = context?.let {
                AlertDialogBuilder(it).apply {
                    setTitleResId(title)
                    setView(inflater)
                    setCancelable(false)
                }
            }?.create()

            highlightPictorialLinks(context, tvMessageBold, messageForInDialog,pictorial)
            highlightPictorialLinks(context, tvMessageBold, messageForInDialogLehua,pictorial)
            // This dialog has no consent checkbox, so open takes effect on the first tap.
            btnInOpen.setOnClickListener(onGlanceInOpen(openPreference, context))
            btnInClose.setOnClickListener(
                onGlanceInClose(
                    openPreference,
                    context,
                    canUpdatePreference
                )
            )
        }
        CommonUtil.processShowDialog(glanceInDialog!!)
    }


    /**
     * With a non-null preference it checks that preference, stores true and dismisses. With a null
     * one the tap does nothing.
     */
    private fun onGlanceInOpen(
        openPreference: ColorLockScreenSwitchPreference?,
        mcontext: Context?
    ): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = true
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", true)
                    .apply()
                glanceInDialog!!.dismiss()
            }
        }
    }

    /**
     * Has the same off path as onLameiCloseClick, including disabling canUpdatePreference and
     * clearing can_update_network, but it dismisses glanceInDialog.
     */
    private fun onGlanceInClose(
        openPreference: ColorLockScreenSwitchPreference?,
        mcontext: Context?,
        canUpdatePreference: ColorLockScreenSwitchPreference?
    ): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = false
                val preferenceManager = PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                preferenceManager.edit()
                    .putBoolean("other_lock_screen_magazine_key", false)
                    .apply()
                if (canUpdatePreference != null) {
                    canUpdatePreference.isChecked = false
                    canUpdatePreference.isEnabled = false
                    val mPreferenceManager =
                        PreferenceManager.getDefaultSharedPreferences(mcontext.getDeviceContext())
                    mPreferenceManager.edit()
                        .putBoolean("can_update_network", false).apply()
                }
                glanceInDialog!!.dismiss()
            }
        }
    }
    @SuppressLint("CheckResult")
    @JvmStatic
    fun showTaboolaDialog(context: Context?, openPreference: ColorLockScreenSwitchPreference?) {
        if (taboolaDialog == null) {
            val symptomsDialog = View.inflate(context, R.layout.dialog_taboola, null)
            val agreeBtn = symptomsDialog.findViewById<View>(R.id.taboola_btn_continue) as Button
            val cancelBtn = symptomsDialog.findViewById<View>(R.id.taboola_btn_no) as Button
            // No title is set, so every visible text comes from the dialog_taboola layout.
            taboolaDialog = context?.let {
                AlertDialogBuilder(it).apply {
                    setView(symptomsDialog)
                    setCancelable(false)
                }
            }?.create()
            agreeBtn.setOnClickListener(onTaboolaContinue(openPreference))
            cancelBtn.setOnClickListener(onTaboolaDecline(openPreference))
        }
        CommonUtil.processShowDialog(taboolaDialog!!)
    }

    /**
     * Unlike the preference-based handlers above, the preference write and dismissal happen even
     * when openPreference is null. The preferences come from BaseApp.sContext rather than from a
     * passed context.
     */
    private fun onTaboolaContinue(openPreference: ColorLockScreenSwitchPreference?): View.OnClickListener? {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = true
            }
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(
                BaseApp.sContext.getDeviceContext()
            )
            preferenceManager.edit().putBoolean("other_lock_screen_magazine_key", true).apply()
            taboolaDialog?.dismiss()
        }
    }

    /**
     * The decline counterpart stores false under the same key and follows the same null rules.
     */
    private fun onTaboolaDecline(openPreference: ColorLockScreenSwitchPreference?): View.OnClickListener {
        return View.OnClickListener {
            if (openPreference != null) {
                openPreference.isChecked = false
            }
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(
                BaseApp.sContext.getDeviceContext()
            )
            preferenceManager.edit().putBoolean("other_lock_screen_magazine_key", false).apply()
            taboolaDialog?.dismiss()
        }
    }
    @SuppressLint("CheckResult")
    @JvmStatic
    fun showPersonalizedSearchDialog(context: Context?, l: SwitchCallback?) {
        if (personalizedSearchDialog == null) {
            val symptomsDialog = View.inflate(context, R.layout.dialog_personalized_search, null)
            val tvMessage = symptomsDialog.findViewById<View>(R.id.dialog_message_two) as TextView
            val btnOpen = symptomsDialog.findViewById<View>(R.id.btn_open) as Button
            val btnClose = symptomsDialog.findViewById<View>(R.id.btn_close) as Button
            // The layout text is filled with the two personalized-search texts.
            // highlightPersonalizedLinks later searches for those same two strings.
            val messageForTv =
                String.format(tvMessage.text.toString(), context?.getString(R.string.personalized_search_service_agreements), context?.getString(R.string.personalized_search_service_privacy_policy))


            personalizedSearchDialog = context?.let {
                AlertDialogBuilder(it).apply {
                    setTitleResId(R.string.personalized_search_service_dialog_title)
                    setView(symptomsDialog)
                    setCancelable(false)
                }
            }?.create()
            
            highlightPersonalizedLinks(context, tvMessage, messageForTv)
            btnOpen.setOnClickListener(onPersonalizedSearchOpen(l))
            btnClose.setOnClickListener(onPersonalizedSearchClose(l))
        }
        CommonUtil.processShowDialog(personalizedSearchDialog!!)
    }
    /**
     * The optional callback is updated first, then personalized_search_switch_key is persisted and
     * the cached dialog is dismissed. If the field was cleared in the meantime, the dismissal does
     * nothing.
     */
    private fun onPersonalizedSearchOpen(l: SwitchCallback?): View.OnClickListener? {
        return View.OnClickListener {
            if (l != null) {
                l.setPersonalSearchChecked(true)
            }
            val preferenceManager =
                PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.getDeviceContext())
            preferenceManager.edit().putBoolean("personalized_search_switch_key", true)
                .apply()
            personalizedSearchDialog?.dismiss()
        }
    }

    /**
     * Does the same as the open handler but stores false.
     */
    private fun onPersonalizedSearchClose(l: SwitchCallback?): View.OnClickListener? {
        return View.OnClickListener {
            if (l != null) {
                l.setPersonalSearchChecked(false)
            }
            val preferenceManager =
                PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.getDeviceContext())
            preferenceManager.edit().putBoolean("personalized_search_switch_key", false)
                .apply()
            personalizedSearchDialog?.dismiss()
        }
    }

    /**
     * Both global-search buttons use this method. It updates the optional callback, persists
     * global_search_switch_key from BaseApp.sContext, then dismisses through the cached field.
     */
    private fun setGlobalSearchEnabled(l: SwitchCallback?, enabled: Boolean) {
        if (l != null) {
            l.setGlobalSearchChecked(enabled)
        }
        val preferenceManager =
            PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.getDeviceContext())
        preferenceManager.edit().putBoolean("global_search_switch_key",enabled)
            .apply()
        globalSearchDialog?.dismiss()
    }
    
    
    /**
     * This is the privacy span for the pictorial dialogs, and a tap calls
     * pictorial.jumpToPrivacyStatement. Both colors are forced with !!, so null colors from a null
     * context throw NullPointerException while the span is being built.
     */
    class PictorialLinkSpan(
        linkTextColor: Int?,
        linkHighlightColor: Int?,
        private val pictorial: PictorialStrategy
    ) : TouchableSpan(
        linkTextColor!!,
        linkHighlightColor!!
    ) {
        override fun onClick(widget: View) {
            pictorial.jumpToPrivacyStatement()
        }
    }

    /**
     * Wraps the first case-sensitive occurrence of the agreement text and of the privacy text in
     * raw with clickable spans, then installs the result on tvPrivacy. For example, raw "Read
     * Terms and Policy" with agreement "Terms" gives a span from 5 to 10, and privacy "Policy"
     * gives 15 to 21.
     */
    @JvmStatic
    fun highlightPictorialLinks(context: Context?, tvPrivacy: TextView, raw: String,pictorial: PictorialStrategy) {
         val spannableString = SpannableString(raw)
        var userAgree : String
        var privacyPolicy : String
       
         // Link texts depend on the pictorial type; other types get no links
         when (pictorial.getPictorialType() ){
             0 ->{
                 userAgree = context?.getString(R.string.lehua_agreements).toString()
                 privacyPolicy = context?.getString(R.string.lehua_privacy_policy).toString()
             }
             // Types 2 and 4 use the same pictorial resources the show methods used to build raw,
             // so both texts can be found there.
             2,4 ->{
                 userAgree   =   context?.getString(pictorial.getAgreementsResId()).toString()
                 privacyPolicy   =   context?.getString(pictorial.getPrivacyPolicyResId()).toString()
             }
             else -> {
                 userAgree = ""
                 privacyPolicy = ""
             }
         }
        
        // The search starts at index 0 and respects case. A -1 result returns before any view
        // change, so the TextView keeps its earlier text.
        val agreementStart = raw.indexOf(userAgree, 0, false)
        val agreementEnd = agreementStart + userAgree.length
        if (agreementStart == -1) {
            return
        }
        val privacyStart =  raw.indexOf(privacyPolicy, 0, false)
        val privacyEnd = privacyStart + privacyPolicy.length
        if (privacyStart == -1) {
            return
        }
        
        // Both colors are null when context is null, and the !! just below then throws.
        val linkTextColor = context?.let { ColorUtil.getAttrColor(it, attr.couiColorLink) }
        val linkHightLightColor = context?.let { ContextCompat.getColor(it, R.color.cloud_license_normal_color) }
        // Agreement taps call pictorial.jumpToUserAgreement; privacy taps go through
        // PictorialLinkSpan.
        val agreementClickableSpan =   object : TouchableSpan(
            linkTextColor!!, linkHightLightColor!!
        ) {
            override fun onClick(widget: View) {

              pictorial.jumpToUserAgreement()

            }
        }
        val privacyClickableSpan = PictorialLinkSpan(
            linkTextColor, linkHightLightColor,pictorial
        )
        // setSpan throws for ranges outside the string. The error is only logged and the text is
        // still applied. If the second call fails, only the agreement span remains.
        try {
            spannableString.setSpan(
                agreementClickableSpan, agreementStart, agreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                privacyClickableSpan, privacyStart, privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            LogUtil.e(
                "DialogUtil",
                "license no mark to highlight error:" + e.message
            )
        }
        // The TextView's own tap highlight is made transparent, and the movement method is set
        // only after the spanned text is in place.
        tvPrivacy.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        tvPrivacy.text = spannableString
        tvPrivacy.movementMethod = LinkTouchMovementMethod()
        
    }

    // Lehua variant: its own artwork and message, the bold line is hidden
    private fun applyLehuaStyle(ivMessage : ImageView?, tvMessageWithButton : TextView?,tvMessageBold : TextView?){ 
        // Each argument is forced with !!, so a view missing from the layout throws here.
        ivMessage!!.setBackgroundResource(R.drawable.oobe_lehua)
        tvMessageWithButton!!.setText(R.string.lehua_message)
        tvMessageBold!!.visibility = View.GONE
    }
    
    
    /**
     * Taps open the personalized-search privacy page through RouterUtil.jumpToBranchProtocol,
     * passing a page template and the current default Locale.
     */
    class PrivacyPolicySpan(
        linkTextColor: Int?,
        linkHighlightColor: Int?,
        private val mcontext: Context?
    ) : TouchableSpan(
        linkTextColor!!,
        linkHighlightColor!!
    ) {
        override fun onClick(widget: View) {
            RouterUtil.jumpToBranchProtocol(mcontext,"https://iot-%sota.vendor.example/articles/intelligentSearchServicePrivacyPolicy/%s",
                Locale.getDefault()
            )
        }
    }
    
    /**
     * Uses the same span scheme as highlightPictorialLinks, but with the fixed personalized-search
     * texts and RouterUtil targets. A null context makes both texts null, which skips the early
     * returns, and the !! on the colors then throws.
     */
    private fun highlightPersonalizedLinks(context: Context?, view:TextView, str: String) {
        val spannableString = SpannableString(str)
        val userAgree = context?.getString(R.string.personalized_search_service_agreements)
        val privacyPolicy = context?.getString(R.string.personalized_search_service_privacy_policy)
        val agreementStart = userAgree?.let { str.indexOf(it, 0, false) }
        // This returns only when a text was resolved but not found in str.
        if (null != agreementStart && agreementStart == -1) return
        val agreementEnd = userAgree?.let { agreementStart?.plus(it.length) }
        val privacyStart = privacyPolicy?.let { str.indexOf(it, 0, false) }
        if (null != privacyStart && privacyStart == -1) return

        val privacyEnd = privacyPolicy?.let { privacyStart?.plus(it.length) }

        val linkTextColor = context?.let { ColorUtil.getAttrColor(it, attr.couiColorLink) }
        val linkHightLightColor = context?.let { ContextCompat.getColor(it, R.color.cloud_license_normal_color) }
        val agreementClickableSpan =
            object : TouchableSpan(
                linkTextColor!!, linkHightLightColor!!
            ) {
                override fun onClick(widget: View) {
                    // The agreement link opens through RouterUtil with the user-agreement template
                    // and the default Locale.
                    RouterUtil.jumpToBranchProtocol(context,"https://iot-%sota.vendor.example/articles/intelligentSearchServiceUserAgreement/%s",
                        Locale.getDefault()
                    )
                }
            }
        val privacyClickableSpan = PrivacyPolicySpan(linkTextColor, linkHightLightColor, context)
        try {
            spannableString.setSpan(
                agreementClickableSpan,
                agreementStart!!, agreementEnd!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                privacyClickableSpan,
                privacyStart!!, privacyEnd!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            LogUtil.e(
                "DialogUtil",
                "license no mark to highlight error:" + e.message
            )
        }
        // The transparent highlight is forced with !!, which again needs a non-null context.
        view.highlightColor = context?.let { ContextCompat.getColor(it, android.R.color.transparent) }!!
        view.text = spannableString
        view.movementMethod = LinkTouchMovementMethod()
    }
    

    /**
     * These setters let callers replace or clear a cached dialog. Passing null makes the matching
     * show method build a new dialog with fresh arguments and listeners on its next call.
     */
    fun setSecondAgreeDialog(secondAgreeDialog: AlertDialog?) {
        DialogUtil.secondAgreeDialog = secondAgreeDialog
    }
    fun setGlanceInDialog(glanceInDialog: AlertDialog?) {
        DialogUtil.glanceInDialog = glanceInDialog
    }
    fun setTaboolaDialog(taboolaDialog: AlertDialog?) {
        DialogUtil.taboolaDialog = taboolaDialog
    }
    fun setPersonalizedSearchDialog(personalizedSearchDialog: AlertDialog?) {
        DialogUtil.personalizedSearchDialog = personalizedSearchDialog
    }
    fun setGlobalSearchDialog(globalSearchDialog: AlertDialog?) {
        DialogUtil.globalSearchDialog = globalSearchDialog
    }
    fun setGlanceLameiDialog(glanceLameiDialog: AlertDialog?) {
        DialogUtil.glanceLameiDialog = glanceLameiDialog
    }
    /**
     * These cached dialogs are null until their show method first builds them. The show methods
     * read them with !!, and the button handlers dismiss through them.
     */
    private var secondAgreeDialog: AlertDialog? = null
    private var glanceInDialog: AlertDialog? = null
    private var taboolaDialog: AlertDialog? = null
    private var personalizedSearchDialog: AlertDialog? = null
    private var globalSearchDialog: AlertDialog? = null
    private var glanceLameiDialog: AlertDialog? = null

}
