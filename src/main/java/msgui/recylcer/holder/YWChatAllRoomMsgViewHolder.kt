/*
 * Shows a plain chat room text message with the sender's name, avatar and text. The constructor
 * inflates the layout, and onInitView keeps its views in nullable fields that onBindContent fills
 * on each bind. Taps on the name or the avatar go through onNameClicked or onAvatarClicked. These
 * open the sender's friend home page only when the holder sits in a running Activity.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import image.view.WebImageProxyView
import message.model.Message
import message.model.TextData
import android.view.View

class YWChatAllRoomMsgViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chat_room_all_room_msg, parent, false)
    ) {
    private var avatarImage: WebImageProxyView?=null
    private var nameText: TextView?=null
    private var contentView: TextView?=null

    override fun onInitView() {
        // dateText is an inherited field; it is set here from the same layout as this class's own
        // views.
        dateText = itemView.findViewById<TextView?>(R.id.tvDatetime)
        avatarImage = itemView.findViewById<WebImageProxyView?>(R.id.imgAvatar)
        nameText = itemView.findViewById<TextView?>(R.id.tvUserName)
        contentView = itemView.findViewById<TextView?>(R.id.tvContent)
    }

    override fun onBindContent(message: Message) {
        if (nameText != null) {
            nameText!!.setText(message.getUserName())
        }

        if (nameText != null) {
            // New listeners on every bind capture the current message, so after recycling a tap
            // opens the sender now shown rather than an earlier one.
            nameText!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onNameClicked(this@YWChatAllRoomMsgViewHolder, message, view)
                }
            })
        }

        if (avatarImage != null) {
            // The avatar is looked up by the message's user id alone.
            ImageLoader2.getAvatarLoader().displayAvatarForUser(message.getUserId(), avatarImage!!)
        }

        if (avatarImage != null) {
            avatarImage!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onAvatarClicked(this@YWChatAllRoomMsgViewHolder, message, view)
                }
            })
        }
        // With no TextData the body is cleared. Otherwise emoji codes in the text are
        // turned into big emoji images.
        val textData = message.getData<TextData>(TextData::class.java)
        if (textData != null) {
            if (contentView != null) {
                contentView!!.setText(
                    ParseIOSEmoji.getContainFaceString(
                    AppContext.getApplication(),
                    textData.getText(),
                    ParseIOSEmoji.EmojiType.BIG
                    )
                )
            }
        } else {
            if (contentView != null) {
                contentView!!.setText("")
            }
        }
    }

    /**
     * Does nothing when the context is null, is not an Activity, or is an Activity that
     * ActivityHelper reports as not running. Otherwise it opens FriendHomeUI for the message's
     * user id, with the fixed 0 and 4 and the Activity's simple class name.
     */
    private fun onNameClicked(holder: YWChatAllRoomMsgViewHolder, message: Message, view: View?) {
        val context: Context? = holder.itemView.getContext()
        if (context != null) {
            if (context is Activity) {
                if (ActivityHelper.isActivityRunning((context as Activity?))) {
                    FriendHomeUI.startActivity(
                        context,
                        message.getUserId(),
                        0,
                        4,
                        context.javaClass.simpleName
                    )
                }
            }
        }
    }

    /**
     * Identical to onNameClicked, so the avatar and the name lead to the same page; keep the two
     * in step when changing either.
     */
    private fun onAvatarClicked(holder: YWChatAllRoomMsgViewHolder, message: Message, view: View?) {
        val context: Context? = holder.itemView.getContext()
        if (context != null) {
            if (context is Activity) {
                if (ActivityHelper.isActivityRunning((context as Activity?))) {
                    FriendHomeUI.startActivity(
                        context,
                        message.getUserId(),
                        0,
                        4,
                        context.javaClass.simpleName
                    )
                }
            }
        }
    }
}
