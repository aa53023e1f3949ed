/*
 * Wraps a room label with its normal and selected icons, backgrounds and text colors, plus a view
 * type.
 */
package app.roomlabel

import android.graphics.drawable.Drawable
import chatroom.roomtopic.model.RoomLabel

data class RoomLabelWrap(
    var labelIcon: Drawable? = null,
    var selectedLabelIcon: Drawable? = null,
    var labelBg: Drawable? = null,
    var selectedLabelBg: Drawable? = null,
    var labelTextColor: Int = 0,
    var selectedTextColor: Int = 0,
    val labelTypeName: String = "",
    val actualLabel: RoomLabel = RoomLabel(),
    val labelViewType: Int = 0
) {
    /**
     * Joins the view type and label name with an underscore, so type 2 with name news gives
     * 2_news. Two wrappers whose view type and label name match get the same key.
     */
    fun getUniqueKey(): String {
        return labelViewType.toString() + "_" + actualLabel.labelName
    }
}
