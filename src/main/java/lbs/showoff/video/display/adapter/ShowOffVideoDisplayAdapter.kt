/*
 * Shows a vertically paged feed of nearby users, where each page plays a user's video or, when
 * there is none, shows a large avatar, with name, distance, mood and gender/age laid over it.
 * Lists come in through submitData into an AsyncListDiffer, and every bind and position lookup
 * reads its currentList. The host must register pageChangeCallback on its ViewPager2: on each page
 * change it stops audio, starts the selected page's player and asks for more data at the last
 * page. The view holders share the autoPlay flag and videoTapListener with the adapter, and each
 * holder's boundPosition lets late background lookups be dropped once the holder shows another
 * user.
 */
package lbs.showoff.video.display.adapter

import audio.AudioPlayerManager
import analytics2.StatisticsReporter
import api.web.MapFinderApi
import app.analytics.NavigationBarUtils
import app.analytics.UserCardManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.BarUtils
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemShowOffVideoBinding
import com.mapbox.geojson.Point
import friend.FriendHomeUI
import geo.DistanceCalculator
import image.view.WebImageProxyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.calculateWidthToHeightRatio
import lbs.map_find_person.model.hasUserMood
import lbs.map_find_person.model.realEmojiIdentifier
import lbs.map_find_person.model.toLatLng
import lbs.map_find_person.model.toUserMood
import lbs.showoff.video.display.ShowOffVideoAnimations
import lbs.showoff.video.display.ShowOffVideoCacheProxy
import lbs.showoff.video.display.ShowOffVideoController
import lbs.showoff.video.display.ShowOffVideoDisplayActivity
import message.c2c.ChatUINew
import moment.video.YwVideoPlayer
import publish.ShowOffVideoPublishManager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import logging.Logger2

/**
 * myLatLng is the origin for every distance shown or passed to chat, and onLoadMore is called from
 * pageChangeCallback when the last page is selected.
 */
class ShowOffVideoDisplayAdapter(
    private val myLatLng: Point,
    itemDiffCallback: DiffUtil.ItemCallback<UserWithLbs>,
    private val scrollEventListener: ShowOffVideoDisplayActivity.ScrollEventListener,
    private val onLoadMore: () -> Unit
) : RecyclerView.Adapter<ShowOffVideoDisplayAdapter.ViewHolder>() {

    /**
     * Diffs run off the main thread, so currentList changes only after a submitted diff finishes;
     * getItemCount, binding and pageChangeCallback all read that same list, so they stay
     * consistent with one another.
     */
    private val differ: AsyncListDiffer<UserWithLbs> = AsyncListDiffer(this, itemDiffCallback)

    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView; while it is null,
     * pageChangeCallback can still reach onLoadMore but cannot start any player.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * This adapter does not register the callback itself, so nothing here runs unless the owner
     * adds it to the ViewPager2.
     */
    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger2.log("ShowOffVideoAdapter", "onPageSelected: position: $position")
            // Audio is stopped before the new page's video starts, so the two never sound
            // together.
            AudioPlayerManager.getInstance().stop()
            // findViewByPosition returns null when the selected page is not laid out yet, and then
            // no player is started or reported for that selection.
            recyclerView?.layoutManager?.findViewByPosition(position)?.findViewById<YwVideoPlayer>(R.id.ywVideoPlayer)
                ?.run {
                    // A visible player means the item has a video, because onBindViewHolder hides
                    // the player only for items with a blank videoFilename; the play report uses
                    // the userId at the same position in currentList.
                    if (visibility == View.VISIBLE) { // 开始自动播放
                        start()
                        StatisticsReporter.reportVideoPlay(
                            differ.currentList[position].userId,
                            2
                        )
                    } else { // 更新 Loading 状态
                        // invoke returns Unit when a listener is set, and Unit == null is false,
                        // so autoPlay becomes false; with no listener the safe call yields null
                        // and autoPlay stays true.
                        if (autoPlay) {
                            // 仅在监听器存在时关闭自动播放
                            autoPlay = videoTapListener?.invoke(true) == null
                        }
                    }
                }
            // Paging is requested when the last item becomes the selected page, whether or not
            // its view has been laid out yet.
            if (position == differ.currentList.lastIndex) {
                onLoadMore()
            }
        }
    }

    /**
     * Starts true and is only ever cleared by pageChangeCallback, so once cleared it stays false
     * for the life of this adapter.
     */
    private var autoPlay = true

    /**
     * Called with true from pageChangeCallback on avatar-only pages, and copied into each holder
     * as loadingStateListener when the holder attaches; replacing it later reaches a holder only
     * on its next attach.
     */
    var videoTapListener: ((Boolean) -> Unit)? = null

    /**
     * Every touch event on the RecyclerView is forwarded to scrollEventListener, whose return
     * value alone decides whether the RecyclerView intercepts it.
     */
    private val itemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = scrollEventListener.handleTouch(e)

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            scrollEventListener.handleTouch(e)
        }

        // Requests from child views to disallow interception are ignored by this listener.
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Pairs with onDetachedFromRecyclerView: the touch listener is added and the RecyclerView
     * reference kept here, then both are undone there, so a reattached adapter never holds two
     * touch listeners.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Logger2.log("ShowOffVideoAdapter", "onAttachedToRecyclerView")
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(itemTouchListener)
        // 取消滑动阻尼
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Logger2.log("ShowOffVideoAdapter", "onDetachedFromRecyclerView")
        recyclerView.removeOnItemTouchListener(itemTouchListener)
        this.recyclerView = null
    }

    /**
     * boundPosition is set before any binder runs, so coroutines started by an earlier bind of
     * this recycled holder compare against the new userId and drop their result.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Logger2.log("ShowOffVideoAdapter", "onBindViewHolder, position: $position")

        val item = differ.currentList[position]
        holder.boundPosition = item.userId

        // The avatar background's visibility is also the flag that loadingStateHandler and
        // pageChangeCallback read, so it must be set before bindVideo hands the handler to a new
        // controller.
        if (item.videoFilename.isBlank()) {
            holder.binding.userAvatarBackground.visibility = View.VISIBLE
            holder.binding.ywVideoPlayer.visibility = View.GONE
            ShowOffVideoAnimations.hideAnimatedImage(holder.binding.loadingAnimImage)
            holder.bindAvatarBackground(item.userId)
        } else {
            holder.binding.userAvatarBackground.visibility = View.GONE
            holder.binding.ywVideoPlayer.visibility = View.VISIBLE
            ShowOffVideoAnimations.showLoading(holder.binding.loadingAnimImage)
            holder.bindVideo(item.previewFilename, item.videoFilename, item.calculateWidthToHeightRatio())
        }
        holder.bindAvatar(item.userId)
        holder.bindUserName(item.userId)
        bindDistance(holder, item.toLatLng())
        holder.bindMood(item.toUserMood())
        holder.bindUserCard(item.userId)
        // The click listeners are replaced on every bind and capture this bind's item, so a
        // recycled holder never acts on the user it showed before.
        val binding = holder.binding
        // 点击视频播放/暂停
        binding.ywVideoPlayer.setOnClickListener {
            val videoPlayer = binding.ywVideoPlayer
            // Resuming a paused player sets ShowOffVideoPublishManager.isPublishing to false;
            // pausing a running one sets it to true.
            if (videoPlayer.isPaused()) {
                ShowOffVideoPublishManager.isPublishing = false
                videoPlayer.restart()
            } else {
                ShowOffVideoPublishManager.isPublishing = true
                videoPlayer.pause()
            }
        }
        // 前往用户主页
        binding.userAvatar.setOnClickListener(object : OnSingleClickListener(1000) {

            override fun onSingleClick(v: View) {
                FriendHomeUI.startActivity(binding.root.context, item.userId, 0, 0)
            }

        })
        // 打招呼按钮
        binding.sayHello.setOnClickListener(object : OnSingleClickListener(1000) {

            override fun onSingleClick(v: View) {
                // The reported code depends only on whether the item has a video; the distance
                // given to chat is the same value bindDistance formats, rounded to an Int.
                if (item.videoFilename.isBlank()) {
                    StatisticsReporter.report(176)
                } else {
                    StatisticsReporter.report(177)
                }
                ChatUINew.startActivityFromMap(
                    binding.root.context,
                    item.userId,
                    DistanceCalculator.distanceBetween(myLatLng, item.toLatLng()).roundToInt()
                )
            }

        })
    }

    private fun bindDistance(holder: ViewHolder, point: Point) {
        val distance = DistanceCalculator.distanceBetween(myLatLng, point)
        Logger2.log("ShowOffVideoDisplayActivity", "distance: $distance")
        holder.binding.userDistance.text = formatDistance(distance)
    }

    /**
     * Example: 532.4 gives "532m"; 999.6 passes the < 1000 test before rounding and gives "1000m";
     * 1500 gives "1.5km"; 1234.5 gives "1.23km"; exactly 2000000 still gives "2000km"; anything
     * larger gives ">2000km". NaN fails both tests and also gives ">2000km". Locale.ENGLISH keeps
     * '.' as the decimal mark whatever the device locale.
     */
    private fun formatDistance(distance: Double): String = when {
        distance < 1000 -> {
            "%sm".format(Locale.ENGLISH, distance.roundToInt())
        }
        distance in 1000.0..2000.0 * 1000 -> {
            "%skm".format(Locale.ENGLISH, DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(distance / 1000))
        }
        else -> ">2000km"
    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger2.log("ShowOffVideoAdapter", "onCreateViewHolder")
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_show_off_video, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each attach copies the current videoTapListener, so a holder fires whichever listener was
     * set when it last came on screen.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.log("ShowOffVideoAdapter", "onViewAttachedToWindow, position: ${holder.adapterPosition}")
        holder.loadingStateListener = videoTapListener
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.log("ShowOffVideoAdapter", "onViewDetachedFromWindow, position: ${holder.adapterPosition}")
        // The player is released as soon as the page leaves the window, not only when the holder
        // is recycled, so off-screen pages hold no playback resources.
        holder.binding.ywVideoPlayer.release()
        holder.loadingStateListener = null
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Logger2.log("ShowOffVideoAdapter", "onViewRecycled, position: ${holder.adapterPosition}")
        // 释放 View 资源
        holder.binding.ywVideoPlayer.release()
    }

    /**
     * submitList compares on a background thread and updates currentList later, so getItemCount
     * reflects newData only after that diff has been applied.
     */
    fun submitData(newData: List<UserWithLbs>) {
        differ.submitList(newData)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Receives true from loadingStateHandler on loading state 3; set on attach and cleared on
         * detach by the adapter.
         */
        var loadingStateListener: ((Boolean) -> Unit)? = null

        val binding: ItemShowOffVideoBinding = ItemShowOffVideoBinding.bind(itemView)

        /**
         * Passed to each ShowOffVideoController. State 3 hides the loading animation and calls
         * loadingStateListener with true; 4 and 6 only hide it; 5 shows it; any other value is
         * ignored. Every state is ignored while the avatar background is visible, so avatar-only
         * pages never show the loading animation.
         */
        private val loadingStateHandler: (Int) -> Unit = { loadingState ->
            // 状态变化处理
            if (binding.userAvatarBackground.visibility != View.VISIBLE) {
                when (loadingState) {
                    3 -> {
                        ShowOffVideoAnimations.hideAnimatedImage(binding.loadingAnimImage)
                        loadingStateListener?.invoke(true)
                    }
                    4, 6 -> {
                        ShowOffVideoAnimations.hideAnimatedImage(binding.loadingAnimImage)
                    }
                    5 -> {
                        ShowOffVideoAnimations.showLoading(binding.loadingAnimImage)
                    }
                }
            }
        }

        /**
         * Holds the userId of the bound item, not an adapter position; it stays -1 until the first
         * bind.
         */
        var boundPosition: Int = -1

        /**
         * The same drawable is used for the placeholder and the failure image, so a failed load
         * looks the same as one still in progress.
         */
        fun bindAvatarBackground(userId: Int) {
            val avatarLoader = ImageLoader2.getAvatarLoader()
            // 圆角阔高 100
            binding.userAvatarBackground.setRoundParams(RoundParams(radius = 100f))
            avatarLoader.displayAvatarWithSize(
                userId,
                binding.userAvatarBackground,
                "l",
                DisplayOptions(
                    scaleType = DisplayScaleType.FIT_CENTER,
                    placeholderImageResID = R.drawable.default_avatar_failed, // 加载中
                    failureImageResID = R.drawable.default_avatar_failed // 加载失败
                )
            )
        }

        /**
         * The round avatar gets a white border 1.5dp wide, converted to pixels with the
         * application context.
         */
        fun bindAvatar(userId: Int) {
            val userAvatar = binding.userAvatar
            userAvatar.setRoundParams(
                RoundParams(
                    true
                ).apply {
                    borderColor = Color.WHITE
                    borderWidth = ViewHelper.dp2pxf(AppContext.getApplication(), 1.5f)
                }
            )
            val avatarLoader = ImageLoader2.getAvatarLoader()
            avatarLoader.displayAvatarForUser(userId, userAvatar)
        }

        /**
         * With a cached card of cardType 2, gender/age stays hidden while getCardBlocking(userId,
         * 2) runs on the IO dispatcher. The result is applied only if it is non-null and the
         * holder still shows that userId. If the context is not a ShowOffVideoDisplayActivity, or
         * its coroutineScope is null, no fetch runs and the view stays hidden.
         */
        fun bindUserCard(userId: Int) {
            val userCard = UserCardManager.getCard(userId)
            if (userCard.cardType != 2) {
                bindGenderAndAge(userCard)
            } else {
                binding.genderAndAge.visibility = View.GONE
                val activity = itemView.context as? ShowOffVideoDisplayActivity
                activity?.run {
                    coroutineScope?.launch {
                        // 异步获取用户资料
                        val latestUserCard = withContext(Dispatchers.IO) {
                            UserCardManager.getCardBlocking(userId, 2)
                        }
                        if (latestUserCard != null && boundPosition == userId) {
                            bindGenderAndAge(latestUserCard)
                        }
                    }
                }
            }
        }

        /**
         * genderType 1 picks the male icon and background; any other type that GenderManager
         * allows gets the female ones.
         */
        private fun bindGenderAndAge(userCard: UserCard) {
            if (GenderManager.canShowGender(userCard.genderType)) {
                binding.genderAndAge.visibility = View.VISIBLE
                val isMale = userCard.genderType == 1
                val birthDay = userCard.birthday
                Logger2.log("ShowOffVideoDisplayActivity", "isMale: $isMale, birthday: $birthDay")
                binding.genderAndAge.run {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (isMale) R.drawable.ic_show_off_male else R.drawable.ic_show_off_female,
                        0,
                        0,
                        0
                    )
                    setBackgroundResource(
                        if (isMale) R.drawable.bg_show_off_gender_male else R.drawable.bg_show_off_gender_female
                    )
                    text = DateUtil.birthdayToAge(birthDay).toString()
                }
            } else {
                binding.genderAndAge.visibility = View.GONE
            }
        }

        /**
         * A blank or null cached name starts a background card fetch; if the fetched name is also
         * blank, or no card comes back, the userId itself is shown, but only while the holder is
         * still bound to that user.
         */
        fun bindUserName(userId: Int) {
            val userName = UserCardManager.getUserName4(userId)
            if (!userName.isNullOrBlank()) {
                binding.userName.text = userName
            } else {
                val activity = itemView.context as? ShowOffVideoDisplayActivity
                // 真实昵称
                activity?.run {
                    coroutineScope?.launch {
                        // 异步获取真实昵称
                        val userCard = withContext(Dispatchers.IO) {
                            UserCardManager.getCardBlocking(userId, 2)
                        }
                        val data = userCard?.userName
                        if (boundPosition == userId) {
                            binding.userName.text = if (data.isNullOrBlank()) {
                                userId.toString()
                            } else {
                                data
                            }
                        }
                    }
                }
            }
        }

        /**
         * The drawable is found by name from the mood's emoji identifier; getIdentifier returns 0
         * when no drawable matches, and 0 in the left slot shows no icon.
         */
        fun bindMood(userMood: UserMood) {
            if (userMood.hasUserMood()) {
                binding.userMood.visibility = View.VISIBLE
                val emojiIdentifier = userMood.realEmojiIdentifier()
                val emojiResId = AppContext.getApplication().resources.getIdentifier(
                    "map_emoji_${emojiIdentifier}_small", "drawable", AppContext.getApplication().packageName
                )
                binding.userMood.setCompoundDrawablesRelativeWithIntrinsicBounds(emojiResId, 0, 0, 0)
                binding.userMood.text = userMood.mood
            } else {
                binding.userMood.visibility = View.GONE
            }
        }

        /**
         * The bottom constraint is rewritten on every bind, in both branches, so a recycled holder
         * never keeps the layout of another device mode. needCrop example: on an all-screen device
         * 1080 px wide with a 9:16 video (ratio 0.5625), the scaled height is 1080 / 0.5625 = 1920
         * px; if the screen height minus the reserved dp space and two status bars leaves 1757 px,
         * then 1920 > 1757 and the video is center-cropped. A ratio of 0 makes 1 / 0 infinite, so
         * crop is always chosen on all-screen devices.
         */
        fun bindVideo(previewFilename: String, videoFilename: String, widthToHeightRatio: Double) {
            val videoUrl = MapFinderApi.getVideoUrl(videoFilename)
            val previewUrl = MapFinderApi.getPreviewImageUrl(previewFilename, "l")

            val ywVideoPlayer = binding.ywVideoPlayer
            val root = binding.root

            // 全面屏手机
            val allScreen = NavigationBarUtils.isAllScreenDevice(AppContext.getApplication())
            val rootConstraintSet = ConstraintSet()
            rootConstraintSet.clone(root)
            if (allScreen) {
                rootConstraintSet.connect(R.id.ywVideoPlayer, ConstraintSet.BOTTOM, R.id.userAvatar, ConstraintSet.TOP, ViewHelper.dp2px(5f))
            } else {
                // 距离底端 0 px
                rootConstraintSet.connect(R.id.ywVideoPlayer, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, 0)
            }
            rootConstraintSet.applyTo(root)

            // 是否满足居中裁剪条件
            val needCrop = allScreen && ScreenHelper.getWidth(AppContext.getApplication()) * (1 / widthToHeightRatio) > (ScreenHelper.getHeight(AppContext.getApplication()) - (ViewHelper.dp2px(81f) + (ViewHelper.dp2px(30f) + BarUtils.getStatusBarHeight()) * 2))

            ywVideoPlayer.setNeedCrop(needCrop)
            // Each bind makes a fresh controller wired to this holder's loadingStateHandler, so
            // loading states reach the holder that set up this video.
            val videoController = ShowOffVideoController(ywVideoPlayer.context, loadingStateHandler)

            (videoController.imageView as WebImageProxyView).run {
                // The preview uses the same crop decision as the player, so the still frame and
                // the video scale the same way.
                WebImageManager.getPresenter().display(
                    Uri.parse(previewUrl),
                    this,
                    DisplayOptions(
                        scaleType = if (needCrop) DisplayScaleType.CENTER_CROP else DisplayScaleType.FIT_CENTER
                    )
                )
            }
            // The video URL is passed through ShowOffVideoCacheProxy's server, not given to the
            // player directly.
            ywVideoPlayer.setDataSource(ShowOffVideoCacheProxy.server.getProxyUrl(videoUrl), null, true)
            ywVideoPlayer.setController(videoController)
        }

    }

    /**
     * Being sealed, a when over UpdateEvent can cover its three payloads (new mood, new distance,
     * new video filename) exhaustively without an else branch.
     */
    sealed class UpdateEvent {

        class MoodUpdate(val newUserMood: UserMood) : UpdateEvent()

        class DistanceUpdate(val distance: Double) : UpdateEvent()

        class VideoUpdate(val newVideoFilename: String) : UpdateEvent()

    }

    companion object

}
