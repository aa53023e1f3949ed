/*
 * Builds the RoomTopicLabel to send for a topic change. It copies the label fields either from a
 * configured label or from the current custom label, and returns null when the chosen label name
 * matches neither.
 */
package chatroom.roomtopic

import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.RoomTopicLabel
import chatroom.roomtopic.model.labelTypeName

/**
 * 房间话题更新操作。
 */
object RoomTopicLabelResolver {

    /**
     * The order of precedence is fixed. An empty selectedLabelTypeName gives a topic-only label.
     * Otherwise the first non-add-button entry in labels with that name wins. Otherwise the
     * current label is kept, but only if its type is 2 and its name matches. For example, choosing
     * "x" when labels has no "x" and the current label is type 2 "x" returns the topic with the
     * current label's fields.
     */
    fun resolveLabel(
        topic: String,
        selectedLabelTypeName: String,
        joinNotify: Int,
        labels: List<RoomLabel>,
        currentLabel: RoomTopicLabel
    ): RoomTopicLabel? {
        val updatedLabel = RoomTopicLabel(topic).apply {
            this.joinNotify = joinNotify
        }
        if (selectedLabelTypeName.isEmpty()) {
            return updatedLabel
        }

        val match = labels.firstOrNull { label ->
            !label.isAddButton && label.labelTypeName() == selectedLabelTypeName
        }
        if (match != null) {
            updatedLabel.labelType = match.labelType
            updatedLabel.labelName = match.labelName
            updatedLabel.colorString = match.colorString
            return updatedLabel
        }

        val keepCurrentLabel = currentLabel.labelType == 2 &&
            currentLabel.labelTypeName() == selectedLabelTypeName
        if (keepCurrentLabel) {
            updatedLabel.labelType = currentLabel.labelType
            updatedLabel.labelName = currentLabel.labelName
            updatedLabel.colorString = currentLabel.colorString
            return updatedLabel
        }
        return null
    }
}
