/*
 * Holds system and official label lists with untyped elements, both empty by default.
 */
package app.roomlabel

data class RoomLabelSet(
    val systemLabels: List<Any> = emptyList(),
    val officialLabels: List<Any> = emptyList()
)
