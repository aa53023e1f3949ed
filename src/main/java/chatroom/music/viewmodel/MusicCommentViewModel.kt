/*
 * Backs a music comment screen by calling MusicCommentApi for comment pages, replies, one
 * comment's detail, likes, reports, deletes and sends. Each callback becomes an event on a private
 * MutableSharedFlow, and the UI observes that flow through the matching LiveData. Page responses
 * become MusicCommentUIBean lists through buildResponseList, which places an optional header bean
 * first and drops comments whose key is already in commentIdSet. When the first load targets one
 * comment, the list and detail requests run in parallel. responseInfo, detailInfo and the two
 * loading flags let whichever callback arrives second either merge both into one refresh event or
 * fall back to the list alone.
 */
package chatroom.music.viewmodel

import analytics2.StatisticsReporter
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.ApiResult
import api.web.HttpResult
import api.web.TraceApi
import app.context.AppContext
import chatroom.music.model.MusicCommentDetailResponseInfo
import chatroom.music.model.MusicCommentInfo
import chatroom.music.model.MusicCommentLoadResult
import chatroom.music.model.MusicCommentMomentInfo
import chatroom.music.model.MusicCommentResponseInfo
import chatroom.music.model.MusicCommentUIBean
import chatroom.music.model.SendMusicCommentParam
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import app.apiurl.GsonUtils
import app.moment2.MomentManager
import music.comment.MusicCommentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.common.util.TimeFormatter
import toast.ToastUtils
import java.util.Collections

/**
 * 音乐评论功能的 ViewModel。
 * 负责评论加载、发送、删除、举报等业务逻辑，
 * 并通过 LiveData 将结果暴露给 UI 层。
 */
class MusicCommentViewModel : ViewModel() {
    /**
     * Each flow is a MutableSharedFlow with no replay or buffer, and asLiveData collects it only
     * while its LiveData has an active observer. An event emitted while nothing observes is
     * therefore dropped, not delivered later. A null pair on the page flows means the request
     * failed.
     */
    private val commentFlow = MutableSharedFlow<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>?>()
    private val refreshFlow = MutableSharedFlow<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>?>()
    private val replyFlow = MutableSharedFlow<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>>()
    /**
     * The Boolean is true only when praiseComment succeeded; the load result carries the liked
     * bean.
     */
    private val detailFlow = MutableSharedFlow<Pair<MusicCommentLoadResult, Boolean>>()
    /**
     * The Int is either -102 or the new comment id, with 0 when the response has no id (see
     * emitSendResult).
     */
    private val sendResultFlow = MutableSharedFlow<Pair<MusicCommentLoadResult, Int>>()
    private val missingCommentFlow = MutableSharedFlow<Int>()
    private val deletedCommentFlow = MutableSharedFlow<MusicCommentUIBean>()
    /** 刷新操作的 LiveData（如下拉刷新、重新加载列表） */
    val refreshState: LiveData<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>?> = refreshFlow.asLiveData(Dispatchers.Main)
    /** 追加评论列表的 LiveData（如上拉加载更多） */
    val commentList: LiveData<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>?> = commentFlow.asLiveData(Dispatchers.Main)
    /** 发送评论操作结果的 LiveData */
    val sendResult: LiveData<Pair<MusicCommentLoadResult, Int>> = sendResultFlow.asLiveData(Dispatchers.Main)
    /** 加载二级回复列表的 LiveData */
    val replyList: LiveData<Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>> = replyFlow.asLiveData(Dispatchers.Main)
    /** 删除评论操作结果的 LiveData */
    val deletedComment: LiveData<MusicCommentUIBean> = deletedCommentFlow.asLiveData(Dispatchers.Main)
    /** 点赞状态变化的 LiveData */
    val detailList: LiveData<Pair<MusicCommentLoadResult, Boolean>> = detailFlow.asLiveData(Dispatchers.Main)
    /** 评论缺失（举报时评论不存在）的 LiveData */
    val missingCommentId: LiveData<Int> = missingCommentFlow.asLiveData(Dispatchers.Main)
    /**
     * Holds the first-load list response until the detail side has answered and the code can merge
     * the two or show the list alone.
     */
    private var responseInfo: MusicCommentResponseInfo? = null
    /** 歌手姓名 */
    var singerName: String = ""
    /**
     * Set from each page parsed in emitCommentPage and read when onSendResult builds the moment
     * payload; it stays empty until a page has been parsed.
     */
    private var musicName: String = ""
    private var detailInfo: MusicCommentDetailResponseInfo? = null
    /**
     * Keys of comments already placed in a list, shared by the page, reply, detail and send paths.
     * It is synchronized because those paths add to it from both Main and IO coroutines. Only a
     * first-page emitCommentPage clears it.
     */
    private val commentIdSet: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    /**
     * Both flags mean "this callback has arrived" for the current first load, not "request in
     * flight". Each handler sets its own flag on entry, and both are reset together once the pair
     * is resolved.
     */
    private var commentLoading = false
    private var detailLoading = false

    /**
     * 将评论列表转换为 UI 数据列表，并对重复评论进行去重。
     *
     * @param lastCommentId   下一页加载用的游标 id
     * @param commentList     原始评论数据列表
     * @return 用于列表展示的 UI bean 集合
     */
    private fun buildCommentBeans(lastCommentId: Int, commentList: List<MusicCommentInfo>): ArrayList<MusicCommentUIBean> {
        // Returns a new list that may be shorter than commentList, because already registered
        // comments are skipped. Keys added here stay registered for later pages.
        val result = ArrayList<MusicCommentUIBean>()
        if (commentList.isEmpty()) return result

        for (info in commentList) {
            // 子评论使用 "rootId_commentId" 作为去重 key，普通评论直接用 commentId
            val key =
                if (0 != info.mRootCommentId) "${info.mRootCommentId}_${info.mCommentId}"
                else info.mCommentId.toString()
            // add returns false for a key already present. For example, a reply with root 12 and
            // id 34 uses "12_34", and a top-level comment 34 uses "34"; a second occurrence of
            // either is dropped. Each bean records lastCommentId as its paging cursor.
            if (commentIdSet.add(key)) {
                result.add(MusicCommentUIBean.convertFrom(info, lastCommentId))
            }
        }
        return result
    }

    /**
     * 处理详情接口（onDetailLoaded）的返回结果。
     * 成功时缓存详情数据，并在评论接口也已返回时触发合并展示；
     * 失败时展示错误提示或降级使用已缓存的评论数据。
     *
     * @param requestFirstPage 是否为首次加载
     * @param result           API 返回结果
     */
    private fun onDetailLoaded(requestFirstPage: Boolean, result: HttpResult) = MainScope().launch {
        // Runs on the main dispatcher like onResponseLoaded, so the two first-load callbacks never
        // interleave while reading each other's flags. Setting detailLoading first tells
        // onResponseLoaded that the detail side has answered, whether it succeeded or not.
        detailLoading = true
        if (result.isSuccess && null != result.`object`) {
            detailInfo = (result.`object` as MusicCommentDetailResponseInfo)
            // If the list response is not cached yet, nothing is emitted here; onResponseLoaded
            // will find detailInfo and do the merge when it arrives.
            if (null != responseInfo) {
                emitDetailWithComments()
                commentLoading = false
                detailLoading = false
            }
            return@launch
        }

        // 评论已被删除时给出提示
        if (102 == result.code) {
            ToastUtils.showResourceDefault(R.string.vst_string_music_comment_has_delete)
        }
        // 降级：评论接口已成功则单独展示评论列表
        if (commentLoading && null != responseInfo) {
            val wrapper = ApiResult()
            wrapper.setSuccess(true)
            wrapper.`object` = responseInfo
            emitCommentPage(wrapper, true, requestFirstPage)
            responseInfo = null
            commentLoading = false
            detailLoading = false
        }
    }

    /**
     * 从评论接口响应数据中构建评论列表 UI 数据。
     * 当 [isWithHead] 为 true 时，会在列表头部插入一个头部 bean。
     *
     * @param info     评论接口响应数据
     * @param isWithHead 是否在列表头部插入头部 bean
     * @return 构建完成的 UI bean 列表
     */
    private fun buildResponseList(info: MusicCommentResponseInfo, isWithHead: Boolean): ArrayList<MusicCommentUIBean> = ArrayList<MusicCommentUIBean>().apply {
            // The header sits at index 0, which emitDetailWithComments relies on when it inserts
            // the detail beans at index 1.
            if (isWithHead) add(buildHeaderBean(info))

            // 追加评论列表项
            val commentBeans = buildCommentBeans(info.mLastCommentId, info.mCommentList)
            if (commentBeans.isNotEmpty()) {
                addAll(commentBeans)
            }
        }

    /**
     * 构建音乐头部 bean，包含歌曲信息与评论总数。
     *
     * @param info 评论接口响应数据
     * @return 头部 UI bean
     */
    private fun buildHeaderBean(info: MusicCommentResponseInfo): MusicCommentUIBean {
        // These locals shadow the class's musicName and singerName properties, so building a
        // header leaves those properties unchanged.
        val musicId = info.mMusicId
        val musicName = info.mMusicName
        val singerName = info.mSingerName
        val commentNum = info.mCommentNum

        return MusicCommentUIBean().apply {
            // Type 1 marks the header bean. The count and cursor come straight from the response.
            // mIsEmpty reflects the raw comment list before deduplication, so it is false even
            // when every comment was filtered out.
            mType = 1
            mMusicId = musicId
            mMusicName = musicName
            mPlayerName = singerName
            mCommentNum = commentNum
            mLastCommentId = info.mLastCommentId
            mIsEmpty = info.mCommentList.isEmpty()
        }
    }

    /**
     * 点赞评论并在回调中通知 UI。
     *
     * @param state 点赞操作的状态码
     * @param data 被点赞的评论对象
     */
    fun likeComment(state: Int, data: MusicCommentUIBean) = MusicCommentApi.praiseComment(state) { result: HttpResult ->
            onLikeResult(this, data, result)
        }

    /**
     * 处理点赞接口返回结果的内部实现。
     * 若点赞失败，通过 detailFlow 提交失败通知；
     * 若点赞成功，同步发送 Handler 消息并通过 detailFlow 提交成功通知。
     */
    private fun onLikeResult(viewModel: MusicCommentViewModel, comment: MusicCommentUIBean, result: HttpResult) {
        // Emits from an IO coroutine. Both branches send the same load result built around the
        // liked bean and differ only in the Boolean, so the UI must read the flag to learn the
        // outcome. On success, message 40121061 is also sent through MessageProxy before the emit.
        MainScope().launch(Dispatchers.IO) {
            if (!result.isSuccess) {
                // 点赞失败，通知 UI
                viewModel.detailFlow.emit(
                    Pair<MusicCommentLoadResult, Boolean>(
                        MusicCommentLoadResult(
                            0, false, comment, null, false
                        ), false
                    )
                )
            } else {
                // 点赞成功，通知 Handler
                MessageProxy.sendEmptyMessage(40121061)
                viewModel.detailFlow.emit(
                    Pair<MusicCommentLoadResult, Boolean>(
                        MusicCommentLoadResult(
                            0, false, comment, null, false
                        ), true
                    )
                )
            }
        }
    }

    /**
     * 加载评论列表的核心方法，根据传入的请求类型分发到对应的接口。
     *
     * - `lastCommentId`、`commentId` 均为 0 且 musicName 为空时不做任何请求。
     * - **首次加载** `(lastCommentId == 0 且 musicName 为空)`：同时请求详情和评论列表，通过 [onResponseLoaded] 和 [onDetailLoaded] 分别处理响应。
     * - **其余情况**：请求评论列表，交由 [onCommentsLoaded] 处理。
     *
     * @param lastCommentId     下一页加载的游标 id
     * @param commentId         评论 id，首次加载时用于获取详情
     * @param musicId           歌曲 id
     * @param resetList         是否为刷新加载（插入头部 bean 并推送到刷新流）
     * @param musicName         歌曲名
     * @param requestFirstPage  是否为首次加载请求
     */
    fun loadComments(lastCommentId: Int, commentId: Int, musicId: Int, resetList: Boolean, musicName: String, requestFirstPage: Boolean) {
        // With no cursor, no target comment and no music name there is nothing to request, so the
        // call returns without emitting anything.
        if (lastCommentId == 0 && commentId == 0 && TextUtils.isEmpty(musicName)) return

        // Reached only with a nonzero commentId, which is the first load around one comment. Its
        // results always go to refreshFlow through onResponseLoaded and onDetailLoaded, so
        // resetList is ignored on this path.
        if (lastCommentId == 0 && TextUtils.isEmpty(musicName)) {
            // 首次加载：同时获取详情和第一页评论
            detailInfo = null
            // State from any earlier first load is cleared before both requests start; otherwise a
            // stale cached response or flag would make the first callback merge with old data.
            responseInfo = null
            commentLoading = false
            detailLoading = false
            // Both requests are issued without waiting, and either callback may arrive first.
            MusicCommentApi.getCommentList(0, commentId, musicId) { info: HttpResult ->
                this.onResponseLoaded(requestFirstPage, info)
            }
            MusicCommentApi.getCommentDetail(commentId) { info: HttpResult ->
                this.onDetailLoaded(requestFirstPage, info)
            }
        } else {
            // 加载更多评论列表
            MusicCommentApi.getCommentList(lastCommentId, 0, musicId, musicName) { result: HttpResult ->
                this.onCommentsLoaded(resetList, requestFirstPage, result)
            }
        }
    }

    /**
     * 处理评论列表接口（loadComments 系列）返回结果的内部实现。
     * 成功时解析评论数据并提交到 [refreshFlow] 或 [commentFlow]；
     * 失败时提交空数据触发错误 UI。
     */
    private fun onCommentsLoaded(resetList: Boolean, requestFirstPage: Boolean, result: HttpResult) = MainScope().launch(Dispatchers.IO) {
        // A failure emits null on the same flow a success would use, so the UI can end its refresh
        // or load-more state.
        if (result.isSuccess) {
            // 成功时解析评论数据并提交
            emitCommentPage(result, resetList, requestFirstPage)
        } else {
            // 获取列表失败，仍然通知 UI 执行对应操作
            if (resetList) refreshFlow.emit(null)
            else commentFlow.emit(null)
        }
    }

    /**
     * 处理评论接口返回结果的内部实现。
     * 成功时缓存评论数据；若详情接口也已返回则合并后统一展示，
     * 若详情接口已失败则单独展示评论列表；
     * 失败时提交空数据触发错误 UI。
     */
    private fun onResponseLoaded(requestFirstPage: Boolean, result: HttpResult) = MainScope().launch {
            // Marks the list side as answered before checking the result, so onDetailLoaded can
            // tell an arrived list from a pending one.
            commentLoading = true
            if (!result.isSuccess || null == result.`object`) {
                // 评论接口失败
                refreshFlow.emit(null)
                // If the detail has also answered, the pair is finished and its state is cleared.
                // Otherwise onDetailLoaded later finds commentLoading set with a null responseInfo
                // and emits nothing.
                if (detailLoading) {
                    detailInfo = null
                    commentLoading = false
                    detailLoading = false
                }
                return@launch
            }

            responseInfo = (result.`object` as MusicCommentResponseInfo)
            singerName = responseInfo?.mSingerName ?: ""
            // The detail answered but stored nothing, meaning it failed, so the list is shown
            // alone with a header on refreshFlow. For example, the detail returns an error first,
            // then the list succeeds; this branch then emits the header plus the page.
            if (detailLoading && null == detailInfo) {
                // 详情接口失败，降级为单独展示评论列表
                val commentApiResult = ApiResult().apply {
                    setSuccess(true)
                    `object` = responseInfo
                }
                emitCommentPage(commentApiResult, true, requestFirstPage)

                responseInfo = null
                detailInfo = null
                commentLoading = false
                detailLoading = false
            } else if (null != detailInfo) {
                // 两个接口均成功，合并数据统一展示
                emitDetailWithComments()
                // After a merge the cached response and detail stay in their fields; only the
                // flags are cleared. If the detail has not answered yet, neither branch runs and
                // onDetailLoaded completes the pair.
                commentLoading = false
                detailLoading = false
            }
        }

    /**
     * 加载二级回复列表。
     *
     * @param lastCommentId 子评论的游标 id
     * @param commentId     父评论 id
     * @param data          父评论 UI bean（用于构建列表上下文）
     * @param resetList     是否为刷新加载
     */
    fun loadSubComments(lastCommentId: Int, commentId: Int, data: MusicCommentUIBean, resetList: Boolean) = MusicCommentApi.getSubCommentList(lastCommentId, commentId) { result ->
            this.onSubCommentsLoaded(data, resetList, commentId, result)
        }

    /**
     * 处理二级回复接口返回结果的内部实现。
     * 成功时解析回复数据并提交到 [replyFlow]；
     * 失败时提交空数据触发错误 UI。
     */
    private fun onSubCommentsLoaded(data: MusicCommentUIBean?, resetList: Boolean, commentId: Int, result: HttpResult) = MainScope().launch(Dispatchers.IO) {
        // data and resetList pass through unchanged so the UI can match replies to their parent
        // comment. On failure, the load result carries the parent commentId as its first argument
        // and a null list.
        if (result.isSuccess) {
            // 加载二级评论列表成功
            emitReplyPage(result, data, resetList)
        } else {
            // 加载二级评论列表失败，通知 UI 执行对应操作
            replyFlow.emit(Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>(MusicCommentLoadResult(
                commentId, false, data, null, resetList
            ), null))
        }
    }

    /**
     * 解析评论相关接口的响应数据，构建 UI 列表后通过对应的 [t] 推送。
     *
     * 追加加载（[resetList] = false）时将数据写入 [commentFlow]；
     * 刷新加载（[resetList] = true）时将数据写入 [refreshFlow]。
     *
     * 首页加载（[requestFirstPage] = true）时额外通过 [MessageProxy] 通知 Handler。
     *
     * @param result         包含评论数据的 API 返回结果
     * @param resetList      是否为刷新加载
     * @param requestFirstPage 是否为首页加载
     */
    private suspend fun emitCommentPage(result: HttpResult, resetList: Boolean, requestFirstPage: Boolean) {
        // A success whose object is null is reported exactly like a failed request.
        val info = result.`object` as MusicCommentResponseInfo?
        if (null == info) {
            // A null object goes to the stream that matches resetList.
            if (resetList) refreshFlow.emit(null)
            else commentFlow.emit(null)
            return
        }

        // Any nonzero mFinish marks the last page; the second argument of each load result is the
        // negation of that value.
        val isLastPage = 0 != info.mFinish
        val lastCommentId = info.mLastCommentId

        // Each parsed page overwrites singerName and musicName, which onSendResult later reads for
        // the moment payload.
        singerName = info.mSingerName
        musicName = info.mMusicName

        // 首页加载时清空已缓存的评论 key
        if (requestFirstPage) commentIdSet.clear()
        // The set is cleared before the list is built, so a reloaded first page shows every
        // comment again instead of filtering them out as already seen. resetList also decides the
        // header: refreshes get one, load-more pages do not.
        val commentList = buildResponseList(info, resetList)

        // 首页加载时同步通知 Handler
        if (requestFirstPage) {
            // The first page is also sent as message 40121063, carrying the same pair that goes to
            // the flow.
            MessageProxy.sendMessage(40121063, Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>(
                MusicCommentLoadResult(
                    lastCommentId,
                    !isLastPage
                ),
                commentList
            ))
        }

        // Each page goes to exactly one flow.
        if (resetList) {
            refreshFlow.emit(Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>(
                MusicCommentLoadResult(
                    lastCommentId,
                    !isLastPage
                ),
                commentList
            ))
            return
        }
        commentFlow.emit(Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>(
            MusicCommentLoadResult(
                lastCommentId,
                !isLastPage
            ),
            commentList
        ))
    }

    /**
     * 重新加载评论列表（刷新场景，列表头部插入头部 bean）。
     *
     * @param lastCommentId             下一页加载的游标 id
     * @param commentId                 评论 id，获取详情时使用
     * @param musicName                 歌曲名
     * @param requestFirstPage          是否为首次加载
     */
    fun reloadComments(lastCommentId: Int, commentId: Int, musicName: String, requestFirstPage: Boolean) = this.loadComments(lastCommentId, commentId, 0, true, musicName, requestFirstPage)

    /**
     * 举报评论，并在回调中处理成功/失败结果。
     * 评论不存在时通过 [missingCommentFlow] 通知 UI 执行相应操作。
     *
     * @param comment 被举报的评论对象
     */
    fun accuseComment(comment: MusicCommentUIBean) = MusicCommentApi.reportComment(comment) { result ->
        this.onAccuseResult(this, comment, result)
    }

    /**
     * 处理举报接口返回结果的内部实现。
     * 成功时提示举报成功；返回 code=-2 时向 [missingCommentFlow] 提交通知；
     * 其余情况提示举报失败。
     */
    private fun onAccuseResult(viewModel: MusicCommentViewModel, comment: MusicCommentUIBean, result: HttpResult) {
        // Runs in the API callback without a coroutine. Only the missing-comment case launches
        // one, because emit is a suspend function.
        if (result.isSuccess) {
            // 举报成功
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_success)
            return
        }

        // 操作的评论不存在时，通知 UI 执行对应操作
        if (-2 == result.code) {
            // Code -2 emits the comment's id on missingCommentFlow and shows no toast.
            MainScope().launch {
                viewModel.missingCommentFlow.emit(comment.mCommentId)
            }
            return
        }
        ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed)
    }

    /**
     * 删除评论，并在回调中通知 UI 移除该评论条目。
     *
     * @param comment 要删除的评论对象
     */
    fun deleteComment(comment: MusicCommentUIBean) = MusicCommentApi.deleteComment(comment.mCommentId) { result ->
        this.onDeleteResult(this, comment, result)
    }

    /**
     * 处理删除接口返回结果的内部实现。
     * 成功且返回码为 102 时通知 UI 移除该评论。
     */
    private fun onDeleteResult(viewModel: MusicCommentViewModel, comment: MusicCommentUIBean, result: HttpResult) {
        MainScope().launch {
            // Removal is emitted only when the call succeeded and the code is 102. Any other
            // outcome emits nothing and shows no message.
            if (result.isSuccess && 102 == result.code) {
                // 通知移除评论
                viewModel.deletedCommentFlow.emit(comment)
            }
        }
    }

    /**
     * 发送一条新评论。
     * 发送结果通过 [sendResultFlow] 提交，并在成功后按需同步发布动态。
     *
     * @param param       发送评论所需的完整参数
     * @param comment      当前回复的评论对象
     * @param shareTalk   是否同时发布动态
     */
    fun sendComment(param: SendMusicCommentParam, comment: MusicCommentUIBean?, shareTalk: Boolean) = MusicCommentApi.sendComment(param) { result ->
        this.onSendResult(param, this, comment, shareTalk, result)
    }

    /**
     * 处理发送评论接口返回结果的内部实现。
     * 成功时通知 Handler、更新本地 commentIdSet，并按需同步发布动态；
     * 失败时提交错误状态码所对应的 UI 操作。
     */
    private fun onSendResult(param: SendMusicCommentParam, viewModel: MusicCommentViewModel, comment: MusicCommentUIBean?, shareTalk: Boolean, result: HttpResult) {
        // A null object becomes 0, so the trace below still runs, with id 0, when sending failed.
        // The trace fires whenever refers is non-empty, before the outcome is checked.
        val commentId = result.`object` as Int? ?: 0
        if (param.refers.isNotEmpty()) {
            TraceApi.logMusicCommentMomentAction(
                commentId, param.music_id, 1, param.refers
            )
        }

        MainScope().launch(Dispatchers.IO) {
            if (!result.isSuccess) {
                // Code 102 is reported as -102 on sendResultFlow along with the replied comment
                // and param, so the UI can react without a toast.
                if (102 == result.code) {
                    viewModel.sendResultFlow.emit(
                        Pair<MusicCommentLoadResult, Int>(
                            MusicCommentLoadResult(
                                0, false, comment, param, false
                            ), -102
                        )
                    )
                    return@launch
                }
                // 被禁言，获取禁言倒计时秒数
                if (-115 == result.code) {
                    // extraData holds the remaining mute time in seconds, which is formatted as a
                    // clock string into the tips text. Nothing is shown if it is missing.
                    val seconds = result.extraData as Int?
                    if (null != seconds) {
                        val text = AppContext.getString2(R.string.vst_string_mute_tips)
                        ToastUtils.showTextDefault(String.format(text, TimeFormatter.formatSecondsAsClock(seconds)))
                    }
                    return@launch
                }
                // Every other failure shows the generic send-failed toast and emits nothing.
                ToastUtils.showResourceDefault(R.string.vst_string_music_comment_send_failed)
                return@launch
            }

            // 评论上传成功，通知 Handler
            MessageProxy.sendEmptyMessage(40121061)
            // 展示评论
            viewModel.emitSendResult(result, comment, param)
            // The send result is emitted before any moment is posted, so the UI sees the new
            // comment whether or not shareTalk is set.
            if (!shareTalk) return@launch

            // 同步发送动态
            val content = param.comment_content
            // The moment payload combines the send parameters, the new comment id and the
            // musicName cached from the last parsed page, and Gson serializes it to JSON; a null
            // JSON string becomes an empty string.
            val info = MusicCommentMomentInfo(
                param.music_id, viewModel.musicName, param.singer_name,
                param.uplink_user_id, param.uplink_comment_id, param.root_comment_id,
                commentId, param.reply_user_name, param.reply_user_id
            )
            MomentManager.sendTalkMoment(content, GsonUtils.getGson().toJson(info) ?: "", param.refers)
            TraceApi.logMusicCommentShareMoment(
                param.music_id, commentId, param.root_comment_id, param.uplink_user_id, param.uplink_comment_id
            )
        }
    }

    /**
     * 解析二级回复接口的响应数据，构建 UI 列表后通过 [replyFlow] 推送。
     *
     * @param result         包含评论数据的 API 返回结果
     * @param data           评论UI数据
     * @param resetList      是否为刷新加载
     */
    private suspend fun emitReplyPage(result: HttpResult, data: MusicCommentUIBean?, resetList: Boolean) {
        // A missing object yields a null list with cursor 0.
        val info = result.`object` as MusicCommentResponseInfo?
        if (null == info) {
            replyFlow.emit(Pair<MusicCommentLoadResult, List<MusicCommentUIBean>?>(
                MusicCommentLoadResult(
                    0,
                    false,
                    data,
                    null,
                    resetList
                ),
                null
            ))
            return
        }

        val isLastPage = 0 != info.mFinish
        val lastCommentId = info.mLastCommentId
        // 子评论无需插入头部 bean
        val commentList = this@MusicCommentViewModel.buildResponseList(info, isWithHead = false)

        // Replies pass through the shared commentIdSet, so a reply already shown in the detail
        // block or an earlier page is not repeated.
        this@MusicCommentViewModel.replyFlow.emit(
            Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>(
                MusicCommentLoadResult(
                    lastCommentId,
                    !isLastPage,
                    data,
                    null,
                    resetList
                ),
                commentList
            )
        )
    }

    /**
     * 根据发送结果构建 [MusicCommentLoadResult] 并通过 [sendResultFlow] 推送。
     * 返回码为 102 时推送 -102，否则推送新评论 id。
     *
     * @param result     API 返回结果
     * @param comment    当前操作的父评论对象
     * @param postParam  发送参数，包含评论内容等
     */
    private suspend fun emitSendResult(result: HttpResult, comment: MusicCommentUIBean?, postParam: SendMusicCommentParam) {
        // The new id is registered with the replied comment's id as prefix. For example, replying
        // to 7 with new id 90 adds "7_90", and a top-level comment 90 adds "90". A later page item
        // with the same key is then dropped instead of shown twice.
        val commentId = result.`object` as Int?
        if (null != commentId) {
            val key = if (null != comment) "${comment.mCommentId}_$commentId"
            else commentId.toString()
            commentIdSet.add(key)
        }

        val loadResult = MusicCommentLoadResult(
            0,
            false,
            comment,
            postParam,
            false
        )
        // The emitted code is -102 when the result code is 102, otherwise the new comment id or 0.
        val code = if (102 == result.code) {
            -102
        } else {
            result.`object` as Int? ?: 0
        }

        sendResultFlow.emit(Pair<MusicCommentLoadResult, Int>(loadResult, code))
    }

    /**
     * 将详情接口与评论接口的数据合并后统一推送。
     * 在两个接口均已返回后调用。
     */
    private suspend fun emitDetailWithComments() {
        // The fields are copied to locals so the null checks hold; if either part is missing,
        // nothing is emitted.
        val cachedResponse = responseInfo
        val cachedDetail = detailInfo
        if (null == cachedResponse || null == cachedDetail) return

        val isLastPage = 0 != cachedResponse.mFinish
        val lastCommentId = cachedResponse.mLastCommentId

        // 构建详情相关的评论列表
        val detailList = buildDetailList(cachedDetail)
        // buildDetailList runs first, so the parent and its replies are registered before the page
        // is deduplicated, and any page copies of them are dropped. With a header, c1 and c2 in
        // the page, the result is header, parent, replies, optional footer, c1, c2.
        val fullList = buildResponseList(cachedResponse, true)
        // 详情列表插入到头部 bean 之后
        fullList.addAll(1, detailList)

        // The merged list always goes to refreshFlow as a full replacement, with paging values
        // taken from the list response.
        refreshFlow.emit(Pair<MusicCommentLoadResult, List<MusicCommentUIBean>>(
            MusicCommentLoadResult(
                lastCommentId,
                !isLastPage
            ),
            fullList
        ))
    }

    /**
     * 将评论详情转换为 UI 数据列表。
     * 若主评论存在，会先将其插入列表，再加入其下的子评论；
     * 同时注册主评论 id 到去重集合中。
     *
     * @param info 评论详情接口响应数据
     * @return 构建完成的 UI bean 列表
     */
    private fun buildDetailList(info: MusicCommentDetailResponseInfo): ArrayList<MusicCommentUIBean> {
        val result = ArrayList<MusicCommentUIBean>()

        // Without a parent comment the detail adds nothing, even if replies are present.
        val parentComment = info.mComment
        if (null != parentComment) {
            val parentBean = MusicCommentUIBean.convertFrom(parentComment, 0)
            // The parent is registered under its plain id, the same key a top-level page comment
            // gets, and its bean uses cursor 0.
            commentIdSet.add(parentBean.mCommentId.toString())
            result.add(parentBean)

            val subList = info.mSubCommentList
            if (!subList.isNullOrEmpty()) {
                // The parent is marked open only when replies follow it.
                parentBean.mIsOpen = true
                result.addAll(buildCommentBeans(info.mLastCommentId, subList))

                // mFinish 为 1 时，追加一个加载更多的 placeholder
                if (1 == info.mFinish) {
                    // A type 5 bean carrying the parent id as root and the detail cursor is
                    // appended only when replies are present and mFinish equals 1.
                    val footer = MusicCommentUIBean().apply {
                        mType = 5
                        mIsLoading = false
                        mRootCommentId = parentBean.mCommentId
                        mLastCommentId = info.mLastCommentId
                    }
                    result.add(footer)
                }
            }
        }
        return result
    }
}
