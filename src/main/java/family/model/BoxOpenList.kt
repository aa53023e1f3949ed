package family.model

import com.google.gson.annotations.SerializedName
import pe.CollectionUtils2

/**
 * When _list is absent, openList is CollectionUtils2.emptyList() rather than null.
 */
data class BoxOpenList(
        @SerializedName("_list")
        val openList:MutableList<BoxOpenBean> = CollectionUtils2.emptyList()
)
