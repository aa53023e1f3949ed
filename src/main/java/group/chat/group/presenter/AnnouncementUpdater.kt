package group.chat.group.presenter

import android.text.TextUtils
import app.group.callback.GroupManager
import app.prefs.UserSettings
import group.model.Group

class AnnouncementUpdater(private val group: Group?, private val gcpn: GroupChatPresenterNew) {

    suspend fun update() {
        // Uses the group passed in, or otherwise fetches it by the presenter's group id.
        val gp = group ?: GroupManager.getGroup(gcpn.getGroupId())
        val aId = UserSettings.getGroupChatAnnouncement(gcpn.getGroupId())
        // Show when the stored announcement differs from the group's or the group has none
        if (aId != gp.publicMsg || TextUtils.isEmpty(gp.publicMsg)) {
            gcpn.showAnnouncement(gp)
        }
    }
}
