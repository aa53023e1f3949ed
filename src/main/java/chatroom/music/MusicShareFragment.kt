/*
 * Builds the shared-music screen: onCreateView inflates the view binding, and onViewCreated then
 * adds a tab strip layout to the tab container. It backs the ViewPager with a two-page
 * MusicSharePagerAdapter, links the SmartTabLayout to it and attaches a search click listener.
 * onCreateView must run before onViewCreated, because viewBinding is only assigned there.
 */
package chatroom.music

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chatroom.music.adapter.MusicSharePagerAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MusicShareFragmentBinding
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.ui.BaseFragment

/**
 * 管理分享音乐主界面
 */
class MusicShareFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: MusicShareFragmentBinding

    companion object {

        @JvmStatic
        fun newInstance(): Fragment {
            return MusicShareFragment()
        }
    }


    /**
     * Returns false for every message and does nothing else.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewBinding =
            MusicShareFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The SmartTabLayout lookup below searches the whole binding root, so it comes after this
        // addView.
        viewBinding.tabContainer.addView(
            LayoutInflater.from(context)
                .inflate(R.layout.music_share_tab_layout, viewBinding.tabContainer, false)
        )
        val tabLayout = viewBinding.root.findViewById<SmartTabLayout>(R.id.tab_layout)
        // Page ids 0 and 1 are given with title array entries in reversed order, index 1 then
        // index 0.
        val adapter = MusicSharePagerAdapter(
            childFragmentManager,
            arrayListOf(0, 1),
            arrayListOf(
                resources.getStringArray(R.array.vst_string_shared_music_ply_title)[1],
                resources.getStringArray(
                    R.array.vst_string_shared_music_ply_title
                )[0]
            )
        )
        viewBinding.viewPager.adapter = adapter
        // Called after the adapter is set, so the tabs can be built from the adapter's pages.
        tabLayout.setViewPager(viewBinding.viewPager)

        // 搜索按钮
        viewBinding.btnSearch.setOnClickListener(
            SearchClickListener()
        )
    }

}
