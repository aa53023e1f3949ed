/*
 * Shows, on the sender's side of a chat, a message that carries an ornament gift as an ornament
 * icon and, for one ornament type, a fixed text. getPlaceholderView inflates the layout into
 * contentRoot and caches the icon, text and background views. onBindContent then reads the
 * ornament payload from the message and works only through those cached views, so it relies on
 * getPlaceholderView having filled them.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.gift.ImageLoader2
import api.web.RoomEffectWebApi
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import message.model.OrnamentGiftMessageData

/**
 * show the view which user send ornament
 */
class YWChatSendOrnamentHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {

  private var ornamentView: WebImageProxyView? = null
  var messageTextView: TextView? = null
    private set
  var backgroundView: View? = null
    private set

  /**
   * Returns null when there is no context or contentRoot, which leaves all three view fields null,
   * so later binding changes nothing on screen.
   */
  override fun getPlaceholderView(): View? = if (itemView.context == null || contentRoot == null) {
    null
  } else {
    View.inflate(itemView.context, R.layout.item_chat_send_ornament, contentRoot).apply {
      ornamentView = findViewById(R.id.iv_ornament)
      messageTextView = findViewById(R.id.message_layout_text)
      backgroundView = findViewById(R.id.bgView)
    }
  }

  override fun onBindContent(data: Message) {
    super.onBindContent(data)
    // A message without an OrnamentGiftMessageData payload gets only the base class binding.
    data.getData(OrnamentGiftMessageData::class.java)?.let { ornamentMessageData ->
      ornamentView?.let { view ->
        // each ornament type is loaded by its own loader
        when (ornamentMessageData.ornamentType) {
          5 -> ImageLoader2.voiceLoader().loadIcon(
              ornamentMessageData.ornamentId,
              view
          )
          // Type 7 is the only case that passes a load type, here the Preview value of
          // RoomEffectWebApi.LoadType.
          7 -> ImageLoader2.liveLoader().loadIcon(
              ornamentMessageData.ornamentId,
              RoomEffectWebApi.LoadType.Preview,
              view
          )
          10000 -> ImageLoader2.vipLoader().loadIcon(
              ornamentMessageData.ornamentId,
              view
          )
          else -> ImageLoader2.defaultLoader().loadIcon(
              ornamentMessageData.ornamentId,
              view
          )
        }

        // Type 9 has already been loaded by the default loader above and additionally gets a fixed
        // string as its text; no other type writes the text here.
        if (ornamentMessageData.ornamentType == 9) {
          messageTextView?.text = AppContext.getString(R.string.vst_string_share_profil_show_msg)
        }
      }
    }
  }

  /**
   * Registers no click handlers for this message type.
   */
  override fun bindContentClicks(data: Message) {
  }
}
