/*
 * Renders each room-type option as a grid cell from a Triple of type code, display title and
 * whether it is the current type. convert picks the background and title color from the flag and a
 * dark-mode check, sets the title, then chooses the logo drawable by type code, consulting
 * PrisePowerHelper and ChatRoomManager only for code 0.
 */
package chatroom.game.adapter

import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.PrisePowerHelper
import theme.ThemeHelper
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChangeRoomAdapter(list: List<Triple<Int, String, Boolean>>) : BaseQuickAdapter<Triple<Int, String, Boolean>, BaseViewHolder>(R.layout.item_room_change_room, list) {

    override fun convert(holder: BaseViewHolder, item: Triple<Int, String, Boolean>) {
        // Selected cells always use the level-1 font color; only unselected cells switch to white
        // text when dark mode is on.
        if (item.third) {
            holder.setBackgroundRes(R.id.change_itemview, R.drawable.change_room_bg)
            holder.setTextColor(R.id.tvRoomName, AppContext.getColorOfTop(R.color.v5_font_level_1_color))
        } else {
            holder.setBackgroundRes(R.id.change_itemview, R.drawable.change_room_bg_unselect)
            if (ThemeHelper.checkDarkMode(mContext)) {
                holder.setTextColor(R.id.tvRoomName, AppContext.getColorOfTop(R.color.ptr_white_color))
            } else {
                holder.setTextColor(R.id.tvRoomName, AppContext.getColorOfTop(R.color.v5_font_level_1_color))
            }
        }
        holder.setText(R.id.tvRoomName, item.second)
        // Codes outside 0 to 5 set no image, so a recycled cell keeps whatever logo it last
        // showed.
        when (item.first) {
            0 -> {
                // Code 0 gets the alternate icon only when both checks hold; for example, prise
                // power present in a room that is not type four still shows the chat icon.
                if (PrisePowerHelper.hasPrisePower() && ChatRoomManager.isRoomTypeFour()) {
                    holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_seat_select_nomal_10)
                } else {
                    holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_change_room_type_chat)
                }
            }
            1 -> {
                holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_change_room_type_music)
            }
            2 -> {
                holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_change_room_type_accompany)
            }
            3 -> {
                holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_change_room_type_game)
            }
            4 -> {
                holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_seat_select_nomal_14)
            }
            5 -> {
                holder.setImageResource(R.id.ivRoomLogo, R.drawable.icon_change_room_type_fun)
            }
        }
    }
}
