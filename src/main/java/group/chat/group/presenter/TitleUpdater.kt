/*
 * Sets the chat title to the group name followed by the member count in parentheses. An empty name
 * is replaced by the generic group-chat string. The family mark is shown only for family groups.
 */
package group.chat.group.presenter

import android.view.View
import app.group.callback.GroupManager
import cn.velmeria.pengpeng.R
import group.model.Group
import group.model.GroupType

class TitleUpdater(private val group: Group?, private val gcpn: GroupChatPresenterNew) {

    suspend fun update() {
        // A group passed in is used as is; otherwise it is fetched by the presenter's group id.
        val gp = group ?: GroupManager.getGroup(gcpn.getGroupId())
        if (gp.groupName.isEmpty()) {
            var title = gcpn.getActivityUI().getString(R.string.vst_string_group_chat)
            title = "$title(${gp.curMemberCnt})"
            gcpn.getTitleText().text = title
        } else {
            // For example, name "Club" with 12 members gives "Club(12)".
            val title = "${gp.groupName}(${gp.curMemberCnt})"
            gcpn.getTitleText().text = title
        }
        gcpn.getFamilyMarkText().visibility =
            if (gp.groupType == GroupType.FAMILY.value) View.VISIBLE else View.GONE
    }
}
