/*
 * Represents one round and its mole holes, parsed by Gson, and tracks hits through each hole's
 * mutable hitDT. setHitMoleDT records a time on the hole matched by landID, and getHitMoles later
 * collects every hole with a positive time into a new list.
 */
package solnero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 游戏回合及其地鼠列表
 */
@Keep
data class SolneRoRound(

    @SerializedName("_roundID")
    val roundID: Int = 0,

    @SerializedName("_moleList")
    val moleList: List<SolneRoRoundLand>? = null

) : Parcelable {

    fun getHitMoles(): List<SolneRoRoundLand> {
        return mutableListOf<SolneRoRoundLand>().apply {
            moleList?.forEach { mole ->
                if (mole.hitDT > 0L) {
                    add(mole)
                }
            }
        }
    }

    fun setHitMoleDT(roundItem: SolneRoRoundLand, dt: Long) {
        // 只更新第一个地洞号相同的地鼠
        moleList?.forEach {
            if (it.landID == roundItem.landID) {
                // Sets the time on the element held in the list and returns at once; a landID with
                // no match changes nothing.
                it.hitDT = dt
                return
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(roundID)
        // The 0 or 1 flag lets createFromParcel tell a null list apart from an empty one.
        if (moleList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(moleList.size)
            moleList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<SolneRoRound> {

        override fun createFromParcel(source: Parcel): SolneRoRound = source.run {
            val roundID = readInt()
            val moleList = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<SolneRoRoundLand>(size)
                repeat(size) {
                    list += SolneRoRoundLand.CREATOR.createFromParcel(this)
                }
                list
            }
            return SolneRoRound(roundID, moleList)
        }

        override fun newArray(size: Int) = arrayOfNulls<SolneRoRound>(size)

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

    }

}
