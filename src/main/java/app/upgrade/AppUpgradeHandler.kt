/*
 * Runs one-off migration steps when the app's version changes and asks the server for an
 * experience version. onUpgrade applies each step whose threshold is above oldVersion, comparing
 * against raw numbers or VersionUtils.parseVersion results, so a long jump runs every step it
 * passes; some steps run on every upgrade. registerCallbacks requests the experience update, and a
 * valid result is posted as a message five seconds later on the UI thread.
 */
package app.upgrade

import android.content.Context
import api.web.CommonWebAPI
import api.web.HttpResult
import app.analytics.CacheCleaner
import app.analytics.CachePaths
import app.analytics.VersionUtils
import app.chatroom.skin.SkinCache
import app.context.AppContext
import app.context.FileUtils
import logging.Logger2
import app.prefs.NotifySettings
import app.prefs.PrefsStore
import app.prefs.UserSettings
import avatar.OrnamentAvatarHelper
import chatroom.list.RoomListManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import common.model.ExperienceVersion
import app.events2.OnceHolder
import lbs.map_find_person.MapFindPersonManager
import meet.feed.MeetTipHelper
import ornament.cache.OrnamentCache2
import ornament.cache.StickerCache

object AppUpgradeHandler {

    private fun onExperienceResult(result: HttpResult) {
        // A failed call or a null object does nothing; the cast assumes the object is an
        // ExperienceVersion and throws otherwise.
        if (result.isSuccess && result.`object` !== null) {
            val version = result.`object` as ExperienceVersion
            // Only valid == 1 schedules the message; any other value drops the result.
            if (version.valid == 1) {
                Dispatcher.delayRunOnUiThread({ sendExperienceVersion(version) }, 5L * 1000L)
            }
        }
    }

    private fun sendExperienceVersion(version: ExperienceVersion) {
        MessageProxy.sendMessage(40000050, version)
    }

    fun onUpgrade(oldVersion: Int, newVersion: Int) {
        Logger2.error("onUpgrade, oldVersion:$oldVersion, newVersion:$newVersion", false)

        // Each threshold is its own check: an oldVersion of 10000 runs all three raw-number steps,
        // one of 40000 only the 45000 step.
        if (oldVersion < 39000) {
            UserSettings.setRoomListFirstGuide(true)
        }

        if (oldVersion < 45000) {
            UserSettings.setAllowShowChatMoreGuide(true)
        }

        if (oldVersion < 20000) {
            RoomListManager.setEnabled(true)
        }

        // Runs on every upgrade, whatever oldVersion is, so the emoji cache directory is deleted
        // each time.
        FileUtils.deleteDir(CachePaths.emojiDir())

        // Also unconditional: every key in the moment_share_references preferences is cleared,
        // written asynchronously by apply.
        AppContext.getApplication().getSharedPreferences("moment_share_references", Context.MODE_PRIVATE)?.edit()?.clear()?.apply()

        if (oldVersion < VersionUtils.parseVersion("1.14.0")) {
            // Users coming from before 1.14.0 get the map-finder upgrade prompt once (FrameworkUI).
            MapFindPersonManager.filterLiveData.postValue(OnceHolder(true))
        }

        if (oldVersion < VersionUtils.parseVersion("1.16.0")) {
            StickerCache.clearStickers()
        }

        // Steps run in source order, not version order: this 1.28.0 block runs before the 1.25.0
        // one below.
        if (oldVersion < VersionUtils.parseVersion("1.28.0")) {
            OrnamentAvatarHelper.evictAvatarCache(MasterManager.getMasterId(), "")
            OrnamentCache2.clearOrnaments()
        }

        if (oldVersion < VersionUtils.parseVersion("1.25.0")) {
            SkinCache.clearAllSkins()
        }

        if (oldVersion < VersionUtils.parseVersion("1.38.0")) {
            PrefsStore.setFarmPlayUpdate(true)
        }

        if (oldVersion < VersionUtils.parseVersion("1.40.0")) {
            PrefsStore.setRouletteEntrancePop(true)
            PrefsStore.setRouletteEntranceNew(true)
        }

        if (oldVersion < VersionUtils.parseVersion("1.43.0")) {
            PrefsStore.setFarmPlayUpdate(true)
        }

        if (oldVersion < VersionUtils.parseVersion("1.44.0")) {
            PrefsStore.setMeNobleNew(true)
        }

        if (oldVersion < VersionUtils.parseVersion("1.45.0")) {
            PrefsStore.setMeetFeatRedDotTip(false)
            PrefsStore.setMeetTabRoomNewTip(false)
            PrefsStore.setRoomInviteBtnRedDot(false)
            PrefsStore.setRoomInviteEditRoomCardNew(false)
        }

        if (oldVersion < VersionUtils.parseVersion("1.48.0")) {
            NotifySettings.setFamilyNew(true)
        }

        if (oldVersion < VersionUtils.parseVersion("1.50.0")) {
            CacheCleaner.clearImageCaches()
        }

        // Only shown when upgrading straight into 1.72.0
        if (oldVersion < VersionUtils.parseVersion("1.72.0") && newVersion == VersionUtils.parseVersion("1.72.0")) {
            UserSettings.setConstellationRedDotVersionShown(true)
        } else {
            // Any other upgrade, including later ones from 1.72.0 onward, resets the flag to
            // false; for example 1.72.0 to 1.73.0 clears it.
            UserSettings.setConstellationRedDotVersionShown(false)
        }

        if (oldVersion < VersionUtils.parseVersion("2.43.0")) {
            MeetTipHelper.setTipShown(true)
            MessageProxy.sendMessage(40610008)
        }
    }

    fun registerCallbacks() {
        // Each call issues a new request, and its result goes through onExperienceResult.
        CommonWebAPI.getExperienceUpdate { result -> onExperienceResult(result) }
    }
}
