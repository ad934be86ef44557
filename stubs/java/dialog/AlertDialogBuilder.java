package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the vendor UI widget library's alert dialog builder: an AppCompat
 * {@link AlertDialog.Builder}. The three-argument form also takes a placement style whose
 * {@code android:gravity} places the dialog in its window (COUIAlertDialog_Bottom: at the bottom).
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    private final int placementStyle;
    private CharSequence message;
    private boolean hasTitle;
    private boolean hasItems;

    public AlertDialogBuilder(Context context) {
        super(context);
        placementStyle = 0;
    }

    public AlertDialogBuilder(Context context, int themeResId, int placementStyle) {
        super(context, themeResId);
        this.placementStyle = placementStyle;
    }

    public AlertDialogBuilder setTitleResId(int titleId) {
        setTitle(titleId);
        return this;
    }

    public AlertDialogBuilder setDialogTitle(int titleId) {
        return setTitleResId(titleId);
    }

    /** A dialog that only asks: the prompt is its message. */
    public AlertDialogBuilder setPrompt(int promptId) {
        setMessage(promptId);
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        hasTitle = true;
        return super.setTitle(titleId);
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        hasTitle = true;
        return super.setTitle(title);
    }

    @Override
    public AlertDialog.Builder setMessage(int messageId) {
        message = getContext().getText(messageId);
        return super.setMessage(messageId);
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        this.message = message;
        return super.setMessage(message);
    }

    @Override
    public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        hasItems = true;
        return super.setItems(items, listener);
    }

    @Override
    public AlertDialog create() {
        // The library's dialog shows a message above its list; AppCompat shows only one of them,
        // so the message heads the list.
        if (hasItems && message != null) {
            if (!hasTitle) {
                super.setTitle(message);
            }
            super.setMessage(null);
        }
        AlertDialog dialog = super.create();
        if (placementStyle != 0) {
            TypedArray a = getContext().obtainStyledAttributes(placementStyle, new int[]{android.R.attr.gravity});
            int gravity = a.getInt(0, 0);
            a.recycle();
            Window window = dialog.getWindow();
            if (gravity != 0 && window != null) {
                window.setGravity(gravity);
            }
        }
        return dialog;
    }
}
