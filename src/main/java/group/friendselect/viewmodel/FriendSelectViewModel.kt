/*
 * Base view model for the group friend-select screens. Subclasses fill friends2 and declare their
 * own message handlers, while results carries outcomes to the screen inside OnceHolder.
 * messageHandlers holds two shared failure handlers that subclasses can merge into handlers.
 */
package group.friendselect.viewmodel

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder

abstract class FriendSelectViewModel(protected val groupId: Int) : ViewModel() {

    val friends2 = MutableLiveData<List<Int>>()
    val members = MutableLiveData<Set<Int>>()
    val selected = MutableLiveData<Set<Int>>()
    /**
     * 操作结果
     */
    val results: MutableLiveData<OnceHolder<Message>> = MutableLiveData()

    abstract val handlers: Map<Int, (Message) -> Unit>?

    /**
     * 通用处理
     */
    protected val messageHandlers: Map<Int, (Message) -> Unit> = mapOf(
        40130072 to this::notifyGroupFailure,
        40130065 to this::notifyFailure,
    )

    abstract fun loadFriends()

    fun setSelected(selectedIds: Set<Int>) {
        selected.value = selectedIds
    }

    /**
     * 通知异常
     */
    private fun notifyGroupFailure(msg:Message){
        // Reports -1 only when the group id is non-zero and equals the failed group's id in arg1.
        // notifyFailure needs only a non-zero id, so view models built with 0 emit neither.
        val failedGroupId = msg.arg1
        if (groupId != 0L.toInt() && failedGroupId == groupId) {
            results.value = OnceHolder(Message().also { it.arg1 = -1 })
        }

    }

    private fun notifyFailure(msg:Message){
        if (groupId != 0L.toInt()) {
            results.value = OnceHolder(Message().also { it.arg1 = -1 })
        }
    }

    companion object

}
