package family.model

import com.google.gson.annotations.SerializedName

/**
 * 家族宝箱，委托请求返回数据
 * */

data class FamilyBoxResult (
    @SerializedName("box_list")
    var box_list : MutableList<FamilyBoxBean?> = mutableListOf()
)
