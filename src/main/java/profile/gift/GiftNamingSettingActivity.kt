/*
 * Shows the current master user's gift naming list in a vertical RecyclerView that is filled from
 * GiftNamingViewModel's namingBean LiveData. onCreate sets the layout and registers for message
 * code 40150022, onInflateContentView creates the view binding, onInitData subscribes to the
 * LiveData and starts a load for MasterManager.getMasterId(), and onInitView sets up the header,
 * the list and the item clicks. Each time the registered message arrives, the same load runs again
 * and the observer replaces the list. Tapping an item's avatar or name opens that giver's friend
 * home page, and tapping its operate button opens the naming settings dialog for that item.
 */
package profile.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityGiftNamingSettingBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import friend.FriendHomeUI
import profile.gift.adapter.GiftNamingAdapter
import profile.gift.dialog.GiftNamingSettingDialog
import profile.gift.viewmodel.GiftNamingViewModel

class GiftNamingSettingActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GiftNamingSettingActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }
    }

    /**
     * Nullable, so binding?.run in onInitView skips the RecyclerView setup if bind has not been
     * called.
     */
    private var binding: ActivityGiftNamingSettingBinding? = null
    private val mViewModel by lazy {
        ViewModelProvider(this)[GiftNamingViewModel::class.java]
    }
    /**
     * Starts empty. The namingBean observer swaps its contents with setNewData, so the adapter
     * instance stays the same.
     */
    private var mAdapter = GiftNamingAdapter(mutableListOf())

    private val messages = intArrayOf(
            40150022
    )

    /**
     * Returns false for every message, including 40150022.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40150022 -> {
                //刷新页面数据
                mViewModel.loadNamingBean(MasterManager.getMasterId())
            }
        }
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_gift_naming_setting)
        registerMessages(*messages)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityGiftNamingSettingBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // The observer is attached before the load is requested. A null value is ignored, so the
        // adapter keeps the list it already shows.
        mViewModel.namingBean.observe(this) {
            it?.let { namingBean ->
                mAdapter.setNewData(namingBean.list)
            }
        }
        mViewModel.loadNamingBean(MasterManager.getMasterId())
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = getString(R.string.vst_string_gift_naming_setting)
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(this@GiftNamingSettingActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = mAdapter
        }
        // If getItem returns null for the position, nothing happens. Inside run, this refers to
        // the item, so giverID and the dialog argument both come from the tapped row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position)?.run {
                when (view.id) {
                    R.id.ivAvatar, R.id.tvAvatarName -> {
                        FriendHomeUI.startActivity(view.context, giverID, 0, 2)
                    }
                    R.id.tvOperate -> {
                        GiftNamingSettingDialog.show24(this@GiftNamingSettingActivity, this)
                    }
                }
            }
        }
    }

}
