package dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the vendor UI widget library's progress dialog builder: a dialog with a spinning
 * progress indicator and one button, labelled with the given text, that closes it. Only that
 * button closes it.
 */
public class ProgressDialogBuilder {

    private final Context context;
    private final String buttonText;

    public ProgressDialogBuilder(Context context, String buttonText) {
        this.context = context;
        this.buttonText = buttonText;
    }

    public AlertDialog build() {
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        frame.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new AlertDialog.Builder(context)
                .setView(frame)
                .setNegativeButton(buttonText, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .create();
    }
}
