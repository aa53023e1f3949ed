/*
 * Holds one backpack product entry that Gson maps from underscore-prefixed JSON keys.
 */
package backpack.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves any
 * absent key at zero.
 */
data class BackpackProduct (
    @SerializedName("_backpackProductID"    ) val backpackProductID    : Int     = 0,
    @SerializedName("_backpackID"           ) val backpackID           : Long    = 0,
    @SerializedName("_productID"            ) val productID            : Int     = 0,
    @SerializedName("_productCnt"           ) val productCnt           : Int     = 0,
    @SerializedName("_leftDur"              ) val leftDur              : Int     = 0
) : Serializable
