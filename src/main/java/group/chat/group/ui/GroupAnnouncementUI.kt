/*
 * Shows one group's announcement: its text, posting time, and the poster's avatar and shortened
 * name. The group id comes in as an int intent extra, is checked when the content view is
 * inflated, and is then used by updateLayout, which runs on a main-thread coroutine scope.
 * updateLayout runs once from onInitData and again each time the registered message reports arg1
 * of 0; onDestroy cancels the scope so pending loads stop with the page.
 */
package group.chat.group.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.context.AppContext
import app.chatroom.room.RoomHelper
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiGroupAnnouncementBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils
import app.group.callback.GroupManager
import app.gift.ImageLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import toast.ToastUtils
import java.util.Date

/**
 * 群聊天-群公告
 *
 */
class GroupAnnouncementUI: BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context, groupId: Int) {
            ctx.startActivity(Intent(ctx, GroupAnnouncementUI::class.java).apply {
                putExtra("extra_params_data", groupId)
            })
        }
    }

    private lateinit var mBinding: UiGroupAnnouncementBinding

    /**
     * Stays 0 until onInflateContentView stores a non-negative id from the intent.
     */
    private var mGroupId = 0

    private val mScope = MainScope()

    private fun updateLayout() {
        mScope.launch(Dispatchers.Main) {
            val group = GroupManager.fetchGroup(mGroupId)
            mBinding.tvAnnouncement.text = group.publicMsg
            if (group.publicMsgDT > 0) {
                // publicMsgDT is in seconds, so it is scaled to milliseconds: 90 becomes 90000.
                // When it is 0 or less, the time view keeps whatever text it already had.
                mBinding.tvTime.text = DateUtil.formatDateStr(Date(group.publicMsgDT * 1000L), "yyyy-MM-dd HH:mm:ss")
            }
            // 加载头像
            ImageLoader2.avatarLoader().displayAvatarForUser(group.publicMsgUserID, mBinding.avatar, "xxs")
            UserDisplayUtils.queryUserAndHonor(group.publicMsgUserID) { card: UserCard?, _: UserHonor? ->
                if (card != null) {
                    // The name goes through RoomHelper.truncateText with a limit of 6; a null card
                    // leaves the title unchanged.
                    mBinding.tvTitle.text = RoomHelper.truncateText(card.userName, 6)
                }
            }
        }
    }


    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 40130018) {
            // Only arg1 == 0 triggers a refresh; other values are ignored, and false is returned
            // in every case.
            if (msg.arg1 == 0) {
                updateLayout()
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_group_announcement)
    }

    override fun onDestroy() {
        mScope.cancel()
        super.onDestroy()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiGroupAnnouncementBinding.bind(contentView)
        // A missing extra or a null intent falls back to -1, which the check below rejects with an
        // error toast before closing the page.
        val groupId = intent?.getIntExtra("extra_params_data", -1) ?: -1

        if(groupId < 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        mGroupId = groupId
    }

    private val messages = intArrayOf(40130018)

    override fun onInitData() {
        super.onInitData()
        registerMessages(*messages)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = AppContext.getString(R.string.group_announcement)
        updateLayout()
    }
}
