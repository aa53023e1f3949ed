package farm.lemowhackmole.models

import com.google.gson.annotations.SerializedName
import solnero.models.MoleConfig
import solnero.models.SolneRoRound

/**
 * Reply to startFarmWhacMole: the farm's whack-a-mole game, round by round (the same game as the
 * family one, played on a farm).
 */
data class LMSolneRoStartResponse(
    @SerializedName("_farmID") val farmID: Int = 0,
    @SerializedName("_gameID") val gameID: Long = 0L,
    @SerializedName("_totalRound") val totalRound: Int = 0,
    @SerializedName("_everyRoundDT") val everyRoundDT: Long = 0L,
    @SerializedName("_moveHeadDT") val moveHeadDT: Int = 0,
    @SerializedName("_hitAnimDT") val hitAnimDT: Int = 0,
    @SerializedName("_moleCfg") val moleCfg: List<MoleConfig>? = null,
    @SerializedName("_rounds") val rounds: List<SolneRoRound>? = null
)
