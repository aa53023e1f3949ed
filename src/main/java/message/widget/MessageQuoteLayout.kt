/*
 * Renders a compact preview of a quoted chat message: a sender-name prefix followed by text, a
 * voice label, an image or video thumbnail, or a revoked/deleted notice. Callers invoke bindQuote
 * with the quote data; it builds the "name: " prefix, then uses quoteType to choose which of the
 * five child views are visible and what they show. Image-like quotes are handed to
 * setViewImageShow, which uses the nested expand type to decode a JSON attachment with Gson and
 * pass it to the matching image or sticker loader. The view can be reused for another quote, so
 * every bind must set each child's visibility again.
 */
package message.widget

import app.gift.ImageLoader2
import app.analytics.UserCardManager
import app.apiurl.GsonUtils
import app.context.AppContext
import app.randommatch.text.RandomMatchTextState
import chat.message2.QuoteMessageData
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewMessageQuoteLayoutBinding
import message.model.EmojiData
import message.model.ExpressionData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.VideoAttachmentData
import message.quote.QuoteExpandData
import ornament.model.StickerDetailsBean
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class MessageQuoteLayout : FrameLayout {

    /**
     * The binding is inflated from the view's own context without a parent, so nothing is attached
     * until a constructor calls addView.
     */
    private val binding: ViewMessageQuoteLayoutBinding =
        ViewMessageQuoteLayoutBinding.inflate(context.layoutInflater)

    /**
     * Each constructor must add the binding root itself; a new constructor that skips addView
     * would produce an empty view.
     */
    constructor(context: Context) : super(context) {
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Every listed quoteType sets the visibility of the views it uses, but an unlisted type falls
     * into the empty else branch, so whatever the previous bind displayed stays on screen.
     */
    fun bindQuote(messageQuoteData: QuoteMessageData, dataMsg: Message) {
        val stringBuilder = StringBuilder()
        // Inside the random-match chat screen, only the current user's own name is shown. Any
        // other sender is replaced by a generic string resource, so a peer's identity is not
        // revealed in quotes.
        if (RandomMatchTextState.instance.isInChatActivity) {
            if (messageQuoteData.userId == MasterManager.getMasterId()) {
                stringBuilder.append(
                    UserCardManager.ellipsize(
                        UserCardManager.getUserName4(messageQuoteData.userId)
                    )
                )
            } else {
                stringBuilder.append(AppContext.getString(R.string.vst_string_random_match_user_name))
            };
        } else {
            stringBuilder.append(
                UserCardManager.ellipsize(
                    UserCardManager.getUserName4(
                        messageQuoteData.userId
                    )
                )
            )
        }
        // The prefix now reads "<name>: ". Depending on the branch, it is shown alone, followed by
        // content, or dropped.
        stringBuilder.append(": ")
        when (messageQuoteData.quoteType) {
            // text
            1 -> {
                binding.tvContent.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvVoice.visibility = View.GONE
                binding.tvRevoke.visibility = View.GONE

                // append mutates stringBuilder and returns it, so emoji parsing covers the name
                // prefix and the quoted text as one string. For example, "<name>: hi" is parsed as
                // a whole.
                val content: CharSequence? = ParseIOSEmoji.getContainFaceString(
                        context,
                        stringBuilder.append(messageQuoteData.quoteContent),
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                binding.tvContent.text = content
            }
            // image-like content, shown as a thumbnail
            2,
            3,
            4 -> {
                // The helper only changes ivImage and ivPlay when expandData is non-null, so
                // tvContent here carries just the name prefix next to the thumbnail.
                setViewImageShow(messageQuoteData)
                binding.tvContent.text = stringBuilder
            }
            // voice
            5 -> {
                binding.tvContent.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvVoice.visibility = View.VISIBLE
                binding.tvRevoke.visibility = View.GONE

                // For voice quotes, quoteContent goes into the separate tvVoice label, while
                // tvContent shows only the name prefix.
                binding.tvVoice.text = messageQuoteData.quoteContent

                binding.tvContent.text = stringBuilder
            }
            6 -> {
                binding.tvContent.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvVoice.visibility = View.GONE
                binding.tvRevoke.visibility = View.GONE
                // This branch shows quoteContent directly, so the name prefix built above is not
                // displayed.
                binding.tvContent.text = messageQuoteData.quoteContent
            }
            // revoked
            -1 -> {
                // Revoked and deleted quotes hide the name and content and show only tvRevoke.
                // They differ only in the tip string set below.
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvVoice.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.tvRevoke.visibility = View.VISIBLE
                binding.tvRevoke.setText(R.string.yw_string_chat_message_cite_revoke_tip)
            }
            // deleted
            -2 -> {
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvVoice.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
                binding.tvRevoke.visibility = View.VISIBLE
                binding.tvRevoke.setText(R.string.yw_string_chat_message_cite_delete_tip)
            }
            else -> {}
        }
    }

    private fun setViewImageShow(quoteData: QuoteMessageData) {
        // If expandData is null, only the three text views are updated, and ivImage and ivPlay
        // keep their previous visibility.
        val data: QuoteExpandData? = quoteData.expandData
        binding.tvContent.visibility = View.VISIBLE
        binding.tvVoice.visibility = View.GONE
        binding.tvRevoke.visibility = View.GONE
        if (data != null) {
            val type = data.quoteExpandType
            // Visibility is decided first and content loaded second. This is why expand type 3
            // ends up with a visible but empty image view.
            when (type) {
                1, 2, 3, 4 -> {
                    binding.ivImage.visibility = View.VISIBLE
                    binding.ivPlay.visibility = View.GONE
                }
                // video: thumbnail with play icon
                5 -> {
                    binding.ivImage.visibility = View.VISIBLE
                    binding.ivPlay.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivImage.visibility = View.GONE
                    binding.ivPlay.visibility = View.GONE
                }
            }
            when (type) {
                1 -> {
                    // The same JSON string is deserialized by Gson and then passed to parseData. A
                    // null result returns before any image is requested.
                    val expandJsonStr: String = data.expandJsonStr
                    val pictureAttachmentData =
                        GsonUtils.instance.gson.fromJson(
                            expandJsonStr,
                            PictureAttachmentData::class.java
                        ) as PictureAttachmentData?
                    if (null == pictureAttachmentData) {
                        return
                    }
                    pictureAttachmentData.parseData(expandJsonStr)
                    ImageLoader2.pictureLoader().loadPicture(
                        pictureAttachmentData,
                        binding.ivImage,
                        ImageLoader2.pictureLoader().defaultOptions()
                    )
                }
                2 -> {
                    val expandJsonStr: String = data.expandJsonStr
                    val expressionData =
                        GsonUtils.instance.gson.fromJson(
                            expandJsonStr,
                            ExpressionData::class.java
                        ) as ExpressionData?
                    if (null == expressionData) {
                        return
                    }
                    expressionData.parseData(expandJsonStr)
                    ImageLoader2.pictureLoader().loadExpression(
                        expressionData,
                        binding.ivImage,
                        ImageLoader2.pictureLoader().defaultOptions()
                    )
                }
                4 -> {
                    val expandJsonStr: String = data.expandJsonStr
                    val emojiData =
                        GsonUtils.instance.gson.fromJson(expandJsonStr, EmojiData::class.java) as EmojiData?
                    if (null == emojiData) {
                        return
                    }
                    emojiData.parseData(expandJsonStr)
                    // The emoji's package id, sticker id and type are copied into a
                    // StickerDetailsBean, because the sticker loader takes that type rather than
                    // EmojiData.
                    val emojiBean = StickerDetailsBean()
                    emojiBean.setPkgId(emojiData.emojiPkgId)
                    emojiBean.setStickerId(emojiData.emojiId)
                    emojiBean.stickerType = emojiData.emojiType
                    ImageLoader2.instance.stickerLoader()
                        .displayEmoji(emojiBean, binding.ivImage)
                }
                3 -> {
                    // Type 3 clears any drawable left from an earlier bind instead of loading one.
                    binding.ivImage.setImageDrawable(null)
                }
                5 -> {
                    val expandJsonStr: String = data.expandJsonStr
                    val videoData =
                        GsonUtils.instance.gson.fromJson(expandJsonStr, VideoAttachmentData::class.java) as VideoAttachmentData?
                    if (null == videoData) {
                        return
                    }
                    videoData.parseData(expandJsonStr)
                    // The video's local path, web path and file name are copied into a
                    // PictureAttachmentData, so the picture loader can load the thumbnail shown
                    // under the play icon.
                    val pictureAttachmentData = PictureAttachmentData()
                    pictureAttachmentData.localPath = videoData.localPath
                    pictureAttachmentData.webPath = videoData.webPath
                    pictureAttachmentData.fileName = videoData.fileName
                    ImageLoader2.pictureLoader().loadPicture(
                        pictureAttachmentData,
                        binding.ivImage,
                        ImageLoader2.pictureLoader().defaultOptions()
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The listener is set on the binding root, so a tap anywhere in the quote triggers it. Passing
     * null clears it.
     */
    fun setContentClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
