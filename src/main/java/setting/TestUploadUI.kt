/*
 * Runs a network check screen: it fetches test endpoints, then downloads a file, uploads that same
 * file, pings and traceroutes, and shows speeds and raw output as it goes. onInitData calls
 * getStartUrl, which fills testPingData and reveals the start button. startAll then runs
 * startDownloadSus, startUploadSus, startPingSus and startRouteSus in order on lifecycleScope,
 * stopping early if the download or upload returns false. Each callback-based API is turned into a
 * suspend call by completing a CompletableDeferred from its listener. Timestamps, byte counters
 * and speed lists are shared between the phases and their callbacks, and view updates from
 * callback threads are posted through Dispatcher.runOnUiThread.
 */
package setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.web.HttpResult
import api.web.HttpRequest
import api.web.TestPingWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTestUploadBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import app.coroutine.launchOrNull
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import app.chat.message.FeedbackLogHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.Call
import okhttp3.Headers
import org.json.JSONObject
import app.ping.PingExecutor
import app.analytics.CachePaths
import toast.ToastUtils
import callback2.Callback2
import callback2.Item
import traceroute.TraceRouteClient
import app.context.AppContext
import app.context.FileUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("SetTextI18n")
class TestUploadUI : BaseActivity() {
    private val TAG = "TestUploadUI"
    lateinit var mViewBinding: ActivityTestUploadBinding
    /**
     * Set on the UI thread by getStartUrl once the ping API succeeds; the download, upload, ping
     * and route steps all read their URLs from it.
     */
    var testPingData: TestPingData? = null
    /**
     * Written from the file's length just before the upload starts.
     */
    var uploadFileLength = 0L
    /**
     * Byte counts at the previous speed sample; subtracting them from the current count gives the
     * bytes moved in that interval.
     */
    var lastUploadLength = 0L
    var lastReceivedLength = 0L
    var isStartedDownload = false
    var isStartedUpload = false

    /**
     * Epoch millis at the start of each phase, which feed the running average, and at the last
     * sample, which feed the per-second speed.
     */
    var startDownloadDt = 0L
    var startUploadDt = 0L
    var lastDownloadDt = 0L
    var lastUploadDt = 0L
    /**
     * Lazy, so the directory is created on first use of savePath.
     */
    private val savePingDir by lazy {
        FileUtils.createDir(CachePaths.appDir() + "/test_ping")
    }
    /**
     * Lazy, so the timestamp is fixed at first access and every run in this activity instance
     * reuses one path; startDownloadSus deletes the old file first.
     */
    private val savePath by lazy {
        "${savePingDir}/downloaded-${System.currentTimeMillis()}"
    }

    /**
     * Assigned in onCreate and read by isActivityDestroyed from callback threads.
     */
    private lateinit var weakReferenceThis: WeakReference<TestUploadUI>
    /**
     * Per-second download speeds in KB/s, appended from the listener and read for max and min,
     * hence a copy-on-write list.
     */
    private val downloadSpeedList = CopyOnWriteArrayList<Double>()
    /**
     * Guards startAll against a second run; cleared only by endAll.
     */
    private var isStartedAll = false


    private val uploadSpeedList = CopyOnWriteArrayList<Double>()
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private var uploadCall: Call? = null
    /**
     * Accumulated ping and traceroute output; the whole text is redisplayed after every append.
     */
    private val sbPing = StringBuilder()
    private val sbRoute = StringBuilder()


    companion object {
        // A null activity is ignored.
        fun start(activity: Activity?) {
            activity ?: return
            Intent(activity, TestUploadUI::class.java).apply {
                activity.startActivity(this)
            }
        }
    }

    /**
     * On failure it hides the start button, shows retry and toasts; on success it stores the
     * result object as TestPingData, which becomes null if the cast fails, and shows the start
     * button.
     */
    private fun getStartUrl() {
        TestPingWebApi.ping { result: HttpResult? ->
            if (isActivityDestroyed()) return@ping
            if (result == null || !result.isSuccess) {
                Dispatcher.runOnUiThread {
                    mViewBinding.startAll.visibility = View.GONE
                    mViewBinding.tvTestRetry.visibility = View.VISIBLE
                }
                ToastUtils.showResourceDefault(R.string.common_network_error)
                log("获取测试上传地址失败")
                return@ping
            }
            Dispatcher.runOnUiThread {
                testPingData = result.`object` as? TestPingData
                mViewBinding.startAll.visibility = View.VISIBLE
                mViewBinding.tvTestRetry.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the download by its URL, which is null if no endpoints were fetched.
        DownloadManager.getInstance().cancel(testPingData?.wdsUrl)
        uploadCall?.cancel()
    }

    override fun onInitData() {
        super.onInitData()
        getStartUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_upload)
        weakReferenceThis = WeakReference(this)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.titleText.text = AppContext.getString2(R.string.vst_string_setting_net_check)
        setClickListener()
    }

    override fun onInflateContentView(contentView: View) {
        mViewBinding = ActivityTestUploadBinding.bind(contentView)
    }

    /**
     * No messages are handled here.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    private fun setClickListener() {
        // Clicks within 500 ms of each other are dropped.
        mViewBinding.startAll.setOnSingleClickListener({
            startAll()
        }, 500)

        mViewBinding.tvTestRetry.setOnSingleClickListener({
            Dispatcher.runOnUiThread {
                mViewBinding.tvTestRetry.visibility = View.GONE
            }
            getStartUrl()
        }, 500)
    }

    /**
     * Clears the output of a previous run before a new one starts.
     */
    private fun resetUi() {
        mViewBinding.tvPing.text = ""
        mViewBinding.tvUploadAllSpeed.text = ""
        mViewBinding.tvDownloadAllSpeed.text = ""
        mViewBinding.tvRoute.text = ""
        mViewBinding.llUploadSpeed.visibility = View.GONE
        mViewBinding.llDownloadSpeed.visibility = View.GONE
    }

    private fun startAll() {
        lifecycleScope.launchOrNull(Dispatchers.Main) {
            // Both the check and the set run on the main dispatcher, so two clicks cannot both
            // pass.
            if (isStartedAll) {
                log("isStartedAll return")
                return@launchOrNull
            }
            isStartedAll = true

            resetUi()
            mViewBinding.startAll.text = "downloading"
            // On failure the download and upload paths have already called endAll, which resets
            // isStartedAll for the next click.
            if (!startDownloadSus()) {
                log("download failed")
                return@launchOrNull
            }
            log("download success")
            mViewBinding.startAll.text = "uploading"

            if (!startUploadSus()) {
                log("upload failed")
                return@launchOrNull
            }
            log("upload success")
            mViewBinding.startAll.text = "pinging"

            // The ping and route results are ignored; endAll runs either way.
            startPingSus()

            startRouteSus()

            endAll()
        }
    }

    /**
     * True once the weak reference is cleared or the activity is finishing or destroyed.
     */
    private fun isActivityDestroyed() =
        weakReferenceThis.get() == null || (weakReferenceThis.get()?.isFinishing == true) || weakReferenceThis.get()?.isDestroyed == true


    /**
     * Converts bytes over milliseconds to KB/s; for example 2,097,152 bytes in 2000 ms gives
     * 1048.576 bytes/ms, then 1.024 after dividing by 1024, then 1024 KB/s. A zero interval
     * returns 0.0 instead of dividing by zero.
     */
    fun getSpeed(dData: Long, dt: Long): Double {
        if (dt == 0L) return 0.0
        return ((dData.toDouble()) / (dt) / 1024) * 1000
    }


    private fun onDownloadFailed() {
        isStartedDownload = false
        goneProgressBar()
        // Replaces the per-second speed line with the failure text.
        mViewBinding.tvDownloadAllSpeed.text = "The download failed. Please try again \n"
        log("下载失败")
    }

    private fun onDownloadFinished() {
        goneProgressBar()
        log("下载完成")
        isStartedDownload = false
    }


    /**
     * Deletes any earlier file, resets the counters and progress bar, starts the download and
     * suspends until a listener callback yields true or false, which becomes the result.
     */
    private suspend fun startDownloadSus() = withContext(Dispatchers.IO) {
        if (FileUtils.exists(savePath)) {
            FileUtils.delete(savePath)
        }

        lastReceivedLength = 0

        startDownloadDt = System.currentTimeMillis()

        lastDownloadDt = startDownloadDt
        downloadSpeedList.clear()
        // View changes are switched to the main thread.
        withContext(Dispatchers.Main) {
            mViewBinding.tvDownloadAllSpeed.text = "start downloading ... \n"
            resetAndShowProgressBar()
        }
        // Bridges the listener to a suspend call: v.await() suspends until onFailed or onSuccess
        // completes v. Callbacks arriving after the scope stops being active are ignored.
        coroutineScope {
            val v = CompletableDeferred<Boolean>()
            DownloadManager.getInstance().download(
                testPingData?.wdsUrl,
                savePath,
                true, object : DownloadListener2() {
                    override fun onFailed(task: DownloadTask?) {
                        super.onFailed(task)
                        if (!this@coroutineScope.isActive) {
                            return
                        }
                        Dispatcher.runOnUiThread {
                            onDownloadFailed()
                        }
                        // endAll is called here so the start guard is released even though
                        // startAll only logs this failure.
                        endAll()
                        v.complete(false)
                    }

                    override fun onProgress(task: DownloadTask?) {
                        super.onProgress(task)
                        if (!this@coroutineScope.isActive) return
                        // Progress is shown on every callback, but speed is sampled at most once
                        // per second.
                        this@TestUploadUI.showProgress(
                            task?.receivedLength ?: 0L,
                            task?.contentLength ?: 0L
                        )

                        // For example, if receivedLength moved from 0 to 524,288 over 1000 ms, the
                        // sampled speed is 512 KB/s.
                        val dt = System.currentTimeMillis() - lastDownloadDt
                        if (dt < 1000) {
                            return
                        }
                        val changedReceivedLength =
                            (task?.receivedLength ?: 0L) - lastReceivedLength
                        val speed = getSpeed(changedReceivedLength, dt)
                        lastDownloadDt = System.currentTimeMillis()
                        lastReceivedLength = task?.receivedLength ?: 0L

                        // The average runs from the start of the download, not from the last
                        // sample.
                        val dtAll = System.currentTimeMillis() - startDownloadDt
                        val avgSpeed = getSpeed(lastReceivedLength, dtAll)
                        addDownloadSpeed(speed)
                        changeDownloadUiText(avgSpeed)
                    }

                    override fun onSuccess(task: DownloadTask?) {
                        super.onSuccess(task)
                        if (!this@coroutineScope.isActive) {
                            return
                        }
                        // The final average covers the whole transfer.
                        val dt = System.currentTimeMillis() - startDownloadDt
                        log("dt: ${dt}  task?.receivedLength ${task?.receivedLength}")
                        val speed = getSpeed(task?.receivedLength ?: 0L, dt)
                        changeDownloadUiText(speed)
                        Dispatcher.runOnUiThread { onDownloadFinished() }

                        // Completed right after posting onDownloadFinished, so the upload phase
                        // may begin before that post runs.
                        v.complete(true)
                    }
                })
            v.await()
        }
    }

    private fun addDownloadSpeed(speed: Double) {
        // Each sample is also appended, tab-separated, to the running speed line.
        downloadSpeedList.add(speed)
        Dispatcher.runOnUiThread {
            val endText = mViewBinding.tvDownloadAllSpeed.text
            mViewBinding.tvDownloadAllSpeed.text =
                "${endText}\t${formatMBs(speed)}"
        }
    }

    /**
     * Content type sent with the uploaded file.
     */
    internal val contentType: String
        get() = "application/octet-stream"

    /**
     * warp is the response JSON text and is only logged.
     */
    private fun onUploadComplete(warp: String) {
        log("onUploadComplete: ${warp}")
        if (isActivityDestroyed()) return
        Dispatcher.runOnUiThread {
            goneProgressBar()
            log("上传完成")
            isStartedUpload = false
        }
    }

    /**
     * Defaults to -1 when the failure carries no response code.
     */
    private fun onUploadError(code: Int = -1) {
        log("onUploadError: ${code}")
        if (isActivityDestroyed()) return
        Dispatcher.runOnUiThread {
            log("上传失败")
            goneProgressBar()
            isStartedUpload = false
            mViewBinding.tvUploadAllSpeed.text = "upload error"
            endAll()
        }
    }

    /**
     * Uses the same once-per-second sampling as the download listener; countDt holds the interval
     * speed in KB/s, for example 1,048,576 bytes over 1000 ms gives 1024 KB/s.
     */
    private fun onUploadProgressUpdate(uploadedLength: Long, totalLength: Long) {
        if (isActivityDestroyed()) return
        showProgress(uploadedLength, totalLength)
        val dt = System.currentTimeMillis() - lastUploadDt
        if (dt < 1000) return

        val countDt = getSpeed(uploadedLength - lastUploadLength, dt)
        log(
            "onUploadProgressUpdate: ${uploadedLength}  $totalLength $lastUploadLength $dt $countDt",
            false
        )
        lastUploadLength = uploadedLength
        lastUploadDt = System.currentTimeMillis()
        addUploadSpeed(countDt)

        val curPassDt =
            System.currentTimeMillis() - startUploadDt
        val speed = getSpeed(
            uploadedLength,
            curPassDt
        )
        changeUploadUiText(speed)
    }


    /**
     * For example, 256 of 1024 bytes gives 25; a 0/0 ratio is NaN and converts to 0.
     */
    internal fun showProgress(uploadedLength: Long, totalLength: Long) {
        Dispatcher.runOnUiThread {
            val percent = (uploadedLength.toFloat() / totalLength * 100).toInt()
            mViewBinding.testPingProgressBar.progress = percent
        }
    }

    /**
     * Touches views directly, so callers post it to the UI thread.
     */
    internal fun goneProgressBar() {
        mViewBinding.testPingProgressBar.progress = 0
        mViewBinding.testPingProgressBar.visibility = View.GONE
    }

    /**
     * Max and min are read on the calling thread before the view update is posted.
     */
    private fun changeDownloadUiText(speed: Double) {
        val maxSpeed = downloadSpeedList.maxOrNull()
        val minSpeed = downloadSpeedList.minOrNull()
        Dispatcher.runOnUiThread {
            val gone = mViewBinding.llDownloadSpeed.visibility
            if (gone != View.VISIBLE) {
                mViewBinding.llDownloadSpeed.visibility = View.VISIBLE
            }
            mViewBinding.tvDownloadMaxSpeed.text =
                "max: %s".format(formatMBs(maxSpeed ?: 0.0))
            mViewBinding.tvDownloadMinSpeed.text =
                "min: %s".format(formatMBs(minSpeed ?: 0.0))
            mViewBinding.tvDownloadAvgSpeed.text =
                "avg: %s".format(formatMBs(speed))
        }
    }

    /**
     * The first sample is written with no leading tab if the line is empty.
     */
    private fun addUploadSpeed(speed: Double) {
        uploadSpeedList.add(speed)
        Dispatcher.runOnUiThread {
            val endText = mViewBinding.tvUploadAllSpeed.text
            mViewBinding.tvUploadAllSpeed.text =
                if (endText.isEmpty()) "${formatMBs(speed)}" else "${endText}\t${formatMBs(speed)}"
        }
    }

    private fun changeUploadUiText(speed: Double) {
        val maxSpeed = uploadSpeedList.maxOrNull()
        val minSpeed = uploadSpeedList.minOrNull()
        Dispatcher.runOnUiThread {
            val gone = mViewBinding.llUploadSpeed.visibility
            if (gone != View.VISIBLE) {
                mViewBinding.llUploadSpeed.visibility = View.VISIBLE
            }
            mViewBinding.tvUploadMaxSpeed.text =
                "max: %s".format(formatMBs(maxSpeed ?: 0.0))
            mViewBinding.tvUploadMinSpeed.text =
                "min: %s".format(formatMBs(minSpeed ?: 0.0))
            mViewBinding.tvUploadAvgSpeed.text =
                "avg: %s".format(formatMBs(speed))
        }
    }


    /**
     * Input is in KB/s: values below 1024 stay in KB/s, otherwise they are divided by 1024, so
     * 1536 becomes " 1.50 MB/s".
     */
    private fun formatMBs(KBs: Double): String {
        if (KBs < 1024) {
            var kb = "%.2f".format(KBs)
            return " $kb KB/s"
        } else {
            val mb = "%.2f".format(KBs / 1024)
            return " $mb MB/s"
        }
    }

    private suspend fun startUploadSus(): Boolean {
        // The result of this check is not used by the caller
        withContext(Dispatchers.IO) {
            if (!(FileUtils.exists(savePath) && testPingData != null)) return@withContext false
        }

        // State is reset and the progress bar shown on the main thread; the upload itself then
        // runs on IO.
        return withContext(Dispatchers.Main) {
            uploadSpeedList.clear()
            mViewBinding.tvUploadAllSpeed.text = "start uploading ... \n"
            isStartedUpload = true

            startUploadDt = System.currentTimeMillis()
            lastUploadDt = startUploadDt
            lastUploadLength = 0
            resetAndShowProgressBar()

            withContext(Dispatchers.IO) {
                val file = File(savePath)
                uploadFileLength = file.length()
                log("startUploadSus: ${file.exists()}  ${file.length()}")
                val v = CompletableDeferred<Boolean>()
                try {
                    // The returned Call is kept for cancellation; a null upload URL becomes an
                    // empty string, and the progress lambda gives total and remaining bytes, which
                    // are turned into uploaded bytes.
                    uploadCall = HttpRequest(testPingData?.wusUrl ?: "")
                        .uploadFileAsyncCall(
                            file, contentType, object : JsonCallback() {
                                override fun onResponse(response: JSONObject, headers: Headers) {
                                    // Only code 0 counts as success; a missing code reads as -1
                                    // and is treated as an error.
                                    val code = response.optInt("code", -1)
                                    if (code == 0) {
                                        onUploadComplete(response.toString())
                                        v.complete(true)
                                    } else {
                                        onUploadError(response.optInt("code", -1))
                                        v.complete(false)
                                    }
                                }

                                override fun onFailure(e: Exception) {
                                    onUploadError()
                                    v.complete(false)
                                }
                            }
                        ) { totalLength: Long, remainingLength: Long, done: Boolean ->
                            onUploadProgressUpdate(totalLength - remainingLength, totalLength)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onUploadError()
                    v.complete(false)
                }
                // Suspends until one of the callbacks or the catch block completes v.
                v.await()
            }
        }
    }

    internal fun resetAndShowProgressBar() {
        mViewBinding.testPingProgressBar.progress = 0
        mViewBinding.testPingProgressBar.visibility = View.VISIBLE
    }

    /**
     * Returns false without data and true when there are no ping URLs; otherwise it pings each URL
     * in turn on IO and appends its raw output.
     */
    private suspend fun startPingSus(): Boolean {
        testPingData ?: return false
        if (testPingData?.pingUrl.isNullOrEmpty()) return true
        return withContext(Dispatchers.IO) {
            val v = CompletableDeferred<Boolean>()
            sbPing.clear()
            addSbPing("=====start ping=====\n")
            testPingData?.pingUrl?.forEach {
                log("start ping: $it")
                addSbPing("start ping: $it\n")
                val ping = getPingQuery().ping(5, 1000, "$it")
                log("end ping $it: ${ping.rawData} \n")
                addSbPing("${ping.rawData} \n")
            }
            v.complete(true)
        }
    }

    /**
     * Returns false without data and true when there are no route URLs; each trace is awaited
     * before the next starts, so they run one at a time.
     */
    private suspend fun startRouteSus(): Boolean {
        testPingData ?: return false
        if (testPingData?.routeUrl.isNullOrEmpty()) return true
        return withContext(Dispatchers.IO) {
            sbRoute.clear()
            addSbRoute("====start route====\n")
            testPingData?.routeUrl?.forEach {
                val suc = routeSus(it)
                log("routeSus $it: $suc")
            }
            true
        }
    }

    /**
     * Each hop arrives through onItem; the deferred completes with true on onList or false on
     * onFailure.
     */
    private suspend fun routeSus(it: String) = withContext(Dispatchers.IO) {
        val v = CompletableDeferred<Boolean>()
        TraceRouteClient().trace(it, object : Callback2 {
            override fun onItem(target: String, route: Item) {
                log("traceroute:${target} IP:${route.key} RAW:${route.value}")
                addSbRoute("traceroute:${target} IP:${route.key} RAW:${route.value}\n")
            }

            override fun onList(target: String, routes: List<Item>) {
                log("traceroute:${target} completed total: ${routes.size}")
                addSbRoute("traceroute:${target} completed total: ${routes.size}\n\n")
                v.complete(true)
            }

            override fun onFailure(target: String) {
                log("traceroute:${target} failed")
                addSbRoute("traceroute:${target} failed\n\n")
                v.complete(false)
            }
        })
        return@withContext v.await()
    }

    /**
     * The append and the redisplay happen together in one UI post.
     */
    private fun addSbPing(s: String) {
        Dispatcher.runOnUiThread {
            sbPing.append(s)
            mViewBinding.tvPing.text = sbPing.toString()
        }
    }

    private fun addSbRoute(s: String) {
        Dispatcher.runOnUiThread {
            sbRoute.append(s)
            mViewBinding.tvRoute.text = sbRoute.toString()
        }
    }

    /**
     * Releases the start guard, restores the button text and calls uploadRangedLogs; it runs at
     * the end of a full run and from the failure paths.
     */
    fun endAll() {
        isStartedAll = false
        Dispatcher.runOnUiThread {
            mViewBinding.startAll.text = "start"
        }
        FeedbackLogHelper.uploadRangedLogs(2, 0, 0)
    }

    /**
     * Messages marked not important go to the verbose log.
     */
    fun log(msg: String, isImportant: Boolean = true) {
        if (isImportant) Logger2.log(TAG, msg)
        else Logger2.verbose(TAG, msg)
    }

    /**
     * A new executor is created for each URL pinged.
     */
    fun getPingQuery(): PingExecutor {
        return PingExecutor()
    }
}
