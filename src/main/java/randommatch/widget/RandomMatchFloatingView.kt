package randommatch.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.Observer
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewRandomMatchCircleBinding
import common.widget.EntryWidgetView
import build.BuildTypeHelper
import app.apiurl.GsonUtils
import logging.Logger2
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTextManager
import app.prefs.PrefsStore
import randommatch.RandomMatchChatActivity
import randommatch.RandomMatchTextUI
import randommatch.model.RandomMatchTextOrderChange
import app.context.AppContext
import app.gift.WebImageManager
import kotlin.math.abs

/**
 * Floating entry that can be dragged, snaps to the nearer screen side on release and stores its
 * position. Its shared LiveData observers are registered in init and removed on detach.
 */
class RandomMatchFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = RandomMatchFloatingView::class.java.simpleName

    /**
     * -1 means no position has been saved or dragged yet.
     */
    private var left = -1
    private var top = -1
    private var right = -1
    private var bottom = -1
    private var touchDownX = 0
    private var touchDownY = 0
    private var slideOffset = 0
    private var moved = false
    private var rawDownX = 0f
    private var rawDownY = 0f

    var entryWidgetFloating: EntryWidgetView? = null

    private val touchSlop = 5

    private val binding = ViewRandomMatchCircleBinding.inflate(LayoutInflater.from(context))

    private val touchListener = OnTouchListener { view: View, event: MotionEvent ->
        handleTouch(this@RandomMatchFloatingView, view, event)
    }

    private val countObserver = Observer<Int> { count: Int ->
        val countText: String
        // Example: 150 shows "99+". A count of 0 or below hides the badge entirely.
        countText = if (count > 99) {
            "99+"
        } else {
            count.toString() + ""
        }
        binding.tvCount.text = countText
        binding.tvCount.visibility = if (count > 0) VISIBLE else GONE
    }

    private val orderObserver = Observer<RandomMatchTextOrderChange> { change ->
        updateQueueCount(this@RandomMatchFloatingView, change)
    }

    private val stateObserver = Observer<RandomMatchTextManager.MatchStatus> { status ->
        onMatchStateChanged(this@RandomMatchFloatingView, status)
    }

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        binding.flRandomMatch.setOnTouchListener(touchListener)
        binding.flRandomMatch.setOnClickListener {
            if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.MATCHED) {
                RandomMatchChatActivity.launch(context)
            } else {
                RandomMatchTextUI.launch(context)
            }
        }
        RandomMatchMessageManager.getUnreadCountLiveData().observeForever(countObserver)
        RandomMatchTextManager.orderChangeLD.observeForever(orderObserver)
        RandomMatchTextManager.statusLiveData.observeForever(stateObserver)

        // Applies the status known at construction. INVISIBLE keeps the label's space, so toggling
        // it does not shift the layout.
        if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.MATCHING) {
            binding.tvCurrentCount.visibility = View.VISIBLE
        } else {
            binding.tvCurrentCount.visibility = View.INVISIBLE
        }

        val location = PrefsStore.getRandomMatchTextPopLocation()
        if (location.isNotEmpty()) {
            // Fields are parsed in order. In "10,x,130,420", left becomes 10, parsing stops at the
            // bad field and top stays -1, so restoreLayout ignores the partial value.
            runCatching {
                val locArr: List<String> = location.split(",")
                // Fewer than four fields leave every bound at -1. Fields beyond the fourth are
                // ignored.
                if (locArr.size >= 4) {
                    left = locArr[0].toInt()
                    top = locArr[1].toInt()
                    right = locArr[2].toInt()
                    bottom = locArr[3].toInt()
                }
            }
        }

        // 每次布局后恢复记录的位置
        viewTreeObserver.addOnGlobalLayoutListener {
            restoreLayout(this)
        }
    }

    companion object {
        /**
         * 恢复到记录的位置
         */
        private fun restoreLayout(entryWidgetView: RandomMatchFloatingView) {
            // All four bounds must be set. Any -1 keeps the default layout position.
            if (entryWidgetView.left != -1 && entryWidgetView.top != -1 && entryWidgetView.right != -1 && entryWidgetView.bottom != -1) {
                entryWidgetView.binding.flRandomMatch.layout(
                    entryWidgetView.left,
                    entryWidgetView.top,
                    entryWidgetView.right,
                    entryWidgetView.bottom
                )
            }
        }

        /**
         * 处理触摸事件，更新悬浮入口的布局
         *
         * @param entryWidgetView 悬浮视图
         * @param view 正在触摸的子视图
         * @param event 触摸事件
         * @return 是否处理了该触摸事件
         */
        private fun handleTouch(entryWidgetView: RandomMatchFloatingView, view: View, event: MotionEvent): Boolean {
            // Touch coordinates are relative to the dragged view, which is moved on every MOVE. So
            // tx - touchDownX is the step since the previous event: with a DOWN at x=40 and a MOVE
            // at x=50, the view shifts 10 px and the next event reads near 40 again.
            val tx = event.x.toInt()
            val ty = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    entryWidgetView.touchDownX = tx
                    entryWidgetView.touchDownY = ty
                    entryWidgetView.moved = false
                    entryWidgetView.rawDownX = event.rawX
                    entryWidgetView.rawDownY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // Stops ancestors from taking over the drag, for example as a scroll. UP
                    // releases it.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    //处理误触，只能触发点击事件
                    val rawX = event.rawX
                    val rawY = event.rawY
                    // Raw screen coordinates give the total distance since DOWN. Beyond 5 px on
                    // either axis the gesture counts as a drag for the rest of the touch, and no
                    // click is fired.
                    val disX: Float = abs(rawX - entryWidgetView.rawDownX)
                    val disY: Float = abs(rawY - entryWidgetView.rawDownY)
                    val slop = entryWidgetView.touchSlop
                    if (disX > slop || disY > slop) {
                        entryWidgetView.moved = true
                    }
                    Logger2.debug(
                        StringBuilder("EntryWidgetView onTouchEvent mDisX:")
                            .append(disX)
                            .append(",mDisY:")
                            .append(disY)
                            .append(",mSlop:")
                            .append(slop)
                            .append(",isMoved:")
                            .append(entryWidgetView.moved)
                            .toString()
                    )
                    val offsetX = tx - entryWidgetView.touchDownX
                    val offsetY = ty - entryWidgetView.touchDownY
                    entryWidgetView.left = view.left + offsetX
                    entryWidgetView.top = view.top + offsetY
                    entryWidgetView.right = view.right + offsetX
                    entryWidgetView.bottom = view.bottom + offsetY
                    val parentWidth = view.rootView.right
                    // 悬浮视图自身的底边，而不是记录的位置
                    val parentHeight = entryWidgetView.getBottom()
                    val selfWidth = view.width
                    val selfHeight = view.height
                    // Far-edge checks run after near-edge ones, so they win. With parentWidth
                    // 1080, selfWidth 120 and left 1000, right 1120 becomes 1080 and left becomes
                    // 960.
                    if (entryWidgetView.left <= 0) {
                        entryWidgetView.left = 0
                        entryWidgetView.right = selfWidth
                    }
                    if (entryWidgetView.top <= 0) {
                        entryWidgetView.top = 0
                        entryWidgetView.bottom = selfHeight
                    }
                    if (entryWidgetView.right >= parentWidth) {
                        entryWidgetView.right = parentWidth
                        entryWidgetView.left = parentWidth - selfWidth
                    }
                    if (entryWidgetView.bottom >= parentHeight) {
                        entryWidgetView.bottom = parentHeight
                        entryWidgetView.top = parentHeight - selfHeight
                    }
                    view.layout(entryWidgetView.left, entryWidgetView.top, entryWidgetView.right, entryWidgetView.bottom)
                    Logger2.debug(
                        StringBuilder("EntryWidgetView onTouchEvent l:")
                            .append(entryWidgetView.left)
                            .append(",r:")
                            .append(entryWidgetView.right)
                            .append(",t:")
                            .append(
                                entryWidgetView.top
                            )
                            .append(",b:")
                            .append(entryWidgetView.bottom)
                            .toString()
                    )
                }

                // The click listener is fired by hand here. A tap still snaps the view to an edge,
                // without animation.
                MotionEvent.ACTION_UP -> {
                    // moved 用于区分移动和点击事件
                    if (!entryWidgetView.moved) {
                        view.performClick()
                        // 点击后记录当前位置并吸边
                        entryWidgetView.left = view.left
                        entryWidgetView.top = view.top
                        entryWidgetView.bottom = view.bottom
                        entryWidgetView.right = view.right
                        entryWidgetView.settleOutside(view, false)
                    } else {
                        entryWidgetView.slideOffset = 0
                        entryWidgetView.settleOutside(view, true)
                    }
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    // Saved after settleOutside, so the stored position is the snapped one, in the
                    // "left,top,right,bottom" format read back in init.
                    PrefsStore.setRandomMatchTextPopLocation(entryWidgetView.left.toString() + "," + entryWidgetView.top + "," + entryWidgetView.right + "," + entryWidgetView.bottom)
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture stores the last dragged position without snapping.
                    PrefsStore.setRandomMatchTextPopLocation(entryWidgetView.left.toString() + "," + entryWidgetView.top + "," + entryWidgetView.right + "," + entryWidgetView.bottom)
                }

                else -> {}
            }
            // Always consumes the event, so the view's own click handling never runs. A click
            // happens only through performClick on UP.
            return true
        }

        /**
         * 更新排队人数
         *
         * @param entryWidgetView 悬浮视图
         * @param change 排队位置变化
         */
        private fun updateQueueCount(entryWidgetView: RandomMatchFloatingView, change: RandomMatchTextOrderChange) {
            Logger2.info(entryWidgetView.TAG, "mRandomMatchTextOrderChange = " + GsonUtils.gson.toJson(change))
            // Above 99 a fixed string is shown instead of the number.
            if (change.order  > 99) {
                entryWidgetView.binding.tvCurrentCount.text = AppContext.getString2(R.string.vst_string_random_queue_large)
            } else {
                entryWidgetView.binding.tvCurrentCount.text = AppContext.getFormattedString(R.string.vst_string_random_queue_num, change.order  )
            }
        }

        private fun onMatchStateChanged(entryWidgetView: RandomMatchFloatingView, status: RandomMatchTextManager.MatchStatus) {
            if (status == RandomMatchTextManager.MatchStatus.MATCHING) {
                entryWidgetView.binding.tvCurrentCount.visibility = View.VISIBLE
            } else {
                entryWidgetView.binding.tvCurrentCount.visibility = View.INVISIBLE
            }
        }
    }

    val containerView: View
        /**
         * 获取容器视图
         */
        get() = binding.flRandomMatch

    fun resetState() {
    }

    /**
     * 吸边后若与入口控件重叠，调整纵向位置
     */
    private fun snapToEdge(side: Int) {
        // 入口控件不存在或不可见时不处理
        if (entryWidgetFloating == null) {
            return
        }
        if (entryWidgetFloating!!.visibility != VISIBLE) {
            return
        }
        when (side) {
            Gravity.LEFT -> if (entryWidgetFloating!!.entryWidgetLay!!.left > 0) {
                return
            }

            Gravity.RIGHT -> if (entryWidgetFloating!!.entryWidgetLay!!.left <= 0) {
                return
            }

            else -> return
        }
        val height = binding.flRandomMatch.measuredHeight
        val width = binding.flRandomMatch.measuredWidth
        val halfWidth = BuildTypeHelper.getScreenWidth() / 2

        // The test area is that half of the screen, spanning the view's current laid-out top and
        // bottom rather than the pending fields.
        val divRect: Rect = when (side) {
            Gravity.LEFT -> {
                left = 0
                right = width
                Rect(0, binding.flRandomMatch.top, halfWidth, binding.flRandomMatch.bottom)
            }

            Gravity.RIGHT -> {
                left = BuildTypeHelper.getScreenWidth() - width
                right = BuildTypeHelper.getScreenWidth()
                Rect(halfWidth, binding.flRandomMatch.top, BuildTypeHelper.getScreenWidth(), binding.flRandomMatch.bottom)
            }

            else -> {
                left = 0
                right = width
                Rect(binding.flRandomMatch.left, binding.flRandomMatch.top, binding.flRandomMatch.right, binding.flRandomMatch.bottom)
            }
        }
        val entryRect = Rect(
            entryWidgetFloating!!.entryWidgetLay!!.left,
            entryWidgetFloating!!.entryWidgetLay!!.top,
            entryWidgetFloating!!.entryWidgetLay!!.right,
            entryWidgetFloating!!.entryWidgetLay!!.bottom
        )
        // 判断如果会重叠,需要改变y值,在入口引流控件下方
        if (Rect.intersects(entryRect, divRect)) {
            // Example: entry bottom 600 and height 120 place the view at 600..720. If the root is
            // only 700 tall, the view moves above the entry instead, to entryTop - 120.
            top = entryWidgetFloating!!.entryWidgetLay!!.bottom
            bottom = top + height
            // 如果超出底部,则放在入口控件上方
            if (bottom > binding.root.height) {
                top = entryWidgetFloating!!.entryWidgetLay!!.top - height
                bottom = top + height
            }
        }
    }

    /**
     * 根据视图中心吸附到屏幕左侧或右侧
     */
    private fun settleOutside(view: View, animate: Boolean) {
        val width = view.width
        val parentWidth = BuildTypeHelper.getScreenWidth()
        val splitVal = parentWidth / 2
        // The horizontal center picks the side. With screen 1080 and width 120, left 500 gives
        // center 560, which is at least 540, so the view snaps right to 960..1080.
        val location = left + width / 2
        Logger2.debug("EntryWidgetView leave2Outside location:$location,splitVal:$splitVal")
        if (location >= splitVal) {
            right = parentWidth
            left = parentWidth - width
            snapToEdge(Gravity.RIGHT)
        } else {
            left = 0
            right = width
            snapToEdge(Gravity.LEFT)
        }
        // Must follow snapToEdge, which may change top and bottom.
        view.layout(left, top, right, bottom)
        if (animate) {
            // The final bounds are already laid out. The spring only starts translationX at 4000
            // px/s and pulls it back to 0. A damping ratio below 1 lets it overshoot, giving a
            // short wobble at the edge.
            val springAnim = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f)
            springAnim.spring.stiffness = 1500f
            springAnim.spring.dampingRatio = 0.75f
            springAnim.setStartVelocity(4000f)
            springAnim.start()
        }
    }

    private var avatarRotateAnimator: ObjectAnimator? = null

    fun updateAvatar() {
        when (RandomMatchTextManager.statusLiveData.value) {
            RandomMatchTextManager.MatchStatus.MATCHING,
            RandomMatchTextManager.MatchStatus.FAST_MATCHING -> {
                // For MATCHING, FAST_MATCHING and MATCHED, both the image and the rotation are
                // set. Any other status leaves the avatar and rotation unchanged.
                if (RandomMatchTextManager.targetGender == 2) {
                    // target是女
                    WebImageManager.getPresenter()
                        .displayResource(R.drawable.ic_random_match_text_floating_female_avatar, binding.ivAvatar)
                } else {
                    WebImageManager.getPresenter()
                        .displayResource(R.drawable.ic_random_match_text_floating_male_avatar, binding.ivAvatar)
                }
                startAvatarRotation()
            }

            RandomMatchTextManager.MatchStatus.MATCHED -> {
                WebImageManager.getPresenter().displayResource(R.drawable.ic_random_match_text_matched, binding.ivAvatar)
                startAvatarRotation()
            }

            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The infinite rotation must be cancelled once the view leaves the window.
        cancelAvatarRotation()
        RandomMatchMessageManager.getUnreadCountLiveData().removeObserver(countObserver)
        RandomMatchTextManager.orderChangeLD.removeObserver(orderObserver)
        RandomMatchTextManager.statusLiveData.removeObserver(stateObserver)
    }

    private fun startAvatarRotation() {
        // The animator is created once and reused. The isStarted check keeps repeated calls from
        // restarting the turn at 0°. One full turn takes 8 s, at linear speed, forever until
        // cancelled.
        if (avatarRotateAnimator == null) {
            avatarRotateAnimator = ObjectAnimator.ofFloat(binding.ivAvatar, View.ROTATION, 0f, 360f)
        }
        avatarRotateAnimator?.let {
            if (!it.isStarted) {
                it.setDuration(8000L)
                it.setRepeatMode(ObjectAnimator.RESTART)
                it.setRepeatCount(ObjectAnimator.INFINITE)
                it.setInterpolator(LinearInterpolator())
                it.start()
            }
        }
    }

    private fun cancelAvatarRotation() {
        avatarRotateAnimator?.cancel()
    }
}
