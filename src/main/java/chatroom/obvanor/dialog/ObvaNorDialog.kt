/*
 * Displays a live battle panel between the user's family and a peer family inside a room. It shows
 * combined coins, both scores, names, avatars and scoring rules, plus a countdown and a button for
 * the mini-game. All data comes from RoomObvaNorViewModel LiveData observed from onViewCreated.
 * That view model is resolved lazily from uiFragment, so uiFragment must be assigned before the
 * dialog's view is created. The phase value drives the panel: NONE closes the panel and any rank
 * dialog, while READY and FIRE restart the countdown. The rank list and the mini-game entry are
 * allowed only during FIRE.
 */
package chatroom.obvanor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.battle.FireState
import chatroom.core.RoomUI
import chatroom.obvanor.model.ScoreRuleModel
import chatroom.obvanor.viewmodel.RoomObvaNorViewModel
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ObvaNorDialogBinding
import common.ui.BrowserUI
import common.widget.dialog.YWDialogFragment
import family.ui.FamilyBoxHelper
import mask.helper.SecondTimer
import rentano.FamilyBattleSolneRo
import app.common.util.TimeFormatter
import toast.ToastUtils
import app.analytics.VersionUtils
import solnero.SolneRoActivity
import solnero.models.SolneRoStartResponse

class ObvaNorDialog : YWDialogFragment() {
    /**
     * A single timer per dialog. It is destroyed on onDestroy, on onDetach and before each new
     * countdown, so at most one countdown callback is intended to be live.
     */
    private val timer by lazy { SecondTimer() }
    /**
     * Seconds left as shown by setTime; each tick decrements it.
     */
    var time = 0
    val viewModel: RoomObvaNorViewModel by lazy {
        // The non-null assertion throws if uiFragment was not set before the first access, which
        // happens in initListener.
        uiFragment!!.getViewModel(RoomObvaNorViewModel::class.java)
    }
    /**
     * Holds at most one rank dialog; its dismiss listener clears the field so a later click can
     * open a new one.
     */
    var rankDialog: ObvaNorRankDialog? = null

    /**
     * Throws IllegalArgumentException when read before onCreateView has inflated the layout.
     */
    val binding: ObvaNorDialogBinding get() = _binding ?: throw IllegalArgumentException("Failed requirement.")
    var _binding: ObvaNorDialogBinding? = null
    var uiFragment: RoomUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(  inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        _binding = ObvaNorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.destroy()
    }

    override fun onDetach() {
        timer?.destroy()
        super.onDetach()
    }

    override fun onStart() {
        // Reuses the dialog style as the window animation; any exception here is swallowed, so a
        // failure only loses the animation.
        try {
            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val params = window.attributes
                    if (params != null) {
                        params.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        viewModel.phaseLiveData.observe(viewLifecycleOwner) { model ->
            model?.let {
                // The coin label shows both sides' spending summed, e.g. 120 + 80 displays "200".
                binding.obvaNorDialogCoin.text = (it.consumeCoins+it.peerConsumeCoins).toString()
                binding.fsbFamilySeekBar.setScores(it.battleScore.toFloat(), it.peerBattleScore.toFloat())
            }
        }

        // Each state update first refreshes the shared header info, then branches on phase; phases
        // other than NONE, READY and FIRE change nothing beyond that header.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { model ->
            model?.let {
                binding.fsbFamilySeekBar.setNames(it.familyName, it.peerFamilyName)
                binding.fsbFamilySeekBar.setAvatars(it.familyAvatar,it.peerFamilyAvatar, viewModel.getUserState())
                binding.fsbFamilySeekBar.setClickHandlers(it.familyID, it.peerFamilyID)
                setViewInfo(it.scoreRules)

                when(it.phase) {
                    FireState.NONE.value -> {
                        rankDialog?.dismissAllowingStateLoss()
                        dismissAllowingStateLoss()
                    }
                    FireState.READY.value -> {
                        setViewTime(it.leftSeconds, it.recvTime)
                        // READY resets the coin label and both scores to zero after any values the
                        // phase observer wrote, until the next phase update arrives.
                        setViewReady()
                    }
                    FireState.FIRE.value -> {
                        setViewTime(it.leftSeconds, it.recvTime)
                        setViewFire()
                    }
                }

                val selfFamilyId = viewModel.familyId
                // The game button looks enabled only when a nonzero selected family ID equals the
                // user's own family ID. The click handler still runs its own checks either way.
                if(viewModel.selectedFamilyId != 0 && selfFamilyId!= null) {
                    if(viewModel.selectedFamilyId == selfFamilyId)
                        binding.ivObvaNorGame.setBackgroundResource(R.drawable.family_war_dialog_game)
                    else
                        binding.ivObvaNorGame.setBackgroundResource(R.drawable.family_war_dialog_game_disable)
                } else {
                    binding.ivObvaNorGame.setBackgroundResource(R.drawable.family_war_dialog_game_disable)
                }
            }
        }
        //家族大战地鼠游戏
        binding.ivObvaNorGame.setOnSingleClickListener({ view ->
            onClickEnterSolneRo(view)
        })
    }

    private fun setViewFire() {
        binding.obvaNorDialogStatusTv.text = AppContext.getString2(R.string.vst_string_farm_trading_last_dt)
    }

    private fun setViewInfo(scoreRules: List<ScoreRuleModel>) {
        // At least two rules are needed; with fewer, both rule labels keep their previous text.
        if (scoreRules.size > 1) {
            binding.obvaNorRuleA.text =
                AppContext.getFormattedString(R.string.vst_string_family_war_ruleA, scoreRules[0].score.toString())
            binding.obvaNorRuleB.text =
                AppContext.getFormattedString(R.string.vst_string_family_war_ruleB, scoreRules[1].score.toString())
        }
    }

    private fun setViewReady() {
        binding.obvaNorDialogStatusTv.text = AppContext.getString2(R.string.vst_string_family_war_prepareing)
        binding.obvaNorDialogCoin.text = "0"
        binding.fsbFamilySeekBar.setScores(0f,0f)
    }

    private fun setViewTime(leftSeconds: Int, recvTime: Long) {
        // Restarts the countdown. The remaining time is corrected for delay since recvTime, using
        // integer seconds: leftSeconds 300 received 4500 ms ago gives 300 - 4 = 296.
        timer?.destroy()
        val currentTime = System.currentTimeMillis()
        time = leftSeconds - ((currentTime - recvTime) / 1000).toInt()
        timer?.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // Timer ticks are posted to the UI thread because setTime writes to a view.
                Dispatcher.runOnUiThread {
                    setTime()
                }
            }
        })
    }

    /**
     * 设置时间
     * */
    private fun setTime() {
        // The current value is shown, then decremented, so the label counts 296, 295 … 0; the tick
        // that finds -1 destroys the timer and leaves 0 displayed.
        if (time < 0) {
            timer?.destroy()
            return
        }
        binding.obvaNorDialogTimeTv.text = TimeFormatter.formatMinSec(time)
        time--
    }

    private fun showRankDialog() {
        // Assumes the host context is a FragmentActivity, and does nothing while that activity is
        // finishing or destroyed.
        val fragmentActivity = context as FragmentActivity
        if (!fragmentActivity.isFinishing) {
            if (fragmentActivity.isDestroyed) return
            // Only creates a dialog when none is open. It passes the user state and a snapshot of
            // the current stateFlow value, which later updates do not refresh.
            if(rankDialog == null){
                rankDialog = ObvaNorRankDialog()
                rankDialog!!.userState = viewModel.getUserState()
                rankDialog!!.obvaNorStateModel = viewModel.stateFlow.value
                rankDialog?.show(fragmentActivity, "obvaNorDialog")
                rankDialog?.setOnDismissListener {
                    rankDialog = null
                }
            }
        }
    }

    fun initView() {
        binding.obvaNorRoomDialogHelp.setOnClickListener {
            BrowserUI.startActivity(
                activity, FamilyBoxHelper.getBattleUrl(), false,
                true, VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(), false
            )
        }

        binding.fObvaNorDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.fObvaNorDialogRankList.setOnClickListener {
            // Before the battle reaches FIRE, a toast replaces the rank list.
            if(viewModel.getWarStatus() != FireState.FIRE) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_battle_not_start)
                return@setOnClickListener
            }
            showRankDialog()
        }
        // The seek bar's clickable area is nullable; when absent, no rank shortcut is attached.
        binding.fsbFamilySeekBar.cl?.setOnSingleClickListener({
            if(viewModel.getWarStatus() != FireState.FIRE) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_battle_not_start)
                return@setOnSingleClickListener
            }
            showRankDialog()
        })
    }

    private fun onClickEnterSolneRo(view: View) {
        // Checks run in order: own family, then FIRE phase, then a non-null family ID. The last
        // check returns silently, with no toast.
        if (!viewModel.isSelfFamily()) {
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_game_cant_play)
            return
        }
        if(viewModel.getWarStatus() != FireState.FIRE) {
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_not_start)
            return
        }
        val fId = viewModel.familyId ?: return
        FamilyBattleSolneRo.startSolneRo(
            fId,
            callback = {
                val isSuccess = it.isSuccess
                val startResponse = it.getObject() as SolneRoStartResponse?
                if (isSuccess && startResponse != null) {
                    // Launches only when the request succeeded, returned a response, and the
                    // dialog still has a context. Every other outcome falls through to the
                    // empty-result toast, including a success after detaching.
                    context?.let { context ->
                        SolneRoActivity.launch(context, fId, startResponse)
                        // Leaves the callback lambda early so the failure toast below is skipped
                        // after a launch.
                        return@startSolneRo
                    }
                }
                ToastUtils.showResourceDefault(R.string.solnero_mole_empty)
            })
    }

}
