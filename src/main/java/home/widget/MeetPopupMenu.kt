/*
 * A popup anchored to a view, holding one clickable content area that passes the click to the
 * supplied listener and then closes the popup.
 */
package home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MeetCardPopupMenuBinding
import razerdp.basepopup.BasePopupWindow

@SuppressLint("WrongViewCast", "ResourceType", "ClickableViewAccessibility")
class MeetPopupMenu(context: Context, private val clickListener: View.OnClickListener?) : BasePopupWindow(context) {
    init {
        setBackground(0)
        val contentView = createPopupById(R.layout.meet_card_popup_menu)
        setContentView(contentView)
        val binding = MeetCardPopupMenuBinding.bind(contentView)
        binding.contentView.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
    }

    /**
     * Shifts the popup horizontally by the anchor width minus 78dp, mirrored for RTL, and
     * vertically by the anchor's top. For example, a 300px anchor at 2x density gives 300 - 156 =
     * 144, so offsetX is 144 in LTR and -144 in RTL.
     */
    fun showAtAnchor(anchorView: View) {
        if (RtlUtils.isRTL()) {
            setOffsetX(-anchorView.width + ViewHelper.dp2px(78f))
        } else {
            setOffsetX(anchorView.width - ViewHelper.dp2px(78f))
        }
        setOffsetY(anchorView.top)
        super.showPopupWindow(anchorView)
    }
}
