/*
 * Wraps a single order number read from the "_order" JSON key.
 */
package randommatch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RandomMatchTextOrderChange(
    @SerializedName("_order")
    val order: Int = 0
)
