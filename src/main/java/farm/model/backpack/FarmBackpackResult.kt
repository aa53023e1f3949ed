package farm.model.backpack

import com.google.gson.annotations.SerializedName

/**
 * Reply to getFarmBackpackList: the items in the farm backpack and how many of each.
 */
data class FarmBackpackResult(
    @SerializedName("_list")
    val items: List<FarmBackpackItem> = emptyList()
) {
    data class FarmBackpackItem(
        @SerializedName("_itemID")
        val itemID: Int = 0,
        @SerializedName("_cnt")
        val count: Int = 0
    )
}
