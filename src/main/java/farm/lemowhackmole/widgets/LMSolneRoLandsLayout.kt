/*
 * Inflates one of two layouts, each with nine holes, a hammer and a score text, and puts a
 * touch-down handler on every hole. showRound clears the field, then asks the view model for each
 * mole's config and brings the mole out in its hole. A tap while the view model is in Playing
 * swings the hammer and, if that hole's mole is active, plays a sound and lands a blow. The score
 * goes to the listener only when the blow knocks the mole out and checkHitCostDT accepts the time.
 * Without setViewModel, rounds show no moles and taps do nothing.
 */
package farm.lemowhackmole.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.player3.PlayState
import app.screen.ScreenUtils
import cn.velmeria.lmkit.widget.SafeSoundPool
import cn.velmeria.pengpeng.databinding.LmSolneRoLandsLayoutBinding
import cn.velmeria.pengpeng.databinding.LmSolneRoLandsLayoutSmallBinding
import rentano.MoleTypeResources
import solnero.models.MoleConfig
import solnero.models.MoleType
import solnero.models.SolneRoRound
import solnero.models.SolneRoRoundLand
import solnero.viewmodel.SolneRoViewModel

/**
 * 九个地洞: shows each round's moles in their holes (landID 1 to 9), swings the hammer at the hole
 * that is tapped and reports every mole knocked out in time to the [OnScoreListener].
 */
class LMSolneRoLandsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called once for each mole knocked out in time, with hitTime being the milliseconds from its
     * head being fully out to the final blow.
     */
    interface OnScoreListener {
        fun onGetScore(roundData: SolneRoRound, roundLand: SolneRoRoundLand, moleConfig: MoleConfig, hitTime: Long)
    }

    /**
     * Index i holds the hole for landID i + 1.
     */
    private val lands: List<LMSolneRoLandView>
    private val hammerView: LMSolneRoHammerView
    private val hitScoreView: LMSolneRoHitScoreView

    private var scoreListener: OnScoreListener? = null
    private var viewModel: SolneRoViewModel? = null
    private var currentRound: SolneRoRound? = null

    private var hammerSoundEnabled = true

    // Made while the view is attached, released when it is detached.
    private var soundPool: SafeSoundPool? = null

    private fun createSoundPool(): SafeSoundPool {
        return SafeSoundPool(
            SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                .build()
        )
    }

    // Sound ids by raw resource, loaded on first use.
    private val soundIds = HashMap<Int, Int>()

    init {
        val inflater = LayoutInflater.from(context)
        // Short screens get the smaller field of holes.
        if (ScreenUtils.isTallScreen(context)) {
            // Both bindings expose the same view names, so the rest of the class does not depend
            // on which layout was chosen.
            val binding = LmSolneRoLandsLayoutBinding.inflate(inflater, this, true)
            lands = listOf(
                binding.land1, binding.land2, binding.land3,
                binding.land4, binding.land5, binding.land6,
                binding.land7, binding.land8, binding.land9
            )
            hammerView = binding.hammerView
            hitScoreView = binding.hitScoreView
        } else {
            val binding = LmSolneRoLandsLayoutSmallBinding.inflate(inflater, this, true)
            lands = listOf(
                binding.land1, binding.land2, binding.land3,
                binding.land4, binding.land5, binding.land6,
                binding.land7, binding.land8, binding.land9
            )
            hammerView = binding.hammerView
            hitScoreView = binding.hitScoreView
        }
        lands.forEach { land -> bindTouch(land) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouch(land: LMSolneRoLandView) {
        // The blow lands on touch down, as a hammer would, not on release.
        land.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // The listener returns true for every event and so consumes the whole gesture, but
                // only ACTION_DOWN acts.
                onLandTapped(land)
            }
            true
        }
    }

    fun setScoreListener(listener: OnScoreListener?) {
        scoreListener = listener
    }

    fun setViewModel(viewModel: SolneRoViewModel) {
        this.viewModel = viewModel
    }

    fun setHammerSoundEnabled(enabled: Boolean) {
        hammerSoundEnabled = enabled
    }

    /**
     * Brings out the moles of [round]; moles of an earlier round still out are taken in first.
     */
    fun showRound(round: SolneRoRound) {
        // resetLands also clears currentRound, so the new round is stored only after the reset.
        resetLands()
        currentRound = round
        // With no view model the round is kept, but no mole comes out.
        val model = viewModel ?: return
        // landID 1 maps to index 0. A landID of 0 or 10 finds no hole, and a mole type with no
        // config gets none; either mole is skipped without error.
        round.moleList?.forEach { roundLand ->
            val land = lands.getOrNull(roundLand.landID - 1) ?: return@forEach
            val config = model.getMoleConfig(roundLand.moleType) ?: return@forEach
            land.showMole(roundLand, config)
        }
    }

    /**
     * Empties every hole and puts the hammer away.
     */
    fun resetLands() {
        currentRound = null
        lands.forEach { it.reset() }
        hammerView.reset()
        hitScoreView.reset()
    }

    private fun onLandTapped(land: LMSolneRoLandView) {
        val model = viewModel ?: return
        if (!model.isState(PlayState.Playing)) {
            return
        }
        // The hammer swings on every accepted tap, even at an empty hole or one whose mole is
        // already knocked out.
        hammerView.hit(land)
        if (!land.isMoleActive()) {
            return
        }
        val round = currentRound
        val roundLand = land.roundLand
        val config = land.moleConfig
        playHitSound(land.getHitSoundRes())
        // Returns 0 for a blow that leaves a many-hit mole standing, or a positive number of ms
        // from head-out to knockout.
        val hitTime = land.hit()
        if (hitTime <= 0 || round == null || roundLand == null || config == null) {
            return
        }
        // A mole knocked out after its stay is no hit.
        if (config.checkHitCostDT(hitTime)) {
            // The floating score shows config.score at the hole, before the listener is told.
            hitScoreView.show(config.score, land)
            scoreListener?.onGetScore(round, roundLand, config, hitTime)
        }
    }

    private fun playHitSound(rawRes: Int) {
        if (!hammerSoundEnabled) {
            return
        }
        val pool = soundPool ?: return
        // Each resource's id is cached after its first load. A 0 id is cached as well, so it is
        // not reloaded while attached; the check below only skips playing it.
        val soundId = soundIds.getOrPut(rawRes) { pool.load(context, rawRes, 1) }
        if (soundId != 0) {
            pool.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Loads the hit sounds ahead of the first blow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val pool = createSoundPool()
        soundPool = pool
        // Mole types that share a sound resource load it only once, because of getOrPut.
        MoleType.values().forEach { type ->
            val rawRes = MoleTypeResources.getHitSoundRes(type)
            soundIds.getOrPut(rawRes) { pool.load(context, rawRes, 1) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ids belong to the pool that is released here, so they are cleared with it; attaching
        // again makes a new pool and reloads them.
        resetLands()
        soundIds.clear()
        soundPool?.release()
        soundPool = null
    }
}
