/*
 * Shows the comments on one piece of music and lets the user post a comment or a reply, mention
 * friends and optionally share to moments. Intent extras seed the music id, comment id, name and
 * log type. A delayed reload then asks the view model, whose refreshState, commentList and
 * sendResult live data feed the adapter and the header title. Each page hands back mLastCommentId,
 * which the next load-more request sends again. mReplyComment is shared by the adapter's selection
 * callback, the send button, the length limit and the keyboard handler, and decides whether a send
 * is a top-level comment or a reply.
 */
package chatroom.music

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.StatisticsReporter
import app.chatroom.room.ReferTextHelper
import chatroom.core.model.ReferEntity
import app.context.AppContext
import chatroom.music.adapter.MusicCommentAdapter
import chatroom.music.model.MusicCommentLoadResult
import chatroom.music.model.MusicCommentUIBean
import chatroom.music.model.SendMusicCommentParam
import chatroom.music.utils.KeyboardVisibilityEvent
import chatroom.music.viewmodel.MusicCommentViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiActivityMusicCommentBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import friend.FriendSelectorUI
import logging.Logger2
import moment.model.ReferInfo
import toast.ToastUtils

class MusicCommentUI : BaseActivity() {

    /**
     * Null until onInflateContentView binds it; every access uses safe calls, so view work
     * attempted before binding does nothing.
     */
    private var mBinding: UiActivityMusicCommentBinding? = null
    /**
     * Lazy, so the view model is first obtained when an observer, the adapter or a load needs it;
     * ViewModelProvider(this) keeps it across configuration changes.
     */
    private val mModel: MusicCommentViewModel by lazy {ViewModelProvider(this).get(
        MusicCommentViewModel::class.java)}
    /**
     * 0 until read from the intent, then overwritten by the first list item of every full reload.
     */
    private var mMusicId: Int = 0
    private var mCommentId: Int = 0
    /**
     * Paging cursor taken from the latest load result; sent back by load-more and also passed to
     * the adapter's setSortType.
     */
    private var mLastCommentId: Int = 0
    /**
     * Total taken from the first item on each full reload and raised by one per send result; the
     * title shown by onCountChanged is derived from it without changing it.
     */
    private var mCommentCount: Int = 0
    /**
     * The comment being replied to; null means the next send is a top-level comment.
     */
    private var mReplyComment: MusicCommentUIBean? = null
    /**
     * Mention list handed to ReferTextHelper with the edit text; a copy goes into every send
     * param.
     */
    private val mReferInfos: MutableList<ReferInfo> = mutableListOf()
    private var mAdapter: MusicCommentAdapter? = null
    private var mMusicName: String = ""
    /**
     * Set on send and consumed by the next send result; checked with == true because the type is
     * nullable.
     */
    private var needScrollTop: Boolean? = false

    // 日志所需要的参数
    private var mLogType = LogType.LOG_TYPE_ROOM.value

    companion object {
        private const val KEY_MUSIC_ID = "music_id"
        private const val KEY_COMMENT_ID = "comment_id"
        private const val KEY_MUSIC_NAME = "music_name"
        private const val KEY_LOG_TYPE = "log_type"
        /**
         * Character limits applied in afterTextChanged, the smaller one while a reply target is
         * set.
         */
        private const val MAX_SIZE = 500
        private const val MAX_SIZE_REPLY = 200
        const val REQUEST_CODE: Short = 5530
        fun start(activity: Activity, musicId: Int, commentId: Int, musicName: String?, logType: LogType) {
            // Does nothing when the calling activity is not running.
            if (!ActivityHelper.isActivityRunning(activity)) {
                return
            }
            val bundle = Bundle()
            // When commentId is 1, the musicId argument is stored as the comment id instead, so
            // start(a, 42, 1, ...) opens with mCommentId 42 and mMusicId 0; any other commentId
            // value is not passed on.
            if (commentId == 1) {
                bundle.putInt(KEY_COMMENT_ID, musicId)
            } else {
                bundle.putInt(KEY_MUSIC_ID, musicId)
            }
            // The name is only stored when non-empty; initIntentData falls back to an empty
            // string.
            if (!TextUtils.isEmpty(musicName)) {
                bundle.putString(KEY_MUSIC_NAME, musicName)
            }
            bundle.putInt(KEY_LOG_TYPE, logType.value)
            val intent = Intent(activity, MusicCommentUI::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(message: Message?): Boolean {
        // A null message matches no branch, and false is returned in every case.
        when (message?.what) {
            // 网络变化
            40060005 -> {
                // Only an arg1 of 0 triggers a reload, which passes true where the initial load
                // passes false.
                if (message.arg1 == 0) {
                    Dispatcher.runOnUiThread { mModel.reloadComments(mMusicId, mCommentId, mMusicName, true) }
                }
            }
            40121063 -> {
                // A null payload is treated as a failed load; a non-null one is handled exactly
                // like a refreshState emission.
                val result = message.obj as Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>?
                if (result == null) {
                    mBinding?.rcvMusicCommentList?.finishLoadMore()
                    ToastUtils.showResourceDefault(R.string.common_network_error)
                } else {
                    refreshHeaderInfo(result)
                    // Needs at least one element in the list; its music id replaces the current
                    // one.
                    mMusicId = result.second[0].mMusicId
                    mLastCommentId = result.first.mLastCommentId
                    mAdapter?.setSortType(result.first.mLastCommentId)
                    mAdapter?.setData(result.second)
                    // A list holding exactly one element shows the empty view.
                    if (result.second.size == 1) {
                        mBinding?.rcvMusicCommentList?.showEmptyView()
                    }
                }
            }
        }
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes to the two message ids that handleMessage reacts to.
        registerMessages(40060005, 40121063)
        setContentView(R.layout.ui_activity_music_comment)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiActivityMusicCommentBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // Intent data must be read before the delayed reload, whose lambda reads mMusicId,
        // mCommentId and mMusicName when it runs 500 ms later.
        initIntentData()
        initObservers()
        Dispatcher.delayRunOnUiThread({
            mModel.reloadComments(mMusicId, mCommentId, mMusicName, false)
        }, 500)
        // Reports the entry event once per onInitData, using the log type just read from the
        // intent.
        logJoin()
    }

    override fun onInitView() {
        super.onInitView()
        initHeaderView()
        initRecyclerView()
        initListener()
    }

    private fun initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        // Transparent header with a white title; the title shows a count of 0 until the first load
        // result arrives.
        header.getContainer()
            .setBackgroundColor(Color.parseColor("#00ffffff"))
        header.getTitleText()
            .setTextColor(Color.parseColor("#FFFFFFFF"))
        header.getLeftIconButton().setImageResource(R.drawable.ic_music_back_arrow_white)
        header.getTitleText().text = String.format(getString(R.string.vst_string_music_comment_title), 0)
        header.getRightTextButton().text = AppContext.getString2(R.string.vst_string_music_comment_my_comment)
        header.getRightTextButton().setBackgroundColor(Color.TRANSPARENT)
        header.getRightTextButton().setTextColor(Color.WHITE)
        header.getRightTextButton().setOnClickListener {
            MyMusicCommentRecordUI.start(this)
        }

        header.getLeftIconButton()?.setOnClickListener {
            finish()
        }
    }

    private fun initIntentData() {
        // Missing extras fall back to the room log type and to 0 for both ids.
        mLogType = intent.getIntExtra(KEY_LOG_TYPE, LogType.LOG_TYPE_ROOM.value)
        mCommentId = intent.getIntExtra(KEY_COMMENT_ID, 0)
        mMusicId = intent.getIntExtra(KEY_MUSIC_ID, 0)
        mMusicName = intent.getStringExtra(KEY_MUSIC_NAME) ?: ""
    }

    private fun initObservers() {
        mModel.apply {
            // 刷新评论列表
            refreshState.observe(this@MusicCommentUI) {
                if (it == null) {
                    mBinding?.rcvMusicCommentList?.finishLoadMore()
                    ToastUtils.showResourceDefault(R.string.common_network_error)
                } else {
                    refreshHeaderInfo(it)
                    mMusicId = it.second[0].mMusicId
                    mLastCommentId = it.first.mLastCommentId
                    mAdapter?.setSortType(it.first.mLastCommentId)
                    mAdapter?.setData(it.second)
                    if (it.second.size == 1){
                        mBinding?.rcvMusicCommentList?.showEmptyView()
                    }
                }
            }
            // 主界面分页加载下一页
            commentList.observe(this@MusicCommentUI) {
                if (it == null) {
                    mBinding?.rcvMusicCommentList?.finishLoadMore()
                    ToastUtils.showResourceDefault(R.string.common_network_error)
                } else {
                    mLastCommentId = it.first.mLastCommentId
                    mAdapter?.setSortType(it.first.mLastCommentId)
                    mAdapter?.appendData(it.second.toMutableList())
                }
                mBinding?.rcvMusicCommentList?.finishLoadMore()
                // Load-more is switched off once a page reports mIsFinish.
                if (it?.first?.mIsFinish == true)
                    mBinding?.rcvMusicCommentList?.setEnableLoadMore(false)
            }
            // 发送评论结果
            sendResult.observe(this@MusicCommentUI) {
                // Scrolls to the top only when the sent comment was top-level, as decided in the
                // send click handler.
                if (needScrollTop == true) {
                    needScrollTop = false
                    mBinding?.rcvMusicCommentList?.recycleView?.smoothScrollToPosition(0)
                }
                mReplyComment = null
                mBinding?.rcvMusicCommentList?.hideEmptyView()
                mCommentCount++
                header.getTitleText().text = String.format(getString(R.string.vst_string_music_comment_title), mCommentCount)

            }
        }
    }

    private fun initRecyclerView() {
        // The adapter gets the view model and the list's RecyclerView, so it can issue its own
        // requests and scroll.
        mAdapter = MusicCommentAdapter(this, mModel,mBinding?.rcvMusicCommentList?.recycleView)
        mBinding?.rcvMusicCommentList?.apply {
            // Only appending pages is offered; pull-to-refresh is disabled.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setAdapter(mAdapter)
            setOnLoadMoreListener {
                // With neither a music id nor a comment id there is nothing to page, so a network
                // error is shown instead.
                if(mMusicId == 0 && mCommentId == 0) {
                    ToastUtils.showResourceDefault(R.string.common_network_error)
                    return@setOnLoadMoreListener
                }
                mModel.loadComments(mMusicId, mCommentId, mLastCommentId, false, mMusicName,false)
            }
            // Touching the list hides the keyboard; returning false lets the touch continue to
            // scrolling.
            setOnTouchListener { view, event ->
                ActivityHelper.hideSoftInput(this@MusicCommentUI)
                return@setOnTouchListener false
            }
        }
    }

    private fun initListener() {

        mBinding?.musicSendBtn?.setOnClickListener {
            val inputText = mBinding?.musicCommentEditText?.text.toString()
            // Empty input sends nothing.
            if (inputText.isNotEmpty()) {
                // 要回复的评论的数据
                val sendMusicCommentParam = createSendParam(inputText)
                val isAlsoShareToMoment = mBinding?.ivMusicCommentShareToMoment?.isSelected ?: false
                mModel.sendComment(sendMusicCommentParam, mReplyComment, isAlsoShareToMoment)
                ActivityHelper.hideSoftInput(this, mBinding?.musicCommentEditText)
                // Captured before the reply target is cleared: true only for a top-level comment.
                needScrollTop = mReplyComment == null
                mReplyComment = null
                mBinding?.musicCommentEditText?.setText("")
                mBinding?.musicCommentEditText?.setHint(R.string.vst_string_music_comment_hint_default)

            }
        }


        mAdapter?.setListener(object : MusicCommentAdapter.CommentActionListener {
            // Selecting a comment makes it the reply target, changes the hint, opens the keyboard
            // and scrolls that item to the top.
            override fun onCommentSelected(data: MusicCommentUIBean, position:Int) {
                mReplyComment = data
                mBinding?.musicCommentEditText?.hint = getString(R.string.vst_string_room_note_reply) + " " + data.mUserName
                ActivityHelper.showSoftInput(this@MusicCommentUI, mBinding?.musicCommentEditText)
                val manager = mBinding?.rcvMusicCommentList?.recycleView?.layoutManager
                manager?.let {
                    mBinding?.rcvMusicCommentList?.recycleView?.apply {
                        // Posted to the list's queue instead of running at once; the cast assumes
                        // the list uses a LinearLayoutManager.
                        post {
                            (manager as LinearLayoutManager).scrollToPositionWithOffset(position,0)
                        }
                    }
                }

            }

            override fun onCountChanged(isReset: Boolean, count: Int) {
                // A reset shows the empty view with a title of 0.
                if (isReset) {
                    mBinding?.rcvMusicCommentList?.showEmptyView()
                    header.getTitleText().text = String.format(getString(R.string.vst_string_music_comment_title), 0)

                } else {
                    // Subtracts count from the stored total for display only, clamped at 0: 10
                    // total and count 3 shows 7, count 12 shows 0.
                    val txt = (mCommentCount - count).let { if (it < 0) { 0 } else { it }}
                    header.getTitleText().text = String.format(getString(R.string.vst_string_music_comment_title), txt)
                }
            }
        })

        mBinding?.musicCommentRefer?.setOnClickListener {
            val userIds = mutableListOf<Int>()
            // Users already mentioned in the text are passed as filterIds to the friend selector.
            val referEntities = ReferTextHelper.getReferEntities(mBinding?.musicCommentEditText?.text)
            referEntities.forEach {
                userIds.add((it as ReferEntity).id)
            }
            FriendSelectorUI.SelectorOptions().apply {
                topTitle = getString(R.string.vst_string_friends_contacts)
                buttonTitle = getString(R.string.vst_string_common_ok)
                online = false
                // The result comes back through onActivityResult, which does not check the request
                // code.
                count = -1
                filterIds = ArrayList<Any>(userIds)
            }.run {
                FriendSelectorUI.startActivityForResult(this@MusicCommentUI, this, 5524)
            }
        }

        mBinding?.musicCommentEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val currentText = editable.toString()
                if (currentText.isNotEmpty()) {
                    mBinding?.musicSendBtn?.setImageResource(R.drawable.ic_music_comment_send_white)
                } else {
                    mBinding?.musicSendBtn?.setImageResource(R.drawable.ic_music_comment_send)
                }
                // Over-long text is cut to one below the limit: a 501-character comment becomes
                // 499 characters. The setText call runs this watcher again, but the shorter text
                // passes the check, so it stops there.
                if (mReplyComment == null) {
                    if (currentText.length > MAX_SIZE) {
                        mBinding?.musicCommentEditText?.setText(currentText.subSequence(0, MAX_SIZE - 1).toString())
                    }
                } else {
                    if (currentText.length > MAX_SIZE_REPLY) {
                        mBinding?.musicCommentEditText?.setText(currentText.subSequence(0, MAX_SIZE_REPLY - 1).toString())
                    }
                }
            }
        })

        mBinding?.ivMusicCommentShareToMoment?.setOnClickListener {
            // Toggles the selected state that the send handler reads as the share-to-moments flag.
            mBinding?.ivMusicCommentShareToMoment?.isSelected = !(mBinding?.ivMusicCommentShareToMoment?.isSelected ?: false)
        }

        ReferTextHelper.addReferTextWatcher(mBinding?.musicCommentEditText, mReferInfos, null, null)

        KeyboardVisibilityEvent.attachToLifecycle(this, this) {
            // Hiding the keyboard with an empty box drops the reply target and restores the
            // default hint; typed text keeps the target.
            if (!it) { // 隐藏输入法时 清空回复对象
                val inputText = mBinding?.musicCommentEditText?.text.toString()
                if (TextUtils.isEmpty(inputText)) {
                    mReplyComment = null
                    mBinding?.musicCommentEditText?.setHint(R.string.vst_string_music_comment_hint_default)
                }
            }
        }
    }


    private fun createSendParam(content: String): SendMusicCommentParam {
        var mRootId = 0 // 一级评论ID
        var mToUserId = 0 // 回复某用户的userId
        var mToUserName = "" // 回复某用户的userName
        var mParentId = 0 // 二级评论的父级ID
        // Types 3 and 4 reply under a root comment: root, parent, target user id and name all come
        // from the selected comment. Type 2 only sets the root to the selected comment's id. A
        // null target or any other type leaves everything 0 or empty, which makes a top-level
        // comment.
        if (mReplyComment?.mType == 3 || mReplyComment?.mType == 4) {
            mRootId = mReplyComment?.mRootCommentId ?: 0
            mToUserId = mReplyComment?.mUserId ?: 0
            mToUserName = mReplyComment?.mUserName ?: ""
            mParentId = mReplyComment?.mCommentId ?: 0

        } else if (mReplyComment?.mType == 2) {
            mRootId = mReplyComment?.mCommentId ?: 0
        }
        // The selected comment's user name and id are passed again near the end whatever its type;
        // the mention list is copied so later edits do not change this param.
        return SendMusicCommentParam(
            mMusicId,
            content,
            MasterManager.getMasterId(),
            MasterManager.getMasterName(),
            mToUserId,
            mToUserName,
            mParentId,
            mRootId,
            mMusicName,
            mModel.singerName,
            0,
            mReplyComment?.mUserName ?: "",
            mReplyComment?.mUserId ?: 0,
            mLogType,
            mReferInfos.toMutableList()
        )
    }

    private fun refreshHeaderInfo(result: Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>) {
        // The first element carries the total count, which becomes the new base for the increments
        // made on each send result.
        result.second[0].apply {
            mCommentCount = this.mCommentNum
            header.getTitleText().text = String.format(getString(R.string.vst_string_music_comment_title), this.mCommentNum)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful result with the selector's id list adds those users as mentions in the
        // edit text.
        if (resultCode == RESULT_OK) {
            data?.let {
                val userIds: MutableList<Int> = mutableListOf()
                val array = it.getIntArrayExtra("friend_selector_userid_list")
                array?.forEach { id ->
                    userIds.add(id)
                }
                ReferTextHelper.addReferIfAbsent(mBinding?.musicCommentEditText, mReferInfos, userIds, ContextCompat.getColor(this, R.color.common_text_yellow), Color.BLACK,  false, 200)

            }
        }

    }

    /**
     * Numeric value is stored in the intent extra, kept in mLogType and sent with the entry report
     * and each send param.
     */
    enum class LogType(val value: Int) {
        LOG_TYPE_ROOM(1),
        LOG_TYPE_ROOM_MUSIC(2),
        LOG_TYPE_ROOM_ACCOMPANY(3),
        LOG_TYPE_MOMENT(4),
        LOG_TYPE_OTHER(5),
        LOG_TYPE_MY_COMMENT(6),
        LOG_TYPE_GAME_ROOM(7)
    }

    private fun logJoin() {
        // Reports event 216 with the log type and writes it to the log.
        StatisticsReporter.report(216, mLogType)
        Logger2.info("logType", "    $mLogType")
    }
}
