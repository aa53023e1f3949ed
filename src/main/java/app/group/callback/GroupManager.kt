/*
 * Keeps the current user's group data in memory, backed by the group database table, and updates
 * it from server callbacks. Request methods send calls through GroupRequests; the matching on*
 * callbacks change groupMap, write the changed row through GroupTable and post a MessageProxy
 * message for listeners. The group list is paged: refresh or setLoadState asks for a page, and
 * onMyGroups stores it and either asks for the next page or ends paging. Member nicknames live in
 * one shared map keyed by memberKey and are saved as JSON in the group rows. fetchGroup and
 * getUserName2 wait for server replies through transactions keyed by tag strings.
 */
package app.group.callback

import android.text.TextUtils
import android.util.SparseArray
import app.context.AppContext
import chat.message.ChatRepository
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo4
import cn.velmeria.pengpeng.R
import config.ConfigManager2
import app.coroutine.launchOrNull
import database.table.function.GroupMessageTable
import database.table.function.GroupTable
import farm.friend.diff.AppDatabase
import app.friend.manager.FriendManager
import group.model.Group
import group.model.GroupChangeMasterInfo
import group.model.GroupCreateResult
import group.model.GroupInviteResult
import group.model.GroupMembers
import group.model.GroupType
import group.model.Member
import group.model.MyGroups
import group.model.request.ChangeGroupOwnerRequest
import group.model.request.GroupCreateRequest
import group.model.request.GroupInviteRequest
import group.model.request.GroupKickMemberRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.request.GroupRequests
import app.apiurl.requestTransaction
import app.analytics.UserCardManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Every access to groupMap and groupIdSet is wrapped in synchronized on that collection;
 * memberNameMap is a ConcurrentHashMap, and groupMembersMap is used with no lock.
 */
object GroupManager {

    /**
     * Groups by id, filled from the database in init, from list pages, from single-group queries
     * and from change callbacks.
     */
    private val groupMap = HashMap<Int, Group>()

    /**
     * Paging cursor: the lastGroupID of the latest list page, sent back with the next list
     * request; 0 starts from the first page.
     */
    private var lastGroupId: Int = 0

    /**
     * Ids that arrived in list pages since the last reset; unlike groupMap it never holds rows
     * that were only loaded from the database.
     */
    private val groupIdSet = mutableSetOf<Int>()

    private val groupMembersMap = SparseArray<GroupMembers>()

    /**
     * Set from isEnd in onMyGroups; when true, paging stops and listeners are told.
     */
    private var hasMoreGroups: Boolean = true

    private var fetching: Boolean = false

    /**
     * Nickname per memberKey ("groupId_userId") for all groups at once; toJson writes the whole
     * map, including other groups' entries, into a group row.
     */
    private val memberNameMap = ConcurrentHashMap<String, String>()

    /**
     * Starts at the configured create limit and is replaced by the server's maxGroupCnt when that
     * is above 0.
     */
    private var maxGroupCount = getCreateLimit()

    fun getUploadGroupAvatarKey(groupId: Int): String = "upload_group_avatar_$groupId"

    /**
     * Uses 3 when the config has no value.
     */
    private fun getCreateLimit(): Long = ConfigManager2.getLong(ConfigManager2.GROUP_USER_CREATE_LIMIT_NUMBER, 3)

    fun getMaxGroupCount(): Long = maxGroupCount

    /**
     * Also used as the transaction tag for the member-name request in getUserName2.
     */
    fun getGroupMemberNameKey(groupId: Int, userId: Int): String = "get_group_member_name_${groupId}_$userId"

    fun init() {
        // The database load, name parsing and first page request all run while holding the
        // groupMap lock.
        synchronized(groupMap) {
            val groups = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupTable::class.java
            )?.getAllGroups()
            groups?.forEach { group ->
                groupMap[group.groupID] = group.copy(isFresh = !group.isExist())
            }
            groups?.forEach { group ->
                parseMemberNames(group.memberJson)
            }
            Logger2.info("GroupManager Init Finish!")
            // Asks for the list page at the current cursor without clearing groupIdSet.
            refresh()
        }
    }

    /**
     * Resets paging and the create limit and empties both group collections; memberNameMap and
     * groupMembersMap keep their entries.
     */
    fun resetCache() {
        hasMoreGroups = true
        lastGroupId = 0
        fetching = false
        maxGroupCount = getCreateLimit()
        synchronized(groupMap) { groupMap.clear() }
        synchronized(groupIdSet) { groupIdSet.clear() }
    }

    fun getGroupIdList(): List<Int> = synchronized(groupIdSet) { groupIdSet.toList() }

    /**
     * Unlike getGroupIdList, this includes every cached group, such as rows loaded from the
     * database.
     */
    fun getGroupIds(): List<Int> = synchronized(groupMap) { groupMap.keys.toList() }

    /**
     * For an uncached id this reads the placeholder built by getGroup.
     */
    fun getGroupType2(groupId: Int): Int = getGroup(groupId).groupType

    // Returns the cached group, or loads it on IO and asks the server when needed
    suspend fun fetchGroup(groupId: Int, forceRefresh: Boolean = false): Group {
        // quick cache check
        val cached = synchronized(groupMap) { groupMap[groupId] }
        // A request is needed when forced, when nothing is cached, or when the cached group is not
        // fresh but exists. Example: a cached group with isFresh false and isExist() true gives
        // true and goes to the server; the same group with isFresh true returns at once.
        val needRequest = !(!forceRefresh && cached != null && (cached.isFresh || !cached.isExist()))
        if (!needRequest && cached != null) {
            return cached
        }

        return withContext(Dispatchers.IO) {
            // If already in table and no request is needed, return it
            val tableGroup = getGroupTable()?.getGroup(groupId)
            if (!needRequest && tableGroup != null) return@withContext tableGroup

            // Otherwise request from server, falling back to a placeholder group
            val tag = "query_group$groupId"
            // The tag matches the one onGroupQuery ends, so this resumes with the group passed
            // there when that callback's transId equals groupId.
            val result = requestTransaction<Group?>(tag) {
                refreshGroup(groupId)
            }
            // A null result gives a placeholder with the generic group-chat name; it is returned
            // but not stored in groupMap.
            result ?: Group(
                groupID = groupId,
                groupName = AppContext.getApplication().getString(R.string.vst_string_group_chat)
            )
        }
    }

    // ========== Helpers & caching ==========
    fun memberKey(groupId: Int, userId: Int) = "${groupId}_$userId"

    /**
     * Expects an array of {"key","value"} objects as written by toJson. A JSONException is printed
     * and stops the loop, so entries read before the bad element stay in the map.
     */
    fun parseMemberNames(json: String?) {
        try {
            JSONArray(json).let { arr ->
                for (i in 0 until arr.length()) {
                    val obj = arr.getJSONObject(i)
                    val key = obj.getString("key")
                    val value = obj.getString("value")
                    memberNameMap[key] = value
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun toJson(map: ConcurrentHashMap<String, String>): String {
        return JSONArray().apply {
            map.forEach { (k, v) ->
                JSONObject().apply {
                    try {
                        put("key", k)
                        put("value", v)
                        put(this)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }.toString()
    }

    /**
     * The ObjectRef holds the member count read before the merge in onGroupInfoUpdate; a null
     * count never equals a non-null one.
     */
    private fun isMemberCountUnchanged(ref: Ref.ObjectRef<Int?>, group: Group) = ref.element == group.curMemberCnt

    /**
     * Sends a dismiss-group request with the given name.
     */
    fun setOwnerName(groupId: Int, ownerName: String) = GroupRequests.dismissGroup(groupId, ownerName)

    /**
     * Sends an exit-group request with the given name.
     */
    fun setUserName(groupId: Int, userName: String) = GroupRequests.exitGroup(groupId, userName)

    /**
     * Sends a member-name change for the group, not a group rename request.
     */
    fun renameGroup(groupId: Int, newGroupName: String) = GroupRequests.modifyGroupMemberName(groupId, newGroupName)

    /**
     * Sends a group name change request with the given text.
     */
    fun setGroupNotice(groupId: Int, newGroupName: String) = GroupRequests.modifyGroupName(groupId, newGroupName)

    fun setPublicMsg(groupId: Int, publicMsg: String) = GroupRequests.setGroupPublicMsg(groupId, publicMsg)

    /**
     * Sends the indisturb setting with the flag unchanged.
     */
    fun setGroupOwnerFlag(groupId: Int, flag: Int) = GroupRequests.modifyGroupIndisturb(groupId, flag)

    /**
     * Maps true to 1 and false to 0 for the send-message state.
     */
    fun setGroupMute(groupId: Int, isMute: Boolean) = GroupRequests.modifyGroupSendMessageState(groupId, if (isMute) 1 else 0)

    fun setGroupInvite(groupId: Int, isInvite: Boolean) = GroupRequests.modifyGroupInviteState(groupId, if (isInvite) 1 else 0)

    fun inviteMembers(invitorUserName: String, groupId: Int, memberList: List<Member>) {
        GroupRequests.inviteJoinGroup(GroupInviteRequest(groupId, memberList, invitorUserName))
    }

    fun kickMembers(groupId: Int, memberList: List<Member>, executorUserName: String) {
        GroupRequests.kickOutGroupMember(GroupKickMemberRequest(groupId, memberList, executorUserName))
    }

    fun changeOwner(groupId: Int, originOwnerUserName: String, newMasterId: Int, newOwnerUserName: String) {
        GroupRequests.changeGroupOwner(ChangeGroupOwnerRequest(groupId, newMasterId, newOwnerUserName, originOwnerUserName))
    }

    fun refreshGroup(groupId: Int) = GroupRequests.getGroupInfo(groupId)

    /**
     * Does not remove anything from the cache; it only sends a member-list request for the group.
     */
    fun removeGroupFromCache(groupId: Int) {
        GroupRequests.getGroupMemberList(groupId)
    }

    fun createGroup(creatorName: String, memberList: List<Member>) {
        GroupRequests.createGroup(GroupCreateRequest(creatorName, memberList))
    }

    fun sendPublicMsg(groupId: Int, senderId: Int, publicMsg: String) {
        MessageProxy.sendMessage(40130074, groupId, senderId, publicMsg)
    }

    /**
     * With init true the cursor goes back to 0 and the id set is cleared, so refresh(true) asks
     * for getMyGroupList(0) and rebuilds the list; without it paging continues from lastGroupId.
     */
    fun refresh(init: Boolean = false) {
        fetching = init
        if (init) {
            lastGroupId = 0
            synchronized(groupIdSet) { groupIdSet.clear() }
        }
        setLoadState(lastGroupId)
    }

    // ========== Data helpers ==========
    fun getGroup(groupID: Int): Group {
        val group = synchronized(groupMap) { groupMap[groupID] }
        // The fallback group is not stored, so each call for an unknown id builds a new one.
        return group ?: Group(
            groupID = groupID,
            groupName = AppContext.getApplication().getString(R.string.vst_string_group_chat),
            isFresh = false
        )
    }

    fun getGroupMembersMap() = groupMembersMap

    /**
     * Takes the listed ids that also have a cached group, and keeps only groups whose masterID is
     * the current user and whose type is not FAMILY.
     */
    fun getCachedGroups(): List<Group> = synchronized(groupIdSet) {
        groupIdSet.toList()
    }.mapNotNull { gid -> synchronized(groupMap) { groupMap[gid] } }
        .filter { it.masterID == MasterManager.getMasterId() && it.groupType != GroupType.FAMILY.value }

    /**
     * The !! throws when the message table is not available.
     */
    fun getMembersFromDb(groupId: Int) = DatabaseManager.getDataTable(
        AppDatabase::class.java,
        GroupMessageTable::class.java
    )!!.getGroupedMessages(groupId)

    // ========== Callbacks ==========
    fun onGroupQuery(transId: Int, group: Group?) {
        // Ends the fetchGroup wait even when group is null; fetchGroup then returns its
        // placeholder.
        TransactionManager.endTransaction("query_group$transId", group)
        if (group != null) {
            synchronized(groupMap) { groupMap[group.groupID] = group }
            getGroupTable()?.saveGroup(group)
        }
    }

    fun onNickNameChanged(groupId: Int, nickName: String) {
        val group = synchronized(groupMap) {
            // Only a cached group gets the new memberName; for an uncached id nothing is written
            // to the table.
            groupMap[groupId]?.let { groupMap[groupId] = it.copy(memberName = nickName) }
            groupMap[groupId]
        }
        if (group != null) {
            getGroupTable()?.updateGroup(group)
        }
        // Asks for the member list again after the name change.
        removeGroupFromCache(groupId)
        MessageProxy.sendMessage(40130075, 0, groupId, nickName)
    }

    fun onGroupMembers(transId: Int, groupMembers: GroupMembers) {
        // Replaces any earlier member list for that group id.
        groupMembersMap.put(groupMembers.groupID, groupMembers)
        cacheMembers(groupMembers.groupID, groupMembers.list)
        MessageProxy.sendMessage(40130055, transId, groupMembers)
        MessageProxy.sendMessage(40130076, groupMembers.groupID)
    }

    fun onMyGroups(transId: Int, myGroups: MyGroups) {
        // Pages with a non-zero transId are not stored; only the check on hasMoreGroups below
        // runs, using the value left by the last stored page.
        if (transId == 0) {
            maxGroupCount = myGroups.maxGroupCnt.takeIf { it > 0 } ?: getCreateLimit()
            lastGroupId = myGroups.lastGroupID
            // isEnd == 1 means the last page of the group list has arrived
            hasMoreGroups = myGroups.isEnd == 1
            myGroups.list.forEach { gp ->
                val group = synchronized(groupMap) {
                    val existing = groupMap[gp.groupID]
                    // A group already marked fresh is kept as it is; otherwise it is replaced by a
                    // new Group built only from the summary fields, so earlier details such as the
                    // public message are dropped.
                    if (existing == null || !existing.isFresh) {
                        groupMap[gp.groupID] = Group(
                            curMemberCnt = gp.curMemberCnt,
                            groupID = gp.groupID,
                            groupType = gp.groupType,
                            groupName = gp.groupName,
                            indisturb = gp.indisturb,
                            masterID = gp.masterID,
                            isFresh = false
                        )
                    }
                    groupMap[gp.groupID]
                }
                // The table row is written whether the cached group was replaced or kept.
                if (group != null) {
                    getGroupTable()?.saveGroup(group)
                }
            }
            synchronized(groupIdSet) {
                myGroups.list.forEach { group ->
                    groupIdSet.add(group.groupID)
                }
            }
        }
        // When isEnd was 1, chats are refreshed and listeners get the id set; otherwise the next
        // page is requested with the new cursor.
        if (hasMoreGroups) {
            ChatRepository.getInstance().refresh()
            MessageProxy.sendMessage(40130073, transId, groupIdSet)
        } else {
            setLoadState(lastGroupId)
        }
    }

    fun onMemberKicked(groupId: Int, kickerUserName: String) {
        synchronized(groupMap) {
            // Marks the current user as no longer a member in memory and in the table; the member
            // list is not re-requested here.
            groupMap[groupId]?.let { groupMap[groupId] = it.copy(isMember = 0) }
        }
        getGroupTable()?.setMember(groupId, 0)
        MessageProxy.sendMessage(40130072, groupId)
    }

    fun onMemberRoleChanged(retStatus: Int, groupId: Int, indisturb: Int) {
        // Only a return status of 0 changes the cache and table; listeners get the status either
        // way.
        if (retStatus == 0) {
            synchronized(groupMap) {
                groupMap[groupId]?.let { groupMap[groupId] = it.copy(indisturb = indisturb) }
            }
            getGroupTable()?.setIndisturb(groupId, indisturb)
        }
        MessageProxy.sendMessage(40130068, retStatus, groupId, indisturb)
    }

    fun onChangeOwnerResult(retStatus: Int, groupId: Int, masterId: Int) {
        if (retStatus == 0) {
            val group = synchronized(groupMap) {
                // The new master id is written only for a cached group; an uncached group leaves
                // the table untouched.
                groupMap[groupId]?.let { groupMap[groupId] = it.copy(masterID = masterId) }
                groupMap[groupId]
            }
            if (group != null) {
                getGroupTable()?.updateGroup(group)
            }
        }
        MessageProxy.sendMessage(40130070, retStatus, groupId, masterId)
    }

    private fun cacheMembers(groupId: Int, list: List<Member>) {
        // A member with a null nickname is stored as an empty string, which getUserName2 treats as
        // no name.
        synchronized(memberNameMap) { list.forEach { memberNameMap[memberKey(groupId, it.userId)] = it.nickName.orEmpty() } }
        // Saving runs on the database thread, after the names above are in the map.
        Dispatcher.runOnDBSingleThread { syncMyMemberName(groupId) }
    }

    // Stores the cached member names and applies the current user's nickname in this group
    private fun syncMyMemberName(groupId: Int) {
        // Does nothing unless the member list contained the current user for this group.
        val key = memberKey(groupId, MasterManager.getMasterId())
        if (memberNameMap.containsKey(key)) {
            val myName = memberNameMap[key] ?: ""
            val table = getGroupTable()
            if (table != null) {
                synchronized(groupMap) {
                    val group = groupMap[groupId]
                    if (group != null) {
                        // Listeners are told only when the user's name in this group differs from
                        // the cached one; the row is written either way.
                        if (group.memberName != myName) {
                            MessageProxy.sendMessage(40130075, 0, groupId, myName)
                        }
                        val updated = group.copy(memberName = myName, memberJson = toJson(memberNameMap))
                        groupMap[groupId] = updated
                        table.updateGroup(updated)
                    } else {
                        // For an uncached group only the row's member JSON is written.
                        table.setMemberJson(groupId, toJson(memberNameMap))
                    }
                }
            }
        }
    }

    fun onGroupEvent(errCode: Int, groupId: Int) {
        MessageProxy.sendMessage(40130066, errCode, groupId)
    }

    fun onGroupEventSent(status: Int, groupId: Int, types: Int) {
        MessageProxy.sendMessage(40130069, status, groupId, types)
    }

    fun onGroupStateResult(status: Int, groupId: Int, state: Int) {
        MessageProxy.sendMessage(40130062, status, groupId, state)
    }

    fun onGroupCreated(groupCreateResult: GroupCreateResult) {
        // Groups created by the current user are not fetched here.
        if (groupCreateResult.masterID != MasterManager.getMasterId()) {
            refreshGroup(groupCreateResult.groupID)
        }
    }

    fun onGroupInfoUpdate(group: Group) {
        // The ref carries the old count out of the lock so it can be compared after the merge.
        val oldCount = Ref.ObjectRef<Int?>()
        val merged = synchronized(groupMap) {
            oldCount.element = groupMap[group.groupID]?.curMemberCnt
            // Only a cached group is merged; an uncached one stays out of the map and the message
            // is posted with null.
            groupMap[group.groupID]?.let {
                groupMap[group.groupID] = it.copy(
                    publicMsg = group.publicMsg,
                    publicMsgDT = group.publicMsgDT,
                    publicMsgUserID = group.publicMsgUserID,
                    groupName = group.groupName,
                    masterID = group.masterID,
                    curMemberCnt = group.curMemberCnt,
                    inviteState = group.inviteState,
                    sendMessageState = group.sendMessageState,
                    groupAvatar = group.groupAvatar,
                    isFresh = isMemberCountUnchanged(oldCount, group)
                )
            }
            groupMap[group.groupID]
        }
        val newCount = merged?.curMemberCnt
        if (oldCount.element != null && oldCount.element != newCount) {
            // oldCount is non-null only when the group was cached, so merged is non-null here and
            // the 0 fallback is not reached.
            removeGroupFromCache(merged?.groupID ?: 0)
        }
        if (merged != null) {
            getGroupTable()?.updateGroup(merged)
        }
        MessageProxy.sendMessage(40130049, merged)
    }

    fun onMasterChanged(groupChangeMasterInfo: GroupChangeMasterInfo) {
        // The group list is reloaded from the first page for any owner change, not only the
        // current user's.
        refresh(true)
        if (groupChangeMasterInfo.newMasterID == MasterManager.getMasterId()) {
            MessageProxy.sendMessage(40130071, groupChangeMasterInfo)
            val updated = synchronized(groupMap) {
                groupMap[groupChangeMasterInfo.groupID]?.let {
                    // The masterID is set only when the current user is the new owner.
                    groupMap[it.groupID] = it.copy(masterID = groupChangeMasterInfo.newMasterID)
                }
                groupMap[groupChangeMasterInfo.groupID]
            }
            if (updated != null) {
                getGroupTable()?.updateGroup(updated)
            }
        }
    }

    fun onGroupNameChanged(groupStatus: Int, groupId: Int, newGroupName: String) {
        if (groupStatus == 0) {
            // Delegates to onNickNameChanged, so the new name is stored as this group's memberName
            // and the member list is requested again.
            onNickNameChanged(groupId, newGroupName)
        }
    }

    fun onInviteResult(groupInviteResult: GroupInviteResult) {
        // Only an invite that includes the current user changes state; others are only forwarded.
        val isMeInGroup = groupInviteResult.memberList.any { it.userId == MasterManager.getMasterId() }
        if (isMeInGroup) {
            synchronized(groupMap) {
                val groupId = groupInviteResult.groupID
                // Marks membership in memory only; refreshGroup then requests the full group info.
                groupMap[groupId]?.let { groupMap[groupId] = it.copy(isMember = 1) }
            }
            refreshGroup(groupInviteResult.groupID)
            refresh(true)
        }
        MessageProxy.sendMessage(40130067, groupInviteResult)
    }

    fun sendGroupNameChange(status: Int, groupId: Int, newGroupName: String) {
        MessageProxy.sendMessage(40130047, status, groupId, newGroupName)
    }

    fun onGroupJoin(ret: Int, groupId: Int) {
        // Listeners are told before the group and list refreshes are requested.
        MessageProxy.sendMessage(40130023, ret, groupId)
        if (ret == 0) {
            refreshGroup(groupId)
            refresh(true)
        }
    }

    fun onGroupLeave(ret: Int, groupId: Int) {
        if (ret == 0) {
            // A successful leave removes the group from memory, the id list, the table and the
            // chat repository; the member-name entries stay.
            synchronized(groupMap) { groupMap.remove(groupId) }
            synchronized(groupIdSet) { groupIdSet.remove(groupId) }
            getGroupTable()?.deleteGroup(groupId)
            ChatRepository.getInstance().removeGroup(groupId)
        }
        MessageProxy.sendMessage(40130024, ret, groupId)
    }

    fun onGroupDismiss(ret: Int, groupId: Int) {
        if (ret == 0) {
            // Same cleanup as onGroupLeave, for a successful dismiss.
            synchronized(groupMap) { groupMap.remove(groupId) }
            synchronized(groupIdSet) { groupIdSet.remove(groupId) }
            getGroupTable()?.deleteGroup(groupId)
            ChatRepository.getInstance().removeGroup(groupId)
        }
        MessageProxy.sendMessage(40130008, ret, groupId)
    }

    fun onGroupOwnerChanged(groupId: Int, newId: Int, ownerName: String) {
        // Only when someone other than the current user becomes owner.
        if (newId != MasterManager.getMasterId()) {
            // Reset the cached group to an empty placeholder and drop it from the joined list
            val updated = synchronized(groupMap) {
                groupMap[groupId]?.let {
                    groupMap[groupId] = it.copy(
                        curMemberCnt = 0,
                        groupName = groupId.toString(),
                        isMember = 0,
                        maxMemberCnt = 0,
                        publicMsg = "",
                        publicMsgDT = 0,
                        publicMsgUserID = 0,
                        isFresh = true,
                        exist = it.isExist(false)
                    )
                }
                groupMap[groupId]
            }
            synchronized(groupIdSet) { groupIdSet.remove(groupId) }
            updated?.also { getGroupTable()?.updateGroup(it) }
        }
        MessageProxy.sendMessage(40130065, groupId)
    }

    fun onGroupExit(groupId: Int, transId: Int, exitorName: String) {
        // Only the member list is re-requested; transId and exitorName are not used.
        removeGroupFromCache(groupId)
    }

    /**
     * Fetches one group at a time in id order; each may suspend for a server reply.
     */
    suspend fun fetchAllGroups(): List<Group> = getGroupIdList().map { fetchGroup(it) }

    private fun getGroupTable(): GroupTable? = DatabaseManager.getDataTable(
        AppDatabase::class.java,
        GroupTable::class.java
    )

    fun onMembersKicked(ret: Int, groupId: Int, memberListBeKicked: List<Member>) {
        if (ret == 0) {
            // On success the member list is requested again; listeners get the result either way.
            removeGroupFromCache(groupId)
        }
        MessageProxy.sendMessage(40130009, ret, groupId)
    }

    fun setLoadState(groupId: Int) {
        // Passes the given id as the list cursor; refresh and onMyGroups both pass lastGroupId.
        GroupRequests.getMyGroupList(groupId)
    }

    private fun cacheMemberName(groupId: Int?, userId: Int?, name: String?) {
        // Any null part of the server reply leaves the map and table unchanged.
        if (groupId != null && userId != null && name != null) {
            memberNameMap[memberKey(groupId, userId)] = name
            Dispatcher.runOnDBSingleThread { persistMemberNames(groupId) }
        }
    }

    private fun persistMemberNames(groupId: Int) {
        // Writes the whole name map, not only this group's entries, into the row.
        getGroupTable()?.setMemberJson(groupId, toJson(memberNameMap))
    }

    fun getUserName2(groupId: Int, userId: Int): String {
        // Order: friend name, then cached member name, then user card name, else an empty string.
        if (FriendManager.isFriend(userId)) {
            val friend = FriendManager.getFriend(userId)
            if (friend != null && !TextUtils.isEmpty(friend.userName)) {
                return friend.userName
            }
        }
        if (memberNameMap.containsKey(memberKey(groupId, userId))) {
            val name = memberNameMap[memberKey(groupId, userId)]
            if (!TextUtils.isEmpty(name)) {
                return name!!
            }
        } else {
            // Runs only when no entry exists for this member; the request is not awaited, so this
            // call falls through to the card and a later call finds the cached name.
            launchOrNull(GlobalScope, Dispatchers.Main.immediate) {
                val tag = getGroupMemberNameKey(groupId, userId)
                val res = requestTransaction<Combo4<Int?, Int?, Int?, String?>?>(tag, retryAction = { GroupRequests.getGroupMemberName(groupId, userId) })
                // v1 of 0 marks success; v2, v3 and v4 give the group, user and name stored by
                // cacheMemberName.
                if (res != null && res.v1 == 0) {
                    cacheMemberName(res.v2, res.v3, res.v4)
                }
            }
        }
        // Also reached when the cached name is present but empty; no new request is made then.
        val card = UserCardManager.loadCard(userId, null, false, false)
        if (!TextUtils.isEmpty(card.userName)) {
            return card.userName
        }
        return ""
    }

    fun getDisplayName(groupId: Int, userId: Int, severPushName: String): String {
        val tmpName = getUserName2(groupId, userId)
        // Uses the pushed name only when no local name was found; when both are empty the result
        // is an empty string.
        return if (tmpName.isEmpty()) {
            if (severPushName.isEmpty()) {
                ""
            } else {
                severPushName
            }
        } else {
            tmpName
        }
    }
}
