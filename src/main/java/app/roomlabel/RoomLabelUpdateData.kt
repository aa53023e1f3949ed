/*
 * Pairs a list of possibly null rows with the currently selected label wrapper.
 */
package app.roomlabel

import diff2.DataProvider

data class RoomLabelUpdateData(override val data: List<Any?>, val selectedLabel: RoomLabelWrap) :
    DataProvider
