/*
 * Gson maps the code and list fields by their serialized names, and @Keep stops code shrinking
 * from removing the class.
 */
package meet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MeetRecommendBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("list")
    val list: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetRecommendBean) return false

        if (code != other.code) return false
        if (list != other.list) return false

        return true
    }

    /**
     * The hash starts from code, and each later field multiplies it by 31 before being added.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + list.hashCode()
        return result
    }
}
