/*
 * Shows a bubble that slides in from the right, holds for three seconds, then slides out to the
 * left and hides itself. show() parks the view off-screen and posts playAnimation() so the width
 * is measured first. playAnimation() chains a cached enter animator and a cached exit animator in
 * a new AnimatorSet whose end listener sets the view to GONE. cancelAnimation() is the one stop
 * path, used by show() and on detach.
 */
package anim.mounts

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import app.context.AppContext
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.databinding.ViewMountsEnterBubbleBinding
import app.screen.ScreenUtils
import app.gift.WebImageManager

/**
 * 坐骑进场气泡动画（入场-停留-出场）
 */
class MountsEnterBubbleAnimView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var animatorSet: AnimatorSet? = null
    private var showAnimator: Animator? = null
    private var hideAnimator: Animator? = null

    /**
     * Inflated without a parent, so addContent supplies wrap-content layout params for the root.
     */
    private val binding = ViewMountsEnterBubbleBinding.inflate(LayoutInflater.from(context))

    init {
        addContent(binding.root)
    }

    private fun playAnimation() {
        // Example with screenWidth 1080 and width 400: enter runs from 740 to 0 over 1000 ms, then
        // exit runs from 0 to -740 after a 3000 ms delay, about 5 s in all.
        val screenWidth = ScreenUtils.getScreenWidth(AppContext.getApplication())
        // Both animators are built once and reused by later plays, so they keep the width read on
        // the first play.
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(
                    this@MountsEnterBubbleAnimView,
                    "translationX",
                    screenWidth / 2 + width / 2f, 0f
            ).apply {
                duration = 1000
                interpolator = OvershootInterpolator()
            }
        }
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(
                    this@MountsEnterBubbleAnimView,
                    "translationX",
                    0f, -(screenWidth / 2f + width / 2f)
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 1000
                startDelay = 3000
            }
        }
        animatorSet = AnimatorSet().apply {
            addListener(HideOnAnimationEndListener(this@MountsEnterBubbleAnimView))
            playSequentially(showAnimator, hideAnimator)
            start()
        }
    }

    private fun addContent(view: View, params: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
    ) ) {
        addView(view, params)
    }

    fun cancelAnimation() {
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet!!.cancel()
        }
    }

    fun show() {
        // Cancelling ends the set, and its listener sets GONE, so this call has to come before
        // visibility is set to VISIBLE.
        cancelAnimation()
        translationX = ScreenUtils.getScreenWidth(AppContext.getApplication()).toFloat()
        visibility = VISIBLE
        // Posted so the width is laid out before the animators read it.
        post { playAnimation() }
    }

    fun bindUserInfo(avatarUri: Uri, userName: String, tips: String) {
        WebImageManager.instance.getPresenter().display(avatarUri, binding.ivAvatar)
        binding.tvUserName.text = userName
        binding.tvTips.text = tips
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    private class HideOnAnimationEndListener(private val view: MountsEnterBubbleAnimView) :
            SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = GONE
        }
    }
}
