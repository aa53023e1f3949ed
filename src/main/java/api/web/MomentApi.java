/*
 * Wraps the moment endpoints of the server as static calls. Each method builds an HttpRequest from
 * model getters and caller arguments, sends it asynchronously, and turns the JSON reply into an
 * ApiResult for a ResultCallback. A few methods instead fire and forget, or report through toasts
 * and MessageProxy. An ApiResult starts unsuccessful, success is set only for code 0, and parse
 * exceptions are mostly caught and logged before the callback runs. Replies are converted by the
 * parse helpers at the end, with parseMomentInfo building comments, likes, rewards, attachments
 * and forwarded moments; most feeds drop authors that FriendManager.isSecondaryFriend flags and
 * page with server cursors, reading finish 0 as the last page.
 */
package api.web;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;
import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;
import app.moment.upload.AttachUploader;
import app.moment.upload.UploadBatchListener;
import app.moment.upload.UploadManager;
import app.moment.upload.UploadTask;
import app.moment2.MomentManager;
import app.moment2.TranslationCache;
import app.prefs.PrefsStore;

import farm.friend.diff.AppDatabase;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.pengpeng.R;

import couple.model.UserMomentsResult;

import database.table.function.MomentInfoTable;

import gift.model.GiftConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import location3.LocationInfo;
import location3.LocationService;

import prinodex.LevelConfigCache;

import moment.model.AttachInfo;
import moment.model.EchoAnswerListResult;
import moment.model.EchoQuestionInfo;
import moment.model.LikeInfo;
import moment.model.MomentAttach;
import moment.model.MomentComment;
import moment.model.MomentCommentSticker;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentProperty;
import moment.model.MomentRefer;
import moment.model.MomentRelay;
import moment.model.MomentReward;
import moment.model.MomentShare;
import moment.model.MomentTranslate;
import moment.model.MomentUplink;
import moment.model.MomentViewer;
import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;
import moment.model.RewardInfo;
import moment.model.SubscribeUserInfo;
import moment.model.TopicInfo;
import moment.model.TopicInfoNew;
import moment.model.ViewerInfo;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

import app.context.AppContext;

import toast.ToastUtils;

import logging.Logger2;

/**
 * Declared abstract and holding only static methods, so it acts as a namespace; nothing here
 * creates an instance. Every request goes through HttpRequest.addParam and then getAsync
 * (executeGet in sendMoment), with a JsonCallback whose onResponse or onFailure completes the
 * ApiResult.
 */
public abstract class MomentApi {

    /**
     * Returns the statistics host, which is used as the complete request URL with no path
     * appended; recordMomentAction is its only caller here.
     */
    private static String getBaseUrl() {
        return ApiUrls.getStatsUrl();
    }

    /**
     * Base address for the moment endpoints; callers append a path such as
     * "/comment/send_comment". A few methods call ApiUrls.getApiUrl() directly, which gives the
     * same base.
     */
    private static String getApiUrl() {
        return ApiUrls.getApiUrl();
    }

    /**
     * Sends a new comment described by momentInfo: root_thread_id names the moment and
     * author_id/author_name the item being replied to. The same momentInfo is the result object
     * and is updated in place. On code 0 it gets the server thread id, the commit time and state
     * 0; on any other code it gets state -1. The callback runs once on the failure path and once
     * on the response path.
     */
    public static void sendComment(MomentInfo momentInfo, ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        // Integer.MAX_VALUE in the extra data marks that no server code was read. It survives a
        // network failure or a reply without a code; a readable code replaces it.
        result.setExtraData(Integer.MAX_VALUE);
        result.setObject(momentInfo);

        String url = getApiUrl() + "/comment/send_comment";
        HttpRequest request = new HttpRequest(url);
        // Parameters are built inside a try block. If a getter or JSONObject.put throws, the
        // message is logged and the request is still sent with the parameters added up to that
        // point.
        try {
            UserCard userCard = UserCardManager.getMasterCard();
            request.addParam("op_type", 1134);
            request.addParam("task_id", momentInfo.getUserId());
            request.addParam("user_name", userCard.getUserName());
            request.addParam("gender", userCard.getGenderType());
            request.addParam("author_id", momentInfo.getAuthorId());
            request.addParam("author_name", momentInfo.getAuthorName());
            request.addParam("root_thread_id", momentInfo.getRootMomentId());
            request.addParam("content", momentInfo.getContent());
            // The sticker is sent as attach_info only when the comment carries one and
            // buildAttachInfo returns a non-null value; plain text comments omit the parameter.
            if (momentInfo.hasCommentSticker()) {
                var stickerJson = MomentCommentSticker.buildAttachInfo(momentInfo.getCommentSticker().toStickerDetailsBean());
                if (stickerJson != null) {
                    request.addParam("attach_info", stickerJson);
                }
            }
            request.addParam("content_type", momentInfo.getCommentType());

            // uplink_thread_id is sent for every comment. The uplink user id and name are added
            // only when the uplink user name is non-null.
            MomentUplink momentUplink = momentInfo.getMomentUplink();
            request.addParam("uplink_thread_id", momentUplink.getUplinkMomentId());
            if (momentUplink.getUplinkUserName() != null) {
                request.addParam("uplink_thread_id", momentUplink.getUplinkMomentId());
                request.addParam("uplink_user_id", momentUplink.getUplinkUserId());
                request.addParam("uplink_user_name", momentUplink.getUplinkUserName());
            }

            // Mentioned users go out as a JSON array of {user_id, user_name} objects, one per
            // ReferInfo; an empty refer list sends an empty array.
            JSONArray referInfos = new JSONArray();
            for (ReferInfo referInfo : momentInfo.getMomentRefer().getReferInfos()) {
                JSONObject referObj = new JSONObject();
                referObj.put("user_id", referInfo.getUserId());
                referObj.put("user_name", referInfo.getUserName());
                referInfos.put(referObj);
            }
            request.addParam("at_users", referInfos);
        } catch (Exception e) {
            MomentManager.logMoment("sendComment parse response JSONObject data error");
        }

        // The main handler from Dispatcher is handed to JsonCallback, as in most methods here.
        // Methods that use the no-argument constructor, such as setMomentTop, leave delivery to
        // JsonCallback's default.
        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("sendComment failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("sendComment result response : " + response);
                try {
                    // getInt throws when code is absent, which sends control to the catch. The
                    // result then stays unsuccessful and its extra data keeps Integer.MAX_VALUE.
                    int code = response.getInt("code");
                    // The server may wrap the fields in a data object or send them at the top
                    // level. When data is missing, the whole reply is read as the comment.
                    JSONObject moment = response.optJSONObject("data");
                    if (moment == null)
                        moment = response;

                    result.setExtraData(code);
                    // On success the local comment takes the thread id assigned by the server.
                    // commit_dt is optional and overwrites the local time only when present.
                    if (code == 0) {
                        result.setSuccess(true);
                        momentInfo.setMomentId(moment.getString("thread_id"));
                        if (moment.has("commit_dt")) {
                            momentInfo.setCommitDT(parseCommitTime(moment.getString("commit_dt")));
                        }
                        momentInfo.setState(0);
                    } else {
                        // A rejected comment may carry limit_duration. It is looked up first in
                        // the data object, then at the top level, defaults to 0, and is stored in
                        // the page field. Example: {"code":5,"limit_duration":60} without data
                        // makes moment == response, so page becomes 60.
                        result.setPage(moment.optInt("limit_duration", response.optInt("limit_duration", 0)));
                        momentInfo.setState(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("sendComment parse response JSONObject data error");
                }
                // Reached after both branches and after a parse error, so each reply produces
                // exactly one callback.
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Pins a moment (isTop true, sent as 1) or unpins it (sent as 0). On a response the result
     * object is the reply code. callback may be null, and then the outcome is dropped.
     */
    public static void setMomentTop(String momentId, boolean isTop, ResultCallback callback) {
        String url = ApiUrls.getApiUrl() + "/core/set_top";
        HttpRequest request = new HttpRequest(url);
        request.addParam("thread_id", momentId);
        request.addParam("is_top", isTop ? 1 : 0);

        var result = new ApiResult(false);

        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A missing code reads as -1, so the reply is reported as a failure with object -1
                // instead of passing as success.
                int code = response.optInt("code", -1);
                if (code == 0) {
                    result.setSuccess(true);
                }
                result.setObject(code);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            // On a network failure the result stays unsuccessful and its object is never set.
            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Deletes the moment identified by its thread id. The result object is the passed momentInfo,
     * set only when the code is 0.
     */
    public static void deleteMoment(final MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/core/delete_moment";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1132);
        request.addParam("task_id", momentInfo.getUserId());
        // task_id and author_id both carry the moment's user id.
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("deleteMoment failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("deleteMoment result response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(momentInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("deleteMoment parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Reports a moment with a report type chosen by the caller. task_id carries the moment id
     * here, while report_id carries the author's user id. The result object is the reply code, or
     * -1 when it is missing, and is set on every response.
     */
    public static void reportMoment(MomentInfo momentInfo, int reportType, ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/report/report_moment";
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getCard(momentInfo.getUserId());

        request.addParam("op_type", 1137);
        request.addParam("task_id", momentInfo.getMomentId());
        request.addParam("report_type", reportType);
        request.addParam("user_name", PrefsStore.getLastLoginName());
        request.addParam("report_id", momentInfo.getUserId());
        // A card type of 0 takes the name from the cached UserCard. Any other card type falls back
        // to the name stored on the moment.
        if (userCard.getCardType() == 0) {
            request.addParam("report_name", userCard.getUserName());
        } else {
            request.addParam("report_name", momentInfo.getUserName());
        }
        request.addParam("root_thread_id", momentInfo.getRootMomentId());
        request.addParam("thread_id", momentInfo.getMomentId());
        request.addParam("report_content", momentInfo.getContent());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A missing code reads as -1 and counts as failure.
                int code = response.optInt("code", -1);
                result.setObject(code);
                if (code == 0) {
                    result.setSuccess(true);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Fire-and-forget share log sent to the pack host. There is no callback, failures are ignored,
     * and the reply is only logged at debug level.
     */
    public static void reportMomentShare(int reportId, int userId, String momentId, int momentType) {
        final int reportType;
        // A type of Integer.MAX_VALUE - 1 (2147483646, the value parseMomentInfo gives a type-1
        // moment with no attachments) is sent as 1. Any other type is sent unchanged, so 3 stays
        // 3.
        if (momentType == Integer.MAX_VALUE - 1) {
            reportType = 1;
        } else {
            reportType = momentType;
        }

        // Uses the pack host rather than getApiUrl, like recordThreadAction.
        String url = ApiUrls.getPackUrl() + "/trace/thread_share";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("share_type", reportId);
        request.addParam("author_id", userId);
        request.addParam("thread_id", momentId);
        request.addParam("thread_type", reportType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("insertMomentShareLog", response.toString());
            }
        });
    }

    /**
     * Fire-and-forget action log on the pack host. Both callbacks are empty, so neither the reply
     * nor a failure has any effect.
     */
    public static void recordThreadAction(int actionType) {
        String url = ApiUrls.getPackUrl() + "/trace/thread_record";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("action_type", actionType);
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Loads a moment's details without anchoring at a comment, by passing an empty comment id to
     * getMomentDetailsByComment.
     */
    public static void getMomentDetails(final int masterID, String momentID, final ResultCallback callback) {
        getMomentDetailsByComment(masterID, momentID, "", callback);
    }

    /**
     * Loads one moment, optionally anchored at commentId, and sends taskId as both task_id and
     * author_id. Extra data starts at Integer.MAX_VALUE and becomes the reply code once it is
     * read. Callers can therefore tell a network or parse failure apart from a server code.
     */
    public static void getMomentDetailsByComment(final int taskId, String momentId, String commentId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = getApiUrl() + "/detail/info";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1136);
        request.addParam("task_id", taskId);
        request.addParam("thread_id", momentId);
        request.addParam("author_id", taskId);
        request.addParam("comment_id", commentId);
        // is_invisible is 1 only while the master's stealth state equals StealthState.Stealth, and
        // 0 otherwise.
        request.addParam("is_invisible", MasterManager.getMaster().findStealthState() == StealthState.Stealth ? 1 : 0);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getMomentDetails failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getMomentDetails result response : " + response);
                    int code = response.getInt("code");
                    result.setExtraData(code);

                    // Codes 0, -5 and -6 are all parsed and can yield success. For any other code,
                    // success stays false and only the code in extra data says why. Example: code
                    // -5 with a parsable thread_info gives success true and the moment as the
                    // object.
                    if (code == 0 || code == -5 || code == -6) {
                        JSONObject momentDetailJson = null;
                        // Without thread_info the JSON stays null, parseMomentInfo returns null,
                        // and the result is reported as unsuccessful with a null object.
                        if (response.has("thread_info")) {
                            try {
                                // A thread_info that is not an object makes getJSONObject throw.
                                // This branch completes the callback itself and returns, so the
                                // callback is not called a second time below.
                                momentDetailJson = response.getJSONObject("thread_info");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                result.setObject(null);
                                callback.onCompleted(result);
                                return;
                            }
                        }

                        MomentInfo momentInfo = parseMomentInfo(momentDetailJson);
                        if (momentInfo != null) {
                            // A moment whose author is flagged by FriendManager.isSecondaryFriend
                            // is reported as unsuccessful with a null object, just like a missing
                            // moment.
                            if (FriendManager.isSecondaryFriend(momentInfo.getUserId())) {
                                result.setSuccess(false);
                                result.setObject(null);
                            } else {
                                result.setSuccess(true);
                                // Comments by flagged users are stripped from both comment lists
                                // of the moment before it is handed over.
                                MomentInfo info = filterBlockedComments(momentInfo);
                                result.setObject(info);
                            }
                        } else {
                            result.setSuccess(false);
                            result.setObject(null);
                        }
                    }
                    // For codes other than 0, -5 and -6, this is reached with success false and
                    // the code in extra data.
                    callback.onCompleted(result);
                } catch (Exception e) {
                    // Any other exception, including a missing code, reports failure. Extra data
                    // keeps Integer.MAX_VALUE when the code itself could not be read.
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getMomentDetails parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Loads the next page of comments into momentInfo's own MomentComment. The comment symbol is
     * the cursor, and the commit id (the top comment id set by parseMomentInfo) is sent as
     * comment_id. The result object is momentInfo from the start, so a failure hands it back
     * unmodified. secondaryCommentList is pruned in place of any comment that also arrives in this
     * page.
     */
    public static void getCommentList2(final MomentInfo momentInfo, final List<MomentInfo> secondaryCommentList, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setObject(momentInfo);

        String url = getApiUrl() + "/comment/comment_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1130);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());
        // getCommitID holds the top comment id that parseMomentInfo stored, or whatever the caller
        // set.
        request.addParam("comment_id", momentInfo.getCommitID());
        request.addParam("symbol", momentInfo.getMomentComment().getCommentSymbol());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getCommentList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null)
                            response = dataObject;

                        List<MomentInfo> commentList = new ArrayList<>();
                        // getJSONArray throws JSONException when comment_info is absent, which
                        // ends in the catch with an unsuccessful result. An empty array yields an
                        // empty page that still succeeds.
                        JSONArray jsonArray = response.getJSONArray("comment_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Unparsable comments and comments by flagged users are skipped.
                                // The rest go through filterBlockedComments so their own comment
                                // lists are stripped too.
                                MomentInfo item = parseCommentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                commentList.add(filterBlockedComments(item));
                            }
                        }

                        MomentComment momentComment = momentInfo.getMomentComment();
                        // A symbol of "0" marks a first-page load, so the held comments are
                        // discarded before the new page is appended. Any other symbol appends
                        // after what is already held.
                        if ("0".equals(momentComment.getCommentSymbol())) {
                            momentComment.getCommentList().clear();
                        }
                        // drop entries of the secondary list that are already in the loaded page
                        Iterator<MomentInfo> iterator = secondaryCommentList.iterator();
                        // contains uses MomentInfo.equals to spot duplicates. Removing through the
                        // iterator avoids a ConcurrentModificationException while walking the
                        // list.
                        while (iterator.hasNext()) {
                            MomentInfo info = iterator.next();
                            if (commentList.contains(info)) {
                                iterator.remove();
                            }
                        }

                        // Appends the page, then stores the server's next symbol as the cursor for
                        // the following call.
                        momentComment.getCommentList().addAll(commentList);
                        String symbol = response.getString("symbol");
                        momentComment.setCommentSymbol(symbol);
                        // A finish value of 0 means no more pages. finish 0 sets commentFinish and
                        // result end to true; finish 1 sets both to false. Every pager in this
                        // class reads finish this way.
                        boolean finish = response.getInt("finish") == 0;
                        momentComment.setCommentFinish(finish);
                        MomentManager.logMoment("moment comment data finish : " + finish + "  symbol : " + symbol);

                        result.setEnd(finish);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getCommentList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Variant of the comment loader that leaves every existing MomentInfo untouched and returns a
     * fresh MomentComment with the page, symbol and finish flag. Unlike the other loaders, it
     * calls back with null rather than an unsuccessful ApiResult on network failure, non-zero code
     * or parse error. Callers must null-check what they receive.
     */
    public static void getCommentListByThread(final int taskId, String threadId, String symbol, String commentId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/comment/comment_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1130);
        request.addParam("task_id", taskId);
        request.addParam("author_id", taskId);
        request.addParam("thread_id", threadId);
        request.addParam("comment_id", commentId);
        request.addParam("symbol", symbol);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getCommentList failure");
                callback.onCompleted(null);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null)
                            response = dataObject;

                        List<MomentInfo> commentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("comment_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseCommentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                commentList.add(filterBlockedComments(item));
                            }
                        }

                        // A new MomentComment is built, so the caller decides how to merge this
                        // page with what it already shows.
                        MomentComment momentComment = new MomentComment();
                        String symbol = response.getString("symbol");
                        momentComment.setCommentSymbol(symbol);
                        boolean finish = response.getInt("finish") == 0;
                        momentComment.setCommentFinish(finish);
                        momentComment.setCommentList(commentList);

                        result.setObject(momentComment);
                        result.setEnd(finish);
                        result.setSuccess(true);
                        callback.onCompleted(result);
                        return;
                    }
                    // A non-zero code also ends with a null callback argument, not an ApiResult.
                    callback.onCompleted(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getCommentList parse response JSONObject data error");
                    callback.onCompleted(null);
                }
            }
        });
    }

    /**
     * Loads the replies (child comments) of one comment, paged by symbol, into a new MomentComment
     * built by parseCommentReply. The code is stored both as code and as extra data.
     */
    public static void getCommentReplyInfo(final MomentInfo momentInfo, String commentId, String symbol, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/comment/child_info";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1136);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());
        request.addParam("comment_id", commentId);
        request.addParam("symbol", symbol);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getCommentReplyInfo failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    // optInt returns 0 when code is absent, so a reply without a code is parsed as
                    // success. Only an explicit non-zero code fails.
                    int code = response.optInt("code");
                    result.setCode(code);
                    result.setExtraData(code);
                    if (code == 0) {
                        JSONObject dataObject = response.optJSONObject("data");
                        // Replies may sit inside data or at the top level, and parseCommentReply
                        // receives whichever one exists.
                        MomentComment momentComment = parseCommentReply(dataObject != null ? dataObject : response);
                        result.setObject(momentComment);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getCommentReplyInfo parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Praises or un-praises a comment with the opType passed by the caller. task_id carries the
     * comment's author id, thread_id its root moment, and comment_id the comment's own id. The
     * result object is commentInfo from the start.
     */
    public static void praiseComment(final MomentInfo commentInfo, int opType, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setObject(commentInfo);

        String url = getApiUrl() + "/comment/praise_comment";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1137);
        request.addParam("task_id", commentInfo.getAuthorId());
        request.addParam("thread_id", commentInfo.getRootMomentId());
        request.addParam("comment_id", commentInfo.getMomentId());
        request.addParam("op_type", opType);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("praiseComment failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("praiseComment result response : " + response);
                    int code = response.getInt("code");
                    result.setCode(code);
                    // Success depends only on the code being 0, and the code is kept for the
                    // caller either way.
                    result.setSuccess(code == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("praiseComment parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Deletes a comment. The commenter's user id fills task_id, author_id and comment_uid;
     * thread_id is the comment's own id and root_thread_id the moment it belongs to. callback may
     * be null on both paths.
     */
    public static void deleteComment(final MomentInfo commentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/comment/delete_comment";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1133);
        request.addParam("task_id", commentInfo.getUserId());
        request.addParam("author_id", commentInfo.getUserId());
        request.addParam("comment_uid", commentInfo.getUserId());
        request.addParam("root_thread_id", commentInfo.getRootMomentId());
        request.addParam("thread_id", commentInfo.getMomentId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("deleteComment failure");
                if (callback != null) callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("deleteComment response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(commentInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("deleteComment parse response JSONObject data error");
                }
                if (callback != null) callback.onCompleted(result);
            }
        });
    }

    /**
     * Asks the server to translate a moment into the device language. Extra data starts at
     * Integer.MAX_VALUE and becomes the code once it is read.
     */
    public static void translateMoment(String momentId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/translate/moment_translate";
        HttpRequest request = new HttpRequest(url);
        request.addParam("thread_id", momentId);
        // Locale.toLanguageTag yields a BCP 47 tag. A default locale of Chinese as used in China
        // sends "zh-CN", and US English sends "en-US".
        request.addParam("target_language", Locale.getDefault().toLanguageTag());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getMomentTranslate failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getMomentTranslate result response : " + response);
                    int code = response.getInt("code");
                    result.setExtraData(code);
                    if (code == 0) {
                        result.setSuccess(true);

                        String detectedLang = response.optString("detected_source_language");
                        MomentManager.logMoment("getMomentTranslate result target lang : " + detectedLang);
                        // The detected source language code is turned into a display name through
                        // TranslationCache. That name travels with the text in MomentTranslate.
                        String shownLang = TranslationCache.INSTANCE.getLanguageName(detectedLang);

                        String text = response.optString("translated_text");

                        // An empty translation still counts as success, but with a null object.
                        // Callers must check the object as well as the success flag.
                        if (TextUtils.isEmpty(text)) {
                            result.setObject(null);
                        } else {
                            MomentTranslate translate = new MomentTranslate(shownLang, text);
                            result.setObject(translate);
                        }
                    }
                    // Runs once for each parsed reply. When parsing throws, the catch below calls
                    // the callback instead, with success forced to false.
                    callback.onCompleted(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getMomentTranslate parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Same flow as translateMoment, plus comment_id so the server translates one comment of the
     * moment. Results and handling of empty text are the same.
     */
    public static void translateComment(String momentId, String commentId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/translate/moment_comment_translate";
        HttpRequest request = new HttpRequest(url);
        request.addParam("thread_id", momentId);
        request.addParam("comment_id", commentId);
        request.addParam("target_language", Locale.getDefault().toLanguageTag());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getCommentTranslate failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getCommentTranslate result response : " + response);
                    int code = response.getInt("code");
                    result.setExtraData(code);
                    if (code == 0) {
                        result.setSuccess(true);

                        String detectedLang = response.optString("detected_source_language");
                        MomentManager.logMoment("getCommentTranslate result target lang : " + detectedLang);
                        String shownLang = TranslationCache.INSTANCE.getLanguageName(detectedLang);

                        String text = response.optString("translated_text");

                        if (TextUtils.isEmpty(text)) {
                            result.setObject(null);
                        } else {
                            MomentTranslate translate = new MomentTranslate(shownLang, text);
                            result.setObject(translate);
                        }
                    }
                    callback.onCompleted(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getCommentTranslate parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Sends a like change for a moment, with state and opType supplied by the caller and the
     * master card's name and gender attached. Extra data starts at Integer.MAX_VALUE and becomes
     * the reply code. On code 0 the result object is the same momentInfo.
     */
    public static void likeMoment(final MomentInfo momentInfo, int state, int opType, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/like/like_moment";
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getMasterCard();

        request.addParam("op_type", opType);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("user_name", userCard.getUserName());
        request.addParam("gender", userCard.getGenderType());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("author_name", momentInfo.getUserName());
        request.addParam("thread_id", momentInfo.getMomentId());
        // state is passed through unchanged; this method never reads or changes the local like
        // state.
        request.addParam("state", state);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("like failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("like result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        // commit_dt is parsed as a long and written into the first entry of the
                        // like list, so the caller is expected to have put the new like at index 0
                        // already. An empty list throws into the catch.
                        if (response.has("commit_dt")) {
                            momentInfo.getMomentLike().getLikeList().get(0).setCommitDT(Long.valueOf(response.getString("commit_dt")));
                        }
                        result.setObject(momentInfo);
                    }
                    result.setExtraData(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("like parse response JSONObject data error" + e.toString());
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the next page of likers into momentInfo's MomentLike, using its like symbol as the
     * cursor. Pages are only appended and nothing here clears the list, so restarting from the
     * first page means clearing the list and resetting the symbol first.
     */
    public static void getLikeList2(final MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setObject(momentInfo);

        String url = getApiUrl() + "/like/liker_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1129);
        // task_id carries the moment id here, not a user id.
        request.addParam("task_id", momentInfo.getMomentId());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());
        request.addParam("symbol", momentInfo.getMomentLike().getLikeSymbol());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getLikeList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<LikeInfo> likeList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("user_list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An entry without user_id or commit_dt makes parseLikeInfo return
                                // null and is skipped, so one bad entry does not fail the page.
                                LikeInfo likeItem = parseLikeInfo(jsonArray.getJSONObject(i));
                                if (likeItem != null)
                                    likeList.add(likeItem);
                            }
                        }
                        MomentLike momentLike = momentInfo.getMomentLike();
                        // The new page is appended to the live list held by momentInfo, so the
                        // caller sees it through the result object, which is momentInfo.
                        momentLike.getLikeList().addAll(likeList);

                        String symbol = response.getString("symbol");
                        momentLike.setLikeSymbol(symbol);
                        boolean finish = response.getInt("finish") == 0;
                        momentLike.setLikeFinish(finish);

                        result.setEnd(finish);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getLikeList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Sends a reward gift (productId) from the master card's user to the moment's author. On code
     * 0 the result object is momentInfo; extra data becomes the code for every parsed reply.
     */
    public static void rewardMoment(final MomentInfo momentInfo, final int productId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/reward/reward_moment";
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getMasterCard();

        request.addParam("op_type", 1238);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("user_id", userCard.getUserId());
        request.addParam("user_name", userCard.getUserName());
        request.addParam("recver_id", momentInfo.getUserId());
        request.addParam("recver_name", momentInfo.getUserName());
        request.addParam("product_id", productId);
        // give_module is the module value of GiftConstants' FROM_MOMENT_REWARD entry.
        request.addParam("give_module", GiftConstants.GiveModule.FROM_MOMENT_REWARD.getValue());
        request.addParam("thread_id", momentInfo.getMomentId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("like failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("reward result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(momentInfo);
                    }
                    result.setExtraData(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("like parse response JSONObject data error" + e.toString());
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the next page of reward entries into momentInfo's MomentReward, with the reward symbol
     * as the cursor. As in getLikeList2, pages are only appended.
     */
    public static void getRewardList(MomentInfo momentInfo, ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setObject(momentInfo);

        String url = getApiUrl() + "/reward/reward_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1239);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());
        request.addParam("user_id", momentInfo.getUserId());
        request.addParam("symbol", momentInfo.getMomentReward().getRewardSymbol());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRewardList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<RewardInfo> rewardList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("user_list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RewardInfo rewardItem = parseRewardInfo(jsonArray.getJSONObject(i));
                                if (rewardItem != null)
                                    rewardList.add(rewardItem);
                            }
                        }
                        MomentReward momentReward = momentInfo.getMomentReward();
                        // Entries rejected by parseRewardInfo were already skipped, so only
                        // complete rewards are appended.
                        momentReward.getRewardList().addAll(rewardList);

                        String symbol = response.getString("symbol");
                        momentReward.setRewardSymbol(symbol);
                        boolean finish = response.getInt("finish") == 0;
                        momentReward.setRewardFinish(finish);

                        result.setEnd(finish);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getRewardList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads one page of viewers. symbol is sent as order_id, and the reply's order_id comes back
     * in extra data for the next call. The page is also the result object.
     */
    public static void getViewerList(final MomentInfo momentInfo, String symbol, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/visitor/visitor_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1212);
        request.addParam("task_id", momentInfo.getMomentId());
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("c_type", 1);
        request.addParam("user_id", momentInfo.getUserId());
        request.addParam("thread_id", momentInfo.getMomentId());
        request.addParam("order_id", symbol);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getViewerList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getViewerList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<ViewerInfo> viewerList = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("browse_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getInt makes user_id and upd_timestamp mandatory here. One entry
                                // without them throws and fails the whole page.
                                int userId = jsonArray.getJSONObject(i).getInt("user_id");
                                int commitDt = jsonArray.getJSONObject(i).getInt("upd_timestamp");
                                String avatarUrl = jsonArray.getJSONObject(i).optString("user_avatar_url");
                                // upd_timestamp is widened to long before it is multiplied by
                                // 1000, so 1700000000 becomes 1700000000000 instead of overflowing
                                // int.
                                ViewerInfo viewerInfo = new ViewerInfo(userId, commitDt * 1000L, avatarUrl);
                                viewerList.add(viewerInfo);
                            }
                        }
                        String orderID = response.getString("order_id");
                        boolean finish = response.getInt("finish") == 0;
                        MomentViewer momentViewer = momentInfo.getMomentViewer();
                        // Only a first page (symbol "0") replaces the viewer list stored on the
                        // moment. Later pages reach the caller only through the result object.
                        if ("0".equals(symbol)) {
                            momentViewer.getViewerList().clear();
                            momentViewer.getViewerList().addAll(viewerList);
                        }
                        // viewerNum is set to the size of this page, not to a total from the
                        // server.
                        momentViewer.setViewerNum(viewerList.size());
                        result.setObject(viewerList);
                        // The next cursor is the string order_id from the reply, read with
                        // getString, so a missing value throws and fails the page.
                        result.setExtraData(orderID);
                        result.setEnd(finish);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getViewerList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Registers the master as a viewer of the moment, with the master card's name and gender. On
     * code 0 the object is momentInfo; extra data becomes the code.
     */
    public static void addVisitor(final MomentInfo momentInfo, int isInvisible, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/visitor/add_visitor";
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getMasterCard();

        request.addParam("op_type", 1211);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("user_name", userCard.getUserName());
        request.addParam("gender", userCard.getGenderType());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("author_name", momentInfo.getUserName());
        request.addParam("thread_id", momentInfo.getMomentId());
        // isInvisible is passed through as the caller gives it, unlike getMomentDetailsByComment,
        // which reads the stealth state itself.
        request.addParam("is_invisible", isInvisible);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("viewMoment failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("viewMoment result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(momentInfo);
                    }
                    result.setExtraData(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("viewMoment parse response JSONObject data error" + e.toString());
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Casts the master's vote for option optionIndex of the moment. The code is stored either way,
     * and success means code 0.
     */
    public static void voteMoment(String momentId, int optionIndex, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/vote/vote_moment";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1131);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("thread_id", momentId);
        request.addParam("option_idx", optionIndex);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("voteMoment failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("voteMoment result response : " + response);
                    int code = response.getInt("code");
                    result.setCode(code);
                    result.setSuccess(code == 0);
                    if (result.isSuccess()) {
                        // On success the object is the vote state rebuilt from the reply's data
                        // object. optJSONObject hands fromJson a null when data is missing.
                        result.setObject(MomentVoteInfo.fromJson(response.optJSONObject("data")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("voteMoment parse response JSONObject data error" + e);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Asks the server to increase the share count. No counter on momentInfo is changed here; extra
     * data becomes the code.
     */
    public static void shareMoment(final MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/share/incr_share_num";
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getMasterCard();

        request.addParam("op_type", 1144);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("user_name", userCard.getUserName());
        request.addParam("gender", userCard.getGenderType());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("author_name", momentInfo.getUserName());
        request.addParam("thread_id", momentInfo.getMomentId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("share failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("share result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setExtraData(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("share parse response JSONObject data error" + e.toString());
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Fetches the user ids that a moment is visible to, as a list of integers, and marks the
     * result as ended (end true) because there is no paging.
     */
    public static void getMomentVisibilityUsers(String momentId, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/core/moment_visibility_users";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1242);
        // task_id is the constant 1 here.
        request.addParam("task_id", 1);
        request.addParam("thread_id", momentId);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<Integer> userIds = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("list");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optInt turns entries that are not numbers into 0, so ["12","x"]
                                // becomes [12, 0].
                                userIds.add(jsonArray.optInt(i));
                            }
                        }
                        result.setObject(userIds);
                        result.setEnd(true);
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Reads the moment's power_type. The opt methods never throw, so there is no try block.
     */
    public static void getPrivacyStatus(MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/core/get_privacy_status";
        HttpRequest request = new HttpRequest(url);
        request.addParam("moment_id", momentInfo.getMomentId());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A reply without code reads as 0 and is treated as success, with power_type
                // defaulting to 0.
                int code = response.optInt("code");
                result.setExtraData(code);
                if (code == 0) {
                    result.setObject(response.optInt("power_type"));
                    result.setSuccess(true);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Changes a moment's privacy. On code 0 the object is the power_type the server returns.
     */
    public static void setMomentPrivacy(int privacy, MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        String url = getApiUrl() + "/core/set_privacy";
        HttpRequest request = new HttpRequest(url);
        request.addParam("moment_id", momentInfo.getMomentId());
        request.addParam("set_privacy", privacy);
        // Both the requested privacy value and the moment's current power type are sent.
        request.addParam("power_type", momentInfo.getPowerType());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                int code = response.optInt("code");
                result.setExtraData(code);
                if (code == 0) {
                    result.setObject(response.optInt("power_type"));
                    result.setSuccess(true);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Fetches user ids tied to the master's gender and returns them as SubscribeUserInfo objects.
     */
    public static void getInterestedUsers(ResultCallback callback) {
        String url = ApiUrls.getApiUrl() + "/core/get_interested_user";
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("gender", UserCardManager.getMasterCard().getGenderType());

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getSubscribeUserList failure");
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getSubscribeUserList result response : " + response);

                    // The code is read as a string and parsed, which accepts both 0 and "0" in the
                    // reply.
                    int code = Integer.parseInt(response.getString("code"));
                    result.setExtraData(code);

                    if (code == 0) {
                        List<SubscribeUserInfo> subscribeUserList = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String userId = jsonArray.getString(i);
                            // Empty entries are skipped. A non-numeric entry throws
                            // NumberFormatException, and the catch then fails the whole call.
                            if (!TextUtils.isEmpty(userId)) {
                                subscribeUserList.add(new SubscribeUserInfo(Integer.parseInt(userId)));
                            }
                        }

                        result.setSuccess(true);
                        result.setObject(subscribeUserList);
                    }

                    callback.onCompleted(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getSubscribeUserList parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Sends a follow list with model value type and has no callback. A null or empty list returns
     * before any request. Success is only announced through MessageProxy, and failures are only
     * logged.
     */
    public static void setSubscribeUsers(List<SubscribeUserInfo> followList, int type) {
        if (followList == null || followList.size() == 0)
            return;

        String url = ApiUrls.getApiUrl() + "/core/set_subscribe_user";
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId());
        JSONArray subscribeUserList = new JSONArray();
        for (SubscribeUserInfo subscribeUser : followList) {
            // Ids go out as strings, so user 42 becomes "42" in the array.
            subscribeUserList.put("" + subscribeUser.getUserId());
        }
        request.addParam("list", subscribeUserList);
        request.addParam("model", type);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("setSubscribeUserThread failure");
                result.setSuccess(false);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("setSubscribeUserThread result response : " + response);

                    Integer code = Integer.valueOf(response.getString("code"));
                    result.setExtraData(code);

                    if (code == 0) {
                        result.setSuccess(true);
                        // The broadcast carries the whole ApiResult, with success true and the
                        // code as extra data.
                        MessageProxy.sendMessage(40200041, result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    MomentManager.logMoment("setSubscribeUserThread parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Loads a topic's latest moments before commitTime. Unlike the other timelines, the parsed
     * list goes into extra data instead of the object, and no filtering for secondary friends is
     * applied.
     */
    public static void getTopicDetail(String topicName, long commitTime, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        // The refresh flag is true only when commitTime is 0, meaning the first page. Every
        // commitTime-paged loader below sets it the same way.
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/topic_lastest_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1162);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("theme_title", topicName);
        request.addParam("commit_dt", commitTime);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getTopicDetail failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getTopicDetail response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> topicMomentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo momentInfo = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (momentInfo != null) {
                                    topicMomentList.add(momentInfo);
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        // Callers must read the moments from extra data; the object stays unset.
                        result.setExtraData(topicMomentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getTopicDetail parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads a page of the hot timeline by symbol, passing isList through. Authors flagged as
     * secondary friends are dropped.
     */
    public static void getHotTimeline(String symbol, int isList, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/timeline/hot_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1230);
        request.addParam("task_id", 1);
        request.addParam("symbol", symbol);
        request.addParam("is_list", isList);
        request.addParam("author_id", MasterManager.getMasterId());
        request.addParam("type", 0);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getLatestMoments failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getLatestImageMoments result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }

                        result.setSuccess(true);
                        result.setObject(momentList);

                        // The next symbol goes into extra data only when the reply has one.
                        if (response.has("symbol")) {
                            result.setExtraData(response.optString("symbol"));
                        }

                        // end is set only when finish exists; otherwise it keeps its previous
                        // value.
                        if (response.has("finish")) {
                            boolean finish = response.getInt("finish") == 0;
                            result.setEnd(finish);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getLatestMoments parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads a user's recent moments with the pinned ones first, each marked as pinned. A regular
     * moment is skipped when its id already appears in the list, including as a pinned copy. Extra
     * data is all_count, or 0 when it is absent.
     */
    public static void getLatestThreeMoments(int targetUserId, int showType, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/timeline/user_lastest_moments";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1127);
        request.addParam("task_id", targetUserId);
        request.addParam("author_id", targetUserId);
        request.addParam("show_type", showType);
        request.addParam("type", 0);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                Logger2.error("getLatestThreeMoments failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.error("getLatestThreeMoments result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();

                        // pinned moments come first
                        JSONArray topJSONArray = response.optJSONArray("top_thread_info");
                        // top_thread_info is optional and read with optJSONArray. thread_info
                        // below is mandatory.
                        if (topJSONArray != null) {
                            for (int i = 0; i < topJSONArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(topJSONArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                MomentInfo topMomentInfo = filterBlockedComments(item);
                                // filterBlockedComments returns the same instance, so the pin mark
                                // lands on the parsed moment itself.
                                topMomentInfo.setPinToTop(true);
                                momentList.add(topMomentInfo);
                            }
                        }

                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                // hasSameMomentId scans the growing list, so duplicates inside
                                // thread_info itself are dropped too, not just overlaps with
                                // pinned moments.
                                boolean isContainListItem = hasSameMomentId(item, momentList);
                                if (!isContainListItem && !FriendManager.isSecondaryFriend(item.getUserId())) {
                                    momentList.add(filterBlockedComments(item));
                                }
                            }
                        }
                        result.setSuccess(true);
                        result.setObject(momentList);
                        // all_count travels in extra data, separate from the list size.
                        result.setExtraData(response.optInt("all_count"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.exception(e, "moment", true);
                    Logger2.error("getLatestThreeMoments parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads a page of a hot topic. theme_info and symbol are mandatory in the reply; if either is
     * missing the call throws and the result stays unsuccessful. No filtering for secondary
     * friends is applied.
     */
    public static void getHotTopicDetail(String theme, String symbol, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/timeline/topic_hot_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("c_type", 1);
        request.addParam("task_id", 1);
        request.addParam("symbol", symbol);
        request.addParam("theme_title", theme);
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("user_id", MasterManager.getMasterId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getHotTopicDetail failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getHotTopicDetail response=" + response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<Object> themeObjectResultList = new ArrayList<>();
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONObject themeJSONObject = response.getJSONObject("theme_info");
                        JSONArray threadInfo = response.getJSONArray("thread_info");
                        // This local symbol is the next cursor from the reply and shadows the
                        // method's symbol parameter inside onResponse.
                        String symbol = response.getString("symbol");

                        // parseTopic reads only opt fields, so a present theme_info yields a
                        // TopicInfo with defaults for any absent fields.
                        TopicInfo topicInfo = parseTopic(themeJSONObject);

                        if (threadInfo != null) {
                            for (int i = 0; i < threadInfo.length(); i++) {
                                MomentInfo momentInfo = parseMomentInfo(threadInfo.getJSONObject(i));
                                if (momentInfo != null) {
                                    momentList.add(momentInfo);
                                }
                            }
                        }

                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        // The result object is a three-element list that callers read by position:
                        // [next symbol (String), moments (List<MomentInfo>), topic (TopicInfo)].
                        themeObjectResultList.add(symbol);
                        themeObjectResultList.add(momentList);
                        themeObjectResultList.add(topicInfo);

                        result.setObject(themeObjectResultList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getHotTopicDetail parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads moments near the given coordinates within [minDistance, maxDistance], paged by
     * commitTime. Flagged authors are dropped and the rest pass through filterBlockedComments.
     */
    public static void getNearbyMoments(long commitTime, double latitude, double longitude, int minDistance, int maxDistance, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/nearby_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1226);
        request.addParam("task_id", 0);
        request.addParam("commit_dt", commitTime);
        request.addParam("type", 0);
        request.addParam("latitude", latitude);
        request.addParam("longitude", longitude);
        request.addParam("minDistance", minDistance);
        request.addParam("maxDistance", maxDistance);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getNearbyMomentList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getNearbyMomentList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getNearbyMomentList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads a recommended voice timeline by typeSymbol, with no filtering for secondary friends.
     * symbol and finish in the reply are optional and are handled as in getHotTimeline.
     */
    public static void getWonderfulRecordMoments(String typeSymbol, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/timeline/recommend_voice_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("c_type", 1);
        request.addParam("task_id", 1);
        request.addParam("symbol", typeSymbol);
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("user_id", MasterManager.getMasterId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getWonderfulRecordMoments failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getWonderfulRecordMoments result response : " + response);
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> threadList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optJSONObject skips entries that are not objects instead of
                                // failing the whole page.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    MomentInfo item = parseMomentInfo(jsonObject);
                                    if (item != null) {
                                        threadList.add(item);
                                    }
                                }
                            }
                        }
                        result.setSuccess(true);
                        result.setObject(threadList);
                        if (response.has("symbol")) {
                            result.setExtraData(response.optString("symbol"));
                        }
                        if (response.has("finish")) {
                            boolean finish = response.getInt("finish") == 0;
                            result.setEnd(finish);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getWonderfulRecordMoments parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the latest timeline, sending type, addressCode and userGender and paging by
     * commitTime.
     */
    public static void getLastTimeline(long commitTime, int type, final int userGender, String addressCode, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/last_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 0);
        request.addParam("commit_dt", commitTime);
        request.addParam("type", type);
        request.addParam("addr", addressCode);
        request.addParam("gender", userGender);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getLastTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getLastTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                // This loader keeps moments from flagged authors; only entries
                                // that fail to parse are dropped.
                                if (item != null) {
                                    momentList.add(item);
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getLastTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Same request as getRecommendTimelineWithIds, without an exposure list.
     */
    public static void getRecommendTimeline(long commitTime, int type, final int userGender, String addressCode, final ResultCallback callback) {
        getRecommendTimelineWithIds(commitTime, type, userGender, addressCode, null, callback);
    }

    /**
     * Loads the recommended timeline, paged by commitTime. Flagged authors are dropped and the
     * rest pass through filterBlockedComments.
     */
    public static void getRecommendTimelineWithIds(long commitTime, int type, final int userGender, String addressCode, List<String> exposureIds, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/recommend_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 0);
        request.addParam("commit_dt", commitTime);
        request.addParam("type", type);
        request.addParam("addr", addressCode);
        request.addParam("gender", userGender);

        // unexposed_thread_id is sent only for a non-null, non-empty list.
        if (exposureIds != null && !exposureIds.isEmpty()) {
            request.addParam("unexposed_thread_id", exposureIds);
        }

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getRecommendTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getRecommendTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the public timeline with the same parameters and filtering as the recommended one,
     * minus the exposure list.
     */
    public static void getPublicTimeline(long commitTime, int type, final int userGender, String addressCode, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/last_public_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 0);
        request.addParam("commit_dt", commitTime);
        request.addParam("type", type);
        request.addParam("addr", addressCode);
        request.addParam("gender", userGender);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getPublicTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getPublicTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getPublicTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the timeline shared by authorId and peerId under cpId, paged by commitTime. No
     * filtering for secondary friends is applied.
     */
    public static void getCpTimeline(int authorId, int peerId, long cpId, long commitTime, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/cp_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("author_id", authorId);
        request.addParam("peer_id", peerId);
        request.addParam("commit_dt", commitTime);
        request.addParam("cp_id", cpId);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getCpHouseMomentList failure:    " + error.getMessage());
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getCpHouseMomentList onResponse:    " + response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        List<MomentInfo> topMomentList = new ArrayList<>();
                        // Holds the ids of pinned moments as String objects, so contains compares
                        // them with String.equals.
                        List<Object> topIdList = new ArrayList<>();

                        JSONArray topJSONArray = response.optJSONArray("top_thread_info");
                        if (topJSONArray != null) {
                            for (int i = 0; i < topJSONArray.length(); i++) {
                                MomentInfo momentInfo = parseMomentInfo(topJSONArray.getJSONObject(i));
                                if (momentInfo != null) {
                                    topIdList.add(momentInfo.getMomentId());
                                    momentInfo.setPinToTop(true);
                                    topMomentList.add(momentInfo);
                                }
                            }
                        }

                        JSONArray jsonArray = response.optJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo momentInfo = parseMomentInfo(jsonArray.getJSONObject(i));
                                // A regular moment whose id matches a pinned one is left out, so
                                // each moment appears in only one of the two lists.
                                if (momentInfo != null && !topIdList.contains(momentInfo.getMomentId())) {
                                    momentList.add(momentInfo);
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        // Pinned and regular moments are returned separately in a
                        // UserMomentsResult instead of in one merged list.
                        result.setObject(new UserMomentsResult(topMomentList, momentList));
                    } else {
                        // A non-zero code only logs the reply, and the result stays unsuccessful.
                        MomentManager.logMoment(response.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getCpHouseMomentList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads one page of an author's timeline, paged by commitTime. Pinned moments come first, then
     * regular ones; flagged authors are dropped from both.
     */
    public static void getUserMomentList(final int authorId, long commitTime, final int type, String addressCode, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/user_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1164);
        request.addParam("task_id", authorId);
        request.addParam("type", type);
        request.addParam("author_id", authorId);
        request.addParam("commit_dt", commitTime);
        request.addParam("addr", addressCode);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getMomentList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("Moment", "getMomentList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray topJSONArray = response.optJSONArray("top_thread_info");
                        if (topJSONArray != null) {
                            for (int i = 0; i < topJSONArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(topJSONArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                MomentInfo topMomentInfo = filterBlockedComments(item);
                                topMomentInfo.setPinToTop(true);
                                momentList.add(topMomentInfo);
                            }
                        }
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                // Deduplicates by moment id against everything already collected,
                                // as getLatestThreeMoments does.
                                boolean isContainListItem = hasSameMomentId(item, momentList);
                                if (!isContainListItem && !FriendManager.isSecondaryFriend(item.getUserId())) {
                                    momentList.add(filterBlockedComments(item));
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getMomentList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the timeline of followed users, paged by commitDt.
     */
    public static void getConcernedMomentList(long commitDt, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitDt == 0);

        String url = getApiUrl() + "/timeline/concerned_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1224);
        request.addParam("commit_dt", commitDt);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                Logger2.error("onFailure:" + error.toString());
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getMomentList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                // Unparsable moments and flagged authors are both dropped in one
                                // check.
                                if (item != null && !FriendManager.isSecondaryFriend(item.getUserId())) {
                                    momentList.add(filterBlockedComments(item));
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("onFailure:" + e.toString());
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads the family timeline, paged by commitTime, with the same filtering as the concerned
     * timeline.
     */
    public static void getFamilyTimeline(long commitTime, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setRefresh(commitTime == 0);

        String url = getApiUrl() + "/timeline/family_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("commit_dt", commitTime);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getRecommendTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId())) {
                                    continue;
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getRecommendTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Posts a moment action with the master card's name and gender. Extra data becomes the code,
     * and no result object is set.
     */
    public static void recordMomentAction(final MomentInfo momentInfo, final ResultCallback callback) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        // The statistics host is used as the full URL, and op_type tells the server which action
        // this is.
        String url = getBaseUrl();
        HttpRequest request = new HttpRequest(url);
        UserCard userCard = UserCardManager.getMasterCard();

        request.addParam("op_type", 1145);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("user_name", userCard.getUserName());
        request.addParam("gender", userCard.getGenderType());
        request.addParam("author_id", momentInfo.getUserId());
        request.addParam("author_name", momentInfo.getUserName());
        request.addParam("thread_id", momentInfo.getMomentId());

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                    result.setExtraData(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Asks for the count of moments of momentType. Only JSONException is caught.
     */
    public static void getMomentTypeCount(int masterId, int momentType, ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/core/get_moment_type_count";
        HttpRequest request = new HttpRequest(url);
        request.addParam("moment_type", momentType);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getUserMomentListSize  failure: ");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getUserMomentListSize response: " + response);

                    int code = response.getInt("code");
                    if (code == 0) {
                        // A reply with code 0 but without count throws, which leaves the result
                        // unsuccessful.
                        int momentSize = response.getInt("count");

                        result.setSuccess(true);
                        result.setObject(momentSize);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads a page of the topic list: theme is sent as symbol, with commitTime and orderId as
     * cursors. On code 0 the extra data is replaced by the next order_id, so after a success it
     * holds a cursor, not the code; after any other code it still holds the code.
     */
    public static void getRecommendTopicList(String theme, ResultCallback callback, String commitTime, int orderId) {
        String url = getApiUrl() + "/topic/topic_list";
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1210);
        request.addParam("user_id", MasterManager.getMasterId());
        request.addParam("symbol", theme);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("c_type", 1);
        request.addParam("commit_dt", commitTime);
        request.addParam("order_id", orderId);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTopicList failure");
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getRecommendTopicList result response : " + response);

                    int code = response.getInt("code");
                    result.setExtraData(code);

                    if (code == 0) {
                        List<TopicInfo> topicList = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("theme_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TopicInfo topicInfo = parseTopic(jsonArray.getJSONObject(i));
                            if (topicInfo == null)
                                continue;

                            topicList.add(topicInfo);
                        }

                        // The default of -1 means a missing finish does not end paging.
                        boolean finish = response.optInt("finish", -1) == 0;
                        result.setEnd(finish);

                        // order_id is read as a string and parsed, so "15" gives 15. A non-numeric
                        // value throws and the catch reports failure.
                        result.setExtraData(Integer.parseInt(response.getString("order_id")));

                        result.setSuccess(true);
                        result.setObject(topicList);
                    }

                    callback.onCompleted(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getRecommendTopicList parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Sends userID with the model value operate and has no callback; the outcome is shown through
     * toasts.
     */
    public static void followUser(int userID, String operate) {
        String url = ApiUrls.getApiUrl() + "/core/set_subscribe_user";
        HttpRequest request = new HttpRequest(url);
        request.addParam("list", new JSONArray().put(userID));
        request.addParam("model", operate);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                ToastUtils.showResourceDefault(R.string.my_focus_fail_tips);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("followWithUserId", response.toString());
                int code = response.optInt("code", -1);
                // On code 0 the local focus list is reset, userID is added to FollowerManager's
                // follower ids, and a MessageProxy message with userID and 1 is sent. Code 1020043
                // shows the count-limit text, code 1020044 shows nothing, and any other code shows
                // the failure text.
                if (code == 0) {
                    ToastUtils.showResourceDefault(R.string.vst_string_new_my_focus_success_tips);
                    FollowerManager.getFocusList().resetLocal();
                    FollowerManager.getFollowerIds().add(userID);
                    MessageProxy.sendMessage(40030035, userID, 1);
                } else if (code == 1020043) {
                    ToastUtils.showResourceDefault(R.string.vst_string_my_focus_count_max_tips);
                } else if (code != 1020044) {
                    ToastUtils.showResourceDefault(R.string.my_focus_fail_tips);
                }
            }
        });
    }

    /**
     * Searches topics by word and pages with orderId. On success, extra data holds the next
     * order_id, as in getRecommendTopicList.
     */
    public static void getSearchTopic(String word, int mode, int orderId, ResultCallback callback) {
        String url = getApiUrl() + "/topic/search_topic";
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);

        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1214);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("ver", VersionUtils.getVersionMinor());
        request.addParam("c_type", 1);
        request.addParam("query", word);
        request.addParam("order_id", orderId);

        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTopic failure");
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    MomentManager.logMoment("getSearchTopic result response : " + response);

                    int code = response.getInt("code");
                    result.setExtraData(code);

                    if (code == 0) {
                        List<TopicInfo> topicList = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("theme_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries go through parseTopicDetail, which reads is_url_effective
                            // and not theme_url.
                            TopicInfo topicInfo = parseTopicDetail(jsonArray.getJSONObject(i));
                            if (topicInfo == null)
                                continue;
                            topicList.add(topicInfo);
                        }

                        result.setExtraData(Integer.parseInt(response.getString("order_id")));

                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);

                        result.setSuccess(true);
                        result.setObject(topicList);
                    }

                    callback.onCompleted(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    MomentManager.logMoment("getSearchTopic parse response JSONObject data error.");
                }
            }
        });
    }

    /**
     * Loads the timeline of followed topics, paged by symbol; a null symbol is treated as "",
     * which marks the first page. The next symbol comes back in extra data when the reply has one.
     */
    public static void getFollowTopicTimeline(String symbol, int commitDt, ResultCallback callback) {
        if (symbol == null)
            symbol = "";

        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/topic_timeline/follow_topic_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("symbol", symbol);
        request.addParam("user_id", MasterManager.getMasterId());

        // Copied into a final local because symbol is reassigned above and so cannot be captured
        // by the anonymous callback.
        String finalSymbol = symbol;
        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getRecommendTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // a first page resets the set of already shown moments
                        if (TextUtils.isEmpty(finalSymbol)) {
                            // Clearing happens only after a successful first-page reply, so a
                            // failed refresh keeps the earlier set.
                            LevelConfigCache.INSTANCE.clearMomentIdsC();
                        }

                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;

                                // Only moments that markMomentIdC does not report are kept. This
                                // loader applies no filtering for secondary friends.
                                if (!LevelConfigCache.INSTANCE.markMomentIdC(item.getMomentId())) {
                                    momentList.add(item);
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        result.setObject(momentList);

                        if (response.has("symbol")) {
                            result.setExtraData(response.optString("symbol"));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getRecommendTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }


    /**
     * Loads the public topic timeline for userId, paged by symbol. It uses LevelConfigCache's B
     * set to drop repeats and also drops flagged authors.
     */
    public static void getPublicTopicTimeline(String symbol, int userId, ResultCallback callback) {
        if (symbol == null)
            symbol = "";

        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/topic_timeline/public_topic_timeline";
        HttpRequest request = new HttpRequest(url);
        request.addParam("symbol", symbol);
        request.addParam("user_id", userId);

        String finalSymbol = symbol;
        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getRecommendTimeline failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getRecommendTimeline response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // a first page resets the set of already shown moments
                        if (TextUtils.isEmpty(finalSymbol)) {
                            LevelConfigCache.INSTANCE.clearMomentIdsB();
                        }

                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.getJSONObject(i));
                                if (item == null)
                                    continue;

                                // Because of &&, markMomentIdB runs first, so a moment by a
                                // flagged author is still recorded in the B set even though it is
                                // dropped.
                                if (!LevelConfigCache.INSTANCE.markMomentIdB(item.getMomentId())
                                        && !FriendManager.isSecondaryFriend(item.getUserId())) {
                                    momentList.add(filterBlockedComments(item));
                                }
                            }
                        }
                        boolean finish = response.getInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        // Extra data is the next symbol, or "" when the reply has none.
                        result.setExtraData(response.optString("symbol", ""));
                        result.setObject(momentList);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getRecommendTimeline parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads echo questions together with each question's answer moment. Entries that are not
     * objects, or that have no question text, are skipped.
     */
    public static void getEchoQuestionInfoList(final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/echo/question_info";
        HttpRequest request = new HttpRequest(url);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getEchoQuestionInfoList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getEchoQuestionInfoList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<EchoQuestionInfo> questionInfoList = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("question_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    String questionStr = jsonObject.optString("question");
                                    if (!TextUtils.isEmpty(questionStr)) {
                                        MomentInfo answerInfo = null;

                                        JSONObject answerJson = jsonObject.optJSONObject("answer_info");
                                        // An answer is parsed only from a non-empty answer_info
                                        // object; otherwise the question keeps a null answer.
                                        if (answerJson != null && answerJson.length() > 0) {
                                            // parseMomentInfo may also return null, and then the
                                            // question likewise keeps a null answer.
                                            MomentInfo parsedInfo = parseMomentInfo(answerJson);
                                            // an answer without moment id counts as no answer
                                            if (parsedInfo != null && TextUtils.isEmpty(parsedInfo.getMomentId())) {
                                                answerInfo = null;
                                            } else {
                                                answerInfo = parsedInfo;
                                            }
                                        }

                                        EchoQuestionInfo questionInfo = new EchoQuestionInfo(
                                                jsonObject.optString("question_id"),
                                                questionStr,
                                                answerInfo);

                                        questionInfoList.add(questionInfo);
                                    }
                                }
                            }
                        }

                        result.setSuccess(true);
                        result.setObject(questionInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getEchoQuestionInfoList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }


    /**
     * Loads echo questions without answers, skipping entries by the same rules as
     * getEchoQuestionInfoList.
     */
    public static void getEchoQuestionList(final ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/echo/question_list";
        HttpRequest request = new HttpRequest(url);

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getEchoQuestionList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getEchoQuestionList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        List<EchoQuestionInfo> questionInfoList = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("question_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    String questionStr = jsonObject.optString("question");
                                    if (!TextUtils.isEmpty(questionStr)) {
                                        EchoQuestionInfo questionInfo = new EchoQuestionInfo(
                                                jsonObject.optString("question_id"),
                                                questionStr);

                                        questionInfoList.add(questionInfo);
                                    }
                                }
                            }
                        }

                        result.setSuccess(true);
                        result.setObject(questionInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getEchoQuestionList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Loads answer moments for one question and returns an EchoAnswerListResult with the question,
     * the moments, the next symbol, finish and count. Flagged authors are dropped.
     */
    public static void getEchoAnswerList(int questionId, String lastQuestionSymbol, String lastQuestionFristMomentId, List<String> unexposedThreadIds, ResultCallback callback) {
        ApiResult result = new ApiResult(false);

        String url = getApiUrl() + "/echo/answer_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("question_id", questionId);
        // An empty symbol is sent as "0". first_thread_id and unexposed_thread_id are added only
        // when given.
        request.addParam("symbol", TextUtils.isEmpty(lastQuestionSymbol) ? "0" : lastQuestionSymbol);
        if (!TextUtils.isEmpty(lastQuestionFristMomentId)) {
            request.addParam("first_thread_id", lastQuestionFristMomentId);
        }
        if (unexposedThreadIds != null && !unexposedThreadIds.isEmpty()) {
            request.addParam("unexposed_thread_id", unexposedThreadIds);
        }

        request.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception error) {
                MomentManager.logMoment("getEchoAnswerList failure");
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("getEchoAnswerList response : " + response);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        EchoQuestionInfo questionInfo = null;
                        JSONObject questionJson = response.optJSONObject("question_info");
                        if (questionJson != null) {
                            questionInfo = new EchoQuestionInfo(questionJson.optString("question_id"), questionJson.optString("question"));
                        }

                        List<MomentInfo> momentList = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("thread_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MomentInfo item = parseMomentInfo(jsonArray.optJSONObject(i));
                                if (item == null)
                                    continue;
                                if (FriendManager.isSecondaryFriend(item.getUserId()))
                                    continue;
                                if (questionInfo != null) {
                                    // An answer that has no positive question id inherits the one
                                    // from question_info. A non-numeric id fails parseInt silently
                                    // and leaves the answer as it was; "7" gives 7.
                                    if (item.getQuestionId() <= 0) {
                                        try {
                                            item.setQuestionId(Integer.parseInt(questionInfo.getQuestionId()));
                                        } catch (Exception ignore) {
                                        }
                                    }
                                    // An answer with empty question text inherits the text from
                                    // question_info.
                                    if (TextUtils.isEmpty(item.getQuestion())) {
                                        item.setQuestion(questionInfo.getQuestion());
                                    }
                                }
                                momentList.add(filterBlockedComments(item));
                            }
                        }
                        // optInt defaults to 0, so a reply without finish is treated as the last
                        // page.
                        boolean finish = response.optInt("finish") == 0;
                        result.setEnd(finish);
                        result.setSuccess(true);
                        // The symbol defaults to "0" and count to 0 when they are absent.
                        result.setObject(new EchoAnswerListResult(questionInfo, momentList, response.optString("symbol", "0"), finish, response.optInt("count")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MomentManager.logMoment("getEchoAnswerList parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Publishes momentInfo. On success it takes the server id, commit time and state 0, and its
     * attachments are rebound to the new id and time. On failure and in each code branch, the type
     * is set back to originalType.
     */
    public static void sendMoment(final MomentInfo momentInfo, int from, final ResultCallback callback) {
        int originalType = momentInfo.getType();
        // relay and preset moments are sent as type 1, the original type is restored afterwards
        if (momentInfo.getType() == 2147483645 || momentInfo.getType() == 2147483646) {
            // 2147483645 and 2147483646 are the values parseMomentInfo assigns to forwarded
            // moments and to type-1 moments without attachments. The switch happens before any
            // parameter is added, so the type sent below is 1.
            momentInfo.setType(1);
        }
        ApiResult result = new ApiResult(false);
        result.setObject(momentInfo);
        // -1 means no code was read, as after a network failure.
        result.setExtraData(-1);

        String url = getApiUrl() + "/core/send_moment";
        HttpRequest request = new HttpRequest(url);
        UserCardManager.getMasterCard();
        request.addParam("op_type", 1131);
        request.addParam("task_id", momentInfo.getUserId());
        request.addParam("type", momentInfo.getType());
        request.addParam("power_type", momentInfo.getPowerType());
        request.addParam("content", momentInfo.getContent());
        request.addParam("from", from);
        request.addParam("format_desc", momentInfo.getFormatDesc());
        request.addParam("ext_content", momentInfo.getExContent());
        // question_id is sent only for a positive id. A question moment also forces
        // forward_permission to 1 and leaves out vote info below.
        if (momentInfo.getQuestionId() > 0) {
            request.addParam("question_id", momentInfo.getQuestionId());
        }
        MomentCpInfo momentCpInfo = momentInfo.getMomentCpInfo();
        // CP fields are sent only when both the peer id and the cp id are positive.
        if (momentCpInfo != null && momentCpInfo.getPeerId() > 0 && momentCpInfo.getCpId() > 0L) {
            request.addParam("peer_id", momentCpInfo.getPeerId());
            request.addParam("cp_id", momentCpInfo.getCpId());
        }
        // Permissions are inverted on the wire: getDownloadPermission() true sends 0, false sends
        // 1. forward_permission is 1 when a question id is set or forwarding is off; question id 5
        // with forwarding allowed still sends 1.
        request.addParam("download_permission", !momentInfo.getDownloadPermission() ? 1 : 0);
        request.addParam("forward_permission", momentInfo.getQuestionId() > 0 || !momentInfo.getForwardPermission() ? 1 : 0);
        request.addParam("comment_permission", momentInfo.getCommentPermission());
        MomentVoteInfo momentVoteInfo = momentInfo.getMomentVoteInfo();
        if (momentInfo.getQuestionId() <= 0 && momentVoteInfo != null && momentVoteInfo.isValid()) {
            request.addParam("vote_info", momentVoteInfo.toRequestJson());
        }
        // Properties of the poster are copied into the request, with grade carrying
        // getOnlineMinutes().
        MomentProperty momentProperty = momentInfo.getMomentProperty();
        request.addParam("addr", momentProperty.getLocation());
        request.addParam("is_liang", momentProperty.getSuperAccount());
        request.addParam("wealth_value", momentProperty.getWealth());
        request.addParam("charm", momentProperty.getCharm());
        request.addParam("grade", momentProperty.getOnlineMinutes());
        // Mentions go out as thread_a_info in the same {user_id, user_name} shape that sendComment
        // uses for at_users. A JSONException only skips this parameter.
        try {
            JSONArray referInfos = new JSONArray();
            for (ReferInfo referInfo : momentInfo.getMomentRefer().getReferInfos()) {
                JSONObject referObj = new JSONObject();
                referObj.put("user_id", referInfo.getUserId());
                referObj.put("user_name", referInfo.getUserName());
                referInfos.put(referObj);
            }
            request.addParam("thread_a_info", referInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Coordinates are attached only when LocationService has a last known location.
        LocationInfo location = LocationService.getInstance().getLastLocation();
        if (location != null) {
            request.addParam("latitude", location.getLatitude());
            request.addParam("longitude", location.getLongitude());
        }
        MomentRelay momentRelay = momentInfo.getMomentRelay();
        request.addParam("forward_thread_id", momentRelay.getForwardMomentId());
        request.addParam("forward_user_id", momentRelay.getForwardUserId());
        // attach_num comes from MomentAttach, while the attach array is built from its list. Each
        // entry carries type, index, name, size and assist.
        MomentAttach momentAttach = momentInfo.getMomentAttach();
        request.addParam("attach_num", momentAttach.getAttachNum());
        try {
            JSONArray attachInfos = new JSONArray();
            for (AttachInfo attachInfo : momentAttach.getAttachList()) {
                JSONObject attachObj = new JSONObject();
                attachObj.put("attach_type", attachInfo.getAttachType());
                attachObj.put("attach_idx", attachInfo.getAttachIDX());
                attachObj.put("attach_name", attachInfo.getAttachName());
                attachObj.put("attach_size", attachInfo.getAttachSize());
                attachObj.put("assist", attachInfo.getAssist());
                attachInfos.put(attachObj);
            }
            request.addParam("attach", attachInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Power types 3 and 4 send the selected user ids as a JSON string, so [5, 9] becomes
        // "[5,9]". Other power types, or an empty list, send no user_ids.
        if (momentInfo.getPowerType() == 3 || momentInfo.getPowerType() == 4) {
            List<Integer> powerUsers = momentInfo.getPowerUsers();
            if (powerUsers != null && !powerUsers.isEmpty()) {
                JSONArray userIds = new JSONArray();
                for (int i = 0; i < powerUsers.size(); i++) {
                    userIds.put(powerUsers.get(i).intValue());
                }
                request.addParam("user_ids", userIds.toString());
            }
        }
        // A file resource of -1 leaves the parameter out.
        if (momentInfo.getFileResource() != -1) {
            request.addParam("file_source", momentInfo.getFileResource());
        }

        request.executeGet(new JsonCallback() {
            @Override
            public void onFailure(Exception error) {
                Logger2.error("send moment by Http.getAsync failure\uff1amomentInfo: " + momentInfo.toString());
                momentInfo.setType(originalType);
                momentInfo.setState(-1);
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                MomentManager.logMoment("send moment result. response : " + response);
                try {
                    int code = response.getInt("code");
                    result.setExtraData(code);
                    if (code == 0) {
                        // follow_topics drives a toast. Exactly one non-empty string shows a toast
                        // naming it, two or more show a generic toast, and an empty array shows
                        // nothing.
                        JSONArray followTopics = response.optJSONArray("follow_topics");
                        if (followTopics != null) {
                            if (followTopics.length() == 1) {
                                Object topic = followTopics.opt(0);
                                if (topic != null && topic instanceof String && ((String) topic).length() > 0) {
                                    ToastUtils.showTextDefault(String.format(AppContext.getString(R.string.vst_string_send_moment_follow_one_topic),
                                            topic));
                                }
                            } else if (followTopics.length() > 1) {
                                ToastUtils.showResourceDefault(R.string.vst_string_send_moment_follow_many_topic);
                            }
                        }
                        String momentId = response.getString("thread_id");
                        // A moment in state -1 or -4 is removed from the local MomentInfoTable
                        // under its old id. This must run before setMomentId below, which
                        // overwrites the id used as the key.
                        if (momentInfo.getState() == -1 || momentInfo.getState() == -4) {
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class)
                                    .deleteMoment(momentInfo.getUserId(), momentInfo.getMomentId());
                        }
                        momentInfo.setMomentId(momentId);
                        // commit_dt is mandatory here; a missing or non-numeric value throws into
                        // the catch.
                        long commitTime = parseCommitTime(response.getString("commit_dt"));
                        momentInfo.setCommitDT(commitTime);
                        // The question_id from the reply replaces the local one only when present;
                        // otherwise the id that was sent is kept.
                        momentInfo.setQuestionId(response.optInt("question_id", momentInfo.getQuestionId()));
                        momentInfo.setState(0);
                        momentInfo.setType(originalType);
                        // Attachments take the new thread id and commit time, which
                        // buildAttachPath and the media URL builders read.
                        for (AttachInfo attachInfo : momentInfo.getMomentAttach().getAttachList()) {
                            attachInfo.setMomentId(momentId);
                            attachInfo.setCommitDT(commitTime);
                        }
                        result.setSuccess(true);
                        // Broadcast through MessageProxy once the moment is published.
                        MessageProxy.sendMessage(40030074);
                    } else if (code == -1000) {
                        momentInfo.setType(originalType);
                        momentInfo.setState(-5);
                    } else if (code == -170) {
                        momentInfo.setType(originalType);
                        momentInfo.setState(-1);
                        ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_your_moment_cant_share));
                    } else {
                        Logger2.error("send moment result. response : " + response);
                        momentInfo.setType(originalType);
                        momentInfo.setState(-1);
                        result.setPage(response.optInt("limit_duration"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("sendMoment parse response JSONObject data error");
                }
                callback.onCompleted(result);
            }
        }, true);
    }

    /**
     * Uploads each attachment as an AttachUploader task through a new UploadManager. It reports
     * true when onAllDone fires and false on onCancelled; per-item completion is ignored.
     */
    public static void uploadAttachs(String momentId, int momentType, List<AttachInfo> attachList, BooleanCallback callback) {
        List<UploadTask> taskList = new ArrayList<>();
        for (int i = 0; i < attachList.size(); i++) {
            taskList.add(new AttachUploader(attachList.get(i), momentType));
        }
        // An empty list skips the upload entirely.
        if (taskList.size() > 0) {
            UploadManager uploader = new UploadManager();
            uploader.setListener(new UploadBatchListener() {
                @Override
                public void onItemDone(String key, Object value) {

                }

                @Override
                public void onAllDone() {
                    callback.onResult(true);
                }

                @Override
                public void onCancelled() {
                    Logger2.error("uploadAttachs failed momentType = " + momentType);
                    callback.onResult(false);
                }

                @Override
                public void onItemProgress(String key, int progress) {
                    // Progress is applied only to MomentManager's current upload info, and only
                    // when its moment id equals momentId; progress of other uploads is ignored. A
                    // message is then sent so observers can refresh.
                    if (MomentManager.getUploadInfo() != null && momentId != null
                            && MomentManager.getUploadInfo().getMomentId() != null
                            && MomentManager.getUploadInfo().getMomentId().equals(momentId)) {
                        MomentManager.getUploadInfo().setProgress(progress);
                        MessageProxy.sendEmptyMessage(40200049);
                    }
                }
            });
            uploader.start(taskList);
            return;
        }
        // With nothing to upload, false is delivered through Dispatcher.runOnCommonThread instead
        // of on the caller's stack.
        Dispatcher.runOnCommonThread(() -> callback.onResult(false));
    }

    /**
     * Delegates to CommonWebAPI.buildGameUrl with the key "theme" and false.
     */
    public static String buildThemeUrl(String theme) {
        return CommonWebAPI.buildGameUrl("theme", theme, false);
    }

    /**
     * Joins six parts with slashes, starting with the fixed 7001. Moment "m1", user 42, type 3,
     * commit 1234 and name "abc" give "7001/m1/42/3/1234/abc". A null attachment yields null.
     */
    public static String buildAttachPath(AttachInfo attachInfo) {
        if (attachInfo != null) {
            return String.format("%s/%s/%s/%s/%s/%s", 7001,
                    attachInfo.getMomentId(), attachInfo.getUserId(), attachInfo.getAttachType(), attachInfo.getCommitDT(), attachInfo.getAttachName());
        }
        return null;
    }

    /**
     * Builds the secure base plus "/audio/1/<commitDT>/<momentId>/<attachName>". With commit 1234,
     * moment "m1" and name "abc", the tail is "/audio/1/1234/m1/abc".
     */
    public static String getAudioUrl(AttachInfo attachInfo) {
        return String.format(Locale.ENGLISH, ApiUrls.getSecureBaseUrl() + "/audio/1/%s/%s/%s",
                attachInfo.getCommitDT(), attachInfo.getMomentId(), attachInfo.getAttachName());
    }

    /**
     * Same layout as getAudioUrl, under /video/.
     */
    public static String getVideoUrl(AttachInfo attachInfo) {
        return String.format(Locale.ENGLISH, ApiUrls.getSecureBaseUrl() + "/video/1/%s/%s/%s",
                attachInfo.getCommitDT(), attachInfo.getMomentId(), attachInfo.getAttachName());
    }

    /**
     * Same layout under /gifimage/; getStaticImageUrl also uses it for type-8 attachments.
     */
    public static String getGifImageUrl(AttachInfo attachInfo) {
        return String.format(Locale.ENGLISH, ApiUrls.getSecureBaseUrl() + "/gifimage/1/%s/%s/%s",
                attachInfo.getCommitDT(), attachInfo.getMomentId(), attachInfo.getAttachName());
    }

    /**
     * Attachment type 8 always resolves to the gif URL and ignores sizeStr. Other types append
     * sizeStr as the last segment: commit 1234, moment "m1", name "abc" and size "200x200" give
     * the base plus "/staticimage/1/1234/m1/abc/200x200".
     */
    public static String getStaticImageUrl(AttachInfo attachInfo, String sizeStr) {
        if (attachInfo.getAttachType() == 8) {
            return getGifImageUrl(attachInfo);
        }
        return String.format(Locale.ENGLISH, "%1$s/staticimage/1/%2$s/%3$s/%4$s/%5$s",
                ApiUrls.getSecureBaseUrl(), attachInfo.getCommitDT(), attachInfo.getMomentId(), attachInfo.getAttachName(), sizeStr);
    }

    /**
     * Builds a MomentInfo from one thread object. It returns null for a null object or when any
     * step throws, such as commend_info without symbol. Scalars mostly use opt methods, so absent
     * fields become 0 or ""; nested blocks read with get methods are mandatory once their key
     * exists. It recurses for origin_thread_info and ends by setting state 0.
     */
    public static MomentInfo parseMomentInfo(JSONObject momentJson) {
        if (momentJson == null) {
            return null;
        }
        try {
            MomentInfo momentInfo = new MomentInfo();
            momentInfo.setLanguage(momentJson.optString("language"));
            momentInfo.setUserId(momentJson.optInt("user_id"));
            momentInfo.setUserAvatarUrl(momentJson.optString("user_avatar_url"));
            momentInfo.setUserName(momentJson.optString("user_name"));

            momentInfo.setMomentId(momentJson.optString("thread_id"));
            momentInfo.setRootMomentId(momentJson.optString("root_thread_id"));
            momentInfo.setFormatDesc(momentJson.optString("format_desc"));
            momentInfo.setContent(momentJson.optString("content"));
            // parseCommitTime turns "" into 0 but throws on non-numeric text, which drops the
            // whole moment.
            momentInfo.setCommitDT(parseCommitTime(momentJson.optString("commit_dt")));

            momentInfo.setPowerType(momentJson.optInt("power_type"));

            momentInfo.setExContent(momentJson.optString("ext_content"));

            momentInfo.setQuestionId(momentJson.optInt("question_id"));
            momentInfo.setQuestion(momentJson.optString("question"));

            // All three permissions default to 0 when absent.
            momentInfo.setDownloadPermission(momentJson.optInt("download_permission", 0));
            momentInfo.setForwardPermission(momentJson.optInt("forward_permission", 0));
            momentInfo.setCommentPermission(momentJson.optInt("comment_permission", 0));

            if (momentJson.has("curr_order")) {
                // curr_order is read as a double and truncated, so 3.9 becomes 3. A non-numeric
                // value gives NaN, which casts to 0.
                int order = (int) momentJson.optDouble("curr_order");
                momentInfo.setCurorder(order);
            }

            // at_users replaces the refer list. thread_a_info below then appends to it, so a
            // moment with both keeps the at_users entries first.
            if (momentJson.has("at_users")) {
                JSONArray jsonArray = momentJson.optJSONArray("at_users");
                if (jsonArray != null) {
                    MomentRefer referInfo = momentInfo.getMomentRefer();
                    List<ReferInfo> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        int userIdInt = object.optInt("user_id");
                        String userName = object.optString("user_name");
                        ReferInfo referInfo1 = new ReferInfo(userIdInt, userName);
                        list.add(referInfo1);
                    }
                    referInfo.setReferInfos(list);
                }
            }


            momentInfo.setThreadDesc(momentJson.optString("thread_desc"));
            // is_top feeds setIsRecommend and is_top2 feeds setIsTop, each applied only when
            // present.
            if (momentJson.has("is_top"))
                momentInfo.setIsRecommend(momentJson.optInt("is_top"));
            if (momentJson.has("is_top2"))
                momentInfo.setIsTop(momentJson.optInt("is_top2"));
            // type is set only when present and may be overwritten further down by the attachment
            // and forward checks.
            if (momentJson.has("type"))
                momentInfo.setType(momentJson.optInt("type"));
            if (momentJson.has("play_num"))
                momentInfo.setPlayNum(momentJson.optInt("play_num"));
            momentInfo.setRoomId(momentJson.optInt("room_id"));
            if (momentJson.has("thread_a_info")) {
                // thread_a_info arrives as a string holding a JSON array and is parsed again.
                // Malformed text throws and drops the moment.
                String threadTalk = momentJson.optString("thread_a_info");
                if (!TextUtils.isEmpty(threadTalk)) {
                    JSONArray threadTalkJsonArray = new JSONArray(threadTalk);
                    for (int i = 0; i < threadTalkJsonArray.length(); i++) {
                        ReferInfo referInfo = parseReferInfo(threadTalkJsonArray.getJSONObject(i));
                        if (referInfo != null) {
                            momentInfo.getMomentRefer().getReferInfos().add(referInfo);
                        }
                    }
                }
            }

            MomentUplink momentUplink = momentInfo.getMomentUplink();
            momentUplink.setUplinkMomentId(momentJson.optString("uplink_thread_id"));
            // The uplink id defaults to "". The user id and name are set only when present.
            if (momentJson.has("uplink_user_id"))
                momentUplink.setUplinkUserId(momentJson.optInt("uplink_user_id"));
            if (momentJson.has("uplink_user_name"))
                momentUplink.setUplinkUserName(momentJson.optString("uplink_user_name"));

            MomentLike momentLike = momentInfo.getMomentLike();
            if (momentJson.has("commend_num"))
                momentLike.setLikeNum(momentJson.optInt("commend_num"));
            // Any non-zero is_commend counts as liked, so 2 becomes 1.
            if (momentJson.has("is_commend"))
                momentLike.setLikeState(momentJson.optInt("is_commend") == 0 ? 0 : 1);
            // Once commend_info exists, symbol and list are mandatory. A like entry that
            // parseLikeInfo rejects is skipped instead of failing the moment.
            if (momentJson.has("commend_info")) {
                JSONObject likeList = momentJson.getJSONObject("commend_info");
                MomentManager.logMoment("parse commend_info data : " + likeList);
                String symbol = likeList.getString("symbol");
                momentLike.setLikeSymbol(symbol);

                JSONArray jsonArray = likeList.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    LikeInfo likeInfo = parseLikeInfo(jsonArray.getJSONObject(i));
                    if (likeInfo != null) {
                        momentLike.getLikeList().add(likeInfo);
                    }
                }

                // The like finish flag is set only when the block has finish; otherwise it keeps
                // its default.
                if (likeList.has("finish"))
                    momentLike.setLikeFinish(likeList.getInt("finish") == 0);
            }

            MomentReward momentReward = momentInfo.getMomentReward();
            if (momentJson.has("reward_num"))
                momentReward.setRewardNum(momentJson.optInt("reward_num"));
            if (momentJson.has("is_reward"))
                momentReward.setRewardState(momentJson.optInt("is_reward") == 0 ? 0 : 1);
            // The reward block follows the same rules as the like block, with symbol and list
            // mandatory once reward_info exists.
            if (momentJson.has("reward_info")) {
                JSONObject rewardList = momentJson.getJSONObject("reward_info");
                MomentManager.logMoment("parse reward_info data : " + rewardList);
                String symbol = rewardList.getString("symbol");
                momentReward.setRewardSymbol(symbol);

                JSONArray jsonArray = rewardList.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    RewardInfo rewardInfo = parseRewardInfo(jsonArray.getJSONObject(i));
                    if (rewardInfo != null) {
                        momentReward.getRewardList().add(rewardInfo);
                    }
                }

                if (rewardList.has("finish"))
                    momentReward.setRewardFinish(rewardList.getInt("finish") == 0);
            }

            MomentComment momentComment = momentInfo.getMomentComment();
            if (momentJson.has("comment_num"))
                momentComment.setCommentNum(momentJson.getInt("comment_num"));

            if (momentJson.has("top_comment_info")) {
                // A valid top comment is placed first in the comment list, and its id becomes the
                // moment's commit id, which getCommentList2 sends as comment_id.
                MomentInfo item = parseCommentInfo(momentJson.optJSONObject("top_comment_info"));
                if (item != null && !TextUtils.isEmpty(item.getMomentId())) {
                    momentInfo.setCommitID(item.getMomentId());
                    momentComment.getCommentList().add(item);
                }
            }

            if (momentJson.has("comment_info")) {
                // Entries of comment_info are appended after the top comment; symbol and list are
                // mandatory once the key exists.
                JSONObject commentList = momentJson.getJSONObject("comment_info");
                MomentManager.logMoment("parse comment_info data : " + commentList);
                String symbol = commentList.getString("symbol");
                momentComment.setCommentSymbol(symbol);

                JSONArray jsonArray = commentList.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MomentInfo momentInfo1 = parseCommentInfo(jsonArray.getJSONObject(i));
                    if (momentInfo1 != null) {
                        momentComment.getCommentList().add(momentInfo1);
                    }
                }

                if (commentList.has("finish"))
                    momentComment.setCommentFinish(commentList.getInt("finish") == 0);
            }

            if (momentJson.has("comment_intro")) {
                // Entries of comment_intro fill getLatestComment, which is separate from the paged
                // comment list.
                JSONArray latestCommentJSONArray = momentJson.optJSONArray("comment_intro");
                for (int i = 0; i < latestCommentJSONArray.length(); i++) {
                    MomentInfo commentInfo = parseCommentInfo(latestCommentJSONArray.optJSONObject(i));
                    if (commentInfo != null) {
                        momentInfo.getLatestComment().add(commentInfo);
                    }
                }
            }

            MomentAttach momentAttach = momentInfo.getMomentAttach();
            if (momentJson.has("attach_info")) {
                // getJSONArray throws instead of returning null, so a non-array attach_info drops
                // the moment.
                JSONArray jsonArray = momentJson.getJSONArray("attach_info");
                if (jsonArray != null)
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AttachInfo attachInfo = parseAttachInfo(jsonArray.getJSONObject(i));
                        if (attachInfo != null) {
                            momentAttach.getAttachList().add(attachInfo);
                        }
                    }
            }

            // A type-1 moment without attachments is reclassified to 2147483646, the value
            // reportMomentShare maps back to 1.
            if (momentInfo.getType() == 1 &&
                    momentAttach.getAttachList().size() == 0)
                momentInfo.setType(2147483646);

            MomentShare momentShare = momentInfo.getMomentShare();
            if (momentJson.has("share_num"))
                momentShare.setShareNum(momentJson.getInt("share_num"));


            if (momentJson.has("cp_info")) {
                MomentCpInfo cpInfo = momentInfo.getMomentCpInfo();
                JSONObject cpInfoJson = momentJson.getJSONObject("cp_info");
                int authId = cpInfoJson.optInt("user_id");
                int peerId = cpInfoJson.optInt("peer_id");
                long cpId = cpInfoJson.optLong("cp_id");
                cpInfo.setUserId(authId);
                cpInfo.setPeerId(peerId);
                cpInfo.setCpId(cpId);
            }

            // is_vote and vote_title are read every time, while vote_info is applied only when
            // present.
            momentInfo.setIsVoted(momentJson.optInt("is_vote"));
            momentInfo.setVoteTitle(momentJson.optString("vote_title"));
            if (momentJson.has("vote_info")) {
                JSONObject voteJson = momentJson.optJSONObject("vote_info");
                MomentVoteInfo voteInfo = MomentVoteInfo.fromJson(voteJson);
                momentInfo.setMomentVoteInfo(voteInfo);
            }


            MomentRelay momentRelay = momentInfo.getMomentRelay();
            // Forward fields default to 0 or "" when absent.
            momentRelay.setRelayNum(momentJson.optInt("forward_num"));
            momentRelay.setForwardMomentId(momentJson.optString("forward_root_thread_id", ""));
            momentRelay.setForwardUserId(momentJson.optInt("forward_root_user_id", 0));
            momentRelay.setForwardRootUserAvatarUrl(momentJson.optString("forward_root_user_avatar_url"));
            // The forwarded moment is parsed recursively only when origin_thread_info is a JSON
            // object. If that nested parse fails it returns null for the forward without failing
            // this moment, because the nested call catches its own errors.
            if (!momentJson.isNull("origin_thread_info") &&
                    (momentJson.get("origin_thread_info") instanceof JSONObject)) {
                momentRelay.setForwardMoment(parseMomentInfo(momentJson.getJSONObject("origin_thread_info")));
            }
            // A non-zero forward user id together with a non-empty forward id marks the moment as
            // type 2147483645. This check runs after the attachment check, so it takes precedence
            // over 2147483646.
            if (momentRelay.getForwardUserId() != 0 &&
                    momentRelay.getForwardMomentId() != null &&
                    !momentRelay.getForwardMomentId().equals("")) {
                momentInfo.setType(2147483645);
            }
            MomentProperty properties = momentInfo.getMomentProperty();
            properties.setMomentLabel(momentJson.optString("thread_label", ""));
            // gender defaults to 1, charm is set to 0 whatever the reply says, and wealth_value is
            // read through JsonUtils.getLong.
            properties.setGender(momentJson.optInt("gender", 1));
            properties.setBirthday(momentJson.optInt("birthday", 0));
            properties.setLocation(momentJson.optString("area", ""));
            properties.setSuperAccount(momentJson.optInt("is_liang", 0));
            properties.setOnlineMinutes(momentJson.optInt("grade", 0));
            properties.setCharm(0);
            properties.setWealth(JsonUtils.getLong(momentJson, "wealth_value"));


            MomentViewer momentViewer = momentInfo.getMomentViewer();
            List<ViewerInfo> viewerInfoList = new ArrayList<>();
            // getJSONObject makes each viewer entry an object, while the opt reads make its fields
            // optional (0 or ""). Timestamps are scaled by 1000L as in getViewerList.
            if (momentJson.has("browse_info")) {
                JSONArray jsonArray = momentJson.getJSONArray("browse_info");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int userId = jsonArray.getJSONObject(i).optInt("user_id");
                        int commitDt = jsonArray.getJSONObject(i).optInt("upd_timestamp");
                        String avatarUrl = jsonArray.getJSONObject(i).optString("user_avatar_url");
                        ViewerInfo viewerInfo = new ViewerInfo(userId, commitDt * 1000L, avatarUrl);
                        viewerInfoList.add(viewerInfo);
                    }
                }
            }

            // getJSONObject throws when topic_info is not an object. Each field defaults to 0 or
            // "".
            if (momentJson.has("topic_info")) {
                TopicInfoNew topicInfoNew = new TopicInfoNew();
                JSONObject topicJsonObject = momentJson.getJSONObject("topic_info");
                topicInfoNew.setThemeId(topicJsonObject.optInt("theme_id", 0));
                topicInfoNew.setThemeTitle(topicJsonObject.optString("theme_title", ""));
                topicInfoNew.setFileName(topicJsonObject.optString("file_name", ""));
                topicInfoNew.setIsHot(topicJsonObject.optInt("is_hot", 0));
                topicInfoNew.setThemeFollow(topicJsonObject.optInt("theme_follow", 0));
                momentInfo.setTopicInfo(topicInfoNew);
            }

            momentViewer.getViewerList().addAll(viewerInfoList);
            // viewerNum comes from browse_num, not from the list size, so the count can exceed the
            // number of viewers listed.
            momentViewer.setViewerNum(momentJson.optInt("browse_num"));

            momentInfo.setState(0);

            return momentInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse momentInfo JSONObject data Error. " + e.toString());
        }
        return null;
    }

    /**
     * Removes comments by authors that FriendManager.isSecondaryFriend flags from both the paged
     * comment list and the latest-comment list, replacing each non-empty list with a new
     * ArrayList. Empty or null lists are left alone. It changes and returns the same instance, and
     * returns null for null. Nested child replies are not visited here; parseCommentInfo already
     * filters them.
     */
    public static MomentInfo filterBlockedComments(MomentInfo moment) {
        List<MomentInfo> list = new ArrayList<>();
        List<MomentInfo> latestComments = new ArrayList<>();
        if (moment != null && moment.getMomentComment() != null &&
                moment.getMomentComment().getCommentList() != null &&
                moment.getMomentComment().getCommentList().size() > 0) {
            for (MomentInfo momentInfo : moment.getMomentComment().getCommentList()) {
                if (!FriendManager.isSecondaryFriend(momentInfo.getUserId())) {
                    list.add(momentInfo);
                }
            }
            // The list is replaced, not edited in place, so any reference a caller held to the old
            // list keeps the flagged comments.
            moment.getMomentComment().setCommentList(list);
        }
        if (moment != null && moment.getLatestComment() != null &&
                moment.getLatestComment().size() > 0) {
            for (MomentInfo momentInfo : moment.getLatestComment()) {
                if (!FriendManager.isSecondaryFriend(momentInfo.getUserId())) {
                    latestComments.add(momentInfo);
                }
            }
            moment.setLatestComment(latestComments);
        }
        return moment;
    }

    /**
     * Reads one mention; the name defaults to "" and the id to 0.
     */
    private static ReferInfo parseReferInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        try {
            ReferInfo referInfo = new ReferInfo();
            referInfo.setUserId(jsonObject.optInt("user_id"));
            referInfo.setUserName(jsonObject.optString("user_name", ""));
            return referInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse ReferInfo data error. " + e.toString());
        }
        return null;
    }

    /**
     * Builds a comment as a MomentInfo, reusing the moment fields and adding author, root comment
     * and sticker data. Returns null for a null object or when parsing throws.
     */
    private static MomentInfo parseCommentInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        try {
            MomentInfo item = new MomentInfo();
            item.setLanguage(jsonObject.optString("language"));
            item.setUserId(jsonObject.optInt("user_id"));
            item.setUserName(jsonObject.optString("user_name"));
            item.setUserAvatarUrl(jsonObject.optString("user_avatar_url"));
            item.setMomentId(jsonObject.optString("thread_id"));
            item.setAuthorId(jsonObject.optInt("author_id"));
            item.setAuthorName(jsonObject.optString("author_name"));
            item.setRootMomentId(jsonObject.optString("root_thread_id"));
            item.setRootCommentId(jsonObject.optString("root_comment_id"));
            item.setFormatDesc(jsonObject.optString("format_desc"));
            item.setContent(jsonObject.optString("content"));

            // The sticker is parsed before the comment type because resolveCommentType takes it as
            // input.
            var commentSticker = MomentCommentSticker.parseAttachInfo(jsonObject.optJSONArray("attach_info"));
            item.setCommentType(MomentCommentSticker.resolveCommentType(jsonObject, commentSticker));
            item.setCommentSticker(commentSticker);

            item.setCommitDT(parseCommitTime(jsonObject.optString("commit_dt")));

            MomentUplink momentUplink = item.getMomentUplink();
            momentUplink.setUplinkMomentId(jsonObject.optString("uplink_thread_id"));
            momentUplink.setUplinkUserId(jsonObject.optInt("uplink_user_id"));
            momentUplink.setUplinkUserName(jsonObject.optString("uplink_user_name"));

            item.setChildNum(jsonObject.optInt("child_num"));
            // Child replies are parsed recursively, and only those by unflagged users are kept.
            JSONArray childJsonArray = jsonObject.optJSONArray("child_info");
            if (childJsonArray != null) {
                List<MomentInfo> childList = new ArrayList<>();
                for (int j = 0; j < childJsonArray.length(); j++) {
                    MomentInfo commentReplyItem = parseCommentInfo(childJsonArray.optJSONObject(j));
                    if (commentReplyItem != null && !FriendManager.isSecondaryFriend(commentReplyItem.getUserId())) {
                        childList.add(commentReplyItem);
                    }
                }
                item.setChildInfo(childList);
            }

            // praise_num takes precedence over commend_num, so a comment with praise_num 4 and
            // commend_num 9 gets 4.
            if (jsonObject.has("praise_num")) {
                item.getMomentLike().setLikeNum(jsonObject.optInt("praise_num"));
            } else if (jsonObject.has("commend_num")) {
                item.getMomentLike().setLikeNum(jsonObject.optInt("commend_num"));
            }

            // is_praised is read as a boolean. is_commend is read as an int, where any non-zero
            // value means 1.
            if (jsonObject.has("is_praised")) {
                item.getMomentLike().setLikeState((jsonObject.optBoolean("is_praised")) ? 1 : 0);
            } else if (jsonObject.has("is_commend")) {
                item.getMomentLike().setLikeState(jsonObject.optInt("is_commend") == 0 ? 0 : 1);
            }

            // at_users replaces the comment's refer list. A non-object entry makes getJSONObject
            // throw and drops the comment.
            JSONArray atUsersJsonArray = jsonObject.optJSONArray("at_users");
            if (atUsersJsonArray != null) {
                MomentRefer referInfo = item.getMomentRefer();
                List<ReferInfo> list = new ArrayList<>();
                for (int i = 0; i < atUsersJsonArray.length(); i++) {
                    JSONObject object = atUsersJsonArray.getJSONObject(i);
                    int userId = object.optInt("user_id");
                    String userName = object.optString("user_name");
                    ReferInfo referInfo1 = new ReferInfo(userId, userName);
                    list.add(referInfo1);
                }
                referInfo.setReferInfos(list);
            }

            return item;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse comment data error. " + e.toString());
        }
        return null;
    }

    /**
     * Builds a page of replies from comment_info, dropping unparsable or flagged replies. A null
     * object still yields a MomentComment with an empty list and default symbol and finish.
     */
    private static MomentComment parseCommentReply(JSONObject jsonObject) {
        MomentComment momentComment = new MomentComment();
        List<MomentInfo> momentCommentList = new ArrayList<>();

        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("comment_info");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MomentInfo momentCommentItem = parseCommentInfo(jsonArray.optJSONObject(i));
                    if (momentCommentItem != null && !FriendManager.isSecondaryFriend(momentCommentItem.getUserId())) {
                        momentCommentList.add(momentCommentItem);
                    }
                }
            }
            String symbol = jsonObject.optString("symbol");
            momentComment.setCommentSymbol(symbol);
            boolean finish = jsonObject.optInt("finish") == 0;
            momentComment.setCommentFinish(finish);

            // A missing finish reads as 0 and so marks the last page; child_count defaults to 0.
            momentComment.setChildCount(jsonObject.optInt("child_count"));
        }

        momentComment.setCommentList(momentCommentList);
        return momentComment;
    }


    /**
     * Parses one attachment. attach_type, commit_dt and assist are mandatory, and if any is
     * missing the method returns null. The upload state starts at 0.
     */
    private static AttachInfo parseAttachInfo(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        try {
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUserId(jsonObject.optInt("user_id"));
            attachInfo.setMomentId(jsonObject.optString("thread_id"));
            attachInfo.setAttachIDX(jsonObject.optInt("attach_idx"));
            attachInfo.setAttachType(jsonObject.getInt("attach_type"));
            String attachName = jsonObject.optString("attach_name");
            // For types 3 and 8, the name is cut at the first dot, so "abc.def.mp3" becomes "abc".
            if ((attachInfo.getAttachType() == 3 && attachName.contains("."))
                    || (attachInfo.getAttachType() == 8 && attachName.contains("."))) {
                attachName = attachName.substring(0, attachName.indexOf("."));
            }
            attachInfo.setAttachName(attachName);
            // An unreadable attach_size is ignored, and the size keeps its default.
            try {
                float attachSize = Float.valueOf(jsonObject.getString("attach_size"));
                attachInfo.setAttachSize(attachSize);
            } catch (Exception ignore) {
            }
            attachInfo.setCommitDT(parseCommitTime(jsonObject.getString("commit_dt")));
            attachInfo.setAssist(jsonObject.getString("assist"));
            attachInfo.setUploadState(0);
            return attachInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse attach data error. " + e.toString());
        }
        return null;
    }

    /**
     * user_id and commit_dt are mandatory; the avatar defaults to "".
     */
    private static LikeInfo parseLikeInfo(JSONObject json) {

        if (json == null) {
            return null;
        }
        try {
            LikeInfo likeInfo = new LikeInfo();
            likeInfo.setUserId(json.getInt("user_id"));
            likeInfo.setCommitDT(parseCommitTime(json.getString("commit_dt")));
            likeInfo.setUserAvatarUrl(json.optString("user_avatar_url"));
            return likeInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse like data error. " + e.toString());
        }
        return null;
    }


    /**
     * All four fields are mandatory. A missing one returns null, and the caller skips the entry.
     */
    private static RewardInfo parseRewardInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            RewardInfo rewardInfo = new RewardInfo();
            rewardInfo.setUserId(jsonObject.getInt("user_id"));
            rewardInfo.setMomentId(jsonObject.getString("thread_id"));
            rewardInfo.setProductId(jsonObject.getInt("product_id"));
            rewardInfo.setCommitDT(parseCommitTime(jsonObject.getString("commit_dt")));
            return rewardInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse reward data error. " + e.toString());
        }
        return null;
    }


    /**
     * Reads topic fields with opt methods, so absent ones become 0 or "". It returns null only for
     * a null object.
     */
    private static TopicInfo parseTopic(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setTopicID(jsonObject.optInt("theme_id"));
            topicInfo.setTitle(jsonObject.optString("theme_title"));
            topicInfo.setLabel(jsonObject.optString("theme_label"));
            topicInfo.setDescription(jsonObject.optString("theme_desc"));
            topicInfo.setVisitNum(jsonObject.optInt("theme_visit_num"));
            topicInfo.setMomentNum(jsonObject.optInt("theme_thread_num"));
            topicInfo.setPartakeNum(jsonObject.optInt("theme_partake_num"));
            topicInfo.setFileName(jsonObject.optString("file_name"));
            topicInfo.setIsRecommend(jsonObject.optInt("is_recommmend"));
            topicInfo.setInsertDt(jsonObject.optString("insert_dt"));
            topicInfo.setThemeUrl(jsonObject.optString("theme_url"));
            return topicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse topic data error. " + e.toString());
        }
        return null;
    }

    /**
     * Same as parseTopic, except it also reads is_url_effective and leaves theme_url unset;
     * getSearchTopic uses it.
     */
    public static TopicInfo parseTopicDetail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setTopicID(jsonObject.optInt("theme_id"));
            topicInfo.setTitle(jsonObject.optString("theme_title"));
            topicInfo.setLabel(jsonObject.optString("theme_label"));
            topicInfo.setDescription(jsonObject.optString("theme_desc"));
            topicInfo.setVisitNum(jsonObject.optInt("theme_visit_num"));
            topicInfo.setMomentNum(jsonObject.optInt("theme_thread_num"));
            topicInfo.setPartakeNum(jsonObject.optInt("theme_partake_num"));
            topicInfo.setIsRecommend(jsonObject.optInt("is_recommmend"));
            topicInfo.setFileName(jsonObject.optString("file_name"));
            topicInfo.setIsUrlEffective(jsonObject.optInt("is_url_effective"));
            topicInfo.setInsertDt(jsonObject.optString("insert_dt"));
            return topicInfo;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse topic data error. " + e.toString());
        }
        return null;
    }


    /**
     * Null or empty text gives 0. Otherwise Long.valueOf parses it, so "1234" gives 1234 and "12a"
     * throws NumberFormatException to the caller.
     */
    private static long parseCommitTime(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        return Long.valueOf(time);
    }

    /**
     * Linear search for an entry whose non-empty moment id equals momentInfo's. A null momentInfo
     * or an empty list gives false, entries with empty ids are skipped, and a null id on
     * momentInfo never matches.
     */
    private static boolean hasSameMomentId(MomentInfo momentInfo, List<MomentInfo> momentInfoList) {
        if (momentInfo == null || momentInfoList.isEmpty())
            return false;
        for (MomentInfo info : momentInfoList) {
            if (TextUtils.isEmpty(info.getMomentId())) continue;
            if (info.getMomentId().equals(momentInfo.getMomentId()))
                return true;
        }
        return false;
    }

}
