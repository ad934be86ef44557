@file:JvmName("TalkbackExt")

package app.talkback

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Makes this view the first stop of TalkBack on its page: it is important for accessibility, can
 * take the screen reader focus, and takes it once laid out. Without an active screen reader the
 * focus request does nothing.
 */
fun View.markTalkbackFocus() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    isScreenReaderFocusable = true
    post {
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
