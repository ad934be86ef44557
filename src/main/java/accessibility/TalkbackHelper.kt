package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * TalkBack support for clickable text: the view is announced as a button, so screen reader users
 * know it acts when tapped.
 */
object TalkbackHelper {

    @JvmStatic
    fun applyTo(view: View) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
                info.isClickable = host.isClickable
            }
        }
    }
}
