/*
 * Shows a paged list of gift records for one peer and one gift, whose ids arrive as intent extras.
 * launch does not start the screen when either id is 0, and onInitData calls finish when an extra
 * reads back as 0. Loading is guarded by mIsLoading and by a finished flag held on the
 * UserNamingGiftRecordViewModel class: loadData sets mIsLoading, and the recordsLive observer
 * clears it and passes the records to the adapter. A scroll listener asks for more data once the
 * user scrolls down to the last item.
 */
package profile.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiUserNamingGiftRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import kotlin.properties.Delegates
import profile.gift.adapter.UserNamingGiftRecordAdapter
import profile.gift.viewmodel.UserNamingGiftRecordViewModel

class UserNamingGiftRecordUI : BaseActivity() {

    companion object {
        private const val PEER_ID = "peerId"
        private const val GIFT_ID = "giftId"

        @JvmStatic
        fun startActivity(context: Context, peerId: Int, giftId: Int) {
            launch(context, peerId, giftId)
        }

        fun launch(ctx: Context, peerId: Int, giftId: Int) {
            // 0 is also the default that onInitData reads back for a missing extra, so these
            // values are rejected before any Intent is built.
            if (peerId == 0 || giftId == 0) {
                return
            }
            Intent(ctx, UserNamingGiftRecordUI::class.java).apply {
                putExtra(PEER_ID, peerId)
                putExtra(GIFT_ID, giftId)
                ctx.startActivity(this)
            }
        }
    }

    private val mViewModel by lazy{ ViewModelProvider(this)[UserNamingGiftRecordViewModel::class.java] }

    private lateinit var mUserNamingGiftRecordAdapter: UserNamingGiftRecordAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mBinding: UiUserNamingGiftRecordBinding
    private var mIsLoading = false
    /**
     * Delegates.notNull throws if this is read before onInitData assigns it from the intent.
     */
    private var mPeerId by Delegates.notNull<Int>()
    private var mGiftId by Delegates.notNull<Int>()


    private fun initLiveData() {
        // finished belongs to the ViewModel class rather than to one instance, so it is reset
        // here. Without the reset, a flag left set by an earlier screen would block every load on
        // this one.
        UserNamingGiftRecordViewModel.finished = false
        mViewModel.recordsLive.observe(this) {
            mIsLoading = false
            mUserNamingGiftRecordAdapter.updateRecords(it)
        }
        // First page request. It runs after the observer is attached, so mIsLoading is cleared
        // when the records arrive.
        loadData()
    }

    private fun initRecycleView() {
        mUserNamingGiftRecordAdapter = UserNamingGiftRecordAdapter()
        mLinearLayoutManager = LinearLayoutManager(this)
        mBinding.rvUserNamingGiftRecord.layoutManager = mLinearLayoutManager
        mBinding.rvUserNamingGiftRecord.adapter = mUserNamingGiftRecordAdapter
        mBinding.rvUserNamingGiftRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, so scrolling up never triggers a load.
                if (!mIsLoading && !UserNamingGiftRecordViewModel.finished && dy > 0) {
                    // Example: with itemCount 20, the last visible position must reach 19 before
                    // another page is requested.
                    if (mLinearLayoutManager.findLastVisibleItemPosition() >= mLinearLayoutManager.itemCount - 1){
                        loadData()
                    }
                }
            }
        })
    }

    private fun loadData(){
        // onScrolled fires many times per gesture. This guard ensures at most one request is in
        // flight and that none is sent after the ViewModel reports finished.
        if (mIsLoading || UserNamingGiftRecordViewModel.finished) {
            return
        }
        mIsLoading = true
        mViewModel.loadRecords(mPeerId, mGiftId)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.ui_user_naming_gift_record)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiUserNamingGiftRecordBinding.bind(contentView)
    }


    override fun onInitData() {
        super.onInitData()
        mPeerId = intent.getIntExtra(PEER_ID, 0)
        mGiftId = intent.getIntExtra(GIFT_ID, 0)
        if (mPeerId == 0 || mGiftId == 0) {
            finish()
        }
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = AppContext.getString(R.string.vst_string_gift_giving_records)
        initRecycleView()
        initLiveData()
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

}
