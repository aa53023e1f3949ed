/*
 * Shows a received ornament gift with a preview image and view and use buttons. onInitView fills
 * the base class's date, avatar and honor views along with its own. Each bind chooses an image
 * loader by ornamentType and rewires both buttons to send MessageProxy messages carrying the
 * ornament's ID and type. The getters expose the background, text, dividers and view button so
 * code outside can restyle them.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import app.gift.ImageLoader2
import api.web.RoomEffectWebApi
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.model.OrnamentGiftMessageData

class YWChatRecvOrnamentHolder(parent: ViewGroup) :
        BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_recv_ornament, parent, false)) {
    private var messageTextView: TextView? = null
    private var backgroundView: View? = null
    private var dividerView: View? = null
    private var verticalDividerView: View? = null
    private var ornamentImageView: WebImageProxyView? = null
    private var superAccountIcon: ImageView? = null
    private var viewButton: TextView? = null
    private var useButton: TextView? = null
    private val parentGroup: ViewGroup = parent


    override fun onInitView() {
        dateView = itemView.findViewById(R.id.left_text_date)
        avatarView = itemView.findViewById(R.id.left_icon_avatar)
        superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        useButton = itemView.findViewById(R.id.tv_use)
        viewButton = itemView.findViewById(R.id.tv_view)
        ornamentImageView = itemView.findViewById(R.id.iv_ornament)
        messageTextView = itemView.findViewById(R.id.message_layout_text)
        backgroundView = itemView.findViewById(R.id.bgView)
        dividerView = itemView.findViewById(R.id.orientation_divide_line)
        verticalDividerView = itemView.findViewById(R.id.vertical_divider_line)
    }

    /**
     * The parameter shadows the holder's message property, so message here is the one being bound;
     * a message without OrnamentGiftMessageData leaves the views as they were.
     */
    override fun onBindContent(message: Message) {
        val data = message.getData(OrnamentGiftMessageData::class.java) ?: return

        // Types 10000, 5 and 7 go to the effect, frame and preview loaders; these skip loading
        // when the image view is null, while the default branch passes the nullable view straight
        // through.
        when(data.ornamentType) {
            10000 -> {
                ornamentImageView?.apply {
                    ImageLoader2.instance.effectLoader.loadEffect(data.ornamentId, this)
                }
            }
            5 -> ornamentImageView?.apply {
                ImageLoader2.instance.frameLoader.loadFrame(data.ornamentId, this)
            }
            7 -> ornamentImageView?.apply {
                ImageLoader2.instance.previewLoader.loadPreview(data.ornamentId, RoomEffectWebApi.LoadType.Preview, this)
            }
            else -> ImageLoader2.instance.defaultLoader.loadDefault(data.ornamentId, ornamentImageView)
        }

        // Listeners are replaced on every bind so each captures this bind's ornament ID and type;
        // view and use differ only in the message ID sent.
        viewButton?.setOnClickListener {
            MessageProxy.sendMessage(40300014, data.ornamentId, data.ornamentType)
        }
        useButton?.setOnClickListener {
            MessageProxy.sendMessage(40300013, data.ornamentId, data.ornamentType)
        }

        // Only type 9 sets the text here; other types leave whatever text the view already holds.
        if (data.ornamentType == 9) {
            messageTextView?.text = AppContext.getString(R.string.vst_string_share_profil_show_msg)
        }
    }

    fun getBackgroundView() = backgroundView
    fun getMessageTextView() = messageTextView
    fun getDividerView() = dividerView
    fun getVerticalDividerView() = verticalDividerView
    fun getViewButton() = viewButton
}
