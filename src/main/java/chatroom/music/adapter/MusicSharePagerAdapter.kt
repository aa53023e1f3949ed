/*
 * Builds one fragment page per entry of listTypes: type 1 becomes a latest-share fragment, and any
 * other value a hot-share fragment, each given its type. Only the page on screen is resumed.
 */
package chatroom.music.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import chatroom.music.MusicHotShareFragment
import chatroom.music.MusicLatestShareFragment

/**
 * 分享列表音乐页
 */
class MusicSharePagerAdapter(fragmentManager: FragmentManager, val listTypes: List<Int>, val titles: List<String>) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return listTypes.size
    }

    override fun getItem(position: Int): Fragment {
        val listType = listTypes[position]
        return if (listType == 1) {
            MusicLatestShareFragment.newInstance(listType)
        } else {
            MusicHotShareFragment.newInstance(listType)
        }
    }

    /**
     * titles is indexed in parallel with listTypes, so it must be at least as long, or this throws
     * for the later pages.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
