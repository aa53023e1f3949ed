/*
 * Provides one persistent identifier for the install and keeps it in PrefsStore. loadUuid tries
 * these sources in order and takes the first non-empty one: the stored value, a file on shared
 * storage, ANDROID_ID, DeviceIdUtil.getGsfAndroidId and finally a random UUID. getOrCreateUuid and
 * initUuid write that result back, so later calls read it from preferences. Every step is logged
 * through Logger2.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils

import app.context.AppContext
import app.context.FileUtils
import logging.Logger2
import app.prefs.PrefsStore
import compat.permission.PermissionCompat

import java.io.File
import java.util.UUID

object UuidManager {
    // 旧uuid文件路径
    private val legacyFilePathProvider = lazy {
        FileUtils.getPath(FileUtils.getRootDir()) + "/.lm_21909102333.dat"
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString().also {
            logUuid("generateUuid, uuid=$it")
        }
    }

    private val legacyFilePath get() = legacyFilePathProvider.value

    @JvmStatic
    fun getOrCreateUuid(): String {
        // A stored value is returned directly. Only an empty one starts the fallback chain, and
        // its result is saved for later calls.
        var uuid = loadUuidFromAppSettings()
        if (uuid.isEmpty()) {
            uuid = loadUuid(AppContext.getContext()).also {
                saveUuidToAppSettings(it)
            }
        }
        return uuid
    }

    private fun loadUuid(context: Context): String {
        loadUuidFromAppSettings().also {
            logUuid("loadUuidFromAppSettings, uuid=$it")
            if (it.isNotEmpty()) {
                return it
            }
        }

        loadUuidFromLegacy().also {
            logUuid("loadUuidFromLegacy, uuid=$it")
            if (it.isNotEmpty()) {
                return it
            }
        }

        loadUuidFromAndroidId(context).also {
            logUuid("loadUuidFromAndroidId, uuid=$it")
            if (it.isNotEmpty()) {
                return it
            }
        }

        DeviceIdUtil.getGsfAndroidId(AppContext.getContext()).also {
            logUuid("loadUuidFromGoogleId, uuid=$it")
            if (!TextUtils.isEmpty(it)) {
                return it
            }
        }

        //最后兜底
        return generateUuid()
    }

    private fun loadUuidFromAppSettings(): String {
        return PrefsStore.getUuid()
    }

    private fun loadUuidFromLegacy(): String {
        // Before Android Q, storage always counts as legacy; from Q on it depends on
        // isExternalStorageLegacy(). The file is skipped without legacy storage or media access.
        val isLegacy = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else Environment.isExternalStorageLegacy()
        logUuid("loadUuidFromLegacy, isLegacy=$isLegacy")
        if (!isLegacy) {
            return ""
        }

        if (!PermissionCompat.hasMediaAccess()) {
            logUuid("loadUuidFromLegacy permission not granted")
            return ""
        }

        val file = File(legacyFilePath)
        return if (file.exists()) {
            // The file content is returned exactly as read, without trimming, so a trailing
            // newline becomes part of the id.
            file.readText()
        } else {
            ""
        }
    }

    @JvmStatic
    fun loadUuidFromAndroidId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // getString can return null, which becomes "" so the caller moves on to the next source.
        return id ?: ""
    }

    private fun saveUuidToAppSettings(uuid: String) {
        logUuid("saveUuidToAppSettings, uuid=$uuid")
        PrefsStore.setUuid(uuid)
    }

    private fun shouldSaveUuid(): Boolean {
        val uuid = loadUuidFromAppSettings()
        // Here a blank value counts as missing, while getOrCreateUuid only checks isEmpty.
        return uuid.isBlank()
    }

    /**
     * 为空才会存储uuid
     */
    fun initUuid(context: Context) {
        // When a non-empty value is stored, loadUuid returns it at once, and the blank check below
        // usually skips the save.
        val uuid = loadUuid(context.applicationContext)
        if (!shouldSaveUuid()) {
            return
        }

        saveUuidToAppSettings(uuid)
    }

    fun logUuid(msg: String) {
        Logger2.log("UuidManager", msg)
    }
}
