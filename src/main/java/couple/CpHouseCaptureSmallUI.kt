/*
 * An activity that shows a captured photo with the couple's avatars, a room or garden title and a
 * running day/hour/minute/second counter, lets the user lay one of several style frames over it,
 * and saves the preview for sharing. startActivity packs the photo path, ids, fallback names and
 * the garden flag into the intent. onInitView sets the title from those extras and wires the style
 * list and buttons. onInitData loads the photo, observes the view model's couple and counter data,
 * then starts the capture for the user. The couple observer reads isGarden, which only onInitView
 * sets.
 */
package couple

import app.vita.LifecycleOwnerScope
import app.vita.vita

import app.analytics.CachePaths
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.FileUtils
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCpHouseCaptureSmallBinding
import common.ui.BaseActivity
import couple.adapter.CpRoomCaptureStyleAdapter
import couple.cphouse.CpHouseDefaults
import couple.manager.CpCaptureViewModel
import couple.model.QueryCoupleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CpHouseCaptureSmallUI : BaseActivity() {

    companion object {
        private const val EXTRA_CP_HOUSE_NAME = "extra_cp_house_name"
        private const val EXTRA_CP_GARDEN_NAME = "extra_cp_garden_name"
        private const val EXTRA_PHOTO_PATH = "extra_photo_path"
        private const val EXTRA_CP_ID = "extra_cp_id"
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_IS_GARDEN = "extra_is_garden"

        @JvmStatic
        fun startActivity(context: Context?, photoPath: String, coupleBean: QueryCoupleBean, isGarden: Boolean) {
            context?.apply {
                val intent = Intent(this, CpHouseCaptureSmallUI::class.java)
                intent.putExtra(EXTRA_PHOTO_PATH, photoPath)
                intent.putExtra(EXTRA_CP_ID, coupleBean.coupleID)
                intent.putExtra(EXTRA_USER_ID, coupleBean.beQueryID)
                intent.putExtra(EXTRA_CP_HOUSE_NAME, CpHouseDefaults.coupleNameOrDefault(coupleBean.coupleName))
                intent.putExtra(EXTRA_IS_GARDEN, isGarden)
                intent.putExtra(EXTRA_CP_GARDEN_NAME, CpHouseDefaults.gardenNameOrDefault(coupleBean.gardenName))
                startActivity(intent)
            }
        }
    }

    // The view model comes from vita, in this activity's own scope
    private val viewModel: CpCaptureViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<CpCaptureViewModel>()
    }
    /**
     * Read from the intent in onInitData (0 when absent) and only passed on to the share handler.
     */
    private var coupleId: Long = 0
    /**
     * Picks the garden name over the couple name for the title, both from the extras and from
     * later couple updates.
     */
    private var isGarden: Boolean = false
    lateinit var viewBinding: UiCpHouseCaptureSmallBinding
    /**
     * FIT_XY stretches each style frame to fill the overlay view; built once and reused for every
     * selection.
     */
    private val styleOptions by lazy {
        DisplayOptions(DisplayScaleType.FIT_XY)
    }

    // Saves a snapshot of the preview in the background, then shows the share handler on the main thread
    private fun showShareDialog(view: View) {
        // The bitmap is captured on the calling thread before the coroutine starts, so only the
        // file write runs on IO.
        val bitmap = ViewHelper.snapshotFromView(view)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val path = CachePaths.cpHouseSnapshotDir()
            val saveSuccess = FileUtils.saveBitmap(bitmap, path, "cp_house_capture_preview_tmp", true)
            if (saveSuccess) {
                // Rebuilt from the directory plus the name handed to saveBitmap with a png suffix,
                // so the two names must stay in step; a directory "/d" gives
                // "/d/cp_house_capture_preview_tmp.png".
                val picPath = "$path/cp_house_capture_preview_tmp.png"
                withContext(Dispatchers.Main) {
                    DailySignShareHandler(this@CpHouseCaptureSmallUI, picPath, coupleId,isGarden).showDialogWithDismissListener(false) {
                        viewBinding.viewGroup.visibility = View.VISIBLE
                    }
                    // The view group stays hidden while the dialog is up, and the dismiss listener
                    // above shows it again; when the save fails no dialog appears and nothing is
                    // hidden.
                    viewBinding.viewGroup.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the opening uses fade_in with the previous screen held.
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_cp_house_capture_small)
    }

    override fun onInflateContentView(contentView: View) {
        viewBinding = UiCpHouseCaptureSmallBinding.bind(contentView)
    }

    override fun onInitData() {
        val photoPath = intent?.getStringExtra(EXTRA_PHOTO_PATH)
        // A missing intent or extra leaves both ids at 0.
        coupleId = intent?.getLongExtra(EXTRA_CP_ID, 0) ?: 0
        val userId = intent?.getIntExtra(EXTRA_USER_ID, 0) ?: 0
        // A null or empty path skips loading, leaving the photo view empty.
        if (!TextUtils.isEmpty(photoPath)) {
            val uri = Uri.parse("file://$photoPath")
            // Evicting the file URI from both caches forces a fresh decode, since a new capture
            // may reuse the same path.
            WebImageManager.getCache().diskCache.remove(uri)
            WebImageManager.getCache().memoryCache.remove(uri)
            ImageLoader2.getImageLoader().displayProxyUrlWithOptions(photoPath!!, viewBinding.imgPhoto)
        }
        // Null values are ignored; each couple update replaces the avatars and overwrites the
        // title that onInitView set from the extras.
        viewModel.coupleLive.observe(this) {
            it?.let { coupleBean ->
                ImageLoader2.getAvatarLoader().displayAvatarForUser(coupleBean.beQueryID, viewBinding.leftAvatar)
                ImageLoader2.getAvatarLoader().displayAvatarForUser(coupleBean.peerID, viewBinding.rightAvatar)
                viewBinding.tvCpRoomName.text = if (isGarden) {
                    CpHouseDefaults.gardenNameOrDefault(coupleBean.gardenName)
                } else {
                    CpHouseDefaults.coupleNameOrDefault(coupleBean.coupleName)
                }
            }
        }
        // Each counter is shown as its plain value with no padding, so 5 seconds reads "5".
        viewModel.seconds.observe(this) {
            viewBinding.tvSeconds.text = "$it"
        }
        viewModel.minutes.observe(this) {
            viewBinding.tvMinutes.text = "$it"
        }
        viewModel.hours.observe(this) {
            viewBinding.tvHours.text = "$it"
        }
        viewModel.days.observe(this) {
            viewBinding.tvDays.text = "$it"
        }
        // Called after every observer is registered.
        viewModel.startCapture(userId)
    }

    override fun onInitView() {
        viewBinding.btnCancel.isActivated = true
        viewBinding.btnSave.isActivated = true
        isGarden = intent?.getBooleanExtra(EXTRA_IS_GARDEN, false) ?: false
        val coupleName = CpHouseDefaults.coupleNameOrDefault(intent?.getStringExtra(EXTRA_CP_HOUSE_NAME))
        val gardenName = CpHouseDefaults.gardenNameOrDefault(intent?.getStringExtra(EXTRA_CP_GARDEN_NAME))
        if (isGarden) {
            viewBinding.tvCpRoomName.text = gardenName
        } else {
            viewBinding.tvCpRoomName.text = coupleName
        }

        val recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Converted to pixels once; every item, the last included, gets this gap on its right side
        // only.
        val itemSpace = ViewHelper.dp2px(16f)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = itemSpace
            }
        })
        recyclerView.adapter = CpRoomCaptureStyleAdapter(object : CpRoomCaptureStyleAdapter.StyleSelectListener {

            override fun onStyleSelected(styleIndex: Int) {
                // Indices 1 to 4 map to the four overlay drawables; any other index, such as 0,
                // maps to 0, meaning no frame.
                val drawableId = when (styleIndex) {
                    1 -> R.drawable.cp_capture_small_style1
                    2 -> R.drawable.cp_capture_small_style2
                    3 -> R.drawable.cp_capture_small_style3
                    4 -> R.drawable.cp_capture_small_style4
                    else -> 0
                }
                if (drawableId != 0) {
                    ImageLoader2.getImageLoader().displayResourceDirect(drawableId, viewBinding.imgPhotoStyle, styleOptions)
                    viewBinding.imgPhotoStyle.visibility = View.VISIBLE
                } else {
                    // Besides hiding the overlay, resetting the presenter clears the image it last
                    // held.
                    viewBinding.imgPhotoStyle.visibility = View.GONE
                    WebImageManager.getPresenter().reset(viewBinding.imgPhotoStyle)
                }
            }
        })
        viewBinding.btnSave.setOnClickListener {
            // The snapshot covers layoutPreview, so it holds whatever frame is visible at that
            // moment.
            showShareDialog(viewBinding.layoutPreview)
        }
        viewBinding.btnCancel.setOnClickListener { finish() }
    }

    override fun handleMessage(msg: Message): Boolean {
        // No messages are handled here; false leaves every message unconsumed.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Pairs fade_in with fade_out for the transition that runs when the screen is paused.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
