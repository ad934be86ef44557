package com.garberex.appcompat.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceRecyclerViewAccessibilityDelegate;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.support.appcompat.R;

/**
 * Stand-in for the vendor UI widget library's preference page: a {@link PreferenceFragmentCompat}
 * shown under a {@link COUIToolbar} (id {@code toolbar}) titled {@link #L()}, listed in a
 * {@link COUIRecyclerView} whose rows draw the card dividers they ask for.
 *
 * <p>The app calls some PreferenceFragmentCompat members by short names; each hands on to the real
 * one: {@link #y} = onCreatePreferences, {@link #q} = addPreferencesFromResource, {@link #t} =
 * getListView, {@link #a} = findPreference.
 */
public abstract class j_2 extends PreferenceFragmentCompat {

    /** The page title, shown in the toolbar. */
    public abstract String L();

    /** Builds the preferences; pages override this or {@link #onCreatePreferences}. */
    public void y(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        y(savedInstanceState, rootKey);
    }

    public void q(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    public RecyclerView t() {
        return getListView();
    }

    public Preference a(CharSequence key) {
        return findPreference(key);
    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(
                R.layout.coui_preference_fragment_recyclerview, parent, false);
        recyclerView.setLayoutManager(onCreateLayoutManager());
        recyclerView.setAccessibilityDelegateCompat(
                new PreferenceRecyclerViewAccessibilityDelegate(recyclerView));
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The card dividers replace the plain ones between rows.
        setDivider(null);
        RecyclerView list = getListView();
        if (list != null) {
            list.addItemDecoration(new COUIRecyclerView.b_2(list.getContext()));
        }
        if (view == null || view.findViewById(R.id.toolbar) != null) {
            return view;
        }
        // The page layout has no app bar of its own: put one above it.
        Context context = view.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        COUIToolbar toolbar = new COUIToolbar(context);
        toolbar.setId(R.id.toolbar);
        toolbar.setTitle(L());
        page.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }
}
