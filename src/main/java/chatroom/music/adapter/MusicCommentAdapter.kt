/*
 * Keeps a flat list of music-comment rows (header, top-level comments, their replies and "load
 * more" rows) in step with the view model and with the user's taps. Observers registered at
 * construction route reply pages, deletions and send results from the view model into methods that
 * change the shared items list and then notify the RecyclerView of exactly which positions moved.
 * Each comment's replies and any load-more row sit directly below it and carry its id in
 * mRootCommentId, which is how thread rows are found, grown and removed together. Holder callbacks
 * for click, long click, like and reply are turned into view-model calls or dialogs, and results
 * come back through the observers.
 */
package chatroom.music.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.util3.TimeFormatter
import chatroom.music.holder.BaseMusicCommentViewHolder
import chatroom.music.holder.MusicCommentHeaderHolder
import chatroom.music.holder.MusicCommentHolder
import chatroom.music.holder.MusicCommentLoadMoreHolder
import chatroom.music.holder.MusicCommentReplyHolder
import chatroom.music.holder.MusicCommentUnknownHolder
import chatroom.music.model.MusicCommentLoadResult
import chatroom.music.model.MusicCommentUIBean
import chatroom.music.model.SendMusicCommentParam
import chatroom.music.viewmodel.MusicCommentViewModel
import chatroom.music.widget.MusicCommentDeleteDialog
import chatroom.music.widget.MusicCommentReportDialog
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R

// View types: 1 header, 2 comment, 3 sub comment, 4 reply, 5 load more
class MusicCommentAdapter(
    private val activity: FragmentActivity,
    val viewModel: MusicCommentViewModel,
    private val recyclerView: RecyclerView?
) : RecyclerView.Adapter<BaseMusicCommentViewHolder<MusicCommentUIBean>>(),
    BaseMusicCommentViewHolder.ItemActionListener {
    /**
     * Row order matters to every method below: a comment is followed by its type 3/4 replies and
     * at most one type 5 row, and the row at position 0 is kept when new comments are inserted at
     * 1.
     */
    private val items = ArrayList<MusicCommentUIBean>()
    private var sortType : Int = 0;
    /**
     * onCountChanged reports whether only one row is left and how many rows a delete took away,
     * replies included.
     */
    interface CommentActionListener {
        fun onCountChanged(isEmpty: Boolean, decreaseCount: Int)
        fun onCommentSelected(bean: MusicCommentUIBean, position: Int)
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    private var listener: CommentActionListener? = null

    /**
     * Observers are registered once at construction and follow the activity lifecycle, so results
     * that arrive while the activity is stopped are delivered on return.
     */
    init {
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.replyList.observe(activity) { onLoadResult(it) }

        viewModel.deletedComment.observe(activity) { bean ->
            onRemoveEvent(bean)
        }

        viewModel.detailList.observe(activity) { result ->
            onDeleteResult(result)
        }

        viewModel.missingCommentId.observe(activity) { commentId ->
            onCommentDeletedById(commentId)
        }

        viewModel.sendResult.observe(activity) {
            onSendResult(it)
        }
    }

    /**
     * Acts only if the bean is still listed, so a repeated event neither removes a row twice nor
     * toasts twice.
     */
    private fun onRemoveEvent(bean: MusicCommentUIBean) {
        if (items.indexOf(bean) != -1) {
            removeItem(bean)
            toast.ToastUtils.showResourceDefault(R.string.vst_string_music_comment_has_delete)
            checkEmptyState()
        }
    }

    /**
     * Replaces the whole list and redraws everything; an empty list leaves the adapter empty.
     */
    fun setData(data: List<MusicCommentUIBean>) {
        items.clear()
        if (data.isNotEmpty()) {
            items.addAll(data)
        }

        notifyDataSetChanged()
    }

    fun setListener(listener: CommentActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A position past the end yields 0, which onCreateViewHolder maps to the unknown holder.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.size - 1 < position) {
            return 0
        }
        val item = items[position]
        return item.mType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMusicCommentViewHolder<MusicCommentUIBean> {
        return when (viewType) {
            1 -> MusicCommentHeaderHolder(parent)
            2 -> MusicCommentHolder(parent)
            else -> {
                when (viewType) {
                    // Sub comments and replies share one holder class; type 5 is the load-more
                    // row.
                    3, 4 -> MusicCommentReplyHolder(parent)
                    5 -> MusicCommentLoadMoreHolder(parent)
                    else -> MusicCommentUnknownHolder(parent)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseMusicCommentViewHolder<MusicCommentUIBean>,
        position: Int
    ) {
        if (position > items.size) {
            return
        }

        val item = items[position]
        // The holder gets the adapter and this listener on every bind, so reused holders always
        // report to the current adapter.
        holder.setAdapter(this)
        holder.setListener(this)
        holder.bind(item, position)

    }

    override fun onRootClick(data: Any?, position: Int) {
        // Scrolls to the tapped row before passing the selection to the listener.
        recyclerView?.smoothScrollToPosition(position)
        dispatchCommentSelected(data as MusicCommentUIBean, position)
    }

    override fun onRootLongClick(data: Any?, position: Int) {
        // Long click opens a delete or report dialog, depending on who wrote the comment.
        onMoreAction(data as MusicCommentUIBean, position)
    }

    override fun onLikeClick(data: Any?, position: Int) {
        onItemEvent(data as MusicCommentUIBean, position)
    }

    override fun onReplyClick(data: Any?, position: Int) {
        loadReplies(data as MusicCommentUIBean, position)
    }

    private fun onItemEvent(bean: MusicCommentUIBean, position: Int) {
        viewModel.likeComment(bean.mCommentId, bean)
    }


    private fun onLoadResult(p: Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>) {
        handleLoadResult(p)
    }

    /**
     * The local items is the loaded page; this.items is the adapter list, and data is the row that
     * started the load.
     */
    private fun handleLoadResult(p: Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>) {

        val result = p.first
        val items = p.second
        val data = result.data ?: return
        val rootPosition = this.items.indexOf(data)
        if (rootPosition == -1) {
            return
        }

        // Load-more path: data is the type 5 row itself, so the page goes in at its position and
        // pushes it down. Example: row at 4 and 3 replies give replies at 4 to 6 and the row at 7,
        // which is removed when the page is the last one or otherwise keeps the new
        // mLastCommentId.
        if (!result.isCommentClick) {
            data.mIsLoading = false

            // An empty page drops the load-more row outright.
            if (items.isNullOrEmpty()) {
                this.items.remove(data)
                notifyItemRemoved(rootPosition)
                return
            }

            this.items.addAll(rootPosition, items)
            val index = this.items.indexOf(data)
            if (result.mIsFinish) {
                this.items.remove(data)
                notifyItemRangeInserted(rootPosition, items.size)
                notifyItemRemoved(index)
            } else {
                data.mLastCommentId = result.mLastCommentId
                notifyItemRangeInserted(rootPosition, items.size)
                val pos = this.items.indexOf(data)
                notifyItemChanged(pos)
            }

        } else {
            val index = rootPosition + 1
            if (index < this.items.size) {
                val more = this.items[index]
                more.mIsLoading = false
                // With no replies, the loading row is removed only if it really is a type 5 row,
                // and a network-error toast is shown.
                if (items.isNullOrEmpty()) {
                    if (more.mType == 5) {
                        this.items.removeAt(index)
                        notifyItemRemoved(index)
                    }
                    toast.ToastUtils.showResourceDefault(R.string.common_network_error)
                    return
                }


                // The comment is marked open and rebound before its replies are inserted below it.
                data.mIsOpen = true
                notifyItemChanged(rootPosition)

                this.items.addAll(index, items)
                if (result.mIsFinish || items.isEmpty()) {
                    this.items.remove(more)
                    notifyItemRangeInserted(index, items.size)
                    // The page pushed the loading row to index + size. Example: comment at 2,
                    // loading row at 3, 4 replies give replies at 3 to 6 and the row at 7 = 2 + 4
                    // + 1.
                    notifyItemRemoved(rootPosition + items.size + 1)
                } else {
                    notifyItemRangeInserted(index, items.size)
                    more.mLastCommentId = result.mLastCommentId
                    val pos = this.items.indexOf(more)
                    notifyItemChanged(pos)
                }
            }
        }

    }

    /**
     * One remaining row counts as empty, because insertNewComment keeps position 0 in place and
     * inserts real comments after it.
     */
    private fun checkEmptyState() {

        if (items.size == 1) {
            listener?.onCountChanged(true, 0)
        }
    }

    private fun onDeleteResult(result: Pair<MusicCommentLoadResult, Boolean>) {
        handleDeleteResult(result)
    }

    /**
     * A top-level comment (type 2) is removed together with every row that names it as root. Other
     * rows go alone.
     */
    private fun removeItem(bean: MusicCommentUIBean) {
        val index = items.indexOf(bean)
        if (index == -1) {
            return
        }

        if (bean.mType == 2) {
            removeWithReplies(bean, index)
            return
        }

        items.removeAt(index)
        notifyItemRemoved(index)
    }

    private fun onCommentDeletedById(id: Int) {
        removeCommentById(id)
    }


    /**
     * The flag in the pair says whether the delete succeeded; decreaseCount is measured from the
     * list size before and after, so it includes the replies removed with a comment. Example: a
     * comment with 2 replies gives 3.
     */
    private fun handleDeleteResult(result: Pair<MusicCommentLoadResult, Boolean>) {

        val data = result.first.data
        val oldSize = items.size

        if (result.second) {
            val index = items.indexOf(data)
            if (index != -1) {
                // Non-comment rows, and a null data, take the single-row path.
                if (data == null || data.mType != 2) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    checkEmptyState()
                    toast.ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success)
                } else {
                    removeWithReplies(data, index)
                    toast.ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success)
                }
                // The listener hears true with the count when one row is left, otherwise false
                // only if something was really removed.
                val decreaseCount = oldSize - items.size
                if (items.size == 1) {
                    listener?.onCountChanged(true, decreaseCount)
                } else if (decreaseCount > 0) {
                    listener?.onCountChanged(false, decreaseCount)
                }
            }
        } else {
            toast.ToastUtils.showResourceDefault(R.string.vst_string_common_delete_failed)
        }
    }

    private fun removeWithReplies(data: MusicCommentUIBean, index: Int) {


        try {
            val id = data.mCommentId
            // A comment in the last position can have no rows below it, so it is removed alone
            // with a precise notification.
            if (index == this.items.size - 1) {
                items.removeAt(index)
                notifyItemRemoved(index)
                checkEmptyState()
                return
            }

            // Every row whose root is this comment is removed, which takes replies and the
            // load-more row created by insertLoadingItem or insertReplyAfter.
            val iterator: MutableListIterator<MusicCommentUIBean> = items.listIterator()

            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.mRootCommentId == id) {
                    iterator.remove()
                }
            }

            // The comment is looked up again after the removals, and the whole list is redrawn
            // because the removed rows need not have been consecutive.
            val i = items.indexOf(data)
            items.removeAt(i)
            notifyDataSetChanged()
            checkEmptyState()
        } catch (e: Exception) {
            val realException = e.stackTraceToString()
            println(realException)
        }


    }


    /**
     * A comment row loads its first page from lastId 0 under its own id and gets a loading row
     * below it. A load-more row loads under its root id from its stored mLastCommentId and shows
     * its spinner in place.
     */
    private fun loadReplies(more: MusicCommentUIBean, position: Int) {
        val isComment = more.mType == 2
        val commentId = if (isComment) more.mCommentId else more.mRootCommentId

        if (isComment) {
            insertLoadingItem(more, position)
        }

        if (more.mType == 5) {
            more.mIsLoading = true
            val i = items.indexOf(more)
            if (i != -1) {
                notifyItemChanged(i)
            }
        }

        val lastId = if (more.mType == 2) 0 else more.mLastCommentId
        viewModel.loadSubComments(
            commentId, lastId, more, isComment
        )

    }

    /**
     * The loading row carries the comment's id as root, so removeWithReplies deletes it along with
     * the thread.
     */
    private fun insertLoadingItem(bean: MusicCommentUIBean, commonPosition: Int) {

        val more = MusicCommentUIBean()
        more.mType = 5
        more.mIsLoading = true
        more.mRootCommentId = bean.mCommentId

        items.add(commonPosition + 1, more)
        notifyItemInserted(commonPosition + 1)
    }

    /**
     * The row's author is compared with the current user's id: own comments get the delete dialog,
     * others the report dialog.
     */
    private fun onMoreAction(bean: MusicCommentUIBean, position: Int) {
        if (bean.mUserId == MasterManager.getMasterId()) {
            showDeleteDialog(bean, position)
        } else {
            showReportDialog(bean, position)
        }
    }

    private fun showDeleteDialog(bean: MusicCommentUIBean, position: Int) {

        val deleteDialog = MusicCommentDeleteDialog()

        deleteDialog.setOnDeleteClickListener(object :
            MusicCommentDeleteDialog.OnDeleteClickListener {
            override fun onDeleteClick() {
                viewModel.deleteComment(bean)
            }

        })
        // The two dialogs use different fragment tags, because the report tag has a suffix added.
        deleteDialog.show(activity.supportFragmentManager, String::class.java.name)
    }

    private fun showReportDialog(bean: MusicCommentUIBean, position: Int) {
        val reportDialog = MusicCommentReportDialog()
        reportDialog.setOnReportClickListener(object :
            MusicCommentReportDialog.OnReportClickListener {
            override fun onReportClick() {
                viewModel.accuseComment(bean)
            }

        })
        reportDialog.show(activity.supportFragmentManager, String::class.java.name + "report")
    }

    /**
     * Appends a further page to the end and redraws everything. An empty page changes nothing.
     */
    fun appendData(data: MutableList<MusicCommentUIBean>) {

        if (data.isEmpty()) {
            return
        }

        items.addAll(data)
        notifyDataSetChanged()
    }
    private fun dispatchCommentSelected(bean: MusicCommentUIBean, position: Int) {
        listener?.onCommentSelected(bean, position)
    }

    private fun onSendResult(p: Pair<MusicCommentLoadResult, Int>) {
        handleSendResult(p)
    }

    /**
     * The int is the new comment's id. When it is -102 and the target row is still listed, that
     * row is removed instead and a has-been-deleted toast is shown.
     */
    private fun handleSendResult(p: Pair<MusicCommentLoadResult, Int>) {

        val result = p.first
        val id = p.second

        val data = result.data
        if (id == -102&&data!=null&&items.indexOf(data)!=-1) {
            removeItem(data)
            checkEmptyState()
            toast.ToastUtils.showResourceDefault(R.string.vst_string_music_comment_has_delete)
            return
        }

        val sendParam = result.sendParam ?: return


        // No target row means a new top-level comment; otherwise the new row is a reply under
        // data.
        if (data == null) {
            insertNewComment(sendParam, id)
            return
        }



        insertReplyAfter(data, sendParam, id)
    }

    private fun removeCommentById(id: Int) {

        val commentToRemove = items.firstOrNull{it.mCommentId == id }
        if (commentToRemove != null) {
            removeItem(commentToRemove)
            toast.ToastUtils.showResourceDefault(R.string.vst_string_music_comment_has_delete)
            checkEmptyState()
        }
    }

    /**
     * Builds the row locally with the current time as its date, so it can be shown without
     * reloading.
     */
    private fun insertNewComment(param: SendMusicCommentParam, id: Int) {
        val bean = MusicCommentUIBean()
        bean.mType = 2
        bean.mUserId = param.user_id
        bean.mUserName = param.user_name
        bean.mInsertDtStr = TimeFormatter.formatTime(System.currentTimeMillis())
        bean.mCommentId = id
        bean.mMusicId = param.music_id
        bean.mCommentContent = param.comment_content
        // With an empty list nothing is inserted, because position 1 would not exist.
        if (items.size < 1) {
            return
        }

        items.add(1, bean)
        notifyItemInserted(1)
        // refers is copied into a new list, so later changes to the send parameter do not reach
        // the row.
        bean.mReferInfo = ArrayList(param.refers)

    }

    private fun insertReplyAfter(data: MusicCommentUIBean, param: SendMusicCommentParam, id: Int) {

        val type = data.mType
        val index = items.indexOf(data)
        if (index == -1) {
            return
        }

        val bean = MusicCommentUIBean()

        bean.mInsertDtStr = TimeFormatter.formatTime(System.currentTimeMillis())
        bean.mCommentId = id
        bean.mMusicId = param.music_id
        bean.mUserId = param.user_id
        bean.mUserName = param.user_name
        bean.mCommentContent = param.comment_content
        bean.mReferInfo = ArrayList(param.refers)

        // Replying to a comment puts a type 3 row right below it. If the comment already had
        // replies but was collapsed, a load-more row follows so the rest can still be fetched.
        if (type == 2) {

            bean.mType = 3
            bean.mRootCommentId = data.mCommentId

            items.add(index + 1, bean)
            notifyItemInserted(index + 1)

            if (data.mCommentNum > 0 && !data.mIsOpen) {
                val more = MusicCommentUIBean()
                more.mType = 5
                more.mIsLoading = false
                more.mRootCommentId = data.mCommentId
                items.add(index + 2, more)
                notifyItemInserted(index + 2)
            }

            data.mIsOpen = true
            notifyItemChanged(index)

            return
        }

        // Replying to a reply creates a type 4 row in the same thread, with the uplink fields
        // naming whom it answers.
        if (type == 3 || type == 4) {
            bean.mType = 4
            bean.mUserId = param.user_id
            bean.mMusicId = param.music_id
            bean.mRootCommentId = data.mRootCommentId
            bean.mUplinkCommentId = param.uplink_comment_id
            bean.mUplinkUserName = param.uplink_user_name
            bean.mUplinkUserId = param.uplink_user_id
            val insertPosition = index + 1
            // The new row goes at the end of the thread. Example: replies at 3 to 5 and a
            // load-more row at 6; replying to 4 scans from 5 and inserts at 6, above the load-more
            // row.
            val replyPosition = findInsertIndex(data, insertPosition)

            // When no thread end is found, the row goes straight below the reply being answered.
            if (replyPosition == -1) {
                items.add(index + 1, bean)
                notifyItemInserted(index + 1)
            } else {
                items.add(replyPosition, bean)
                notifyItemInserted(replyPosition)
            }

            data.mIsOpen = true
            notifyItemChanged(index)
        }


    }

    // Returns the position after the last reply of the same root comment, starting at index
    private fun findInsertIndex(data: MusicCommentUIBean, index: Int): Int {

        // Returns -1 when the start is past the end of the list, and items.size when the thread
        // runs to the last row.
        if (index >= items.size) {
            return -1
        }

        val rootId = data.mRootCommentId

        try {
            for (i in index until items.size) {
                val bean = items[i]
                // A reply row with another root, or any non-reply row, ends the thread.
                if (bean.mType == 3 || bean.mType == 4) {
                    if (bean.mRootCommentId != rootId) {
                        return i
                    }
                } else {
                    return i
                }
            }
            return items.size
        } catch (e: Exception) {
            return -1
        }
    }
}
