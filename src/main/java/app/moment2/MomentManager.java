/*
 * Keeps the signed-in user's moment caches and runs the publish path, plus likes, rewards, shares,
 * views, deletes and news. Each send entry builds a MomentInfo on the common thread, attaches
 * local files and hands it to sendMoment. sendMoment records the moment as pending, checks its
 * files, fills uploadInfo and routes it by type to one of four upload paths. Each path ends by
 * moving the moment into publishedMoments and the database, or by marking it failed. All lists are
 * static and shared across threads, so each access locks the list itself; results reach the UI as
 * MessageProxy messages.
 */
package app.moment2;

import farm.friend.diff.AppDatabase;

import app.friend.manager.FriendManager;
import app.friend.manager.TrackHelper;

import app.context.AppContext;
import app.context.FileUtils;

import app.gift.ImageLoader2;

import gift2.GiftCache;
import gift2.GiftResultHandler;

import toast.ToastUtils;

import logging.Logger2;

import audio.AudioPlayer2;
import audio.AudioPlayerManager;

import common.audio.AudioHelper;

import app.profile.GiftWallCache;

import app.analytics.BadgeManager;
import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.UserHonorCache;

import app.config.GradeLevelTable;

import app.configtable.ConfigTableManager;

import app.chat.util.CoupleState;

import app.events2.OnceHolder;

import app.request.ChatRequests;

import location3.LocationService;

import kotlin.Pair;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import couple.model.QueryCoupleBean;
import couple.model.UserMomentsResult;

import database.table.function.MomentInfoTable;
import database.table.function.MomentNewsTable;

import gift.model.GiftProduct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import moment.PictureMomentEditFragment;
import moment.model.AttachInfo;
import moment.model.MomentAttach;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentNews;
import moment.model.MomentProperty;
import moment.model.MomentRelay;
import moment.model.MomentUploadInfo;
import moment.model.MomentVoteInfo;
import moment.model.ViewerInfo;
import moment.model.update.IMomentUpdate;
import moment.model.update.MomentUpdateComment;
import moment.model.update.MomentUpdateLike;
import moment.model.update.MomentUpdatePower;
import moment.model.update.MomentUpdateReward;
import moment.model.update.MomentUpdateShare;
import moment.model.update.MomentUpdateViewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields and methods are static and the class is abstract, so it works only as a holder for
 * shared moment state and is never instantiated.
 */
public abstract class MomentManager {

    /**
     * Raw loading flag written by setLoading; loadingState wraps it with distinctUntilChanged and
     * is what getMomentsLiveData hands out.
     */
    private static final MutableLiveData<OnceHolder<Boolean>> loadingStateSource = new MutableLiveData<>();
    private static final LiveData<OnceHolder<Boolean>> loadingState = Transformations.distinctUntilChanged(loadingStateSource);

    /**
     * Per-user moment lists keyed by int user id and created on demand by getMomentsByUser. For
     * the master id, the list is pending moments first, then published ones, as
     * fetchUserMomentList rebuilds it and sendMoment prepends to it.
     */
    private static final SparseArray<List<MomentInfo>> momentListsByUser = new SparseArray<>();
    /**
     * Lists keyed by a long and created on demand by getMomentsForUser; fetchCpTimeline fills the
     * one under its lastcId argument. notifyMomentUpdate walks these lists, but replaceMoment does
     * not.
     */
    private static final HashMap<Long, List<MomentInfo>> momentListsByUserId = new HashMap<>();

    /**
     * The master's moments the server has accepted, newest first. initMomentData fills it from the
     * database, fetchUserMomentList fills it from server pages, and each post path inserts at
     * index 0 on success.
     */
    private static final List<MomentInfo> publishedMoments = new ArrayList<>();
    /**
     * The master's moments not yet accepted by the server, in flight or failed. initMomentData
     * reloads the failed ones from the database, and a successful post removes the entry.
     */
    private static final List<MomentInfo> pendingMoments = new ArrayList<>();

    /**
     * Unread moment news, newest first. addMomentNews skips entries that are already present (by
     * equals), and each change refreshes the task badge.
     */
    private static final List<MomentNews> momentNews = new ArrayList<>();
    private static final List<AttachInfo> attachInfos = new ArrayList<>();
    /**
     * Result of the last hot-timeline fetch, replaced whole on success. It is null until then, and
     * getLatestImageMoments turns that into an empty list.
     */
    private static List<MomentInfo> latestImageMoments;
    /**
     * Recommended lists keyed by the requestId that setRecommendedMoments receives.
     */
    private static final SparseArray<List<MomentInfo>> recommendedMoments = new SparseArray<>();

    /**
     * Progress record for the moment routed most recently. prepareUploadInfo replaces it on each
     * send, and updateUploadProgress sets it to 100 only when the moment id still matches.
     */
    private static MomentUploadInfo uploadInfo;
    /**
     * Wall-clock milliseconds of the last hot-timeline request; fetchLatestImageMoments uses it to
     * allow one unforced request per ten minutes.
     */
    private static long latestFetchTime = 0;

    private static boolean enabled = false;
    /**
     * Guards initMomentData and resetMomentData, so each does work only when the other ran last.
     */
    private static boolean initialized = false;
    /**
     * When true, buildMomentInfo fills the new moment's location from LocationService; otherwise
     * the location is an empty string.
     */
    public static boolean stealthStatus = false;

    public static int pendingCount;

    /**
     * Publishes a type 2 moment made of a picture and an audio recording, passing the question id
     * through.
     */
    public static void sendRecordMoment(String imagePath, String recordPath, String text, int powerType, List atUsers, boolean isChangeRecordBg,
                                        int source, List notifyUserList, int cpFlag, int commentPermission, int downloadPermission,
                                        int forwardPermission, MomentVoteInfo voteInfo, int questionId) {
        // The literal 2 is the moment type; sendMoment sends this type to sendMomentWithPictures,
        // which relies on the two-attachment layout built below.
        sendAudioMoment(imagePath, recordPath, text, 2, powerType, atUsers, isChangeRecordBg, source,
                notifyUserList, cpFlag, commentPermission, downloadPermission, forwardPermission, voteInfo, questionId);
    }

    /**
     * Same as sendRecordMoment but with moment type 3 and question id 0.
     */
    public static void sendVoiceMoment(String imagePath, String recordPath, String text, int powerType, List atUsers, boolean isChangeRecordBg,
                                       int source, List notifyUserList, int cpFlag, int commentPermission, int downloadPermission,
                                       int forwardPermission, MomentVoteInfo voteInfo) {
        sendAudioMoment(imagePath, recordPath, text, 3, powerType, atUsers, isChangeRecordBg, source, notifyUserList,
                cpFlag, commentPermission, downloadPermission, forwardPermission, voteInfo, 0);
    }

    /**
     * Attachment 0 is the picture (attach type 3, size fixed at 1, stored by saveOriginal) and
     * attachment 1 is the recording (attach type 4). This order must stay, because
     * sendMomentWithPictures later reads index 0 as the image and index 1 as the recording.
     */
    private static void sendAudioMoment(String imagePath, String recordPath, String text, int momentType, int powerType,
                                        List atUsers, boolean isChangeRecordBg, int source, List notifyUserList, int cpFlag,
                                        int commentPermission, int downloadPermission, int forwardPermission, MomentVoteInfo voteInfo, int questionId) {
        logMoment("sendRecordMoment, imagePath:" + imagePath + ", recordPath:" + recordPath + ", content:" + text + ", type:" + momentType);
        Dispatcher.runOnCommonThread(() -> {

            // buildMomentInfo leaves the moment in state -3, which tells sendMoment to treat it as
            // new.
            MomentInfo momentInfo = buildMomentInfo(momentType, text, powerType, atUsers, notifyUserList, cpFlag,
                    commentPermission, downloadPermission, forwardPermission, questionId);
            momentInfo.setMomentVoteInfo(voteInfo);

            // Read once so both attachment names and commit times match. The stored commit time is
            // this millisecond value times 1000, so 1500 ms becomes 1500000.
            Long commitDT = System.currentTimeMillis();
            List<AttachInfo> attachInfoList = new ArrayList<>();
            AttachInfo informationImageInfo = new AttachInfo();
            informationImageInfo.setUserId(MasterManager.getMasterId());
            informationImageInfo.setAttachIDX(0);
            informationImageInfo.setAttachType(3);
            informationImageInfo.setMomentId(momentInfo.getMomentId());
            informationImageInfo.setAttachName("image_" + commitDT);
            informationImageInfo.setAttachSize(1);
            informationImageInfo.setCommitDT(commitDT * 1000);
            attachInfoList.add(informationImageInfo);
            ImageLoader2.getInstance().saveOriginal(informationImageInfo, imagePath);

            AttachInfo recordInfo = new AttachInfo();
            recordInfo.setUserId(MasterManager.getMasterId());
            recordInfo.setAttachIDX(1);
            recordInfo.setAttachType(4);
            recordInfo.setMomentId(momentInfo.getMomentId());
            recordInfo.setAttachName("record_" + commitDT);
            recordInfo.setCommitDT(commitDT * 1000);
            recordInfo.setAssist(String.valueOf(AudioHelper.getUriDurationMillis(AppContext.getApplication(), Uri.parse("file://" + recordPath))));
            attachInfoList.add(recordInfo);
            // Copies the recording into the record store; sendMoment later checks that file
            // through MomentRecordManager.getAttachPath before any upload.
            MomentRecordManager.copyAttachment(recordInfo, recordPath);

            MomentAttach momentAttach = momentInfo.getMomentAttach();
            momentAttach.getAttachList().addAll(attachInfoList);
            momentAttach.setAttachNum(attachInfoList.size());
            // Kept on the moment so that, after a successful send, sendMomentWithPictures calls
            // recordThreadAction(2) for type 2 and 3 moments.
            momentInfo.setChangeRecordBg(isChangeRecordBg);
            sendMoment(momentInfo, source);
        });
    }

    /**
     * Sends a type 12 moment with no attachments and source 0. The talk path travels in exContent,
     * and a fixed string resource is appended on a new line after the text.
     */
    public static void sendTalkMoment(String text, String talkPath, List atUsers) {
        text = text + "\n" + AppContext.getString(R.string.vst_string_music_comment_moment_talk);
        // Copied into an effectively final local, because the parameter is reassigned above and a
        // Java lambda can only capture effectively final variables.
        String finalText = text;
        Dispatcher.runOnCommonThread(() -> {
            MomentInfo momentInfo = createMomentInfo(12, finalText, 0,
                    atUsers, null, 0, 0, 0, 0);
            momentInfo.setExContent(talkPath);
            sendMoment(momentInfo, 0);
        });
    }

    /**
     * Publishes picture moments. The final moment type is inferred from the order of GIFs and
     * still images in imagePathList. Paths whose file does not exist are logged and skipped, and
     * the send goes on without them.
     */
    public static void sendPictureMoment(String text, int powerType, List<String> imagePathList, List atUsers, int source,
                                         List notifyUserList, boolean isGridLayout, int cpFlag, int commentPermission, int downloadPermission,
                                         int forwardPermission, MomentVoteInfo voteInfo, int questionId) {
        Dispatcher.runOnCommonThread(() -> {
            int sendSource = source;
            MomentInfo momentInfo = buildMomentInfo(1, text, powerType, atUsers, notifyUserList,
                    cpFlag, commentPermission, downloadPermission, forwardPermission, questionId);
            momentInfo.setMomentVoteInfo(voteInfo);
            int momentType = 1;
            // fileResource is 1 for grid layout and 2 otherwise.
            momentInfo.setFileResource(isGridLayout ? 1 : 2);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            List<AttachInfo> imageInfoList = new ArrayList<>();

            // Daily-sign sends start from type 11. CP-house photo sends start from type 7 and are
            // reported as source 1. Any other source starts from type 1.
            if (sendSource == PictureMomentEditFragment.FROM_DAILY_SIGN) {
                momentType = 11;
            } else if (sendSource == PictureMomentEditFragment.FROM_CP_HOUSE_PHOTO) {
                sendSource = 1;
                momentType = 7;
            }

            // Each existing file moves momentType one step. Starting from type 1: [jpg, gif] goes
            // 1, 7, 8; [gif, jpg] goes 1, 9, 8; [gif] alone gives 9; [jpg, jpg] gives 7. A
            // daily-sign [jpg] stays 11. If no file exists, the start type is kept, so type 1 goes
            // to postMoment with no attachments.
            for (int i = 0; i < imagePathList.size(); i++) {
                String imagePath = imagePathList.get(i);
                logMoment("path is:" + imagePath);
                File file = new File(imagePath);
                if (file.exists()) {
                    AttachInfo imageInfo = new AttachInfo();
                    imageInfo.setUserId(MasterManager.getMasterId());
                    // attachIDX keeps the position in imagePathList, so skipped files leave gaps
                    // in the indexes, while attachNum counts only the files actually added.
                    imageInfo.setAttachIDX(i);
                    // 根据已加入图片的类型推算动态类型
                    int nextType = 9;
                    // A GIF gets its file MD5 as the assist value and attach type 8; a still image
                    // gets attach type 3. These are the two attach types that sendMoment looks for
                    // in the image cache.
                    if (ImageUtil.isGif(imagePath)) {
                        imageInfo.setAssist(MD5Util.getFileMD5String(file));
                        imageInfo.setAttachType(8);
                        if (momentType == 7 || momentType == 8) {
                            nextType = 8;
                        }
                    } else {
                        imageInfo.setAttachType(3);
                        if (momentType != 9 && momentType != 8) {
                            nextType = momentType == 11 ? 11 : 7;
                        } else {
                            nextType = 8;
                        }
                    }
                    imageInfo.setMomentId(momentInfo.getMomentId());
                    imageInfo.setAttachName(i + "_image_" + System.currentTimeMillis());
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and loads no pixels. Their ratio becomes the attach size; for example,
                    // 1080x1920 gives 0.5625.
                    BitmapFactory.decodeFile(imagePath, options);
                    // Saved at quality 100 into the image cache, where sendMoment later looks for
                    // the file under the "l" size key.
                    ImageLoader2.getInstance().compressAndSave(imageInfo, imagePath, 100);
                    imageInfo.setAttachSize(options.outWidth / (float) options.outHeight);
                    imageInfo.setCommitDT(System.currentTimeMillis() * 1000);
                    imageInfoList.add(imageInfo);
                    momentType = nextType;
                } else {
                    logMoment("attach file not exist，path : " + imagePath);
                }
            }

            // The type is set only after the loop, because each image's step depends on the type
            // left by the previous image.
            momentInfo.setType(momentType);
            MomentAttach momentAttach = momentInfo.getMomentAttach();
            momentAttach.getAttachList().addAll(imageInfoList);
            momentAttach.setAttachNum(imageInfoList.size());
            sendMoment(momentInfo, sendSource);
        });
    }

    /**
     * Publishes a moment with a cover picture at index 0 and a video at index 1. The moment type
     * is 6, or 10 when isAudio is true; fileResource is 1 for video and 2 for audio.
     */
    public static void sendVideoMoment(Bitmap bitmap, String imagePath, String videoPath, String text, boolean isAudio,
                                       int powerType, List atUsers, int source, List notifyUserList, int cpFlag,
                                       int commentPermission, int downloadPermission, int forwardPermission, MomentVoteInfo voteInfo, int questionId) {
        logMoment("sendVideoMoment, imagePath:" + imagePath + ", videoPath:" + videoPath + ", content:" + text);
        Dispatcher.runOnCommonThread(() -> {
            // The bitmap is written to imagePath first, so the bounds decode below reads the cover
            // just saved.
            FileUtils.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG, 100, true);
            int momentType = isAudio ? 10 : 6;
            MomentInfo momentInfo = buildMomentInfo(momentType, text, powerType, atUsers, notifyUserList, cpFlag,
                    commentPermission, downloadPermission, forwardPermission, questionId);
            momentInfo.setMomentVoteInfo(voteInfo);
            momentInfo.setFileResource(isAudio ? 2 : 1);
            Long commitDT = System.currentTimeMillis();
            List<AttachInfo> attachInfoList = new ArrayList<>();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            AttachInfo imageInfo = new AttachInfo();
            imageInfo.setUserId(MasterManager.getMasterId());
            imageInfo.setAttachIDX(0);
            imageInfo.setAttachType(3);
            imageInfo.setMomentId(momentInfo.getMomentId());
            imageInfo.setAttachName("image_" + commitDT);
            imageInfo.setCommitDT(commitDT * 1000);
            BitmapFactory.decodeFile(imagePath, options);
            imageInfo.setAttachSize(options.outWidth / (float) options.outHeight);
            attachInfoList.add(imageInfo);
            // The temporary cover file is deleted only when cacheImage reports success, so a
            // failed copy keeps its source.
            if (ImageLoader2.getInstance().cacheImage(imageInfo, imagePath)) {
                FileUtils.deleteFile(imagePath);
            }

            AttachInfo videoInfo = new AttachInfo();
            videoInfo.setUserId(MasterManager.getMasterId());
            videoInfo.setAttachIDX(1);
            videoInfo.setAttachType(6);
            videoInfo.setMomentId(momentInfo.getMomentId());
            videoInfo.setAttachName("video_" + commitDT);
            videoInfo.setCommitDT(commitDT * 1000);
            attachInfoList.add(videoInfo);
            // saveAttachment puts the video where MomentMediaHelper.getAttachCachePath finds it
            // during sendMoment's file check.
            boolean saved = MomentMediaHelper.saveAttachment(videoInfo, videoPath);
            if (saved && !videoPath.contains("record_screen")) {//录屏文件不删
                FileUtils.deleteFile(videoPath);
            }

            MomentAttach momentAttach = momentInfo.getMomentAttach();
            momentAttach.getAttachList().addAll(attachInfoList);
            momentAttach.setAttachNum(attachInfoList.size());
            sendMoment(momentInfo, source);
        });
    }

    /**
     * Builds a forward moment of type 2147483645 with no attachments of its own; sendMoment routes
     * it to postMoment.
     */
    public static void forwardMoment(String text, MomentInfo targetMoment, int powerType, List atUsers, int source,
                                     List notifyUserList, int cpFlag, int commentPermission, int downloadPermission, int forwardPermission) {
        Dispatcher.runOnCommonThread(() -> {
            MomentInfo momentInfo = createMomentInfo(2147483645, text, powerType, atUsers, notifyUserList,
                    cpFlag, commentPermission, downloadPermission, forwardPermission);

            MomentRelay momentRelay = momentInfo.getMomentRelay();
            MomentRelay targetMomentRelay = targetMoment.getMomentRelay();

            // If the target is itself a forward, its origin user and moment id are reused.
            // Example: A posts M1, and B forwards it as M2 with origin A, M1. When C forwards M2,
            // the new moment also gets origin A, M1, while setForwardMoment holds M2 itself.
            momentRelay.setForwardUserId(targetMomentRelay.getForwardUserId() == 0 ? targetMoment.getUserId() : targetMomentRelay.getForwardUserId());
            momentRelay.setForwardMomentId(!TextUtils.isEmpty(targetMomentRelay.getForwardMomentId()) ? targetMomentRelay.getForwardMomentId() : targetMoment.getMomentId());
            momentRelay.setForwardMoment(targetMoment);

            MomentAttach momentAttach = momentInfo.getMomentAttach();
            List<AttachInfo> attachInfoList = new ArrayList<>();
            momentAttach.getAttachList().addAll(attachInfoList);
            momentAttach.setAttachNum(attachInfoList.size());
            sendMoment(momentInfo, source);
        });
    }

    /**
     * Sends a type 5 moment with no attachments. The link title goes into formatDesc, and the URL
     * and cover are stored in exContent as a JSON object under the keys content and image.
     */
    public static void sendLinkMoment(String text, String linkTitle, List atUsers, int source,
                                      String linkUrl, String linkCoverUrl, int cpFlag, int commentPermission, int downloadPermission, int forwardPermission) {
        Dispatcher.runOnCommonThread(() -> {
            MomentInfo momentInfo = createMomentInfo(5, text, 0,
                    atUsers, null, cpFlag, commentPermission, downloadPermission, forwardPermission);
            momentInfo.setFormatDesc(linkTitle);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", linkUrl);
                jsonObject.put("image", linkCoverUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            momentInfo.setExContent(jsonObject.toString());
            sendMoment(momentInfo, source);
        });
    }

    /**
     * Sends a type 1 moment with only text and vote info. With an empty attachment list it passes
     * sendMoment's file check and goes to postMoment.
     */
    public static void sendVoteMoment(String text, int powerType, List atUsers, int source, List notifyUserList,
                                      int cpFlag, int commentPermission, int downloadPermission, int forwardPermission, MomentVoteInfo voteInfo, int questionId) {
        Dispatcher.runOnCommonThread(() -> {
            MomentInfo momentInfo = buildMomentInfo(1, text, powerType, atUsers, notifyUserList, cpFlag,
                    commentPermission, downloadPermission, forwardPermission, questionId);
            momentInfo.setMomentVoteInfo(voteInfo);

            List<AttachInfo> imageInfoList = new ArrayList<>();
            MomentAttach momentAttach = momentInfo.getMomentAttach();
            momentAttach.getAttachList().addAll(imageInfoList);
            momentAttach.setAttachNum(imageInfoList.size());
            sendMoment(momentInfo, source);
        });
    }

    /**
     * Entry point for new moments and resends alike. A new moment (state -3) joins pendingMoments
     * and the front of the master's list, and a copy with state -1 is saved to the database. A
     * moment already at -2 is left alone. Any other state, such as a failed resend, goes straight
     * to the file check.
     */
    public static void sendMoment(MomentInfo momentInfo, int source) {
        if (momentInfo.getState() == -3) {
            logMoment("sendMoment, state == NEW");
            addPendingMoment(momentInfo);

            // A copy is saved because the in-memory moment keeps state -3 here and moves on to -2
            // below, while the stored row should carry -1 until a post succeeds.
            MomentInfo copyMomentInfo = momentInfo.deepCopy();
            copyMomentInfo.setState(-1);
            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(copyMomentInfo);

            // The master's list is locked on the list object, the same lock that
            // fetchUserMomentList and deleteMoment take.
            synchronized (getMomentsByUser(MasterManager.getMasterId())) {
                getMomentsByUser(MasterManager.getMasterId()).add(0, momentInfo);
            }
            MessageProxy.sendEmptyMessage(40200001);
        }
        if (momentInfo.getState() == -2) {
            logMoment("sendMoment, state == UPLOADING");
            return;
        }
        String completePath;
        // Each attachment is reset to upload state -2, and its local file is looked up by attach
        // type. Types 3 and 8 use the image cache at size "l", type 6 uses the media cache, and
        // any other type, such as the recording's 4, uses the record store. The first missing file
        // fails the whole send.
        for (AttachInfo attachInfo : momentInfo.getMomentAttach().getAttachList()) {
            attachInfo.setUploadState(-2);
            if (attachInfo.getAttachType() == 3 || attachInfo.getAttachType() == 8) {
                completePath = ImageLoader2.getInstance().getCachedPath(attachInfo, "l");
            } else if (attachInfo.getAttachType() == 6) {
                completePath = MomentMediaHelper.getAttachCachePath(attachInfo);
            } else {
                completePath = MomentRecordManager.getAttachPath(attachInfo);
            }
            logMoment("verify path: " + completePath);
            if (!new File(completePath).exists()) {
                ToastUtils.showResourceDefault(R.string.moment_attach_not_exist);
                Logger2.error("is not exists path: " + completePath + "--moment_type=" + momentInfo.getType());
                // Failure here sets state -1 and sends 40200009 before anything is uploaded; the
                // moment stays in pendingMoments, so it can be sent again later.
                momentInfo.setState(-1);
                MessageProxy.sendEmptyMessage(40200009);
                return;
            }
        }
        // From here on the moment counts as uploading, so another sendMoment call for it returns
        // at the -2 check above.
        momentInfo.setState(-2);
        MessageProxy.sendEmptyMessage(40200001);
        prepareUploadInfo(momentInfo);
        // Routing by type: 7, 8, 9 and 11 go to sendAttachMoment, which uploads every attachment.
        // 1, 5, 12 and the forward type post with no upload. 6 and 10 take the video path.
        // Anything else, such as 2 and 3, goes to sendMomentWithPictures, which expects an image
        // at index 0 and a recording at index 1.
        if (momentInfo.getType() == 7 || momentInfo.getType() == 8 ||
                momentInfo.getType() == 9 || momentInfo.getType() == 11) {
            sendAttachMoment(momentInfo, source);
        } else if (momentInfo.getType() == 1) {
            postMoment(momentInfo, source);
        } else if (momentInfo.getType() == 2147483645) {
            postMoment(momentInfo, source);
        } else if (momentInfo.getType() == 5 || momentInfo.getType() == 12) {
            postMoment(momentInfo, source);
        } else if (momentInfo.getType() == 6 || momentInfo.getType() == 10) {
            sendMomentWithVideo(momentInfo, source);
        } else {
            sendMomentWithPictures(momentInfo, source);
        }
    }


    /**
     * Fetches a topic's moments from offset. On success, 40200050 carries the whole result; on
     * failure, 40200023 is sent with 0.
     */
    public static void queryMomentList(boolean isRefresh, String text, long offset) {
        MomentApi.getTopicDetail(text, offset, result -> {
            if (result.isSuccess()) {
                MessageProxy.sendMessage(40200050, result);
            } else {
                MessageProxy.sendMessage(40200023, 0);
            }
        });
    }


    /**
     * Loads a CP timeline page into the list getMomentsForUser returns for lastcId. A refresh
     * result clears the list first; then pinned moments are added, then the regular ones. The
     * callback runs after the cache update, whether or not the request succeeded.
     */
    public static void fetchCpTimeline(int powerUsersType, int categories, long lastcId, long offset, ResultCallback callback) {
        MomentApi.getCpTimeline(powerUsersType, categories, lastcId, offset, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {
                if (result.isSuccess() && result.getObject() != null) {
                    UserMomentsResult data = (UserMomentsResult) result.getObject();
                    List<MomentInfo> listByUid = getMomentsForUser(lastcId);
                    synchronized (listByUid) {
                        if (result.isRefresh()) {
                            listByUid.clear();
                        }
                        listByUid.addAll(data.getPinnedMoments());
                        listByUid.addAll(data.getMomentList());
                    }
                }
                callback.onCompleted(result);
            }
        });
    }


    /**
     * Loads a page of a user's moments. For the master, pages build up in publishedMoments and are
     * saved to the database on the common thread. For anyone else, the page is appended to that
     * user's list, which a refresh clears first.
     */
    public static void fetchUserMomentList(int detailId, long lastcId, int ccvCount, ResultCallback callback) {
        MomentApi.getUserMomentList(detailId, lastcId, ccvCount, "", result -> {
            if (result.isSuccess()) {
                if (detailId == MasterManager.getMasterId()) {
                    if (result.isRefresh()) {
                        synchronized (publishedMoments) {
                            publishedMoments.clear();
                        }
                    }

                    synchronized (publishedMoments) {
                        publishedMoments.addAll((List<MomentInfo>) result.getObject());
                    }
                    // The master's list is rebuilt as pending followed by published, so unsent
                    // moments stay on top. The locks nest in this order: user list, then
                    // pendingMoments, then publishedMoments, each taken and released in turn.
                    synchronized (getMomentsByUser(detailId)) {
                        getMomentsByUser(detailId).clear();
                        synchronized (pendingMoments) {
                            getMomentsByUser(detailId).addAll(pendingMoments);
                        }
                        synchronized (publishedMoments) {
                            getMomentsByUser(detailId).addAll(publishedMoments);
                        }
                    }
                    Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class)
                            .saveMomentList((List<MomentInfo>) result.getObject()));
                } else {
                    synchronized (getMomentsByUser(detailId)) {
                        if (result.isRefresh()) {
                            getMomentsByUser(detailId).clear();
                        }
                        getMomentsByUser(detailId).addAll((List<MomentInfo>) result.getObject());
                    }

                }
            }
            callback.onCompleted(result);
        });
    }



    /**
     * Without isForce, a request goes out only when more than 10 * 60 * 1000 = 600000 ms have
     * passed since the last one. latestFetchTime is set before the request, so a failed request
     * also starts the wait; for example, a call 300000 ms later is skipped. Success replaces the
     * list and sends 40200031; failure sends 40200032.
     */
    public static void fetchLatestImageMoments(boolean isForce) {
        if (isForce || System.currentTimeMillis() - latestFetchTime > 10 * 60 * 1000) {
            latestFetchTime = System.currentTimeMillis();
            MomentApi.getHotTimeline(null, 0, result -> {
                if (result.isSuccess()) {
                    latestImageMoments = (List<MomentInfo>) result.getObject();
                    MessageProxy.sendEmptyMessage(40200031);
                } else {
                    MessageProxy.sendEmptyMessage(40200032);
                    Logger2.error("getLatestFiveImageMoments", "拉取最近五张图片失败！！");
                }
            });
        }
    }

    /**
     * Guarded by a transaction keyed on author id and moment id, so a repeat tap while one is open
     * is dropped. The action sent is 1 when the current like state is 1 and 2 for any other state;
     * for example, state 0 sends 2. MomentHelper updates are switched off for the request.
     */
    public static void likeMoment(MomentInfo targetMoment) {
        final String keyId = "moment_like" + targetMoment.getUserId() + targetMoment.getMomentId();
        if (!TransactionManager.newTransaction(keyId, null, 15000L, 10000L, null).isRepeated()) {
            MomentHelper.setUpdateEnabled(false);
            MomentApi.likeMoment(targetMoment, 0, targetMoment.getMomentLike().getLikeState()
                    != 1 ? 2 : 1, result -> {
                Object extraData = result.getExtraData();
                if (extraData == null) {
                    return;
                }
                // The response code also closes the transaction; code -113 gets the blacklist
                // toast.
                int responseCode = ((Integer) extraData).intValue();
                MomentHelper.setUpdateEnabled(true);
                if (result.isSuccess()) {
                    onMomentChanged(targetMoment);
                    TrackHelper.addMomentTrack(targetMoment, 3);
                } else if (responseCode == -113) {
                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                }
                TransactionManager.endTransaction(keyId, responseCode);
            });
        }
    }

    /**
     * Uses the same transaction guard as likeMoment, and known failure codes map to toasts. Code
     * 1020058 looks up the gift product, first in GiftCache and otherwise through an async
     * loadProduct, then passes it to giveGift. A gift id of 0 or a failed load shows the generic
     * gift failure toast.
     */
    public static void rewardMoment(MomentInfo targetMoment, int giftProductId) {
        final String keyId = "moment_reward" + targetMoment.getUserId() + targetMoment.getMomentId();
        if (!TransactionManager.newTransaction(keyId, null, 15000L, 10000L, null).isRepeated()) {
            MomentApi.rewardMoment(targetMoment, giftProductId, result -> {
                int responseCode = (int) result.getExtraData();
                if (result.isSuccess()) {
                    onMomentChanged(targetMoment);
                    TrackHelper.addMomentTrack(targetMoment, 4);
                } else if (responseCode == -102) {
                    ToastUtils.showResourceDefault(R.string.moment_reward_rewarded_tip);
                } else if (responseCode == -113) {
                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                } else if (responseCode == 1020050) {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_give_gift_area_limit_tips);
                } else if (responseCode == 1020034) {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_receive_across_area_limit);
                } else if (responseCode == 1020058) {
                    if (giftProductId != 0) {
                        GiftProduct giftProduct = GiftCache.getProduct(giftProductId);
                        if (giftProduct != null) {
                            giveGift(giftProduct);
                        } else {
                            GiftCache.loadProduct(giftProductId, (CallbackCache.Callback<GiftProduct>) (success, product) -> {
                                if (success && product != null) {
                                    giveGift(product);
                                } else {
                                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
                    }
                }
                TransactionManager.endTransaction(keyId, responseCode);
            });
        }

    }

    /**
     * findLevelBound turns the price into a pair of level and wealth limit, and level 0 shows the
     * failure toast. Otherwise the master's honor is queried. Wealth at or above the limit shows
     * the generic toast; wealth below it opens the wealth-limit dialog. For example, limit 500 and
     * wealth 300 opens the dialog. A null honor shows nothing.
     */
    private static void giveGift(GiftProduct g) {
        int price = g.getProductPrice();
        Pair<Integer, Integer> levelBound = GiftWallCache.INSTANCE.findLevelBound(price);
        int level = levelBound.getFirst();
        int wealthLimit = levelBound.getSecond();
        if (level == 0) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
        } else {
            UserInfoCallback callback = new UserInfoCallback() {
                @Override
                public void onQueryUserInfo(UserCard userCard, UserHonor userHonor) {
                    if (userHonor != null) {
                        if (userHonor.getWealth() >= wealthLimit) {
                            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_gift_giving_failed);
                        } else {
                            GiftResultHandler.showWealthLimitDialog(level, wealthLimit);
                        }
                    }
                }
            };
            UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId(), callback);
        }
    }

    /**
     * Uses the same transaction guard. On success the share count goes up by one locally before
     * MomentListLoader and onMomentChanged are told. Codes -1, -8 and -110 get their own toasts,
     * and any other failure gets the generic share failure.
     */
    public static void shareMoment(MomentInfo targetMoment) {
        final String keyId = "moment_share" + targetMoment.getUserId() + targetMoment.getMomentId();
        if (!TransactionManager.newTransaction(keyId, null, 15000L, 10000L, null).isRepeated()) {
            MomentApi.shareMoment(targetMoment, result -> {
                int resultCode = (int) result.getExtraData();
                if (result.isSuccess()) {
                    if (targetMoment.getMomentShare() != null) {
                        targetMoment.getMomentShare().setShareNum(targetMoment.getMomentShare().getShareNum() + 1);
                    }
                    MomentListLoader.notifyMomentChanged(targetMoment);
                    onMomentChanged(targetMoment);
                } else if (resultCode == -1) {
                    ToastUtils.showResourceDefault(R.string.moment_share_failed_relay_moment_deleted);
                } else if (resultCode == -8) {
                    ToastUtils.showResourceDefault(R.string.vst_string_moment_operation_delete_moment_failure_tip);
                } else if (resultCode == -110) {
                    ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_failed);
                }
                TransactionManager.endTransaction(keyId, resultCode);
            });
        }
    }

    /**
     * Records the master as a viewer of someone else's moment. Own moments, and moments whose
     * loaded viewer list already contains the master, return before any request. type is passed to
     * addVisitor; viewMomentAsStealth passes 1 in stealth state and 0 otherwise.
     */
    public static void viewMoment(MomentInfo momentInfo, int type) {
        if (momentInfo.getUserId() == MasterManager.getMasterId()) {
            return;
        }
        boolean hasViewed = false;
        List<ViewerInfo> viewerInfoList = momentInfo.getMomentViewer().getViewerList();
        if (viewerInfoList != null && !viewerInfoList.isEmpty()) {
            for (ViewerInfo viewer : viewerInfoList) {
                if (viewer.getUserId() == MasterManager.getMasterId()) {
                    hasViewed = true;
                    break;
                }
            }
        }
        if (hasViewed) {
            return;
        }

        final String keyId = "moment_view" + momentInfo.getUserId() + momentInfo.getMomentId();
        if (!TransactionManager.newTransaction(keyId, null, 15000L, 10000L, null).isRepeated()) {
            MomentApi.addVisitor(momentInfo, type, result -> {
                // The state code closes the transaction either way; only -8 gets a toast.
                int stateCode = (int) result.getExtraData();
                if (result.isSuccess()) {
                    onMomentChanged(momentInfo);
                } else if (stateCode == -8) {
                    ToastUtils.showResourceDefault(R.string.vst_string_moment_operation_delete_moment_failure_tip);
                }
                TransactionManager.endTransaction(keyId, stateCode);
            });
        }
    }

    public static void viewMomentAsStealth(MomentInfo momentInfo) {
        boolean isStealth = MasterManager.getMaster().findStealthState() == StealthState.Stealth;
        viewMoment(momentInfo, isStealth ? 1 : 0);
    }

    /**
     * Adds the moment at the front unless a pending moment with the same id exists.
     * findPendingMoment takes the same lock again, which Java's reentrant monitors allow.
     */
    public static void addPendingMoment(MomentInfo momentInfo) {
        if (momentInfo == null) {
            return;
        }
        synchronized (pendingMoments) {
            if (findPendingMoment(momentInfo.getMomentId()) == null) {
                pendingMoments.add(0, momentInfo);
            }
        }
    }

    /**
     * Replaces the first equal entry (by equals) in pendingMoments, in publishedMoments and in
     * each per-user list of momentListsByUser. Lists with no match are left unchanged.
     */
    public static void replaceMoment(MomentInfo targetMoment) {
        if (targetMoment == null) {
            return;
        }
        synchronized (pendingMoments) {
            for (int i = 0; i < pendingMoments.size(); i++) {
                if (isSameMoment(targetMoment, pendingMoments.get(i))) {
                    pendingMoments.set(i, targetMoment);
                    break;
                }
            }
        }
        synchronized (publishedMoments) {
            for (int i = 0; i < publishedMoments.size(); i++) {
                if (isSameMoment(targetMoment, publishedMoments.get(i))) {
                    publishedMoments.set(i, targetMoment);
                    break;
                }
            }
        }
        synchronized (momentListsByUser) {
            for (int i = 0; i < momentListsByUser.size(); i++) {
                int userId = momentListsByUser.keyAt(i);
                // The break leaves only the inner loop, so the search goes on with the next user's
                // list.
                for (int j = 0; j < momentListsByUser.get(userId).size(); j++) {
                    if (isSameMoment(targetMoment, momentListsByUser.get(userId).get(j))) {
                        momentListsByUser.get(userId).set(j, targetMoment);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Blocked news is dropped first. The badge refresh, the database save and message 40200008
     * still happen when an equal item is already listed; in that case only the insert is skipped.
     */
    public static void addMomentNews(MomentNews newNews) {
        if (isNewsBlocked(newNews)) {
            return;
        }

        synchronized (momentNews) {
            if (!momentNews.contains(newNews)) {
                momentNews.add(0, newNews);
            }
            BadgeManager.refreshTaskBadge();
            Dispatcher.runOnCommonThread(() -> {
                DatabaseManager.getDataTable(AppDatabase.class, MomentNewsTable.class).saveNews(newNews);
                MessageProxy.sendEmptyMessage(40200008);
            });
        }
    }

    public static MomentUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Iterates over a snapshot and removes from the live list, so removal during iteration does
     * not throw ConcurrentModificationException. Every entry equal to news is removed, not only
     * the first. The database delete runs later on the common thread.
     */
    public static void removeNews(MomentNews news) {
        synchronized (momentNews) {
            List<MomentNews> list = new ArrayList<>(getNewsList());
            Iterator<MomentNews> iterator = list.iterator();
            while (iterator.hasNext()) {
                MomentNews temp = iterator.next();
                if (temp.equals(news)) {
                    getNewsList().remove(temp);
                }
            }
        }

        BadgeManager.refreshTaskBadge();
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, MomentNewsTable.class).deleteNews(news));
    }

    /**
     * Uses the same snapshot pattern, matching on moment id and logging each entry. The database
     * side deletes by root moment id.
     */
    public static void removeNewsByMomentId(String momentId) {
        synchronized (momentNews) {
            List<MomentNews> list = new ArrayList<>(momentNews);
            Iterator<MomentNews> iterator = list.iterator();
            while (iterator.hasNext()) {
                MomentNews temp = iterator.next();
                logMoment(temp.toString());
                if (temp.getMomentId().equals(momentId)) {
                    momentNews.remove(temp);
                }
            }
        }

        BadgeManager.refreshTaskBadge();
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, MomentNewsTable.class).deleteByRootMomentId(momentId));
    }

    /**
     * Each notify method passes its singleton IMomentUpdate to notifyMomentUpdate, which applies
     * it from targetMoment to every cached equal moment.
     */
    public static void notifyCommentUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdateComment.getInstance());
    }

    public static void notifyLikeUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdateLike.getInstance());
    }

    public static void notifyRewardUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdateReward.getInstance());
    }

    public static void notifyShareUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdateShare.getInstance());
    }

    public static void notifyViewerUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdateViewer.getInstance());
    }

    public static void notifyPowerUpdate(MomentInfo targetMoment) {
        notifyMomentUpdate(targetMoment, MomentUpdatePower.getInstance());
    }

    // 将变更同步到所有缓存列表中的同一条动态
    private static void notifyMomentUpdate(MomentInfo targetMoment, IMomentUpdate update) {
        if (targetMoment == null) {
            return;
        }
        synchronized (pendingMoments) {
            for (MomentInfo momentInfo : pendingMoments) {
                if (isSameMoment(targetMoment, momentInfo)) {
                    update.update(momentInfo, targetMoment);
                    break;
                }
            }
        }
        synchronized (publishedMoments) {
            for (MomentInfo momentInfo : publishedMoments) {
                if (isSameMoment(targetMoment, momentInfo)) {
                    update.update(momentInfo, targetMoment);
                    break;
                }
            }
        }
        synchronized (momentListsByUser) {
            for (int i = 0; i < momentListsByUser.size(); i++) {
                for (MomentInfo momentInfo : momentListsByUser.get(momentListsByUser.keyAt(i))) {
                    if (isSameMoment(targetMoment, momentInfo)) {
                        update.update(momentInfo, targetMoment);
                        break;
                    }
                }
            }
        }
        synchronized (momentListsByUserId) {
            for (Long userId : momentListsByUserId.keySet()) {
                List<MomentInfo> list = momentListsByUserId.get(userId);
                if (list != null) {
                    for (MomentInfo momentInfo : list) {
                        if (isSameMoment(targetMoment, momentInfo)) {
                            update.update(momentInfo, targetMoment);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the shared progress record that updateUploadProgress later completes.
     */
    public static void setUploadInfo(MomentUploadInfo uploadInfo) {
        MomentManager.uploadInfo = uploadInfo;
    }


    /**
     * Builds a fresh progress record, attaches the first attachment if there is one, and sends
     * 40200047. Types that upload files (2, 3, 4 and 6 to 11) start at 0. The rest, such as 1, 5,
     * 12 and the forward type, start at 90. updateUploadProgress later sets 100.
     */
    private static void prepareUploadInfo(MomentInfo momentInfo) {
        MomentUploadInfo momentUploadInfo = new MomentUploadInfo();
        momentUploadInfo.setMomenType(momentInfo.getType());
        momentUploadInfo.setMomentId(momentInfo.getMomentId());
        if (momentInfo.getMomentAttach() != null && momentInfo.getMomentAttach().getAttachList() != null
                && momentInfo.getMomentAttach().getAttachList().size() > 0) {
            momentUploadInfo.setAttachInfo(momentInfo.getMomentAttach().getAttachList().get(0));
        }
        switch (momentInfo.getType()) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                momentUploadInfo.setProgress(0);
                break;
            default:
                momentUploadInfo.setProgress(90);
                break;
        }
        setUploadInfo(momentUploadInfo);
        MessageProxy.sendEmptyMessage(40200047);
    }

    /**
     * Null-safe equals. Every cache lookup by moment in this class goes through MomentInfo.equals,
     * so that method decides what counts as the same moment.
     */
    private static boolean isSameMoment(MomentInfo momentSource, MomentInfo momentBean) {
        if (momentSource == null || momentBean == null) {
            return false;
        }
        return momentSource.equals(momentBean);
    }

    private static boolean isUserBlocked(int userId) {
        Friend f = FriendManager.getFriend(userId);
        return f != null && f.getFriendBlock() == 1;
    }

    /**
     * Only news of types 8 and 9 can be blocked, and only when the sender is a friend whose block
     * flag is 1; a sender who is not a friend passes.
     */
    private static boolean isNewsBlocked(MomentNews momentNews) {
        if (momentNews == null) {
            return false;
        }
        int type = momentNews.getType();
        if (type != 8 && type != 9) {
            return false;
        }

        return isUserBlocked(momentNews.getUserId());
    }

    /**
     * Skips a write that repeats the current value, and wraps each new value in a fresh
     * OnceHolder. setValue is LiveData's main-thread setter, so callers must be on the main
     * thread.
     */
    public static void setLoading(boolean loading) {
        MutableLiveData<OnceHolder<Boolean>> data = loadingStateSource;
        OnceHolder<Boolean> holder = data.getValue();
        if (holder != null && holder.getValue() == loading) {
            return;
        }

        data.setValue(new OnceHolder<>(loading));
    }

    public static LiveData<OnceHolder<Boolean>> getMomentsLiveData() {
        return loadingState;
    }

    public static DisplayOptions getDefaultDisplayOptions() {
        DisplayOptions options = new DisplayOptions();
        options.setPlaceholderImageResID(R.drawable.app_icon);
        options.setFailureImageResID(R.drawable.app_icon);
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        return options;
    }

    public static void setEnabled(boolean enable) {
        MomentManager.enabled = enable;
    }

    public static void setStealthStatus(boolean isOn) {
        MomentManager.stealthStatus = isOn;
    }

    /**
     * Stores the list only when ret is 0 and the list is non-null, then sends 40070018.
     * getRecommendedMoments reads the entry keyed by the master id, so a list stored under another
     * requestId is not returned there.
     */
    public static void setRecommendedMoments(int ret, int requestId, int flag, List<MomentInfo> momentList) {
        if (ret == 0) {
            if (momentList != null) {
                synchronized (recommendedMoments) {
                    recommendedMoments.put(requestId, momentList);
                    MessageProxy.sendMessage(40070018);
                    Logger2.debug("onGetRecomMomentList");
                }
            }
        }
    }

    /**
     * Runs once until resetMomentData. It copies the bundled default avatar if absent, then
     * replaces publishedMoments with the stored list, pendingMoments with the stored failed
     * moments and momentNews with unread news. The database reads happen on the calling thread.
     */
    public static void initMomentData() {
        if (initialized) {
            return;
        }
        logMoment("init moment data.");
        initialized = true;
        String defaultAvatarPath = CachePaths.defaultAvatarPath();
        if (!FileUtils.exists(defaultAvatarPath)) {
            FileUtils.copyAssetFile(AppContext.getApplication().getAssets(), "moment_default_avatar.png", defaultAvatarPath);
        }
        List<MomentInfo> momentInfos = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).getMomentList(0L);
        synchronized (publishedMoments) {
            publishedMoments.clear();
            logMoment("table moment data " + ((momentInfos == null) ? null : " size : " + momentInfos.size()));
            if (momentInfos != null) {
                publishedMoments.addAll(momentInfos);
            }
        }
        List<MomentInfo> failedMomentList = DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).getFailedMoments();
        synchronized (pendingMoments) {
            pendingMoments.clear();
            logMoment("table failed moment data " + ((failedMomentList == null) ? null : " size : " + failedMomentList.size()));
            if (failedMomentList != null) {
                pendingMoments.addAll(failedMomentList);
            }
        }
        List<MomentNews> unreadNewsList = DatabaseManager.getDataTable(AppDatabase.class, MomentNewsTable.class).getUnreadNews();
        synchronized (momentNews) {
            momentNews.clear();
            logMoment("table moment news data " + ((unreadNewsList == null) ? null : " size : " + unreadNewsList.size()));
            if (unreadNewsList != null) {
                momentNews.addAll(unreadNewsList);
            }
        }
        BadgeManager.refreshTaskBadge();
    }

    /**
     * Runs only after initMomentData. It empties every list and map, so the next initMomentData
     * reloads from the database. latestImageMoments, latestFetchTime, uploadInfo and the other
     * flags keep their values.
     */
    public static void resetMomentData() {
        if (!initialized) {
            return;
        }
        logMoment("reset moment data.");
        initialized = false;
        synchronized (momentListsByUser) {
            momentListsByUser.clear();
        }
        synchronized (momentListsByUserId) {
            momentListsByUserId.clear();
        }
        synchronized (publishedMoments) {
            publishedMoments.clear();
        }
        synchronized (pendingMoments) {
            pendingMoments.clear();
        }
        synchronized (momentNews) {
            momentNews.clear();
        }
        synchronized (attachInfos) {
            attachInfos.clear();
        }
        synchronized (recommendedMoments) {
            recommendedMoments.clear();
        }
    }

    /**
     * Sends through getHotTopicDetail. On success the result is posted as 40200018 for a reply or
     * 40200051 otherwise; on failure, 40200023 is sent with 0.
     */
    public static void sendComment(boolean isReplyComment, String text, String momentId) {
        MomentApi.getHotTopicDetail(text, momentId, result -> {
            if (result.isSuccess()) {
                if (isReplyComment) {
                    MessageProxy.sendMessage(40200018, result);
                } else {
                    MessageProxy.sendMessage(40200051, result);
                }
            } else {
                MessageProxy.sendMessage(40200023, 0);
            }
        });
    }

    /**
     * A published moment (state 0) is deleted on the server first. Its local cleanup runs on the
     * UI thread only on success, and 40200003 carries 0 or -1 with the moment either way. Any
     * other state is removed locally only and reported as a success. Both paths refresh the badge
     * at once, before any server reply.
     */
    public static void deleteMoment(MomentInfo moment) {
        if (moment.getState() == 0) {
            MomentApi.deleteMoment(moment, result -> {
                Dispatcher.runOnUiThread(() -> {
                    if (result.isSuccess()) {
                        if (moment.getState() == 0) {
                            synchronized (publishedMoments) {
                                publishedMoments.remove(moment);
                            }
                        } else {
                            synchronized (pendingMoments) {
                                pendingMoments.remove(moment);
                            }
                        }
                        synchronized (getMomentsByUser(MasterManager.getMasterId())) {
                            getMomentsByUser(MasterManager.getMasterId()).remove(moment);
                        }
                        for (AttachInfo attachInfo : moment.getMomentAttach().getAttachList()) {
                            ImageLoader2.getInstance().removeCache(attachInfo);
                        }
                        removeNewsByMomentId(moment.getMomentId());
                        Dispatcher.runOnCommonThread(() -> {
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(moment);
                        });
                    }
                    if (result.isSuccess()) {
                        MomentListLoader.deleteLocal(moment);
                    }
                    MessageProxy.sendMessage(40200003, result.isSuccess() ? 0 : -1, moment);
                    if (result.isSuccess()) {
                        ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
                    } else {
                        ToastUtils.showResourceDefault(R.string.moment_delete_fail);
                    }
                });
            });
        } else {
            synchronized (pendingMoments) {
                pendingMoments.remove(moment);
            }
            synchronized (getMomentsByUser(MasterManager.getMasterId())) {
                getMomentsByUser(MasterManager.getMasterId()).remove(moment);
            }
            for (AttachInfo attachInfo : moment.getMomentAttach().getAttachList()) {
                ImageLoader2.getInstance().removeCache(attachInfo);
            }
            Dispatcher.runOnCommonThread(() -> {
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(moment);
            });
            MessageProxy.sendMessage(40200003, 0, moment);
            MomentListLoader.deleteLocal(moment);
            ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
        }
        BadgeManager.refreshTaskBadge();
    }

    /**
     * Sends a deep copy and settles the original in the callback. Code -123 removes the moment
     * from pendingMoments and the database and sends 40200021 with its id. Any other failure marks
     * it -1, or -4 for code -115, saves it and sends 40200009.
     */
    private static void postMoment(MomentInfo momentInfo, int source) {
        // Captured before the call: on success momentInfo takes the copy's id, and the old row
        // must be deleted under the id it was saved with.
        final String momentId = momentInfo.getMomentId();
        MomentInfo copyMomentInfo = momentInfo.deepCopy();
        MomentApi.sendMoment(copyMomentInfo, source, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult httpResult) {
                updateUploadProgress(momentInfo);
                int ret = 0;
                if (httpResult.getExtraData() != null) {
                    ret = (int) httpResult.getExtraData();
                }
                if (httpResult.isSuccess()) {
                    // The original takes the id, commit time, question id and type held by the
                    // copy after the call, then becomes state 0.
                    momentInfo.setMomentId(copyMomentInfo.getMomentId());
                    momentInfo.setCommitDT(copyMomentInfo.getCommitDT());
                    momentInfo.setQuestionId(copyMomentInfo.getQuestionId());
                    momentInfo.setType(copyMomentInfo.getType());
                    momentInfo.setState(0);
                    synchronized (pendingMoments) {
                        // Both objects are removed because List.remove matches by equals, so the
                        // two calls cover the copy and the original whatever equals compares.
                        pendingMoments.remove(copyMomentInfo);
                        pendingMoments.remove(momentInfo);
                    }
                    synchronized (publishedMoments) {
                        publishedMoments.add(0, momentInfo);
                    }
                    // The row is replaced: deleted under the local id, then saved with the current
                    // fields.
                    DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMoment(momentInfo.getUserId(), momentId);
                    DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                    if (momentInfo.getType() == 2147483645 && momentInfo.getMomentRelay() != null) {
                        // For forwards, 40200044 carries the relay count plus one and the
                        // forwarded moment id.
                        MessageProxy.sendMessage(40200044, momentInfo.getMomentRelay().getRelayNum() + 1, momentInfo.getMomentRelay().getForwardMomentId());
                    }
                    MessageProxy.sendEmptyMessage(40200016);
                } else if (ret == -123) {
                    synchronized (pendingMoments) {
                        pendingMoments.remove(copyMomentInfo);
                        pendingMoments.remove(momentInfo);
                    }
                    ToastUtils.showResourceDefault(R.string.moment_share_fail_origin_deleted);
                    DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(copyMomentInfo);
                    MessageProxy.sendMessage(40200021, copyMomentInfo.getMomentId());
                } else {
                    momentInfo.setState(-1);
                    if (ret == -134) {
                        ToastUtils.showResourceDefault(R.string.moment_send_fail_forbidden);
                    } else if (ret == -115) {
                        momentInfo.setState(-4);
                    }
                    DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                    MessageProxy.sendEmptyMessage(40200009);
                }
            }
        });
    }

    /**
     * Marks uploadInfo done (progress 100, status 1) and sends 40200048, but only while it still
     * describes this moment; if a later send replaced it, nothing changes.
     */
    private static void updateUploadProgress(MomentInfo momentInfo) {
        if (uploadInfo != null && momentInfo.getMomentId().equals(uploadInfo.getMomentId())) {
            uploadInfo.setProgress(100);
            uploadInfo.setStatu(1);
            MessageProxy.sendEmptyMessage(40200048);
        }
    }

    /**
     * Uploads all attachments, then sends the original moment, keeping a deep copy for the cleanup
     * lookups and list removals. If the upload fails, the moment is saved as -1 without being
     * sent. A send failure is handled like postMoment's generic branch.
     */
    private static void sendMomentWithPictures(MomentInfo momentInfo, int source) {
        MomentInfo copyMomentInfo = momentInfo.deepCopy();
        logMoment("call uploadPictureAttach method");
        MomentApi.uploadAttachs(momentInfo.getMomentId(), momentInfo.getType(), momentInfo.getMomentAttach().getAttachList(), success -> {
            if (success) {
                MomentApi.sendMoment(momentInfo, source, new ResultCallback() {
                    @Override
                    public void onCompleted(HttpResult httpResult) {
                        updateUploadProgress(copyMomentInfo);
                        logMoment("send moment success: " + httpResult.isSuccess());
                        int ret = 0;
                        if (httpResult.getExtraData() != null) {
                            ret = (int) httpResult.getExtraData();
                        }
                        if (httpResult.isSuccess()) {
                            momentInfo.setState(0);
                            synchronized (pendingMoments) {
                                pendingMoments.remove(copyMomentInfo);
                                pendingMoments.remove(momentInfo);
                            }
                            synchronized (publishedMoments) {
                                publishedMoments.add(0, momentInfo);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(copyMomentInfo);
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            // After success, the cached l, s and m files of attachment 0 are
                            // deleted. The file of attachment 1 is deleted unless its path
                            // contains record_screen.
                            AttachInfo attachInfo = copyMomentInfo.getMomentAttach().getAttachList().get(0);
                            String largePath = ImageLoader2.getInstance().getCachedPath(attachInfo, "l");
                            String smallPath = ImageLoader2.getInstance().getCachedPath(attachInfo, "s");
                            FileUtils.deleteFile(largePath);
                            FileUtils.deleteFile(smallPath);
                            FileUtils.deleteFile(ImageLoader2.getInstance().getCachedPath(attachInfo, "m"));
                            String path = MomentRecordManager.getAttachPath(copyMomentInfo.getMomentAttach().getAttachList().get(1));
                            if (!path.contains("record_screen")) {
                                FileUtils.deleteFile(path);
                            }
                            if (momentInfo.getType() == 3) {
                                ToastUtils.showResourceDefault(R.string.moment_published_at_moment);
                            }
                            // recordThreadAction(2) runs once per image attachment, and only for
                            // type 2 or 3 moments sent with the record-background flag.
                            for (AttachInfo info : momentInfo.getMomentAttach().getAttachList()) {
                                if (info.getAttachType() == 3) {
                                    if (momentInfo.getType() == 2 || momentInfo.getType() == 3) {
                                        if (momentInfo.isChangeRecordBg()) {
                                            MomentApi.recordThreadAction(2);
                                        }
                                    }
                                }
                            }
                            MessageProxy.sendEmptyMessage(40200016);
                        } else {
                            momentInfo.setState(-1);
                            if (ret == -134) {
                                ToastUtils.showResourceDefault(R.string.moment_send_fail_forbidden);
                            } else if (ret == -115) {
                                momentInfo.setState(-4);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            MessageProxy.sendEmptyMessage(40200009);
                        }
                    }
                });
            } else {
                updateUploadProgress(momentInfo);
                momentInfo.setState(-1);
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                MessageProxy.sendEmptyMessage(40200009);
            }
        });
    }

    /**
     * Same as buildMomentInfo with question id 0.
     */
    private static MomentInfo createMomentInfo(int momentType, String content, int powerType,
                                               List mentionedUserIds, List notifyUserIds,
                                               int cpFlag, int commentPermission, int downloadPermission, int forwardPermission) {
        return buildMomentInfo(momentType, content, powerType, mentionedUserIds, notifyUserIds,
                cpFlag, commentPermission, downloadPermission, forwardPermission, 0);
    }

    /**
     * Fills a new moment from the master's card and honor. The local id is the current time in
     * milliseconds as a string, for example "1500", and the commit and update times are that clock
     * times 1000. State -3 marks the moment as new for sendMoment.
     */
    private static MomentInfo buildMomentInfo(int momentType, String content, int powerType,
                                              List mentionedUserIds, List notifyUserIds,
                                              int cpFlag, int commentPermission, int downloadPermission, int forwardPermission, int questionId) {
        String momentId = String.valueOf(System.currentTimeMillis());
        UserCard localUser = UserCardManager.getMasterCard();
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
        MomentInfo momentInfo = new MomentInfo();
        momentInfo.setUserId(localUser.getUserId());
        momentInfo.setAuthorId(localUser.getUserId());
        momentInfo.setUserName(localUser.getUserName());
        momentInfo.setAuthorName(localUser.getUserName());
        momentInfo.setUserAvatarUrl(localUser.getAvatarFileName());
        momentInfo.setMomentId(momentId);
        momentInfo.setRootMomentId("0");
        momentInfo.setLastUpdateDT(System.currentTimeMillis() * 1000);
        momentInfo.setCommitDT(System.currentTimeMillis() * 1000);
        momentInfo.setType(momentType);
        momentInfo.setContent(content);
        momentInfo.setFormatDesc("");
        momentInfo.setPowerType(powerType);
        momentInfo.setState(-3);
        momentInfo.getMomentRefer().setReferInfos(mentionedUserIds);
        MomentProperty momentProperty = momentInfo.getMomentProperty();
        momentProperty.setGender(localUser.getGenderType());
        momentProperty.setBirthday(localUser.getBirthday());
        momentProperty.setLocation(stealthStatus ? LocationService.getInstance().getRegionLocation() : "");
        momentProperty.setMomentLabel(localUser.getLabelSign());
        momentProperty.setSuperAccount(userHonor.getSuperAccount());
        momentProperty.setWealth(userHonor.getWealth());
        momentProperty.setOnlineMinutes(userHonor.getOnlineMinutes());
        momentProperty.setCharm(userHonor.getCharm());
        momentInfo.getMomentUplink().setUplinkMomentId("0");
        momentInfo.setPowerUsers(notifyUserIds);
        // CP info is filled only when cpFlag is 1 and the current couple has a positive peer id
        // and couple id.
        if (cpFlag == 1) {
            QueryCoupleBean coupleBean = CoupleState.getCouple();
            if (coupleBean != null && coupleBean.getPeerID() > 0 && coupleBean.getCoupleID() > 0) {
                MomentCpInfo momentCpInfo = momentInfo.getMomentCpInfo();
                momentCpInfo.setCpId(coupleBean.getCoupleID());
                momentCpInfo.setUserId(coupleBean.getBeQueryID());
                momentCpInfo.setPeerId(coupleBean.getPeerID());
            }
        }
        momentInfo.setCommentPermission(commentPermission);
        momentInfo.setDownloadPermission(downloadPermission);
        momentInfo.setForwardPermission(forwardPermission);
        momentInfo.setQuestionId(questionId);
        return momentInfo;
    }

    /**
     * Path for types 7, 8, 9 and 11: uploads every attachment, then sends the moment. On success,
     * the l, s and m cached files of every attachment are deleted, not only the first. Failures
     * are handled like postMoment's generic branch, except that the code is read only after a
     * failed send.
     */
    private static void sendAttachMoment(MomentInfo momentInfo, int source) {

        MomentInfo copyMomentInfo = momentInfo.deepCopy();
        MomentAttach momentAttach = momentInfo.getMomentAttach();
        MomentApi.uploadAttachs(momentInfo.getMomentId(), momentInfo.getType(), momentAttach.getAttachList(), success -> {
            if (success) {
                MomentApi.sendMoment(momentInfo, source, new ResultCallback() {
                    @Override
                    public void onCompleted(HttpResult httpResult) {
                        updateUploadProgress(copyMomentInfo);
                        int ret = 0;
                        if (httpResult.isSuccess()) {
                            momentInfo.setState(0);
                            synchronized (pendingMoments) {
                                pendingMoments.remove(copyMomentInfo);
                                pendingMoments.remove(momentInfo);
                            }
                            synchronized (publishedMoments) {
                                publishedMoments.add(0, momentInfo);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(copyMomentInfo);
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            for (AttachInfo attachInfo : copyMomentInfo.getMomentAttach().getAttachList()) {
                                String largePath = ImageLoader2.getInstance().getCachedPath(attachInfo, "l");
                                String smallPath = ImageLoader2.getInstance().getCachedPath(attachInfo, "s");
                                String mediumPath = ImageLoader2.getInstance().getCachedPath(attachInfo, "m");
                                FileUtils.deleteFile(largePath);
                                FileUtils.deleteFile(smallPath);
                                FileUtils.deleteFile(mediumPath);
                            }
                            MessageProxy.sendEmptyMessage(40200016);
                        } else {
                            if (httpResult.getExtraData() != null) {
                                ret = (int) httpResult.getExtraData();
                            }
                            momentInfo.setState(-1);
                            if (ret == -134) {
                                ToastUtils.showResourceDefault(R.string.moment_send_fail_forbidden);
                            } else if (ret == -115) {
                                momentInfo.setState(-4);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            MessageProxy.sendEmptyMessage(40200009);
                        }
                    }
                });
            } else {
                updateUploadProgress(momentInfo);
                momentInfo.setState(-1);
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                MessageProxy.sendEmptyMessage(40200009);
            }
        });
    }

    /**
     * Path for types 6 and 10. After success, the cover at index 0 loses its cached sizes. The
     * video at index 1 is deleted unless its path contains record_screen or the current player is
     * playing that same path.
     */
    public static void sendMomentWithVideo(MomentInfo momentInfo, int source) {
        MomentInfo copyMomentInfo = momentInfo.deepCopy();
        logMoment("call uploadPictureAttach method");
        MomentApi.uploadAttachs(momentInfo.getMomentId(), momentInfo.getType(), momentInfo.getMomentAttach().getAttachList(), success -> {
            if (success) {
                MomentApi.sendMoment(momentInfo, source, new ResultCallback() {
                    @Override
                    public void onCompleted(HttpResult httpResult) {
                        updateUploadProgress(copyMomentInfo);
                        logMoment("send moment success: " + httpResult.isSuccess());
                        int ret = 0;
                        if (httpResult.isSuccess()) {
                            momentInfo.setState(0);
                            synchronized (pendingMoments) {
                                pendingMoments.remove(copyMomentInfo);
                                pendingMoments.remove(momentInfo);
                            }
                            synchronized (publishedMoments) {
                                publishedMoments.add(0, momentInfo);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).deleteMomentWithRelay(copyMomentInfo);
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            AttachInfo attachInfo = copyMomentInfo.getMomentAttach().getAttachList().get(0);
                            String largePath = ImageLoader2.getInstance().getCachedPath(attachInfo, "l");
                            String smallPath = ImageLoader2.getInstance().getCachedPath(attachInfo, "s");
                            FileUtils.deleteFile(largePath);
                            FileUtils.deleteFile(smallPath);
                            FileUtils.deleteFile(ImageLoader2.getInstance().getCachedPath(attachInfo, "m"));
                            String path = MomentMediaHelper.getAttachCachePath(copyMomentInfo.getMomentAttach().getAttachList().get(1));
                            if (!path.contains("record_screen")) {
                                //不删除正在播放的moment
                                AudioPlayer2 audioPlayer = AudioPlayerManager.getInstance().getCurrentPlayer();
                                if (audioPlayer == null || audioPlayer.getUrl() == null
                                        || !audioPlayer.getUrl().equals(path) || !audioPlayer.isPlaying()) {
                                    FileUtils.deleteFile(path);
                                }
                            }
                            if (momentInfo.getType() == 3) {
                                ToastUtils.showResourceDefault(R.string.moment_published_at_moment);
                            }
                            MessageProxy.sendEmptyMessage(40200016);
                        } else {
                            if (httpResult.getExtraData() != null) {
                                ret = (int) httpResult.getExtraData();
                            }
                            momentInfo.setState(-1);
                            if (ret == -134) {
                                ToastUtils.showResourceDefault(R.string.moment_send_fail_forbidden);
                            } else if (ret == -115) {
                                momentInfo.setState(-4);
                            }
                            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                            MessageProxy.sendEmptyMessage(40200009);
                        }
                    }
                });
            } else {
                updateUploadProgress(momentInfo);
                momentInfo.setState(-1);
                DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(momentInfo);
                MessageProxy.sendEmptyMessage(40200009);
            }
        });
    }

    /**
     * Drops one user's cached list; the next getMomentsByUser call creates an empty one.
     */
    public static void removeMomentsByUser(int userId) {
        synchronized (momentListsByUser) {
            momentListsByUser.remove(userId);
        }
    }

    /**
     * Drops one entry of momentListsByUserId; the next getMomentsForUser call creates an empty
     * one.
     */
    public static void removeMomentsForUser(long j) {
        synchronized (momentListsByUserId) {
            momentListsByUserId.remove(j);
        }
    }

    /**
     * The list is created on first access, like getMomentsByUser.
     */
    public static List getMomentsForUser(long j) {
        synchronized (momentListsByUserId) {
            HashMap<Long, List<MomentInfo>> hashMap = momentListsByUserId;
            List<MomentInfo> list = hashMap.get(j);
            if (list == null) {
                list = new ArrayList<>();
                hashMap.put(j, list);
            }
            return list;
        }
    }

    /**
     * Merges the user's list with, for the master, pending and published moments. Only the first
     * occurrence of each moment is kept (by equals and hashCode), and the first pinned moment
     * moves to the front. Example: [A, B], pending [C], published [A, D] with D pinned gives [A,
     * B, C, A, D], then [A, B, C, D], then [D, A, B, C].
     */
    public static List getMomentsForDisplay(int userId) {
        List<MomentInfo> list = new ArrayList<>();
        List<MomentInfo> list2 = new ArrayList<>();
        Set<MomentInfo> set = new HashSet<>();

        list.addAll(getMomentsByUser(userId));
        if (userId == MasterManager.getMasterId()) {
            synchronized (pendingMoments) {
                list.addAll(getPendingMoments());
            }
            synchronized (publishedMoments) {
                list.addAll(getPublishedMoments());
            }
        }

        for (MomentInfo momentInfo : list) {
            if (set.add(momentInfo)) {
                list2.add(momentInfo);
            }
        }
        MomentInfo topMoment = null;
        ListIterator<MomentInfo> listIterator = list2.listIterator();
        while (listIterator.hasNext()) {
            MomentInfo moment = listIterator.next();
            if (moment != null && moment.getPinToTop()) {
                listIterator.remove();
                topMoment = moment;
                break;
            }
        }
        if (topMoment != null) {
            list2.add(0, topMoment);
        }
        return list2;
    }

    /**
     * Once the server records the play, the local play count goes up by one and 40200015 carries
     * the moment.
     */
    public static void increasePlayNum(final MomentInfo momentInfo) {
        MomentApi.recordMomentAction(momentInfo, result -> {
            if (result.isSuccess()) {
                momentInfo.setPlayNum(momentInfo.getPlayNum() + 1);
                MessageProxy.sendMessage(40200015, momentInfo);
                onMomentChanged(momentInfo);
            }
        });
    }

    /**
     * Searches only the cached list for userId, which is created empty if absent, so an unknown
     * user gives null.
     */
    public static MomentInfo findMoment(int userId, String momentId) {
        for (MomentInfo momentInfo : getMomentsByUser(userId)) {
            if (momentInfo != null && momentInfo.getMomentId().equals(momentId)) {
                return momentInfo;
            }
        }
        return null;
    }


    /**
     * A null id returns null at once, and entries whose id is null are skipped.
     */
    public static MomentInfo findPendingMoment(String momentId) {
        if (momentId == null) {
            return null;
        }

        synchronized (pendingMoments) {
            for (MomentInfo momentInfo : pendingMoments) {
                if (momentInfo.getMomentId() != null && momentInfo.getMomentId().equals(momentId)) {
                    return momentInfo;
                }
            }
        }

        return null;
    }

    /**
     * Queries the master's card and honor and derives a level from online minutes through
     * GradeLevelTable, using 1 when the table is not loaded. It then requests recommended rooms
     * with the user id, gender, level and the fixed value 2. Nothing is sent if either result is
     * null.
     */
    public static void syncUserStatus() {
        UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId(), (userCard, userHonor) -> {
            if (userCard != null && userHonor != null) {
                GradeLevelTable table = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
                int level = 1;
                if (table != null) {
                    level = table.getLevelNumber(userHonor.getOnlineMinutes());
                }
                ChatRequests.getRecomRoomList(userCard.getUserId(), userCard.getGenderType(), level, 2);
            }
        });
    }

    /**
     * This getter and the next three return the live lists; callers should lock on the returned
     * list while using it, as the code here does.
     */
    public static List getPendingMoments() {
        return pendingMoments;
    }

    public static List getPublishedMoments() {
        return publishedMoments;
    }

    public static List getAttachInfos() {
        return attachInfos;
    }

    public static List<MomentNews> getNewsList() {
        return momentNews;
    }

    /**
     * Returns the first cached attachment whose moment id equals momentId.
     */
    public static AttachInfo findAttachInfo(String momentId) {
        synchronized (attachInfos) {
            for (AttachInfo attachInfo : attachInfos) {
                if (attachInfo.getMomentId().equals(momentId)) {
                    return attachInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when nothing is stored under the master id.
     */
    public static List<MomentInfo> getRecommendedMoments() {
        synchronized (recommendedMoments) {
            return recommendedMoments.get(MasterManager.getMasterId());
        }
    }

    /**
     * Created lazily, so the caller always gets a list; a later successful fetch replaces it with
     * a new object.
     */
    public static List<MomentInfo> getLatestImageMoments() {
        if (latestImageMoments == null) {
            latestImageMoments = new ArrayList<>();
        }
        return latestImageMoments;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean getStealthStatus() {
        return stealthStatus;
    }

    /**
     * Creates and stores an empty list on first access, so it never returns null. The lock covers
     * only the lookup; callers lock the returned list for its contents.
     */
    public static List<MomentInfo> getMomentsByUser(int userId) {
        synchronized (momentListsByUser) {
            List<MomentInfo> moments = momentListsByUser.get(userId);
            if (moments == null) {
                moments = new ArrayList<>();
                momentListsByUser.put(userId, moments);
            }
            return moments;
        }
    }

    /**
     * Permission 0 lets anyone comment, 1 the author and friends, 2 only the author, and 3 the
     * author and the couple peer. Any other value, or a null moment, denies.
     */
    public static boolean canComment(MomentInfo momentInfo) {
        if (momentInfo == null) {
            return false;
        }

        switch (momentInfo.getCommentPermission()) {
            case 0:
                return true;
            case 1:
                return momentInfo.getUserId() == MasterManager.getMasterId()
                        || FriendManager.isFriend(momentInfo.getUserId());
            case 2:
                if (momentInfo.getUserId() == MasterManager.getMasterId()) {
                    return true;
                }
                break;
            case 3:
                if (momentInfo.getUserId() == MasterManager.getMasterId() || CoupleState.comparePeerId(momentInfo.getUserId())) {
                    return true;
                }
        }

        return false;
    }

    /**
     * Empties the news list, refreshes the badge at once and clears the table later on the common
     * thread.
     */
    public static void clearNews() {
        synchronized (momentNews) {
            momentNews.clear();
        }

        BadgeManager.refreshTaskBadge();
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, MomentNewsTable.class).clearAll());
    }

    public static void onMomentChanged(MomentInfo momentInfo) {
    }

    /**
     * True if any pending moment has state -1, -4 or -5; -1 and -4 are the states the send paths
     * here leave after a failure.
     */
    public static boolean hasPendingFailure() {
        if (pendingMoments == null || pendingMoments.size() == 0) {
            return false;
        }
        synchronized (pendingMoments) {
            for (int i = 0; i < pendingMoments.size(); i++) {
                if (pendingMoments.get(i).getState() == -1
                        || pendingMoments.get(i).getState() == -5
                        || (pendingMoments.get(i).getState() == -4)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Every log line in this class goes through here with the tag "Moment".
     */
    public static void logMoment(String text) {
        Logger2.info("Moment", text, false);
    }
}
