package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.garberex.appcompat.cardlist.a_2;

/**
 * Stand-in for the vendor UI widget library's switch preference: a {@link SwitchPreferenceCompat}
 * whose row may carry its switch as {@code android:id/switch_widget} (a COUISwitch). That switch
 * shows the preference's state, and flipping it changes the preference as a tap on the row does.
 * Like {@link COUIPreference} it asks for a divider unless it is the last row of its card.
 */
public class COUISwitchPreference extends SwitchPreferenceCompat implements COUIRecyclerView.c {

    private View titleView;
    private View switchView;

    private final CompoundButton.OnCheckedChangeListener switchListener = (button, checked) -> {
        if (checked == isChecked()) {
            return;
        }
        if (callChangeListener(checked)) {
            setChecked(checked);
        } else {
            button.setChecked(!checked);
        }
    };

    public COUISwitchPreference(Context context) {
        super(context);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        titleView = holder.findViewById(android.R.id.title);
        switchView = holder.findViewById(android.R.id.switch_widget);
        if (switchView instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) switchView;
            button.setOnCheckedChangeListener(null);
            button.setChecked(isChecked());
            button.setOnCheckedChangeListener(switchListener);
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
        return switchView;
    }
}
