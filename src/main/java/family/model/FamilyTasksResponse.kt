/*
 * Wraps a family's task-list reply. compose writes the response's familyID into every task in
 * taskList, replacing each task's own value.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyTasksResponse(
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_coinCombatPoint")
    val coinCombatPoint: Long = 0,
    @SerializedName("_taskList")
    val taskList: List<FamilyTask> = emptyList()
) {
    fun compose(){
        taskList.forEach {
            it.familyID = familyID
        }
    }
}
