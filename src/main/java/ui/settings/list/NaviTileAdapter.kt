/*
 * Shows a list of navigation tiles, each with a title, a status point and a line, and animates a
 * row when its tile's status changes between binds. The status last drawn on a row is kept in the
 * item view's tag. onBindViewHolder compares the tag with the tile's current status and then
 * either paints the colours directly, runs LargeScreenHelper's animator, or only refreshes the
 * title. updateSpanCount stores a screen mode that picks the horizontal padding and rebinds all
 * rows. After each bind, a posted task resizes the line to match how many lines the title wrapped
 * to.
 */
package ui.settings.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.isIndexOutOfListBound
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.helper.TileStatus
import com.coloros.bootreg.common.model.LargeScreenNaviTile
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R

class NaviTileAdapter(private val context: Context, private val tiles: List<LargeScreenNaviTile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "LargeScreenNaviBindingAdapter"
    }

    /**
     * Only the value 2 changes the layout, and only on tablets, where it selects the tablet
     * paddings.
     */
    private var screenMode: Int = 0

    init {
        setHasStableIds(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSpanCount(screenMode: Int) {
        this.screenMode = screenMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tiles.size
    }

    /**
     * The tiles reference is never replaced, so using the index as the id stays consistent for the
     * adapter's lifetime.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NaviViewHolder) {
            if (isIndexOutOfListBound(tiles, position)) {
                LogUtil.w(TAG, "onBindViewHolder IndexOutOfListBond, index：${position}, size: ${tiles.size}")
                return
            }
            val oldStatus = holder.itemView.tag
            val newStatus = tiles[position].status
            // A null tag means this view has never been bound, so the colours are set straight
            // from the status with no animation.
            if (oldStatus == null) {
                holder.titleView.text = tiles[position].title
                // 最后一项隐藏进度条
                if (holder.bindingAdapterPosition == tiles.size - 1) {
                    holder.lineView.visibility = View.GONE
                } else {
                    holder.lineView.visibility = View.VISIBLE
                }

                with(LargeScreenHelper) {
                    holder.titleView.setTextColor(getTextColorFromStatus(newStatus))
                    holder.pointView.setImageResource(getPointDrawableResFromStatus(newStatus))
                    holder.lineView.setBackgroundColor(getProgressColorFromStatus(newStatus))
                }

            } else if (oldStatus != newStatus) {
                holder.titleView.text = tiles[position].title
                LargeScreenHelper.startNaviAnimator(
                    oldStatus as? TileStatus,
                    newStatus,
                    holder.titleView,
                    holder.pointView,
                    holder.lineView
                )
            } else {
                // The status is unchanged, so only the title is refreshed and the colours stay as
                // they are.
                holder.titleView.text = tiles[position].title
            }

            // These default paddings are used unless the tablet branch below replaces both.
            var paddingStart = context.resources.getDimension(R.dimen.large_screen_item_padding_start).toInt()
            var paddingEnd = context.resources.getDimension(R.dimen.large_screen_item_padding_end).toInt()
            // 平板且 screenMode 为 2 时使用平板的内边距
            if (SystemCompat.isTablet() && screenMode == 2) {
                paddingStart = context.resources.getDimension(R.dimen.tablet_large_screen_item_padding_start).toInt()
                paddingEnd = context.resources.getDimension(R.dimen.tablet_large_screen_item_padding_end).toInt()
            }
            holder.rootLayout.setPadding(paddingStart, 0, paddingEnd, 0)

            // 延时调用，待标题布局完成后按行数调整分割线
            holder.titleView.post {
                // Runs after the current layout pass, once lineCount reflects the wrapped title.
                // The holder is read when the task runs, not at post time.
                updateSplitLine(holder, this)
            }
            // Stored last so the next bind compares against what was just drawn. It must come
            // after the branch that reads the old tag.
            holder.itemView.tag = newStatus
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_large_screen_navigation, parent, false)
        return NaviViewHolder(view)
    }

    private class NaviViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_item_navi_root)
        val pointView: LottieAnimationView = itemView.findViewById(R.id.iv_navi_point)
        val lineView: View = itemView.findViewById(R.id.tv_navi_line)
        val titleView: TextView = itemView.findViewById(R.id.tv_navi_tile)
    }

    /**
     * The line width is always one fixed dimension. For 0 or 1 title lines the height takes the
     * short dimension, and from 2 lines up it takes the _32dp one, so a title wrapping to 3 lines
     * gets the same height as one wrapping to 2.
     */
    private fun updateSplitLine(
        holder: NaviViewHolder,
        adapter: NaviTileAdapter
    ) {
        // Every write goes through a safe call, so null params are written back unchanged.
        val lp: ViewGroup.LayoutParams? = holder.lineView.layoutParams
        var numberOfLines = holder.titleView.lineCount

        // 分割线通用宽度
        lp?.width = holder.itemView.context.resources.getDimension(R.dimen.large_screen_split_line_width).toInt()
        // 标题单行
        if (numberOfLines < 2) {
            lp?.height = adapter.context.resources.getDimension(R.dimen.large_screen_split_line_height).toInt()
        } else {
            // 标题两行及以上
            lp?.height = adapter.context.resources.getDimension(R.dimen.large_screen_split_line_height_32dp).toInt()
        }
        holder.lineView.layoutParams = lp
    }

}
