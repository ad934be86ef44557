package movement;

import android.content.Context;
import android.text.method.LinkMovementMethod;

/**
 * Stand-in for the vendor UI widget library's link movement method: a {@link LinkMovementMethod},
 * so taps on the clickable spans of a text run them. One instance serves every text view.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {

    private static LinkClickMovementMethod instance;

    public static LinkClickMovementMethod getInstance(Context context) {
        if (instance == null) {
            instance = new LinkClickMovementMethod();
        }
        return instance;
    }
}
