/*
 * Keeps the current user's family in memory as two LiveData streams: a summary (FamilySimple) and
 * the full detail (Family). The init block runs on first access to the object. It restores the
 * detail from the local FamilyTable cache for the master user, or requests the master's family
 * from the server when nothing is cached. Server replies come back as Messages through
 * handleFamilyMessage. A 40780009 summary for the master user is posted and then triggers a detail
 * request. A 40780008 detail whose familyID matches the stored summary is posted and saved to the
 * table. Role and patriarch lookups read the posted detail, so they find nothing until a detail
 * has arrived.
 */
package app.family

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.db.DatabaseManager
import common.ui.UserDisplayUtils
import farm.friend.diff.AppDatabase
import database.table.function.FamilyTable
import family.model.Extras
import family.model.Family
import family.model.FamilyRole
import family.model.FamilySimple
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.request.FamilyRequest

/**
 * Family manager.
 */
object FamilyManager {

    /**
     * Each LiveData is created lazily on first use. Both are private, so other code can only
     * observe the detail through the read-only getFamilyLiveData and cannot post to either stream.
     */
    private val simpleFamilyHolder = lazy {
        createSimpleFamilyLiveData()
    }
    private val familyHolder = lazy {
        createFamilyLiveData()
    }

    private fun familyLiveData(): MutableLiveData<Family> {
        return familyHolder.value
    }

    private fun simpleFamilyLiveData(): MutableLiveData<FamilySimple> {
        return simpleFamilyHolder.value
    }

    private fun createFamilyLiveData(): MutableLiveData<Family> {
        return MutableLiveData()
    }

    private fun createSimpleFamilyLiveData(): MutableLiveData<FamilySimple> {
        return MutableLiveData()
    }

    fun getFamilyLiveData(): LiveData<Family> {
        return familyLiveData()
    }

    /**
     * 获取族长名片信息
     * 此调用需要现使用 onFamilyDetail 获取数据后，再调用才会有数据
     */
    fun withPatriarchCard(invoke: (UserCard?, UserHonor?) -> Unit) {
        // Returns without ever calling invoke when no detail is loaded, the role list is null, no
        // Patriarch entry exists, or that entry's memberID is not positive, so callers must not
        // rely on the callback firing.
        if (familyLiveData().value != null) {
            familyLiveData().value!!.roleList?.apply {
                firstOrNull {
                    it.role == FamilyRole.Patriarch.field
                }?.also {
                    if (it.memberID > 0) {
                        UserDisplayUtils.queryUserCardByType(it.memberID, { card, honor ->
                            invoke.invoke(card, honor)
                        }, 2)
                    }
                }
            }
        }
    }

    /**
     * Gets the role of specified userID.
     */
    fun getRoleOfMember(uid: Int): Int {
        // Scans roleList in order and returns the first entry whose memberID equals uid, so any
        // later duplicate entry is ignored. With no detail, no list or no match, it returns
        // FamilyRole.None.field.
        if (familyLiveData().value != null) {
            familyLiveData().value!!.roleList?.apply {
                for (member in this) {
                    if (member.memberID == uid) {
                        return member.role
                    }
                }
            }
        }
        return FamilyRole.None.field
    }

    /**
     * Every path returns true, including a null message, a rejected result and an unhandled what
     * code, so the return value never tells the caller whether the message was used.
     */
    fun handleFamilyMessage(msg: Message?): Boolean {
        msg ?: return true
        when (msg.what) {
            40780008 -> {
                val result = msg.obj as? Extras<*>
                // A non-Extras obj or a non-zero ppcpResultCode drops the reply and changes no
                // state.
                if (result == null || result.ppcpResultCode != 0) {
                    return true
                }
                val family = result.data as Family?
                if (family == null || family.familyID == 0) {
                    return true
                }
                val familyID = (result.data as Family?)?.familyID
                // Detail is accepted only for the family in the current summary. If no summary is
                // stored yet, the right side is null, the comparison fails and the detail is
                // dropped.
                if (familyID == simpleFamilyLiveData().value?.familyID) {
                    val familyDetail = result.data as Family?
                    val masterId = MasterManager.getMasterId()
                    // The diff check runs only when a detail already exists, so the first detail
                    // is always posted and saved.
                    if (familyLiveData().value != null) {
                        // Skip useless updating.
                        if (!familyLiveData().value!!.simpleDiff(familyDetail)) {
                            return true
                        }
                    }
                    familyLiveData().postValue(familyDetail)
                    // The write uses the masterId read before launch and runs on a background
                    // coroutine, so it can finish after the LiveData post.
                    GlobalScope.launch {
                        DatabaseManager
                            .getDataTable(AppDatabase::class.java, FamilyTable::class.java)
                            ?.saveFamily(masterId, familyDetail!!)
                    }
                }
                return true
            }
            40780009 -> {
                val result = msg.obj as? Extras<*>
                if (result == null || result.ppcpResultCode != 0) {
                    return true
                }
                val simple = result.data as FamilySimple?
                if (simple == null || simple.peerID != MasterManager.getMasterId()) {
                    return true
                }
                // A familyID of 0 clears the summary to null and requests no detail. The detail
                // LiveData keeps whatever value it had.
                if ((result.data!! as FamilySimple).familyID == 0) {
                    simpleFamilyLiveData().postValue(null)
                    return true
                }
                simpleFamilyLiveData().postValue(result.data as FamilySimple?)
                // The detail reply arrives later as a 40780008 message, which the branch above
                // checks against this summary's familyID.
                loadFamilyDetail((result.data as FamilySimple?)?.familyID ?: 0)
                return true
            }
            else -> return true
        }
    }

    fun loadFamilyDetail(familyID: Int) {
        // Zero or negative IDs send no request.
        if (familyID > 0) {
            FamilyRequest.getFamilyDetailInfo(familyID)
        }
    }

    fun loadMasterFamily() {
        val masterId = MasterManager.getMasterId()
        if (masterId > 0) {
            FamilyRequest.getUserFamilyInfo(masterId)
        }
    }

    init {
        val masterId = MasterManager.getMasterId()
        // Restore the cached family first; request it from the server when there is none.
        GlobalScope.launch {
            // The server is asked only when the table lookup yields null, either because there is
            // no table or no row for the master ID read at init time.
            DatabaseManager.getDataTable(AppDatabase::class.java, FamilyTable::class.java)
                ?.queryByMasterId(masterId)?.let {
                    familyLiveData().postValue(it)
                } ?: loadMasterFamily()
        }
    }

    /**
     * With a summary present it skips the summary round trip and asks for the detail directly.
     * Otherwise loadMasterFamily starts the chain that posts a summary and then a detail.
     */
    fun reloadCurrentFamily() {
        if (simpleFamilyLiveData().value != null) {
            loadFamilyDetail(simpleFamilyLiveData().value!!.familyID)
        } else {
            loadMasterFamily()
        }
    }
}
