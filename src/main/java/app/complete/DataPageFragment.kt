/*
 * Mobile data page: a switch mirrors and writes the mobile data setting, a Lottie animation plays
 * while the page is resumed, and the bottom buttons either finish the activity or move on to the
 * next setup page. A ContentObserver on a Settings.Global key keeps the switch in sync with
 * outside changes; it is registered in onViewCreated and removed in onDestroyView.
 */
package app.complete

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getMobileDataEnable
import com.coloros.bootreg.common.ext.setMobileDataEnable
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.couiswitch.COUISwitch
import com.oplus.wrapper.content.Context
import navigation.dialog.NavigationViewHelper

/**
 * [DataPageFragment] is a fragment of mobile data page.
 *
 */
class DataPageFragment : Fragment(), View.OnClickListener {
    private var lottieView: LottieAnimationView? = null
    private var contentObserver: ContentObserver? = null

    private var btnLeft: COUIButton? = null
    private var btnRight: COUIButton? = null

    /**
     * Writes the switch's new state straight to the mobile data setting.
     */
    private fun onMobileDataSwitched(dataSwitch: COUISwitch, buttonView: CompoundButton, isChecked: Boolean) {
        LogUtil.d("DataPage", "onCheckedChanged b is $isChecked")
        dataSwitch.context.setMobileDataEnable(isChecked)
    }

    override fun onClick(view: View) {
        LogUtil.d(TAG, "onClick: " + view.id)
        when (view.id) {
            R.id.btn_bottom_control_left -> {
                activity?.finish()
            }
            R.id.btn_bottom_control_right -> {
                // Forward routing: the soft update page when that feature is on or the operator is
                // KDDI in Japan; otherwise jumpExportToEvdeZaPage if logged in, else the account
                // page.
                activity?.let {
                    if (FeatureCompat.supportSoftUpdateFeature || RomVersionCompat.isJpKDDIOperator()) {
                        RouterUtil.jumpToAboutSoftUpdatePage(it)
                    } else {
                        if (CommonUtil.getLoginStatus()) {
                            RouterUtil.jumpExportToEvdeZaPage(it)
                        } else {
                            RouterUtil.jumpToAccountPageExport(it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_mobile_data_page, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Unregistering here pairs with registration in onViewCreated; nulling the field keeps a
        // later view from unregistering a stale observer.
        contentObserver?.let { observer ->
            context?.let {
                it.contentResolver?.unregisterContentObserver(observer)
            }
        }
        contentObserver = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        lottieView?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume")
        lottieView?.run {
            // An unfolded non-flip device gets the unfold animation, a tablet gets landscape, and
            // all others get portrait, chosen again on each resume.
            if (CommonUtil.isFoldOpen() && !FeatureCompat.isFlipDevice()) {
                setAnimation(R.raw.sim_missing_unfold)
            } else if (SystemCompat.isTablet()) {
                setAnimation(R.raw.sim_missing_land)
            } else {
                setAnimation(R.raw.sim_missing_port)
            }
            resumeAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lottieView = view.findViewById(R.id.sim_card_view)

        val dataSwitch = view.findViewById<COUISwitch>(R.id.data_switch)
        dataSwitch?.run {
            // The switch is set from the current setting before the listener is attached, so this
            // first assignment writes nothing back.
            isChecked = context.getMobileDataEnable()
            val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onMobileDataSwitched(this, buttonView, isChecked) }
            setOnCheckedChangeListener(listener)
        }

        btnLeft = view.findViewById(R.id.btn_bottom_control_left)
        btnLeft?.setOnClickListener(this)

        btnRight = view.findViewById(R.id.btn_bottom_control_right)
        btnRight?.setOnClickListener(this)

        NavigationViewHelper.setBottomNavigation(context, btnLeft, btnRight)
        // Observer callbacks are delivered on the handler taken from the wrapped context's
        // mainThreadHandler.
        contentObserver = DataObserver(view, Context(context).mainThreadHandler)
        context?.run {
            contentResolver?.run {
                val dataUrl = Settings.Global.getUriFor("device_provisioning_mobile_data")
                // Descendant URIs are also observed; contentObserver was assigned just above, so
                // it is non-null here.
                registerContentObserver(dataUrl, true, contentObserver!!)
            }
        }
    }

    /**
     * Holds the page's root view and re-reads the mobile data state on every change. Setting
     * isChecked to a new value also fires the switch listener, which writes that same value back
     * to the setting.
     */
    class DataObserver(private val view: View, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            LogUtil.d(TAG, "onViewCreated, device_provisioning_mobile_data status:" + selfChange)
            val dataSwitch = view.findViewById<COUISwitch>(R.id.data_switch)
            dataSwitch?.run {
                isChecked = context.getMobileDataEnable()
            }
        }
    }

    companion object {
        private const val TAG = "DataPageFragment"
    }
}
