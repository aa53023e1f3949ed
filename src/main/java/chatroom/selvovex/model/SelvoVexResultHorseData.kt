/*
 * One result row that may double as a title row; endDT and round come through the constructor, and
 * the ranking fields through setItemData.
 */
package chatroom.selvovex.model

import com.google.gson.annotations.SerializedName

data class SelvoVexResultHorseData(
        @SerializedName("endDT")
        var endDT: Int = 0,
        @SerializedName("round")
        var round: Int=0,
) {
    @SerializedName("rankID")
    var rankID: Int = 0
    @SerializedName("userID")
    var userID: Int = 0
    @SerializedName("horseID")
    var horseID: Int = 0
    @SerializedName("rewardGold")
    var rewardGold: Int = 0

    /**
     * Overwrites all four ranking fields and returns this, allowing chained construction.
     */
    fun setItemData(rankID:Int, userID:Int, horseID:Int, rewardGold: Int) : SelvoVexResultHorseData {
        this.rankID = rankID
        this.userID = userID
        this.horseID = horseID
        this.rewardGold = rewardGold
        return this
    }

    /**
     * Any positive endDT marks a title row.
     */
    val isTitle: Boolean
        get() = endDT > 0
}
