/*
 * Shows the user's limited-relation backpack items in a 3-column grid with pull-to-refresh. Data
 * comes from LimitFriendViewModel. The observer set up in onInitData sorts items into a seat-file
 * group and the rest, pads the first group with itemType 1000 placeholder cells to fill its last
 * row, then appends the rest. Tapping a real cell opens LimitPreviewSelectDialog, and activity
 * results are passed on to that dialog. Message 40120381 starts a reload flagged as a bind
 * refresh; if that reload comes back empty, the screen closes after 200 ms.
 */
package profile.intimate.limitFriend

import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityLimitFriendBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import app.profile.config.IntimateFriendManager
import profile.intimate.adapter.LimitFriendAdapter
import profile.model.LimitRelationBackpackBean
import profile.property.limitFriend.LimitFriendViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 限定专属好友关系列表
 */
class LimitFriendActivity : BaseActivity(), OnRefreshListener {

    /**
     * Starts empty; the observer replaces its contents through setNewData.
     */
    private val mAdapter = LimitFriendAdapter(mutableListOf())
    /**
     * Set in onInflateContentView, so every use goes through ?. and does nothing before inflation.
     */
    private var binding: ActivityLimitFriendBinding? = null
    private val limitFriendViewModel by lazy { ViewModelProvider(this).get(LimitFriendViewModel::class.java) }

    private fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(this)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Item type 1000 marks a placeholder cell
            if (item != null && item.itemType != 1000) {
                // The dialog receives the relation id, duration and backpack id of the tapped
                // cell.
                LimitPreviewSelectDialog.show(this, item.limitRelationID, item.duration, item.backpackID)
            }
        }
    }

    /**
     * Written by every loadData call and read by the observer. A pull refresh sets it to false, so
     * an empty result then shows the empty view without closing the screen.
     */
    private var isBindRefresh = false

    private fun loadData(isBindSuccess: Boolean) {
        isBindRefresh = isBindSuccess
        limitFriendViewModel.loadFriends()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limit_friend)
        registerMessages(40120381)
        initListener()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 40120381) {
            loadData(true)
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog is found by its tag; if it is not showing, the result is not passed on.
        val dialog = supportFragmentManager.findFragmentByTag("LimitPreviewSelectDialog") as LimitPreviewSelectDialog?
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onInitData() {
        super.onInitData()
        loadData(false)
        limitFriendViewModel.liveData.observe(this) {
            // Ends the pull-to-refresh spinner on every emission, whether or not there is data.
            binding?.refreshLayout?.finishRefresh()
            if (it.isNullOrEmpty()) {
                if (isBindRefresh) {
                    handler.postDelayed({
                        finish()
                    }, 200)
                }
                binding?.clEmptyParent?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            } else {
                binding?.clEmptyParent?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                val noSeatFileList = mutableListOf<LimitRelationBackpackBean>()
                val seatFileList = mutableListOf<LimitRelationBackpackBean>()
                val tempFakeList = mutableListOf<LimitRelationBackpackBean>()
                it.forEach { item ->
                    if (item != null) {
                        if (IntimateFriendManager.isSeatFileEnabled(item.limitRelationID)) {
                            seatFileList.add(item)
                        } else {
                            noSeatFileList.add(item)
                        }
                    }
                }
                // Pad the first group with placeholders so it fills whole rows of the 3-column grid
                if (seatFileList.size > 0) {
                    // Example: 4 seat items gives 4 % 3 = 1, so count is 2 and two placeholders
                    // make 6 cells. 3 items gives count 3, which the next check skips, so no
                    // padding is added.
                    val count = 3 - seatFileList.size % 3
                    if (count < 3) {
                        for (i in 1..count) {
                            val limitRelationBackpackBean = LimitRelationBackpackBean(0, 0, 0, 0)
                            limitRelationBackpackBean.itemType = 1000
                            tempFakeList.add(limitRelationBackpackBean)
                        }
                    }
                }
                tempFakeList.addAll(noSeatFileList)
                // Final order: seat-file items, then placeholders, then the other items, so the
                // second group starts on a fresh grid row.
                seatFileList.addAll(tempFakeList)
                mAdapter.setNewData(seatFileList)
            }

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityLimitFriendBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_limit_entry)
        binding?.let {
            // The 3 spans match the row size that the placeholder padding assumes.
            it.recyclerView.layoutManager = GridLayoutManager(this, 3)
            it.recyclerView.adapter = mAdapter
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LimitFriendActivity::class.java))
        }
    }
}
