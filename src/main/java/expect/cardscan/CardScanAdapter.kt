/*
 * Shows a RecyclerView list of cards, each with a question, an author name and avatar, text
 * content and at most one kind of media: a horizontal strip of image thumbnails, an audio record
 * view, or a muted inline video preview. CardScanAdapter keeps the item list and hands each item,
 * its position and the card callback to ViewHolder.bind, which resets the row's transform, fills
 * the text, then hides every media view and shows only the one matching item.media.type. Taps on
 * the card, on empty space in the thumbnail strip, or on media while interaction is off all go
 * through itemView.performClick to the card callback. On recycle the holder stops this card's
 * audio if it is the current moment and releases the video player before clearing its bound item.
 */
package expect.cardscan

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.FileUtils
import app.gift.ImageLoader2
import app.moment.CallStatusHelper
import app.moment.VideoProxyManager
import cn.velmeria.imagepreview.model.PreviewData
import app.moment2.MomentManager
import app.moment2.MomentMediaHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import moment.MomentVideoUI
import moment.model.AttachInfo
import moment.model.MomentInfo
import moment.video.MomentListController
import moment.video.YwVideoPlayer
import moment.widget.RecordViewNew
import preview.AttachInfoPreviewUtil
import preview.ImagePreviewHelper

/**
 * The callback gets the position captured at bind time and the bound item whenever a card's
 * itemView is clicked.
 */
class CardScanAdapter(
    private val onCardClick: (Int, CardScanItem) -> Unit
) : RecyclerView.Adapter<CardScanAdapter.ViewHolder>() {

    /**
     * Backing list, replaced as a whole by setItems.
     */
    private val items = mutableListOf<CardScanItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_card_scan, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips a position outside the list; the holder then keeps whatever it showed
        // before.
        val item = items.getOrNull(position) ?: return
        holder.bind(item, position, onCardClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: ViewHolder) {
        // Runs before the super call and while the holder still has its item, because stopAudio
        // needs the item's media type and moment to decide whether to stop playback.
        holder.recycle()
        super.onViewRecycled(holder)
    }

    /**
     * Copies newItems into the internal list, so later changes to the caller's list only show
     * after another setItems call; notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(newItems: List<CardScanItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object {}

    /**
     * One card row; item and isAttached are set in bind and cleared in recycle, and media taps
     * check them before acting.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentBody: LinearLayout = itemView.findViewById(R.id.layout_card_content_body)
        private val questionView: TextView = itemView.findViewById(R.id.tv_question)
        private val contentView: TextView = itemView.findViewById(R.id.tv_content)
        private val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
        private val avatarView: CircleWebImageProxyView = itemView.findViewById(R.id.moment_avatar)
        private val thumbsRecyclerView: RecyclerView = itemView.findViewById(R.id.rv_thumbs)
        private val recordView: RecordViewNew = itemView.findViewById(R.id.record_view)
        private val videoContainer: FrameLayout = itemView.findViewById(R.id.fl_card_scan_video)
        private val videoPlayer: YwVideoPlayer = itemView.findViewById(R.id.video_player)
        /**
         * Thumbnail taps arrive with the tapped thumbnail view and its index in the image list.
         */
        private val thumbAdapter = CardScanThumbAdapter { thumbView, position ->
            onThumbClick(thumbView, position)
        }
        /**
         * One controller per holder, attached to the player in init; its cover image view is also
         * where bindVideo loads the video cover.
         */
        private val videoController = MomentListController(itemView.context)
        /**
         * Fixed video box sizes in pixels: portrait 100x150 dp and landscape 200x132 dp, picked by
         * resizeVideoView.
         */
        private val portraitWidth = ViewHelper.dp2px(itemView.context, 100f)
        private val portraitHeight = ViewHelper.dp2px(itemView.context, 150f)
        private val landscapeWidth = ViewHelper.dp2px(itemView.context, 200f)
        private val landscapeHeight = ViewHelper.dp2px(itemView.context, 132f)

        private var item: CardScanItem? = null
        private var assistText: String? = null
        /**
         * Both this flag and isAttached must be true for media taps to act; otherwise each tap
         * falls back to a card click.
         */
        private var canInteract = true
        /**
         * True from bind until recycle.
         */
        private var isAttached = false

        init {
            thumbsRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            thumbsRecyclerView.adapter = thumbAdapter
            // No item animator, so thumbnail list changes appear without change animations.
            thumbsRecyclerView.itemAnimator = null
            // A single tap in empty space of the strip, not on any thumbnail child, becomes a card
            // click; a tap on a thumbnail returns false so the thumbnail's own click runs.
            val tapGesture = GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (thumbsRecyclerView.findChildViewUnder(e.x, e.y) != null) {
                        return false
                    }
                    itemView.performClick()
                    return true
                }
            })
            thumbsRecyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // The detector reports true only on the up event of a tap that hit empty
                    // space, so only then does the strip intercept; all other touches reach the
                    // thumbnails and scrolling.
                    return tapGesture.onTouchEvent(e)
                }
            })
            // Adds the 8 dp spacing only when the strip has no decoration yet, so it is never
            // added twice.
            if (thumbsRecyclerView.itemDecorationCount == 0) {
                thumbsRecyclerView.addItemDecoration(
                    SpacingItemDecoration(ViewHelper.dp2px(itemView.context, 8f))
                )
            }

            videoPlayer.setController(videoController)
            // The inline preview is muted; full playback opens in MomentVideoUI from a tap.
            videoPlayer.setMute(true)
            videoPlayer.setNeedCrop(true)
            (videoController.getCoverImage() as? WebImageProxyView)?.setRoundParams(
                ImageLoader2.attachImageLoader().getRoundBitmap8()
            )
        }

        fun bind(item: CardScanItem, position: Int, onCardClick: (Int, CardScanItem) -> Unit) {
            this.item = item
            this.isAttached = true
            // Clears translation, scale and alpha that a reused row view may still carry.
            resetTransform()

            questionView.text = item.question
            userNameView.text = item.userName
            val moment = item.momentInfo
            // The avatar needs both a moment, which supplies the user id, and a non-blank name;
            // the name view below depends on the name alone.
            if (moment != null && !item.userName.isBlank()) {
                avatarView.visibility = View.VISIBLE
                ImageLoader2.avatarImageLoader().displayAvatarForUser(moment.getUserId(), avatarView, "xxs")
            } else {
                avatarView.visibility = View.GONE
            }
            userNameView.visibility = if (item.userName.isBlank()) View.GONE else View.VISIBLE

            bindContent(item)
            bindAttachments(item)

            // Replaced on each bind so the click reports this item and this bind's position.
            itemView.setOnClickListener {
                onCardClick.invoke(position, item)
            }
        }

        fun recycle() {
            stopAudio()
            releaseVideo()
            item = null
            assistText = null
            isAttached = false
        }

        /**
         * Blank content hides the view and clears its text so a reused row shows no old text.
         */
        private fun bindContent(item: CardScanItem) {
            val text = item.content
            if (text.isBlank()) {
                contentView.visibility = View.GONE
                contentView.text = ""
                return
            }
            contentView.visibility = View.VISIBLE
            // Lines depend on media: 7 for text only, 3 with images or audio, 1 with video.
            contentView.maxLines = maxLinesFor(item.media.type)
            contentView.text = text
        }

        private fun bindAttachments(item: CardScanItem) {
            // Every media view is hidden and any previous video released first, so a reused row
            // shows only this item's media and doesn't keep playing the earlier card's video.
            thumbsRecyclerView.visibility = View.GONE
            recordView.visibility = View.GONE
            videoContainer.visibility = View.GONE
            releaseVideo()
            val lp = thumbsRecyclerView.layoutParams
            when (item.media.type) {
                MediaType2.IMAGES -> {
                    //宫格图片
                    lp.height = ViewHelper.dp2px(itemView.context,120f)
                    thumbsRecyclerView.setLayoutParams(lp)
                    thumbsRecyclerView.visibility = View.VISIBLE
                    thumbAdapter.submitItems(item.media.imageAttachments)
                }
                MediaType2.AUDIO -> {
                    //音频
                    recordView.visibility = View.VISIBLE
                    bindRecord(item)
                }
                MediaType2.VIDEO -> {
                    videoContainer.visibility = View.VISIBLE
                    bindVideo(item)
                }
                MediaType2.NONE -> {
                    //文字
                    thumbAdapter.submitItems(emptyList())
                }
            }
        }

        private fun bindRecord(item: CardScanItem) {
            val moment = item.momentInfo
            // Without a moment the record view is hidden again even though bindAttachments just
            // showed it, since playback needs the moment.
            if (moment == null) {
                recordView.visibility = View.GONE
                return
            }
            resizeRecordView()
            val audioAttach = item.media.recordAttachment
            if (audioAttach != null) {
                recordView.loadAttachInfo(audioAttach)
            }
            // Stores the moment on the record view under the R.id.record_play key.
            recordView.setTag(R.id.record_play, moment)
            val audio = item.media.recordAttachment
            // A missing attachment or assist gives an empty record time.
            val assist = audio?.assist ?: ""
            recordView.setRecordTime(assist)
            // State 1 when CallStatusHelper reports this moment playing, else 0, so a rebound row
            // matches current playback.
            recordView.setPlayState(if (CallStatusHelper.getInstance().isCurrentMomentPlaying(moment)) 1 else 0)
            recordView.setOnRecordClickListener(object : RecordViewNew.OnRecordClickListener {
                override fun onRecordClick(v: View) {
                    // With interaction off a tap on the record acts as a card click instead of
                    // playing.
                    if (!canInteract()) {
                        itemView.performClick()
                        return
                    }
                    // playMoment toggles pause/resume for the moment already loaded
                    CallStatusHelper.getInstance().playMoment(moment)
                }

                override fun onDeleteClick(v: View) {
                }

                override fun onChangeImageClick(v: View) {
                }

                override fun onRootclick(v: View) {
                    itemView.performClick()
                }
            })
        }

        private fun bindVideo(item: CardScanItem) {
            val moment = item.momentInfo
            // As with audio, the video box is hidden again when there is no moment to open.
            if (moment == null) {
                videoContainer.visibility = View.GONE
                return
            }
            resizeVideoView(item.media.videoAspectRatio)
            val videoAttach = item.media.coverAttachment
            // The cover comes from the cover attachment when present, otherwise from the default
            // drawable with the round-corner bitmap setting.
            if (videoAttach != null) {
                ImageLoader2.attachImageLoader().displayImage(
                    videoAttach,
                    videoController.getCoverImage() as WebImageProxyView,
                    ImageLoader2.attachImageLoader().getMomentOptions(),
                    "l"
                )
            } else {
                ImageLoader2.attachImageLoader().displayResource(
                    R.drawable.moment_default_pic,
                    videoController.getCoverImage() as WebImageProxyView,
                    ImageLoader2.attachImageLoader().getMomentOptions(),
                    ImageLoader2.attachImageLoader().getRoundBitmap8()
                )
            }

            val videoUrl = videoUrlOf(item)
            // Keeps the resolved URL, or null, until recycle clears it.
            assistText = videoUrl
            if (videoUrl != null) {
                // With no video attachment no data source is set, and the player stays as
                // bindAttachments left it.
                videoPlayer.setDataSource(videoUrl, null, true)
            }
            // One listener for container, player and controller, so a tap anywhere on the video
            // opens MomentVideoUI with the container and the aspect ratio, or acts as a card click
            // while interaction is off.
            val clickListener = View.OnClickListener {
                if (!canInteract()) {
                    itemView.performClick()
                    return@OnClickListener
                }
                MomentVideoUI.startActivity(
                    itemView.context,
                    moment,
                    videoContainer,
                    item.media.videoAspectRatio
                )
            }
            videoContainer.setOnClickListener(clickListener)
            videoPlayer.setOnClickListener(clickListener)
            videoController.setOnClickListener(clickListener)
        }

        private fun onThumbClick(view: View, position: Int) {
            // Ignored when nothing is bound; falls back to a card click when interaction is off or
            // there is no moment, and ignores an index outside the image list.
            val currentItem = item ?: return
            if (!canInteract()) {
                itemView.performClick()
                return
            }
            val moment = currentItem.momentInfo
            if (moment == null) {
                itemView.performClick()
                return
            }
            if (position !in currentItem.media.imageAttachments.indices) {
                return
            }
            //宫格
            previewImages(moment, currentItem.media.imageAttachments, position)
        }

        private fun canInteract(): Boolean {
            return canInteract && isAttached
        }

        private fun stopAudio() {
            // Stops global playback only when this row holds audio and its moment is the current
            // one, so recycling a row doesn't stop another card's audio.
            val currentItem = item ?: return
            if (currentItem.media.type != MediaType2.AUDIO) {
                return
            }
            val moment = currentItem.momentInfo ?: return
            if (CallStatusHelper.getInstance().isCurrent(moment)) {
                CallStatusHelper.stopAll()
                recordView.setPlayState(0)
            }
        }

        private fun previewImages(moment: MomentInfo, attachs: List<AttachInfo>, position: Int) {
            if (attachs.isEmpty()) {
                return
            }
            // One preview entry per attachment; each uses its laid-out thumbnail as the transition
            // view, or the whole strip when that thumbnail isn't laid out, and the preview opens
            // at the tapped index.
            val previewDataList = ArrayList<PreviewData>(attachs.size)
            for (i in attachs.indices) {
                val view = thumbsRecyclerView.layoutManager?.findViewByPosition(i)
                previewDataList.add(AttachInfoPreviewUtil.buildAttachPreviewData(attachs[i], view ?: thumbsRecyclerView))
            }
            ImagePreviewHelper.showImagePreview(itemView.context) { builder ->
                builder.setPreviewData(previewDataList)
                    .setIndex(position)
                    .setFailurePlaceHolder(R.drawable.moment_default_pic)
                    .setTransitionsViewRadius(ViewHelper.dp2px(8f).toFloat())
            }
        }

        private fun resetTransform() {
            itemView.translationX = 0f
            itemView.translationY = 0f
            itemView.translationZ = 0f
            itemView.scaleX = 1f
            itemView.scaleY = 1f
            itemView.alpha = 1f
            contentBody.alpha = 1f
        }

        private fun maxLinesFor(type: MediaType2): Int {
            // Max content lines by media type, used by bindContent.
            return when (type) {
                MediaType2.IMAGES,
                MediaType2.AUDIO -> 3

                MediaType2.VIDEO -> 1

                MediaType2.NONE -> 7
            }
        }

        private fun videoUrlOf(item: CardScanItem): String? {
            // Null only without a video attachment; a cached local file wins, otherwise the remote
            // URL goes through the VideoProxyManager proxy.
            val attach = item.media.videoAttachment ?: return null
            val localPath = MomentMediaHelper.getAttachCachePath(attach)
            if (FileUtils.isFileExists(localPath)) {
                return localPath
            }
            val remoteUrl = MomentMediaHelper.getAttachUrl(attach)
            return VideoProxyManager.getInstance().getProxy().getProxyUrl(remoteUrl, true)
        }

        private fun releaseVideo() {
            // Releases only when the player isn't idle.
            if (!videoPlayer.isIdle()) {
                videoPlayer.release()
            }
        }
        private fun resizeVideoView(widthHeightRatio: Float) {
            // 1.0 and 0.0 are treated as unknown and replaced by 0.5625, so they get the portrait
            // box; e.g. 1.78 gives landscape 200x132 dp, 0.75 gives portrait 100x150 dp, and 1.0
            // becomes 0.5625 and so portrait.
            val ratio = if (widthHeightRatio == 1.0f || widthHeightRatio == 0.0f) {
                0.5625f//9:16
            } else {
                widthHeightRatio
            }
            val isLandscape = ratio >= 1.0f
            val viewWidth = if (isLandscape) landscapeWidth else portraitWidth
            val viewHeight = if (isLandscape) landscapeHeight else portraitHeight
            val layoutParams: ViewGroup.LayoutParams = videoContainer.layoutParams
            layoutParams.width = viewWidth
            layoutParams.height = viewHeight
            videoContainer.layoutParams = layoutParams
        }

        private fun resizeRecordView() {
            val layoutParams = recordView.layoutParams
            // The record view always gets 262x66 dp.
            layoutParams.width =ViewHelper.dp2px(itemView.context,262f)
            layoutParams.height = ViewHelper.dp2px(itemView.context,66f)
            recordView.layoutParams = layoutParams
        }

    }
}
