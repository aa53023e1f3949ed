/*
 * Keeps a process-wide list of level configs from TopicWebApi and finds the config whose
 * experience range holds a given value. It also holds four separate synchronized sets of moment
 * ids that report whether an id was seen before, and builds image display options. A lookup that
 * finds the list empty starts a load and returns an empty result at once; the callback runs only
 * after a non-empty list is stored, so callers re-query from it.
 */
package prinodex

import api.web.TopicWebApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import topic.model.LevelConfigInfo
import topic.model.LevelConfigResult

object LevelConfigCache {

    private var levelConfigs: List<LevelConfigInfo> = emptyList()
    private val momentIdsB = HashSet<String>()
    private val momentIdsC = HashSet<String>()
    private val momentIdsD = HashSet<String>()
    private val momentIdsE = HashSet<String>()

    // Returns true if the id was already recorded, otherwise records it and returns false.
    fun markMomentIdC(momentId: String): Boolean {
        synchronized(momentIdsC) {
            if (momentIdsC.contains(momentId)) {
                return true
            }
            momentIdsC.add(momentId)
            return false
        }
    }

    /**
     * Works like markMomentIdC but on its own set, so an id recorded here does not count as seen
     * in the C, B or E sets.
     */
    fun markMomentIdD(momentId: String): Boolean {
        synchronized(momentIdsD) {
            if (momentIdsD.contains(momentId)) {
                return true
            }
            momentIdsD.add(momentId)
            return false
        }
    }

    fun markMomentIdE(momentId: String): Boolean {
        synchronized(momentIdsE) {
            if (momentIdsE.contains(momentId)) {
                return true
            }
            momentIdsE.add(momentId)
            return false
        }
    }

    fun markMomentIdB(momentId: String): Boolean {
        synchronized(momentIdsB) {
            if (momentIdsB.contains(momentId)) {
                return true
            }
            momentIdsB.add(momentId)
            return false
        }
    }

    fun clearMomentIdsC() {
        synchronized(momentIdsC) {
            momentIdsC.clear()
        }
    }

    fun clearMomentIdsD() {
        synchronized(momentIdsD) {
            momentIdsD.clear()
        }
    }

    fun clearMomentIdsB() {
        synchronized(momentIdsB) {
            momentIdsB.clear()
        }
    }

    fun clearMomentIdsE() {
        synchronized(momentIdsE) {
            momentIdsE.clear()
        }
    }

    fun createDisplayOptions(): DisplayOptions {
        val displayOptions = DisplayOptions()
        displayOptions.placeholderImageResID = R.drawable.ic_topic_avatar_default
        displayOptions.failureImageResID = R.drawable.ic_topic_avatar_default
        displayOptions.scaleType = DisplayScaleType.CENTER_CROP
        displayOptions.fadeDuration = 0
        return displayOptions
    }

    /**
     * Always returns four entries: the icons of the first config, in list order, whose range holds
     * exp. Otherwise it returns four empty strings. A load starts only when the list is empty,
     * even with the default no-op callback. A filled list with no matching range returns empty
     * strings without reloading.
     */
    fun getLevelIcons(exp: Long, callBack: () -> Unit = {}): ArrayList<String> {
        if (levelConfigs.isNotEmpty()) {
            var levelConfigInfo: LevelConfigInfo
            synchronized(levelConfigs) {
                if (levelConfigs.isNotEmpty()) {
                    for (i in 0 until levelConfigs.size) {
                        val config = levelConfigs[i]
                        // The range is half-open. With beginExp 100 and endExp 200, exp 199
                        // matches and exp 200 falls through to the next config.
                        if (exp in (config.beginExp)..config.endExp - 1) {
                            levelConfigInfo = config
                            return arrayListOf(
                                levelConfigInfo.icon_1,
                                levelConfigInfo.icon_2,
                                levelConfigInfo.icon_3,
                                levelConfigInfo.icon_4
                            )
                        }
                    }
                }
            }
        } else {
            loadLevelConfigs {
                callBack.invoke()
            }
        }
        return arrayListOf("", "", "", "")
    }

    /**
     * Same range match as getLevelIcons, but it returns null when nothing matches. It only starts
     * a load when the list is empty and a callback is given.
     */
    fun getLevelConfig(exp: Long, callBack: (() -> Unit)? = null): LevelConfigInfo? {
        if (levelConfigs.isNotEmpty()) {
            var levelConfigInfo: LevelConfigInfo
            synchronized(levelConfigs) {
                if (levelConfigs.isNotEmpty()) {
                    for (i in 0 until levelConfigs.size) {
                        val config = levelConfigs[i]
                        if (exp in (config.beginExp)..config.endExp - 1) {
                            levelConfigInfo = config
                            return levelConfigInfo
                        }
                    }
                }
            }
        } else {
            callBack?.let {
                loadLevelConfigs {
                    it.invoke()
                }
            }
        }
        return null
    }

    /**
     * The callback runs only when the call succeeds and returns a non-empty list. On failure, a
     * null object or an empty list, the cached list is unchanged and the callback is never
     * invoked.
     */
    fun loadLevelConfigs(callBack: () -> Unit) {
        TopicWebApi.getLevelConfig { result ->
            if (result.isSuccess && result.`object` != null) {
                if ((result.`object` as LevelConfigResult).list.isNullOrEmpty()) return@getLevelConfig
                synchronized(levelConfigs) {
                    levelConfigs = (result.`object` as LevelConfigResult).list ?: ArrayList()
                }
                callBack.invoke()
            }
        }
    }
}
