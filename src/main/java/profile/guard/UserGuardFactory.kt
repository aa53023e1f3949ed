/*
 * Pager adapter for the user guard screen. Tab titles come from a string array resource, and
 * positions 0 and 1 map to a UserGuardFragment for the same user. Each fragment gets the GuardPos
 * whose ordinal equals that position, and any other position throws.
 */
package profile.guard

import android.content.Context
import androidx.fragment.app.Fragment
import cn.velmeria.pengpeng.R
import fragment.ListFragmentAdapter
import profile.guard.model.GuardPos

class UserGuardFactory(ctx: Context, private val userId: Int) : ListFragmentAdapter(null) {

    init {
        ctx.resources.getStringArray(R.array.vst_string_user_guard_tabs).toList().let {
            items = it
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            GuardPos.Left.ordinal -> UserGuardFragment.newInstance(userId, GuardPos.Left)
            GuardPos.Right.ordinal -> UserGuardFragment.newInstance(userId, GuardPos.Right)
            else -> throw Error("UserGuardFactory UnKnow Position")
        }
    }
}
