package sheet

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.panel.j_2
import privacy.RecommendSettingPageFragment

/**
 * A bottom sheet of the recommended settings page: its title above its content. Restored without
 * its page, it closes at once.
 */
abstract class PageSheet(protected val page: RecommendSettingPageFragment?) : j_2() {

    /** The sheet's view: the [title] above [content]. */
    protected fun titled(inflater: LayoutInflater, @StringRes title: Int, content: View): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(inflater.context).apply {
                TextViewCompat.setTextAppearance(this, androidx.appcompat.R.style.TextAppearance_AppCompat_Title)
                setText(title)
            })
            addView(content)
        }

    override fun onStart() {
        super.onStart()
        if (page == null) {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
