/*
 * Full-screen viewer that reveals one Doll, taken from the launching Intent or from saved state.
 * onInitData loads the front and back images, inflates the two flip animator sets and wires step
 * 1's end to step 2. onResume reads the doll and these animators, so it depends on onInitData
 * having run successfully. It then plays an MP4 gift animation for type 2, or starts the card flip
 * for any other type. Either path ends by fading in the back image and caption. A tap on the root
 * closes the screen, and the doll is written into saved state so it can be recovered.
 */
package profile

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import animation.Mp4AnimListenerAdapter
import chatroom.core.model.Doll
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiDollViewerBinding
import app.chatroom.room.DollCache
import common.ui.BaseActivity
import logging.Logger2

class DollViewerUI : BaseActivity() {
    /**
     * Set in onInitData. onResume and onSaveInstanceState read it without checking, so they assume
     * a doll was found.
     */
    private lateinit var doll: Doll
    /**
     * Kept only so getDoll can fall back to the saved doll when the Intent carries none.
     */
    private var mSavedInstanceState: Bundle? = null

    /**
     * Both are inflated in onInitData. Step 1 turns the front image, and step 2 is started from
     * step 1's end listener.
     */
    private lateinit var animatorFlipStep1: AnimatorSet
    private lateinit var animatorFlipStep2: AnimatorSet

    /**
     * Public so the reveal listeners can change the visibility of the image and caption.
     */
    lateinit var binding: UiDollViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState
        }
        setContentView(R.layout.ui_doll_viewer)
    }

    /**
     * Creates the binding from the inflated layout, and every later use of binding depends on it.
     */
    override fun onInflateContentView(contentView: View) {
        binding = UiDollViewerBinding.bind(contentView)
    }

    override fun onInitData() {
        val doll = getDoll()
        // With no doll in the Intent or saved state, the screen closes and nothing else is set up.
        if (doll == null) {
            finish()
            return
        }
        this.doll = doll

        val iconUrl = doll.dollId
        // 翻转前的图片
        if (doll.dollCnt > 0) {
            DollCache.displayDollByType(iconUrl, binding.dollImageViewFront, 1)
        } else {
            DollCache.displayDollByType(
                iconUrl,
                binding.dollImageViewFront,
                1,
                true
            )
        }
        // 翻转后的图片
        DollCache.displayDollByType(iconUrl, binding.dollImageView, 0)

        // 翻转第一阶段动画
        animatorFlipStep1 =
            AnimatorInflater.loadAnimator(context, R.animator.anim_card_flip_step1) as AnimatorSet
        // 翻转第二阶段动画
        animatorFlipStep2 =
            AnimatorInflater.loadAnimator(context, R.animator.anim_card_flip_step2) as AnimatorSet

        // Applied before any rotation runs, so both flips are drawn with the same perspective.
        setCameraDistance()
        // When step 1 ends, three animations start together: step 2 on the front image, and one
        // fresh anim_doll_show set each on the back image and the caption.
        animatorFlipStep1.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                val animatorFlipDoll =
                    AnimatorInflater.loadAnimator(context, R.animator.anim_doll_show) as AnimatorSet
                animatorFlipDoll.setTarget(binding.dollImageView)
                val animatorFlipDollInfo =
                    AnimatorInflater.loadAnimator(context, R.animator.anim_doll_show) as AnimatorSet
                animatorFlipDollInfo.setTarget(binding.tvDollInfo)

                // Makes the image and caption visible as their show animation begins.
                animatorFlipDoll.addListener(FlipEndRevealListener(this@DollViewerUI))
                animatorFlipStep2.setTarget(binding.dollImageViewFront)
                animatorFlipStep2.start()
                animatorFlipDoll.start()
                animatorFlipDollInfo.start()
            }
        })
        // Shows the name with the count in full-width parentheses, e.g. a name with count 3 reads
        // name（3）.
        binding.tvDollInfo.setText(doll.dollName + "（" + doll.dollCnt + "）");
    }

    override fun onInitView() {
        binding.rootView.setOnClickListener {
            finish()
        }
    }

    /**
     * Checks the Intent first, then the bundle kept in onCreate. Each miss is logged, and null
     * means neither source had a doll.
     */
    private fun getDoll(): Doll? {
        var doll = intent.getParcelableExtra<Doll>(EXTRA_DOLL)
        if (doll == null) {
            Logger2.log(DollViewerUI::class.simpleName, "intent EXTRA_DOLL is null")
            if (mSavedInstanceState != null) {
                Logger2.log(DollViewerUI::class.simpleName, "mSavedInstanceState not null")
                doll = mSavedInstanceState!!.getParcelable(EXTRA_DOLL)
            }
            if (doll == null) {
                Logger2.log(DollViewerUI::class.simpleName, "restore EXTRA_DOLL is null")
            }
        }
        return doll
    }

    override fun onPause() {
        super.onPause()
        // Replaces the pending transition with fade_in and fade_out on every pause.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun setCameraDistance() {
        // Scaled by screen density, so a density of 3.0 gives a camera distance of 48000.
        val distance = 16000
        val scale = resources.displayMetrics.density * distance
        binding.dollImageViewFront.cameraDistance = scale
        binding.dollImageViewBack.cameraDistance = scale
    }

    /**
     * Shows the flip container and starts step 1 on the front image. The animator must already
     * have been inflated in onInitData.
     */
    fun flipCard() {
        binding.flipContainer.visibility = View.VISIBLE
        animatorFlipStep1.setTarget(binding.dollImageViewFront)
        animatorFlipStep1.start()
    }

    /**
     * Returns false for every message, so no message is consumed here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()

        // 类型为 2 时播放动画，否则翻转卡片
        if (doll.dollType == 2) {
            // Binds the animation layer to this activity's lifecycle before making it visible and
            // playing.
            binding.dollAnimLayer.bindLifecycle(this);
            binding.dollAnimLayer.visibility = View.VISIBLE;
            binding.dollAnimLayer.playDollGift(
                doll,
                object : Mp4AnimListenerAdapter() {
                    // After the video, the layer hides and the image and caption fade in with the
                    // same sets used after a flip, but without a step 2 animation on the front.
                    override fun onComplete() {
                        binding.dollAnimLayer.visibility = View.GONE

                        val animatorFlipDoll =
                            AnimatorInflater.loadAnimator(context, R.animator.anim_doll_show) as AnimatorSet
                        animatorFlipDoll.setTarget(binding.dollImageView)
                        val animatorFlipDollInfo =
                            AnimatorInflater.loadAnimator(context, R.animator.anim_doll_show) as AnimatorSet
                        animatorFlipDollInfo.setTarget(binding.tvDollInfo)

                        animatorFlipDoll.addListener(AnimRevealListener(this@DollViewerUI))
                        animatorFlipDoll.start()
                        animatorFlipDollInfo.start()
                    }
                })
        } else {
            // This runs on every resume, so returning to the screen plays the flip again.
            flipCard();
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets getDoll recover the doll if the activity is recreated. This requires that doll was
        // set.
        outState.putParcelable(EXTRA_DOLL, doll)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val EXTRA_DOLL = "extra_doll"

        /**
         * Does nothing for a null context; otherwise it starts the viewer with the doll as a
         * Parcelable extra.
         */
        fun open(context: Context?, doll: Doll) {
            if (context == null) {
                return
            }
            val intent = Intent(context, DollViewerUI::class.java)
            intent.putExtra(EXTRA_DOLL, doll)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context?, doll: Doll) {
            open(context, doll)
        }
    }
}
