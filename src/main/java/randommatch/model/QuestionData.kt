/*
 * Holds one question string, read from the JSON key "_question".
 */
package randommatch.model

import com.google.gson.annotations.SerializedName

data class QuestionData(
    @SerializedName("_question")
    val question: String
)
