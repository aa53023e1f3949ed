/*
 * Publishes a map of groups keyed by group id, built from GroupManager, and reloads it when
 * Handler messages arrive. loadGroups first posts the cached groups immediately. It then fetches
 * each group that is not fresh, merging each result into the map on the main dispatcher.
 * handleMessage routes messages by msg.what through the handlers table.
 */
package group.viewmodel

import android.os.Handler
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchOrNull
import app.group.callback.GroupManager
import group.model.Group
import kotlinx.coroutines.Dispatchers

class GroupListViewModel : ViewModel(), Handler.Callback {
    val liveGroups = MutableLiveData<Map<Int, Group>>()

    // Handler message ids mapped to their handlers
    val handlers = mapOf(
        40130073 to ::onRefreshRequested,
        40130070 to ::onSyncResult,
        40130071 to ::onGroupChanged
    )

    private fun onRefreshRequested(msg: Message) {
        val transId = msg.arg1
        viewModelScope.launchOrNull(Dispatchers.Main) {
            // Only a transId of 0 triggers a reload, and that reload runs with refresh set to
            // true.
            if (transId == 0) {
                loadGroups(true)
            }
        }
    }

    private fun onSyncResult(msg: Message) {
        if (msg.arg1 == 0) {
            loadGroups(false)
        }
    }

    private fun onGroupChanged(msg: Message) {
        loadGroups(false)
    }

    private fun loadGroup(groupId: Int) {
        viewModelScope.launchOrNull(Dispatchers.Main) {
            val group = GroupManager.fetchGroup(groupId, true)
            // If no map has been posted yet, toMutableMap yields null, so the put is skipped and
            // the value stays null.
            liveGroups.value = liveGroups.value?.toMutableMap().apply {
                this?.put(groupId, group)
            }
        }
    }

    fun loadGroups(refresh: Boolean = false) {
        val groupMap = GroupManager.getGroupIdList().map { groupId ->
            val group = GroupManager.getGroup(groupId)
            groupId to if (refresh) group.copy(exist = group.isExist(!group.isExist())) else group
        }.toMap()
        liveGroups.value = groupMap
        groupMap.values.filter { !it.isFresh }.forEach {
            loadGroup(it.groupID)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        handlers[msg.what]?.invoke(msg)
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    fun markGroupsDirty() {
        GroupManager.refresh(true)
    }
}
