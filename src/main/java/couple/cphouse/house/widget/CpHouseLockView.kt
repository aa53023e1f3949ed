/*
 * An image view that shows the lock drawable at a fixed size and starts hidden. Its empty click
 * listener swallows taps, and a running animator, if there is one, is cancelled when the view
 * leaves the window.
 */
package couple.cphouse.house.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.velmeria.pengpeng.R

/**
 * CP小屋中展示的锁图标, 初始为隐藏状态
 */
class CpHouseLockView : AppCompatImageView {

    // 锁的点击事件回调接口
    interface LockViewOnClickListener

    // 锁的动画
    private var animator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Fixed 156x180 pixel constraint params; a parent that adds this view with its own params
        // replaces them.
        layoutParams = ConstraintLayout.LayoutParams(
            156,
            180
        )

        setImageResource(R.drawable.ic_cp_house_lock)

        // 根据初始状态, 该view应该隐藏
        visibility = View.GONE

        // 拦截点击, 不做处理
        setOnClickListener { }
    }

    var lockViewOnClickListener: LockViewOnClickListener?
        get() = null
        set(value) {}

    /**
     * 判断动画是否播放完成或未开始
     */
    private fun isAnimatorIdle(): Boolean {
        // True when no animator exists or it is not running, so onDetachedFromWindow cancels only
        // an animation that is playing.
        return animator == null || animator?.isRunning != true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 从窗口移除时, 停止动画
        if (!isAnimatorIdle()) {
            animator?.cancel()
        }
    }

}
