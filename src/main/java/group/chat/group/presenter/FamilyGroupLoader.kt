/*
 * Loads the group, records its type on the chat presenter, refreshes the header and passes the
 * type to the chat adapter. For family groups with a chat UI present, it enables the family view
 * model scoped to that UI and observes its family flow. Each non-null family redraws the adapter
 * and rebinds family details.
 */
package group.chat.group.presenter

import app.group.callback.GroupManager
import family.model.Family
import family.viewmodel.MasterFamilyViewModel
import androidx.lifecycle.ViewModelProvider
import group.model.GroupType

class FamilyGroupLoader(private val groupId: Int, private val gcpn: GroupChatPresenterNew) {

    suspend fun load() {
        val group = GroupManager.getGroup(groupId)
        gcpn.setGroupType(group.groupType)
        gcpn.refreshHeaderRight(group)
        gcpn.getAdapter().setGroupType(GroupType.of(gcpn.getGroupType()))
        // The type is read back from the presenter after being set from this group above.
        if (gcpn.getGroupType() == GroupType.FAMILY.value && gcpn.chatUI != null) {
            ViewModelProvider(gcpn.chatUI!!)[MasterFamilyViewModel::class.java].run {
                setEnabled(true)
                familyFlow.observe(gcpn.chatUI!!) { family ->
                    onFamilyChanged(family as Family?)
                }
            }
        }
    }

    private fun onFamilyChanged(family: Family?) {
        if (family != null) {
            gcpn.getAdapter().notifyDataSetChanged()
            gcpn.bindFamily()
        }
    }
}
