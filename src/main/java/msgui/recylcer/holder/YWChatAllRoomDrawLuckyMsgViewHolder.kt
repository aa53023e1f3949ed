/*
 * Shows a chat room message with the sender's name, avatar and text, underlining in color the
 * first place the name appears in the text. The constructor inflates the layout, onInitView keeps
 * its views, and onBindContent fills them and attaches click listeners. A tap on the name or on
 * the avatar goes to onNameClicked or onAvatarClicked. These open the sender's friend home page
 * only from a running Activity.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import chatroom.elbelia.widget.AccompanyMessageView
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import image.view.WebImageProxyView
import message.model.Message
import message.model.TextData

class YWChatAllRoomDrawLuckyMsgViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_chat_room_all_room_draw_lucky_msg,
                parent,
                false
            )
    ) {
    private var avatarImage: WebImageProxyView? = null
    private var nameText: TextView? = null
    private var contentView: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById<TextView?>(R.id.tvDatetime)
        avatarImage = itemView.findViewById<WebImageProxyView?>(R.id.imgAvatar)
        nameText = itemView.findViewById<TextView?>(R.id.tvUserName)
        contentView = itemView.findViewById<TextView?>(R.id.tvContent)
    }

    override fun onBindContent(message: Message) {
        if (nameText != null) {
            // Listeners are created on each bind so they capture the message now shown; a recycled
            // holder would otherwise open the previous sender.
            nameText!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onNameClicked(this@YWChatAllRoomDrawLuckyMsgViewHolder, message, view)
                }
            })
        }

        if (nameText != null) {
            nameText!!.setText(message.getUserName())
        }

        if (avatarImage != null) {
            ImageLoader2.getAvatarLoader().displayAvatarForUser(message.getUserId(), avatarImage!!)
        }

        if (avatarImage != null) {
            avatarImage!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onAvatarClicked(this@YWChatAllRoomDrawLuckyMsgViewHolder, message, view)
                }
            })
        }
        val textData = message.getData<TextData>(TextData::class.java)
        if (textData != null) {
            // Only the first match is colored. Example: the text "abc drew a prize" with user name
            // "abc" gives index 0 and a span over 0..3. A name absent from the text gives -1 and
            // no span. An empty name matches at 0 and makes a zero-length span that colors
            // nothing.
            var spannable: SpannableStringBuilder = SpannableStringBuilder(textData.getText())
            var index =
                textData.getText().indexOf(message.getUserName())
            if (index != -1) {
                spannable.setSpan(
                    AccompanyMessageView.ColorUnderlineSpan(Color.parseColor("#fad857")),
                    index,
                    index + message.getUserName().length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
            // The spannable carrying the underline is what ParseIOSEmoji converts, using big
            // emoji.
            if (contentView != null) {
                contentView!!.setText(
                    ParseIOSEmoji.getContainFaceString(
                        AppContext.getApplication(),
                        spannable,
                        ParseIOSEmoji.EmojiType.BIG
                    )
                )
            }
        } else {
            // Without TextData the body is cleared, so a recycled view shows no old text.
            if (contentView != null) {
                contentView!!.setText("")
            }
        }
    }

    private fun onNameClicked(
        holder: YWChatAllRoomDrawLuckyMsgViewHolder,
        data: Message,
        view: View?
    ) {
        // The page opens only when the context is an Activity that ActivityHelper reports as
        // running; otherwise the tap does nothing. FriendHomeUI.startActivity gets the user id,
        // the fixed 0 and 4, and the activity's simple class name.
        val context: Context? = holder.itemView.getContext()
        if ((context != null) && (context is Activity)) {
            if (ActivityHelper.isActivityRunning(context)) {
                FriendHomeUI.startActivity(
                    (context as Activity),
                    data.getUserId(),
                    0,
                    4,
                    context.javaClass.simpleName
                )
            }
        }
    }

    private fun onAvatarClicked(
        holder: YWChatAllRoomDrawLuckyMsgViewHolder,
        data: Message,
        view: View?
    ) {
        // Same behavior as onNameClicked, so taps on the avatar and on the name open the same
        // page.
        val context: Context? = holder.itemView.getContext()
        if ((context != null) && (context is Activity)) {
            if (ActivityHelper.isActivityRunning(context)) {
                FriendHomeUI.startActivity(
                    (context as Activity),
                    data.getUserId(),
                    0,
                    4,
                    context.javaClass.simpleName
                )
            }
        }
    }
}
