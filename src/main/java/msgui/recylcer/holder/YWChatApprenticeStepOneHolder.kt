/*
 * Shows the first tutor-task message, which also presents another user with an avatar, name,
 * gender and age; the holder is a UserCardHolder, and onGetUserCard fills the name, gender and age
 * from a UserCard. The task data fills the title, rows, footer and shard count in the same way as
 * the other step holders. Whether the user has already been greeted is stored in UserSettings
 * under a key made from ownerUserId and the message's seqId, and every later bind of that message
 * shows the button grey and inert. A tap reports the click and fetches the user's card. Only a
 * valid card stores the flag, greys the button and sends the invitation.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.web.CommonWebAPI
import app.config.ApprenticeTipsTable
import app.context.AppContext
import app.chat.message.ChatMessageManager
import app.friend.manager.FriendManager
import app.gift.ImageLoader2
import app.prefs.UserSettings
import apprentice.ornament.InvitationManager
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import image.view.WebImageProxyView
import java.util.Random
import message.model.Message
import message.model.TutorMessageData
import logging.Logger2

/**
 * 师徒任务第一步消息
 */
class YWChatApprenticeStepOneHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_apprentice_step_one, parent, false)),
    UserCardHolder {

    private var avatarView6: WebImageProxyView? = null
    var nameView6: TextView? = null
        private set
    private var genderView: ImageView? = null
    private var ageView: TextView? = null
    var titleView: TextView? = null // 标题
        private set
    private var contentContainer: LinearLayout? = null // 任务内容列表父容器
    var footersView: TextView? = null // 尾部
        private set
    private var sayHelloButton: Button? = null
    private var sayHelloImage: ImageView? = null
    private var helpView: ImageView? = null

    private var shardContainer: ConstraintLayout? = null
    private var shardCountView: TextView? = null
    private var shardPointView: ImageView? = null
    var bgView: View? = null
        private set
    var shardContentView: TextView? = null
        private set
    var shardFooterView: TextView? = null
        private set

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.item_text_date)
        helpView = itemView.findViewById(R.id.item_apprentice_help)
        avatarView6 = itemView.findViewById(R.id.item_apprentice_avatar)
        nameView6 = itemView.findViewById(R.id.item_apprentice_name)
        genderView = itemView.findViewById(R.id.item_apprentice_gender)
        ageView = itemView.findViewById(R.id.item_apprentice_age)
        titleView = itemView.findViewById(R.id.item_apprentice_title)
        contentContainer = itemView.findViewById(R.id.item_apprentice_content_container)
        footersView = itemView.findViewById(R.id.item_apprentice_footers)
        sayHelloButton = itemView.findViewById(R.id.item_apprentice_say_hello_button)
        sayHelloImage = itemView.findViewById(R.id.item_apprentice_say_hello_imageView)
        shardContainer = itemView.findViewById(R.id.container_shard)
        shardCountView = itemView.findViewById(R.id.tv_shard_count)
        shardPointView = itemView.findViewById(R.id.iv_shard_point)
        bgView = itemView.findViewById(R.id.bgView)
        shardContentView = itemView.findViewById(R.id.tv_apprentice_shard_content)
        shardFooterView = itemView.findViewById(R.id.tv_apprentice_shard_footer)
    }

    override fun onBindContent(message: Message) {
        // The avatar is loaded by user id before the data check, so it still shows when the
        // message has no TutorMessageData.
        avatarView6?.run {
            ImageLoader2.getAvatarLoader().displayAvatarDefaults(message.getUserId(), this)
        }
        // The holder, wrapped in UserInfoHolderRef, is handed to the user query; onGetUserCard
        // below is the method that turns a UserCard into name, gender and age.
        UserDisplayUtils.queryUserAndHonor(message.getUserId(), UserInfoHolderRef(this))
        message.getData(TutorMessageData::class.java)?.run {
            titleView?.text = title
            // run is inline, so this return leaves the whole of onBindContent when listData is
            // null. In that case the footer, the shard views and the help, avatar and say-hello
            // listeners keep what an earlier bind set.
            val list = this.listData ?: return
            // The container is emptied first, so each bind builds the rows for its own message.
            contentContainer?.removeAllViews()
            if (contentContainer?.getChildCount() == 0) {
                for (i in list.indices) {
                    // Each row is inflated from the holder's own view context, and a row is
                    // skipped if that context is null.
                    itemView.context?.let {
                        val itemView = LayoutInflater.from(it).inflate(R.layout.item_message_apprentice_step_content, null)
                        val item_apprentice_content = itemView.findViewById<TextView>(R.id.item_apprentice_content)
                        val item_apprentice_reward_content = itemView.findViewById<TextView>(R.id.item_apprentice_reward_content)
                        item_apprentice_content.text = list[i].content
                        item_apprentice_reward_content.text = list[i].rewardContent
                        contentContainer?.addView(itemView)
                    }
                }
            }
            footersView?.text = footers
            shardContainer?.visibility = if (shard > 0) View.VISIBLE else View.GONE
            shardCountView?.text = "$shard"
        }
        helpView?.let {
            it.setOnClickListener {
                openHelpPage(it)
            }
        }
        avatarView6?.setOnClickListener {
            openUserProfile(message, it)
        }
        // The key joins ownerUserId, the seqId and the suffix "hello"; for example, owner 7 and
        // seq 42 give "7_42hello". Only a successful greeting writes it as true, and the default
        // false keeps the button active.
        if (UserSettings.getBooleanByKey("${ownerUserId}_${message.getSeqId()}hello", false)) {
            sayHelloButton?.setBackgroundResource(R.drawable.bg_apprentice_button_shape)
            sayHelloImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray)
            sayHelloButton?.isClickable = false
            sayHelloButton?.isFocusable = false
            // The grey state removes the listener as well as the clickable flag, so a recycled
            // holder showing a greeted message cannot send again.
            sayHelloButton?.setOnClickListener(null)
        } else {
            // The colored background and image are restored here because a recycled holder may
            // still carry the grey state of another message. Setting a click listener also makes
            // the button clickable again.
            sayHelloButton?.setBackgroundResource(R.drawable.bg_common_dialog_btn)
            sayHelloImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon)
            sayHelloButton?.setOnClickListener {
                sayHelloToUser(message, this, it)
            }
        }
    }

    private fun openHelpPage(view: View?) {
        view?.context?.let {
            InvitationManager.openMasterStrategy(it)
        }
    }

    private fun openUserProfile(message: Message, view: View?) {
        view?.context?.let {
            FriendHomeUI.startActivity(it, message.getUserId(), 0, 4)
        }
    }

    private fun sayHelloToUser(message: Message, holder: YWChatApprenticeStepOneHolder, view: View?) {
        // The click is reported before the card lookup, so it is reported even when the card turns
        // out invalid. The button takes no further taps until the lookup has answered.
        view?.setOnClickListener(null)
        CommonWebAPI.reportTutorTaskClick(message.getUserId(), 1, null)
        UserDisplayUtils.queryUserCardByType(message.getUserId(), { userCard, _ ->
            if (holder.isUserCardValid(userCard)) {
                Logger2.log("ChatRecycleViewAdapterNew", "dataBindingApprenticeStepOneHolder getUserCard success")
                // The flag is written with the same key that onBindContent reads, so later binds
                // of this message stay grey even if this holder has since shown another message.
                UserSettings.setBooleanByKey("${holder.ownerUserId}_${message.getSeqId()}hello", true)
                holder.sayHelloButton?.setBackgroundResource(R.drawable.bg_apprentice_button_shape)
                holder.sayHelloImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray)
                holder.sayHelloButton?.isClickable = false
                holder.sayHelloButton?.isFocusable = false
                holder.sayHelloButton?.setOnClickListener(null)
                holder.sendApprenticeInvite(message, userCard!!)
            } else {
                Logger2.log("ChatRecycleViewAdapterNew", "dataBindingApprenticeStepOneHolder checkUserCardIsUpdate = ${holder.isUserCardValid(userCard)}")
                // The listener is put back only while the holder still shows this message.
                // Otherwise this message's action would be attached to another message's button.
                if (holder.message === message) {
                    view?.setOnClickListener { sayHelloToUser(message, holder, it) }
                }
            }
        }, 2)
    }

    private fun sendApprenticeInvite(message: Message, userCard: UserCard) {
        val text = if (GenderManager.isMail(userCard.genderType)) AppContext.getString2(R.string.vst_string_apprentice_brother_fate) else AppContext.getString2(R.string.vst_string_apprentice_sister_fate)
        // The friend request carrying the invitation text, and the local tips message, are sent
        // only when the user is not yet a friend; the greeting below is sent in either case.
        if (!FriendManager.isFriend(message.getUserId())) {
            // 发送好友申请
            FriendManager.sendAddFriendRequestWithText(message.getUserId(), 5, text)
            // 好友申请已发送
            val textTips = AppContext.getString2(R.string.vst_string_apprentice_message_send_invite_to_friend)
            ChatMessageManager.sendTipsMessage(message.getUserId(), textTips)
        }
        val randomText: String
        val array = ApprenticeTipsTable.getTips(userCard.genderType)
        // A tip is picked at random from the table for the card's gender. For example, with 3
        // entries nextInt(3) gives index 0, 1 or 2. An empty table falls back to the same two
        // strings, here chosen by genderType == 1.
        if (array.size() > 0) {
            randomText = array.get(Random().nextInt(array.size())) as String
        } else {
            randomText = if (userCard.genderType == 1) {
                AppContext.getString2(R.string.vst_string_apprentice_brother_fate)
            } else {
                AppContext.getString2(R.string.vst_string_apprentice_sister_fate)
            }
        }
        MessageProxy.sendMessage(40620001, randomText)
    }

    /**
     * A missing card, or a genderType of 0 or below, counts as not loaded, and the click handler
     * then re-arms the button instead of sending.
     */
    private fun isUserCardValid(userCard: UserCard?): Boolean {
        return userCard != null && userCard.genderType > 0
    }

    override fun onGetUserCard(userCard: UserCard?) {
        // A null card leaves the name empty and passes genderType 0 to canShowGender.
        nameView6?.text = userCard?.userName.orEmpty()
        if (GenderManager.canShowGender(userCard?.genderType ?: 0)) {
            ageView?.visibility = View.VISIBLE
            genderView?.visibility = View.VISIBLE
            // genderType 1 picks the male icon and color, and any other type that can be shown
            // gets the female ones.
            val genderIcon = if (userCard?.genderType == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female
            val genderAndAgeColor = if (userCard?.genderType == 1) R.color.gender_male_color else R.color.gender_female_color
            // The age is derived from the birthday, with 0 passed when the card is null.
            val age = DateUtil.birthdayToAge(userCard?.birthday ?: 0)
            ageView?.text = "" + age
            ageView?.setTextColor(AppContext.getApplication().getResources().getColor(genderAndAgeColor))
            genderView?.setImageResource(genderIcon)
        } else {
            ageView?.visibility = View.GONE
            genderView?.visibility = View.GONE
        }
    }

}
