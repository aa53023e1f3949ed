/*
 * Keeps drafts in an in-memory map keyed by peer id and draft type, filled from the draft table
 * for the current master id by loadFromDatabase, so lookups return nothing until a load has run.
 * mergePendingEvents turns cached drafts into pending list items for peers not already in the
 * list. The restore methods put a draft's text or quote back into an input widget.
 * removeDraftEvent drops a draft from memory and, asynchronously, from the table, then posts a
 * change message.
 */
package app.chat.message

import android.widget.EditText
import app.context.AppContext
import chat.message.ChatListItem
import chatroom.core.model.ReferEntity
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import common.widget.inputbox.ChatInputRecorderBox
import app.coroutine.launchOrNull
import database.table.function.DraftBoxTable
import app.message.cache.MessagePendingItem
import app.message.cache.OfficialPendingItem
import app.message.cache.RankedItem
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import logging.Logger2
import message.model.DraftBoxData
import message.model.Message
import org.json.JSONException
import org.json.JSONObject
import app.chatroom.room.ReferTextHelper
import farm.friend.diff.AppDatabase

object DraftBoxManager {

    // Keyed by "<peerId>_<draftType>"
    private val draftCache = ConcurrentHashMap<String, DraftBoxData>()

    @JvmStatic
    fun clearCache() {
        // Only the memory map is emptied; stored drafts stay in the table and come back on the
        // next load.
        Logger2.debug("DraftBoxManager clearCache")
        draftCache.clear()
    }

    /**
     * Builds a placeholder text message from a draft, converting milliseconds to seconds (12345 ms
     * gives 12). Draft type 1 becomes a MessagePendingItem and type 3 an OfficialPendingItem. Any
     * other type, a null draft or a peer id of zero or less yields null.
     */
    private fun createDraftEvent(draft: DraftBoxData?): RankedItem? {
        if (draft == null || draft.peerId <= 0) return null

        val message = Message().apply {
            mediaType = 0
            description = draft.msg
            leaveDT = (draft.lastUpdateTime / 1000).toInt()
            userId = draft.peerId
        }

        return when (draft.draftType) {
            1 -> MessagePendingItem(message)
            3 -> OfficialPendingItem(message)
            else -> null
        }
    }

    /**
     * 删掉草稿事件
     */
    @JvmStatic
    fun removeDraftEvent(item: RankedItem?) {
        if (item == null) return

        // The suffix follows the item's subclass, as in cacheDrafts. An item of neither subclass
        // keeps a bare key with no underscore, so it never matches a cached key.
        var cacheKey = item.kind.toString()
        when (item) {
            is OfficialPendingItem -> cacheKey += "_3"
            is MessagePendingItem -> cacheKey += "_1"
        }

        // The change message is sent right away and does not wait for the table delete running on
        // the IO coroutine.
        if (draftCache.containsKey(cacheKey)) {
            val draft = draftCache.remove(cacheKey)
            GlobalScope.launchOrNull(Dispatchers.IO) {
                DatabaseManager.getDataTable(AppDatabase::class.java, DraftBoxTable::class.java)
                    ?.deleteDraft(draft)
            }
            notifyDraftChanged()
        }
    }

    /**
     * Expects an object with a "refer" array whose entries hold "s", "e", "i" and "n". Missing
     * fields fall back to the opt defaults. Null input returns an empty list, and malformed JSON
     * returns the entries read before the error.
     */
    private fun parseRefers(refersJson: String?): List<ReferEntity> {
        val list = mutableListOf<ReferEntity>()
        if (refersJson == null) return list

        try {
            val refersObject = JSONObject(refersJson)
            val refers = refersObject.optJSONArray("refer")
            if (refers != null) {
                for (i in 0 until refers.length()) {
                    val reference = refers.getJSONObject(i)
                    if (reference != null) {
                        val start = reference.optInt("s")
                        val end = reference.optInt("e")
                        val userId = reference.optInt("i")
                        val name = reference.optString("n")
                        list.add(ReferEntity(start, end, userId, name))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Returns the later of the draft's update time in seconds and the message's leaveDT. For
     * example, a draft updated at 9000 ms gives 9, which beats a leaveDT of 5. A null message
     * returns 0.
     */
    @JvmStatic
    fun latestLeaveTime(draftType: Int, message: Message?): Long {
        if (message == null) return 0
        val draftBoxData = findDraftForMessage(draftType, message)
        return if (draftBoxData != null) {
            val draftLeaveTime = (draftBoxData.lastUpdateTime / 1000).toInt()
            val messageLeaveTime = message.leaveDT
            if (draftLeaveTime > messageLeaveTime) {
                draftLeaveTime.toLong()
            } else messageLeaveTime.toLong()
        } else {
            message.leaveDT.toLong()
        }
    }

    /**
     * Reads only the memory map and never queries the table.
     */
    private fun findDraft(draftType: Int, peerId: Int): DraftBoxData? {
        val cacheKey = "${peerId}_${draftType}"
        return draftCache[cacheKey]
    }

    @JvmStatic
    fun findDraftForMessage(draftType: Int, message: Message?): DraftBoxData? {
        if (message == null) return null
        return findDraft(draftType, message.userId)
    }

    @JvmStatic
    fun restoreDraftToInput(editText: EditText?, message: ChatListItem?): Boolean {
        if (message == null) {
            return false
        }

        val wrEditText = WeakReference(editText)
        val draft = message.getDraft()

        if (draft != null && editText != null) {

            GlobalScope.launchOrNull(Dispatchers.IO) {
                val draftText = ReferTextHelper.buildReferSpannable(
                    draft.msg,
                    parseRefers(draft.extInfo),
                    -236169,
                    -16777216
                )
                // If no reference spannable is produced, the raw draft text is used so that emoji
                // parsing still applies.
                val spannableString = if (draftText != null) {
                    ParseIOSEmoji.getContainFaceString(
                        AppContext.getApplication(),
                        draftText,
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                } else {
                    ParseIOSEmoji.getContainFaceString(
                        AppContext.getApplication(),
                        draft.msg,
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                }
                withContext(Dispatchers.Main) {
                    // The weak reference lets a view destroyed during the background work be
                    // skipped instead of kept alive. The cursor is placed at the end of the
                    // restored text.
                    val text = wrEditText.get()
                    text?.setText(spannableString)
                    text?.setSelection(spannableString.length)
                }
            }
            ActivityHelper.showSoftInput(editText.context, editText)
            return true
        }

        return false
    }

    @JvmStatic
    fun restoreQuote(inputBox: ChatInputRecorderBox?, draftType: Int, peerId: Int) {
        if (inputBox != null) {
            val draft = findDraft(draftType, peerId)
            if (draft != null) {
                inputBox.setMessageQuote(draft.messageQuoteBean)
            }
        }
    }

    @JvmStatic
    fun restoreQuoteFromState(inputBox: ChatInputRecorderBox?, item: ChatListItem?) {
        if (item != null && inputBox != null) {
            val draft = item.getDraft()
            if (draft != null) {
                inputBox.setMessageQuote(draft.messageQuoteBean)
            }
        }
    }

    @JvmStatic
    val isDraftBoxEmpty: Boolean
        get() {
            Logger2.info("DraftBoxManager isDraftBoxEmpty:" + draftCache.isEmpty())
            return draftCache.isEmpty()
        }


    private var loadingInProgress = false

    /**
     * 从数据库中读取
     */
    @JvmStatic
    @Synchronized
    fun loadFromDatabase(): Boolean {
        // A call made while the flag is set returns false without reading the table.
        if (loadingInProgress) {
            return false
        }
        loadingInProgress = true
        val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java, DraftBoxTable::class.java)
        // Entries are only added or overwritten, so drafts deleted from the table stay cached
        // until clearCache.
        dataTable?.getDrafts(MasterManager.getMasterId())?.run {
            cacheDrafts(this)
        }
        loadingInProgress = false
        return true
    }

    @JvmStatic
    @Synchronized
    fun mergePendingEvents(sourceEvents: MutableList<RankedItem>?): List<RankedItem>? {
        Logger2.info("DraftBoxManager processPendingEventWhenDraft")
        if (isDraftBoxEmpty) {
            // 如果草稿箱为空
            return sourceEvents
        }

        val events: MutableList<RankedItem> = sourceEvents ?: mutableListOf()

        // 将list中已有的消息过滤掉
        val draftEvents = ArrayList<RankedItem>()
        val cacheKeys = mutableListOf<String>()
        events.forEach {
            var cacheKey = it.kind.toString()
            when (it) {
                is OfficialPendingItem -> {
                    cacheKey += "_3"
                }

                is MessagePendingItem -> {
                    cacheKey += "_1"
                }
            }
            cacheKeys.add(cacheKey)
        }
        for (mutableEntry in draftCache) {
            if (!cacheKeys.contains(mutableEntry.key)) {
                // draft 还未存在于 RankedItems 中，则现转换mock
                createDraftEvent(mutableEntry.value)?.run {
                    draftEvents.add(this)
                }
            }
        }
        events.addAll(draftEvents)
        events.sort()
        return events
    }


    private fun notifyDraftChanged() {
        MessageProxy.sendEmptyMessage(40000025)
    }

    /**
     * A later draft with the same peer and type replaces the earlier one.
     */
    private fun cacheDrafts(drafts: List<DraftBoxData>) {
        for (draft in drafts) {
            val cacheKey = "${draft.peerId}_${draft.draftType}"
            draftCache[cacheKey] = draft
        }
    }
}
