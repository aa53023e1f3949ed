/*
 * Holds the live state of a match game round: who holds the speaker slot, the topic, whether the
 * holder is speaking, and the dice result. Setters can be called from any thread because they use
 * postValue, and the UI observes the getters' LiveData. The current holder is compared with
 * MasterManager's id to decide whether this user may send the topic-update or dice request.
 */
package app.log

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import app.events2.OnceHolder
import logging.Logger2
import app.request.MaskedBallRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// 管理当前麦位持有者、话题与骰子结果
object MatchGameTopicManager {
    /**
     * Int.MIN_VALUE acts as the starting "no holder" value until setSpeakerHolderId runs.
     */
    private val speakerHolderId = AtomicInteger(Int.MIN_VALUE)
    private val speakerChange = MutableLiveData<Pair<Int, Int>>() // old,new Owner的变化
    private val topic = MutableLiveData<String>()
    private val diceResult =
        MutableLiveData<OnceHolder<Pair<Boolean, SparseIntArray>>?>()
    /**
     * Keeps the latest speaking flag readable right away, since posted LiveData values arrive
     * later.
     */
    private val isSpeaking = AtomicBoolean()
    private val speaking = MutableLiveData<Boolean>()

    /**
     * 是否是我说话
     */
    private val isSpeakerHolder: Boolean
        get() {
            val holderId = MasterManager.getMasterId()
            val currentSpeaker: Int = speakerHolderId.get()
            log("speakerHolderId=$currentSpeaker")
            return holderId == currentSpeaker
        }

    private fun log(log: String) {
        Logger2.log("MatchGameTopicManager", log)
    }

    fun getDiceResult(): MutableLiveData<OnceHolder<Pair<Boolean, SparseIntArray>>?> {
        return diceResult
    }

    fun getSpeaking(): MutableLiveData<Boolean> {
        return speaking
    }

    fun getSpeakerChange(): MutableLiveData<Pair<Int, Int>> {
        return speakerChange
    }

    fun getTopic(): MutableLiveData<String> {
        return topic
    }

    fun closeSpeakerIfHolder() {
        val holderId = MasterManager.getMasterId()
        val currentSpeaker: Int = speakerHolderId.get()
        log("speakerHolderId=$currentSpeaker")
        if (holderId == currentSpeaker) {
            // Only the current holder sends the topic update; other users do nothing here.
            MaskedBallRequests.sendMaskedBallUpdTopic()
        }
    }

    fun setMicEnabled(enabled: Boolean) {
        if (isSpeakerHolder) {
            MaskedBallRequests.sendMaskedBallPlayDice(enabled)
        }
    }

    fun setSpeaking(speaking: Boolean) {
        isSpeaking.set(speaking)
        this.speaking.postValue(speaking)
    }

    fun setDiceResult(speaking: Boolean, diceResult: SparseIntArray) {
        // Updates the stored flag without posting speaking, so observers of speaking see it only
        // on the next holder change or setSpeaking.
        isSpeaking.set(speaking)
        this.diceResult.postValue(OnceHolder(Pair(speaking, diceResult)))
    }


    fun setSpeakerHolderId(id: Int) {
        val old = speakerHolderId.getAndSet(id)
        speakerChange.postValue(Pair(old, id))
        // Re-posts the stored speaking flag so observers get it again whenever the holder changes.
        speaking.postValue(isSpeaking.get())
    }

    fun setTopic(topic: String) {
        this.topic.postValue(topic)
    }
}
