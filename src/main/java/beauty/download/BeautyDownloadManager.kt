package beauty.download

import android.content.Context
import android.content.res.AssetManager
import app.analytics.CachePaths
import app.chatroom.video.VideoManager
import app.call.VideoCallManager
import app.module.ProgressListener
import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2

/**
 * 美颜模块下载: the beauty engine ships in the dynamic feature module; this installs it through
 * Play Feature Delivery and then copies the module's effect resources into
 * CachePaths.beautyFilterDir(), where the engine reads them.
 */
object BeautyDownloadManager {

    private const val TAG = "BeautyDownloadManager"

    /** The dynamic feature module holding the beauty engine (DevicesSettingUI removes it by this name). */
    const val MODULE_NAME = "dynamicfeature"

    /** The module's asset folders of effect resources. */
    private val RESOURCE_ASSET_DIRS = arrayOf("light_assets", "light_material", "MotionRes")

    /** Written into the resource dir once every resource is copied. */
    private const val READY_MARKER = ".resources_ready"

    sealed class DownloadState {
        object Idle : DownloadState()
        class Downloading(val progress: Float) : DownloadState()
        class Downloaded(val success: Boolean) : DownloadState()
        class Error(val message: String) : DownloadState()
    }

    private val state = MutableStateFlow<DownloadState>(DownloadState.Idle)

    /** The state of the current download, for the download dialog. */
    val scope: StateFlow<DownloadState>
        get() = state

    private var manager: SplitInstallManager? = null
    private var sessionId = 0
    private var progressListener: ProgressListener? = null
    private var stateListener: SplitInstallStateUpdatedListener? = null

    @Volatile
    private var resourcesReady = false

    private fun manager(context: Context): SplitInstallManager {
        return manager ?: SplitInstallManagerFactory.create(context.applicationContext).also { manager = it }
    }

    fun isFeatureInstalled(context: Context): Boolean {
        return manager(context).installedModules.contains(MODULE_NAME)
    }

    /**
     * True once the module is installed and its resources are in place.
     */
    fun isReady(): Boolean {
        if (resourcesReady) {
            return true
        }
        return File(CachePaths.beautyFilterDir(), READY_MARKER).exists()
    }

    /**
     * Installs the module when it is missing, then prepares its resources. [listener] hears the
     * progress (setProgress), a needed user confirmation (onSelect), the end (onCancel when ready,
     * onDismiss when cancelled, setTitle with the reason when it failed).
     */
    @Synchronized
    fun startDownload(context: Context, listener: ProgressListener) {
        val appContext = context.applicationContext
        progressListener = listener
        if (isFeatureInstalled(appContext)) {
            prepareResources(appContext)
            return
        }
        val installManager = manager(appContext)
        if (stateListener == null) {
            val updates = SplitInstallStateUpdatedListener { sessionState -> onSessionState(appContext, sessionState) }
            installManager.registerListener(updates)
            stateListener = updates
        }
        state.value = DownloadState.Downloading(0f)
        val request = SplitInstallRequest.newBuilder().addModule(MODULE_NAME).build()
        installManager.startInstall(request)
            .addOnSuccessListener { id -> sessionId = id }
            .addOnFailureListener { e -> fail("startInstall failed: ${e.message}") }
    }

    /**
     * Cancels the install that is running, if any.
     */
    @Synchronized
    fun cancelDownload() {
        val installManager = manager ?: return
        if (sessionId != 0) {
            installManager.cancelInstall(sessionId)
            return
        }
        finishSession()
    }

    private fun onSessionState(context: Context, sessionState: SplitInstallSessionState) {
        if (sessionId != 0 && sessionState.sessionId() != sessionId) {
            return
        }
        when (sessionState.status()) {
            SplitInstallSessionStatus.DOWNLOADING -> {
                val total = sessionState.totalBytesToDownload()
                val progress = if (total > 0) sessionState.bytesDownloaded() * 100f / total else 0f
                state.value = DownloadState.Downloading(progress)
                progressListener?.setProgress(progress)
            }

            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                progressListener?.onSelect(sessionState)
            }

            SplitInstallSessionStatus.INSTALLED -> {
                finishSession()
                // The new split's assets become readable once SplitCompat knows of it.
                SplitCompat.install(context)
                prepareResources(context)
            }

            SplitInstallSessionStatus.FAILED -> {
                finishSession()
                fail("install failed: ${sessionState.errorCode()}")
            }

            SplitInstallSessionStatus.CANCELED -> {
                finishSession()
                state.value = DownloadState.Idle
                progressListener?.onDismiss()
                progressListener = null
            }

            else -> {
            }
        }
    }

    private fun finishSession() {
        sessionId = 0
        stateListener?.let { manager?.unregisterListener(it) }
        stateListener = null
    }

    private fun fail(message: String) {
        Logger2.log(TAG, message)
        state.value = DownloadState.Error(message)
        progressListener?.setTitle(message)
        progressListener = null
    }

    /**
     * Copies the module's resources into the resource dir, off the main thread, unless they are
     * there already.
     */
    private fun prepareResources(context: Context) {
        Dispatcher.runOnCommonThread {
            try {
                if (!isReady()) {
                    val resourceDir = File(CachePaths.beautyFilterDir())
                    resourceDir.mkdirs()
                    val assets = context.assets
                    RESOURCE_ASSET_DIRS.forEach { dir -> copyAssetDir(assets, dir, File(resourceDir, dir)) }
                    File(resourceDir, READY_MARKER).createNewFile()
                }
                resourcesReady = true
                state.value = DownloadState.Downloaded(true)
                progressListener?.onCancel()
                progressListener = null
            } catch (e: Exception) {
                state.value = DownloadState.Downloaded(false)
                fail("resources failed: ${e.message}")
            }
        }
    }

    private fun copyAssetDir(assets: AssetManager, assetPath: String, target: File) {
        val children = assets.list(assetPath) ?: return
        if (children.isEmpty()) {
            // A file, or a folder the module does not have.
            try {
                assets.open(assetPath).use { input ->
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { output -> input.copyTo(output) }
                }
            } catch (e: java.io.FileNotFoundException) {
                Logger2.log(TAG, "no asset $assetPath")
            }
            return
        }
        target.mkdirs()
        children.forEach { name -> copyAssetDir(assets, "$assetPath/$name", File(target, name)) }
    }

    /**
     * Turns the beauty engine on for the video that is running from [from] (the live room's
     * capture or the video call's) and applies the saved beauty.
     */
    fun openBeautyFrom(from: String) {
        when (from) {
            "liveBeautyFrom" -> if (VideoManager.isCaptureActive()) VideoManager.setupBeauty()
            "chatBeautyFrom" -> if (VideoCallManager.isSessionActive()) VideoCallManager.initEngine()
        }
        BeautyManager.loadAndUseDefault(from)
    }
}
