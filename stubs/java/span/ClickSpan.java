package span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import color.ColorUtil;

/**
 * Stand-in for the vendor UI widget library's link span: a {@link ClickableSpan} drawn in the
 * theme's link colour (couiColorLink), not underlined, that runs its click action when tapped.
 * The app also imports it as app.dialog.LinkClickSpan; {@link #setOnClick} is the same as
 * {@link #setClickAction}.
 */
public class ClickSpan extends ClickableSpan {

    private final int linkColor;
    private Runnable clickAction;

    public ClickSpan(Context context) {
        linkColor = ColorUtil.getAttrColor(context, com.support.appcompat.R.attr.couiColorLink);
    }

    public void setClickAction(Runnable action) {
        clickAction = action;
    }

    public void setOnClick(Runnable action) {
        setClickAction(action);
    }

    @Override
    public void onClick(View widget) {
        if (clickAction != null) {
            clickAction.run();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor != 0 ? linkColor : ds.linkColor);
        ds.setUnderlineText(false);
    }
}
