/*
 * Shows the warm values as bubbles at random spots in a bubble container and collects a value when
 * its bubble is tapped. A tap asks the view model to load that value. The view model's LiveData
 * result then flies the matching bubble toward the heart root, removes it and posts the collected
 * number back. A separate "+N" label floats upward, and values that arrive while it is moving wait
 * in a queue and play in turn. The bubble area must be set up in init before any bubble is
 * created.
 */
package couple.cphouse.heart

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.couple2.ViewTransitionAnimator
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseHeartBubbleBinding
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLoveHeartBinding
import app.context.AppContext
import couple.model.CpHouseGetCpValueResult
import couple.model.WarmCoupleValue
import couple.widget.JumpConstraintLayout
import app.events2.OnceHolder
import app.prefs.UserSettings
import app.screen.ScreenUtils
import java.util.LinkedList
import java.util.Random

/**
 * 暖心值相关UI管理
 */
class WarmValueBubbleManager(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner, //用于lifecycle绑定
    private val binding: LayoutCpHouseLoveHeartBinding
) {

    /**
     * Keyed by cpValueId, so a load result can find its bubble. updateBubbles empties and rebuilds
     * it.
     */
    private val bubbleViews = hashMapOf<Any, View>()
    /**
     * Range, in pixels, for the random margins measured from the anchor view. It is set once in
     * init.
     */
    private val bubbleArea: RectF = RectF()
    private val flyAnimationHelper = ViewTransitionAnimator()
    /**
     * Holds the values that wait for the "+N" label while it is moving. They are taken out in FIFO
     * order, one each time the animation ends.
     */
    private val pendingValues: LinkedList<Int> = LinkedList()
    private var increaseAnimator: ObjectAnimator? = null

    /**
     * Created the first time observeWarmValues reads it during init.
     */
    private val viewModel: CpHouseCpValueViewModel by lazy { create() }

    private val context get() = binding.root.context

    init {
        // Must come before any createBubble call. Random.nextInt needs a positive bound, which
        // comes from the size of this area.
        initBubbleArea()
        //监听暖心值相关
        observeWarmValues()
    }

    private fun create(): CpHouseCpValueViewModel {
        return CpHouseCpValueViewModel.createViewModel(viewModelStoreOwner)
    }

    /**
     * Each coordinate is nextInt(size) + left/top. For example, a 1080px screen with a 72dp margin
     * at density 3 (216px) gives right = 864, so x falls in 0..863.
     */
    private fun createBubble(warmValue: WarmCoupleValue): JumpConstraintLayout {
        val random = Random()
        //生成气泡X坐标
        val xOfBubble = random.nextInt((bubbleArea.right - bubbleArea.left).toInt()) + bubbleArea.left.toInt()
        //生成气泡Y坐标
        val yOfBubble = random.nextInt((bubbleArea.bottom - bubbleArea.top).toInt()) + bubbleArea.top.toInt()
        //生成气泡
        val bubble = JumpConstraintLayout(context).apply {
            this.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topToTop = R.id.randomBubbleAnchorView
                this.startToStart = R.id.randomBubbleAnchorView
                topMargin = yOfBubble //气泡泡泡的y轴位置
                marginStart = xOfBubble //气泡泡泡的x轴位置
            }
            //气泡添加子View
            val bubbleBinding = LayoutCpHouseHeartBubbleBinding.inflate(LayoutInflater.from(this.context), this, true)
            bubbleBinding.tvBubbleCpValue.text = warmValue.cpValue.toString()
            with(bubbleBinding.ivCanCollect) {
                // The arrow shows only while this setting returns false. Tapping the bubble also
                // hides it below.
                if (UserSettings.isCpHouseFirstCollectCpValue()) {
                    visibility = View.GONE   //不是第一次收取暖心值，这个箭头不显示
                } else {
                    visibility = View.VISIBLE
                }
            }
            setJumpValues(floatArrayOf(-10f, 10f, -10f))
            startJump()
            //设置点击事件
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    bubbleBinding.ivCanCollect.visibility = View.GONE
                    // The tap only sends a request. The bubble stays on screen until a result with
                    // the same cpValueId comes back.
                    viewModel.loadCpValue(warmValue.cpValueId)
                }
            })
        }
        return bubble
    }

    private fun initBubbleArea() {
        val margin = ViewHelper.dp2pxf(context, 72f)
        // Read from a dimension resource, not from the real screen height.
        val screenHeight = context.resources.getDimension(R.dimen.cp_house_warm_value_random_bubble_rect_height)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        //确定坐标范围
        bubbleArea.left = 0f
        bubbleArea.right = screenWidth - margin
        bubbleArea.top = 0f
        bubbleArea.bottom = screenHeight - margin
    }

    private fun observeWarmValues() {
        viewModel.run {
            getCpResultLiveData().observe(viewLifecycleOwner) {
                onWarmValueResult(it)
            }
        }
    }

    private fun onWarmValueResult(it: OnceHolder<CpHouseGetCpValueResult>?) {
        // Returns early when the holder is null or take() gives null.
        val result: CpHouseGetCpValueResult = it?.take() ?: return
        //获取到暖心值数字
        //通过id 找到气泡
        val warmValueBubble = bubbleViews[result.cpValueId] ?: return
        //气泡播放飞行动画
        UserSettings.setCpHouseFirstCollectCpValueShown()
        val clHeartRoot = binding.clHeartRoot
        flyAnimationHelper.playFlyAnimation(warmValueBubble, clHeartRoot, object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Removal and the value post happen only after the fly animation ends, so the
                // number rises after the bubble arrives.
                removeBubble(warmValueBubble)
                viewModel.postIntValue(result.cpValue)
            }
        })
    }

    private fun removeBubble(bubbleView: View) {
        //先判断一下有没有
        if (binding.clRandomBubbleRoot.indexOfChild(bubbleView) != -1) {
            binding.clRandomBubbleRoot.removeView(bubbleView)
        }
    }

    fun hideBubbles() {
        bubbleViews.values.forEach {
            it.visibility = View.GONE
        }
    }

    fun showBubbles() {
        bubbleViews.values.forEach {
            it.visibility = View.VISIBLE
        }
    }

    fun showIncreaseValue(value: Int) {
        // The animator is built once and reused. Its end listener drains the queue.
        if (increaseAnimator == null) {
            increaseAnimator = ObjectAnimator.ofFloat(
                binding.tvIncreaseWarmValue,
                "translationY",
                0f,
                -ViewHelper.dp2pxf(AppContext.getContext(), 46f)
            )
                .apply {
                    duration = 1000
                    addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvIncreaseWarmValue.visibility = View.GONE
                            // The animation has ended by now, so the recursive call starts the
                            // next value at once. For example, calling with 5 and then 3 plays 5
                            // and queues 3, and 3 plays when 5 ends.
                            val nextValue: Int? = pendingValues.poll() //去出队列中的加值，并执行
                            nextValue?.let { value ->
                                showIncreaseValue(value)
                            }
                        }
                    })
                }
        }
        val increaseAnimator = increaseAnimator ?: return
        if (!increaseAnimator.isRunning) {
            binding.tvIncreaseWarmValue.visibility = View.VISIBLE
            // Only positive values get a plus sign. A value of -2 shows "-2" and 0 shows "0".
            if (value > 0) {
                binding.tvIncreaseWarmValue.text = "+$value"
            } else {
                binding.tvIncreaseWarmValue.text = value.toString()
            }
            increaseAnimator.start()
        } else { //正在执行，暂存
            pendingValues.offer(value)
        }
    }

    /**
     * Replaces everything: old views are removed, the map is cleared, and fresh bubbles are built.
     * If two values share a cpValueId, both views are added but only the last one stays in the
     * map.
     */
    fun updateBubbles(warmValueList: List<WarmCoupleValue>) {
        bubbleViews.values.forEach {
            binding.clRandomBubbleRoot.removeView(it)
        }
        bubbleViews.clear()
        warmValueList.forEach { warmValue ->
            val bubbleView = createBubble(warmValue)
            bubbleViews[warmValue.cpValueId] = bubbleView
            //展示气泡
            binding.clRandomBubbleRoot.addView(bubbleView)
        }
    }

}
