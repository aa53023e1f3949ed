/*
 * Caches family invite records for the user's friends and persists them in FamilyFriendTable.
 * onLoaded drops and deletes records whose friend is no longer in the friend list, then
 * initializes the rest. getOrFetchRecord answers from the cache and refreshes in the background.
 * updateFriendState maps the friend's family info to an InviteStatus. recordStateChange then
 * updates the cache and sends a message with the friend's id, so listeners learn of changes that
 * arrive after the synchronous return.
 */
package app.family

import kotlinx.coroutines.Dispatchers
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.friend.manager.FriendManager
import app.request.FamilyRequest
import app.cache.ModelCache
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import database.table.function.FamilyFriendTable
import farm.friend.diff.AppDatabase
import family.FamilyRequests
import family.model.FamilySimple
import family.model.isValid
import family.viewmodel.FamilyFriendRecord
import family.viewmodel.InviteStatus
import kotlinx.coroutines.GlobalScope

object FamilyFriendRepository: ModelCache<FamilyFriendRecord>() {

    override fun onLoaded(models: List<FamilyFriendRecord>): List<FamilyFriendRecord> {
        val list = splitByFriendship(models)
        val invites = ArrayList<FamilyFriendRecord>()
        list.forEach {
            // isCanInviteAgain is tested before onInitState runs, so selection uses the loaded
            // state. The rows are written after onInitState has run on them.
            if(it.isCanInviteAgain()){
                invites.add(it)
            }
            it.onInitState()
        }
        if(invites.isNotEmpty()){
            // Only records that could be invited again are written back to the table.
            getTable()?.updateList(invites)
        }
        return list
    }

    override fun getTable(): FamilyFriendTable? {
        // When no table is returned, the callers' safe calls skip persistence entirely.
        return DatabaseManager.getDataTable(AppDatabase::class.java, FamilyFriendTable::class.java)
    }

    fun recordStateChange(friendId : Int, state: InviteStatus){
        // A fresh record built from the id alone, not the cached one, carries the new state into
        // update.
        val record = FamilyFriendRecord(friendId)
        record.onStateChange(state)
        update(record)
        // notify listeners that this friend's invite state changed
        MessageProxy.sendMessage(40780017,friendId)
    }

    private fun splitByFriendship(list: List<FamilyFriendRecord>) : List<FamilyFriendRecord>{
        val friends = FriendManager.getFriendList()
        val othersList= ArrayList<FamilyFriendRecord>()
        val friendList = ArrayList<FamilyFriendRecord>()
        list.forEach {
            // Membership is tested with a Friend built only from the id, through Friend's
            // equality.
            val isFriend = friends.contains(Friend(it.friendID))
            if(isFriend){
                friendList.add(it)
            }else{
                othersList.add(it)
            }
        }
        // Records for non-friends are removed from the table and left out of the returned list.
        getTable()?.delete(othersList)
        return friendList
    }

    private fun findRecordById(friendId: Int): FamilyFriendRecord? {
        var result: FamilyFriendRecord? = null
        // This scans the whole cache; if several records share an id, the last one visited wins.
        forEach { _, item -> if (item.friendID == friendId) result = item }
        return result
    }

    /**
     * Returns the cached record, possibly null, without waiting. With force a network refresh
     * always starts; without it, a refresh starts only when nothing is cached.
     */
    fun getOrFetchRecord(friendId: Int, force: Boolean): FamilyFriendRecord? {
        val record = findRecordById(friendId)
        if (force) {
            updateFriendState(friendId)
            return record
        }
        if (record == null) {
            updateFriendState(friendId)
        }
        return record
    }

    private fun updateFriendState(friendId: Int) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val k = requestTransaction(
                FamilyRequests.getUserFamilyInfoKey(friendId),
                retryAction = { FamilyRequest.getUserFamilyInfo(friendId) })
                ?: HttpResult(false)
            if (!k.isSuccess) {
                return@launchOrNull
            }
            // A null family object leaves the record unchanged.
            val simple = k.`object` as FamilySimple? ?: return@launchOrNull
            // The record is looked up after the response arrives, so it reflects the cache at that
            // moment.
            val record = findRecordById(friendId)
            // Order matters: a valid family gives JOINED even if familyJoinDur > 0, and an invalid
            // one with familyJoinDur > 0 gives RECENT_QUIT. Otherwise the result is NONE, except
            // that an INVITED record that cannot be invited again yields null and keeps its state.
            val state = when {
                simple.isValid() -> InviteStatus.JOINED
                simple.familyJoinDur > 0L -> InviteStatus.RECENT_QUIT
                record == null -> InviteStatus.NONE
                record.getFriendState() != InviteStatus.INVITED -> InviteStatus.NONE
                record.isCanInviteAgain() -> InviteStatus.NONE
                else -> null
            }
            if (state != null) {
                recordStateChange(friendId, state)
            }
        }
    }
}
