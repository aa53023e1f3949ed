/*
 * Holds one highlight record that Gson fills from underscore-prefixed keys; queryID and isSelect
 * use their field names, and isSelect marks rows chosen in the list.
 */
package profile.hightime

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class HighTimeListBean(
    var queryID: Int = 0,
    @SerializedName("_giveID")
    val giveID: Int = 0,
    @SerializedName("_highlightID")
    val highlightID: Long = 0,
    @SerializedName("_productID")
    val productID: Int = 0,
    @SerializedName("_recvDT")
    val recvDT: Int = 0,
    var isSelect: Boolean = false,
) : Serializable
