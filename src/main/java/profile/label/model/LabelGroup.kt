/*
 * Pairs a group id, name and weight with an initially empty, mutable label list.
 */
package profile.label.model

class LabelGroup(
    val groupId: Int,
    val groupName: String,
    val weight: Int
) {
    val labelList = mutableListOf<Label>()
}
