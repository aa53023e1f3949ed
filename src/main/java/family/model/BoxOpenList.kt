package family.model

import com.google.gson.annotations.SerializedName

/**
 * When _list is absent, openList is an empty list rather than null.
 */
data class BoxOpenList(
        @SerializedName("_list")
        val openList:MutableList<BoxOpenBean> = mutableListOf()
)
