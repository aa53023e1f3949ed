package wallet.model

import com.google.gson.annotations.SerializedName

//推荐任务id列表
data class TaskRecomListResult(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("list")
        val list: List<Int> = emptyList()
)
