package farm.lemowhackmole.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.pengpeng.databinding.LmSolneRoLandViewBinding
import common.svga.SvgaManager
import image.svga.SvgaCallbackInfo
import rentano.MoleTypeResources
import solnero.models.MoleConfig
import solnero.models.MoleType
import solnero.models.SolneRoRoundLand

/**
 * 一个地洞: the mole comes out between the back and the front half of the hole, stays for the
 * mole's stayHeadDT and goes back in, unless it is knocked out first.
 */
class LMSolneRoLandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LmSolneRoLandViewBinding.inflate(LayoutInflater.from(context), this, true)

    // SvgaManager holds its listeners weakly, so the one in flight is kept here.
    private var loadListener: SvgaManager.LoadListener? = null

    private val hideRunnable = Runnable { reset() }

    /** The mole of the current round in this hole, null when the hole is empty. */
    var roundLand: SolneRoRoundLand? = null
        private set

    var moleConfig: MoleConfig? = null
        private set

    private var moleType = MoleType.Normal
    private var hitCount = 0

    // Uptime at which the mole's head is fully out.
    private var headOutAt = 0L

    /**
     * True while a mole is out and not yet knocked out.
     */
    fun isMoleActive(): Boolean {
        return roundLand != null && !moleType.isHitComplete(hitCount)
    }

    /**
     * Brings a mole out: it moves up in moveHeadDT, stays stayHeadDT and moves back in.
     */
    fun showMole(land: SolneRoRoundLand, config: MoleConfig) {
        reset()
        roundLand = land
        moleConfig = config
        moleType = MoleType.fromTypeId(land.moleType)
        hitCount = 0
        headOutAt = SystemClock.uptimeMillis() + config.moveHeadDT
        binding.moleSVGA.visibility = View.VISIBLE
        playSvga(MoleTypeResources.getStayAnimPath(moleType), -1)
        postDelayed(hideRunnable, (config.moveHeadDT * 2 + config.stayHeadDT).toLong())
    }

    /**
     * One blow of the hammer on a mole that is out. Returns the time in milliseconds from the
     * head being out to the blow (at least 1) when this blow knocks the mole out, else 0.
     */
    fun hit(): Long {
        val config = moleConfig ?: return 0L
        if (!isMoleActive()) {
            return 0L
        }
        hitCount++
        playSvga(MoleTypeResources.getHitAnimPath(moleType, hitCount), 1)
        if (!moleType.isHitComplete(hitCount)) {
            return 0L
        }
        // The knocked-out mole stays for its hit animation, then the hole is emptied.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, config.hitAnimDT.toLong())
        return maxOf(1L, SystemClock.uptimeMillis() - headOutAt)
    }

    /**
     * The sound of a blow on this hole's mole.
     */
    fun getHitSoundRes(): Int {
        return MoleTypeResources.getHitSoundRes(moleType)
    }

    /**
     * Empties the hole at once.
     */
    fun reset() {
        removeCallbacks(hideRunnable)
        roundLand = null
        moleConfig = null
        hitCount = 0
        loadListener = null
        binding.moleSVGA.stopAnimation(true)
        binding.moleSVGA.visibility = View.INVISIBLE
    }

    private fun playSvga(assetPath: String, loops: Int) {
        val svga = binding.moleSVGA
        val listener = object : SvgaManager.LoadListener {
            override fun onComplete(svgaDrawable: SvgaCallbackInfo) {
                // A later load or a reset replaced this one while it was parsed.
                if (loadListener !== this) return
                svga.loops = loops
                svga.setImageDrawable(svgaDrawable.svgaDrawable)
                svga.startAnimation()
            }

            override fun onError() {
            }
        }
        loadListener = listener
        SvgaManager.getInstance().loadAsset(assetPath, listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
