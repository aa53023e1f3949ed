/*
 * Shows a full-screen, transparent, non-cancelable dialog that plays one transfer animation for
 * two users, userIdA and userIdB, taken from a DeliveryUserModel argument. After the view is
 * created, onBindData looks up each user's card. It stores the name and then a rounded avatar
 * bitmap into four state flows, and combines them into one LiveData. When the observer sees all
 * four values non-null, onShowAnim fills an SVGA dynamic entity and a VapAnimationParam with
 * avatars, names, IDs, date and caption. showAnim then plays either a VAP video or an SVGA file.
 * The dialog dismisses itself when the animation ends or errors, when a card lookup returns null,
 * or when avatar rounding fails.
 */
package chatroom.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.asLiveData
import api.web.AvatarApi
import chatroom.core.model.DeliveryUserModel
import chatroom.core.model.VapAnimationParam
import cn.velmeria.common.dimensF
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogDeliveryAnimBinding
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimConfig
import com.torvedor.smallest_width.R.dimen
import common.svga.SvgaManager
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import flicker.AnimationIds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Date
import app.context.AppContext
import app.chatroom.room.RoomHelper
import lordatro.VapAnimHelper
import animation.Mp4AnimListenerAdapter
import app.gift.WebImageManager

/**
 * 传递动画
 */
class DeliveryAnimDialog : YWDialogFragment(), SVGACallback, SVGAParser.ParseCompletion {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: DialogDeliveryAnimBinding? = null
    private val binding get() = _binding!!

    /**
     * 携带过来的数据
     */
    private var deliveryUserModel: DeliveryUserModel? = null

    /**
     * All four flows start at null. The lu flows are filled from userIdA's card and the ru flows
     * from userIdB's card, each set once per onBindData call.
     */
    private val luBitmapFlow = MutableStateFlow<Bitmap?>(null)
    private val ruBitmapFlow = MutableStateFlow<Bitmap?>(null)
    private val luNameFlow = MutableStateFlow<String?>(null)
    private val ruNameFlow = MutableStateFlow<String?>(null)
    /**
     * Each StateFlow already holds a value, so combine emits at once with all nulls and then again
     * on every assignment. The four values are packed as ((bitmapA, nameA), (bitmapB, nameB)).
     */
    private val dataLiveData = combine(luBitmapFlow, ruBitmapFlow, luNameFlow, ruNameFlow) { lub, rub, lun, run ->
        (lub to lun) to (rub to run)
    }.asLiveData()

    companion object {
        // The model goes into the arguments under "key_data", which onCreate reads back. Keeping
        // it in arguments lets it survive fragment recreation.
        fun newInstance(data: DeliveryUserModel): DeliveryAnimDialog {
            val dialog = DeliveryAnimDialog()
            val bundle = Bundle().apply {
                putParcelable("key_data", data)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // If the argument is missing, the model stays null, and onBindData and onShowAnim return
        // early without doing anything.
        this.deliveryUserModel = arguments?.getParcelable("key_data")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binding = DialogDeliveryAnimBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    /**
     * SVGA playback errors close the dialog. dismissAllowingStateLoss avoids the exception a plain
     * dismiss throws after state has been saved.
     */
    override fun onError() {
        dismissAllowingStateLoss()
    }

    override fun onFinished() {
        dismissAllowingStateLoss()
    }

    override fun onRepeat() {
    }

    /**
     * Runs on every start, so back presses and outside taps can never close the dialog while the
     * animation runs. The window is available by this point, so the size settings can take effect.
     */
    override fun onStart() {
        super.onStart()
        this.dialog?.setCancelable(false)
        initWindow()
    }

    /**
     * The order matters: onInitView sets the loop count and callback before anything loads, and
     * the observer is attached before the lookups begin.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
        observeData()
        onBindData()
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
    }

    /**
     * 初始化窗口
     */
    private fun initWindow() {
        // The attributes are modified and then assigned back so the window picks up the
        // full-screen size.
        val attributes = dialog?.window?.attributes
        attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
        // No dimming behind the dialog, so the room stays visible around the animation.
        dialog?.window?.setDimAmount(0f)
        // 弹窗背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    /**
     * 观察数据变化
     */
    private fun observeData() {
        // The observer fires on every combined emission. Emissions while any name or bitmap is
        // still null are ignored, so playback starts only once all four are present.
        dataLiveData.observe(this) {
            val lub = it.first.first
            val lun = it.first.second
            val rub = it.second.first
            val run = it.second.second
            if (lub != null && lun != null && rub != null && run != null) {
                onShowAnim(lub, rub, lun, run)
            }
        }
    }

    /**
     * 绑定数据
     */
    private fun onBindData() {
        // Clears any SVGA content before the two lookups start. Both lookups run independently,
        // and whichever returns a null card first closes the dialog. isAdded guards against
        // dismissing a fragment that is already detached.
        val deliveryUserModel = this.deliveryUserModel ?: return
        binding.svgaAnimView.stopAnimation(true)
        getNickName(deliveryUserModel.userIdA) {
            it?.let { card ->
                // 缓存昵称
                luNameFlow.value = card.userName
                // 转头像
                getAvatarBitmap(deliveryUserModel.userIdA, card) { bp ->
                    luBitmapFlow.value = bp
                }
            } ?: run { if (isAdded) dismissAllowingStateLoss() }
        }
        getNickName(deliveryUserModel.userIdB) {
            it?.let { card ->
                // 缓存昵称
                ruNameFlow.value = card.userName
                // 转头像
                getAvatarBitmap(deliveryUserModel.userIdB, card) { bp ->
                    ruBitmapFlow.value = bp
                }
            } ?: run { if (isAdded) dismissAllowingStateLoss() }
        }
    }

    /**
     * 初始化View
     */
    private fun onInitView() {
        binding.svgaAnimView.run {
            // 设置循环次数
            loops = 1
            // 设置播放回调
            callback = this@DeliveryAnimDialog
        }
    }

    /**
     * 显示传递动画
     * @param lub 左侧头像
     * @param rub 右侧头像
     * @param lun 左侧昵称
     * @param run 右侧昵称
     */
    private fun onShowAnim(lub: Bitmap, rub: Bitmap, lun: String, run: String) {
        // IDs are shown with a prefix, so userIdA 1234 becomes "ID:1234". transferDT is multiplied
        // by 1000 because Date expects milliseconds.
        val deliveryUserModel = this.deliveryUserModel ?: return
        val luUid = "ID:" + deliveryUserModel.userIdA
        val ruUid = "ID:" + deliveryUserModel.userIdB
        val uDT = DateUtil.formatDateStrEnglish(Date(deliveryUserModel.transferDT * 1000), AppContext.getString(R.string.common_date_format_year_month_day_in))
        val bottomText = AppContext.getString(R.string.vst_string_room_hold_hands_success)

        // Each key string must match an image key inside the SVGA asset; a key with no match has
        // nothing to replace.
        val parser = SVGADynamicEntity()
        parser.setDynamicImage(lub, "img_deliveryLeftUserAvatarKey")
        setUserName(parser, "img_deliveryLeftUserNameKey", lun)
        setUserID(parser, "img_deliveryLeftUserIDKey", luUid)

        parser.setDynamicImage(rub, "img_deliveryRightUserAvatarKey")
        setUserName(parser, "img_deliveryRightUserNameKey", run)
        setUserID(parser, "img_deliveryRightUserIDKey", ruUid)

        // The date and the caption share one text style and differ only in their size resources.
        setOtherText(parser, "img_deliveryBottomDateKey", uDT!!, dimensF(dimen.u0))
        setOtherText(parser, "img_deliveryBottomTextKey", bottomText!!, dimensF(dimen.p0))

        // Carries the same content for the VAP path. Names are truncated to 4 here because the
        // SVGA path truncates only inside setUserName.
        val param = VapAnimationParam(
            lub, RoomHelper.truncateText(lun, 4), luUid,
            rub, RoomHelper.truncateText(run, 4), ruUid,
            uDT, bottomText
        )

        showAnim(parser, param)
    }

    /**
     * 设置其他文字
     * @param parser SVGA 动态数据
     * @param imageKey 动画中的key
     * @param type 显示的文字
     * @param textSizeResId 字体大小
     */
    private fun setOtherText(parser: SVGADynamicEntity, imageKey: String, type: String, textSizeResId: Float) {
        // The span and the paint carry the same colour. textSizeResId already holds a resolved
        // pixel size from dimensF and is used as is. The layout is centred with spacing multiplier
        // 1, extra spacing 0 and no font padding.
        val textColor = Color.parseColor("#FFFFFF")
        val result = SpannableStringBuilder(type)
        result.setSpan(ForegroundColorSpan(textColor), 0, type.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val textPaint = TextPaint().apply {
            color = textColor
            textSize = textSizeResId
        }
        @Suppress("DEPRECATION")
        val staticLayout = StaticLayout(result, 0, result.length, textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        parser.setDynamicText(staticLayout, imageKey)
    }

    /**
     * 设置用户ID彩色字体效果
     */
    private fun setUserID(parser: SVGADynamicEntity, imageKey: String, userID: String) {
        // Built the same way as setOtherText, but with a fixed colour and the dimen.b size.
        val textColor = Color.parseColor("#ff6a081e")
        val result = SpannableStringBuilder(userID)
        result.setSpan(ForegroundColorSpan(textColor), 0, userID.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val textPaint = TextPaint().apply {
            color = textColor
            textSize = dimensF(dimen.b)
        }
        @Suppress("DEPRECATION")
        val staticLayout = StaticLayout(result, 0, result.length, textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        parser.setDynamicText(staticLayout, imageKey)
    }

    /**
     * 设置用户昵称彩色字体效果
     */
    private fun setUserName(parser: SVGADynamicEntity, imageKey: String, userName: String) {
        val textColor = Color.parseColor("#6a081e")
        // Truncating happens before the span is set, so the span range uses the truncated length
        // rather than the original name's length.
        val userNames = RoomHelper.truncateText(userName, 4)
        val result = SpannableStringBuilder(userNames)
        result.setSpan(ForegroundColorSpan(textColor), 0, userNames.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val textPaint = TextPaint().apply {
            color = textColor
            textSize = dimensF(dimen.v0)
        }
        @Suppress("DEPRECATION")
        val staticLayout = StaticLayout(
            result, 0, result.length, textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
        )
        parser.setDynamicText(staticLayout, imageKey)
    }

    /**
     * 显示动画
     * @param parser SVGA 动态数据
     */
    private fun showAnim(parser: SVGADynamicEntity, param: VapAnimationParam) {
        // A missing model falls back to animationID 0. kind selects the player: 1 means a VAP
        // video, 0 means SVGA, and any other value closes the dialog. Within SVGA, variant 1 uses
        // loadAnimIntoView and every other variant uses loadImageFromUrl; both take this as the
        // parse-completion listener.
        val animationID = (this.deliveryUserModel?.animationID ?: 0)
        val kind = AnimationIds.kind(animationID)
        val variant = AnimationIds.variant(animationID)
        val animPath = AnimationIds.path(animationID, variant)

        when (kind) {
            1 -> {
                // VAP动画
                // onEnd covers both the finished and the failed video: the dialog closes either
                // way.
                VapAnimHelper.startAnimation(
                    lifecycle,
                    binding.vapAnimView,
                    animPath!!, param, object : Mp4AnimListenerAdapter() {
                        // For VAP, the dialog's SVGA callbacks play no part, so this listener is
                        // the only thing that closes the dialog.
                        override fun onEnd() {
                            dismissAllowingStateLoss()
                        }
                    })
            }

            0 -> when (variant) {
                1 -> {
                    SvgaManager.getInstance().loadAnimIntoView(binding.svgaAnimView, animPath, parser, this)
                }

                else -> {
                    SvgaManager.getInstance().loadImageFromUrl(binding.svgaAnimView, animPath, parser, this)
                }
            }

            else -> {
                // 未知类型，直接关闭
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 获取头像
     * @param uid 用户id
     * @param card 用户卡片对象
     * @param bitmap 头像回调
     */
    private fun getAvatarBitmap(uid: Int, card: UserCard, bitmap: (Bitmap) -> Unit) {
        // Starts on the main thread and waits on IO for the avatar. The "xxs" size is requested
        // from AvatarApi, and the image is fetched through the disk-cache prefetch. A null result
        // falls back to the default failed-avatar drawable, so the suspended block always resumes
        // with a bitmap.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val bp = async(Dispatchers.IO) {
                suspendCoroutine {
                    val url = AvatarApi.getUserAvatarUrlByCard(uid, card, "xxs")
                    val result = Uri.parse(url)
                    WebImageManager.prefetchImageToDiskCache(result, object : IWebImageDiskQueryListener<Bitmap> {
                        override fun onQueryResult(bp: Bitmap?) {
                            if (bp != null) {
                                it.resume(bp)
                            } else {
                                val d = AppContext.getDrawable(R.drawable.default_avatar_failed)
                                it.resume(d.toBitmap())
                            }
                        }
                    })
                }
            }.await()
            // If rounding yields null, the dialog closes.
            FrescoHelper.getRoundedCornerBitmap(bp)?.let { bp ->
                bitmap.invoke(bp)
            } ?: run { if (isAdded) dismissAllowingStateLoss() }
        }
    }

    /**
     * 获取用户昵称
     * @param uid 用户id
     * @param nick 用户卡片回调
     */
    private fun getNickName(uid: Int, nick: (UserCard?) -> Unit) {
        // The card lookup waits on IO, and nick is invoked back on the main thread. A null card
        // reaches nick unchanged, and onBindData closes the dialog in that case.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = async(Dispatchers.IO) {
                // The query callback resumes the async block with the card, which is then passed
                // to nick on the main thread.
                suspendCoroutine<UserCard?> {
                    UserDisplayUtils.queryUserCardByType(uid, object : UserInfoCallback {
                        override fun onQueryUserInfo(card: UserCard?, userHonor: UserHonor?) {
                            it.resume(card)
                        }
                    }, 0)
                }
            }.await()
            nick.invoke(result)
        }
    }
}
