package family.model

import com.google.gson.annotations.SerializedName

// 打开家族荣誉宝箱返回的数据
data class OpenFamilyHonorBoxBean(
    @SerializedName("_rewardList")
    val rewardList: List<FamilyHonorBoxReward>
)
