/*
 * Serializable, Gson-mapped wrapper holding a code, a list type and a generic item list.
 */
package common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Any of three JSON keys fills the list.
 */
data class Extras<T>(val code: Int = 0,
                     @SerializedName("_listType", alternate = arrayOf())
                     var listType: Int = 0,
                     @SerializedName("list", alternate = arrayOf("_list", "mData"))
                     var list: List<T> = emptyList()) : Serializable
