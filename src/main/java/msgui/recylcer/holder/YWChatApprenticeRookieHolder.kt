package msgui.recylcer.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import app.image.display.AvatarImageLoader
import avatar.displayAvatarForUser
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import image.view.WebImageProxyView
import message.model.Message
import message.model.TutorMessageData

/**
 * Apprentice "rookie start" card. As a UserCardHolder it receives the sender's card later and
 * fills in name, gender and age from it.
 */
class YWChatApprenticeRookieHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_apprentice_step_rookie_start, parent, false)
    ), UserCardHolder {
    private var ageView: TextView? = null
    private var contentView: TextView? = null
    private var footersView: TextView? = null
    private var bgView: View? = null
    private var avatarView: WebImageProxyView? = null
    private var messageView: TextView? = null
    private var nameView: TextView? = null
    private var genderIcon: ImageView? = null
    private val parentView: ViewGroup

    init {
        parentView = parent
    }

    override fun onInitView() {
        setDateText(itemView.findViewById<TextView?>(R.id.item_text_date))
        avatarView = itemView.findViewById<WebImageProxyView?>(R.id.item_apprentice_avatar)
        messageView = itemView.findViewById<TextView?>(R.id.item_apprentice_message)
        nameView = itemView.findViewById<TextView?>(R.id.item_apprentice_name)
        genderIcon = itemView.findViewById<ImageView?>(R.id.item_apprentice_gender)
        ageView = itemView.findViewById<TextView?>(R.id.item_apprentice_age)
        contentView = itemView.findViewById<TextView?>(R.id.item_apprentice_content)
        footersView = itemView.findViewById<TextView?>(R.id.item_apprentice_footers)
        bgView = itemView.findViewById<View?>(R.id.bgView)
    }

    override fun onBindContent(message: Message) {
        if (avatarView != null) {
            AvatarImageLoader.getDefault().displayAvatarForUser(message.getUserId(), avatarView!!)
        }

        // The user query is asynchronous. Its result arrives in onGetUserCard, possibly after this
        // holder has been rebound to another message.
        UserDisplayUtils.queryUserAndHonor(message.getUserId(), UserInfoHolderRef<UserCardHolder?>(this))
        val tutorMessageData: TutorMessageData? = message.getData<TutorMessageData>(TutorMessageData::class.java)
        if (tutorMessageData != null) {
            if (messageView != null) {
                messageView!!.setText(tutorMessageData.getTitle())
            }
            if (contentView != null) {
                contentView!!.setText(tutorMessageData.getContent())
            }
            if (footersView != null) {
                footersView!!.setText(tutorMessageData.getFooters())
            }
        }

        if (avatarView != null) {
            avatarView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onAvatarClicked(this@YWChatApprenticeRookieHolder, message, view)
                }
            })
        }
    }

    /**
     * Unlike the chat-room rows, this opens the profile from any non-null context, without
     * checking for a running Activity.
     */
    private fun onAvatarClicked(holder: YWChatApprenticeRookieHolder, data: Message, view: View?) {
        val context: Context? = holder.itemView.getContext()
        if (context != null) {
            FriendHomeUI.startActivity(context, data.getUserId(), 0, 4)
        }
    }

    override fun onGetUserCard(card: UserCard?) {
        // Cards for any other user are ignored, such as a late reply meant for an earlier message
        // on this recycled holder. If both card and message are null, the ids compare equal and
        // the block still runs.
        if (card?.getUserId() == message?.getUserId()) {
            if (nameView != null) {
                nameView!!.setText(card?.getUserName())
            }
            // A missing card is treated as gender type 0.
            val show: Boolean = GenderManager.canShowGender(card?.getGenderType() ?: 0)
            if (show) {
                if (ageView != null) {
                    ageView!!.setVisibility(View.VISIBLE)
                }
                if (genderIcon != null) {
                    genderIcon!!.setVisibility(View.VISIBLE)
                }

                // Only gender type 1 gets the male icon and colour; every other value gets the
                // female ones.
                val resId: Int =
                    if (card != null && card.getGenderType() == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female
                val colorId: Int =
                    if (card != null && card.getGenderType() == 1) R.color.gender_male_color else R.color.gender_female_color

                // A missing card gives birthday 0 to birthdayToAge.
                val ageText: String? = "" + DateUtil.birthdayToAge(card?.getBirthday() ?: 0)
                if (ageView != null) {
                    ageView!!.setText(ageText)
                }
                if (ageView != null) {
                    ageView!!.setTextColor(AppContext.getApplication().getResources().getColor(colorId))
                }
                if (genderIcon != null) {
                    genderIcon!!.setImageResource(resId)
                }
            } else {
                // When gender may not be shown, age is hidden along with the icon.
                if (ageView != null) {
                    ageView!!.setVisibility(View.GONE)
                }
                if (genderIcon != null) {
                    genderIcon!!.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Gives outside code access to the inner views.
     */
    fun getContentView(): TextView? {
        return contentView
    }

    fun getFootersView(): TextView? {
        return footersView
    }

    fun getMessageView(): TextView? {
        return messageView
    }

    fun getNameView(): TextView? {
        return nameView
    }

    fun getBgView(): View? {
        return bgView
    }
}
