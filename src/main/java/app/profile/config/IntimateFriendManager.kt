package app.profile.config

import android.content.Context
import android.text.TextUtils
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.prefs.AppCache
import bestfriend.web.BestFriendWebApi
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import profile.model.IntimateConfig
import profile.model.IntimateConfigResult
import profile.model.IntimateTitleCfg
import profile.model.LevelInfoConfig
import profile.model.LimitRelationConfig
import profile.model.LimitRelationConfigResult
import profile.model.RelativeType

/**
 * 亲密关系配置管理器
 * Keeps the server's intimate-friend configs (relation covers and seat files by type and level,
 * titles, level ranges) and the limited-relation configs, and builds their resource urls.
 *
 * The cached JSON is applied first, so lookups work before the network reply arrives; a successful
 * reply then replaces it.
 */
object IntimateFriendManager {

    private val intimateConfigs = ArrayList<IntimateConfig>()
    private val titleInfos = ArrayList<IntimateTitleCfg>()
    private val levelInfos = ArrayList<LevelInfoConfig>()
    private val limitConfigs = ArrayList<LimitRelationConfig>()

    @JvmStatic
    fun refreshIntimateConfigs() {
        runQuietly {
            loadCachedIntimateConfigs()
            fetchIntimateConfigs(null)
        }
    }

    @JvmStatic
    fun refreshLimitRelationConfigs() {
        runQuietly {
            loadCachedLimitRelationConfigs()
            fetchLimitRelationConfigs(null)
        }
    }

    /**
     * Fetches the intimate-friend configs; the callback gets every reply, failed or not.
     */
    @JvmStatic
    fun fetchIntimateConfigs(callback: ((HttpResult) -> Unit)?) {
        BestFriendWebApi.fetchBestFriendConfig(ResultCallback { result ->
            if (result.isSuccess) {
                (result.`object` as? IntimateConfigResult)?.let { setIntimateConfigs(it) }
            }
            callback?.invoke(result)
        })
    }

    @JvmStatic
    fun fetchLimitRelationConfigs(callback: ((HttpResult) -> Unit)?) {
        BestFriendWebApi.fetchLimitRelationConfig(ResultCallback { result ->
            if (result.isSuccess) {
                (result.`object` as? LimitRelationConfigResult)?.let { setLimitConfigs(it.list) }
            }
            callback?.invoke(result)
        })
    }

    private fun loadCachedIntimateConfigs() {
        val cached = AppCache.getIntimateFriendConfig()
        if (!TextUtils.isEmpty(cached)) {
            GsonUtils.getGson().fromJson(cached, IntimateConfigResult::class.java)?.let { setIntimateConfigs(it) }
        }
    }

    private fun loadCachedLimitRelationConfigs() {
        val cached = AppCache.getIntimateLimitConfig()
        if (!TextUtils.isEmpty(cached)) {
            GsonUtils.getGson().fromJson(cached, LimitRelationConfigResult::class.java)?.let { setLimitConfigs(it.list) }
        }
    }

    private fun setIntimateConfigs(result: IntimateConfigResult) {
        synchronized(this) {
            // Gson leaves a missing list null even though the model declares it non-null.
            val list: List<IntimateConfig>? = result.list
            val titles: List<IntimateTitleCfg>? = result.titleInfo
            val levels: List<LevelInfoConfig>? = result.levelInfo
            intimateConfigs.clear()
            list?.let { intimateConfigs.addAll(it) }
            titleInfos.clear()
            titles?.let { titleInfos.addAll(it) }
            levelInfos.clear()
            levels?.let { levelInfos.addAll(it.sortedBy { level -> level.level }) }
        }
    }

    private fun setLimitConfigs(list: List<LimitRelationConfig>?) {
        synchronized(this) {
            limitConfigs.clear()
            list?.let { limitConfigs.addAll(it) }
        }
    }

    // ---------------------------------------------------------------- levels

    /**
     * The level whose experience range holds exp: the highest level that begins at or below it,
     * so experience past the last range stays at the top level. 0 while no levels are known.
     */
    @JvmStatic
    fun getLevelByExp(exp: Int): Int {
        synchronized(this) {
            return levelInfos.lastOrNull { it.beginExp <= exp }?.level ?: 0
        }
    }

    @JvmStatic
    fun getLevelInfoConfig(level: Int): LevelInfoConfig? {
        synchronized(this) {
            return levelInfos.firstOrNull { it.level == level }
        }
    }

    @JvmStatic
    fun getMaxLevel(): Int {
        synchronized(this) {
            return levelInfos.maxOfOrNull { it.level } ?: 0
        }
    }

    // ---------------------------------------------------------------- titles

    @JvmStatic
    fun getAllTitleInfos(): List<IntimateTitleCfg> {
        synchronized(this) {
            return ArrayList(titleInfos)
        }
    }

    @JvmStatic
    fun getTitleInfo(titleId: Int): IntimateTitleCfg? {
        synchronized(this) {
            return titleInfos.firstOrNull { it.titleId == titleId }
        }
    }

    @JvmStatic
    fun getTitle(titleId: Int): String = getTitleInfo(titleId)?.title ?: ""

    /** The frame drawn round a friend of this title; "" when the title has none. */
    @JvmStatic
    fun getBorderFilePath(titleId: Int): String {
        val fileName = getTitleInfo(titleId)?.borderFilePath
        if (fileName.isNullOrEmpty()) return ""
        return BestFriendWebApi.getBestFriendFileUrl(titleId, fileName)
    }

    /** The name of an intimate relation type: 1 intimate, 2 bestie, 3 bro. */
    @JvmStatic
    fun getRelationTypeName(context: Context, type: Int): String {
        return when (type) {
            1 -> context.getString(R.string.vst_string_intimate_friend_intimate)
            2 -> context.getString(R.string.vst_string_intimate_friend_bestie)
            3 -> context.getString(R.string.vst_string_intimate_friend_bro)
            else -> ""
        }
    }

    // ---------------------------------------------------------------- covers and seats

    private fun getIntimateConfig(type: Int, level: Int): IntimateConfig? {
        synchronized(this) {
            return intimateConfigs.firstOrNull { it.type == type && it.level == level }
        }
    }

    private fun bestFriendFileUrl(type: Int, fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        return BestFriendWebApi.getBestFriendFileUrl(type, fileName)
    }

    /** The cover of a relation of this type at the level its experience reaches. */
    @JvmStatic
    fun getIntimateCoverFilePath(type: Int, exp: Int): String {
        return bestFriendFileUrl(type, getIntimateConfig(type, getLevelByExp(exp))?.cover_file_path)
    }

    /** The seat link of a relation of this type at the level its experience reaches. */
    @JvmStatic
    fun getIntimateSeatFilePath(type: Int, exp: Int): String {
        return bestFriendFileUrl(type, getIntimateConfig(type, getLevelByExp(exp))?.seat_file_path)
    }

    /** The second seat file that a CP (type 0) shows at this level. */
    @JvmStatic
    fun getSeatSecondFilePath(level: Int): String {
        return bestFriendFileUrl(RelativeType.CP.getType(), getIntimateConfig(RelativeType.CP.getType(), level)?.seatSecondFilePath)
    }

    /**
     * The seat file of a relation: a CP by its experience, a limited relation by its id, a best
     * friend by its friend type and experience. Null when that relation has no seat file.
     */
    @JvmStatic
    fun getSeatFileByType(relativeType: Int, id: Int, exp: Int): String? {
        val url = when (relativeType) {
            RelativeType.CP.getType() -> getIntimateSeatFilePath(RelativeType.CP.getType(), exp)
            RelativeType.LIMIT.getType() -> limitRelationFileUrl(id, getLimitConfig(id)?.seatFilePath)
            RelativeType.BestFriend.getType() -> getIntimateSeatFilePath(id, exp)
            else -> ""
        }
        return url.ifEmpty { null }
    }

    // ---------------------------------------------------------------- limited relations

    private fun getLimitConfig(limitRelationId: Int): LimitRelationConfig? {
        synchronized(this) {
            return limitConfigs.firstOrNull { it.limitRelationId == limitRelationId }
        }
    }

    private fun limitRelationFileUrl(limitRelationId: Int, fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        return BestFriendWebApi.getLimitRelationFileUrl(limitRelationId, fileName)
    }

    @JvmStatic
    fun getLimitRelationTitle(limitRelationId: Int): String = getLimitConfig(limitRelationId)?.title ?: ""

    @JvmStatic
    fun getLimitRelationBackground(limitRelationId: Int): String {
        return limitRelationFileUrl(limitRelationId, getLimitConfig(limitRelationId)?.backgroundFile)
    }

    /** Whether the relation's seat file is the large one (a seat file level above 0). */
    @JvmStatic
    fun isSeatFileEnabled(limitRelationId: Int): Boolean {
        return (getLimitConfig(limitRelationId)?.seatFileLevel ?: 0) > 0
    }

    /** Whether the relation is one of those the loaded configs know. */
    @JvmStatic
    fun isInitRelative(limitRelationId: Int): Boolean = getLimitConfig(limitRelationId) != null
}
