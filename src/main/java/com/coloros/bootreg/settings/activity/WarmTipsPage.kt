/*
 * Shows a list of warm tips during setup. onCreate requests the action-bar overlay feature,
 * inflates the layout and calls initView. initView binds the views, picks the title and summary
 * text by product and contract-jump state, hides the scroll view and fills a vertical list from
 * WarmTipsRepository. The bottom buttons are handled by onClick. After layout, a posted check
 * shows the button divider only when the list can scroll.
 */
package com.coloros.bootreg.settings.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.COUILinearLayoutManager
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.gone
import com.coloros.bootreg.common.ext.init
import com.coloros.bootreg.common.ext.isCanScroll
import com.coloros.bootreg.common.ext.visible
import com.coloros.bootreg.common.model.WarmTipsTile
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.scrollview.COUINestedScrollView
import ui.settings.list.WarmTipsAdapter
import repository.WarmTipsRepository
import navigation.dialog.NavigationViewHelper

class WarmTipsPage : BaseCompatActivity(), View.OnClickListener {

    private var mTitle: TextView? = null
    private var mSummary: TextView? = null
    private var mScrollView: COUINestedScrollView? = null
    private var mWarmTipsList: COUIRecyclerView? = null
    private var mBtnBottomControlLeft: COUIButton? = null
    private var mBtnBottomControlRight: COUIButton? = null
    private var mDivider: View? = null
    /**
     * The same list instance is handed to WarmTipsAdapter in initView. It is cleared before being
     * refilled, so running initView again does not duplicate tiles.
     */
    private val mListData: MutableList<WarmTipsTile> = ArrayList<WarmTipsTile>()

    override val largeScreenNaviCategory: String
        get() = CLASS_NAME

    /** 初始化视图 */
    private fun initView() {
        mTitle = findViewById<TextView?>(R.id.tv_title)
        mSummary = findViewById<TextView?>(R.id.tv_title_description)
        mScrollView = findViewById<COUINestedScrollView?>(R.id.nested_scroll_view)
        mWarmTipsList = findViewById<COUIRecyclerView?>(R.id.rv_warm_tips_list)

        mDivider = findViewById(R.id.button_divider)
        mBtnBottomControlLeft = findViewById<COUIButton?>(R.id.btn_bottom_control_left)
        mBtnBottomControlLeft?.setOnClickListener(this)
        mBtnBottomControlRight = findViewById<COUIButton?>(R.id.btn_bottom_control_right)
        mBtnBottomControlRight?.setOnClickListener(this)
        // Runs after both buttons are looked up, so the helper receives the bound buttons, or null
        // for any button missing from the layout.
        NavigationViewHelper.setBottomNavigation(this, mBtnBottomControlLeft, mBtnBottomControlRight)

        // Later checks overwrite earlier ones. A device matching both product checks ends with the
        // second summary, but keeps the title from the first check.
        if (PropCompat.isXueyingProduct() || PropCompat.isFlamingoProduct()) {
            mTitle?.setText(R.string.warm_tip_kind_title)
            mSummary?.setText(R.string.warm_tip_kind_summary)
        }
        if (PropCompat.isWhiteSwanProduct || PropCompat.isDragonflyProduct()) {
            mSummary?.setText(R.string.warm_tip_generation2_summary_1)
        }
        // Runs last, so the contract summary wins over either product summary. Fold-screen devices
        // get a separate string.
        if (StateUtil.isJumpContractWarmTip()) {
            if (FeatureCompat.isFoldScreen()) {
                mSummary?.setText(R.string.warm_tip_film_contract_phone_title)
            } else {
                mSummary?.setText(R.string.warm_tip_contract_phone_title)
            }
        }
        // The recycler list takes the place of the scroll view as the page content.
        mScrollView?.gone()

        mWarmTipsList?.visible()
        mListData.clear()
        mListData.addAll(WarmTipsRepository.getWarmTips())
        val warmTipsList = mWarmTipsList
        if (warmTipsList != null) {
            warmTipsList.init(
                COUILinearLayoutManager(this, RecyclerView.VERTICAL, false),
                WarmTipsAdapter(this, mListData),
                false
            )
            warmTipsList.addItemDecoration(COUIRecyclerView.b_2(this))
            // Posted so the scroll check runs after the list has been laid out with the new data,
            // not while it is still empty.
            warmTipsList.post { updateDividerVisibility(warmTipsList, this) }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // The right button leads to the permission page on domestic builds and to the agreement
        // page otherwise. The left button behaves like the system back action.
        if (id == R.id.btn_bottom_control_right) {
            if (SystemCompat.isDomestic()) {
                RouterUtil.jumpToPermissionPage(this)
            } else {
                RouterUtil.jumpToAgreementPage(this)
            }
        } else if (id == R.id.btn_bottom_control_left) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wram_tip_page)
        initView()
    }

    companion object {
        private const val CLASS_NAME = "com.coloros.bootreg.activity.WarmTipsPage"

        /**
         * Receives the activity explicitly because the companion has no instance of its own. The
         * divider is visible when isCanScroll reports that the list can scroll, and gone
         * otherwise.
         */
        private fun updateDividerVisibility(recyclerView: COUIRecyclerView, activity: WarmTipsPage) {
            val isCanScroll = recyclerView.isCanScroll()
            if (isCanScroll) {
                activity.mDivider?.visible()
            } else {
                activity.mDivider?.gone()
            }
        }
    }
}
