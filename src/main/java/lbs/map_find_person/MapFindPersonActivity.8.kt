package lbs.map_find_person

import analytics2.StatisticsReporter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.ResourceOptionsManager
import common.ui.BaseActivity
import common.widget.EntryWidgetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.viewmodel.MapFindPersonViewModel
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel
import app.prefs.UserSettings
import showoff.ShowOffVideoManager
import vita.VitaOwner
import vita.vita
import app.gift.WebImageManager

class MapFindPersonActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMapFindPersonBinding
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Main.immediate runs at
     * once when the caller is already on the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var dismissUploadResultRunnable: Runnable? = null

    val viewModel: MapFindPersonViewModel by lazy {
        val builder = vita.with(VitaOwner.Single(this))
        when (val owner = builder.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.owner, null)[MapFindPersonViewModel::class.java]
            is VitaOwner.Multiple -> owner.vita.createMultipleProvider(
                MapFindPersonViewModel::class.java,
                owner.store,
                null
            )[MapFindPersonViewModel::class.java]
        }
    }

    /**
     * NONE skips locking, so the first access must come from one thread. Here it is touched only
     * from lifecycle callbacks.
     */
    private val userRelatedStuffViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val builder = vita.with(VitaOwner.Single(this))
        when (val owner = builder.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.owner, null)[MapUserRelatedStuffViewModel::class.java]
            is VitaOwner.Multiple -> owner.vita.createMultipleProvider(
                MapUserRelatedStuffViewModel::class.java,
                owner.store,
                null
            )[MapUserRelatedStuffViewModel::class.java]
        }
    }

    private val avatarAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 2.0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000
            addUpdateListener { avatarAnimator ->
                val animatedValue = avatarAnimator.animatedValue as Float
                binding.avatarBg.apply {
                    this.scaleX = animatedValue
                    this.scaleY = animatedValue
                    // Alpha rises with scale. At 1.8 it is 0.4 - 0.4 = 0, and at 2.0 it is 0.5 -
                    // 0.4 = 0.1.
                    this.alpha = ((((animatedValue - 1) / 2) - 0.4).coerceAtMost(0.6)).toFloat()
                }
            }
        }
    }

    private val searchIndicatorAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 2.0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 2000
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Float
                binding.mapSearchIndicatorLayout.apply {
                    this.scaleX = animatedValue
                    this.scaleY = animatedValue
                    // At 1.5 this gives 0.25 - 0.2 = 0.05, and at 2.0 it gives 0.3.
                    this.alpha = ((((animatedValue - 1) / 2) - 0.2).coerceAtMost(0.8)).toFloat()
                }
            }
        }
    }

    private val searchIndicatorDotAnimator by lazy { AnimatorSet() }

    /**
     * The points must not be empty, because minOf and maxOf throw on an empty list. Each axis is
     * reduced on its own, so a corner need not be one of the input points.
     */
    fun boundsFromPoints(points: List<Point>): CoordinateBounds {
        val sw = Point.fromLngLat(
            points.minOf { it.longitude() },
            points.minOf { it.latitude() }
        )
        val ne = Point.fromLngLat(
            points.maxOf { it.longitude() },
            points.maxOf { it.latitude() }
        )
        return CoordinateBounds(sw, ne)
    }

    private fun startSearchAnimation() {
        // The checks keep a running animation from restarting at its first frame.
        if (!searchIndicatorAnimator.isRunning) {
            searchIndicatorAnimator.start()
        }
        if (!searchIndicatorDotAnimator.isRunning) {
            searchIndicatorDotAnimator.start()
        }
    }

    private fun stopSearchAnimation() {
        // end() jumps to the final value instead of freezing the view mid-pulse.
        if (searchIndicatorAnimator.isRunning) {
            searchIndicatorAnimator.end()
        }
        if (searchIndicatorDotAnimator.isRunning) {
            searchIndicatorDotAnimator.end()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token has to be registered before setContentView inflates the map view, so that the
        // map view picks it up as it is created.
        ResourceOptionsManager.getDefault(this, getString(R.string.mapbox_access_token)).update { }
        setContentView(R.layout.activity_map_find_person)
    }

    override fun onInitView() {
        super.onInitView()
        // This binds the layout already inflated in onCreate. It inflates again through
        // setContentView only when bind yields null.
        binding = DataBindingUtil.bind(findViewById(R.id.mapFindPersonRoot))
            ?: DataBindingUtil.setContentView(this@MapFindPersonActivity, R.layout.activity_map_find_person)
        binding.apply {
            this.viewModel = this@MapFindPersonActivity.viewModel
            this.lifecycleOwner = this@MapFindPersonActivity
        }

        // set the room entry mode.
        EntryWidgetHelper.setEntryMode(2)

        // initialize the empty view.
        initEmptyView()

        // initialize the map view.
        initMapView()
    }

    override fun onInitData() {
        super.onInitData()

        // initialize the view model data.
        userRelatedStuffViewModel.refresh()

        // initialize the event observing.
        initEventObserve()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshLbsEnabled()

        updateRoomEntryView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The map view must receive onStart, onStop, onLowMemory and onDestroy from this activity.
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()

        UserSettings.setFirstUploadShowOffVideo(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        avatarAnimator.cancel()
        cancelSearchAnimation()
        binding.mapView.onDestroy()
        // The scope is cancelled last, so any coroutines still running are stopped after the views
        // have been released.
        coroutineScope.cancel()
    }

    override fun onHeaderLeftButtonClick(view: View) {
        // The report is sent before super, which may close the screen.
        StatisticsReporter.report(2)
        super.onHeaderLeftButtonClick(view)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed through the back button's click so both take the same exit path.
        // Returning true consumes the key.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            binding.btnBack.callOnClick()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Update the emoji button of user state(the text, icon and background).
     *
     * @param state - [UserMood]
     */
    private fun updateMoodEditBtn(state: UserMood) {
        // This shadows the parameter: from here on, state is the first component of UserMood, not
        // the UserMood itself.
        val (state, moodEmoji) = state
        // With neither state nor emoji set, the plain edit button is shown with no text or icon.
        if (state.isBlank() && moodEmoji.isEmpty()) {
                binding.btnEditEmoji.background = getDrawable(R.drawable.map_edit_emoji)
                binding.btnEditEmoji.text = ""
                binding.btnEditEmoji.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.btnEditEmoji.visibility = View.VISIBLE
                binding.btnEditEmojiOnlyEmoji.visibility = View.GONE
        } else {
            binding.btnEditEmoji.background = getDrawable(R.drawable.bg_edit_mood)
            binding.btnEditEmojiOnlyEmoji.visibility = if (moodEmoji.isBlank()) View.VISIBLE else View.GONE
            binding.btnEditEmoji.visibility = if (moodEmoji.isNotBlank()) View.VISIBLE else View.GONE
            binding.btnEditEmoji.text = moodEmoji

            val resourceId = if (state.isBlank()) 0 else {
                // strip the first and last character around the emoji index
                val index = state.drop(1)
                    .dropLast(1)
                resources.getIdentifier(
                    "map_emoji_${index}_small",
                    "drawable",
                    this.packageName
                )
            }
            binding.btnEditEmojiOnlyEmoji.setImageResource(resourceId)
            binding.btnEditEmoji.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resourceId,
                0,
                0,
                0
            )
            ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(binding.btnEditEmoji)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40120016 -> {
                // The entry is hidden only when no room is still active.
                if (!ChatRoomManager.isInRoomActive()) {
                    binding.roomEntryView.visibility = View.GONE
                }
            }
            40120345 -> {
                // The badge is refreshed only while the entry is showing.
                if (binding.roomEntryView.visibility == View.VISIBLE) {
                    binding.roomEntryView.updateMasterBadge(EntryWidgetHelper.getAltUser())
                }
            }
        }

        // Returning false leaves the message unconsumed.
        return false
    }

    private fun updateRoomEntryView() {
        binding.apply {
            roomEntryView.apply {
                setInitialHorizontalVerb(RelativeLayout.ALIGN_PARENT_END)
                setInitialVerticalVerb(RelativeLayout.CENTER_VERTICAL)

                EntryWidgetHelper.refreshEntryWidget(binding.roomEntryView)

                restoreLocation(roomEntryView.entryWidgetLay, true)
            }
        }
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        if (isConnected) {
            // Location is resumed only if a load was in progress when the connection dropped.
            if (viewModel.loadingLiveData.value == true) {
                viewModel.resumeLocation()
            }
        }
    }

    private fun updateShowOffVideoBtn(avatarUrl: Uri, isVisible: Boolean = false) {
        binding.apply {
            // A "res" avatar is shown at 42dp, unrounded, with no end margin. Other avatars are
            // shown at 32dp, rounded, with a 7dp end margin.
            if (avatarUrl.scheme == "res") {
                btnShowOffVideo.setRoundParams(null)
                btnShowOffVideo.layoutParams.apply {
                    width = ViewHelper.dp2px(42F)
                    height = ViewHelper.dp2px(42F)
                }
                // Mutating layoutParams in place does not request a layout. Reassigning it here
                // applies the new size and the margin together. The same holds for the other
                // branch.
                btnShowOffVideo.layoutParams = (btnShowOffVideo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = 0
                }
            } else {
                btnShowOffVideo.setRoundParams(
                    RoundParams(true).apply {
                        // The yellow border is drawn only when isVisible is false. When isVisible
                        // is true, a #b3000000 overlay is passed instead.
                        if (!isVisible) {
                            borderColor = "#ffd832".toColorInt()
                            borderWidth = ViewHelper.dp2pxf(this@MapFindPersonActivity, 1.5F)
                        }
                    }
                )
                btnShowOffVideo.layoutParams.apply {
                    width = ViewHelper.dp2px(32F)
                    height = ViewHelper.dp2px(32F)
                }
                btnShowOffVideo.layoutParams = (btnShowOffVideo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = ViewHelper.dp2px(7F)
                }
            }

            WebImageManager.getPresenter().display(
                avatarUrl,
                btnShowOffVideo,
                DisplayOptions(
                    DisplayScaleType.CENTER_CROP,
                    false,
                    0x64,
                    R.drawable.default_avatar_failed,
                    null,
                    R.drawable.default_avatar_failed,
                    false,
                    0,
                    null,
                    false,
                    if (isVisible) "#b3000000".toColorInt().toDrawable() else null,
                    null,
                    null, null, null
                ))
        }
    }

    private fun hideShowOffVideoUploadResultIfVisible(binding: ActivityMapFindPersonBinding) {
        if (binding.showOffUploadVideoResult.root.visibility != View.GONE) {
            binding.showOffUploadVideoResult.root.visibility = View.GONE
        }
    }

    private fun onShowOffVideoUploadResultClick(binding: ActivityMapFindPersonBinding) {
        hideShowOffVideoUploadResult(binding)
        ShowOffVideoManager.onUploadResultClick()
    }

    private fun hideShowOffVideoUploadResult(binding: ActivityMapFindPersonBinding) {
        binding.showOffUploadVideoResult.root.visibility = View.GONE
        // The pending auto-dismiss is removed so that it cannot fire after a manual hide.
        dismissUploadResultRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    enum class CacheLocation {
        MEMORY, DISK
    }
}
