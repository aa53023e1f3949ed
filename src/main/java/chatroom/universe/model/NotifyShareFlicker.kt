/*
 * Bundles one share notice about a flicker, with the sender's name and ID and the ornament ID they
 * wear.
 */
package chatroom.universe.model

import androidx.annotation.Keep

@Keep
data class NotifyShareFlicker(
        val userName: String,
        val userID: Int, // 授權禮物給對方的使用者
        val flickerSeqID: Long,
        val flickerID: Int, // 禮物ID
        val flickerCnt: Int, // 剩餘禮物篇數
        val leftDur: Int, //剩餘秒數
        val sendDT: Int, // 授權禮物時間
        val ornamentID: Int // 送禮使用者配帶的飾品ID
)
