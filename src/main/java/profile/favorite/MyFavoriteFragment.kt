/*
 * Shows one category of the user's saved messages (text, voice, image or video, chosen by the
 * argument set in newInstance) as a list that is re-rendered whenever MyFavoriteViewModel's state
 * LiveData emits. onViewCreated builds a type-specific adapter, adds a scroll listener that
 * requests the next page near the end, registers the voice handler for two message ids and asks
 * for the first page. Row clicks open a detail screen, and an OK result from it reloads the list.
 * Child clicks play voice, preview images or play video, and long clicks open a delete popup whose
 * confirmation calls deleteCollect. The voice handler keeps the timers and animations of on-screen
 * voice rows in step with playback.
 */
package profile.favorite

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.ui.BaseFragment
import common.widget.DurationTextView
import common.widget.dialog.YWAlertDialog
import message.model.MessageCollectInfo
import message.model.VoiceAttachmentData
import moment.MomentVideoUI
import preview.ImagePreviewHelper
import preview.SaveImageHelper2
import app.analytics.CachePaths
import app.analytics.OperationGuard
import app.moment.CallStatusHelper
import app.chat.message.MessageCollector
import app.chat.message.VoiceMessageManager
import app.download.DownloadObserver
import app.roomrecord.RoomRecordManager
import app.context.FileUtils
import app.prefs.UserSettings
import toast.ToastUtils

/**
 * 我的收藏
 */
class MyFavoriteFragment : BaseFragment(){
    /**
     * Holds the argument key, the detail request code and the four tab types, which toCollectType
     * maps to 1 to 4 for the view model.
     */
    companion object{
        private const val EXTRA_TYPE = "extra_type"

        private const val REQUEST_FAVORITE_DETAIL = 1001

        const val TYPE_TEXT = 0
        const val TYPE_VOICE = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3

         /**
          * Count and limit from the latest state observed by any instance; they live in the
          * companion, so all instances share them, and inside this class only observeViewModel
          * writes them, calling refreshHeaderCount right after.
          */
         var favoriteCurCount = 0
             private set
        var favoriteMaxCount = 0
            private set

        /**
         * The type goes into the arguments bundle so it is restored when the fragment is
         * re-created; onCreate reads it back, and with no bundle the type stays TYPE_TEXT.
         */
        fun newInstance(type: Int): MyFavoriteFragment{
            return MyFavoriteFragment().apply {
                Bundle().run {
                    putInt(EXTRA_TYPE, type)
                    arguments = this
                }
            }
        }
    }

    /**
     * Must be read from the arguments before onViewCreated, because createAdapter, toCollectType
     * and the voice handler all branch on it.
     */
    private var type = TYPE_TEXT
    private lateinit var viewModel: MyFavoriteViewModel
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var favoriteAdapter: BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>? = null
    /**
     * At most one popup is kept: showActionPopupWindow dismisses the previous one and
     * onDestroyView dismisses the last.
     */
    private var actionPopupWindow: PopupWindow? = null

    /**
     * Runs on the main looper, so it can touch row views, and both branches act only in the voice
     * tab. The first id starts the row matching the item's smsId and stops all other rows; the
     * second stops one row, or every visible row when obj is not a VoiceItem.
     */
    private val voiceHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            40070011 -> {
                if (type == TYPE_VOICE) {
                    (it.obj as? VoiceMessageManager.VoiceItem)?.let { voiceItem ->
                        startVisibleVoiceItem(voiceItem.smsId)
                    }
                }
            }
            40070012 -> {
                if (type == TYPE_VOICE) {
                    val voiceItem = it.obj as? VoiceMessageManager.VoiceItem
                    if (voiceItem == null) {
                        stopVisibleVoiceItems()
                    } else {
                        stopVisibleVoiceItem(voiceItem.smsId)
                    }
                }
            }
            else -> {}
        }
        // Returning false means this callback does not consume the message, so the Handler's own
        // handleMessage still runs afterwards.
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            type = getInt(EXTRA_TYPE)
        }
        // Scoped to this fragment, so each tab instance keeps its own list state.
        viewModel = ViewModelProvider(this).get(MyFavoriteViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.emptyView)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter is chosen from type and kept in favoriteAdapter, which the scroll listener
        // and the voice row helpers read.
        val adapter = createAdapter()
        favoriteAdapter = adapter
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(SpacingItemDecoration())
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls ask for more. A load in flight or hasMore being false
                // stops the request, while a null state (no emission yet) still allows paging.
                val state = viewModel.stateLiveData.value
                if (dy > 0) {
                    if (state?.isLoading == true) {
                        return
                    }
                    if (state != null && !state.hasMore) {
                        return
                    }
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                        val last = lm.findLastVisibleItemPosition()
                        val itemCount = favoriteAdapter?.data?.size ?: 0
                        val preLoadCount = 3
                        // Example: with 20 loaded items, any last visible position of 17 or more
                        // (20 - 3) requests the next page with refresh set to false.
                        if (last >= itemCount - preLoadCount) {
                            viewModel.loadList(toCollectType(type), false)
                        }
                    }
                }
            }
        })
        // Registered only after the views exist, because the handler looks up row views;
        // onDestroyView unregisters the same two ids.
        MessageProxy.register(40070011, voiceHandler)
        MessageProxy.register(40070012, voiceHandler)
        observeViewModel()
        // Starts with the list hidden and the empty view shown, since an empty list with isLoading
        // false takes that branch, until the first state replaces it.
        updateEmptyView(emptyList(), false)
        // true asks for a fresh first page of this tab's collect type.
        viewModel.loadList(toCollectType(type), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the detail screen reloads from the first page; any other result
        // leaves the list as it is.
        if (requestCode == REQUEST_FAVORITE_DETAIL && resultCode == Activity.RESULT_OK) {
            viewModel.loadList(toCollectType(type), true)
        }
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Released here because both the popup and the handler's row lookups rely on the view
        // hierarchy being destroyed.
        actionPopupWindow?.dismiss()
        actionPopupWindow = null
        MessageProxy.unregister(40070011, voiceHandler)
        MessageProxy.unregister(40070012, voiceHandler)
        super.onDestroyView()
    }

    /**
     * Any type outside the four constants falls back to a text adapter.
     */
    private fun createAdapter(): BaseQuickAdapter<MessageCollectInfo, BaseViewHolder> {
        return when (type) {
            TYPE_TEXT -> createTextAdapter()
            TYPE_VOICE -> createVoiceAdapter()
            TYPE_IMAGE -> createImageAdapter()
            TYPE_VIDEO -> createVideoAdapter()
            else -> MyFavoriteTextAdapter(emptyList())
        }
    }

    private fun createTextAdapter(): MyFavoriteTextAdapter {
        return MyFavoriteTextAdapter(emptyList()).apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? MessageCollectInfo)?.let {
                    openDetail(it)
                }
            }
            // All four adapters share the same row click (open detail) and long click (delete
            // popup); only their child clicks differ.
            setFavoriteLongClickListener(this)
        }
    }

    private fun createVoiceAdapter(): MyFavoriteVoiceAdapter {
        return MyFavoriteVoiceAdapter(emptyList()).apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? MessageCollectInfo)?.let {
                    openDetail(it)
                }
            }
            // Only taps on the voice bubble start playback; other child views are ignored.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as? MessageCollectInfo ?: return@setOnItemChildClickListener
                if (view.id == R.id.voiceBubble) {
                    playVoice(item)
                }
            }
            setFavoriteLongClickListener(this)
        }
    }

    private fun createImageAdapter(): MyFavoriteImageAdapter {
        return MyFavoriteImageAdapter(mutableListOf()).apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? MessageCollectInfo)?.let {
                    openDetail(it)
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as? MessageCollectInfo ?: return@setOnItemChildClickListener
                if (view.id == R.id.imageContainer) {
                    // The inner image view, when found, becomes the transition anchor for the
                    // preview; otherwise the tapped container is used.
                    val target = view.findViewById<View>(R.id.favoriteImage) ?: view
                    previewImage(item, target)
                }
            }
            setFavoriteLongClickListener(this)
        }
    }

    private fun createVideoAdapter(): MyFavoriteVideoAdapter {
        return MyFavoriteVideoAdapter(emptyList()).apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? MessageCollectInfo)?.let {
                    openDetail(it)
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as? MessageCollectInfo ?: return@setOnItemChildClickListener
                if (view.id == R.id.videoContainer) {
                    playVideo(item)
                }
            }
            setFavoriteLongClickListener(this)
        }
    }

    private fun observeViewModel() {
        // Every emission replaces the whole adapter list, copies the counts into the companion,
        // then updates the empty view and the activity header.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            favoriteAdapter?.setNewData(state.list)
            favoriteCurCount = state.curCount
            favoriteMaxCount = state.maxCount
            updateEmptyView(state.list, state.isLoading)
            (activity as? MyFavoriteActivity)?.refreshHeaderCount()
        }
        // A true delete result shows success and reloads from the first page; false only shows the
        // failure toast.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success)
                viewModel.loadList(toCollectType(type), true)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_common_delete_failed)
            }
        }
    }

    private fun openDetail(item: MessageCollectInfo) {
        MyFavoriteDetailActivity.startForResult(this, item, REQUEST_FAVORITE_DETAIL)
    }

    private fun playVideo(item: MessageCollectInfo) {
        // Voice playback is stopped before leaving for the video screen, and an empty URL aborts
        // without any message.
        VoiceMessageManager.getInstance().stopPlayback()
        val url = MessageCollector.buildCollectUrl("video", item.filePath, item.fileName)
        if (url.isEmpty()) {
            return
        }
        context?.let {
            MomentVideoUI.startActivity(it, url, 3, 1.0f)
        }
    }

    private fun setFavoriteLongClickListener(adapter: BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>) {
        // Returning true consumes the long press, even when the item is missing, so no row click
        // follows it.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? MessageCollectInfo ?: return@setOnItemLongClickListener true
            showActionPopupWindow(view, item)
            true
        }
    }

    private fun playVoice(item: MessageCollectInfo) {
        // Checks run in order: a blocked call state returns silently, recorder state 2 or 3 shows
        // a tip, tapping the item already current stops it instead of restarting it, a non-empty
        // local file plays at once, and anything else is downloaded first.
        if (OperationGuard.isSystemCallingBlocked()) {
            return
        }
        if (RoomRecordManager.getInstance().state == 2 ||
            RoomRecordManager.getInstance().state == 3
        ) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips)
            return
        }
        val data = buildVoiceAttachmentData(item)
        // Called before the current-item check, so it runs on both the stop path and the play
        // path.
        CallStatusHelper.stopAll()
        // On a second tap of the current item, the manager is reset when getNextEnabled is false
        // and only stops playback otherwise.
        if (VoiceMessageManager.getInstance().isCurrentVoice(item.id)) {
            if (!VoiceMessageManager.getInstance().getNextEnabled()) {
                VoiceMessageManager.getInstance().reset()
            } else {
                VoiceMessageManager.getInstance().stopPlayback()
            }
            return
        }
        // play the local copy when it is already downloaded
        if (FileUtils.isFileExists(data.localPath) && !FileUtils.isFileEmpty(data.localPath)) {
            startVoicePlayer(item, data)
            return
        }
        downloadVoiceAndPlay(item, data)
    }

    private fun downloadVoiceAndPlay(item: MessageCollectInfo, data: VoiceAttachmentData) {
        val url = MessageCollector.buildCollectUrl(
            "voice",
            item.filePath,
            item.fileName
        )
        if (url.isEmpty()) {
            ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed)
            return
        }
        // This is the download package's VoiceMessageManager, not the playback one used elsewhere.
        // onComplete plays only while the fragment is still added, and onError only shows a toast.
        app.download.VoiceMessageManager.getInstance().download(url, data.localPath, object : DownloadObserver() {
            override fun onComplete() {
                if (isAdded) {
                    startVoicePlayer(item, data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed)
            }
        })
    }

    /**
     * When getNextEnabled is false, playback is stopped and nothing new starts. Otherwise the item
     * id goes into the VoiceItem, and the handler later compares its smsId with adapter item ids
     * to find the row. The speaker is on when the play mode setting is 0.
     */
    private fun startVoicePlayer(item: MessageCollectInfo, data: VoiceAttachmentData) {
        if (!VoiceMessageManager.getInstance().getNextEnabled()) {
            VoiceMessageManager.getInstance().stopPlayback()
            return
        }
        val voiceItem = VoiceMessageManager.VoiceItem(item.id, data)
        VoiceMessageManager.getInstance().playSingle(
            voiceItem,
            2,
            false
        )
        VoiceMessageManager.getInstance().setSpeakerOn(UserSettings.getVoicePlayMode() == 0)
        VoiceMessageManager.getInstance().resume()
    }

    /**
     * localPath, built from the sender id and file name, is both the path playVoice checks for an
     * existing file and the target that downloadVoiceAndPlay writes to.
     */
    private fun buildVoiceAttachmentData(item: MessageCollectInfo): VoiceAttachmentData {
        return VoiceAttachmentData().apply {
            fileName = item.fileName
            webPath = item.filePath
            localPath = CachePaths.chatVoicePath(item.senderId, item.fileName)
            duration = item.duration
        }
    }

    private fun previewImage(item: MessageCollectInfo, view: View) {
        val imageUrl = MessageCollector.buildCollectUrl(
            "image",
            item.filePath,
            item.fileName
        )
        if (imageUrl.isEmpty()) {
            return
        }
        // The same URI fills both ImageUri entries of the preview data.
        val uri = Uri.parse(imageUrl)
        val previewData =
            PreviewData(ImageUri(uri = uri), ImageUri(uri = uri)).also { it.setTransitionsView(view) }
        context?.apply {
            ImagePreviewHelper.showImagePreview(this) {
                it.setPreviewData(previewData)
                    .setTransitionsView(view)
                    .setFailurePlaceHolder(R.drawable.default_avatar_failed)
                    .setOnPreviewLongClickListener(object : OnPreviewLongClickListener {
                        override fun onPreviewLongClick(
                            aty: Activity,
                            hosting: IActivityHosting,
                            imageView: BigImageView,
                            position: Int,
                            previewData: PreviewData
                        ) {
                            // A long press in the preview saves the file the viewer currently
                            // shows, falling back to Fresco's disk cache path for the URI when the
                            // view has no file.
                            val imagePath = imageView.currentImageFile?.absolutePath
                                ?: FrescoHelper.getDiskCacheFilePath(uri)
                            SaveImageHelper2.showSaveDialog(imagePath, aty, 2)
                        }
                    })
            }
        }
    }

    /**
     * The list shows whenever it has items, and the empty view shows only for an empty list that
     * is not loading, so an empty list still loading hides both.
     */
    private fun updateEmptyView(list: List<MessageCollectInfo>, isLoading: Boolean) {
        recyclerView?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        emptyView?.visibility = if (list.isEmpty() && !isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Maps tab types to the view model's collect type, from TYPE_TEXT (0) to 1 up to TYPE_VIDEO
     * (3) to 4; any other value gives 0.
     */
    private fun toCollectType(type: Int): Int {
        return when (type) {
            TYPE_TEXT -> 1
            TYPE_VOICE -> 2
            TYPE_IMAGE -> 3
            TYPE_VIDEO -> 4
            else -> 0
        }
    }

    /**
     * Stops every other visible row first so only one row animates, then restarts this row's timer
     * and drawable if its row is on screen.
     */
    private fun startVisibleVoiceItem(smsId: Long) {
        stopVisibleVoiceItems(smsId)
        val durationText = findVisibleVoiceDurationText(smsId)
        if (durationText != null) {
            durationText.restart()
            startVoiceDrawable(durationText)
        }
    }

    private fun stopVisibleVoiceItem(smsId: Long) {
        val durationText = findVisibleVoiceDurationText(smsId)
        if (durationText != null) {
            durationText.stopTimer()
            durationText.stopAnimatedDrawables()
        }
    }

    /**
     * The default 0L skips no item unless an item's id is 0. Rows without a bound view holder are
     * skipped, since only laid-out rows have a DurationTextView to stop.
     */
    private fun stopVisibleVoiceItems(exceptSmsId: Long = 0L) {
        val adapter = favoriteAdapter ?: return
        val recyclerView = recyclerView ?: return
        for (index in adapter.data.indices) {
            val item = adapter.data.getOrNull(index) ?: continue
            if (item.id == exceptSmsId) {
                continue
            }
            val durationText = recyclerView.findViewHolderForAdapterPosition(index)
                ?.itemView
                ?.findViewById<DurationTextView>(R.id.durationText)
                ?: continue
            durationText.stopTimer()
            durationText.stopAnimatedDrawables()
        }
    }

    private fun findVisibleVoiceDurationText(smsId: Long): DurationTextView? {
        val adapter = favoriteAdapter ?: return null
        val recyclerView = recyclerView ?: return null
        // Returns null when the id is not in the adapter data or its row is not currently laid
        // out.
        val position = adapter.data.indexOfFirst { it.id == smsId }
        if (position < 0) {
            return null
        }
        return recyclerView.findViewHolderForAdapterPosition(position)
            ?.itemView
            ?.findViewById(R.id.durationText)
    }

    private fun startVoiceDrawable(durationText: DurationTextView) {
        // Only the left compound drawable (index 0) is animated, and only when it is an
        // AnimationDrawable that is not already running.
        val drawable = (durationText.compoundDrawables.getOrNull(0) as? AnimationDrawable) ?: return
        if (!drawable.isRunning) {
            drawable.start()
        }
    }

    private fun showActionPopupWindow(anchor: View, item: MessageCollectInfo) {
        actionPopupWindow?.dismiss()

        val context = anchor.context
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_my_favorite_delete_popup, null, false)
        // Being focusable, together with outside touch and a background drawable, lets a tap
        // outside the popup close it.
        val popupWindow = PopupWindow(
            contentView,
            ViewHelper.dp2px(100f),
            ViewHelper.dp2px(50f),
            true
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Dismisses the popup before showing the confirmation dialog, which performs the actual
        // delete.
        contentView.findViewById<View>(R.id.deletePopupRoot).setOnClickListener {
            popupWindow.dismiss()
            showDeleteDialog(item)
        }

        showDeletePopupAtItemTopEnd(anchor, contentView, popupWindow)
        actionPopupWindow = popupWindow
    }

    private fun showDeletePopupAtItemTopEnd(
        anchor: View,
        contentView: View,
        popupWindow: PopupWindow
    ) {
        val popupWidth = dp(100)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The popup's right edge sits 10 dp inside the row's right edge. Example: a row at screen
        // x 0 and 1080 px wide, at density 3, gives popupWidth 300 and x = 1080 - 300 - 30 = 750,
        // with y 30 px below the row top.
        val x = location[0] + anchor.width - popupWidth - dp(10)
        val y = location[1] + dp(10)
        popupWindow.showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, x, y)
    }

    private fun showDeleteDialog(item: MessageCollectInfo) {
        // Only the positive button deletes, and its outcome arrives later through resultLiveData.
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_my_collect_delete_confirm)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_default_delete) { _, _ ->
                viewModel.deleteCollect(item.id)
            }
            .setPositiveTextColor(R.color.refresh_circle_color)
            .create(true)
            .show(childFragmentManager, "alert_delete_my_favorite")
    }

    private fun dp(value: Int): Int {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Adds 16 dp of space above every row except the first. Position 0 and NO_POSITION (-1) get no
     * offset, and the pixel value is truncated rather than rounded.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position > 0) {
                outRect.top = (16 * view.resources.displayMetrics.density).toInt()
            }
        }
    }
}
