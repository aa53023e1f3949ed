/*
 * Binds each quick-start game config to a list row and turns a tap on that row into one of several
 * matchmaking flows. convert sets the title and icon, then attaches a click listener that runs a
 * chain of checks before handing off to startMatch. The checks cover online and network state,
 * single matching, chat room state, a game already in the foreground, and a wealth level gate for
 * id 1009. startMatch branches by game id: 1006 may open a mode dialog, 1009 goes through mahjong
 * model selection, and others join a random room or go through a resource check and match start.
 * Each step that needs the microphone first checks RECORD_AUDIO; if it is missing, the step asks
 * for it with a callback that resumes the same step, and a rejection shows a rationale dialog on
 * the UI thread. Screens come from AppContext's top activity at call time, and most steps that
 * need one return when it is null.
 */
package chatroom.roomlist.adapter

import analytics2.StatisticsReporter
import app.analytics.UserHonorCache
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.game.GameMatchManager
import app.game.GameOutDownloadDialogHelper
import app.game.GameResManager
import app.game.GameRoomManager
import app.gift.ImageLoader2
import app.permission.PermissionCallback
import app.permission.PermissionSettingsHelper
import app.permission.PermissionRequester
import chatroom.core.model.JoinRoom
import chatroom.core.widget.MahjongGameSelectDialog
import chatroom.core.widget.RoomBattleGameSelectDialog
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.model.MahjongGameModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.widget.dialog.YWAlertDialog
import game.web.GameRoomWebApi
import image.view.WebImageProxyView
import shop.BuyCoinActUI
import singlematch.SingleMatchManager
import toast.ToastUtils
import logging.Logger2
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat

class FastGameAdapter(list: MutableList<GameRoomConfigDetail>) : BaseQuickAdapter<GameRoomConfigDetail, BaseViewHolder>(R.layout.item_room_fast_game, list) {
    /**
     * Shared by the three permission request helpers. Only the microphone permission is asked for,
     * matching the check in isRecordAudioGranted.
     */
    private val permissions = (arrayOf(Manifest.permission.RECORD_AUDIO))
    override fun convert(helper: BaseViewHolder, item: GameRoomConfigDetail) {
        helper.setText(R.id.tvRoomGameName, item.gameTitle)
        val imageView = helper.getView<WebImageProxyView>(R.id.ivRoomGameLogo)
        // A non-empty quickStartIcon is turned into a full URL by GameRoomWebApi. An empty one
        // falls back to a bundled drawable stretched with FIT_XY, so the row still gets a logo.
        if (item.quickStartIcon.isNotEmpty()) {
            ImageLoader2.instance().displayUrlWithOptions(
                GameRoomWebApi.getRoomGameUrl4(item.quickStartIcon), imageView
            )
        } else {
            ImageLoader2.instance().displayResourceDirect(
                R.drawable.default_game_item_test, imageView, DisplayOptions().apply {
                    scaleType = DisplayScaleType.FIT_XY
                }
            )
        }
        // The checks below run in order, and each one that fails shows a toast and returns, so
        // startMatch is reached only when all of them pass. The 2000 after the lambda is passed to
        // setOnSingleClickListener as its second argument.
        helper.itemView.setOnSingleClickListener({
            // 检查在线状态和网络
            if (!MasterManager.isUserOnline() || !NetworkHelper.isConnected(AppContext.getApplication())) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                return@setOnSingleClickListener
            }

            // 检查是否正在单身匹配或等待对方呼叫
            if (SingleMatchManager.isCalling() || SingleMatchManager.isMatching()) {
                ToastUtils.showResourceDefault(R.string.vst_string_single_matching_tips)
                return@setOnSingleClickListener
            }

            // This is tested before the general in-room check below. A room owner with a current
            // game room gets the game-limit message, while any other active room falls through to
            // the broader toast. Swapping the two checks would hide the more specific message.
            if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && GameRoomManager.currentRoom != null) {
                ToastUtils.showResourceDefault(R.string.vst_string_room_game_limit_playing)
                return@setOnSingleClickListener
            }

            if (ChatRoomManager.isInRoomActive()) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_toast_in_chat_room_not_operate)
                return@setOnSingleClickListener
            }

            // isInForeground is compared with true so that a null value counts as not in the
            // foreground.
            if (GameRoomManager.isInForeground==true) {
                ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
                return@setOnSingleClickListener
            }

            // 检查当前所属游戏等级限制
            if (isGameType1009(item.gameId)) {
                // The wealth gate applies to id 1009 only. When the table or the user's level
                // cannot be resolved, the gate is skipped and matching goes ahead. Example: a user
                // at level 3 is below 5, so the toast names level 5's title and the tap ends; a
                // user at level 5 or above passes.
                val table =
                    ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
                val honor = UserHonorCache.getHonor(MasterManager.getMasterId())
                val currentLevel = table?.getLevelFor(honor.wealth)

                if (table != null && currentLevel != null) {
                    if (currentLevel.level < 5) {
                        // Falls back to an empty title rather than null when the table has no
                        // level 5 entry, so the formatted toast still gets an argument.
                        val level5Title = table.findLevel(5)?.title ?: ""
                        // 提示所需财富等级并直接返回
                        ToastUtils.showTextDefault(
                            AppContext.getFormattedString(
                                R.string.vst_string_game_horse_race_limit,
                                level5Title
                            )
                        )
                        return@setOnSingleClickListener
                    }
                }
            }

            startMatch(item)
        }, 2000)
    }

    private fun startMatch(item: GameRoomConfigDetail) {
        // Reported on every call, so each re-entry from requestMatchPermission reports again.
        StatisticsReporter.report(14, item.gameId)
        // Any exception from the branches is caught and only logged; nothing is shown to the user
        // from here.
        try {
            when {
                isGameType1006(item.gameId) -> {
                    // When openMatch is 1, the user picks a mode and the permission check moves
                    // into that dialog's callback. Any other value goes straight to a random-room
                    // match with match type 0 once the microphone is granted.
                    if (item.openMatch == 1) {
                        showMatchModeDialog(item)
                    } else {
                        if (!isRecordAudioGranted()) {
                            Logger2.log(
                                "GameRoomMatchTag",
                                "start match game no permission to join room"
                            )
                            requestMatchPermission(item)
                            return
                        }
                        openMatchPage(item.gameId, 0)
                    }
                }

                // Id 1009 checks the microphone later, per selected model, because a positive
                // freeze room id or an empty model list can end the flow first.
                isGameType1009(item.gameId) -> {
                    showMahjongGameSelection(item)
                }

                else -> {
                    if (!isRecordAudioGranted()) {
                        Logger2.log(
                            "GameRoomMatchTag",
                            "start match game no permission to join room"
                        )
                        requestMatchPermission(item)
                        return
                    }
                    // When isMatch is 0, the user joins a random room. Any other value goes
                    // through the resource check and starts the match directly.
                    if (item.isMatch == 0) {
                        openMatchPage(item.gameId, 0)
                    } else {
                        prepareAndStartGame(item)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.log("GameRoomMatchTag", "start match failed")
        }
    }

    /**
     * Returns false when the application context is missing, which sends callers into the
     * permission request.
     */
    private fun isRecordAudioGranted(): Boolean {
        val application = AppContext.getApplication() ?: return false
        return ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isGameType1006(gameId: Int): Boolean {
        return gameId == 1006
    }

    private fun isGameType1009(gameId: Int): Boolean {
        return gameId == 1009
    }

    /**
     * The permission check runs only after a mode is picked. A request made here carries the
     * picked mode, so the same mode resumes from the request callback.
     */
    private fun showMatchModeDialog(item: GameRoomConfigDetail) {
        RoomBattleGameSelectDialog(
            mContext,
            object : RoomBattleGameSelectDialog.Listener {
                override fun onModeSelected(
                    mode: RoomBattleGameSelectDialog.GameMode,
                    v: View
                ) {
                    if (!isRecordAudioGranted()) {
                        Logger2.log(
                            "GameRoomMatchTag",
                            "start match game no permission to join room"
                        )
                        requestBattlePermission(item, mode)
                        return
                    }
                    handleBattleModeSelect(item, mode)
                }

                override fun onCancel() {
                    // Cancelling only reports a statistic; no match starts.
                    StatisticsReporter.report(112)
                }
            }).show()
    }

    /**
     * Needs the top activity at call time and does nothing without one. The fixed arguments before
     * gameId are passed through unchanged, and both call sites pass 0 as matchType.
     */
    private fun openMatchPage(gameId: Int, matchType: Int) {
        val activity = AppContext.getTopActivity() ?: return
        RoomEntryManager.joinRandomRoomForGame(
            activity,
            7,
            71,
            0,
            gameId,
            matchType
        )
    }

    /**
     * The activity is captured up front, so a download dialog uses the activity that was on top
     * when the step began. checkResourceAsync answers through its callback. When a download is
     * needed, the dialog is posted to the UI thread because it uses the fragment manager;
     * otherwise GameMatchManager starts the match for the game id.
     */
    private fun prepareAndStartGame(item: GameRoomConfigDetail) {
        val activity = AppContext.getTopActivity() ?: return
        GameResManager.checkResourceAsync(
            item.gameId,
            item.gameNewPacket
        ) { needDownload ->
            if (needDownload) {
                Dispatcher.runOnUiThread {
                    GameOutDownloadDialogHelper.getInstance().showOrReplace(
                        activity.getSupportFragmentManager(),
                        item.gameId,
                        item.gameNewPacket,
                        item.gameNewMd5
                    )
                }
            } else {
                GameMatchManager.startMatchGame(
                    item.gameId
                ) { _, _ ->

                }
            }
        }
    }

    private fun showMahjongGameSelection(item: GameRoomConfigDetail) {
        // A positive getFreezeRoomId() value stops model selection entirely. The dialog's yes
        // button enters that room directly with JoinRoom(freezeRoomId, 0), and no just closes the
        // dialog.
        val freezeRoomId = MasterManager.getMaster().getFreezeRoomId()
        if (freezeRoomId > 0) {
            val builder = YWAlertDialog.Builder()
            builder.setMessageText(AppContext.getString2(R.string.vst_string_mahjong_match_msg))
            builder.setPositiveButton(R.string.vst_string_common_yes) { _, _ ->
                RoomEntryManager.enterRoomDirectly(
                    AppContext.getTopActivity(),
                    JoinRoom(freezeRoomId, 0)
                )
            }
            builder.setNegativeButton(R.string.vst_string_common_no, null)
            val dlg = builder.create(false)
            dlg.show(AppContext.getTopActivity(), "showMahjongDialog")
            return
        }

        val models = item.mahjongGameModelList

        // An empty list is treated as a failure: it is logged and a generic failure toast is
        // shown.
        if (models.isEmpty()) {
            Logger2.log("GameRoomMatchTag", "mahjongGameModelList is empty")
            ToastUtils.showTextDefault(AppContext.getString2(R.string.common_operate_fail))
            return
        }

        // With a single model there is nothing to choose, so the dialog is skipped and that model
        // goes straight to the permission and coin checks.
        if (models.size == 1) {
            if (!isRecordAudioGranted()) {
                Logger2.log(
                    "GameRoomMatchTag",
                    "start match game no permission to join room"
                )
                requestMahjongPermission(item, models[0])
                return
            }
            handleMahjongModelSelect(item, models[0])
            return
        }

        // With two or more models, the dialog lets the user pick one. Cancelling does nothing.
        MahjongGameSelectDialog(mContext, models, object : MahjongGameSelectDialog.MahjongGameSelectListener {
            override fun onGameSelected(selectModel: MahjongGameModel, v: View) {
                if (!isRecordAudioGranted()) {
                    Logger2.log(
                        "GameRoomMatchTag",
                        "start match game no permission to join room"
                    )
                    requestMahjongPermission(item, selectModel)
                    return
                }
                handleMahjongModelSelect(item, selectModel)
            }

            override fun onCancel() {
            }
        }).show()
    }

    /**
     * All three request helpers share one shape. They need the top activity, resume the
     * interrupted step from onNeutral with the same arguments, and show the settings rationale
     * from onReject.
     */
    private fun requestMahjongPermission(
        item: GameRoomConfigDetail,
        model: MahjongGameModel
    ) {
        val activity = AppContext.getTopActivity() ?: return
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object :
            PermissionCallback {
            override fun onAccept(permissions: String) {
            }

            override fun onNeutral(permissions: String) {
                handleMahjongModelSelect(item, model)
            }

            override fun onReject(permissions: String) {
                showRecordPermissionDialogAsync(activity)
            }
        })
    }

    private fun requestMatchPermission(item: GameRoomConfigDetail) {
        val activity = AppContext.getTopActivity() ?: return
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object :
            PermissionCallback {
            override fun onAccept(permissions: String) {
            }

            // Re-enters startMatch from the top, so the statistic is reported again and the
            // game-id branch is chosen afresh.
            override fun onNeutral(permissions: String) {
                startMatch(item)
            }

            override fun onReject(permissions: String) {
                showRecordPermissionDialogAsync(activity)
            }
        })
    }

    private fun requestBattlePermission(
        item: GameRoomConfigDetail,
        mode: RoomBattleGameSelectDialog.GameMode
    ) {
        val activity = AppContext.getTopActivity() ?: return
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object :
            PermissionCallback {
            override fun onAccept(permissions: String) {
            }

            override fun onNeutral(permissions: String) {
                handleBattleModeSelect(item, mode)
            }

            override fun onReject(permissions: String) {
                showRecordPermissionDialogAsync(activity)
            }
        })
    }

    /**
     * mode is nullable, and null or any mode other than SINGLE and BATTLE does nothing. SINGLE
     * joins a random room with match type 0, while BATTLE goes through the resource check and
     * match start.
     */
    private fun handleBattleModeSelect(
        item: GameRoomConfigDetail,
        mode: RoomBattleGameSelectDialog.GameMode?
    ) {
        if (mode == RoomBattleGameSelectDialog.GameMode.SINGLE) {
            StatisticsReporter.report(110)
            AppContext.getTopActivity()?.let { activity ->
                RoomEntryManager.joinRandomRoomForGame(
                    activity, 7,
                    73, 0, item.gameId, 0
                )
            }
        } else if (mode == RoomBattleGameSelectDialog.GameMode.BATTLE) {
            StatisticsReporter.report(111)
            prepareAndStartGame(item)
        }
    }

    private fun handleMahjongModelSelect(
        item: GameRoomConfigDetail,
        model: MahjongGameModel?
    ) {
        // A null model ends the step quietly. The base is cached on GameRoomManager before the
        // match starts, and only when the balance check passes.
        if (model == null) return
        if (checkCoinBalance(model.baseGold)) {
            GameRoomManager.cachedBase = model.baseModel
            prepareAndStartGame(item)
        }
    }

    /**
     * Routes the rationale dialog through Dispatcher.runOnUiThread, whichever thread delivers
     * onReject.
     */
    private fun showRecordPermissionDialogAsync(activity: Activity) {
        Dispatcher.runOnUiThread { showRecordPermissionDialog(activity) }
    }

    /**
     * Returns true without any UI when the total coin count is at least baseGold. Otherwise it
     * returns false and, if a top activity exists, shows a dialog. Example: 300 coins against a
     * baseGold of 500 shows the dialog with 500 in its message and stops the match.
     */
    private fun checkCoinBalance(baseGold: Int): Boolean {
        if (MasterManager.getMaster().getTotalCoinCount() >= baseGold) return true

        val activity = AppContext.getTopActivity()
        if (activity != null) {
            val builder = YWAlertDialog.Builder()
            // Declared before the buttons so their listeners can dismiss the dialog. It is
            // assigned by create() before any click can reach them.
            var dialog: YWAlertDialog? = null
            builder.setCancelableOnTouchOutside(true)
            builder.setTitleRes(R.string.vst_string_lack_of_gold_coins)
            builder.setMessageText(
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_money_limit, baseGold
                )
            )
            builder.setPositiveButton(R.string.vst_string_fast_game_mahjong_buy_coins) { _, _ ->
                dialog?.dismissAllowingStateLoss()
                BuyCoinActUI.startActivity(activity)
            }
            builder.setNegativeButton(R.string.vst_string_fast_game_mahjong_exit_pity) { _, _ ->
                dialog?.dismissAllowingStateLoss()
            }
            dialog = builder.create(true)
            dialog?.show(activity, "YWAlertDialog")
        }
        return false
    }

    companion object {
        /**
         * Lives in the companion because it uses only its activity argument and no adapter state.
         * The button callback passed here is empty.
         */
        private fun showRecordPermissionDialog(activity: Activity) {
            PermissionSettingsHelper.getInstance().showPermissionRationale(
                activity, R.string.vst_string_permission_denied_dialog_record
            ) { _, _ -> }
        }
    }
}
