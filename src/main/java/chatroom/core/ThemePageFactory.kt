/*
 * Maps pager positions to fragments: position 0 gets the background page and every other position
 * gets the skin page.
 */
package chatroom.core

import androidx.fragment.app.Fragment
import fragment.ListFragmentAdapter

internal class ThemePageFactory(list: List<String>) : ListFragmentAdapter(list) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RoomChangeBackgroundUI.create()
            else -> RoomChangeSkinUI.create()
        }
    }
}
