/*
 * Holds a group's id, name, color, weight and a mutable selected-label count.
 */
package profile.label.model

class LabelChooseGroup(
    val groupId: Int,
    val groupName: String,
    val color: String,
    var selectedCnt: Int = 0,
    val weight: Int = 0,
) {
    override fun toString(): String {
        return "LabelChooseGroup(groupId=$groupId, groupName='$groupName', selectedCnt=$selectedCnt)"
    }
}
