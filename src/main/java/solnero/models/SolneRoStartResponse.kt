/*
 * Holds the start-of-game payload that Gson fills from underscore-prefixed JSON keys: shared
 * timing values, per-mole-type configs and the queue of rounds. initLocalConfigData copies the
 * shared timings into every mole config. Hit times are recorded into the matching round, and
 * roundsHitData later collects the rounds that have hits. The object crosses process or bundle
 * boundaries as a Parcelable, and ResponseCreator reads the fields back in the same order
 * writeToParcel writes them.
 */
package solnero.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SolneRoStartResponse(@SerializedName("_familyID") val familyID: Int = 0,     // 家族ID
                                  @SerializedName("_gameID") val gameID: Long = 0L,    // 对局ID
                                  @SerializedName("_totalRound") val totalRound: Int = 0,  // 总打击回合数
                                  @SerializedName("_everyRoundDT") val everyRoundDT: Long = 0L, // 每回合打击间隔
                                  @SerializedName("_moveHeadDT") val moveHeadDT: Int = 0,    // 地鼠出洞或入洞的移动耗时
                                  @SerializedName("_hitAnimDT") val hitAnimDT: Int = 0,    // 打击动画耗时
                                  @SerializedName("_moleCfg") val moleCfg: List<MoleConfig>? = null,  // 地鼠配置
                                  @SerializedName("_rounds") val rounds: List<SolneRoRound>? = null    // 出洞地鼠队列
) : Parcelable {

    /**
     * Int times Long gives a Long, so 30 rounds at 2000 each give 60000.
     */
    val totalDT: Long
        get() = totalRound * everyRoundDT

    fun getMoleConfig(moleType: MoleType): MoleConfig? {
        return getMoleConfig(moleType.field)
    }

    /**
     * Returns the first config whose type matches. It returns null when moleCfg is null or no
     * config matches.
     */
    fun getMoleConfig(moleType: Int): MoleConfig? {
        return moleCfg?.find {
            it.moleType == moleType
        }
    }

    /**
     * Changes the configs in place, so the timings reach every holder of the same MoleConfig
     * objects.
     */
    fun initLocalConfigData() {
        moleCfg?.forEach {
            it.moveHeadDT = moveHeadDT
            it.everyRoundDT = everyRoundDT
            it.hitAnimDT = hitAnimDT
        }
    }

    /**
     * Builds a new list on every read. Rounds with no hit moles are dropped, and each round that
     * is kept is rebuilt from its roundID and only its hit moles. When rounds is null the list is
     * empty.
     */
    val roundsHitData: List<SolneRoRound>
        get() {
            return mutableListOf<SolneRoRound>().apply {
                rounds?.forEach {
                    val moles = it.getHitMoles()
                    if (moles.isNotEmpty()) {
                        this += SolneRoRound(it.roundID, moles)
                    }
                }
            }
        }

    /**
     * Finds the round by roundID, not by identity, so a copy of a round still updates the stored
     * one. Nothing happens if rounds is null or no round matches.
     */
    fun setHitMoleDT(roundData: SolneRoRound, roundLand: SolneRoRoundLand, dt: Long) {
        rounds?.find { it.roundID == roundData.roundID }?.setHitMoleDT(roundLand, dt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(familyID)
        dest.writeLong(gameID)
        dest.writeInt(totalRound)
        dest.writeLong(everyRoundDT)
        dest.writeInt(moveHeadDT)
        dest.writeInt(hitAnimDT)
        // Each list is written as a 0/1 presence flag, then its size, then its items.
        // createFromParcel must read in exactly this sequence.
        if (moleCfg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(moleCfg.size)
            moleCfg.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (rounds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rounds.size)
            rounds.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Reads the scalar fields in the order they were written, because Parcel reads are positional.
     */
    class ResponseCreator : Parcelable.Creator<SolneRoStartResponse> {

        override fun createFromParcel(source: Parcel): SolneRoStartResponse {
            return SolneRoStartResponse(
                    familyID = source.readInt(),
                    gameID = source.readLong(),
                    totalRound = source.readInt(),
                    everyRoundDT = source.readLong(),
                    moveHeadDT = source.readInt(),
                    hitAnimDT = source.readInt(), moleCfg = if (source.readInt() == 0) null else ArrayList<MoleConfig>().apply {
                // The range is built once, so the size is read a single time before any items are
                // read.
                for (i in 0 until source.readInt()) {
                    this += MoleConfig.CREATOR.createFromParcel(source)
                }
            }, rounds = if (source.readInt() == 0) null else ArrayList<SolneRoRound>().apply {
                for (i in 0 until source.readInt()) {
                    this += SolneRoRound.CREATOR.createFromParcel(source)
                }
            }
            )
        }

        override fun newArray(size: Int): Array<SolneRoStartResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolneRoStartResponse> = ResponseCreator()
    }
}
