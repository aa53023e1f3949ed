/*
 * Comment action button that picks a day or night icon by dark mode and sets its label and text
 * color when it is built; applyTheme can be called again to refresh these.
 */
package moment.widget

import android.content.Context
import android.util.AttributeSet
import app.context.AppContext
import cn.velmeria.pengpeng.R
import theme.ThemeHelper

class MomentCommentActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    MomentTextActionView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        applyTheme()
    }

    fun applyTheme() {
        if (ThemeHelper.checkDarkMode(context)) {
            setIconRes(R.drawable.moment_comment_night)
        } else {
            setIconRes(R.drawable.moment_comment)
        }
        setTextValue(R.string.vst_string_comment)
        setTextColor(AppContext.getColorOfTop(R.color.vst_title))
    }
}
