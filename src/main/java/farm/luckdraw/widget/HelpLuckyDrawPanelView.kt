package farm.luckdraw.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The lucky-draw panel at the top of the "help me draw" share sheet.
 */
class HelpLuckyDrawPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
