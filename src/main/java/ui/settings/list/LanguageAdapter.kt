/*
 * Shows a list of locales as rows with a title and a radio button, where a click moves the
 * selection to the tapped row. Selection lives in each LocaleInfo's isSelected flag: bind reads it
 * and the click handler rewrites it, so the data list, not the views, holds the state. Callers
 * read the choice back through getSelectedLocaleInfo or getLocaleInfo, and setData swaps the whole
 * list and rebinds every row. The last row gets an extra bottom margin and no divider.
 */
package ui.settings.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.common.ext.isIndexOutOfListBound
import com.coloros.bootreg.common.utils.LocaleInfo
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import helper.RecyclerViewHelper

class LanguageAdapter(
    mContext: Context,
    private var mLocaleInfoList: List<LocaleInfo>,
    private val listener: AdapterListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "LanguageAdapter"
    }

    /**
     * Filled from resources in onCreateViewHolder, and a holder is always created before it is
     * bound, so binds use the resource value rather than this initial 0.
     */
    private var lastItemBottomMargin = 0
    /**
     * Inset applied to both ends of every row's divider.
     */
    private var horizontalPadding: Int
    private var clickEnabled = false

    init {
        setHasStableIds(true)
        horizontalPadding = mContext.resources.getDimensionPixelSize(com.support.list.R.dimen.coui_preference_divider_default_horizontal_padding)
        clickEnabled = true
    }

    /**
     * The listener hears every click, even one on the row that is already selected. Only a click
     * on an unselected row clears every flag, sets this one and rebinds all rows so each radio
     * button is redrawn. Example: with A selected and B tapped, A becomes false, B becomes true,
     * and both rows rebind.
     */
    private fun handleItemClick(holder: LanguageViewHolder, position: Int, locale: LocaleInfo, view: View) {
        if (!clickEnabled) return
        listener?.onItemClick(holder.titleView, position)
        if (!locale.isSelected) {
            // 先遍历所有项全部置为未选中
            mLocaleInfoList.forEach { it.isSelected = false }
            locale.isSelected = true
            notifyDataSetChanged()
        }
    }

    /**
     * Linear scan that returns the first flagged locale, or null when none is flagged or the list
     * is empty.
     */
    fun getSelectedLocaleInfo(): LocaleInfo? {
        for (locale: LocaleInfo in mLocaleInfoList) {
            if (locale.isSelected) {
                return locale
            }
        }
        return null
    }

    /**
     * Returns null instead of throwing when positon is outside the list.
     */
    fun getLocaleInfo(positon: Int): LocaleInfo? {
        if (isIndexOutOfListBound(mLocaleInfoList, positon)) {
            return null
        }
        return mLocaleInfoList[positon]
    }

    override fun getItemCount(): Int {
        return mLocaleInfoList.size
    }

    /**
     * Ids are positions, so after setData a row at the same index keeps its id even if it now
     * shows a different locale.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(localeInfoList: List<LocaleInfo>) {
        // Only the list reference is replaced, and the selection flags in the new list are shown
        // exactly as given.
        mLocaleInfoList = localeInfoList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanguageViewHolder) {
            // A stale position is logged and the row keeps whatever it showed from its previous
            // bind.
            if (isIndexOutOfListBound(mLocaleInfoList, position)) {
                LogUtil.w(TAG, "onBindViewHolder IndexOutOfListBond, index：${position}, size: ${mLocaleInfoList.size}")
                return
            }

            RecyclerViewHelper.setEnabledState(holder.itemView, false)
            val localeInfo = mLocaleInfoList[position]
            holder.titleView.text = localeInfo.mLabel
            holder.radioButton.isChecked = localeInfo.isSelected

            // The lambda captures this bind's position and locale, and each rebind replaces it.
            // notifyDataSetChanged in the click handler forces that rebind after every selection
            // change.
            holder.itemView.setOnClickListener { view: View -> handleItemClick(holder, position, localeInfo, view) }

            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // Recycled views may still carry the last-row margin, so every other row is reset
                // to 0. With 5 items, only position 4 gets lastItemBottomMargin.
                bottomMargin = if (position == itemCount - 1) {
                    lastItemBottomMargin
                } else {
                    0
                }
                holder.itemView.layoutParams = this
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        lastItemBottomMargin = parent.context.resources.getDimension(R.dimen.common_list_padding_bottom).toInt()
        return LanguageViewHolder(view)
    }

    interface AdapterListener {
        fun onItemClick(view: View, position: Int)
    }

    private inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        COUIRecyclerView.c {

        override fun drawDivider(): Boolean {
            // No divider under the last row, which pairs with the extra bottom margin that row
            // gets in onBindViewHolder.
            return itemCount - 1 != bindingAdapterPosition
        }

        override fun getDividerStartInset(): Int {
            return horizontalPadding
        }

        /**
         * The divider starts at the title and ends at the radio button, and each end is offset by
         * horizontalPadding.
         */
        override fun getDividerStartAlignView(): View {
            return titleView
        }

        override fun getDividerEndInset(): Int {
            return horizontalPadding
        }

        override fun getDividerEndAlignView(): View? {
            return radioButton
        }

        val titleView: TextView = itemView.findViewById(R.id.tv_language)
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_language)
    }
}
