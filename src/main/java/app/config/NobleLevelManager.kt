/*
 * Holds the noble level table read from the noble-levels XML and answers per-level lookups for
 * icons, skins, privileges, ripple effects and honor image URLs. bind clears the level list and
 * both caches, then parseNobleLevels fills the list from level tags and sorts it by level number.
 * getNobleLevel maps a value to the level whose [startInclude, endNotInclude) range contains it
 * and caches the answer. Most public methods go through it. bindHonorView and bindNobleSkin
 * resolve drawables by name and push them into views.
 */
package app.config

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.configtable.ListItemDescriptor
import app.context.AppContext
import app.events2.ApiUrls
import app.gift.ImageLoader2
import logging.Logger2
import chatroom.seatview.widget.NobleSeatResources
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import common.configtable.model.NobleLevel
import common.configtable.model.NobleLevel.NoblePrivilegeIndex
import image.view.WebImageProxyView
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class NobleLevelManager : ListItemDescriptor() {

    /**
     * 等级配置
     */
    private val levels: MutableList<NobleLevel> = ArrayList()

    /**
     * 等级配置缓存
     */
    private val levelCache = ConcurrentHashMap<Int, NobleLevel>()

    private val drawableIdCache = ConcurrentHashMap<String, Int>()

    override fun getTableName(): String = "noble-levels"

    override fun getCount(): Int {
        return levels.size
    }

    override fun getType(): Int {
        return 2
    }

    /**
     * Whatever id comes back is cached, including 0. If two threads miss at once, putIfAbsent
     * keeps the first stored id and the other caller returns it, so every caller sees the same id.
     */
    private fun getDrawableId(drawableName: String): Int {
        var id = drawableIdCache[drawableName]
        if (id == null) {
            id = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), drawableName)
            val success = drawableIdCache.putIfAbsent(drawableName, id)
            if (success != null) {
                id = success
            }
        }
        return id
    }

    /**
     * Any argument that is not an XmlPullParser throws ClassCastException at the cast. Clearing
     * first keeps lookups from serving entries built from the previous table.
     */
    override fun bind(parser: Any?) {
        levels.clear()
        levelCache.clear()
        drawableIdCache.clear()
        parseNobleLevels(parser as XmlPullParser)
    }

    /**
     * 是否有隐身权限
     */
    fun hasStealthPrivilege(nobleLevel: Int): Boolean {
        return hasPrivilege2(NoblePrivilegeIndex.STEALTH, nobleLevel)
    }

    /**
     * Returns 0 when the matched level has no iconName. Unlike bindHonorView, it resolves the name
     * on every call without drawableIdCache.
     */
    fun getIconResId(nobleLevel: Int): Int {
        val cfg = getNobleLevel(nobleLevel)
        return if (!TextUtils.isEmpty(cfg.iconName)) {
            ViewHelper.getDrawableIdWithName(AppContext.getApplication(), cfg.iconName)
        } else {
            0
        }
    }

    /**
     * 背景图url
     */
    fun getItemBgUrl(nobleLevel: Int, isDark: Boolean): String {
        return buildHonorPngUrl(getNobleLevel(nobleLevel).itemBg, isDark)
    }

    /**
     * Finds the first level listing rippleId, then walks down the sorted list until a level has a
     * small ripple zip. Example: levels 1 to 5, id listed by level 4, zips only for 1 and 2; this
     * checks 4, then 3, and returns 2. It returns the default level for an id of 0 or less, an
     * empty table, or no zip at or below.
     */
    fun getNobleLevelByRippleId(rippleId: Int): NobleLevel {
        Logger2.log("getNobleLevelByRippleId  ", rippleId.toString())
        if (rippleId <= 0 || levels.isEmpty()) {
            Logger2.log("getNobleLevelByRippleId  1", rippleId.toString())
            return NobleLevel.getDefaultNobleLevel()
        }
        val level = levels.firstOrNull { it.rippleIds.contains(rippleId) } ?: NobleLevel.getDefaultNobleLevel()
        var actualNobleLevel: NobleLevel? = null
        var index = levels.indexOf(level)
        // When indexOf gives -1, as when no level lists the id, the search starts from the highest
        // level.
        if (index == -1) {
            index = levels.size - 1
        }
        while (index > -1) {
            val actualValue = levels[index]
            if (NobleSeatResources.instance.hasSmallRippleZip(actualValue.level)) {
                actualNobleLevel = actualValue
                Logger2.log("getNobleLevelByRippleId  ", actualValue.level.toString() + "   " + actualValue.title)
                break
            }
            index--
        }
        if (actualNobleLevel == null) {
            Logger2.log("getNobleLevelByRippleId  ", "actualNobleLevel == null  ")
        }
        if (actualNobleLevel == null) {
            return NobleLevel.getDefaultNobleLevel()
        }
        return actualNobleLevel
    }

    /**
     * 动画url
     */
    fun getAnimUrl(nobleLevel: Int): String {
        // Unlike the background image, the animation URL has no dark variant, only the RTL suffix.
        return buildHonorWebpUrl(getNobleLevel(nobleLevel).anim)
    }

    fun getSkinResId(nobleLevel: Int): Int {
        val cfg = getNobleLevel(nobleLevel)
        return if (cfg.hasPrivilege(NoblePrivilegeIndex.ROOM_PROFILE_SKIN)) {
            ViewHelper.getDrawableIdWithName(
                AppContext.getApplication(), "room_user_dialog_skin_noble_level_" + cfg.level
            )
        } else {
            0
        }
    }

    /**
     * 根据等级获取等级配置
     */
    @Synchronized
    fun getNobleLevel(level: Int): NobleLevel {
        // Being synchronized makes the cache check, scan and cache write one step per call.
        var cfg: NobleLevel? = levelCache[level]
        if (cfg != null)
            return cfg
        if (levels.isEmpty())
            // With no table loaded, a fresh NobleLevel is returned uncached, so a later bind is
            // picked up.
            return NobleLevel()
        val count = levels.size
        // With ranges [0,100) and [100,500), the value 250 matches the second range and is cached
        // under 250.
        for (i in 0 until count) {
            cfg = levels[i]
            if (level >= cfg.startInclude && level < cfg.endNotInclude) {
                levelCache[level] = cfg
                return cfg
            }
        }
        // 如果没找到到的处理
        cfg = levels[levels.size - 1]
        // Values outside every range, such as 600 or negatives, get the last entry, which after
        // sorting is the highest level. That choice is cached too.
        levelCache[level] = cfg
        return cfg
    }

    /**
     * 是否有指定贵族等级的指定贵族特权
     */
    fun hasPrivilege2(indexOfPrivilege: NoblePrivilegeIndex, level: Int): Boolean {
        return getNobleLevel(level).hasPrivilege(indexOfPrivilege)
    }

    /**
     * 贵族等级列表排序
     */
    private class LevelComparator : Comparator<NobleLevel> {
        override fun compare(lhs: NobleLevel, rhs: NobleLevel): Int {
            return compareValues(lhs.level, rhs.level)
        }
    }

    /**
     * 解析贵族等级数据
     */
    private fun parseNobleLevels(parser: XmlPullParser) {
        var eventType: Int
        // Reads forward from the current position. The loop ends only at an event named
        // noble-levels, so the parser must be inside that element. Each level start tag adds one
        // NobleLevel.
        try {
            eventType = parser.next()
            while (true) {
                // Sorting happens only here. If an exception stops parsing earlier, the levels
                // read so far stay in file order.
                if ("noble-levels".equals(parser.name, ignoreCase = true)) {
                    levels.apply {
                        if (size > 1) {
                            sortWith(LevelComparator())
                        }
                    }
                    break
                }
                if (eventType == XmlPullParser.START_TAG && parser.name.equals("level", ignoreCase = true)) {
                    val strStartInclude = parser.getAttributeValue(null, "startInclude")
                    val strEndNotInclude = parser.getAttributeValue(null, "endNotInclude")
                    val strEndNotInclude2 = parser.getAttributeValue(null, "endNotInclude")
                    val title = parser.getAttributeValue(null, "title")
                    val strLevel = parser.getAttributeValue(null, "level")
                    val strPrivilege = parser.getAttributeValue(null, "privilege")
                    val iconName = parser.getAttributeValue(null, "iconName")
                    val bgColor = parser.getAttributeValue(null, "bgcolor")
                    val rippleIdsText = parser.getAttributeValue(null, "rippleId")
                    val bgName = parser.getAttributeValue(null, "item_bg")
                    val animName = parser.getAttributeValue(null, "anim")
                    var startInclude = 0
                    if (!TextUtils.isEmpty(strStartInclude)) {
                        // A non-numeric value throws NumberFormatException. It is caught below and
                        // ends parsing with the levels added so far.
                        startInclude = strStartInclude!!.toInt()
                    }
                    // A missing endNotInclude leaves the range open up to 999999999.
                    var endNotInclude: Int = 999999999
                    if (!TextUtils.isEmpty(strEndNotInclude)) {
                        endNotInclude = strEndNotInclude!!.toInt()
                    }
                    var actualLevel = 0
                    if (!TextUtils.isEmpty(strLevel)) {
                        actualLevel = strLevel!!.toInt()
                    }
                    var actualEndNotInclude2 = 0
                    if (!TextUtils.isEmpty(strEndNotInclude2)) {
                        actualEndNotInclude2 = strEndNotInclude2!!.toInt()
                    }
                    var actualPrivilege: Long = 0
                    if (!TextUtils.isEmpty(strPrivilege)) {
                        actualPrivilege = strPrivilege!!.toLong()
                    }
                    var ripplesIds: List<Int> = emptyList()
                    if (!TextUtils.isEmpty(rippleIdsText)) {
                        ripplesIds = parseLevelIds(rippleIdsText!!)
                    }
                    levels.add(
                        NobleLevel(
                            actualLevel,
                            startInclude,
                            endNotInclude,
                            actualEndNotInclude2,
                            title,
                            iconName,
                            bgColor!!,
                            actualPrivilege,
                            ripplesIds,
                            bgName ?: "",
                            animName ?: ""
                        )
                    )
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "3_8_12" gives [3, 8, 12]. There is no trimming, so "3__8" fails on the empty segment.
     */
    private fun parseLevelIds(text: String): List<Int> {
        return text.split("_").map { it.toInt() }
    }

    /**
     * With RTL and dark on, "gold" becomes gold_rtl_dark.png. RTL alone gives gold_rtl.png, dark
     * alone gives gold_dark.png, and neither gives gold.png. The base is the avatar URL under
     * isAlternateEntry, else the upload URL. A null or blank name gives "".
     */
    private fun buildHonorPngUrl(honorName: String?, isDark: Boolean): String {
        if (honorName != null && !honorName.isBlank()) {
            val defaultExtraConfig = if (RtlUtils.isRTL() && isDark) {
                honorName + "_rtl_dark.png"
            } else if (RtlUtils.isRTL()) {
                honorName + "_rtl.png"
            } else if (isDark) {
                honorName + "_dark.png"
            } else {
                honorName + ".png"
            }
            return if (ApiUrls.isAlternateEntry()) {
                ApiUrls.getAvatarUrl() + "/honor_resource/1/" + defaultExtraConfig
            } else {
                ApiUrls.getUploadUrl() + "/honor_resource/1/" + defaultExtraConfig
            }
        }
        return ""
    }

    /**
     * Uses the same base choice as the PNG builder, but only RTL picks the suffix: name_rtl.webp
     * or name.webp.
     */
    private fun buildHonorWebpUrl(honorName: String?): String {
        if (honorName != null && !honorName.isBlank()) {
            val defaultExtraConfig = if (RtlUtils.isRTL()) {
                "${honorName}_rtl.webp"
            } else {
                "$honorName.webp"
            }
            return if (ApiUrls.isAlternateEntry()) {
                ApiUrls.getAvatarUrl() + "/honor_resource/1/" + defaultExtraConfig
            } else {
                ApiUrls.getUploadUrl() + "/honor_resource/1/" + defaultExtraConfig
            }
        }
        return ""
    }

    /**
     * Hides the view unless the level has NAMEPLATE and its icon resolves to a nonzero id. In a
     * room profile, superAccount > 0 switches to icon_noble_super_level_ plus the level when that
     * drawable exists. The id goes into the view tag, and a view already tagged with it is only
     * made visible, with no reload.
     */
    fun bindHonorView(honor: WebImageProxyView, actualValue: UserHonor, isRoomProfile: Boolean) {
        var resId = 0
        val level = getNobleLevel(actualValue.noble)
        if (!TextUtils.isEmpty(level.iconName)) {
            resId = getDrawableId(level.iconName!!)
        }
        if (!level.hasPrivilege(NoblePrivilegeIndex.NAMEPLATE)) {
            honor.visibility = View.GONE
        } else if (resId == 0) {
            honor.visibility = View.GONE
        } else {
            if (isRoomProfile && actualValue.superAccount > 0) {
                val superResId = getDrawableId("icon_noble_super_level_" + level.level)
                if (superResId != 0) {
                    resId = superResId
                }
            }
            if (honor.tag is Int && honor.tag == resId) {
                if (honor.visibility != View.VISIBLE) {
                    honor.visibility = View.VISIBLE
                }
                return
            }
            if (honor.visibility != View.VISIBLE) {
                honor.visibility = View.VISIBLE
            }
            honor.tag = resId
            ImageLoader2.getImageManager().displayResource(
                resId,
                honor,
                DisplayOptions()
            )
        }
    }

    /**
     * Shows chat_user_card_skin_noble_level_ plus the level number when the level has
     * MSG_USER_INFO_SKIN and that drawable resolves. Every other path hides the view.
     */
    fun bindNobleSkin(imgNobleSkin: ImageView, level: Int) {
        val cfg = getNobleLevel(level)
        if (cfg != null && cfg.hasPrivilege(NoblePrivilegeIndex.MSG_USER_INFO_SKIN)) {
            val imgResId = ViewHelper.getDrawableIdWithName(
                AppContext.getApplication(), "chat_user_card_skin_noble_level_" + cfg.level
            )
            if (imgResId != 0) {
                imgNobleSkin.setImageResource(imgResId)
                imgNobleSkin.visibility = View.VISIBLE
                return
            }
        }
        imgNobleSkin.visibility = View.GONE
    }
}
