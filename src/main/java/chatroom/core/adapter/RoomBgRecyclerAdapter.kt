/*
 * Picks one of four item views for each room background by its type: custom, default, static or
 * dynamic. The view type ids -1 to 2 are listed in the order that getItemViewType indexes, so
 * element 0 is the custom view and element 3 the dynamic one. A row counts as selected when its
 * roomBgId equals that of selectItem.
 */
package chatroom.core.adapter

import android.content.Context
import chatroom.core.model.RoomBgInfo
import chatroom.core.widget.room_bg_items.CustomRoomBgItemView
import chatroom.core.widget.room_bg_items.DefaultRoomBgItemView
import chatroom.core.widget.room_bg_items.DynamicRoomBgItemView
import chatroom.core.widget.room_bg_items.StaticRoomBgItemView
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.multiple.MultipleRVAdapter

class RoomBgRecyclerAdapter(ctx: Context) :
    MultipleRVAdapter<RoomBgInfo>(ctx) {

    override fun getViewTypes(): Collection<RVViewType> {
        return listOf(
            RVViewType("自定义房间卡片", -1, CustomRoomBgItemView::class.java),
            RVViewType("默认房间卡片", 0, DefaultRoomBgItemView::class.java),
            RVViewType("静态房间卡片", 1, StaticRoomBgItemView::class.java),
            RVViewType("动态房间卡片", 2, DynamicRoomBgItemView::class.java),
        )
    }

    /**
     * The list order in getViewTypes must match these indexes, or a background would be paired
     * with the wrong view; the when has no else branch, so every BackgroundType must be covered.
     */
    override fun getItemViewType(position: Int, rvItem: RoomBgInfo): RVViewType {
        return when (rvItem.bgTypeEnum) {
            RoomBgInfo.BackgroundType.Custom -> getViewTypes().elementAt(0)
            RoomBgInfo.BackgroundType.Default -> getViewTypes().elementAt(1)
            RoomBgInfo.BackgroundType.Static -> getViewTypes().elementAt(2)
            RoomBgInfo.BackgroundType.Dynamic -> getViewTypes().elementAt(3)
        }

    }

    override fun isSelectItem(rvItem: RoomBgInfo?, position: Int): Boolean {


        // The inner return leaves the method directly, so a non-null item yields false when
        // nothing is selected; only a null item falls through to the base class.
        return rvItem?.run {
            return selectItem?.let { roomBgId == it.roomBgId } ?: false
        } ?: super.isSelectItem(rvItem, position)
    }


}
