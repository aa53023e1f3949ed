/*
 * Generic Serializable envelope for paged family-list replies, wrapping the _list payload with IDs
 * and paging state.
 */
package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * pageId reads _lastFamilyID, or _lastApplyID as the alternate; ppcpResultCode has no annotation,
 * so Gson matches it by its own field name.
 */
@Keep
open class Extras<T>(
        @SerializedName("_userID")
        var userID: Int = 0,
        @SerializedName("_familyID")
        var familyID: Int = 0, //族群 ID
        @SerializedName("_list")
        var data: T,
        @SerializedName(value = "_lastFamilyID", alternate = ["_lastApplyID"]) //最后一条家族或申请的ID
        var pageId: Long = 0,
        @SerializedName("_isEnd")
        var isEnd: Int = 0, //是否为最后一页
        var ppcpResultCode: Int = 0,
        @SerializedName("_listType")
        var listType: Int = 0) : Serializable {
    /**
     * Wraps a payload, a cursor and a result code, and sets the IDs, isEnd and listType to 0.
     */
    constructor(data: T, pageId: Long, ppcpResultCode: Int) : this(0, 0, data, pageId, 0, ppcpResultCode)
}
