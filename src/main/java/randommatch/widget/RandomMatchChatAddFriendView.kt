/*
 * A card for adding a friend during a random match. A click checks the network and then asks
 * RandomMatchTasks to check the friend request. The click does not change the view. The outcome
 * comes back later through updateState, which shows the button, a row with a formatted countdown,
 * or neither, based on the message status.
 */
package randommatch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.randommatch.text.RandomMatchTasks
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetRandomMatchChatAddFriendBinding
import message.model.RandomMatchAddFriendMessageData

class RandomMatchChatAddFriendView : FrameLayout {

    private val binding = WidgetRandomMatchChatAddFriendBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        // Fixes the width at 351dp converted to pixels and makes the height fill the parent. Both
        // constructors do the same.
        addView(binding.root, ViewHelper.dp2px(351f), ViewGroup.LayoutParams.MATCH_PARENT)
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, ViewHelper.dp2px(351f), ViewGroup.LayoutParams.MATCH_PARENT)
        setupClickListener()
    }

    private fun setupClickListener() {
        // The click handler is a method reference, so it gets the clicked view and reads its
        // context.
        binding.tvAddFriend.setOnSingleClickListener(::onAddFriendClick)
    }

    /**
     * 加好友点击事件
     */
    private fun onAddFriendClick(view: View) {
        // When this reports that the network is unavailable, the click stops and no request is
        // sent.
        if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {
            return
        }
        RandomMatchTasks.checkAddFriend()
    }

    /**
     * 加好友结果更新
     */
    fun updateState(data: RandomMatchAddFriendMessageData) {
        // Status 0 shows the add button again, status 1 swaps it for the duration row, and any
        // other status hides both.
        when (data.status) {
            0 -> {
                binding.tvAddFriendParent.visibility = View.GONE
                binding.tvAddFriend.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvAddFriendParent.visibility = View.VISIBLE
                binding.tvAddFriend.visibility = View.GONE
                // The duration is in milliseconds, and only minutes and seconds are formatted. So
                // 90000 shows 01:30, and whole hours drop out.
                val durationString = DateUtil.formatMinutesSeconds(data.duration)
                // Puts the formatted minutes and seconds into the string resource's placeholder.
                binding.tvAddFriendDuration.text = binding.root.context.getString(R.string.vst_string_random_match_chat_add_friend_duration, durationString)
            }
            else -> {
                binding.tvAddFriendParent.visibility = View.GONE
                binding.tvAddFriend.visibility = View.GONE
            }
        }
    }
}
