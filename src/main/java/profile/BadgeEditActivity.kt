/*
 * Lets a user reorder their badges by dragging them in a four-column grid, then saves the new
 * order to the server. The user id comes from the launching intent. refreshData loads the badge
 * list on an IO coroutine and, back on the main thread, copies it both into mUserBadgeList as the
 * baseline and into the adapter that the grid shows. needShowDialog compares the adapter's current
 * order with that baseline by badgeId, and the back arrow, the back key and the save button each
 * branch on that answer. Saving sends the adapter's current list and closes the screen only when
 * the request succeeds.
 */
package profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import gift2.BadgeCache
import api.web.HttpResult
import app.context.AppContext
import app.device.StatusBarPadding
import app.apiurl.requestTransaction
import app.request.GiftRequests
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityBadgeEditBinding
import common.ui.BaseActivity
import common.widget.dialog.YWAlertDialog
import gift.model.UserBadgeBean
import profile.adapter.ProfileBadgeEditAdapter
import profile.widget.ItemBadgeMoveCallback
import toast.ToastUtils

open class BadgeEditActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?, userId: Int) {
            // The extra key "userId" must match the one onInitData reads back.
            val intent = Intent(context, BadgeEditActivity::class.java).also {
                it.putExtra("userId", userId)
            }
            context?.startActivity(intent)
        }
    }

    protected lateinit var binding: ActivityBadgeEditBinding
    protected var mUserId = 0
    protected val mAdapter by lazy { ProfileBadgeEditAdapter() }
    /**
     * This is the order as last loaded. It is filled with addAll, so it is a separate list from
     * any list the adapter holds, and needShowDialog compares against it.
     */
    var mUserBadgeList = mutableListOf<UserBadgeBean>()
    /**
     * Only the load coroutine is stored here so that onDestroy can cancel it; the save coroutine
     * is not kept.
     */
    private var mLoadJob: Job? = null

    override fun setStatusBar() {
        setStatusBarDarkFont(false)
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onDestroy() {
        // Cancelling the load keeps its result from being applied to the adapter or shown as a
        // dialog after the activity is destroyed.
        mLoadJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badge_edit)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityBadgeEditBinding.bind(contentView)
        StatusBarPadding.addStatusBarMargin(binding.ivBack)
        StatusBarPadding.addStatusBarMargin(binding.tvTitle)
    }

    override fun onInitData() {
        super.onInitData()
        // A missing extra reads as 0. Any id of 0 or less shows an error toast and closes the
        // screen before anything is loaded.
        mUserId = intent?.getIntExtra("userId", 0) ?: 0
        if (mUserId <= 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        refreshData()
    }

    override fun onInitView() {
        super.onInitView()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)

        // 创建 ItemTouchHelper 并将其与 RecyclerView 关联
        val itemTouchHelperCallback = ItemBadgeMoveCallback(mAdapter)
        // Drag gestures on the grid go to this callback, which is built around the same adapter
        // whose item order is later compared and saved.
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.recyclerView)

        binding.ivBack.setOnClickListener {
            if (needShowDialog()) {
                showDialog()
                return@setOnClickListener
            }
            finish()
        }
        // If the order is unchanged, saving sends no request and just shows the success toast and
        // closes. Otherwise the adapter's current list is sent.
        binding.saveSetting.setOnClickListener {
            if (!needShowDialog()) {
                ToastUtils.showTextDefault(AppContext.getString(R.string.common_save_success))
                finish()
                return@setOnClickListener
            }
            setUserOwnBadgeSort(mAdapter.getItems())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only when there are unsaved changes, so the dialog decides
            // whether to leave. In every other case the default handling runs.
            if (needShowDialog()) {
                // 有未保存数据
                showDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true when the lists differ in length or any position holds a different badgeId.
     * Example: baseline [5,7,9] and adapter [7,5,9] have equal sizes, but index 0 holds 7 against
     * 5, so the result is true. The same ids in the same order give false, whatever other fields
     * hold.
     */
    private fun needShowDialog(): Boolean {
        val items = mAdapter.getItems()
        if (items.size == mUserBadgeList.size) {
            (0 until items.size).forEach {
                if (items[it].badgeId != mUserBadgeList[it].badgeId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    private fun setUserOwnBadgeSort(badgeState: List<UserBadgeBean>) {
        // The coroutine runs in GlobalScope, so it is not tied to this activity, and its result is
        // applied on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            // The request goes through requestTransaction under the badge-state key, with the
            // actual call passed as retryAction. A null result is turned into HttpResult(false),
            // so it takes the failure branch.
            val result = requestTransaction<HttpResult>(
                BadgeCache.keyUserOwnBadgeState(),
                retryAction = {
                    GiftRequests.setUserOwnBadgeState(badgeState)
                }
            ) ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    // On success the badge cache is told about this user before the screen closes.
                    // On failure the screen stays open with the edited order, so the user can save
                    // again.
                    BadgeCache.onBadgeShown(mUserId)
                    ToastUtils.showTextDefault(AppContext.getString(R.string.common_save_success))
                    finish()
                } else {
                    ToastUtils.showTextDefault(AppContext.getString(R.string.common_operate_fail))
                }
            }
        }
    }

    private fun showDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_unsave_text)
        // "Yes" discards the changes by finishing. "No" has an empty handler, so the screen stays
        // open.
        builder.setPositiveButton(R.string.vst_string_common_yes) { _, _ ->
            finish()
        }
        builder.setNegativeButton(R.string.vst_string_common_no) { _, _ ->
        }
        builder.create(false)
            .show(this, "showBadgeNoSaveDialog")
    }

    /**
     * The load-failure dialog's only action button closes the screen.
     */
    private fun showLoadErrorDialog() {
        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_common_toast_dowload_failed)
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                finish()
            }
            .create(false)
            .show(this, "showLoadErrorDialog")
    }

    protected fun refreshData() {
        mLoadJob = GlobalScope.launch(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(
                BadgeCache.userBadgeListKey(mUserId),
                retryAction = {
                    GiftRequests.getUserBadgeList(mUserId)
                }
            ) ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    val pair = result.obj<Pair<Int, List<UserBadgeBean>>>()
                    // The loaded list is used only when its user id matches mUserId. A list for a
                    // different user is ignored without any message, and a null pair shows the
                    // error dialog.
                    if (pair != null && pair.first == mUserId) {
                        result.obj<Pair<Int, List<UserBadgeBean>>>()?.let {
                            // The baseline and the adapter are filled from the same loaded list,
                            // so needShowDialog is false until the user moves something.
                            mUserBadgeList.clear()
                            mUserBadgeList.addAll(it.second)
                            mAdapter.setItems(it.second)
                        }
                    } else if (pair == null) {
                        showLoadErrorDialog()
                    }
                } else {
                    showLoadErrorDialog()
                }
            }
        }
    }
}
