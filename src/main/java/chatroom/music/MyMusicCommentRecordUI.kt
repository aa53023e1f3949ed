/*
 * Shows the user's own music comment records in a list that loads more as it scrolls and has no
 * pull-to-refresh. onInitView sets up the header and list, and onInitData registers the observers
 * and then requests the first page after 500 ms. Every request passes mLastCommentId as a cursor,
 * and each non-empty result replaces it with its lastCommentId. Results on commentLiveData replace
 * the list and update the title count, while results on replyLiveData append to it. When a result
 * reports finish as 0, load-more is switched off.
 */
package chatroom.music

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import chatroom.music.adapter.MyMusicCommentRecordAdapter
import chatroom.music.model.MyMusicCommentRecordResult
import chatroom.music.viewmodel.MyMusicCommentRecordViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiActivityMyMusicCommentRecordBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode

/**
 * Function：我的点评记录页面
 */
class MyMusicCommentRecordUI : BaseActivity() {

    companion object {
        fun start(context: Activity) {
            // Returns without starting anything when ActivityHelper reports the caller as not
            // running.
            if (!ActivityHelper.isActivityRunning(context)) return
            val intent = Intent(context, MyMusicCommentRecordUI::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onInflateContentView; every use goes through ?., so calls made before binding do
     * nothing.
     */
    private var mBinding: UiActivityMyMusicCommentRecordBinding? = null

    /**
     * Paging cursor: it starts at 0 for the first request and is replaced only by non-empty
     * results.
     */
    private var mLastCommentId = 0

    private var mAdapter: MyMusicCommentRecordAdapter? = null

    /**
     * Created on first access and scoped to this activity by ViewModelProvider.
     */
    private val mModel: MyMusicCommentRecordViewModel by lazy {
        ViewModelProvider(this).get(MyMusicCommentRecordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_activity_my_music_comment_record)
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiActivityMyMusicCommentRecordBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        initObservers()
        // 拉取我的点评记录列表
        Dispatcher.delayRunOnUiThread({
            mModel.fetchRecords(mLastCommentId)
        }, 500L)
    }

    override fun onInitView() {
        super.onInitView()
        initHeaderView()
        initRecyclerView()
        initListener()
    }

    private fun initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        // An alpha of 00 makes the header background fully transparent.
        header.getContainer().setBackgroundColor(Color.parseColor("#00ffffff"))
        header.getTitleText().setTextColor(Color.parseColor("#FFFFFFFF"))
        header.getLeftIconButton().setImageResource(R.drawable.ic_music_back_arrow_white)
        // Shows a count of 0 until the first non-empty result calls refreshHeaderCount.
        header.getTitleText().text = getString(R.string.vst_string_music_comment_my_record_title).format(0)
        header.getLeftIconButton()?.setOnClickListener {
            finish()
        }
    }

    private fun initObservers() {
        // 点评记录列表
        mModel.commentLiveData.observe(this) { result: MyMusicCommentRecordResult? ->
            if (result?.list == null || result.list.isEmpty()) {
                mBinding?.rcvMusicCommentRecordList?.finishLoadMore()
                mBinding?.rcvMusicCommentRecordList?.showEmptyView()
            } else {
                // setData replaces the adapter's contents rather than appending.
                mLastCommentId = result.lastCommentId
                mAdapter?.setData(result.list)
                refreshHeaderCount(result.commentNum)
                // 无更多数据时，关闭加载更多
                if (result.finish == 0) {
                    // For example, a first page with finish 0 means the list never asks for
                    // another page.
                    mBinding?.rcvMusicCommentRecordList?.setEnableLoadMore(false)
                }
            }
        }

        // 更多点评记录列表
        mModel.replyLiveData.observe(this) { result: MyMusicCommentRecordResult? ->
            mBinding?.rcvMusicCommentRecordList?.finishLoadMore()
            // finishLoadMore runs first, so the indicator also stops when a page comes back empty.
            if (result?.list == null || result.list.isEmpty()) return@observe

            mLastCommentId = result.lastCommentId
            // Appends to the existing rows.
            mAdapter?.addData(result.list)
            // 无更多数据时，关闭加载更多
            if (result.finish == 0) {
                mBinding?.rcvMusicCommentRecordList?.setEnableLoadMore(false)
            }
        }
    }


    private fun initRecyclerView() {
        // 初始化列表
        mAdapter = MyMusicCommentRecordAdapter(this)
        // Refresh is off; new pages come only through load-more.
        mBinding?.rcvMusicCommentRecordList?.setEnableRefresh(false)
        mBinding?.rcvMusicCommentRecordList?.setEnableLoadMore(true)
        mBinding?.rcvMusicCommentRecordList?.setAdapter(mAdapter)
        mBinding?.rcvMusicCommentRecordList?.setOnLoadMoreListener {
            // Sends the current cursor, so the next page starts after the last record received.
            mModel.fetchRecords(mLastCommentId)
        }
    }

    private fun initListener() {
    }

    private fun refreshHeaderCount(count: Int) {
        // Fills the title's format placeholder, so a commentNum of 12 puts 12 into the title.
        header.getTitleText().text = getString(R.string.vst_string_music_comment_my_record_title).format(count)
    }


}
