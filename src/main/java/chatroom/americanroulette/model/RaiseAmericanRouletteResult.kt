package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

//投注应答
data class RaiseAmericanRouletteResult(
    @SerializedName("_list")
    var list:List<RouletteRaiseCoin>
)
