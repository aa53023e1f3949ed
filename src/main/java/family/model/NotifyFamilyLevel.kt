/*
 * Gson-mapped family level notice; an isUpdate value of 1 marks an upgrade to show.
 */
package family.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotifyFamilyLevel(

    @SerializedName("_familyLevel")
    val familyLevel: Int = 0,     //家族等级

    @SerializedName("_isUpdate")
    val isUpdate: Int = 0,     //是否需要更新,1=是

)
