/*
 * Shows one saved favorite message in detail and lets the user play, preview or delete it.
 * onCreate reads the MessageCollectInfo from the intent and finishes when it is missing.
 * onInitView styles the header, registers voiceHandler for voice playback broadcasts, observes the
 * view model and calls bindDetail, which shows only the text, voice, image or video area that
 * matches the collect type. Voice playback goes through the shared VoiceMessageManager, and
 * collectId is the key that ties its broadcasts and playback state to this screen. Deletion goes
 * through MyFavoriteViewModel, and a successful result closes the screen with RESULT_OK.
 */
package profile.favorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.analytics.CachePaths
import app.analytics.OperationGuard
import app.moment.CallStatusHelper
import app.chat.message.MessageCollector
import app.chat.message.VoiceMessageManager
import app.context.AppContext
import app.context.FileUtils
import app.download.DownloadObserver
import app.gift.ImageLoader2
import app.prefs.UserSettings
import app.roomrecord.RoomRecordManager
import toast.ToastUtils
import preview.ImagePreviewHelper
import preview.SaveImageHelper2

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMyFavoriteDetailBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog

import message.model.MessageCollectInfo
import message.model.VoiceAttachmentData

import moment.MomentVideoUI

class MyFavoriteDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after collectInfo is present; observeViewModel and
     * showDeleteDialog read it, so it must be set before onInitView runs.
     */
    private lateinit var viewModel: MyFavoriteViewModel
    /**
     * Set in onInflateContentView and cleared in onDestroy; every use checks it for null, so view
     * work after destroy does nothing.
     */
    private var binding: ActivityMyFavoriteDetailBinding? = null
    private var collectInfo: MessageCollectInfo? = null

    /**
     * A positive stored id is used as it is; otherwise the current time in milliseconds is
     * returned, computed again on each read.
     */
    private val collectId: Long
        get() = if (intentCollectId > 0) intentCollectId else System.currentTimeMillis()

    /**
     * The file-related getters below all fall back to an empty string while collectInfo is null.
     */
    private val coverFileName: String
        get() = collectInfo?.getCoverFileName().orEmpty()

    private val coverFilePath: String
        get() = collectInfo?.getCoverFilePath().orEmpty()

    private val fileName: String
        get() = collectInfo?.getFileName().orEmpty()

    private val filePath: String
        get() = collectInfo?.getFilePath().orEmpty()

    /**
     * Zero when collectInfo is null; unlike collectId it never falls back to a timestamp, and
     * deletion uses this value.
     */
    private val intentCollectId: Long
        get() = collectInfo?.getId() ?: 0L

    private val senderId: Int
        get() = collectInfo?.getSenderId() ?: 0

    // Reacts to the voice playback start (40070011) and stop (40070012) broadcasts
    private val voiceHandler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            40070011 -> {
                // A start message only animates this screen when its VoiceItem carries this
                // collect's id.
                val item = message.obj as? VoiceMessageManager.VoiceItem
                if (item != null && item.smsId == collectId) {
                    startVoiceAnimation()
                }
            }

            40070012 -> {
                // A stop message with no VoiceItem also stops the animation, so a missing payload
                // is treated as a stop for every screen.
                val item = message.obj as? VoiceMessageManager.VoiceItem
                if (item == null || item.smsId == collectId) {
                    stopVoiceAnimation()
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        false
    }

    override fun handleMessage(msg: Message?): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read back as Serializable, matching what buildIntent stores.
        collectInfo = intent.getSerializableExtra(EXTRA_COLLECT_INFO) as? MessageCollectInfo
        if (collectInfo == null) {
            // Returns before viewModel is assigned, so no later step may run for a missing item.
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(MyFavoriteViewModel::class.java)
        setContentView(R.layout.activity_my_favorite_detail)
    }

    override fun onDestroy() {
        // Both codes are unregistered so the broadcaster no longer holds this handler after
        // destroy.
        MessageProxy.unregister(40070011, voiceHandler)
        MessageProxy.unregister(40070012, voiceHandler)
        // The animation is stopped while binding is still set, because it is nulled on the next
        // line.
        stopVoiceAnimation()
        binding = null
        super.onDestroy()
    }

    override fun onHeaderRightButtonClick(v: View?) {
        super.onHeaderRightButtonClick(v)
        // Opens the confirm dialog; the header's right icon is set to the delete image in
        // onInitView.
        showDeleteDialog()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityMyFavoriteDetailBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON)
        header.getContainer().setBackgroundColor(AppContext.getColorOfTop(R.color.my_favorite_surface))
        header.getTitleText().setText(R.string.vst_string_gift_detail)
        header.getTitleText().setTextColor(AppContext.getColorOfTop(R.color.my_favorite_title))
        header.getRightIconButton().setImageResource(R.drawable.icon_my_favorite_delete)
        // The handler is registered before bindDetail, so a broadcast that arrives after binding
        // still reaches this screen.
        MessageProxy.register(40070011, voiceHandler)
        MessageProxy.register(40070012, voiceHandler)
        observeViewModel()
        bindDetail()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any playback: when chained playback is off the manager is fully
        // reset, otherwise only the current playback is stopped.
        if (!VoiceMessageManager.getInstance().getNextEnabled()) {
            VoiceMessageManager.getInstance().reset()
        } else {
            VoiceMessageManager.getInstance().stopPlayback()
        }
    }

    private fun bindDetail() {
        // Both collectInfo and binding must exist; otherwise nothing is bound.
        val info = collectInfo ?: return
        val senderName = info.getSenderName()
        val insertDate = info.getInsertDt()
        val currentBinding = binding ?: return
        currentBinding.sourceText.text = getString(
            R.string.vst_string_my_collect_from,
            senderName,
            insertDate,
        )
        currentBinding.timeText.text = info.getSendDateTime()
        // All four content areas are hidden first, and each branch below shows exactly one; a
        // collect type other than 1 to 4 leaves all of them hidden.
        currentBinding.textContent.visibility = View.GONE
        currentBinding.voiceContent.visibility = View.GONE
        currentBinding.imageContent.visibility = View.GONE
        currentBinding.videoContent.visibility = View.GONE
        // Only source types 2 and 3 show the source name line.
        if (info.getSourceType() == 2 || info.getSourceType() == 3) {
            currentBinding.groupNameText.text = info.getSourceName()
            currentBinding.groupNameText.visibility = View.VISIBLE
        } else {
            currentBinding.groupNameText.visibility = View.GONE
        }
        when (info.getCollectType()) {
            1 -> {
                currentBinding.textContent.text = ParseIOSEmoji.getContainFaceString(
                    this,
                    info.getContent(),
                    ParseIOSEmoji.EmojiType.SMALL,
                )
                currentBinding.textContent.visibility = View.VISIBLE
            }

            2 -> {
                // The voice view is given this collect's id and full duration, and any running
                // timer is stopped before its state is restored.
                currentBinding.durationText.setMaxDuration(info.getDuration())
                currentBinding.durationText.setMsmId(collectId)
                currentBinding.durationText.stopTimer()
                // If this collect is already playing, the timer resumes from the manager's current
                // position, for example partway through a clip, and the wave drawable starts.
                if (VoiceMessageManager.getInstance().isCurrentVoice(collectId)) {
                    currentBinding.durationText.setCurrentDuration(
                        VoiceMessageManager.getInstance().getPositionForSms(collectId),
                    )
                    currentBinding.durationText.startTimer()
                    startVoiceDrawable()
                }
                currentBinding.voiceContent.visibility = View.VISIBLE
                currentBinding.voiceContent.setOnClickListener {
                    // Each click builds fresh attachment data from the current collectInfo.
                    playVoice(buildVoiceAttachmentData())
                }
            }

            3 -> {
                currentBinding.imageContent.visibility = View.VISIBLE
                // The same URL feeds both the inline image and the full-screen preview.
                val imageUrl = MessageCollector.getCollectResourceUrl("image", filePath, fileName)
                ImageLoader2.getImageLoader().display(imageUrl, currentBinding.imageContent)
                currentBinding.imageContent.setOnClickListener {
                    previewImage(imageUrl, it)
                }
            }

            4 -> {
                currentBinding.videoContent.visibility = View.VISIBLE
                // Only the cover image is loaded here; the video itself is fetched when playVideo
                // opens the player.
                ImageLoader2.getImageLoader().display(
                    MessageCollector.getCollectResourceUrl("image", coverFilePath, coverFileName),
                    currentBinding.videoCover,
                )
                // Both the area and the play button start the same video.
                currentBinding.videoContent.setOnClickListener {
                    playVideo()
                }
                currentBinding.playButton.setOnClickListener {
                    playVideo()
                }
            }
        }
    }

    private fun buildVoiceAttachmentData(): VoiceAttachmentData {
        val voiceAttachmentData = VoiceAttachmentData()
        voiceAttachmentData.fileName = fileName
        voiceAttachmentData.setWebPath(filePath)
        // The cache path is built from the sender id and the file name, so playVoice can find an
        // earlier download of the same file.
        voiceAttachmentData.localPath = CachePaths.chatVoicePath(senderId, voiceAttachmentData.fileName)
        // Duration falls back to zero if collectInfo is missing.
        voiceAttachmentData.setDuration(collectInfo?.getDuration() ?: 0)
        return voiceAttachmentData
    }

    private fun downloadVoiceAndPlay(attachSoundData: VoiceAttachmentData) {
        // An empty URL shows the failure toast and starts no download.
        val voiceUrl = MessageCollector.getCollectResourceUrl("voice", filePath, fileName)
        if (voiceUrl.isEmpty()) {
            ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed)
            return
        }
        // This is the download manager of the same simple name, not the playback manager used
        // elsewhere; playback starts only when the download completes.
        app.download.VoiceMessageManager.getInstance().download(voiceUrl, attachSoundData.localPath, object : DownloadObserver() {
            override fun onComplete() {
                startVoicePlayer(attachSoundData)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed)
            }
        })
    }

    private fun observeViewModel() {
        // The view model posts the delete result here; success closes the screen so a
        // startForResult caller receives RESULT_OK, and failure keeps it open.
        viewModel.resultLiveData.observe(this) { success: Boolean ->
            if (success) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success)
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_failed)
            }
        }
    }

    private fun playVideo() {
        // Any voice playing is stopped before the video player opens.
        VoiceMessageManager.getInstance().stopPlayback()
        val videoUrl = MessageCollector.getCollectResourceUrl("video", filePath, fileName)
        // An empty URL returns silently with no toast.
        if (videoUrl.isEmpty()) {
            return
        }
        MomentVideoUI.startActivity(this, videoUrl, 3, 1.0f)
    }

    private fun playVoice(attachSoundData: VoiceAttachmentData) {
        // The checks run in order: a blocked call state returns silently, and record states 2 and
        // 3 show a tip before returning.
        if (OperationGuard.isSystemCallingBlocked()) {
            return
        }
        if (RoomRecordManager.getInstance().getState() == 2 ||
            RoomRecordManager.getInstance().getState() == 3
        ) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips)
            return
        }
        val currentCollectId = collectId
        // Call-related playback is stopped before this voice is handled.
        CallStatusHelper.stopAll()
        // A tap on the voice already playing acts as a stop, using the same reset-or-stop rule as
        // onPause.
        if (VoiceMessageManager.getInstance().isCurrentVoice(currentCollectId)) {
            if (!VoiceMessageManager.getInstance().getNextEnabled()) {
                VoiceMessageManager.getInstance().reset()
            } else {
                VoiceMessageManager.getInstance().stopPlayback()
            }
        } else if (FileUtils.isFileExists(attachSoundData.localPath) &&
            !FileUtils.isEmptyFile(attachSoundData.localPath)
        ) {
            startVoicePlayer(attachSoundData)
        } else {
            downloadVoiceAndPlay(attachSoundData)
        }
    }

    private fun previewImage(imageUrl: String, view: View) {
        if (imageUrl.isEmpty()) {
            return
        }
        val uri = Uri.parse(imageUrl)
        // The same URI is passed for both image entries of the preview.
        val previewData = PreviewData(
            ImageUri(uri = uri),
            ImageUri(uri = uri),
        )
        previewData.setTransitionsView(view)
        ImagePreviewHelper.showImagePreview(this) { builder ->
            builder.setPreviewData(previewData)
                .setTransitionsView(view)
                .setFailurePlaceHolder(R.drawable.default_avatar_failed)
                .setOnPreviewLongClickListener(object : OnPreviewLongClickListener {
                    override fun onPreviewLongClick(
                        aty: Activity,
                        hosting: IActivityHosting,
                        ssiv: BigImageView,
                        position: Int,
                        data: PreviewData,
                    ) {
                        // The long-press save prefers the file the viewer has loaded and otherwise
                        // uses the image loader's disk cache path for the URI; this local filePath
                        // shadows the class property.
                        val imageFile = ssiv.currentImageFile
                        val filePath = imageFile?.absolutePath ?: FrescoHelper.getDiskCacheFilePath(uri)
                        SaveImageHelper2.showSaveDialog(filePath, aty, 2)
                    }
                })
        }
    }

    private fun showDeleteDialog() {
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_my_collect_delete_confirm)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_default_delete) { _, _ ->
                viewModel.deleteCollect(intentCollectId)
            }
            .setPositiveTextColor(R.color.refresh_circle_color)
            .create(true)
            .show(supportFragmentManager, "alert_delete_my_favorite")
    }

    private fun startVoiceAnimation() {
        // Restarts the duration timer and then starts the wave drawable, for the start broadcast.
        binding?.durationText?.restart()
        startVoiceDrawable()
    }

    private fun startVoiceDrawable() {
        // Index 0 of compoundDrawables is the left drawable; only an AnimationDrawable that is not
        // already running is started, so repeat calls do not restart it.
        val drawable = binding?.durationText?.compoundDrawables?.get(0)
        val rumFrameDrawable = if (drawable is AnimationDrawable) drawable else null
        if (rumFrameDrawable != null && !rumFrameDrawable.isRunning) {
            rumFrameDrawable.start()
        }
    }

    private fun startVoicePlayer(attachSoundData: VoiceAttachmentData) {
        // When chained playback is off, this stops playback and returns without playing the item.
        if (!VoiceMessageManager.getInstance().getNextEnabled()) {
            VoiceMessageManager.getInstance().stopPlayback()
            return
        }
        // The item is keyed by collectId, which is the id the start and stop broadcasts are
        // matched against.
        val item = VoiceMessageManager.VoiceItem(collectId, attachSoundData)
        VoiceMessageManager.getInstance().playSingle(item, 2, false)
        // The speaker is on only when the voice play mode setting is 0.
        VoiceMessageManager.getInstance().setSpeakerOn(UserSettings.getVoicePlayMode() == 0)
        VoiceMessageManager.getInstance().resume()
    }

    private fun stopVoiceAnimation() {
        // Does nothing once binding is null.
        binding?.durationText?.stopTimer()
        binding?.durationText?.stopAnimatedDrawables()
    }

    companion object {

        private const val EXTRA_COLLECT_INFO = "extra_collect_info"

        @JvmStatic
        fun start(context: Context, item: MessageCollectInfo) {
            context.startActivity(buildIntent(context, item))
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, item: MessageCollectInfo, requestCode: Int) {
            // Returns without starting anything when the fragment has no context.
            val context = fragment.context ?: return
            fragment.startActivityForResult(buildIntent(context, item), requestCode)
        }

        private fun buildIntent(context: Context, item: MessageCollectInfo): Intent {
            return Intent(context, MyFavoriteDetailActivity::class.java).apply {
                // Stored under the key that onCreate reads with getSerializableExtra.
                putExtra(EXTRA_COLLECT_INFO, item)
            }
        }
    }

}
