/*
 * Resolves animated chat-bubble configurations for a goods item and side, then applies them to
 * message views. loadBubble first checks an in-memory map. On a miss, the first caller for a key
 * starts a background job that reads config.json from the cache folder, or downloads and unzips
 * the resource before reading it. Later callers for that key queue behind this job. notifyWaiters
 * drains the queue and hands each live callback the loaded config or null. The four apply methods
 * all go through loadBubble: two set only a nine-patch background, and two also play the frame
 * sequence for a computed duration before restoring the original background.
 */
package app.animation.bubble

import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View

import api.web.BubbleApi

import app.analytics.CachePaths
import app.apiurl.GsonUtils
import app.context.AppContext
import app.context.FileUtils

import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager
import cn.velmeria.lmkit.utils.NinePatchChunk

import com.google.gson.Gson

import download.DownloadTask

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger2

import message.model.BubbleData
import message.widget.MessageLayout
import message.widget.bubble.AnimationBubbleLayout

import shop2.GoodsItem

object BubbleCache {
    /**
     * Loaded configs keyed by "goodsId_side". A stored entry counts as a hit only when its
     * frameName equals the requested folder name, so a new folder name for the same goods and side
     * forces a reload.
     */
    private val entryCache = ConcurrentHashMap<String, AnimationBubbleConfig?>()
    /**
     * Per-key queue of callbacks waiting on one in-flight load, created with capacity 1024.
     * References are weak, so pendingCallbacks holds the strong references until delivery.
     */
    private val waiters = ConcurrentHashMap<String, LinkedBlockingQueue<WeakReference<BubbleConfigCallback?>>?>()

    // Keeps queued callbacks reachable until notifyWaiters hands them the result.
    private val pendingCallbacks: MutableSet<BubbleConfigCallback> = ConcurrentHashMap.newKeySet()

    /**
     * Load and animation coroutines run here. The SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val gson: Gson = GsonUtils.getGson()

    /**
     * Polls one item at a time under the queue's lock and invokes the callback outside it, so a
     * callback may call loadBubble again. Once drained, the queue is empty, so the next cache miss
     * for this key starts a fresh load. Callbacks run on whichever thread finished the load.
     */
    private fun notifyWaiters(key: String, entry: AnimationBubbleConfig?) {
        waiters[key]?.let { queue ->
            var item = synchronized(queue) { queue.poll() }
            while (item != null) {
                // Cleared references are skipped. Live callbacks are released from
                // pendingCallbacks before being called.
                item.get()?.let { cb ->
                    pendingCallbacks.remove(cb)
                    cb.onLoaded(entry)
                }
                item = synchronized(queue) { queue.poll() }
            }
        }
    }

    /**
     * Returns null when config.json is absent or when reading or parsing throws. resDir must end
     * with a separator because file names are appended directly. The frame list is generated, not
     * read from disk: frameCount 3 gives "0.9.png", "1.9.png" and "2.9.png", each shown for the
     * config's frameTime.
     */
    private fun loadEntry(resDir: String, frameName: String): AnimationBubbleConfig? {
        return runCatching {
            val cfgFile = File(resDir + "config.json")
            val animationBubbleConfig = if (cfgFile.exists()) {
                gson.fromJson(readFile(cfgFile), AnimationBubbleConfig::class.java)
            } else null
            animationBubbleConfig?.let { config ->
                config.frameName = frameName
                config.framePath = resDir
                val list = mutableListOf<AnimationBubbleFrame>()
                repeat(config.frameCount) { idx ->
                    list.add(
                        AnimationBubbleFrame(
                            resDir, "$idx.9.png", config.frameTime
                        )
                    )
                }

                config.frames = list
            }

            // runCatching is inline, so this returns from loadEntry itself. getOrNull only applies
            // when an exception was thrown.
            return animationBubbleConfig
        }.getOrNull()
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes it as UTF-8. read returns -1 at end of
     * stream, which the check below treats as the stop.
     */
    private fun readFile(file: File): String {
        val stream: InputStream = FileInputStream(file)
        val bytes = ByteArray(1024)
        val buffer = ByteArrayOutputStream()
        while (true) {
            val read = stream.read(bytes)
            if (read <= 0) {
                break
            }
            buffer.write(bytes, 0, read)
        }
        stream.close()
        return String(buffer.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Holds the BubbleCache lock so two loads never unzip at the same time. The archive is deleted
     * only after a successful unzip. A failure is logged and swallowed, so the loadEntry call that
     * follows decides the outcome.
     */
    private fun unzipResource(unzipFolder: String, downloadTask: DownloadTask) {

        synchronized(this@BubbleCache) {
            runCatching {
                FileUtils.unzip(downloadTask.filePath, unzipFolder)
            }.onFailure {
                Logger2.log("alu-unzip", it.localizedMessage)
            }.onSuccess {
                FileUtils.deleteFile(downloadTask.filePath)
            }

        }


    }

    /**
     * 加载气泡动画
     */
    @JvmStatic
    fun loadBubble(
        bubbleBean: GoodsItem,
        me: Boolean,
        callback: BubbleConfigCallback
    ) {
        val goodId = bubbleBean.goodsId
        // The side becomes part of both the cache key and the folder path. The folder name comes
        // from description when me is true and from remark otherwise.
        val aim: String = if (me) "left" else "right"
        val resFolderName = if (me) bubbleBean.description else bubbleBean.remark

        // For example, goodsId 42 with me false gives "42_right".
        val mapK = goodId.toString() + "_" + aim

        // A hit calls back synchronously on the caller's thread and touches no queue.
        val entry = entryCache[mapK]
        if (entry != null && entry.frameName == resFolderName) {
            callback.onLoaded(entry)
            return
        }

        // The per-key queue is created on the first request for that key.
        if (waiters[mapK] == null) {
            waiters[mapK] = LinkedBlockingQueue(1024)
        }

        val waitersList = waiters[mapK]
        synchronized(waitersList ?: waiters) {
        // 队列为空时由本次调用负责加载，其余调用只排队等待通知
        if (waitersList != null && waitersList.isEmpty()) {
            // The loading call enqueues its own callback first, so notifyWaiters delivers to it
            // like any other waiter. A non-empty queue then marks this key as loading.
            if (waitersList.offer(WeakReference(callback))) pendingCallbacks.add(callback)

            scope.launch {

                // For example, goodsId 42 on the right with folder "foo" gives bubbleAnimsDir +
                // "/42/right/foo/". The trailing slash is needed because loadEntry appends file
                // names directly.
                val frameFolder =
                    CachePaths.bubbleAnimsDir() + "/" + goodId + "/" + aim + "/" + resFolderName + "/"
                // A folder left by an earlier download is reused without any network call.
                val existedCfg = loadEntry(frameFolder, resFolderName)
                if (existedCfg != null) {
                    entryCache[mapK] = existedCfg
                    notifyWaiters(mapK, existedCfg)
                } else {
                    // The download result arrives as Any?. A null task counts as failure, and
                    // waiters get null with nothing cached.
                    BubbleApi.downloadBubbleAnimation(goodId, aim, resFolderName) { any: Any? ->
                        val task = any as DownloadTask?


                        if (task != null) {
                            scope.launch {

                                delay(100)
                                unzipResource(frameFolder, task)
                                val entry = loadEntry(frameFolder, resFolderName)
                                // A failed load caches nothing but still notifies with null. The
                                // queue therefore empties, and a later call retries.
                                if (entry != null) {
                                    entryCache[mapK] = entry
                                }

                                notifyWaiters(mapK, entry)

                            }
                        } else {
                            notifyWaiters(mapK, null)
                        }

                    }
                }

            }

        } else {
            // A load is already in flight, so this call only waits. offer returns false once the
            // queue holds 1024 entries, and that callback is then never called.
            if (waitersList?.offer(WeakReference(callback)) == true) pendingCallbacks.add(callback)

        }
        }


    }

    /**
     * Applies only the static nine-patch background named by frameBackground; no frames are
     * played. The bitmap is applied only if bubbleLayout reports it is animating when the bitmap
     * arrives, and only if it carries a nine-patch chunk. Otherwise the background stays
     * unchanged.
     */
    @JvmStatic
    fun applyBubbleImage(
        messageLayout: MessageLayout,
        bubbleLayout: AnimationBubbleLayout,
        bubbleBean: GoodsItem,
        fromMe: Boolean
    ) {
        loadBubble(
            bubbleBean, fromMe,
            object : BubbleConfigCallback {
                override fun onLoaded(animationBubbleConfig: AnimationBubbleConfig?) {
                    if (animationBubbleConfig != null) {
                        if (!TextUtils.isEmpty(animationBubbleConfig.frameBackground)) {
                            val bgFilePath =
                                animationBubbleConfig.framePath + animationBubbleConfig.frameBackground
                            ImageFileManager.getImageBitmap(
                                bgFilePath,
                                object : Callback<Bitmap> {
                                    override fun onCallback(
                                        requestId: Int, status: Int, data: Bitmap?
                                    ) {
                                        val bgBitmap = data
                                        // The layout's animating state is read when the bitmap
                                        // callback fires, not when loadBubble was called.
                                        val ok1: Boolean = bgBitmap != null && bubbleLayout.isAnimating()
                                        if (ok1 && bgBitmap != null) {
                                            // A plain bitmap has no chunk, and isNinePatchChunk
                                            // rejects that, so ordinary PNGs are ignored.
                                            val chunk = bgBitmap.getNinePatchChunk()
                                            if (NinePatch.isNinePatchChunk(chunk)) {
                                                // The padding decoded from the chunk becomes the
                                                // drawable's padding, which insets the message
                                                // content inside the bubble.
                                                val patchChunk =
                                                    NinePatchChunk.deserialize(chunk)
                                                val bubbleBg =
                                                    NinePatchDrawable(
                                                        AppContext.getApplication().resources,
                                                        bgBitmap,
                                                        chunk,
                                                        patchChunk.mPadding,
                                                        null
                                                    )
                                                messageLayout.setBackground(bubbleBg)
                                            }
                                        }
                                    }

                                    // A timeout leaves the current background as it is.
                                    override fun onTimeout(requestId: Int) {

                                    }
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same flow as applyBubbleImage, but it targets any View instead of a MessageLayout.
     */
    @JvmStatic
    fun applyBubbleImageToView(
        messageLayout: View,
        bubbleLayout: AnimationBubbleLayout,
        bubbleBean: GoodsItem,
        fromMe: Boolean
    ) {
        loadBubble(bubbleBean, fromMe, object : BubbleConfigCallback {
            override fun onLoaded(config: AnimationBubbleConfig?) {
                if (config != null) {

                    // With no frameBackground, the loaded config has no effect here.
                    if (!TextUtils.isEmpty(config.frameBackground))
                        ImageFileManager.getImageBitmap(
                            config.framePath + config.frameBackground,
                            object : Callback<Bitmap> {
                                override fun onCallback(requestId: Int, status: Int, data: Bitmap?) {
                                    val bgBitmap = data
                                    val ok1: Boolean =
                                        bgBitmap != null && bubbleLayout.isAnimating()
                                    if (ok1 && bgBitmap != null) {
                                        val chunk = bgBitmap.getNinePatchChunk()
                                        // The bitmap is dropped when it carries no valid chunk.
                                        if (NinePatch.isNinePatchChunk(chunk)) {
                                            val patchChunk =
                                                NinePatchChunk.deserialize(chunk)
                                            val bubbleBg =
                                                NinePatchDrawable(
                                                    AppContext.getApplication().resources,
                                                    bgBitmap,
                                                    chunk,
                                                    patchChunk.mPadding,
                                                    null
                                                )
                                            messageLayout.setBackground(bubbleBg)
                                        }
                                    }
                                }

                                // A timeout changes nothing.
                                override fun onTimeout(requestId: Int) {

                                }

                            }
                        )

                }
            }
        }
        )


    }

    /**
     * 应用气泡动画到聊天气泡
     */
    @JvmStatic
    fun applyBubbleAnimation(
        messageLayout: MessageLayout,
        bubbleLayout: AnimationBubbleLayout,
        bubbleBean: GoodsItem,
        originalBg: Drawable?,
        bubbleData: BubbleData,
        isSelf: Boolean
    ) {
        // Sets the background, plays all frames, waits out the duration, then restores originalBg
        // and hides bubbleLayout. Nothing happens if the config is null or has no frames.
        loadBubble(bubbleBean, isSelf, object : BubbleConfigCallback {
            override fun onLoaded(config: AnimationBubbleConfig?) {
                if (config == null) {
                    return
                }
                val frames = config.frames
                if (frames == null || frames.isEmpty()) {
                    return
                }


                // The layout's cancel runs before job is replaced with the new coroutine, which is
                // stored on the layout.
                bubbleLayout.cancel()
                // Runs on Main because every step touches views, even though the scope's default
                // dispatcher is IO.
                bubbleLayout.job = scope.launch(Dispatchers.Main) {

                    bubbleLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(config.frameBackground)) {
                        val bgFilePath = config.framePath + config.frameBackground
                        // The background loads asynchronously, so frame playback below can start
                        // before it is set. Unlike the image-only methods, this does not check
                        // isAnimating.
                        ImageFileManager.getImageBitmap(bgFilePath, object : Callback<Bitmap> {
                            override fun onCallback(requestId: Int, status: Int, data: Bitmap?) {
                                val bgBitmap = data
                                if (bgBitmap != null) {
                                    val chunk = bgBitmap.getNinePatchChunk()
                                    if (NinePatch.isNinePatchChunk(chunk)) {
                                        val patchChunk = NinePatchChunk.deserialize(chunk)
                                        val bubbleBg = NinePatchDrawable(
                                            AppContext.getApplication().resources,
                                            bgBitmap,
                                            chunk,
                                            patchChunk.mPadding,
                                            null
                                        )
                                        messageLayout.background = bubbleBg
                                    }
                                }

                            }

                            override fun onTimeout(requestId: Int) {

                            }

                        })
                    }

                    // A duration of 0 means it has not been computed for this message yet. For
                    // example, repeat 2, frameTime 80 and 10 frames give 1600 ms, and timestamp
                    // records when that was set. A non-zero duration from earlier is reused
                    // unchanged.
                    if (bubbleData.duration == 0L) {
                        bubbleData.duration = (config.repeat * config.frameTime * frames.size).toLong()
                        bubbleData.timestamp = System.currentTimeMillis()
                    }

                    bubbleLayout.playFrames(frames)
                    // Suspends for the whole duration. If the job is cancelled during this delay,
                    // the cleanup lines below do not run.
                    delay(bubbleData.duration)

                    // The job is cleared before cleanup, so the layout no longer references a
                    // finished coroutine.
                    bubbleLayout.job = null

                    bubbleLayout.stopAnimation()
                    // Restores the background the caller captured before the bubble was applied.
                    messageLayout.background = originalBg
                    bubbleLayout.background = null
                    bubbleLayout.visibility = View.GONE

                }


            }
        })
    }

    /**
     * Same flow as applyBubbleAnimation, with a plain View as the message target.
     */
    @JvmStatic
    fun applyBubbleAnimationToView(
        messageLayout: View,
        bubbleLayout: AnimationBubbleLayout,
        bubbleBean: GoodsItem,
        originalBg: Drawable?,
        bubbleData: BubbleData,
        isSelf: Boolean
    ) {
        loadBubble(bubbleBean, isSelf, object : BubbleConfigCallback {
            override fun onLoaded(animationBubbleConfig: AnimationBubbleConfig?) {
                if (animationBubbleConfig == null) {
                    return
                }
                val frames = animationBubbleConfig.frames
                if (frames == null || frames.isEmpty()) {
                    return
                }


                // The layout's cancel runs first, then the new coroutine is stored as its job.
                bubbleLayout.cancel()
                bubbleLayout.job = BubbleCache.scope.launch(Dispatchers.Main) {
                    bubbleLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(animationBubbleConfig.frameBackground)) {
                        val bgFilePath =
                            animationBubbleConfig.framePath + animationBubbleConfig.frameBackground
                        ImageFileManager.getImageBitmap(bgFilePath, object : Callback<Bitmap> {
                            override fun onCallback(requestId: Int, status: Int, data: Bitmap?) {
                                val bgBitmap = data
                                if (bgBitmap != null) {
                                    val chunk = bgBitmap.getNinePatchChunk()
                                    if (NinePatch.isNinePatchChunk(chunk)) {
                                        val patchChunk = NinePatchChunk.deserialize(chunk)
                                        val bubbleBg = NinePatchDrawable(
                                            AppContext.getApplication().resources,
                                            bgBitmap,
                                            chunk,
                                            patchChunk.mPadding,
                                            null
                                        )
                                        messageLayout.background = bubbleBg
                                    }
                                }

                            }

                            override fun onTimeout(requestId: Int) {

                            }

                        })


                    }

                    // For example, repeat 1, frameTime 100 and 5 frames give 500 ms. This is
                    // computed only when duration is still 0.
                    if (bubbleData.duration == 0L) {
                        bubbleData.duration = (animationBubbleConfig.repeat * animationBubbleConfig.frameTime * frames.size).toLong()
                        bubbleData.timestamp = System.currentTimeMillis()
                    }

                    bubbleLayout.playFrames(frames)
                    // If cancelled here, the restore steps below are skipped.
                    delay(bubbleData.duration)
                    bubbleLayout.job = null
                    bubbleLayout.stopAnimation()
                    // Restores the caller's captured background and then hides the animation
                    // layer.
                    messageLayout.background = originalBg
                    bubbleLayout.background = null
                    bubbleLayout.visibility = View.GONE
                }


            }
        })
    }
}
