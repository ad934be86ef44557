package scrollbar;

import android.view.View;

/**
 * Stand-in for the vendor UI widget library's scroll bar delegate. The scrolling view it is built
 * for (androidx.recyclerview.widget.COUIRecyclerView) reports its scrolling here, and the
 * delegate tells its {@link ScrollListener} when a scroll starts, moves and ends.
 */
public class ScrollBar {

    public interface ScrollListener {
        /**
         * @param position the scrolled distance from the top, in px
         * @param offset   the distance of this step, in px
         * @param fraction position over the scrollable range, 0 to 1
         */
        void onScroll(View view, ScrollBar scrollBar, int position, int offset, float fraction);

        void onScrollStart(View view, ScrollBar scrollBar);

        void onScrollEnd(View view, ScrollBar scrollBar);
    }

    public static class Builder {
        private final View view;

        public Builder(View view) {
            this.view = view;
        }

        public ScrollBar build() {
            return new ScrollBar(view);
        }
    }

    private final View view;
    private ScrollListener listener;
    private boolean scrolling;

    private ScrollBar(View view) {
        this.view = view;
    }

    public void setOnCOUIScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    /** Called by the view when it starts (true) or stops (false) scrolling. */
    public void onScrollStateChanged(boolean moving) {
        if (moving == scrolling) {
            return;
        }
        scrolling = moving;
        if (listener == null) {
            return;
        }
        if (moving) {
            listener.onScrollStart(view, this);
        } else {
            listener.onScrollEnd(view, this);
        }
    }

    /** Called by the view after each scroll step. */
    public void onScrolled(int position, int offset, int range) {
        if (listener != null) {
            float fraction = range > 0 ? Math.min(1f, Math.max(0f, position / (float) range)) : 0f;
            listener.onScroll(view, this, position, offset, fraction);
        }
    }
}
