/*
 * Runs a timed, round-based hit game screen, driven by the view model's LiveData. onCreate checks
 * the intent extras, starts the view model and binds observers. State changes drive the views: the
 * cloud animation, then the prepare countdown, then the scoreboard timer, and finally a reset of
 * the lands. Each round index shows that round's lands and schedules the next step after
 * everyRoundDT. Hits reported by the lands go to the view model, and the end response opens a
 * score dialog that finishes the activity. Observers added with observeForever are not tied to the
 * lifecycle, so onDestroy must remove them.
 */
package solnero

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import api.web.HttpResult

import app.handler2.HandlerPoster
import app.player3.PlayState
import app.prefs.PrefsStore
import app.screen.ScreenUtils

import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivitySolneroBinding

import common.ui.BaseActivity

import logging.Logger2

import solnero.dialogs.SolneRoAlertDialog
import solnero.dialogs.SolneRoGameScoreDialog
import solnero.models.MoleConfig
import solnero.models.SolneRoEndReason
import solnero.models.SolneRoEndResponse
import solnero.models.SolneRoRound
import solnero.models.SolneRoRoundLand
import solnero.models.SolneRoStartResponse
import solnero.viewmodel.SolneRoViewModel
import solnero.widgets.SolneRoLandsLayout
import solnero.widgets.SolneRoPrepareView
import solnero.widgets.SolneRoScoreboard

class SolneRoActivity : BaseActivity(),
    SolneRoLandsLayout.OnScoreListener,
    SolneRoScoreboard.OnCountDownEndListener {

    companion object {
        const val REQUEST_CODE = 1

        private const val TAG = "SolneRoActivity"

        /**
         * The extra keys "userId" and "key_data" must match the ones read in onCreate. A user id
         * of zero or less, or a missing payload, makes the activity close at once.
         */
        fun launch(ctx: Context, userId: Int, data: SolneRoStartResponse) {
            ctx.startActivity(Intent(ctx, SolneRoActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("key_data", data)
            })
        }
    }

    /**
     * Holds the delayed round-advance tasks. They are cleared on Completed/End and in onDestroy,
     * so no queued task can touch the lands or the view model afterwards.
     */
    private val weakHandler by lazy { HandlerPoster() }

    private lateinit var binding: ActivitySolneroBinding

    private val viewModel: SolneRoViewModel by lazy {
        ViewModelProvider(this).get(SolneRoViewModel::class.java)
    }

    private var userQuitDialog: SolneRoAlertDialog? = null

    /**
     * Shows the full game duration on the scoreboard before the countdown starts.
     */
    private val gameDataObserve = Observer<SolneRoStartResponse> {
        binding.scoreboard.setRemainingMillis(it.totalDT)
    }

    private val gameStateObserve = Observer<PlayState> {
        Logger2.info(TAG, "game state changed: ${it.name}")
        when (it) {
            PlayState.WaitStart -> {
                binding.cloudView.start()
            }
            PlayState.Prepare -> {
                binding.prepareView.start()
            }
            PlayState.Playing -> {
                // The countdown runs from the same totalDT. When it reaches zero, the scoreboard
                // calls onGameCountDownEnd, which ends the game normally.
                binding.scoreboard.startCountdownFromMillis(viewModel.requireGameData().totalDT)
            }
            PlayState.Completed, PlayState.End -> {
                // Removing pending callbacks stops a round scheduled before the end from calling
                // resetLands and next after the game is over.
                weakHandler.removeCallbacksAndMessages(null)
                binding.scoreboard.stop()
                binding.lands.resetLands()
            }
            else -> {
            }
        }
    }

    /**
     * Round changes are ignored outside Playing, so a late round value after the end shows
     * nothing. A null round also schedules nothing, which stops the chain of rounds.
     */
    private val currentRoundObserve = Observer<Int> { roundIndex ->
        if (viewModel.isState(PlayState.Playing)) {
            Logger2.info(TAG, "start round $roundIndex")
            val round = viewModel.getRoundData(roundIndex)
            if (round != null) {
                binding.lands.showRound(round)
                // After everyRoundDT milliseconds the lands are cleared and next() is called. If
                // next() emits a new round index, this observer runs again and repeats the cycle.
                weakHandler.postDelayed({
                    binding.lands.resetLands()
                    viewModel.next()
                }, viewModel.requireGameData().everyRoundDT)
            }
        }
    }

    private val endResponseObserve = Observer<HttpResult?> {
        // Results that arrive while the game is not over are dropped. A missing or null body is
        // shown as a score of 0.
        if (it == null || !viewModel.isOver()) return@Observer
        val data = it.`object` as SolneRoEndResponse?
        val gameScore = data?.gameScore ?: 0
        Logger2.info(TAG, "game over response callback gameScore=$gameScore")

        // The quit confirmation is dismissed first, so it is not left open alongside the score
        // dialog.
        hideUserQuitDialogIfShow()
        SolneRoGameScoreDialog.newInstance(gameScore).setOnDialogConfirmCallback {
            finish()
        }.show(this, TAG)
    }

    /**
     * 将观察者绑定到ViewModel中的数据
     */
    private fun bindObserve() {
        // These four observers use observeForever and stay active until unbindObserve removes
        // them. scoreLive is bound to this activity's lifecycle instead, so it is not removed by
        // hand.
        viewModel.gameData.observeForever(gameDataObserve)
        viewModel.state.observeForever(gameStateObserve)
        viewModel.round.observeForever(currentRoundObserve)
        viewModel.callbackResult.observeForever(endResponseObserve)
        viewModel.scoreLive.observe(this) {
            binding.scoreboard.setCurrentScore(it)
        }
        // prepare() is called only after every observer is attached.
        viewModel.prepare()
    }

    /**
     * 获取背景图片
     */
    @DrawableRes
    private fun getBackground(): Int {
        return if (ScreenUtils.isTallScreen(this)) {
            R.drawable.bg_whack_mole_2x1
        } else {
            R.drawable.bg_whack_mole_16x9
        }
    }

    private fun hideUserQuitDialogIfShow() {
        userQuitDialog.run {
            // A null dialog or one that is not visible is left alone.
            if (this?.isVisible == true) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 用户点击退出时的回调
     */
    private fun onUserClickQuit() {
        // 用户点击退出时，弹出退出的确定窗口
        val dialog = SolneRoAlertDialog()
        // The guard stops a second endGame call when the countdown has already ended the game.
        // finish() runs either way.
        dialog.setOnDialogConfirmCallback {
            if (!viewModel.isOver()) {
                viewModel.endGame(SolneRoEndReason.UserQuit)
            }
            finish()
        }
        dialog.show(this, TAG)
        userQuitDialog = dialog
    }

    /**
     * 移除ViewModel中数据的观察者
     */
    private fun unbindObserve() {
        viewModel.gameData.removeObserver(gameDataObserve)
        viewModel.state.removeObserver(gameStateObserve)
        viewModel.round.removeObserver(currentRoundObserve)
        viewModel.callbackResult.removeObserver(endResponseObserve)
    }

    private fun updateSoundState() {
        if (PrefsStore.isSolneroSoundEnabled()) {
            binding.lands.setHammerSoundEnabled(true)
            binding.soundBtn.setImageResource(R.drawable.ic_solnero_sound)
        } else {
            binding.lands.setHammerSoundEnabled(false)
            binding.soundBtn.setImageResource(R.drawable.ic_solnero_sound_disable)
        }
    }

    override fun finish() {
        // Every exit reports RESULT_OK, including the early exit for bad intent data.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_solnero)

        // A missing "userId" extra reads as 0 and is treated as invalid. bindObserve still runs
        // after finish() in that case.
        val familyId = intent?.getIntExtra("userId", 0) ?: 0
        val gameData = intent?.getParcelableExtra<SolneRoStartResponse>("key_data")
        if (familyId <= 0 || gameData == null) {
            Logger2.error(TAG, "data error! familyID:$familyId, gameData is null:${gameData == null}")
            finish()
        } else {
            viewModel.start(familyId, gameData)
        }

        bindObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending round tasks are dropped before the observers are detached.
        weakHandler.removeCallbacksAndMessages(null)
        unbindObserve()
    }

    override fun onGameCountDownEnd() {
        // Skips ending the game when it is already over, for example after the user quit.
        if (viewModel.isOver()) return
        viewModel.endGame(SolneRoEndReason.Normal)
    }

    override fun onGetScore(
        roundData: SolneRoRound,
        roundLand: SolneRoRoundLand,
        moleConfig: MoleConfig,
        hitTime: Long
    ) {
        // Forwards each hit from the lands, with its round, land, mole config and hit time, so the
        // view model can score it.
        viewModel.addHitScore(roundData, roundLand, moleConfig, hitTime)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivitySolneroBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        updateSoundState()

        binding.background.setImageResource(getBackground())
        binding.quitBtn.setOnSingleClickListener { onUserClickQuit() }
        binding.soundBtn.setOnSingleClickListener {
            // Flips the stored sound preference, then re-reads it to update both the hammer sound
            // and the button icon.
            val isEnabled = !PrefsStore.isSolneroSoundEnabled()
            PrefsStore.setSolneroSoundEnabled(isEnabled)

            updateSoundState()
        }
        binding.prepareView.setOnCompletedListener(object : SolneRoPrepareView.OnCompletedListener {
            override fun onCompleted() {
                // The prepare animation finishing is what moves the game into play.
                viewModel.play()
            }
        })
        binding.scoreboard.setOnCountDownEndListener(this)
        binding.lands.setScoreListener(this)
        binding.lands.setViewModel(viewModel)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back opens the same quit confirmation as the quit button. Returning true consumes the
        // key, so the activity does not close without confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onUserClickQuit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(msg: Message?): Boolean {
        // No messages are handled here.
        return false
    }

}
