package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.support.appcompat.R;

/**
 * Stand-in for the vendor UI widget library's bottom panel: a material bottom sheet that shows one
 * content fragment ({@link #J}); {@link #I} decides whether the sheet can be dragged.
 */
public class d_2 extends BottomSheetDialogFragment {

    private j_2 content;
    private boolean draggable = true;

    public d_2() {
    }

    /** The fragment the panel shows. */
    public void J(j_2 content) {
        this.content = content;
        if (getView() != null) {
            showContent();
        }
    }

    /** With false, the sheet cannot be dragged (so not dragged away either). */
    public void I(boolean draggable) {
        this.draggable = draggable;
        applyDraggable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.coui_panel_content);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDraggable();
    }

    private void showContent() {
        if (content != null && getChildFragmentManager().findFragmentById(R.id.coui_panel_content) != content) {
            getChildFragmentManager().beginTransaction().replace(R.id.coui_panel_content, content).commit();
        }
    }

    private void applyDraggable() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setDraggable(draggable);
        }
    }
}
