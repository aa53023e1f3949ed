/*
 * Gson model for a family's box-opening records: a count, family ID and record list.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyBoxOpenRecord (
        @SerializedName("_count")
        val count: Int = 0,
        @SerializedName("_familyID")
        val familyID: Int = 0,
        @SerializedName("_list")
        val list : List<BoxOpenRecordBean> = arrayListOf()

)
