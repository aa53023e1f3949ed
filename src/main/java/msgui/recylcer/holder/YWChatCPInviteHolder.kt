/*
 * Renders a left-side couple invitation message in chat and lets the receiver accept or refuse it.
 * getPlaceholderView inflates the content layout, caches the child views, and saves the refuse
 * button's original background and text colors. onBindContent works only through those cached
 * fields, so it has effect only after getPlaceholderView has succeeded. Binding reads the
 * message's TipsData and decodes two nested JSON strings of extra info. It then picks a picture
 * card when an image file name is present, or a plain card otherwise. In both cards the agree flag
 * decides whether the buttons show a final status or send the decision through CoupleApi with the
 * message's userId.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.apiurl.GsonUtils
import app.chat.util.TipsMessageFactory
import app.request.CoupleApi
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import preview.ChatPreviewUtil
import message.model.CpExInfoData
import message.model.CpMessageExInfoData
import message.model.Message
import message.model.PictureAttachmentData
import message.model.TextData
import message.model.TipsData

/**
 * desc  : cp邀请holder
 */
class YWChatCPInviteHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent){

    private var messageText: TextView? = null
    private var viewText: TextView? = null
    private var useText: TextView? = null
    private var refuseText: TextView? = null
    private var agreeText: TextView? = null
    private var bgView2: View? = null
    private var lineView: View? = null
    private var bgView: View? = null
    private var imageView: WebImageProxyView? = null
    private var divideLine: View? = null
    /**
     * The refuse button's look straight from the layout, kept so a pending invitation can restore
     * it after a settled one replaced it with cp_invite_bg_state and the content color.
     */
    private var refuseBg: Drawable? = null
    private var refuseColors: ColorStateList? = null

    /**
     * Returns null when there is no context or contentRoot, leaving every cached field null, so
     * later binding changes nothing visible. bgView, bgView2, imageView and divideLine are looked
     * up through itemView rather than the inflated view, so they are searched across the whole
     * item.
     */
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        // Because a root is passed, the layout is attached to contentRoot and the returned view is
        // contentRoot itself, so the lookups below search the whole content area.
        val view = View.inflate(itemView.context, R.layout.item_message_cp_invite_new, contentRoot)
        messageText = view.findViewById(R.id.message_layout_text)
        viewText = view.findViewById(R.id.tv_view)
        useText = view.findViewById(R.id.tv_use)
        lineView = view.findViewById(R.id.view_line)
        bgView = itemView.findViewById(R.id.bg_view)
        refuseText = view.findViewById(R.id.tv_refuse)
        // Captured before any binding can overwrite the background or color.
        refuseBg = refuseText?.background
        refuseColors = refuseText?.textColors
        agreeText = view.findViewById(R.id.tv_agree)
        bgView2 = itemView.findViewById(R.id.bg_view2)
        imageView = itemView.findViewById(R.id.image_view)
        lineView = view.findViewById(R.id.view_line)
        divideLine = itemView.findViewById<View>(R.id.orientation_divide_line)
        contentRoot?.setInterceptTouchEvent(false)
        return view
    }

    override fun onBindContent(data: Message) {
        // Set before the TipsData check, so the description shows even when the rest of binding is
        // skipped.
        messageText?.text = AppContext.getString2(R.string.vst_string_cp_invite_des)
        val tipData = data.getData(TipsData::class.java)
        if (tipData == null) {
            return
        }
        // Empty exInfo yields null, and malformed JSON is caught, logged and also yields null, so
        // binding continues with every later access null-safe.
        val cpMessageExInfo = try {
            val cpMessageExInfoData =  if (TextUtils.isEmpty(tipData.exInfo)) {
                null//空
            } else {
                GsonUtils.getGson().fromJson(tipData.exInfo, CpMessageExInfoData::class.java)
            }
            cpMessageExInfoData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The decoded outer object carries its own exInfo string, which is decoded again. If the
        // outer decode failed, cpMessageExInfo?.exInfo is null, isEmpty treats it as empty, and
        // the result is null.
        val exInfoObject = try {
            val cpExInfoData = if (TextUtils.isEmpty(cpMessageExInfo?.exInfo)) {
                null//空
            } else {
                GsonUtils.getGson().fromJson(cpMessageExInfo?.exInfo, CpExInfoData::class.java)
            }
            cpExInfoData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only a non-empty file name selects the picture card (bgView2). An empty name, or a
        // failure in either decode, falls to the plain card (bgView).
        if (!TextUtils.isEmpty(exInfoObject?.fn)) {
            val pictureAttachmentData = PictureAttachmentData(2)
            pictureAttachmentData.fileName = exInfoObject?.fn
            pictureAttachmentData.webPath = exInfoObject?.p//本地用WebPath，而不用localPath
            ImageLoader2.pictureLoader().displayPicture(pictureAttachmentData, imageView, ImageLoader2.pictureLoader().getDefaultDisplayOptions())
            // The picture and caption are stored on the Message itself, alongside its TipsData.
            data.addData(pictureAttachmentData)

            val textData = TextData()
            // st of 0 shows the outer object's content as the caption; any other value, including
            // null, gives an empty caption.
            if (exInfoObject?.st ==0) {
                textData.text = cpMessageExInfo?.content
            }else{
                textData.text = ""
            }
            data.addData(textData)

            // Tapping opens the picture preview; a long press passes the message and its position
            // to actionListener.onMessageSent and consumes the event.
            imageView?.tag = data
            imageView?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    ChatPreviewUtil.previewPictureAttachment(v.context, pictureAttachmentData, v)
                }
            })

            imageView?.setOnLongClickListener {
                actionListener?.onMessageSent(data, itemPosition)
                true
            }
            bgView?.visibility = View.GONE
            bgView2?.visibility = View.VISIBLE
            val agreeFlag = tipData.getmAgreeFlag()

            // Both settled states hide the agree button and turn the refuse button into a
            // non-clickable status label.
            when (agreeFlag) {
                TipsMessageFactory.FLAG_DISAGREE -> {
                    //拒绝邀请
                    agreeText?.visibility = View.GONE
                    refuseText?.text = AppContext.getString2(R.string.vst_string_invitation_refused)
                    refuseText?.isClickable = false
                    // This replaces the background drawable, which is why refuseBg was saved for
                    // the pending case.
                    refuseText?.setBackgroundResource(R.drawable.cp_invite_bg_state)
                    refuseText?.setTextColor(AppContext.getColorOfTop(R.color.vst_content))
                }
                TipsMessageFactory.FLAG_AGREE -> {
                    //同意邀请
                    agreeText?.visibility = View.GONE
                    refuseText?.text = AppContext.getString2(R.string.vst_string_invitation_agreed)
                    refuseText?.isClickable = false
                    refuseText?.setBackgroundResource(R.drawable.cp_invite_bg_state)
                    refuseText?.setTextColor(AppContext.getColorOfTop(R.color.vst_content))
                }
                else -> {

                    // A recycled holder may still show a settled status, so the saved background
                    // and text colors are restored here. refuseColors is null only if refuseText
                    // was missing.
                    agreeText?.visibility = View.VISIBLE
                    refuseText?.background = refuseBg
                    refuseColors?.let { refuseText?.setTextColor(it) }
                    refuseText?.text = AppContext.getString2(R.string.vst_string_family_apply_invite_refuse_ta)
                    agreeText?.text = AppContext.getString2(R.string.vst_string_invitation_agree_ta)
                    agreeText?.isClickable = true
                    refuseText?.isClickable = true

                    // Agree sends 1 and refuse sends 0 to dealCoupleApply. The listeners are
                    // reattached on each bind, so they read the userId of the currently bound
                    // message.
                    agreeText?.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            val userId = data.userId
                            CoupleApi.dealCoupleApply(userId, 1)
                        }
                    })
                    refuseText?.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            val userId = data.userId
                            CoupleApi.dealCoupleApply(userId, 0)
                        }
                    })
                }
            }
        } else {
            // In the plain card, viewText plays the refuse role and useText the agree role, with
            // lineView as the separator between them.
            bgView?.visibility = View.VISIBLE
            bgView2?.visibility = View.GONE
            val agreeFlag = tipData.getmAgreeFlag()
            when (agreeFlag) {
                // Settled states hide the agree button and separator and leave viewText as a
                // non-clickable status label.
                TipsMessageFactory.FLAG_DISAGREE -> {
                    //拒绝邀请情况
                    useText?.visibility = View.GONE
                    lineView?.visibility = View.GONE
                    viewText?.text = AppContext.getString2(R.string.vst_string_invitation_refused)
                    viewText?.isClickable = false
                }
                TipsMessageFactory.FLAG_AGREE -> {
                    //同意邀请情况
                    useText?.visibility = View.GONE
                    lineView?.visibility = View.GONE
                    viewText?.text = AppContext.getString2(R.string.vst_string_invitation_agreed)
                    viewText?.isClickable = false
                }
                else -> {
                    // Pending state re-shows what a settled bind on this recycled holder may have
                    // hidden.
                    useText?.visibility = View.VISIBLE
                    lineView?.visibility = View.VISIBLE
                    viewText?.text = AppContext.getString2(R.string.vst_string_family_apply_invite_refuse)
                    useText?.text = AppContext.getString2(R.string.vst_string_invitation_agree)

                    if (useText != null) {
                        useText?.setClickable(true)
                    }
                    if (viewText != null) {
                        viewText?.setClickable(true)
                    }
                    //"同意"或 "拒绝"，
                    useText?.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            val userId = data.userId
                            CoupleApi.dealCoupleApply(userId, 1)
                        }
                    })
                    // The same 1/0 decision codes as the picture card, bound to this card's
                    // buttons.
                    viewText?.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            val userId = data.userId
                            CoupleApi.dealCoupleApply(userId, 0)
                        }
                    })
                }
            }
        }
    }

    /**
     * These accessors return the cached views, which stay null until getPlaceholderView succeeds.
     */
    fun getBgView(): View? {
        return bgView
      }
    fun getLineView(): View? {
        return lineView
      }
      fun getMessageText(): TextView? {
        return messageText
      }
      fun getDivideLine(): View? {
        return divideLine
      }
      fun getViewText(): TextView? {
        return viewText
      }
}
