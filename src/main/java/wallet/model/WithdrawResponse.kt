package wallet.model

import com.google.gson.annotations.SerializedName

// 提现渠道
data class WithdrawResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("list")
        val list: List<WithdrawChannelInfo> = emptyList()
)
