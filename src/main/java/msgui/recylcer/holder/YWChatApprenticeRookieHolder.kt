/*
 * Shows a tutor message card for a new apprentice. The title, content and footer come from
 * TutorMessageData; the name, gender icon and age come from the user card. onBindContent loads the
 * avatar and calls UserDisplayUtils.queryUserAndHonor with a UserInfoHolderRef wrapping this
 * holder. It then fills the text views, while the name, gender and age are filled only in
 * onGetUserCard. Getters at the end hand the views found in onInitView to code outside the holder.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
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

class YWChatApprenticeRookieHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_apprentice_step_rookie_start, parent, false)
    ), UserCardHolder {
    private var ageView: TextView? = null
    private var contentText: TextView? = null
    private var footersText: TextView? = null
    private var bgView: View? = null
    private var avatarImage: WebImageProxyView? = null
    private var messageText: TextView? = null
    private var nameText: TextView? = null
    private var genderIcon: ImageView? = null
    private val parentView: ViewGroup

    init {
        parentView = parent
    }

    override fun onInitView() {
        dateText = itemView.findViewById<TextView?>(R.id.item_text_date)
        avatarImage = itemView.findViewById<WebImageProxyView?>(R.id.item_apprentice_avatar)
        messageText = itemView.findViewById<TextView?>(R.id.item_apprentice_message)
        nameText = itemView.findViewById<TextView?>(R.id.item_apprentice_name)
        genderIcon = itemView.findViewById<ImageView?>(R.id.item_apprentice_gender)
        ageView = itemView.findViewById<TextView?>(R.id.item_apprentice_age)
        contentText = itemView.findViewById<TextView?>(R.id.item_apprentice_content)
        footersText = itemView.findViewById<TextView?>(R.id.item_apprentice_footers)
        bgView = itemView.findViewById<View?>(R.id.bgView)
    }

    override fun onBindContent(message: Message) {
        if (avatarImage != null) {
            ImageLoader2.getAvatarLoader().displayAvatarForUser(message.getUserId(), avatarImage!!)
        }

        UserDisplayUtils.queryUserAndHonor(message.getUserId(), UserInfoHolderRef(this))
        // The three text views are set only when TutorMessageData is present; otherwise they keep
        // earlier content.
        val tutorMessageData: TutorMessageData? = message.getData<TutorMessageData>(TutorMessageData::class.java)
        if (tutorMessageData != null) {
            if (messageText != null) {
                messageText!!.setText(tutorMessageData.getTitle())
            }
            if (contentText != null) {
                contentText!!.setText(tutorMessageData.getContent())
            }
            if (footersText != null) {
                footersText!!.setText(tutorMessageData.getFooters())
            }
        }

        if (avatarImage != null) {
            // A new listener on each bind captures the current message, so a recycled holder opens
            // the right user.
            avatarImage!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onAvatarClicked(this@YWChatApprenticeRookieHolder, message, view)
                }
            })
        }
    }

    /**
     * Unlike the chat room holders, this opens FriendHomeUI for any non-null context. There is no
     * Activity or running check and no class name argument; 0 and 4 are passed as given.
     */
    private fun onAvatarClicked(holder: YWChatApprenticeRookieHolder, data: Message, view: View?) {
        val context: Context? = holder.itemView.getContext()
        if (context != null) {
            FriendHomeUI.startActivity(context, data.getUserId(), 0, 4)
        }
    }

    override fun onGetUserCard(card: UserCard?) {
        // A card whose user id differs from the bound message's is ignored. A card arriving after
        // the holder was rebound to another user therefore cannot overwrite the new one.
        if (card?.getUserId() == message?.getUserId()) {
            if (nameText != null) {
                nameText!!.setText(card?.getUserName())
            }
            // A null card or gender type counts as 0 for canShowGender. When gender is not shown,
            // the age and gender icon are set to GONE so they take no space.
            val show: Boolean = GenderManager.canShowGender(card?.getGenderType() ?: 0)
            if (show) {
                if (ageView != null) {
                    ageView!!.setVisibility(View.VISIBLE)
                }
                if (genderIcon != null) {
                    genderIcon!!.setVisibility(View.VISIBLE)
                }

                // Only gender type 1 counts as male; any other value, a null card included, picks
                // the female icon and color. Example: type 1 gives friend_gender_male with
                // gender_male_color.
                val resId: Int =
                    if (card != null && card.getGenderType() == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female
                val colorId: Int =
                    if (card != null && card.getGenderType() == 1) R.color.gender_male_color else R.color.gender_female_color

                // The age is DateUtil.birthdayToAge as text, with a null birthday passed as 0.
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
     * These getters return whatever onInitView found: null before it runs, or when the layout
     * lacks the id.
     */
    fun getContentView(): TextView? {
        return contentText
    }

    fun getFootersView(): TextView? {
        return footersText
    }

    fun getMessageView(): TextView? {
        return messageText
    }

    fun getNameText(): TextView? {
        return nameText
    }

    fun getBgView(): View? {
        return bgView
    }
}
