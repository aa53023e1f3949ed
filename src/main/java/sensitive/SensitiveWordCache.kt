/*
 * Checks text against a sensitive-word list by plain substring search. The list is kept in memory,
 * stored in MMKV as JSON under a key per master id, and refreshed from the server. checkContent
 * tries memory, then the MMKV cache; if neither gives words it starts a remote fetch and returns
 * false. preloadCachedWords fills memory from MMKV on an IO thread. onWordsFetched replaces the
 * words and rewrites MMKV when a fetch succeeds. Access to words is synchronized on the list
 * itself; result is assigned outside any lock.
 */
package sensitive

import android.text.TextUtils
import api.sensitive.SensitiveWordsApi
import api.web.HttpResult
import app.apiurl.ApiUrlCache
import app.apiurl.GsonUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import com.tencent.mmkv.MMKV
import im.core.sensitive.model.SensitiveWordsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SensitiveWordCache private constructor() {
    /**
     * Doubles as the lock that updateWords and containsSensitive synchronize on.
     */
    private val words = ArrayList<String>()
    val path = "/risk/sensitive_words"
    private var result: SensitiveWordsResult? = null

    private fun updateWords(list: ArrayList<String>?) {
        try {
            // A null or empty list is skipped, so the previous words stay in place rather than
            // being cleared.
            if (list != null && list.isNotEmpty()) {
                synchronized(words) {
                    words.clear()
                    words.addAll(list)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun containsSensitive(content: String): Boolean {
        synchronized(words) {
            if (words.isNotEmpty()) {
                for (it in words) {
                    // Case-sensitive substring match; the first word found ends the search.
                    if (content.contains(it)) {
                        return true
                    }
                }
            }
            return false
        }
    }

    fun checkContent(content: String): Boolean {
        try {
            // The fast path needs both a result and a non-empty list. Otherwise MMKV is read and
            // parsed again.
            if (result != null && words.isNotEmpty()) {
                return containsSensitive(content)
            }

            val cacheStr = requireMmkv().decodeString("YW_MSG_SENSITIVE_INFO_" + MasterManager.getMasterId())
            if (!TextUtils.isEmpty(cacheStr)) {
                val cacheResult = GsonUtils.instance.gson.fromJson(cacheStr, SensitiveWordsResult::class.java)
                if (cacheResult != null) {
                    result = cacheResult
                    updateWords(cacheResult.list)
                    // A cache hit returns without fetching; remote refresh then happens only
                    // through refreshIfNeeded.
                    return containsSensitive(content)
                }
                // The stored string was present but parsed to null.
                fetchRemoteWords("")
            } else {
                fetchRemoteWords("")
            }
        } catch (_: Exception) {
        }
        // A miss or any caught exception reports the text as clean. Until a started fetch
        // completes, checks return false.
        return false
    }

    fun preloadCachedWords() {
        // The scope is not kept, so this load cannot be cancelled; it runs on Dispatchers.IO.
        MainScope().launch(Dispatchers.IO) {
            run {
                try {
                    val cacheStr = requireMmkv().decodeString("YW_MSG_SENSITIVE_INFO_" + MasterManager.getMasterId())
                    if (!TextUtils.isEmpty(cacheStr)) {
                        val cacheResult = GsonUtils.instance.gson.fromJson(cacheStr, SensitiveWordsResult::class.java)
                        if (cacheResult != null) {
                            result = cacheResult
                            updateWords(cacheResult.list)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    fun refreshIfNeeded() {
        // Fetches only when ApiUrlCache allows this endpoint path.
        if (ApiUrlCache.isAllowed(path)) {
            fetchRemoteWords("")
        }
    }

    private fun fetchRemoteWords(version: String) {
        SensitiveWordsApi.fetchSensitiveWords(version, ::onWordsFetched)
    }

    private fun onWordsFetched(k:HttpResult) {
        val result = k.`object` as SensitiveWordsResult?
        if (k.isSuccess && result != null) {
            this.result = result
            updateWords(result.list)
            // Stored under the same per-master key that checkContent and preloadCachedWords read.
            requireMmkv().encode("YW_MSG_SENSITIVE_INFO_" + MasterManager.getMasterId(), GsonUtils.instance.gson.toJson(result))
        }
    }

    companion object {
        /**
         * The single shared instance; the private constructor keeps others from being made.
         */
        @JvmStatic
        val cache = SensitiveWordCache()
        /**
         * The MMKV store is opened on first use.
         */
        private val lazyMmkv: Lazy<MMKV> = lazy { createMmkv() }

        private fun createMmkv(): MMKV {
            return MMKV.mmkvWithID("YW_MSG_SENSITIVE_CACHE")
        }

        private fun requireMmkv(): MMKV {
            return lazyMmkv.value
        }
    }
}
