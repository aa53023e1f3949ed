/*
 * Plays a couple room seat's privilege animation and shows the partner's name and seat message on
 * top of it. showSeatMark finds the resource by token level and privilege ID, loads it with
 * autoplay, and attaches frame and stop callbacks through the shared controller listener. The
 * labels fill in at one frame, and when the animation stops the views clear and the caller's
 * callback runs. setTips keeps its own tips string.
 */
package chatroom.zalvonor.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.context.AppContext
import chatroom.zalvonor.model.CoupleRoomSeatBean
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutSeatMarkBinding
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import app.zalvonor.ZalvonorConfigManager
import app.zalvonor.ZalvonorResManager
import logging.Logger2
import app.gift.ImageLoader2
import app.gift.WebImageManager

/**
 * 这是为展示座位上的专属图标view
 */
class SeatMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and added in init, so its root gets MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    private val binding = LayoutSeatMarkBinding.inflate(context.layoutInflater)

    /**
     * Holds pixels: init replaces it with the styled value, or 10sp converted to pixels.
     */
    private var seatNameTextSize: Float = 10F // 座位昵称文字大小
    private var tips: String = ""

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        //自定义属性
        context.theme.obtainStyledAttributes(attrs, R.styleable.SeatMarkView, 0, 0).apply {
            try {
                //座位文字大小
                seatNameTextSize =
                    getDimension(R.styleable.SeatMarkView_seatNameTextSize, 10F * context.resources.displayMetrics.scaledDensity)
            } finally {
                recycle()
            }
        }

        // setTextSize(Float) takes sp, so the pixels are converted back; with scaledDensity 2 the
        // default 20px becomes 10sp.
        binding.tvSeatName.setTextSize(seatNameTextSize.toSp)
        binding.tvSeatDesc.setTextSize(seatNameTextSize.toSp)
    }

    /**
     * px转化为sp
     */
    private val Float.toSp: Float
        get() = this / context.resources.displayMetrics.scaledDensity

    /**
     * 重置
     */
    fun resetViews() {
        // The tips field is not cleared here.
        WebImageManager.getPresenter().reset(binding.ivSeatMark)
        binding.tvSeatDesc.setText("")
        binding.tvSeatName.setText("")
    }

    fun showSeatMark(
        coupleRoomSeatBean: CoupleRoomSeatBean,//情侣房座位元数据
        callback: () -> Unit,// 动画结束后回调
    ) {
        // Clears what a previous call left. If no config or file name is found, the method returns
        // with the views empty and the callback never runs.
        resetViews()
        //专属信物的麦位资源文件名
        val zalvonorConfig = ZalvonorConfigManager.findConfig(
            coupleRoomSeatBean.zalvonorLevel,  // 信物等级
            coupleRoomSeatBean.privilegeID // 专属ID
        )?.microphoneFilename ?: return

        val controllerListener = ControllerListenerImp().also {
            it.loopCount = 1
        }

        val listener = object : BaseAnimationListener() {

            override fun onAnimationStop(drawable: Drawable) {
                super.onAnimationStop(drawable)
                // The stop handler clears the text again, so the labels show only from frame 24
                // until the animation stops.
                resetViews()
                callback()
            }

            override fun onAnimationFrame(drawable: Drawable, frameNumber: Int) {
                super.onAnimationFrame(drawable, frameNumber)
                // The labels are set only when frame 24 is reported. If that frame never arrives,
                // they stay blank.
                if (frameNumber == 24) {
                    binding.tvSeatName.visibility = View.VISIBLE
                    binding.tvSeatDesc.visibility = View.VISIBLE
                    val seatNameSpan = ParseIOSEmoji.getContainFaceString(
                        context,
                        coupleRoomSeatBean.peerName,
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                    val seatTipsSpan = ParseIOSEmoji.getContainFaceString(
                        context,
                        coupleRoomSeatBean.seatTips.ifEmpty {
                            // An empty seat message falls back to the default prompt.
                            AppContext.getString2(R.string.vst_string_cp_zalvonor_seat_edit_default)
                        },
                        ParseIOSEmoji.EmojiType.SMALL
                    )

                    binding.tvSeatName.setText(seatNameSpan)
                    binding.tvSeatDesc.setText(seatTipsSpan)
                }
            }
        }

        val option = DisplayOptions().apply {
            autoPlayAnimation = true
            scaleType = DisplayScaleType.FIT_CENTER
            this.controllerListener = controllerListener
        }

        ImageLoader2.getImageLoader().displayUrlWithOptions(
            ZalvonorResManager.getPrivilegePath(zalvonorConfig),
            binding.ivSeatMark,
            option
        )

        // The options hold this same listener object, so the loader reaches it through that
        // object.
        controllerListener.animationListener = listener

    }

    fun getAlbumTips(): String {
        return tips
    }

    fun setTips(tips: String) {
        // Empty input is ignored and the old tips stay.
        if (tips.isEmpty()) {
            Logger2.log("SeatMarkView", "tips is empty")
            return
        }
        this.tips = tips
        // The label shows the text shortened with a limit of 6, but getAlbumTips returns the full
        // string.
        binding.tvSeatDesc.setText(ParseIOSEmoji.cutUserName(tips, 6))
    }

}
