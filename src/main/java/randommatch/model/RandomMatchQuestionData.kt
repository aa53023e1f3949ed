/*
 * Pairs a channel ID with questions, each parsed as QuestionData from "_list".
 */
package randommatch.model

import com.google.gson.annotations.SerializedName

data class RandomMatchQuestionData(
    @SerializedName("_channelID")
    val channelID: Long,
    @SerializedName("_list")
    val list: List<QuestionData>
)
