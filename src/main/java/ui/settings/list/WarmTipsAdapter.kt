/*
 * Shows a fixed list of tip rows, each with an icon, an optional title and an optional summary.
 * Each text comes from a string resource when that resource is valid, and otherwise from a plain
 * string. Because holders are recycled, each bind sets visibility, margin and colour in both
 * branches of the empty-title and empty-summary checks. The summary's top margin is changed
 * through the private setViewMargin extension. The view holder supplies divider insets so the line
 * runs from the title to the summary, with no divider after the last row.
 */
package ui.settings.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.common.ext.gone
import com.coloros.bootreg.common.ext.isIndexOutOfListBound
import com.coloros.bootreg.common.ext.visible
import com.coloros.bootreg.common.model.WarmTipsTile
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import helper.RecyclerViewHelper

class WarmTipsAdapter(mContext: Context, private val tiles: List<WarmTipsTile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "WarmTipsAdapter"
    }

    /**
     * One inset shared by both divider ends, read once from the list library's default divider
     * padding.
     */
    private var horizontalPadding: Int

    init {
        setHasStableIds(true)
        horizontalPadding = mContext.resources.getDimensionPixelSize(com.support.list.R.dimen.coui_preference_divider_default_horizontal_padding)
    }

    override fun getItemCount(): Int {
        return tiles.size
    }

    /**
     * Index-based ids hold because this adapter's tiles reference never changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WarmTipsViewHolder) {
            if (isIndexOutOfListBound(tiles, position)) {
                LogUtil.w(TAG, "onBindViewHolder IndexOutOfListBond, index：${position}, size: ${tiles.size}")
                return
            }
            RecyclerViewHelper.setEnabledState(holder.itemView, false)
            val data = tiles[position]
            // 标题为空时，摘要的 margin top 为 0
            if (data.isEmptyTitle) {
                // 标题为空
                holder.titleView.gone()
                holder.summaryView.setViewMargin(top = 0)
                // With no title, the summary takes the title colour, so it reads as the row's main
                // line.
                holder.summaryView.setTextColor(holder.summaryView.context.getColorStateList(com.support.appcompat.R.color.coui_preference_title_color))
            } else {
                // 标题内容不为空
                holder.titleView.visible()
                // Both branches set the margin and the colour because a recycled view keeps
                // whatever the previous row set.
                holder.summaryView.setViewMargin(top = DisplayUtil.dp2px(holder.summaryView.context, 3F))
                holder.summaryView.setTextColor(holder.summaryView.context.getColorStateList(com.support.appcompat.R.color.coui_preference_secondary_text_color))
                // A valid resource id wins over the plain string. If neither is valid, the title
                // keeps the text from the view's previous row.
                if (!data.isInvalidTitleRes) {
                    holder.titleView.setText(data.titleRes)
                } else if (!data.isInvalidTitle) {
                    holder.titleView.text = data.title
                }
            }
            if (data.isEmptySummary) {
                // 摘要为空
                holder.summaryView.gone()
            } else {
                // 摘要不为空
                holder.summaryView.visible()
                // Same precedence as the title: the resource first, then the string; otherwise the
                // old text stays.
                if (!data.isInvalidSummaryRes) {
                    holder.summaryView.setText(data.summaryRes)
                } else if (!data.isInvalidSummary) {
                    holder.summaryView.text = data.summary
                }
            }
            // An invalid icon id leaves the previous image in place rather than clearing it.
            if (!data.isInvalidIconRes) {
                holder.iconView.setImageResource(data.iconRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_warm_tips_layout, parent, false)
        return WarmTipsViewHolder(view)
    }

    /**
     * A null argument leaves that margin unchanged. Margins are applied only when the view's
     * params are LinearLayout.LayoutParams, and any exception is logged rather than thrown.
     */
    private fun View?.setViewMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        if (this == null) {
            LogUtil.w(TAG, "setViewMargin, view is null, return")
            return
        }
        try {
            var layoutParams = this.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.apply {
                left?.let { leftMargin = it }
                top?.let { topMargin = it }
                right?.let { rightMargin = it }
                bottom?.let { bottomMargin = it }
            }
            // Reassigning the params makes the view request a new layout with the changed margin.
            this.layoutParams = layoutParams
        } catch (e: Throwable) {
            LogUtil.e(TAG, "setViewMargin, got an exception: ${e.message}")
        }
    }

    inner class WarmTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), COUIRecyclerView.c {

        override fun drawDivider(): Boolean {
            // Returns false only for the row at the last adapter position.
            return itemCount - 1 != bindingAdapterPosition
        }

        override fun getDividerStartInset(): Int {
            return horizontalPadding
        }

        /**
         * The divider runs from the title's start to the summary's end, inset by horizontalPadding
         * on both sides.
         */
        override fun getDividerStartAlignView(): View? {
            return titleView
        }

        override fun getDividerEndInset(): Int {
            return horizontalPadding
        }

        override fun getDividerEndAlignView(): View {
            return summaryView
        }

        val iconView: ImageView = itemView.findViewById(R.id.iv_img_tip)
        val titleView: TextView = itemView.findViewById(R.id.tv_tip_title)
        val summaryView: TextView = itemView.findViewById(R.id.tv_tip_summary)
    }
}
