/*
 * Screen for reporting someone with text plus up to five pictures. Picked photos are rotated if
 * needed and cropped to the grid cell size on a worker thread, then inserted into two
 * index-aligned path lists whose trailing "ADD" entry is the add-button cell. The submit button's
 * tag says whether any real picture exists, and a click hands text and paths to the view model.
 * The outcome comes back through the view model's LiveData, and cropped files are deleted on
 * restore and on destroy.
 */
package accuse

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.CachePaths
import app.screen.ScreenUtils
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTextPicAccuseBinding
import common.gallery.launchGallery
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import home.manager.TextWatcherBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import toast.ToastUtils

class TextPicAccuseUI : BaseActivity() {

    companion object {
        /**
         * Stored as a list entry to mark the add-button cell. Both path lists start with it and
         * keep it as their last element until five real pictures are present.
         */
        const val ADD_PIC_BTN_PLACE_HOLDER = "ADD"

        /**
         * Also the grid's column count and the divisor for the cell size.
         */
        const val MAX_PIC_NUM = 5
        const val INPUT_TEXT_LIMIT = 200

        /**
         * Stored in the submit button's tag, and the click listener branches on them.
         */
        const val CANNOT_UPLOAD = 0x0
        const val CAN_UPLOAD = 0x1

        const val KEY_REPORTED_ID = "KEY_REPORTED_ID"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, TextPicAccuseUI::class.java)
                .putExtra(KEY_REPORTED_ID, id)
            context.startActivity(intent)
        }
    }

    private var mReportedId = 0

    private val mViewModel by lazy { ViewModelProvider(this)[TextPicAccuseViewModel::class.java] }

    private val mLimitEditTextProxy = TextWatcherBinder()

    private lateinit var mViewBinding: ActivityTextPicAccuseBinding

    private lateinit var mPicAdapter: AccusePicAdapter
    /**
     * The adapter receives this very list, so every change here is followed by a matching notify
     * call. Index i corresponds to mPendingCompressPicPaths[i].
     */
    private val mCropPicPaths: MutableList<String> = mutableListOf(ADD_PIC_BTN_PLACE_HOLDER)
    /**
     * Rotated paths that get uploaded, kept index-aligned with mCropPicPaths.
     */
    private val mPendingCompressPicPaths: MutableList<String> = mutableListOf(ADD_PIC_BTN_PLACE_HOLDER)

    /**
     * Passed to submitAccuse and cancelled in onDestroy before the crop files are deleted.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Square cell side in pixels, set in onInitView and used as the crop size in disposePic; it is
     * 0 before that.
     */
    private var mPicDisplaySize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_pic_accuse)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        deleteCropImageIfExist()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        deleteCropImageIfExist()
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onInflateContentView(contentView: View) {
        mViewBinding = ActivityTextPicAccuseBinding.bind(contentView)
    }

    override fun onInitData() {
        mReportedId = intent.getIntExtra(KEY_REPORTED_ID, 0)

        observeDataSource()
    }

    override fun onInitView() {
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = getString(R.string.vst_string_accuse)

        mLimitEditTextProxy.bindWatcher(mViewBinding.etAccuseContent, INPUT_TEXT_LIMIT)

        // Example: a 10px spacing gives 50, and a screen 1080 wide with 16px padding on each side
        // leaves 1080-50-32=998, so each cell is 998/5=199 after truncation.
        val horizontalSpace = resources.getDimensionPixelSize(R.dimen.text_pic_accuse_grid_space) * MAX_PIC_NUM
        val containerWidth =
            ScreenUtils.getScreenWidth(this).toFloat() - horizontalSpace - (mViewBinding.rvPic.paddingEnd.toFloat() + mViewBinding.rvPic.paddingStart.toFloat())
        mPicDisplaySize = (containerWidth / MAX_PIC_NUM).toInt()

        mPicAdapter = AccusePicAdapter(
            this@TextPicAccuseUI,
            mCropPicPaths,
            RectF(0f, 0f, mPicDisplaySize.toFloat(), mPicDisplaySize.toFloat())
        )
        mPicAdapter.setOnAddClick {
            // The gallery may return only the free slots, for example 3 when 2 pictures are
            // already chosen.
            launchGallery(this@TextPicAccuseUI, MAX_PIC_NUM - pendingImgPathsExcludePlaceHolder.size)
            hideSoftKeyBoard()
        }
        // it is the adapter position of the tapped cell.
        mPicAdapter.setOnDeleteClick {
            removePic(it)
            updateSubmitBtn()
        }

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(this, R.drawable.item_accuse_pic_divider)?.let {
            itemDecoration.setDrawable(it)
        }
        mViewBinding.rvPic.addItemDecoration(itemDecoration)
        mViewBinding.rvPic.layoutManager = GridLayoutManager(this, MAX_PIC_NUM)
        mViewBinding.rvPic.adapter = mPicAdapter

        // Starts disabled because only the placeholder is present.
        mViewBinding.btnSubmitAccuse.tag = CANNOT_UPLOAD
        mViewBinding.btnSubmitAccuse.setOnClickListener {
            // Any tag other than the two constants does nothing.
            when (it.tag) {
                CAN_UPLOAD -> {
                    showWaitingDialog(R.string.vst_string_accusing)
                    mViewModel.submitAccuse(
                        coroutineScope,
                        mReportedId,
                        mViewBinding.etAccuseContent.text?.toString() ?: "",
                        pendingImgPathsExcludePlaceHolder,
                        cropImgPathsExcludePlaceHolder
                    )
                }
                CANNOT_UPLOAD -> {
                    ToastUtils.showResource(R.string.vst_string_please_upload_pic)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the photo picker
        if (requestCode == 20088 && resultCode == RESULT_OK && data != null) {
            showWaitingDialog(R.string.picture_was_dispose, 5000)
            disposePic(data)
        }
    }

    private fun observeDataSource() {
        mViewModel.resultData.observe(this) {
            // Null values are ignored, as is a null from take(). A code of 0 closes the screen
            // with a success toast, and any other code only shows a failure toast.
            if (it == null) {
                return@observe
            }

            it.take()?.let { resultCode ->
                dismissWaitingDialog()
                if (resultCode == 0) {
                    ToastUtils.showResource(R.string.vst_string_text_pic_accuse_success)
                    finish()
                } else {
                    ToastUtils.showResource(R.string.vst_string_new_report_faild_tip)
                }
            }
        }
    }

    private fun disposePic(data: Intent) {
        // File work runs off the UI thread, and the list and button changes are posted back to the
        // UI thread.
        Dispatcher.runOnNewThread {
            val pathList = data.extras?.getStringArrayList("PhotoPickerUI_Path_List")?.map {
                // With a positive degree the image is rotated into a new file in the moment image
                // dir, named by the current milliseconds and bounded to 1080x1920. If the rotation
                // fails or the degree is not positive, the original path is kept.
                var path = ImageUtil.getPhotoDegree(it).takeIf { degree ->
                    degree > 0
                }?.let { degree ->
                    val newPath = CachePaths.momentImageDir() + System.currentTimeMillis()
                    if (ImageUtil.rotateImgByPhotoDegree(degree, it, newPath, 1080, 1920, false)) {
                        newPath
                    } else {
                        it
                    }
                } ?: it
                path
            } ?: emptyList()
            // Each pair holds the upload path first and the square crop path second, as addPic
            // reads them.
            val croppedImgPath = AccuseManager.cropImages(pathList, mPicDisplaySize, mPicDisplaySize, false)

            // When nothing was cropped, this code leaves the waiting dialog open.
            if (croppedImgPath.isNotEmpty()) {
                Dispatcher.runOnUiThread {
                    dismissWaitingDialog()
                    addPics(croppedImgPath)
                    updateSubmitBtn()
                }
            }
        }
    }

    private fun addPics(pathPairs: List<Pair<String, String>>) {
        pathPairs.forEach {
            addPic(it)
        }
    }

    private fun addPic(pathPair: Pair<String, String>) {
        addPic(pathPair.first, pathPair.second)
    }

    private fun addPic(compressPath: String, cropPath: String) {
        // Index of the placeholder while it is the last entry.
        val addPicBtnIndex = mCropPicPaths.size - 1

        // With fewer than five entries the picture goes before the placeholder, so [a, ADD]
        // becomes [a, new, ADD]. With five entries ending in ADD, the placeholder is replaced and
        // the add cell disappears. With five real pictures the path is dropped.
        if (mCropPicPaths.size < MAX_PIC_NUM) {
            mPendingCompressPicPaths.add(addPicBtnIndex, compressPath)
            mCropPicPaths.add(addPicBtnIndex, cropPath)
            mPicAdapter.notifyItemInserted(addPicBtnIndex)
        } else if (mCropPicPaths.size == MAX_PIC_NUM && mCropPicPaths[addPicBtnIndex] == ADD_PIC_BTN_PLACE_HOLDER) {
            mPendingCompressPicPaths[addPicBtnIndex] = compressPath
            mCropPicPaths[addPicBtnIndex] = cropPath
            mPicAdapter.notifyItemChanged(addPicBtnIndex)
        }
    }

    private fun updateSubmitBtn() {
        // Enabled as soon as at least one real picture exists.
        if (cropImgPathsExcludePlaceHolder.isNotEmpty()) {
            mViewBinding.btnSubmitAccuse.setBackgroundResource(R.drawable.bg_text_pic_accuse_btn)
            mViewBinding.btnSubmitAccuse.tag = CAN_UPLOAD
        } else {
            mViewBinding.btnSubmitAccuse.setBackgroundResource(R.drawable.bg_text_pic_accuse_btn_disabled)
            mViewBinding.btnSubmitAccuse.tag = CANNOT_UPLOAD
        }
    }

    private fun removePic(pos: Int) {
        // Out-of-range positions are ignored.
        if (pos !in mCropPicPaths.indices) {
            return
        }

        mPendingCompressPicPaths.removeAt(pos)
        mCropPicPaths.removeAt(pos)
        mPicAdapter.notifyItemRemoved(pos)
        // Brings the add cell back after a full list shrinks: removing from [a,b,c,d,e] leaves
        // four entries with no ADD, so ADD is appended.
        if (mCropPicPaths.size < MAX_PIC_NUM && !mCropPicPaths.contains(ADD_PIC_BTN_PLACE_HOLDER)) {
            mPendingCompressPicPaths.add(ADD_PIC_BTN_PLACE_HOLDER)
            mCropPicPaths.add(ADD_PIC_BTN_PLACE_HOLDER)
            mPicAdapter.notifyItemInserted(mCropPicPaths.size - 1)
        }
    }

    /**
     * Recomputed as a new filtered list on every access.
     */
    private val cropImgPathsExcludePlaceHolder: List<String>
        get() = mCropPicPaths.filter { !TextUtils.equals(it, ADD_PIC_BTN_PLACE_HOLDER) }

    private val pendingImgPathsExcludePlaceHolder: List<String>
        get() = mPendingCompressPicPaths.filter { !TextUtils.equals(it, ADD_PIC_BTN_PLACE_HOLDER) }

    /**
     * Only the crop files are passed; the rotated upload files are not deleted here.
     */
    private fun deleteCropImageIfExist() {
        mViewModel.deleteImages(cropImgPathsExcludePlaceHolder)
    }
}
