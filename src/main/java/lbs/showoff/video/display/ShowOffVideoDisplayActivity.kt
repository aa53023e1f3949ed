/*
 * Shows a vertically paged ViewPager2 feed of other users' videos, fed by the view model's
 * videosLiveData and diffed per user into partial updates for video, distance and mood. start()
 * passes the tapped user's id, which becomes the view model's constructor argument, and the
 * viewer's Point, which the adapter uses for distances. Touch gestures arrive through
 * ScrollEventListener: an upward swipe on the last page asks the view model for more videos, and
 * taps or swipes dismiss the first-time finger guide, whose animator field marks it as showing. A
 * connectivity callback lives from onCreate to onDestroy, and shared audio playback follows pause
 * and resume.
 */
package lbs.showoff.video.display

import android.animation.ObjectAnimator
import app.vita.LifecycleOwnerScope
import app.vita.VitaCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import app.context.AppContext
import audio.AudioPlayerManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityShowOffVideoBinding
import com.mapbox.geojson.Point
import common.ui.BaseActivity
import geo.DistanceCalculator
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.toLatLng
import lbs.showoff.video.display.adapter.ShowOffVideoDisplayAdapter
import logging.Logger2
import network.NetworkType
import app.prefs.UserSettings
import publish.ShowOffVideoPublishManager
import app.device.StatusBarPadding
import toast.ToastUtils
import kotlin.math.abs

class ShowOffVideoDisplayActivity : BaseActivity() {
    companion object {
        const val TAG = "ShowOffVideoDisplayActivity"
        private const val EXTRA_CLICKED_USER_ID = "extra_clicked_user_id"
        private const val EXTRA_USER_LATLNG = "extra_user_latlng"

        /**
         * The Point is read back with getSerializableExtra by the adapter's lazy initializer, and
         * the user id by the view model factory, which falls back to 0 if the extra is absent.
         */
        @JvmStatic
        fun start(
            clickedUserId: Int,
            currentUserLatLng: Point,
            context: Context,
        ) {
            Logger2.log(TAG, "currentUserLatLng to Display Activity: $currentUserLatLng")
            val intent = Intent(context, ShowOffVideoDisplayActivity::class.java).apply {
                putExtra(EXTRA_CLICKED_USER_ID, clickedUserId)
                putExtra(EXTRA_USER_LATLNG, currentUserLatLng)
            }
            context.startActivity(intent)
        }
    }


    private lateinit var binding: ActivityShowOffVideoBinding

    /**
     * A non-null animator is what marks the guide as showing; isInterceptByGuide and the return
     * value of stopGuide both read it.
     */
    private var fingerGuideAnimator: ObjectAnimator? = null
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; the whole scope is
     * cancelled in onDestroy.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Built on first access, which is the observer set up in onInitData, and scoped to this
     * activity through Vita so the factory runs only when no instance exists yet.
     */
    internal val viewModel: ShowOffVideoDisplayViewModel by lazy {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShowOffVideoDisplayViewModel(intent.getIntExtra(EXTRA_CLICKED_USER_ID, 0)) as T
            }
        }
        VitaCore.requireVita.with(LifecycleOwnerScope.ActivityOwnerScope(this))
            .getViewModel<ShowOffVideoDisplayViewModel>(factory)
    }

    private val itemDiffCallback: DiffUtil.ItemCallback<UserWithLbs> by lazy {
        object : DiffUtil.ItemCallback<UserWithLbs>() {
            override fun areItemsTheSame(
                oldItem: UserWithLbs,
                newItem: UserWithLbs,
            ): Boolean {
                // Identity is the user id, so the same user at a new index is moved rather than
                // removed and reinserted.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: UserWithLbs,
                newItem: UserWithLbs,
            ): Boolean {
                val isSameVideo = oldItem.videoFilename == newItem.videoFilename
                val currentUserLatLng = viewModel.user.toLatLng()
                // Distances are compared, not coordinates, so a user who moved but stays at the
                // same distance from viewModel.user counts as unchanged.
                val isSameDistance = DistanceCalculator.distanceBetween(oldItem.toLatLng(), currentUserLatLng) == DistanceCalculator.distanceBetween(newItem.toLatLng(), currentUserLatLng)
                val isSameMood =
                    oldItem.moodText == newItem.moodText && oldItem.emojiText == newItem.emojiText
                return isSameVideo && isSameDistance && isSameMood
            }

            /**
             * DiffUtil calls this only for items with the same id whose contents differ, and since
             * the same three checks decide both, the list always holds at least one event.
             */
            override fun getChangePayload(
                oldItem: UserWithLbs,
                newItem: UserWithLbs,
            ): Any? {
                val isSameVideo = oldItem.videoFilename == newItem.videoFilename
                val currentUserLatLng = viewModel.user.toLatLng()
                val isSameDistance = DistanceCalculator.distanceBetween(oldItem.toLatLng(), currentUserLatLng) == DistanceCalculator.distanceBetween(newItem.toLatLng(), currentUserLatLng)
                val isSameMood =
                    oldItem.moodText == newItem.moodText && oldItem.emojiText == newItem.emojiText

                // Partial-update payloads for only the parts of the item that changed
                val updates = mutableListOf<Any>()
                if (!isSameVideo) {
                    updates.add(ShowOffVideoDisplayAdapter.UpdateEvent.VideoUpdate(newItem.videoFilename))
                }
                if (!isSameDistance) {
                    // The distance is recomputed from newItem; for example, if only the location
                    // changed, the list is a single DistanceUpdate with the new value.
                    updates.add(
                        ShowOffVideoDisplayAdapter.UpdateEvent.DistanceUpdate(
                            DistanceCalculator.distanceBetween(
                                newItem.toLatLng(),
                                currentUserLatLng
                            )
                        )
                    )
                }
                if (!isSameMood) {
                    updates.add(ShowOffVideoDisplayAdapter.UpdateEvent.MoodUpdate(UserMood(newItem.emojiText, newItem.moodText)))
                }
                return updates
            }
        }
    }

    private val adapter: ShowOffVideoDisplayAdapter by lazy {
        // Without the extra, distances are measured from longitude 0.0, latitude 0.0.
        val currentUserLatLng = intent.getSerializableExtra(EXTRA_USER_LATLNG) ?: Point.fromLngLat(
            0.0, 0.0
        )
        Logger2.log(TAG, "currentUserLatLng to adapter: $currentUserLatLng")
        ShowOffVideoDisplayAdapter(
            currentUserLatLng as Point,
            itemDiffCallback,
            scrollEventListener,
            { viewModel.loadVideos() }
        )
    }

    /**
     * Lazy so the same instance is registered in onCreate and unregistered in onDestroy.
     */
    private val networkCallback by lazy { ShowOffVideoDisplayNetworkCallback() }

    /**
     * Initialised eagerly during construction, which is safe because the adapter reads it lazily
     * and these lambdas touch binding and viewModel only when a gesture arrives.
     */
    private val scrollEventListener = ScrollEventListener(
        isInterceptByGuide = { fingerGuideAnimator != null },
        stopGuide = ::stopGuide,
        onScrollUpToDown = {},
        onScrollDownToUp = {
            val stopSuccess = stopGuide()
            if (!stopSuccess) {
                viewModel.videosLiveData.value?.let {
                    // Load more only when the last page is showing
                    if (binding.viewPager2.currentItem != it.lastIndex) return@let
                    // finished turns a further swipe into a no-more-data toast instead of another
                    // request.
                    if (viewModel.finished) {
                        ToastUtils.showResourceDefault(torvedor.base.R.string.no_more_data)
                    } else {
                        Logger2.log(TAG, "onLoadMore")
                        viewModel.loadVideos()
                    }
                }
            }
        }
    )

    /**
     * Classifies a gesture only from the raw positions of ACTION_DOWN and ACTION_UP, ignoring
     * moves in between, and reports whether the guide wanted the event.
     */
    class ScrollEventListener(
        private val isInterceptByGuide: () -> Boolean,
        private val stopGuide: () -> Unit,
        private val onScrollUpToDown: () -> Unit,
        private val onScrollDownToUp: () -> Unit
    ) {
        private var downX: Float = 0f
        private var downY: Float = 0f
        private val touchSlop =
            ViewConfiguration.get(AppContext.getApplication()).scaledTouchSlop

        fun handleTouch(event: MotionEvent): Boolean {
            // Read before any callback runs, so the tap that dismisses the guide still returns
            // true for its own event.
            val interceptOnTouchEvent = isInterceptByGuide()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    val distanceY = event.rawY - downY
                    val distanceX = event.rawX - downX
                    // With a slop of 24 px, down at y 500 and up at y 300 gives -200 and a
                    // down-to-up scroll; up at y 510 with x barely moved is a tap.
                    if (abs(distanceY) >= touchSlop) {
                        if (distanceY > 0) {
                            onScrollUpToDown.invoke()
                        } else if (distanceY < 0) {
                            onScrollDownToUp.invoke()
                        }
                    } else if (abs(distanceY) < touchSlop && abs(distanceX) < touchSlop) {
                        // A tap without movement dismisses the guide
                        stopGuide.invoke()
                    }

                }

                else -> {}
            }
            return interceptOnTouchEvent
        }
    }

    private class ShowOffVideoDisplayNetworkCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Starts true, so the first report of type 2 shows the tip; it is re-armed only once type
         * 1 is reported.
         */
        private var isDisplayedTip = true
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Show the cellular tip once per switch away from network type 1
            if (isDisplayedTip && NetworkType.detectNetworkType().toInt() == 2) {
                // Repeated capability callbacks while type 2 persists do not toast again.
                isDisplayedTip = false
                // Cancelling first replaces any toast on screen instead of queuing behind it.
                ToastUtils.cancelToast()
                ToastUtils.showResourceDefault(R.string.vst_string_video_feed_cellular_tip)
            }
            if (NetworkType.detectNetworkType().toInt() == 1) {
                isDisplayedTip = true
            }
        }
    }

    /**
     * Runs on every resume, independently of the callback's one-shot flag.
     */
    private fun checkAndShowNetworkToast() {
        if (NetworkType.detectNetworkType().toInt() == 2) {
            ToastUtils.showResourceDefault(R.string.vst_string_video_feed_cellular_tip)
        }
    }

    private fun initDataObserve() {
        // Each emission replaces the adapter's list, which is diffed with itemDiffCallback.
        viewModel.videosLiveData.observe(this) { adapter.submitData(it) }
    }

    private fun initViewPager() {
        // The tap listener exists only until the guide is first dismissed, because stopGuide
        // clears both it and the stored flag.
        if (UserSettings.isShowOffVideoIsFirstDisplay()) {
            adapter.videoTapListener = object : Function1<Boolean, Unit> {
                override fun invoke(p1: Boolean) {
                    if (p1) showGuide()
                }
            }
        }
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(adapter.pageChangeCallback)
        // Keeps two pages on each side of the current one created and bound.
        binding.viewPager2.offscreenPageLimit = 2
    }


    private fun showGuide() {
        binding.guideGroup.setVisibility(View.VISIBLE)
        // Cancelling an existing animator first keeps repeated taps from stacking animations.
        fingerGuideAnimator?.let { ShowOffVideoAnimations.cancelAnimator(it) }
        fingerGuideAnimator =
            ShowOffVideoAnimations.startFloatingAnimation(binding.guideFingerAnimImage)
    }

    /**
     * Returns true only if the guide was showing; the first-display flag is cleared on any call,
     * even when no guide appeared.
     */
    private fun stopGuide(): Boolean {
        if (UserSettings.isShowOffVideoIsFirstDisplay()) {
            UserSettings.setShowOffVideoIsFirstDisplay(false)
            adapter.videoTapListener = null
        }
        fingerGuideAnimator?.let {
            binding.guideGroup.setVisibility(View.GONE)
            ShowOffVideoAnimations.cancelAnimator(it)
        }
        val released = fingerGuideAnimator != null
        fingerGuideAnimator = null
        return released
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_off_video)
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().build()
        // A default NetworkRequest is used, so changes on any network reach the callback.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Hides the guide, cancels its animator and also persists the first-display flag as false.
        stopGuide()
        // Releases the shared AudioPlayerManager instance rather than only pausing it.
        AudioPlayerManager.getInstance().release()
    }

    override fun onInflateContentView(contentView: View) {
        // binding is assigned before the base call, so anything the base class runs afterwards can
        // already use it.
        binding = ActivityShowOffVideoBinding.bind(contentView)
        super.onInflateContentView(contentView)
    }

    override fun onInitData() {
        super.onInitData()

        initDataObserve()
    }


    override fun onInitView() {
        super.onInitView()

        initViewPager()

        StatusBarPadding.addStatusBarMargin(binding.btnBack)
        binding.btnBack.setOnClickListener {
            // A first press while the guide shows only dismisses it; a later press leaves the
            // screen.
            val stopSuccess = stopGuide()
            if (!stopSuccess) {
                ShowOffVideoPublishManager.isPublishing = false
                finish()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes at once, whether or not the guide is showing, and returning true consumes
        // the key.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ShowOffVideoPublishManager.isPublishing = false
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(message: Message) = false

    override fun onPause() {
        super.onPause()
        AudioPlayerManager.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        this@ShowOffVideoDisplayActivity.checkAndShowNetworkToast()
        // Audio resumes only when no publish is under way; both exit paths reset the flag before
        // finishing.
        if (!ShowOffVideoPublishManager.isPublishing) {
            AudioPlayerManager.getInstance().resume()
        }
    }
}
