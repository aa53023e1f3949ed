package farm.model.watchdog

import com.google.gson.annotations.SerializedName

/**
 * Reply to buyWatchdog: the farm it guards and how many seconds it stays.
 */
data class BuyWatchDogResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_dogLeftDT")
    val dogLeftDT: Int = 0
)
