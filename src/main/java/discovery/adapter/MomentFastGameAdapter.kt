/*
 * Binds a list of game configs into tiles and turns a tap into a flow for entering a game. convert
 * sizes each tile and loads its images, and its click handler calls onItemClick, which runs a
 * chain of guards before startMatch dispatches by game id and config flags. The dispatch leads to
 * a random room join, a mode or model selection dialog, or loadGameAndStart. Steps that need the
 * record permission ask for it first and resume after the request reports back. Mahjong models
 * also pass a coin check and store their base model on GameRoomManager before the resource check
 * and match start.
 */
package discovery.adapter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.UserHonorCache
import analytics2.StatisticsReporter
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.game.GameMatchManager
import app.game.GameOutDownloadDialogHelper
import app.game.GameResManager
import app.game.GameRoomManager
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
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
import common.widget.dialog.YWDialog
import game.web.GameRoomWebApi
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import kotlin.jvm.internal.Ref
import logging.Logger2
import shop.BuyCoinActUI
import singlematch.SingleMatchManager
import toast.ToastUtils

/**
 * 圈子快捷游戏列表适配器
 */
class MomentFastGameAdapter(private val list: List<GameRoomConfigDetail>) :
    BaseQuickAdapter<GameRoomConfigDetail, BaseViewHolder>(
        R.layout.item_moment_fast_game,
        list
    ) {

    /**
     * gameId -1 marks a placeholder tile that shows only the empty layout; any other id gets a
     * sized logo and a loaded image.
     */
    override fun convert(helper: BaseViewHolder, item: GameRoomConfigDetail) {
        val ivGameLogo = helper.getView<WebImageProxyView>(R.id.ivRoomGameLogo)
        val ivGameLogoWebp = helper.getView<WebImageProxyView>(R.id.ivRoomGameLogoWebp)
        val llEmptyGame = helper.getView<LinearLayout>(R.id.llGameEmpty)
        // Views are recycled, so the webp overlay is hidden on every bind and shown again only for
        // the first tile that has both a start icon and a webp.
        ivGameLogoWebp.visibility = View.GONE
        // Default fallback drawable; the first tile with a start icon switches to the larger
        // variant.
        var defaultImageId = R.drawable.moment_in_vi_default_failed
        if (item.gameId == -1) {
            //显示空布局
            llEmptyGame.visibility = View.VISIBLE
        } else {
            //游戏空布局消失
            llEmptyGame.visibility = View.GONE
            val ivGameLogoParams = ivGameLogo.layoutParams
            val position = helper.adapterPosition
            // The tile at adapter position 0 uses FIRST_ITEM_HEIGHT and every other tile uses
            // ITEM_HEIGHT; the width always fills the parent.
            ivGameLogoParams.height = if (position == 0) FIRST_ITEM_HEIGHT else ITEM_HEIGHT
            ivGameLogoParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivGameLogo.layoutParams = ivGameLogoParams
            var url = ""
            // Position 0 uses gameSquareStartIcon only when it is non-empty; otherwise it falls
            // back to quickStartMomentIcon, like every other tile.
            if (position == 0 && !TextUtils.isEmpty(item.gameSquareStartIcon)) {
                //第一个位置的图片
                if (!TextUtils.isEmpty(item.gameSquareStartWebp)) {
                    ivGameLogoWebp.visibility = View.VISIBLE
                    // The webp overlay is center-cropped, while the base logo under it is
                    // stretched with FIT_XY.
                    ImageLoader2.getInstance()
                        .displayUrlWithOptions(GameRoomWebApi.getRoomGameUrl8(item.gameSquareStartWebp), ivGameLogoWebp, DisplayOptions().apply {
                            autoPlayAnimation = true
                            scaleType = DisplayScaleType.CENTER_CROP
                        })
                }
                defaultImageId = R.drawable.moment_in_vi_default_failed_big
                url = GameRoomWebApi.getRoomGameUrl6(item.gameSquareStartIcon)
            } else {
                if (!TextUtils.isEmpty(item.quickStartMomentIcon)) {
                    url = GameRoomWebApi.getRoomGameUrl5(item.quickStartMomentIcon)
                } else {
                    // An empty quickStartMomentIcon is still passed through getRoomGameUrl5 rather
                    // than skipping the load.
                    url = GameRoomWebApi.getRoomGameUrl5("")
                }
            }
            // The same drawable serves as placeholder and failure image, so the first tile shows
            // the big default both while loading and on error.
            ImageLoader2.getInstance().displayUrlWithOptions(url, ivGameLogo, DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.FIT_XY
                placeholderImageResID = defaultImageId
                failureImageResID = defaultImageId
            })
        }

        // The listener is set on every bind, including placeholder tiles, so it always captures
        // the item that this recycled view currently shows.
        helper.itemView.setOnSingleClickListener({
            onItemClick(item, it)
        }, 2000)
    }

    /**
     * The guards run in order, and each one stops the flow with its own toast. They check, in
     * turn, for an offline user or no network, an ongoing single call or match, a room owner with
     * a current game room, any active chat room, and a game room in the foreground. The owner
     * check comes before the general in-room check, so the owner gets the more specific message.
     */
    private fun onItemClick(item: GameRoomConfigDetail, view: View) {
        if (!MasterManager.isUserOnline() || !NetworkHelper.isConnected(AppContext.getApplication())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
            return
        }

        //语音匹配或单人匹配
        if (SingleMatchManager.isCalling() || SingleMatchManager.isMatching()) {
            ToastUtils.showResourceDefault(R.string.vst_string_single_matching_tips)
            return
        }

        if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isOwnerId(MasterManager.getMasterId()) &&
            GameRoomManager.currentRoom != null
        ) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_limit_playing)
            return
        }

        if (ChatRoomManager.isInRoomActive()) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_toast_in_chat_room_not_operate)
            return
        }

        if (GameRoomManager.isInForeground) {
            ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
            return
        }

        if (isMahjongGame(item.gameId)) {
            // The user's wealth value is mapped to a level through the config table. Example: a
            // mapped level of 3 is below 5, so the toast names the title of level 5 and the method
            // returns; level 5 or higher passes. If the table or the level lookup is null, the
            // gate is skipped and the match starts.
            val wealthLevelTable = ConfigTableManager.getTable(WealthLevelTable::class.java)
            val level = UserHonorCache.getHonor(MasterManager.getMasterId()).wealth
            val wealthLevel = wealthLevelTable?.getLevelFor(level)
            if (wealthLevelTable != null && wealthLevel != null && wealthLevel.level < 5) {

                //财富等级不足
                ToastUtils.showTextDefault(
                    AppContext.getFormattedString(
                        R.string.vst_string_game_horse_race_limit,
                        wealthLevelTable.findLevel(5)?.title ?: ""
                    )
                )

                return
            }
            startMatch(item)
        } else {
            startMatch(item)
        }
    }

    /**
     * Reports event 106 with the game id, then dispatches. Id 1006 shows the mode dialog when
     * openMatch is 1 and otherwise joins a random room directly. Id 1009 goes to the mahjong
     * dialog. Any other id joins a room when isMatch is 0 and otherwise goes through the resource
     * check and match. In this method, each join or match call is preceded by the record
     * permission check.
     */
    private fun startMatch(gameConfigDetail: GameRoomConfigDetail) {
        val gameId = gameConfigDetail.gameId
        StatisticsReporter.report(106, gameId)
        try {
            if (isTeamGame(gameId)) {
                if (gameConfigDetail.openMatch == 1) {
                    showMatchTypeDialog(gameConfigDetail)
                } else {
                    if (!hasRecordPermission()) {
                        Logger2.log("GameRoomMatchTag", "start match game no permission to join room")
                        // After the request, onNeutral re-enters startMatch from the top, so the
                        // report and every branch check run again.
                        requestPermissionThenMatch(gameConfigDetail)
                    } else {
                        joinGame(gameId, 0)
                    }
                }
                return
            }
            if (isMahjongGame(gameId)) {
                showMahjongDialog(gameConfigDetail)
            } else {
                if (!hasRecordPermission()) {
                    Logger2.log("GameRoomMatchTag", "start match game no permission to join room")
                    requestPermissionThenMatch(gameConfigDetail)
                } else if (gameConfigDetail.isMatch == 0) {
                    joinGame(gameId, 0)
                } else {
                    loadGameAndStart(gameConfigDetail)
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously during dispatch are caught and logged here.
            // Callbacks from dialogs, permission requests and the resource check run later,
            // outside this try.
            Logger2.log("GameRoomMatchTag", "start match failed")
        }
    }

    private fun hasRecordPermission(): Boolean {
        // Without an application context, the permission counts as not granted, which sends the
        // caller down the request path.
        val context = AppContext.getApplication() ?: return false
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
        return permission == PackageManager.PERMISSION_GRANTED
    }

    private fun isTeamGame(gameId: Int): Boolean {
        return gameId == 1006
    }

    private fun isMahjongGame(gameId: Int): Boolean {
        return gameId == 1009
    }

    private fun joinGame(gameId: Int, playerType: Int) {
        var fragmentActivity = AppContext.getTopActivity()
        // With no top activity, the join is skipped without any message.
        if (fragmentActivity == null) {
            return
        }
        // handleMatchType's single mode calls the same method but passes 73 where this call passes
        // 71.
        RoomEntryManager.joinRandomRoomForGame(fragmentActivity, 7, 71, 0, gameId, playerType)
    }

    /**
     * The three request helpers share one pattern and differ only in where they resume: this one
     * in startMahjongModel, requestPermissionThenMatch in startMatch, and requestPermissionForType
     * in handleMatchType. onAccept does nothing, so the flow resumes only from onNeutral, and
     * onReject shows the settings rationale on the UI thread. Each helper returns without
     * requesting when there is no top activity.
     */
    private fun requestPermissionForModel(gameConfigDetail: GameRoomConfigDetail, model: MahjongGameModel) {
        val activity = AppContext.getTopActivity()
        if (activity == null) {
            return
        }
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object : PermissionCallback {
            override fun onAccept(permission: String) {}
            override fun onNeutral(permission: String) {
                startMahjongModel(gameConfigDetail, model)
            }

            override fun onReject(permission: String) {
                showPermissionDialogOnUiThread(activity)
            }
        })
    }

    private fun requestPermissionThenMatch(gameConfigDetail: GameRoomConfigDetail) {
        val activity = AppContext.getTopActivity()
        if (activity == null) {
            return
        }
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object : PermissionCallback {
            override fun onAccept(permission: String) {}
            override fun onNeutral(permission: String) {
                startMatch(gameConfigDetail)
            }

            override fun onReject(permission: String) {
                showPermissionDialogOnUiThread(activity)
            }
        })
    }

    private fun requestPermissionForType(gameConfigDetail: GameRoomConfigDetail, gameMode: RoomBattleGameSelectDialog.GameMode) {
        val activity = AppContext.getTopActivity()
        if (activity == null) {
            return
        }
        PermissionRequester.requestPermissionsFromActivity(activity, permissions, object : PermissionCallback {
            override fun onAccept(permission: String) {}
            override fun onNeutral(permission: String) {
                handleMatchType(gameConfigDetail, gameMode)
            }

            override fun onReject(permission: String) {
                showPermissionDialogOnUiThread(activity)
            }
        })
    }

    /**
     * onModeSelected checks the record permission before calling handleMatchType; cancelling
     * reports event 109 and ends the flow.
     */
    private fun showMatchTypeDialog(gameConfigDetail: GameRoomConfigDetail) {
        var dialog = RoomBattleGameSelectDialog(mContext, object : RoomBattleGameSelectDialog.Listener {
            override fun onModeSelected(gameMode: RoomBattleGameSelectDialog.GameMode, sender: View) {
                if (!hasRecordPermission()) {
                    Logger2.log("GameRoomMatchTag", "start match game no permission to join room")
                    requestPermissionForType(gameConfigDetail, gameMode)
                } else {
                    handleMatchType(gameConfigDetail, gameMode)
                }
            }

            override fun onCancel() {
                StatisticsReporter.report(109)
            }
        })
        dialog.show()
    }

    /**
     * The activity is captured before the async resource check so the download dialog has a host
     * when the callback fires. With no top activity, no check is started.
     */
    private fun loadGameAndStart(gameConfigDetail: GameRoomConfigDetail) {
        val activity = AppContext.getTopActivity() ?: return
        GameResManager.checkResourceAsync(gameConfigDetail.gameId, gameConfigDetail.gameNewPacket) { isDownloading ->
            onPacketLoaded(gameConfigDetail, activity, isDownloading)
        }
    }

    /**
     * When isDownloading is true, the download dialog is posted to the UI thread. Otherwise the
     * match starts directly from the callback, and its result goes to onBalanceResult.
     */
    private fun onPacketLoaded(gameConfigDetail: GameRoomConfigDetail, activity: FragmentActivity, isDownloading: Boolean) {
        if (isDownloading) {
            Dispatcher.runOnUiThread { showGameDownload(activity, gameConfigDetail) }
        } else {
            GameMatchManager.startMatchGame(gameConfigDetail.gameId) { success, result -> onBalanceResult(success, result) }
        }
    }

    /**
     * The id, packet and md5 from the config are handed to the helper, which shows a new download
     * dialog or replaces the current one on this activity's fragment manager.
     */
    private fun showGameDownload(activity: FragmentActivity, gameConfigDetail: GameRoomConfigDetail) {
        GameOutDownloadDialogHelper.getInstance().showOrReplace(
            activity.supportFragmentManager,
            gameConfigDetail.gameId,
            gameConfigDetail.gameNewPacket,
            gameConfigDetail.gameNewMd5
        )
    }


    private fun onBalanceResult(isSuccess: Boolean, result: Int) {

    }

    /**
     * A positive freezeRoomId takes precedence: the user is asked whether to enter that room, and
     * the method returns without looking at the model list, whichever button is chosen.
     */
    private fun showMahjongDialog(gameConfigDetail: GameRoomConfigDetail) {
        val freezeRoomId = MasterManager.getMaster().freezeRoomId
        if (freezeRoomId > 0) {
            val builder = YWAlertDialog.Builder()
            builder.setMessageText(AppContext.getString2(R.string.vst_string_mahjong_match_msg))
            builder.setPositiveButton(R.string.vst_string_common_yes) { sender, premierSVGA ->
                joinFreezeRoom(freezeRoomId, sender, premierSVGA)
            }
            builder.setNegativeButton(R.string.vst_string_common_no, null)
            val dialog = builder.create(false)
            dialog.show(AppContext.getTopActivity(), "showMahjongDialog")
            return
        }
        val mahjongGameModelList = gameConfigDetail.mahjongGameModelList
        // An empty model list ends the flow with a log entry and a generic failure toast.
        if (mahjongGameModelList.isEmpty()) {
            Logger2.log("GameRoomMatchTag", "mahjongGameModelList is empty")
            ToastUtils.showTextDefault(AppContext.getString2(R.string.common_operate_fail))
            return
        }
        // A single model skips the selection dialog; with several, MahjongGameSelectDialog is
        // shown and the flow continues with the chosen model. Both paths check the permission
        // before startMahjongModel.
        if (mahjongGameModelList.size == 1) {
            if (!hasRecordPermission()) {
                Logger2.log("GameRoomMatchTag", "start match game no permission to join room")
                requestPermissionForModel(gameConfigDetail, mahjongGameModelList[0])
            } else {
                startMahjongModel(gameConfigDetail, mahjongGameModelList[0])
            }
        } else {
            val dialog = MahjongGameSelectDialog(mContext, mahjongGameModelList, object : MahjongGameSelectDialog.MahjongGameSelectListener {
                override fun onGameSelected(model: MahjongGameModel, sender: View) {
                    if (!hasRecordPermission()) {
                        Logger2.log("GameRoomMatchTag", "start match game no permission to join room")
                        requestPermissionForModel(gameConfigDetail, model)
                    } else {
                        startMahjongModel(gameConfigDetail, model)
                    }
                }

                override fun onCancel() {}
            })
            dialog.show()
        }
    }

    private fun joinFreezeRoom(roomId: Int, sender: View, premierSVGA: Boolean) {
        // Enters the frozen room by id with a fresh top-activity lookup.
        RoomEntryManager.enterRoomDirectly(AppContext.getTopActivity(), JoinRoom(roomId, 0))
    }

    /**
     * The permission callbacks hand off here so the rationale dialog is always shown from the UI
     * thread.
     */
    private fun showPermissionDialogOnUiThread(activity: Activity) {
        Dispatcher.runOnUiThread { showPermissionDialog(activity) }
    }

    private fun showPermissionDialog(activity: Activity) {
        PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record) { sender, premierSVGA ->
            onPermissionDialogClick(
                sender,
                premierSVGA
            )
        }
    }

    private fun onPermissionDialogClick(sender: View, premierSVGA: Boolean) {

    }

    /**
     * Returns true only when the master's total coins reach requiredAmount. Otherwise it returns
     * false, showing the shortage dialog only when a top activity exists. Example: requiredAmount
     * 500 with 499 coins gives false and shows the dialog.
     */
    private fun checkCoinEnough(requiredAmount: Int): Boolean {
        if (MasterManager.getMaster().totalCoinCount >= requiredAmount) {
            return true
        }
        val activity = AppContext.getTopActivity()
        if (activity != null) {
            val builder = YWAlertDialog.Builder()
            // The button lambdas are built before the dialog exists, so they reach it through this
            // holder. element is filled after create and before show.
            val dialogRef = Ref.ObjectRef<YWDialog>()
            builder.setExitBtnShow2(true)
            builder.setTitleRes(R.string.vst_string_lack_of_gold_coins)
            builder.setMessageText(
                AppContext.getFormattedString(R.string.vst_string_fast_game_mahjong_money_limit, requiredAmount)
            )
            builder.setPositiveButton(R.string.vst_string_fast_game_mahjong_buy_coins) { sender, premierSVGA ->
                onBuyCoinClick(
                    dialogRef,
                    activity,
                    sender,
                    premierSVGA
                )
            }
            builder.setNegativeButton(R.string.vst_string_fast_game_mahjong_exit_pity) { sender, premierSVGA ->
                onExitClick(
                    dialogRef,
                    sender,
                    premierSVGA
                )
            }
            val dialog = builder.create(true)
            dialogRef.element = dialog
            dialog.show(activity, "YWAlertDialog")
        }
        return false
    }

    /**
     * Dismisses the shortage dialog when the holder has been filled, then opens the coin purchase
     * screen from the same activity.
     */
    private fun onBuyCoinClick(dialogRef: Ref.ObjectRef<YWDialog>, activity: FragmentActivity, sender: View, premierSVGA: Boolean) {
        (dialogRef.element as YWAlertDialog?)?.dismissAllowingStateLoss()
        BuyCoinActUI.startActivity(activity)
    }

    /**
     * Only dismisses the shortage dialog; the coin check has already returned false, so the match
     * does not start.
     */
    private fun onExitClick(dialogRef: Ref.ObjectRef<YWDialog>, sender: View, premierSVGA: Boolean) {
        (dialogRef.element as YWAlertDialog?)?.dismissAllowingStateLoss()
    }

    /**
     * SINGLE reports 107 and joins a random room directly. BATTLE reports 108 and goes through the
     * resource check and match. Any other mode does nothing.
     */
    private fun handleMatchType(gameConfigDetail: GameRoomConfigDetail, gameMode: RoomBattleGameSelectDialog.GameMode) {
        if (gameMode == RoomBattleGameSelectDialog.GameMode.SINGLE) {
            StatisticsReporter.report(107)
            var activity = AppContext.getTopActivity()
            if (activity != null) {
                RoomEntryManager.joinRandomRoomForGame(activity, 7, 73, 0, gameConfigDetail.gameId, 0)
            }
        } else if (gameMode == RoomBattleGameSelectDialog.GameMode.BATTLE) {
            StatisticsReporter.report(108)
            loadGameAndStart(gameConfigDetail)
        }
    }

    /**
     * The base model is cached on GameRoomManager only after the coin check on model.baseGold
     * passes and before loadGameAndStart runs. When coins are short, neither happens.
     */
    private fun startMahjongModel(gameConfigDetail: GameRoomConfigDetail, model: MahjongGameModel?) {
        if (model == null) {
            return
        }
        if (checkCoinEnough(model.baseGold)) {
            GameRoomManager.cachedBase = model.baseModel
            loadGameAndStart(gameConfigDetail)
        }
    }

    companion object {
        /**
         * The pixel heights are read once from application resources when the companion first
         * initializes, so the application must be available by then.
         */
        private val FIRST_ITEM_HEIGHT = AppContext.getApplication().resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.o)
        private val ITEM_HEIGHT = AppContext.getApplication().resources.getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.d0)
    }

    /**
     * A one-element array requested by all three permission helpers.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
}
