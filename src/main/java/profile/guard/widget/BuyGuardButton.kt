package profile.guard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.velmeria.pengpeng.R

/**
 * The buy button at the bottom of a guard page. Its style follows the viewer: hidden on the own
 * page, a hint for non-friends, and "open" or "renew" with the price and days otherwise. The page
 * reads [styleState] to decide whether a tap opens the buy sheet.
 */
class BuyGuardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class Style2 {
        /** The viewer's own page: no button. */
        None,

        /** Only friends can guard: a disabled hint. */
        NonFriend,

        /** The viewer holds no guard here yet. */
        Open,

        /** The viewer's guard is running and can be extended. */
        Renewal
    }

    var styleState: Style2 = Style2.None
        private set

    init {
        gravity = Gravity.CENTER
        applyStyle(Style2.None)
    }

    /**
     * [price] (coins) and [openDay] (days bought) are shown with the Open and Renewal styles
     * only.
     */
    fun applyStyle(style: Style2, price: Int = 0, openDay: Int = 0) {
        styleState = style
        when (style) {
            Style2.None -> {
                visibility = View.GONE
            }
            Style2.NonFriend -> {
                visibility = View.VISIBLE
                isEnabled = false
                setText(R.string.vst_string_guard_limit_friend)
            }
            Style2.Open -> {
                visibility = View.VISIBLE
                isEnabled = true
                text = priceText(R.string.vst_string_guard_open_price, price, openDay)
            }
            Style2.Renewal -> {
                visibility = View.VISIBLE
                isEnabled = true
                text = priceText(R.string.vst_string_guard_keep_price, price, openDay)
            }
        }
    }

    private fun priceText(labelRes: Int, price: Int, openDay: Int): String {
        val label = context.getString(labelRes)
        return if (price > 0) "$label $price/$openDay" else label
    }
}
