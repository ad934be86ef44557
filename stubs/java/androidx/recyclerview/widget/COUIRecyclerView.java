package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;

import scrollbar.ScrollBar;

/**
 * Stand-in for the vendor UI widget library's RecyclerView: a {@link RecyclerView} whose
 * over-scroll glow can be switched off, that can ignore extra pointers, and that reports its
 * scrolling to a {@link ScrollBar} delegate. {@link b_2} draws the list dividers that the rows ask
 * for through {@link c}.
 */
public class COUIRecyclerView extends RecyclerView {

    private boolean pointerDownActionEnabled = true;
    private ScrollBar scrollDelegate;

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the edge effect shown when the list is pulled past its ends on or off. */
    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** With false, a second finger put down during a gesture is ignored. */
    public void setEnablePointerDownAction(boolean enable) {
        pointerDownActionEnabled = enable;
    }

    public void setNewCOUIScrollDelegate(ScrollBar scrollBar) {
        scrollDelegate = scrollBar;
    }

    public ScrollBar getCOUIScrollDelegate() {
        if (scrollDelegate == null) {
            scrollDelegate = new ScrollBar.Builder(this).build();
        }
        return scrollDelegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isIgnoredPointerDown(e)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isIgnoredPointerDown(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean isIgnoredPointerDown(MotionEvent e) {
        return !pointerDownActionEnabled && e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollDelegate != null) {
            scrollDelegate.onScrollStateChanged(state != SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollDelegate != null) {
            int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
            scrollDelegate.onScrolled(computeVerticalScrollOffset(), dy, range);
        }
    }

    /**
     * A row that draws a divider under itself: a ViewHolder of the list, or a Preference shown by
     * a preference list. An align view, when given, sets that end of the divider; otherwise the
     * inset from the row's edge does.
     */
    public interface c {
        boolean drawDivider();

        int getDividerStartInset();

        View getDividerStartAlignView();

        int getDividerEndInset();

        View getDividerEndAlignView();
    }

    /** Draws a thin line at the bottom of every row whose {@link c} asks for one. */
    public static class b_2 extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;
        private final Rect bounds = new Rect();

        public b_2(Context context) {
            paint.setColor(ContextCompat.getColor(context,
                    com.support.list.R.color.coui_list_divider_color));
            height = Math.max(1, context.getResources()
                    .getDimensionPixelSize(com.support.list.R.dimen.coui_list_divider_height));
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                c row = rowOf(parent, child);
                if (row == null || !row.drawDivider()) {
                    continue;
                }
                View startView = row.getDividerStartAlignView();
                View endView = row.getDividerEndAlignView();
                int left;
                int right;
                if (rtl) {
                    right = alignable(parent, child, startView)
                            ? boundsOf(parent, startView).right : child.getRight() - row.getDividerStartInset();
                    left = alignable(parent, child, endView)
                            ? boundsOf(parent, endView).left : child.getLeft() + row.getDividerEndInset();
                } else {
                    left = alignable(parent, child, startView)
                            ? boundsOf(parent, startView).left : child.getLeft() + row.getDividerStartInset();
                    right = alignable(parent, child, endView)
                            ? boundsOf(parent, endView).right : child.getRight() - row.getDividerEndInset();
                }
                if (right <= left) {
                    continue;
                }
                int bottom = child.getBottom() + Math.round(child.getTranslationY());
                canvas.drawRect(left, bottom - height, right, bottom, paint);
            }
        }

        private static c rowOf(RecyclerView parent, View child) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder == null) {
                return null;
            }
            if (holder instanceof c) {
                return (c) holder;
            }
            RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
            int position = holder.getBindingAdapterPosition();
            if (adapter instanceof PreferenceGroupAdapter && position != RecyclerView.NO_POSITION) {
                Preference preference = ((PreferenceGroupAdapter) adapter).getItem(position);
                if (preference instanceof c) {
                    return (c) preference;
                }
            }
            return null;
        }

        /** Only a shown view inside this row can place the divider's end. */
        private static boolean alignable(RecyclerView parent, View row, View view) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (view == row) {
                return true;
            }
            ViewParent p = view.getParent();
            while (p instanceof View) {
                if (p == row) {
                    return true;
                }
                p = p.getParent();
            }
            return false;
        }

        private Rect boundsOf(RecyclerView parent, View view) {
            bounds.set(0, 0, view.getWidth(), view.getHeight());
            parent.offsetDescendantRectToMyCoords(view, bounds);
            return bounds;
        }
    }
}
