/*
 * Shows a dimmed full-screen dialog fragment with two tabs whose titles come from string
 * resources, paged by a ViewPager and a SmartTabLayout. onCreateView inflates the binding,
 * onViewCreated registers a main-looper handler with MessageProxy and builds the tabs, onStart
 * styles the window, and onDestroyView unregisters the handler. The dialog closes on a
 * close-button or event-view tap, an outside touch, the registered message, or onStop.
 */
package chatroom.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.chatroom.room.RoomTabAdapter
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomMemberListBinding
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.adapters.YWFragmentPagerAdapter
import common.widget.YWAnimationDialogFragment

class RoomMemberListDialog : YWAnimationDialogFragment() {
    /**
     * Set in onCreateView and read in onViewCreated; reading it earlier throws.
     */
    private lateinit var viewBinding: DialogRoomMemberListBinding
    /**
     * Kept so onDestroyView can unregister the same instance that onViewCreated registered.
     */
    private var handler: Handler? = null
    override val windowAnimationStyle: Int
        get() = R.style.BottomDialogAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogRoomMemberListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            // A transparent background lets the layout draw its own surface, while the 0.5 dim and
            // bottom gravity style the rest of the window.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.dimAmount = 0.5f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes whenever the fragment stops; the state-loss variant avoids the exception from
        // dismissing after state was saved.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Unregistered before super so no message can reach a fragment whose view is gone.
        MessageProxy.unregister(40120368, handler)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true
        handler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 40120368) {
                dismissAllowingStateLoss()
            }
            // Returning false lets the Handler's own handleMessage run as well.
            false
        }
        MessageProxy.register(40120368, handler)
        val containerView = viewBinding.tabContainer
        // 加载TabLayout
        containerView.addView(
            LayoutInflater.from(context).inflate(R.layout.room_member_tab_layout, containerView, false)
        )
        // The tab layout is found inside the layout that was just added to the container.
        val tabLayout = containerView.findViewById<SmartTabLayout>(R.id.tab_layout)
        // 初始化tab title
        val tabsTitle = mutableListOf(
            getString(R.string.vst_string_common_user_online),
            getString(R.string.vst_string_like_list_title_chat_room)
        )
        // 初始化ViewPager
        val pageAdapter = YWFragmentPagerAdapter(
            childFragmentManager, RoomTabAdapter(tabsTitle)
        )
        val viewPager = viewBinding.viewPager
        // Two pages, so a limit of 2 keeps both built while the user swipes.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pageAdapter
        // Called after the adapter is set, since SmartTabLayout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager)
        viewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // A tap on the event view closes the dialog the same way the close button does.
        viewBinding.eventView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
