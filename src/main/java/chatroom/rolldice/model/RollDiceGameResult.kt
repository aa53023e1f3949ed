package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RollDiceGameResult(
    @SerializedName("_result")
    var result: Int,

    @SerializedName("_totalNum")
    var totalNum: Int, // 옳은 결과가 나온 유저 수

    @SerializedName("_numType")
    var numType: Int, // 지급 방식

    @SerializedName("_rewardGold")
    var rewardGold: Int, // 유저 당 받는 보석 수

    @SerializedName("_endDT")
    var endDT: Long, // 해당 게임 종료 시각

    var reciveTime: Long
)
