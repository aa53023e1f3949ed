/*
 * Keeps an in-memory cache of drafts that mirrors a database draft table, reached through a lazily
 * created singleton. Keys have the form "peerId_draftType". loadDrafts replaces the cache with the
 * table's rows for the master id. saveDraft and deleteDraft change the cache and then write the
 * same change to the table. saveDraft writes on the caller's thread, while deleteDraft writes on
 * an IO coroutine. getDrafts hands out the live map, so callers read, and can change, the cache
 * directly.
 */
package draft

import farm.friend.diff.AppDatabase
import android.text.TextUtils
import app.coroutine.launchOrNull
import chat.message.ChatListItem
import chat.summary.MessageSummary
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.DraftBoxTable
import message.model.DraftBoxData
import message.quote.MessageQuoteBean
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 *草稿箱管理器
 */
class DraftBoxManager private constructor(){

    companion object{
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one shared
         * instance.
         */
        private val instance = lazy { DraftBoxManager() }
        fun getInstance(): DraftBoxManager = instance.value
    }

    private val drafts = ConcurrentHashMap<String,DraftBoxData>()

    @Volatile
    private var syncing = false

    private fun putDraft(data: DraftBoxData){
        // putDraft, findDraft, removeDraft and reloadDrafts must all build the key in this exact
        // format, or lookups miss.
        drafts["${data.peerId}_${data.draftType}"] = data
    }

    private fun findDraft(draftType:Int,peerId:Int):DraftBoxData?{
        return drafts["${peerId}_${draftType}"]
    }

    private fun removeDraft(data: DraftBoxData){
        drafts.remove("${data.peerId}_${data.draftType}")
    }

    private fun reloadDrafts(data: List<DraftBoxData>){
        // Clearing first drops cached drafts whose rows no longer exist in the table.
        drafts.clear()
        data.forEach { draft ->
            drafts["${draft.peerId}_${draft.draftType}"] = draft
        }
    }

    fun deleteDraft(conversation: ChatListItem){
        // keys are "peerId_draftType"; the draft type follows from the conversation type
        var key = conversation.getIndex().toString()
        // With index 42, type 5 gives "42_3" and a target media type gives "42_1". Any other type
        // leaves the bare "42", which matches no stored key because every key has a type suffix.
        if (conversation.getType() == 5){
            key += "_3"
        }else if (MessageSummary.isTargetMediaType(conversation.getType())){
            key += "_1"
        }
        if (drafts.containsKey(key)){
            // The removed draft is captured here so the coroutine deletes the same object even if
            // the map changes later.
            val draft = drafts.remove(key)
            MainScope().launchOrNull(Dispatchers.IO) {
                val table = DatabaseManager.getDataTable(
                    AppDatabase::class.java, DraftBoxTable::class.java)
                table?.deleteDraft(draft)
            }
        }
    }

    fun getDrafts(): MutableMap<String,DraftBoxData>{
        return drafts
    }

    @Synchronized
    fun loadDrafts(){
        if (syncing) return
        syncing = true
        val table = DatabaseManager.getDataTable(AppDatabase::class.java,DraftBoxTable::class.java)
        val drafts = table?.getDrafts(MasterManager.getMasterId())
        // If the table or its result is null, the existing cache is left as it is.
        drafts?.let { reloadDrafts(it) }
        syncing = false
    }

    fun saveDraft(draftType:Int,peerId:Int,msg:String,extInfo:String?,quoteBean: MessageQuoteBean?){
        // A peer id of zero or below saves nothing.
        if (peerId <=0) return
        val table = DatabaseManager.getDataTable(AppDatabase::class.java,DraftBoxTable::class.java)
        var draft = findDraft(draftType,peerId)
        // Trimming drops spaces and control characters. A blank message with no quote deletes any
        // existing draft, while a blank message that has a quote is still saved.
        if (TextUtils.isEmpty(msg.trim { it <= ' ' })){
            if (quoteBean == null){
                if (draft != null){
                    table?.deleteDraft(draft)
                    removeDraft(draft)
                }
                return
            }
        }
        val time = System.currentTimeMillis()
        if (draft == null){
            draft = DraftBoxData(MasterManager.getMasterId(),peerId,draftType,msg,time)
            draft.extInfo = extInfo
            draft.messageQuoteBean = quoteBean
            putDraft(draft)
        }else{
            // lastUpdateTime advances only when the text changes, so changing only extInfo or the
            // quote keeps the old time.
            if (draft.msg == msg){
                draft.msg = msg
            }else{
                draft.msg = msg
                draft.lastUpdateTime = time
            }
            draft.extInfo = extInfo
            draft.messageQuoteBean = quoteBean
        }
        table?.saveDraft(draft)
    }

    fun saveDraftData(draftBoxData: DraftBoxData){
        val tag = draftBoxData.draftType
        val targetId = draftBoxData.peerId
        val msg = draftBoxData.msg
        // This goes through saveDraft, so a blank message with no quote deletes the stored draft
        // instead of saving it.
        saveDraft(tag,targetId,msg,draftBoxData.extInfo,draftBoxData.messageQuoteBean)
    }

}
