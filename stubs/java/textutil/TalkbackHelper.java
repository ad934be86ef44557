package textutil;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Stand-in for the vendor UI widget library's text helper. */
public class TalkbackHelper {

    private TalkbackHelper() {
    }

    /** Spaces the lines of the text view {@code lineHeight} px apart. */
    public static void setLineSpacing(TextView textView, float lineHeight) {
        TextViewCompat.setLineHeight(textView, Math.round(lineHeight));
    }
}
