/*
 * Shows a captured photo with the couple's avatars, a room or garden name and a day, hour, minute
 * and second counter driven by CpCaptureViewModel, lets the user lay one of four style frames over
 * the photo, and shares a snapshot of the preview. Callers use openCapture, which puts the photo
 * path, couple id, queried user id, both names and the garden flag into the intent. onInitView
 * reads the flag and names, and onInitData loads the photo, observes the view model's LiveData and
 * calls startCapture. The timer that startCapture drives is stopped in onDestroy.
 */
package couple

import app.vita.LifecycleOwnerScope
import app.vita.vita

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
import app.analytics.CachePaths
import app.context.FileUtils
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCpHouseCaptureBinding
import common.ui.BaseActivity
import couple.adapter.CpRoomCaptureStyleAdapter
import couple.cphouse.CpHouseDefaults
import couple.manager.CpCaptureViewModel
import couple.model.QueryCoupleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CpHouseCaptureUI : BaseActivity() {
    /**
     * These keys are instance members, so the companion cannot see them and repeats the same
     * literals; both sets must stay identical or the extras read back as defaults.
     */
    private val EXTRA_PHOTO_PATH = "extra_photo_path"
    private val EXTRA_CP_ID = "extra_cp_id"
    private val EXTRA_USER_ID = "extra_user_id"
    private val EXTRA_CP_HOUSE_NAME = "extra_cp_house_name"
    private val EXTRA_IS_GARDEN = "extra_is_garden"
    private val EXTRA_CP_GARDEN_NAME = "extra_cp_garden_name"
    /**
     * Kept from the intent only so the share dialog can receive it.
     */
    private var coupleId = 0L

    // Resolves the view model through vita's provider for this activity's owner
    private val viewModel: CpCaptureViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<CpCaptureViewModel>()
    }
    /**
     * Picks the garden name over the couple name both in onInitView and in the coupleLive
     * observer, and is passed on to the share handler.
     */
    private var isGarden = false
    private lateinit var viewBinding: UiCpHouseCaptureBinding

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, photoPath: String, coupleBean: QueryCoupleBean, isGarden: Boolean) {
            openCapture(context, photoPath, coupleBean, isGarden)
        }

        /**
         * A null context returns without starting anything. Both names go through the default
         * helpers, so the title has text before the view model delivers couple data.
         */
        fun openCapture(context: Context?, photoPath: String, coupleBean: QueryCoupleBean,  isGarden: Boolean) {
            context ?: return
            val intent = Intent(context, CpHouseCaptureUI::class.java)
            intent.putExtra("extra_photo_path", photoPath)
            // These extras are read back with getLongExtra and getIntExtra, and a Bundle returns
            // the default 0 when the stored type differs, so the put types must match those reads.
            intent.putExtra("extra_cp_id", coupleBean.coupleID)
            intent.putExtra("extra_user_id", coupleBean.beQueryID)
            intent.putExtra(
                "extra_cp_house_name",
                CpHouseDefaults.coupleNameOrDefault(coupleBean.coupleName)
            )
            intent.putExtra("extra_is_garden", isGarden)
            intent.putExtra(
                "extra_cp_garden_name",
                CpHouseDefaults.gardenNameOrDefault(coupleBean.gardenName)
            )
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate, and onPause swaps in a fade-out for
        // leaving.
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_cp_house_capture)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startCapture in onInitData so the counter stops updating once the screen is
        // gone.
        viewModel.stopTimer()
    }

    override fun onInflateContentView(contentView: View) {
        viewBinding= UiCpHouseCaptureBinding.bind(contentView)
    }

    override fun onInitData() {
        val photoPath = intent?.getStringExtra(EXTRA_PHOTO_PATH)
        // A missing extra leaves coupleId at 0, and that value is still passed to DailySignShareHandler.
        coupleId = intent?.getLongExtra(EXTRA_CP_ID, 0) ?: 0
        val userId = intent?.getIntExtra(EXTRA_USER_ID, 0) ?: 0
        if (!TextUtils.isEmpty(photoPath)) {
            // The file URI is the cache key. Removing it from both the disk and memory caches
            // means a new photo written to the same path is decoded again and not served stale.
            val cacheKey = Uri.parse("file://$photoPath")
            WebImageManager.cache.diskCache.remove(cacheKey)
            WebImageManager.cache.memoryCache.remove(cacheKey)
            // The !! holds because the isEmpty check above rejects both null and "".
            ImageLoader2.displayHelper().displayFile(photoPath!!, viewBinding.imgPhoto)
        }
        // A null emission changes nothing, so the names set in onInitView stay on screen.
        viewModel.coupleLive.observe(this) {
            it?.let {
                ImageLoader2.avatarLoader().displayAvatarForUser(it.beQueryID, viewBinding.leftAvatar)
                ImageLoader2.avatarLoader().displayAvatarForUser(it.peerID, viewBinding.rightAvatar)
                val tvCpRoomName = viewBinding.tvCpRoomName
                if (isGarden) {
                    tvCpRoomName.text = CpHouseDefaults.gardenNameOrDefault(it.gardenName)
                } else {
                    tvCpRoomName.text = CpHouseDefaults.coupleNameOrDefault(it.coupleName)
                }
            }
        }

        // Each unit is shown with toString and no padding, so 5 seconds shows "5", not "05".
        viewModel.seconds.observe(this) {
            viewBinding.tvSeconds.text = it.toString()
        }
        viewModel.minutes.observe(this) {
            viewBinding.tvMinutes.text = it.toString()
        }
        viewModel.hours.observe(this) {
            viewBinding.tvHours.text = it.toString()
        }
        viewModel.days.observe(this) {
            viewBinding.tvDays.text = it.toString()
        }

        // Called after every observer is registered, so the first values the view model posts
        // reach the views.
        viewModel.startCapture(userId)
    }

    override fun onInitView() {
        viewBinding.btnCancel.isActivated = true
        viewBinding.btnSave.isActivated = true
        isGarden = intent?.getBooleanExtra(EXTRA_IS_GARDEN, false) ?: false
        val tvCpRoomName1 = CpHouseDefaults.coupleNameOrDefault(intent?.getStringExtra(EXTRA_CP_HOUSE_NAME))
        val tvCpRoomName2 = CpHouseDefaults.gardenNameOrDefault(intent?.getStringExtra(EXTRA_CP_GARDEN_NAME))
        if (isGarden) {
            viewBinding.tvCpRoomName.text = tvCpRoomName2
        } else {
            viewBinding.tvCpRoomName.text = tvCpRoomName1
        }
        val recyclerView = viewBinding.recyclerView
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // The 16 dp right offset is added to every item, including the last.
        val spacing = ViewHelper.dp2px(16f)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = spacing
            }
        })
        recyclerView.adapter =
            CpRoomCaptureStyleAdapter(object : CpRoomCaptureStyleAdapter.StyleSelectListener {
                override fun onStyleSelected(position: Int) {
                    // Positions 1 to 4 map to frames. Position 0, or any other value, leaves 0 and
                    // takes the else branch: for example, 2 shows style2, while 0 hides the
                    // overlay and clears it.
                    var selectedStyle = 0
                    when (position) {
                        1 -> selectedStyle = R.drawable.cp_capture_style1
                        2 -> selectedStyle = R.drawable.cp_capture_style2
                        3 -> selectedStyle = R.drawable.cp_capture_style3
                        4 -> selectedStyle = R.drawable.cp_capture_style4
                    }
                    if (selectedStyle != 0) {
                        ImageLoader2.displayHelper()
                            .displayProxyResourceWithOptions(selectedStyle, viewBinding.imgPhotoStyle)
                        viewBinding.imgPhotoStyle.visibility = View.VISIBLE
                    } else {
                        viewBinding.imgPhotoStyle.visibility = View.GONE
                        // Resetting drops whatever image the loader bound to the overlay, so
                        // hiding it also clears the old frame.
                        WebImageManager.presenter.reset(viewBinding.imgPhotoStyle)
                    }
                }
            })

        viewBinding.btnSave.setOnClickListener {
            showShareDialog(viewBinding.layoutPreview)
        }
        viewBinding.btnCancel.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun handleMessage(msg: Message): Boolean = false

    private fun showShareDialog(layoutPreview: View) {
        //分享内容以view截图
        val captureBmp = ViewHelper.snapshotFromView(layoutPreview)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val snapshotDir = CachePaths.cpHouseSnapshotDir()
            // The name is fixed, so each save overwrites the previous preview file.
            val fileName = "cp_house_capture_preview_tmp"
            val writeTempFile = FileUtils.saveBitmap(captureBmp, snapshotDir, fileName, true)
            // If saving fails, no dialog appears and the user gets no feedback.
            if (writeTempFile) {
                // The path joins the directory, the name and ".png" to point at the file that
                // saveBitmap just wrote.
                val path = "$snapshotDir/$fileName.png"
                withContext(Dispatchers.Main) {
                    DailySignShareHandler(
                        this@CpHouseCaptureUI,
                        path,
                        coupleId,
                        isGarden
                    ).showDialogWithDismissListener(false) {
                        viewBinding.viewGroup.visibility = View.VISIBLE
                    }
                    // viewGroup is hidden as soon as the dialog is shown. The dismiss listener
                    // above makes it visible again.
                    viewBinding.viewGroup.visibility = View.GONE
                }
            }
        }
    }


}
