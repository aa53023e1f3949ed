/*
 * Creates one pay-option fragment per page title and keeps a weak reference to each, keyed by its
 * pay option, so a page's selected VIP type can be read later without keeping the fragment alive.
 */
package vip

import android.util.SparseArray
import androidx.fragment.app.Fragment
import fragment.ListFragmentAdapter
import java.lang.ref.WeakReference
import vip.model.Vip

class VipPagerAdapter(titles: List<String>) : ListFragmentAdapter(titles) {

    private val fragments = SparseArray<WeakReference<VipPayOptionFragment>>()

    // With a single title every page uses pay option 1
    private fun normalizePosition(position: Int) =
        if (items.size > 1) position else 1

    override fun createFragment(position: Int): Fragment {
        val pos = normalizePosition(position)
        return VipPayOptionFragment.newInstance(pos).apply {
            fragments.put(pos, WeakReference(this))
        }
    }

    /**
     * Returns null if no fragment was stored under this key or it has since been collected.
     */
    fun getVipTypeAt(position: Int): Vip? = fragments[position]?.get()?.selectVipType
}
