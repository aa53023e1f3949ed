package app.roomlabel

import util.CollectionUtils2

/**
 * Both lists default to empty and neither can be null.
 */
data class RoomLabelSet(
    val systemLabels: List<Any> = CollectionUtils2.emptyList(),
    val officialLabels: List<Any> = CollectionUtils2.emptyList()
)
