/*
 * Plays praise-crit animations on a PraiseCritView and holds back requests that cannot start right
 * away. startCrit maps the praise type to a CritType. It skips another user's crit while a
 * game-room join is in progress, then asks the view to start. On success it shifts the bottom
 * margin; on failure it may add the request to pendingQueue. Each animation's end callback calls
 * playNext, which takes the oldest pending request and starts it without queueing. The bottom
 * margin read in init is the base for every later margin change.
 */
package chatroom.core.praise_crit

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.dimensPo
import com.torvedor.smallest_width.R
import app.game.GameRoomJoiner
import logging.Logger2

/**
 * 简要描述：房间内点赞暴击队列管理类
 **/
class PraiseCritQueue(private val critView: PraiseCritView) {

    /**
     * Base margin read once in init; applyMasterMargin adds to it instead of to the current value,
     * so repeated crits do not stack offsets.
     */
    private var imageBottomMargin: Int = 0
    /**
     * FIFO of (uid, praiseType) pairs, oldest at index 0, capped at 30 entries by enqueue.
     */
    private val pendingQueue: ArrayList<Pair<Int, Int>> = arrayListOf()

    companion object {
        private const val TAG = "RoomPraiseCritQueue"
    }

    init {
        critView.modifyLayoutParams {
            imageBottomMargin = this.bottomMargin
        }
    }

    /**
     * 播放暴击动画
     *
     * @param uid 用户id
     * @param praiseType 暴击类型
     * @param enableQueue 是否允许队列排队，true为允许，false为不允许
     */
    fun startCrit(uid: Int, praiseType: Int, enableQueue: Boolean) {
        val critType = CritType.fromPraiseCount(praiseType)
        if (critType == null) {
            Logger2.log(TAG, "start#未能识别的点赞暴击类型：${praiseType}")
            return
        }
        // 被点赞者不是自己且加入进行中时不播放
        if (uid != MasterManager.getMasterId() && GameRoomJoiner.joinInProgress) return
        val started = critView.startPraise(
            textImageRes = critType.textRes,
            images = critType.images,
            round = critType.round,
            roundImagesCount = critType.roundImagesCount,
            roundInterval = 300,
            endCallback = {
                // 播放结束后，播放下一个
                Logger2.log(TAG, "start($uid, $praiseType, $enableQueue) end")
                playNext()
            }
        )
        if (started) {
            Logger2.log(TAG, "start($uid, $praiseType, $enableQueue) success")
            // 播放开始成功
            applyMasterMargin(uid)
        } else {
            if (enableQueue) {
                // 播放失败，允许队列排队播放
                Logger2.log(TAG, "start($uid, $praiseType, $enableQueue) addQueue")
                enqueue(uid, praiseType)
            } else {
                Logger2.log(TAG, "start($uid, $praiseType, $enableQueue) failed")
            }
        }
    }

    /**
     * 将队列中等待播放的动画放入等待队列
     *
     * @param uid 用户id
     * @param praiseType 暴击类型
     */
    private fun enqueue(uid: Int, praiseType: Int) {
        pendingQueue.add(Pair(uid, praiseType))
        // 若队列中需要展示的点赞暴击超过30个,则将最前面一个移除
        if (pendingQueue.size > 30) {
            try {
                pendingQueue.removeAt(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放下一条点赞暴击动画
     */
    private fun playNext() {
        if (pendingQueue.isNotEmpty()) {
            try {
                val task = pendingQueue.removeAt(0)
                // Replayed with enableQueue false, so a request that fails to start again is
                // dropped instead of going back to the tail.
                startCrit(task.first, task.second, false)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.log(TAG, "onCritEnd#start next failed!")
            }
        }
    }

    /**
     * 检查被点赞者身份，若为自己则不加额外的下方间距
     *
     * @param uid 被点赞uid
     */
    private fun applyMasterMargin(uid: Int) {
        // The master gets no extra offset; anyone else gets the H dimension added to the base
        // margin.
        val bottomMargin =
            if (MasterManager.isMaster(uid)) 0 else critView.context.dimensPo(R.dimen.H)
        critView.modifyLayoutParams {
            setMargins(leftMargin, topMargin, rightMargin, imageBottomMargin + bottomMargin)
        }
    }
}
