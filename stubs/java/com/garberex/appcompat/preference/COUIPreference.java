package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.garberex.appcompat.cardlist.a_2;

/**
 * Stand-in for the vendor UI widget library's preference: a {@link Preference} that asks for a
 * divider under itself unless it is the last (or only) row of its card; the divider starts under
 * the title.
 */
public class COUIPreference extends Preference implements COUIRecyclerView.c {
    /** The row reacts to taps (the default). */
    public static final int CLICK_STYLE_ROW = 0;
    /** The row itself takes no taps; only views inside it do. */
    public static final int CLICK_STYLE_NONE = 1;

    private int clickStyle = CLICK_STYLE_ROW;
    private View titleView;

    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setClickStyle(int clickStyle) {
        if (this.clickStyle != clickStyle) {
            this.clickStyle = clickStyle;
            notifyChanged();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = holder.findViewById(android.R.id.title);
        if (clickStyle == CLICK_STYLE_NONE) {
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public boolean drawDivider() {
        int position = a_2.b(this);
        return position == a_2.HEAD || position == a_2.MIDDLE;
    }

    @Override
    public int getDividerStartInset() {
        return 0;
    }

    @Override
    public View getDividerStartAlignView() {
        return titleView;
    }

    @Override
    public int getDividerEndInset() {
        return 0;
    }

    @Override
    public View getDividerEndAlignView() {
        return null;
    }
}
