/*
 * Screen that shows a user's highlight items in a three-column grid, loaded through
 * HighTimeRepository.queryHighlight. When the viewer is the master user, an edit mode lets them
 * select items and pass them to hideHighlights, with type 1 from hideData or type 2 from
 * deleteData. Message 40150031 carries the outcome back: it dismisses the waiting dialog and
 * reloads the list. Selection lives in each item's isSelect flag, and checkSelectAllAndChange
 * recomputes the select-all label and the enabled state of the action buttons after every change.
 */
package profile.hightime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityHighTimeDetailBinding
import common.ui.BaseActivity
import common.ui.BrowserUI
import common.widget.dialog.YWAlertDialog
import app.device.StatusBarPadding
import app.prefs.NotifySettings
import toast.ToastUtils
import unnamed.HighTimeShowDialogFragment

open class HighTimeDetailActivity : BaseActivity() {

    /**
     * Passed to queryHighlight. Only the value 0 updates the empty text and the edit bar, and
     * makes changeEdit toggle the hide entry. This class never assigns it, so it stays 0 unless a
     * subclass sets it.
     */
    protected var listType = 0
    protected var mUserId = 0
    /**
     * True only when the list is non-empty and every item is selected. checkSelectAllAndChange
     * recomputes it, and changeSelectAll reads it to choose the next state.
     */
    private  var selectAllBool = false

    /**
     * Mirrors the adapter's edit flag, and both change together in changeEdit.
     */
    private var isEdit = false
    protected lateinit var binding: ActivityHighTimeDetailBinding


    /**
     * Starts empty and is filled by setNewData in refreshData.
     */
    protected val mAdapter: HighTimeAdapter by lazy {
        HighTimeAdapter(mutableListOf())
    }


    companion object {
        const val USER_ID = "userId"
        /**
         * Passes userId as the USER_ID extra. With a null context the intent is built but nothing
         * is started.
         */
        fun launch(context: Context?, userId: Int) {
            val intent = Intent(context, HighTimeDetailActivity::class.java)
            intent.putExtra(USER_ID, userId)
            context?.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, userId: Int) {
            launch(context, userId)
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityHighTimeDetailBinding.bind(contentView)
        StatusBarPadding.addStatusBarMargin(binding.ivBack)
        StatusBarPadding.addStatusBarMargin(binding.ivAsk)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_high_time_detail)
        // Subscribes to the same id that handleMessage handles, so hide and delete results reach
        // this screen.
        registerMessages(40150031)
    }

    override fun onInitData() {
        super.onInitData()
        // A missing extra yields 0, and any id of 0 or below shows an error toast and closes the
        // screen before anything loads.
        mUserId = intent?.getIntExtra(USER_ID, 0) ?: 0
        if (mUserId <= 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        // Edit controls appear only when the viewer is looking at their own highlights.
        binding.clEditParent.isVisible = mUserId == MasterManager.getMasterId()
        refreshData(listType)
        showRedDot()
    }

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            40150031 -> {
                // arg1 is the result, with 0 meaning success. arg2 is the type, and only type 1
                // shows the hidden toast. A successful reload can also end edit mode if no items
                // remain.
                val result = message.arg1
                val type = message.arg2
                dismissWaitingDialog()
                if (result == 0) {
                    if (type == 1) {
                        ToastUtils.showResourceDefault(R.string.vst_string_highlight_hidden)
                    }
                    refreshData(listType)
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                }
            }
            else -> {}
        }
        return false
    }


    override fun onInitView() {
        super.onInitView()
        // Item animations are turned off, so a selection toggle through setData redraws the row in
        // place.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 3).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (mAdapter.getItemViewType(position)) {
                            // Items of view type 1365 span all three columns and fill a full row;
                            // every other item takes one column.
                            1365 -> 3
                            else -> 1
                        }
                    }
                })
            }

        // The empty_text inside this layout is rewritten by refreshData for the owner's main list.
        mAdapter.setEmptyView(R.layout.layout_high_time_empty, binding.recyclerView)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivAsk.setOnSingleClickListener({
            BrowserUI.startActivity(
                this,
                HighTimeRepository.getHighlightGiftUrl(),
                BrowserUI.BrowserLaunchOptions()
            )
            // onResume re-evaluates the red dot when the user comes back from the browser.
            NotifySettings.markHighTimeHint()
        })
        binding.tvEdit.setOnSingleClickListener({ changeEdit() }, 500)

        binding.tvSelectAll.setOnSingleClickListener({ changeSelectAll() }, 500)

        binding.tvDelete.setOnSingleClickListener({ deleteData() }, 500)

        // Hiding runs at once without confirmation, while delete first asks through a dialog.
        binding.tvHint.setOnSingleClickListener({ hideData() })

        binding.flHide.setOnSingleClickListener({
            HighTimeHintActivity.start(
                context,
                mUserId
            )
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                // In edit mode a tap flips the item's selection, rebinds only that position and
                // refreshes the select-all state. Outside edit mode the tap opens the item in a
                // dialog.
                if (isEdit) {
                    it.isSelect = !it.isSelect
                    mAdapter.setData(position, it)
                    checkSelectAllAndChange()
                } else {
                    HighTimeShowDialogFragment.show(this@HighTimeDetailActivity, it)
                }
            }
        }
    }

    override fun setStatusBar() {
        setStatusBarDarkFont(false)
    }


    protected fun refreshData(listType: Int) {
        HighTimeRepository.queryHighlight(mUserId, listType, 200) {
            // A null result is treated as a failed load, and confirming the error dialog closes
            // the screen.
            if (it == null) {
                showLoadErrorDialog()
                return@queryHighlight
            }
            mAdapter.setNewData(it.list)
            if (mUserId == MasterManager.getMasterId()) {
                // For the owner's main list, a totalCount of 3 with an empty list shows the
                // hidden-items tip, while a totalCount of 0 shows the no-data tip. The edit bar
                // stays visible only when totalCount is above 0.
                if (listType == 0) {
                    mAdapter.emptyView?.let { emptyView ->
                        emptyView.findViewById<TextView>(R.id.empty_text).setText(
                            if (it.totalCount > 0 && mUserId == MasterManager.getMasterId()) {
                                R.string.vst_string_high_hiden_tip
                            } else {
                                R.string.vst_string_guard_no_data_tip
                            }
                        )
                    }
                    binding.clEditParent.isVisible = it.totalCount > 0
                }
                // A null list leaves tvEdit's visibility unchanged.
                it.list?.run {
                    binding.tvEdit.isVisible = isNotEmpty()
                }
            }
            // If a reload empties the list during editing, edit mode is left. changeEdit already
            // ends with checkSelectAllAndChange, which is why the method returns early here.
            if (isEdit && mAdapter.data.isEmpty()) {
                changeEdit()
                return@queryHighlight
            }
            checkSelectAllAndChange()

        }
    }

    /**
     * Selection flags are not cleared here, so items keep their isSelect values across toggles
     * until the data is replaced.
     */
    private fun changeEdit() {
        isEdit = !isEdit
        mAdapter.setEditMode(isEdit)
        binding.tvEdit.setText(
            if (isEdit) R.string.common_cancel else R.string.vst_string_common_editing
        )
        binding.tvSelectAll.isVisible = isEdit
        binding.viewLine.isVisible = isEdit
        binding.bottom.isVisible = isEdit
        if (listType == 0) {
            // INVISIBLE rather than GONE keeps the entry's layout space while editing.
            binding.flHide.visibility = if (isEdit) View.INVISIBLE else View.VISIBLE
        }
        checkSelectAllAndChange()
    }

    /**
     * Sets every item to the opposite of selectAllBool. If 2 of 5 are selected, selectAllBool is
     * false and all 5 become selected; if 5 of 5 are selected, all are cleared.
     */
    private fun changeSelectAll() {
        val data = mAdapter.data
        data.forEachIndexed { index, bean ->
            bean.isSelect = !selectAllBool
            data[index] = bean
        }
        // Resubmits the same list so that every row redraws.
        mAdapter.setNewData(data)
        checkSelectAllAndChange()
    }

    private fun checkSelectAllAndChange() {
        val data = mAdapter.data
        // Examples: 5 of 5 selected gives the cancel-all label with both buttons enabled; 0 of 5
        // gives the check-all label with both disabled. An empty list counts as not all selected.
        val count: Int = data.fold(0) { acc, bean ->
            if (bean.isSelect) acc + 1 else acc
        }

        if (count == data.size && count != 0) {
            selectAllBool = true
            binding.tvSelectAll.setText(R.string.common_cancel_check_all)
        } else {
            selectAllBool = false
            binding.tvSelectAll.setText(R.string.vst_string_common_check_all)
        }

        if (count == 0) {
            binding.tvDelete.isEnabled = false
            binding.tvHint.isEnabled = false
        } else {
            binding.tvDelete.isEnabled = true
            binding.tvHint.isEnabled = true
        }
    }

    /**
     * The selection is gathered when the user confirms, not when the dialog opens. The waiting
     * dialog stays up until handleMessage receives the result.
     */
    private fun deleteData() {
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_highmonent_del_tip)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_common_ok) { _: View?, _: Boolean ->
                val selectBeans = mutableListOf<HighTimeListBean>()
                mAdapter.data.forEach {
                    if (it.isSelect) {
                        selectBeans.add(it)
                    }
                }
                // The request goes out only when showNetworkUnavailableIfNeed returns false.
                if (!NetworkHelper.showNetworkUnavailableIfNeed(this)) {
                    showWaitingDialogWithoutTimeout(R.string.loading)
                    HighTimeRepository.hideHighlights(2, selectBeans)
                }
            }
            .create(false).show(this, "DELETE_LEAVE_MSG")
    }

    /**
     * Same flow as deleteData, but with type 1 and no confirmation step.
     */
    private fun hideData() {
        val selectBeans = mutableListOf<HighTimeListBean>()
        mAdapter.data.forEach {
            if (it.isSelect) {
                selectBeans.add(it)
            }
        }
        if (!NetworkHelper.showNetworkUnavailableIfNeed(this)) {
            showWaitingDialogWithoutTimeout(R.string.loading)
            HighTimeRepository.hideHighlights(1, selectBeans)
        }
    }

    /**
     * Shown when a load fails, and confirming it closes the activity.
     */
    private fun showLoadErrorDialog() {
        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_common_toast_dowload_failed)
            .setPositiveButton(
                R.string.vst_string_common_ok
            ) { _: View?, _: Boolean -> finish() }
            .create(false).show(this, "showLoadErrorDialog")
    }

    private fun showRedDot() {
        val showHint = NotifySettings.isHighTimeHint()
        // The dot stays visible until NotifySettings.isHighTimeHint returns true.
        binding.redDotView.isVisible = !showHint
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so it reflects a hint that was marked while the browser was
        // open.
        showRedDot()
    }
}
