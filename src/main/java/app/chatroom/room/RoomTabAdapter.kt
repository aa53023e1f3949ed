/*
 * Supplies the pages for the two room list tabs. Position 1 creates the like list page, and every
 * other position, including 0, creates the audience list page.
 */
package app.chatroom.room

import androidx.fragment.app.Fragment
import chatroom.core.AudienceListForRoomDialogUI
import chatroom.core.LikeListUI
import fragment.ListFragmentAdapter

/**
 * 房间 Tab 页适配器
 * 管理房间内的观众列表和点赞列表两个 Tab 页面
 */
class RoomTabAdapter(titles: MutableList<*>) : ListFragmentAdapter(titles) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> LikeListUI()
            else -> AudienceListForRoomDialogUI()
        }
    }
}
