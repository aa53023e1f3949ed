/*
 * A popup that shows four recommendation statistics, each as a localized label followed by a value
 * from RoomRecommendManager, and places itself under an anchor view. Call bindRecommendData before
 * showBelow so the texts hold current values. The popup is focusable, closes on outside touches
 * and has no background drawable of its own.
 */
package chatroom.core

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.CurrentRecommendPopupWindowBinding
import app.chatroom.room.RoomRecommendManager

class CurrentRecommendPopWindow(context: Context) : PopupWindow(context) {
    private val binding = CurrentRecommendPopupWindowBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(null)
    }

    fun bindRecommendData() {
        // getRecommendData() is called again for each line rather than read once, and only the
        // duration gets a "min" suffix.
        binding.tvContent1.text = "${AppContext.getString(R.string.vst_string_room_detail_recommend_data_recommend_time)} ${RoomRecommendManager.getRecommendData().duration}min"
        binding.tvContent2.text = "${AppContext.getString(R.string.vst_string_room_detail_recommend_data_max_num)} ${RoomRecommendManager.getRecommendData().maxNum}"
        binding.tvContent3.text = "${AppContext.getString(R.string.vst_string_room_detail_recommend_data_avg_num)} ${RoomRecommendManager.getRecommendData().avgNum}"
        binding.tvContent4.text = "${AppContext.getString(R.string.vst_string_room_detail_recommend_data_gold)} ${RoomRecommendManager.getRecommendData().consumeGold}"
    }

    fun showBelow(anchorView: View) {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        // The global visible rect is in screen coordinates, and with NO_GRAVITY showAtLocation
        // uses x and y as offsets from the screen's top-left. The popup's left edge therefore
        // lines up with the anchor's left edge, and its top sits 10dp below the anchor's bottom.
        // For example, with an anchor bottom at 300px and dp2px(10f) equal to 30px, y is 330.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, rect.left, rect.bottom + ViewHelper.dp2px(10f))
    }
}
