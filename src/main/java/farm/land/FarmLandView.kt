package farm.land

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.BindingAdapters
import cn.velmeria.pengpeng.databinding.ViewFarmLandViewBinding
import com.opensource.svgaplayer.SVGACallback
import common.svga.SvgaManager
import farm.model.land.status.LandStatus
import farmland.FarmLandPayload.VegetablePayload
import image.svga.SvgaCallbackInfo

/**
 * One land of the farm grid: the soil (with its unlock animation), the status icon and its label
 * (locked, price), the vegetable's animation with its growth bar, the pests, and the avatar of the
 * friend who planted on it. The dalbetix binders set it from the land's payloads; it remembers the
 * status it shows so the next payload can be compared with it.
 */
class FarmLandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewFarmLandViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The status the land shows now. */
    var landStatus: LandStatus = LandStatus.DEFAULT

    /** The status on the other side of a tap (before it, or after it once the tap ended). */
    var prevClickLandStatus: LandStatus = LandStatus.DEFAULT

    /** The vegetable whose animation plays. */
    var plantPayload: VegetablePayload? = null

    /** When the plant animation was last asked for. */
    var showPlantAnim: Long = 0L

    private var landIconUnlockAnim: ObjectAnimator? = null

    private var plantAlphaAnim: ObjectAnimator? = null

    /** Held here: SvgaManager keeps only a weak reference while it downloads. */
    private var plantLoadListener: SvgaManager.LoadListener? = null

    private var landLoadListener: SvgaManager.LoadListener? = null

    fun setLandRes(resId: Int) {
        landLoadListener = null
        binding.landRes.stopAnimation(true)
        if (resId == 0) {
            binding.landRes.setImageDrawable(null)
        } else {
            binding.landRes.setImageResource(resId)
        }
    }

    /** Plays the soil's animation from the assets once, then shows resId. */
    fun setLandImageWithSvga(resId: Int, svgaPath: String) {
        val svga = binding.landRes
        val listener = object : SvgaManager.LoadListener {
            override fun onComplete(svgaDrawable: SvgaCallbackInfo) {
                if (landLoadListener !== this) return
                svga.setImageDrawable(svgaDrawable.svgaDrawable)
                svga.startAnimation()
            }

            override fun onError() {
                if (landLoadListener !== this) return
                setLandRes(resId)
            }
        }
        landLoadListener = listener
        svga.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                if (landLoadListener === listener) {
                    setLandRes(resId)
                }
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        svga.playLoopedWithListener(svgaPath, 1, listener)
    }

    fun setLandIconRes(resId: Int) {
        if (resId == 0) {
            binding.landIcon.visibility = View.GONE
        } else {
            binding.landIcon.visibility = View.VISIBLE
            binding.landIcon.setImageResource(resId)
        }
    }

    /** A gentle bounce of the status icon that says the land can be bought. */
    fun startLandIconUnlockAnim() {
        if (landIconUnlockAnim?.isRunning == true) return
        landIconUnlockAnim = ObjectAnimator.ofFloat(binding.landIcon, View.TRANSLATION_Y, 0f, -UNLOCK_BOUNCE_PX, 0f).apply {
            duration = UNLOCK_BOUNCE_MS
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun cancelLandIconUnlockAnim() {
        landIconUnlockAnim?.cancel()
        landIconUnlockAnim = null
        binding.landIcon.translationY = 0f
    }

    fun setLandIconExplainVisible(visible: Boolean) {
        binding.landIconExplain.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLandIconExplain(text: String, color: Int) {
        binding.landIconExplain.text = text
        binding.landIconExplain.setTextColor(color)
    }

    fun setPlantVisible(visible: Boolean) {
        binding.plant.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.plantGrowingProgress.visibility = if (visible) View.VISIBLE else View.GONE
        binding.plantGrowingTime.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            plantLoadListener = null
            binding.plant.stopAnimation(true)
            plantPayload = null
        }
    }

    fun resetPlantAlpha() {
        binding.plant.alpha = 1f
    }

    /** Fades the vegetable out (it was harvested or taken), then hides it. */
    fun startPlantSvgaAlphaAnim() {
        cancelPlantSvgaAlphaAnim()
        plantAlphaAnim = ObjectAnimator.ofFloat(binding.plant, View.ALPHA, 1f, 0f).apply {
            duration = PLANT_FADE_MS
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (plantAlphaAnim === animation) {
                        plantAlphaAnim = null
                        setPlantVisible(false)
                        resetPlantAlpha()
                    }
                }
            })
            start()
        }
    }

    fun cancelPlantSvgaAlphaAnim() {
        val anim = plantAlphaAnim ?: return
        plantAlphaAnim = null
        anim.cancel()
    }

    /** Plays the vegetable's animation, downloaded from svgaUrl and kept under imgKey. */
    fun playPlantSvga(svgaUrl: String, imgKey: String) {
        val plant = binding.plant
        val listener = object : SvgaManager.LoadListener {
            override fun onComplete(svgaDrawable: SvgaCallbackInfo) {
                if (plantLoadListener !== this) return
                plant.loops = -1
                plant.setImageDrawable(svgaDrawable.svgaDrawable)
                plant.startAnimation()
            }

            override fun onError() {
            }
        }
        plantLoadListener = listener
        SvgaManager.getInstance().playAnimation(svgaUrl, imgKey, listener)
    }

    /** The vegetable grows out of the soil. */
    fun playPlantAppear() {
        binding.plant.visibility = View.VISIBLE
        binding.plant.scaleX = 0.3f
        binding.plant.scaleY = 0.3f
        binding.plant.animate().scaleX(1f).scaleY(1f).setDuration(PLANT_APPEAR_MS).start()
    }

    /**
     * Shows how far the vegetable has grown: mark seconds are left of grow seconds in all.
     */
    fun updatePlantGrowth(mark: Long, grow: Long) {
        val left = mark.coerceAtLeast(0L)
        val total = grow.coerceAtLeast(0L)
        binding.plantGrowingProgress.max = PROGRESS_MAX
        binding.plantGrowingProgress.progress = if (total == 0L) {
            PROGRESS_MAX
        } else {
            (((total - left.coerceAtMost(total)) * PROGRESS_MAX) / total).toInt()
        }
        binding.plantGrowingTime.text = formatLeftTime(left)
        binding.plantGrowingTime.visibility = if (left > 0) View.VISIBLE else View.GONE
    }

    fun playPlantProgressIn() {
        binding.plantGrowingProgress.alpha = 0f
        binding.plantGrowingProgress.animate().alpha(1f).setDuration(PROGRESS_IN_MS).start()
    }

    /** The growth bar is lit while fertilizer speeds the vegetable up. */
    fun setPlantProgressActivated(activated: Boolean) {
        binding.plantGrowingProgress.isActivated = activated
        binding.plantGrowingTime.setTextColor(if (activated) Color.parseColor("#FFFFF56F") else Color.WHITE)
    }

    fun setFarmerAvatarVisible(visible: Boolean) {
        binding.farmerAvatar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFarmerAvatar(userId: Int) {
        BindingAdapters.bindUserAvatar(binding.farmerAvatar, userId)
    }

    fun setPestVisible(visible: Boolean) {
        val pest = binding.pestImage
        if (visible) {
            pest.visibility = View.VISIBLE
            if (!pest.isAnimating) {
                SvgaManager.getInstance().loadAsset(PEST_SVGA, object : SvgaManager.LoadListener {
                    override fun onComplete(svgaDrawable: SvgaCallbackInfo) {
                        pest.loops = -1
                        pest.setImageDrawable(svgaDrawable.svgaDrawable)
                        pest.startAnimation()
                    }

                    override fun onError() {
                    }
                }.also { pestLoadListener = it })
            }
        } else {
            pestLoadListener = null
            pest.stopAnimation(true)
            pest.visibility = View.GONE
        }
    }

    private var pestLoadListener: SvgaManager.LoadListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLandIconUnlockAnim()
        cancelPlantSvgaAlphaAnim()
    }

    private companion object {
        const val PROGRESS_MAX = 100
        const val UNLOCK_BOUNCE_PX = 12f
        const val UNLOCK_BOUNCE_MS = 900L
        const val PLANT_FADE_MS = 600L
        const val PLANT_APPEAR_MS = 400L
        const val PROGRESS_IN_MS = 300L
        const val PEST_SVGA = "svga/svga_farm_land_pest.svga"

        /** 01:05:09 for an hour and more, 05:09 below. */
        fun formatLeftTime(seconds: Long): String {
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
        }
    }
}
