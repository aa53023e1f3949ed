package lbs.showoff.video.publish

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.events2.OnceHolder
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityShowOffVideoPublishBinding
import common.ui.BaseActivity
import lbs.showoff.video.display.ShowOffVideoCacheProxy
import lbs.showoff.video.display.ShowOffVideoController
import lbs.showoff.video.record.ShowOffVideoRecordActivity
import logging.Logger2

/**
 * Shows a show-off video before or after it is published. A new recording (mode 0) can be
 * published or shot again; a failed publish (mode 1) can be sent again; a published video (mode 2)
 * can be deleted and shot again.
 */
class ShowOffVideoPublishActivity : BaseActivity() {

    companion object {
        private const val TAG = "ShowOffVideoPublishActivity"

        private const val EXTRA_MODE = "extra_mode"
        private const val EXTRA_WIDTH = "extra_width"
        private const val EXTRA_HEIGHT = "extra_height"
        private const val EXTRA_VIDEO = "extra_video"
        private const val EXTRA_COVER = "extra_cover"

        const val MODE_PREVIEW = 0
        const val MODE_FAILED = 1
        const val MODE_PUBLISHED = 2

        @JvmStatic
        fun start(
            context: Context,
            mode: Int,
            width: Int,
            height: Int,
            videoPath: String,
            coverUri: String,
        ) {
            val intent = Intent(context, ShowOffVideoPublishActivity::class.java).apply {
                putExtra(EXTRA_MODE, mode)
                putExtra(EXTRA_WIDTH, width)
                putExtra(EXTRA_HEIGHT, height)
                putExtra(EXTRA_VIDEO, videoPath)
                putExtra(EXTRA_COVER, coverUri)
            }
            context.startActivity(intent)
        }

        /**
         * Opens a video that has no cover yet, such as one just recorded or picked.
         */
        @JvmStatic
        fun launchWithPreview(context: Context, mode: Int, width: Int, height: Int, videoUri: String) {
            start(context, mode, width, height, videoUri, "")
        }
    }

    private lateinit var binding: ActivityShowOffVideoPublishBinding

    private val viewModel: ShowOffVideoPublishViewModel by viewModels()

    private val mode: Int by lazy { intent.getIntExtra(EXTRA_MODE, MODE_PREVIEW) }

    private val videoPath: String by lazy { intent.getStringExtra(EXTRA_VIDEO).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseActivity inflates the page into its own frame, so the binding binds the page's root there
        setContentView(R.layout.activity_show_off_video_publish)
        binding = DataBindingUtil.bind(findViewById(R.id.showOffVideoPublishRoot))!!
        binding.lifecycleOwner = this
        binding.isPublished = mode == MODE_PUBLISHED
        lifecycle.addObserver(viewModel)

        initPlayer()
        initButtons()

        // A deleted video ends this screen; a new one can be shot from the map.
        viewModel.publishState.observe(this) { holder: OnceHolder<*>? ->
            if (holder?.take() != null) {
                finish()
            }
        }
    }

    private fun isLocalVideo(): Boolean {
        val scheme = Uri.parse(videoPath).scheme
        return scheme == null || scheme == "file"
    }

    /**
     * The local file path of a recorded video ("file:///a/b.mp4" gives "/a/b.mp4").
     */
    private fun localVideoPath(): String = Uri.parse(videoPath).path ?: videoPath

    private fun initPlayer() {
        // Remote videos play through the same cache proxy as the video feed.
        val url = if (isLocalVideo()) videoPath else ShowOffVideoCacheProxy.server.getProxyUrl(videoPath)
        Logger2.log(TAG, "mode: $mode, video: $url")
        binding.videoPlayer.setDataSource(url, null, true)
        binding.videoPlayer.setController(ShowOffVideoController(this))
        binding.videoPlayer.start()
    }

    private fun initButtons() {
        binding.back.setOnClickListener { finish() }

        binding.reRecord.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: android.view.View) {
                // A published video is deleted first; the new recording replaces it.
                if (mode == MODE_PUBLISHED) {
                    viewModel.cancelPublish()
                }
                ShowOffVideoRecordActivity.start(this@ShowOffVideoPublishActivity)
                finish()
            }
        })

        binding.publish.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: android.view.View) {
                when (mode) {
                    MODE_PREVIEW -> viewModel.publishVideo(localVideoPath())
                    // The failed upload is sent again from the files kept for it.
                    MODE_FAILED -> viewModel.reset()
                }
                finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.videoPlayer.isPaused()) {
            binding.videoPlayer.restart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.release()
    }
}
