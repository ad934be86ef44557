package privacy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.AgreementPage
import com.coloros.bootreg.security.view.AgreementPreference
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.preference.j_2
import navigation.dialog.NavigationViewHelper
import helper.RecyclerViewHelper

/**
 * Base fragment for agreement pages.
 * Provides common functionality for displaying agreements, data security, and related information.
 */
abstract class BaseAgreementFragment : j_2(),
    View.OnClickListener,
    AgreementPreference.OnJumpHintClickListener {

    private var userAgreementPref: AgreementPreference? = null
    private var privacyPref: AgreementPreference? = null
    private var dataSecurityPref: AgreementPreference? = null
    private var leftButton: COUIButton? = null
    private var rightButton: COUIButton? = null
    private var buttonDivider: View? = null

    /**
     * Get the title for the current page.
     * @return The page title
     */
    override fun L(): String = activity?.title?.toString() ?: ""

    /**
     * Called when confirm button is clicked.
     * Subclasses should implement their specific confirmation logic.
     */
    abstract fun onConfirm()

    /**
     * Set default agreement states.
     * Marks the user as having agreed to the agreement by default.
     */
    protected open fun setDefaultAgreements() {
        // These flags are written on every view creation, before the user presses confirm.
        SpRepository.agreeAgreement = true
        SpRepository.userAgreementDefaultFalse = true
        SpRepository.privacyPolicyDefaultFalse = true
    }

    /**
     * Initialize preferences.
     * Sets up agreement links and data security information based on device region.
     *
     * @param view The root view
     */
    protected open fun initPreferences(view: View) {
        userAgreementPref = findPreference("user_agreement_key")
        privacyPref = findPreference("privacy_policy_key")
        dataSecurityPref = findPreference("data_security_key")

        // The data security entry stays visible only on EU builds.
        if (!RomVersionCompat.isEUVersion()) {
            dataSecurityPref?.isVisible = false
        }

        // Only these two entries get the jump-hint listener, so onJumpHintClick handles just their
        // keys.
        userAgreementPref?.setOnPreferenceJumpHintClickListener(this)
        privacyPref?.setOnPreferenceJumpHintClickListener(this)
    }

    /**
     * Initialize views and buttons.
     * Sets up scrolling behavior, button click listeners, and bottom navigation.
     *
     * @param view The root view
     */
    protected open fun initViews(view: View) {
        buttonDivider = view.findViewById<View>(R.id.button_divider)

        (listView as? COUIRecyclerView)?.apply {
            setOverScrollEnable(false)
            isVerticalScrollBarEnabled = true
            // Posted so the check runs after the list has laid out its items; before layout,
            // canScrollVertically cannot report real content extent.
            post {
                // The divider state is computed once here and is not refreshed when the content
                // size changes later.
                updateDividerVisibility(this@apply, this@BaseAgreementFragment)
            }
        }

        rightButton = view.findViewById<COUIButton>(R.id.btn_bottom_control_right)?.apply {
            this.setOnClickListener(this@BaseAgreementFragment)
        }
        leftButton = view.findViewById<COUIButton>(R.id.btn_bottom_control_left)?.apply {
            this.setOnClickListener(this@BaseAgreementFragment)
            // Sets the same listener again after 400 ms, replacing whatever click listener the
            // button holds by then.
            this.postDelayed({ bindButtonClick(this, this@BaseAgreementFragment) }, 400)
        }
        // Either button may be null if its id is missing from the layout.
        NavigationViewHelper.setBottomNavigation(context, leftButton, rightButton)
    }

    /**
     * Update visibility of divider based on scroll state.
     * Shows divider when content is scrollable, hides it when not scrollable.
     *
     * @param fragment The fragment containing the divider view
     */
    private fun updateDividerVisibility(view: RecyclerView, fragment: BaseAgreementFragment) {
        val divider: View? = fragment.buttonDivider
        // Direction 1 checks downward and -1 upward, so the divider shows if the list can move
        // either way.
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            divider?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
        }
    }

    /**
     * Bind click listener to a button.
     */
    private fun bindButtonClick(button: COUIButton, fragment: BaseAgreementFragment) {
        button.setOnClickListener(fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Views are set up before preferences, and both are skipped when the superclass returns no
        // view.
        view?.let {
            initViews(it)
            initPreferences(it)
        }
        // Runs even when no view was created.
        setDefaultAgreements()
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_agreement)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = inflater?.inflate(
            R.layout.coui_preference_fragment_recyclerview,
            parent,
            false
        ) as COUIRecyclerView

        recyclerView.setEnablePointerDownAction(false)
        recyclerView.layoutManager = onCreateLayoutManager()
        RecyclerViewHelper.configure(recyclerView, false)
        return recyclerView
    }

    /**
     * Handle jump hint click.
     * Navigates to appropriate page based on preference key and region.
     *
     * @param preference The clicked preference
     */
    override fun onJumpHintClick(preference: Preference) {
        LogUtil.d(TAG, "onPreferenceJumpHintClick, key=${preference.key}")
        when (preference.key) {
            "user_agreement_key" -> RouterUtil.jumpToStatementPage(
                requireContext(),
                1
            )

            "privacy_policy_key" -> {
                // Domestic builds open the statement page by intent action; other regions go
                // through the router's privacy protect page.
                if (SystemCompat.isDomestic()) {
                    val privacyIntent = Intent(
                        OPLUS_STATEMENT_PAGE
                    ).apply { putExtra(STATEMENT_INTENT_FLAG_KEY, 2) }
                    LogUtil.d(TAG, "onClickJump privacy_policy")
                    // The first action is tried, and only when no activity handles it is the
                    // second action tried with the same extra.
                    try {
                        startActivity(privacyIntent)
                    } catch (e: ActivityNotFoundException) {
                        val privacyIntentFallback = Intent(ACTION_STATEMENT_PAGE).apply {
                            putExtra(
                                STATEMENT_INTENT_FLAG_KEY,
                                2
                            )
                        }
                        // A failure of the fallback is logged and swallowed, so the click just
                        // does nothing.
                        runCatching { startActivity(privacyIntentFallback) }
                            .onFailure { LogUtil.e(TAG, "onClickJump privacy_policy ERROR: ${it.message}") }
                    }
                } else {
                    RouterUtil.jumpToPrivacyProtectPage(requireContext())
                }
            }
        }
    }

    /**
     * Handle click events from buttons.
     */
    override fun onClick(view: View?) {
        // A null view or any other id is ignored; the back action does nothing unless the host is
        // an AgreementPage.
        when (view?.id) {
            R.id.btn_bottom_control_left -> (activity as? AgreementPage)?.onBackPressed()
            R.id.btn_bottom_control_right -> onConfirm()
        }
    }

    companion object {
        private const val TAG = "BaseAgreementFragment"

        private const val OPLUS_STATEMENT_PAGE = "com.oplus.bootreg.activity.statementpage"
        private const val ACTION_STATEMENT_PAGE = "com.coloros.bootreg.activity.statementpage"
        private const val STATEMENT_INTENT_FLAG_KEY = "statement_intent_flag"
    }
}
