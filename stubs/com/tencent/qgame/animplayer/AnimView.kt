// Stand-in for VAP (io.github.tencent:vap), not served by any reachable registry: the view that plays a VAP
// animation (an MP4 with an alpha channel, decoded and mixed on the GPU by the library). The stand-in has no
// decoder: it reads the animation's "vapc" configuration, asks the IFetchResource for its fusion resources, runs
// the timeline (frames at the animation's fps, loops) and reports each callback of IAnimListener, drawing nothing.
// A file without a readable configuration reports onFailed.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.json.JSONObject

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val uiHandler = Handler(Looper.getMainLooper())
    private var animListener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var playLoop = 1
    private var isMute = false
    private var scaleType = ScaleType.FIT_CENTER
    private var enableVersion1 = false
    @Volatile
    private var running = false
    private var playToken = 0
    private var resources: List<Resource> = emptyList()

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    /**
     * The value is only stored and never read, so muting changes nothing here, unlike VAP, which
     * plays the file's audio unless muted.
     */
    fun setMute(isMute: Boolean) {
        this.isMute = isMute
    }

    /**
     * The value is only stored and never read, whereas VAP lays out the animation by it.
     */
    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /**
     * The flag is only stored and never read, so a file with no "vapc" box still fails here when
     * it is set, whereas VAP then plays it as a version-1 animation.
     */
    fun enableVersion1(enable: Boolean) {
        enableVersion1 = enable
    }

    fun isRunning(): Boolean = running

    fun startPlay(file: File) {
        if (!file.exists()) {
            fail(ERROR_FILE, "file not exist: ${file.absolutePath}")
            return
        }
        start { FileInputStream(file) }
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        start { assetManager.open(assetsPath) }
    }

    fun stopPlay() {
        if (!running) return
        running = false
        playToken++
        uiHandler.removeCallbacksAndMessages(null)
        finish(complete = false)
    }

    private fun start(open: () -> InputStream) {
        if (running) stopPlay()
        running = true
        val token = ++playToken
        Thread {
            val config = try {
                open().use { readConfig(it) }
            } catch (e: Exception) {
                ALog.e(TAG, "read config failed", e)
                null
            }
            // Every listener callback here is posted to the main thread, whereas VAP calls
            // IAnimListener from its own decoding threads.
            uiHandler.post {
                if (token != playToken) return@post
                if (config == null) {
                    running = false
                    fail(ERROR_CONFIG, "vapc config parse failed")
                } else {
                    play(config, token)
                }
            }
        }.start()
    }

    private fun play(config: AnimConfig, token: Int) {
        if (animListener?.onVideoConfigReady(config) == false) {
            running = false
            return
        }
        resources = fetchResources(config)
        animListener?.onVideoStart()
        val frames = maxOf(1, config.totalFrames)
        val frameMs = 1000L / maxOf(1, config.fps)
        val total = if (playLoop <= 0) Int.MAX_VALUE else frames * playLoop
        var index = 0
        val tick = object : Runnable {
            override fun run() {
                if (token != playToken) return
                if (index >= total) {
                    running = false
                    finish(complete = true)
                    return
                }
                animListener?.onVideoRender(index % frames, config)
                index++
                uiHandler.postDelayed(this, frameMs)
            }
        }
        uiHandler.post(tick)
    }

    private fun fetchResources(config: AnimConfig): List<Resource> {
        val fetch = fetchResource ?: return emptyList()
        val src = config.jsonConfig?.optJSONArray("src") ?: return emptyList()
        val list = ArrayList<Resource>()
        for (i in 0 until src.length()) {
            val item = src.optJSONObject(i) ?: continue
            val resource = Resource(item.optString("srcId"), item.optString("srcType"), item.optString("srcTag"))
            list.add(resource)
            when (resource.type) {
                "img" -> fetch.fetchImage(resource) { resource.bitmap = it }
                "txt" -> fetch.fetchText(resource) { }
            }
        }
        return list
    }

    private fun finish(complete: Boolean) {
        if (complete) animListener?.onVideoComplete()
        animListener?.onVideoDestroy()
        if (resources.isNotEmpty()) {
            fetchResource?.releaseResource(resources)
            resources = emptyList()
        }
    }

    private fun fail(type: Int, msg: String) {
        ALog.e(TAG, msg)
        animListener?.onFailed(type, msg)
    }

    /** Reads the top-level MP4 boxes up to "vapc" and parses its JSON. */
    private fun readConfig(input: InputStream): AnimConfig? {
        val data = DataInputStream(input.buffered())
        while (true) {
            val size = try {
                data.readInt().toLong() and 0xffffffffL
            } catch (e: Exception) {
                return null
            }
            val type = ByteArray(4).also { data.readFully(it) }.toString(Charsets.US_ASCII)
            var header = 8L
            val boxSize = if (size == 1L) {
                header = 16L
                data.readLong()
            } else size
            if (boxSize < header && boxSize != 0L) return null
            if (type == "vapc") {
                val body = ByteArray((boxSize - header).toInt()).also { data.readFully(it) }
                return AnimConfig().takeIf { it.parse(JSONObject(String(body, Charsets.UTF_8))) }
            }
            if (boxSize == 0L) return null
            var skip = boxSize - header
            while (skip > 0) {
                val n = data.skip(skip)
                if (n <= 0) return null
                skip -= n
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    private companion object {
        const val TAG = "AnimPlayer.AnimView"
        const val ERROR_CONFIG = 10005
        const val ERROR_FILE = 10007
    }
}
