/*
 * Builds the share menu for a chat room and carries out the chosen share. shouldSendShare sets
 * title, content and poster for the room type and branches on the chosen handler. Friend and group
 * handlers open selector screens, while NoopShare loads room card settings that come back through
 * the observer set up in the constructor. SmsShare starts a flow that gets a screenshot, uploads
 * it and sends it for audit. From the audit result it builds a share URL, shortens it on the
 * common thread and hands the message to the stored handler on the UI thread. shareImpl and
 * shareUrl carry state along this path.
 */
package chatroom.invite;

import app.context.AppContext;
import app.context.FileUtils;

import app.chatroom.room.ChatRoomManager;

import app.chatroom.video.VideoManager;

import app.analytics.CachePaths;
import app.analytics.ScreenCapture;

import analytics2.StatisticsReporter;

import app.events2.OnceHolder;

import app.gift.ImageLoader2;

import logging.Logger2;

import app.prefs.PrefsStore;

import api.web.chatroom.ChatroomShareApi;
import api.web.HttpResult;
import api.web.CommonWebAPI;
import api.web.chatroom.RoomTraceLog;

import pelnefen.LoginManager2;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import group.chat.GroupSelectorUI;
import group.friendselect.FriendSearchSelectActivity;
import group.model.FriendSelectModel;

import java.io.File;
import java.util.Date;
import java.util.List;

import meet.cardedit.roomcard.ui.RoomCardDialog;
import meet.cardedit.roomcard.viewmodel.RoomCardViewModel;
import meet.model.ExpectSetting;

import share.FriendSharePresenter2;
import share.GroupSharePresenter2;
import share.NoopShare;
import share.SmsShare;
import share.model.ShareMessage;
import share.model.ShareModel;
import group.ActivityResultListener;
import share.ShareHelper;
import share.ShareHandler;

/**
 * 房间分享
 */
public class RoomInviteShare extends BaseSharePresenter {

    /**
     * Handler chosen in the latest shouldSendShare; shareToTarget and onActivityResult use it
     * later.
     */
    private ShareHandler shareImpl;
    /**
     * Link set by prepareShareUrl and replaced by its shortened form in fetchShortUrl;
     * shareToTarget sends nothing while it is empty.
     */
    private String shareUrl;
    private int roomId;
    private int limitType;
    private long pcmsAddr;
    private int pcmsPort;
    private RoomCardViewModel roomCardViewModel;

    public RoomInviteShare(BaseActivity activity, int roomId, int roomLimitType, long pcmsAddr, int pcmsPort) {
        super(activity);
        this.roomId = roomId;
        this.limitType = roomLimitType;
        this.pcmsAddr = pcmsAddr;
        this.pcmsPort = pcmsPort;
        // 40120315 is the reply that carries a screenshot path to uploadScreenCapture.
        registerMessageIds(40120315);
        // The view model must exist before observeRoomCard reads it.
        initViewModel(activity);
        observeRoomCard(activity);
    }

    private void initViewModel(ViewModelStoreOwner owner) {
        roomCardViewModel = new ViewModelProvider(owner).get(RoomCardViewModel.class);
    }

    @Override
    protected String getTitle() {
        return AppContext.getApplication().getString(R.string.vst_string_share_to);
    }

    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        return null;
    }

    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        builder.addFriendShare();
        builder.addGroupShare();
        // The meet share entry is added only when MasterManager.isMaster is true for this room id.
        if (MasterManager.isMaster(roomId)) {
            builder.addMeetShare();
        }

        return builder.build();
    }


    @Override
    public void handleShareMessage(Message msg) {
        super.handleShareMessage(msg);
        // The base class sees the message first; here 40220006 reports a share result and 40120315
        // carries a file path in obj.
        switch (msg.what) {
            case 40220006:
                onShareResult(msg);
                break;
            case 40120315:
                uploadScreenCapture((String) msg.obj);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the screen capture reply: a non-OK result falls back to a URL with no
        // screenshot, and an OK result without data does nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Logger2.log("RoomInviteUI", "onActivityResult capture screen");
                    ScreenCapture.getInstance().startProjection(resultCode, data);
                    // Capture runs on the UI thread 500 ms after projection has started.
                    Dispatcher.delayRunOnUiThread(this::captureScreen, 500);
                }
            } else {
                Logger2.log("RoomInviteUI", "onActivityResult capture screen cancel");
                prepareShareUrl(null);
            }
        } else {
            // Any other request code goes to the chosen handler when it implements
            // ActivityResultListener.
            if (shareImpl instanceof ActivityResultListener) {
                ((ActivityResultListener) shareImpl).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected boolean shouldSendShare(ShareModel model, ShareMessage msg) {
        String poster = ImageLoader2.getInstance().getRoomCoverUrl(roomId);

        String title, content;
        shareImpl = model.getShareImpl();
        if (ChatRoomManager.isRoomTypeOne()) {
            title = ShareHelper.zenlaRioTitle();
            content = ShareHelper.zenlaRioContent();
        } else if (ChatRoomManager.isRoomTypeTwo()) {
            title = ShareHelper.elbeLiaTitle();
            content = ShareHelper.elbeLiaContent();
        } else {
            title = ShareHelper.roomTitle();
            content = ShareHelper.roomContent();
        }
        // shareUrl here is whatever an earlier prepareShareUrl left, null before the first one;
        // shareToTarget sets the target URL later.
        getShareMessage().setMessageType(1);
        msg.setShareContent(title, content, shareUrl, poster);

        // The checks are independent, so a handler matching none of these classes only gets the
        // content; the method returns false in every case.
        if (shareImpl instanceof SmsShare) {
            startScreenCapture();
        }
        if (shareImpl instanceof FriendSharePresenter2) {
            openFriendSelector();
        }
        if (shareImpl instanceof GroupSharePresenter2) {
            openGroupSelector();
        }
        if (shareImpl instanceof NoopShare) {
            useRoomCardQuota();
        }
        return false;
    }

    @Override
    protected void onBeforeShare(ShareModel model) {
        RoomTraceLog.logZenlaRioShare(roomId, limitType, model.getShareType(), null);
    }

    private void openFriendSelector() {
        FriendSelectModel model = FriendSelectModel.buildRoomModel(3, roomId, pcmsAddr, pcmsPort);
        FriendSearchSelectActivity.start(getActivity(), model);
    }

    private void openGroupSelector() {
        StatisticsReporter.report(117);
        GroupSelectorUI.startActivityForResult(getActivity(), 2, roomId);
    }

    /**
     * Receives each value from the view model: a null holder or setting is ignored, a positive
     * count of room cards left opens the dialog, and zero or less shows a limit toast.
     */
    private void onRoomCardChanged(OnceHolder holder) {
        ExpectSetting setting = null;
        if (holder != null) {
            setting = (ExpectSetting) holder.take();
        }
        if (setting != null) {
            int leftCard = setting.getLeftRoomCardCnt();
            if (leftCard > 0) {
                showRoomCardDialog();
            } else {
                ToastUtils.showResource(R.string.vst_string_meet_room_max_count_tips);
            }
        }
    }

    private void shareToTarget() {
        // Needs both a handler and a non-empty URL, and sets the URL as the target just before
        // sending.
        if (shareImpl != null && !TextUtils.isEmpty(shareUrl)) {
            getShareMessage().setTargetUrl(shareUrl);
            if (shareImpl instanceof SmsShare) {
                shareImpl.shareMessage(getShareMessage(), this);
            } else {
                shareImpl.shareMessage(getShareMessage(), this);
            }
        }
    }

    /**
     * Runs on the common thread from prepareShareUrl, then posts shareToTarget back to the UI
     * thread.
     */
    private void fetchShortUrl() {
        shareUrl = CommonWebAPI.shortenUrl(shareUrl);
        Dispatcher.runOnUiThread(this::shareToTarget);
    }

    private void handleUploadResult(HttpResult result, String path) {
        // Runs on the UI thread: a success passes the result object as the name to
        // prepareShareUrl, a failure shows a toast, and the local file is deleted in both cases.
        if (result.isSuccess()) {
            prepareShareUrl((String) result.getObject());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed);
        }
        FileUtils.deleteFile(path);
    }

    private void dispatchUploadResult(String path, HttpResult result) {
        Dispatcher.runOnUiThread(() -> handleUploadResult(result, path));
    }

    private void sendScreenshotToRoom(int roomId, String path, HttpResult result) {
        // A failed upload ends the flow here. Otherwise the uploaded file's result object is sent
        // on for audit, and the audit reply decides whether sharing goes on.
        if (!result.isSuccess()) {
            dispatchUploadResult(path, result);
            return;
        }
        // The audit reply takes the upload result's place in dispatchUploadResult, so the name
        // used for the URL comes from the audit reply's object.
        ChatroomShareApi.insertRoomShareAudit(roomId, (String) result.getObject(), 0, LoginManager2.getRsaPrivateKey(),
                rs -> dispatchUploadResult(path, rs));
    }

    private void observeRoomCard(LifecycleOwner owner) {
        roomCardViewModel.getExpectSetting().observe(owner, this::onRoomCardChanged);
    }

    private void startScreenCapture() {
        // Room types one and two skip the screenshot and build the URL at once.
        if (ChatRoomManager.isRoomTypeOne() || ChatRoomManager.isRoomTypeTwo()) {
            prepareShareUrl(null);
            return;
        }
        // With video active, the capture is requested through ScreenCapture; otherwise 40120314 is
        // sent, and the path comes back with 40120315 into handleShareMessage.
        if (VideoManager.isVideoActive()) {
            Logger2.log("RoomInviteUI", "start capture screen");
            if (getActivity() != null) {
                ScreenCapture.getInstance().init(getActivity());
                ScreenCapture.getInstance().requestCapture(getActivity());
            }
        } else {
            registerMessageIds(40120315);
            MessageProxy.sendMessage(40120314);
        }
    }

    private void prepareShareUrl(String name) {
        // Room type one uses the room's own URL and ignores name; other types build a record URL
        // from name, with null turned into an empty string.
        shareUrl = ShareHelper.appShareUrl();
        if (ChatRoomManager.isRoomTypeOne()) {
            shareUrl = ShareHelper.zenlaRioUrl(roomId);
        } else {
            shareUrl = ShareHelper.shareRecordUrl(name == null ? "" : name);
        }
        Dispatcher.runOnCommonThread(this::fetchShortUrl);
    }

    private void showRoomCardDialog() {
        RoomCardDialog.show(getActivity());
    }

    private void useRoomCardQuota() {
        // Sets the stored flag before loading; the loaded setting reaches onRoomCardChanged
        // through the observer.
        PrefsStore.setRoomInviteEditRoomCardNew(true);
        roomCardViewModel.loadExpectSetting();
    }

    private void onShareResult(Message msg) {
        // Code 1100021 gets its own toast; any other arg1 is treated as success.
        if (msg.arg1 == 1100021) {
            getActivity().showToast(R.string.vst_string_chat_hall_forbid_speak);
        } else {
            getActivity().showToast(R.string.vst_string_share_invite_toast_success);
        }
    }

    private void captureScreen() {
        Logger2.log("RoomInviteUI", "startCapture");
        Bitmap bitmap = ScreenCapture.getInstance().captureBitmap();
        // A null bitmap skips saving and upload, so the flow ends here.
        if (bitmap != null) {
            String fileDir = CachePaths.chatroomSnapshotDir();
            // The name is the current room id, an underscore and the time in yyyy_MM_dd_HH_mm_ss;
            // the upload path adds .jpg, so it relies on saveBitmap writing that extension.
            String filename = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
            FileUtils.saveBitmap(bitmap, fileDir, filename, 100, true);

            uploadScreenCapture(fileDir + File.separator + filename + ".jpg");
        }
    }

    private void uploadScreenCapture(String path) {
        Logger2.log("RoomInviteUI", "uploadScreenCaptureImage path:" + path);
        // An empty or null path is ignored; the room id comes from the current room, not the
        // field, and is held final for the callback.
        if (!TextUtils.isEmpty(path)) {
            final int roomId = (int) ChatRoomManager.getRoom().getId();
            ChatroomShareApi.uploadRoomRecordFile(roomId, path, 1,
                    result -> sendScreenshotToRoom(roomId, path, result),
                    (totalBytes, remainingBytes, done) -> {
                        // upload progress is ignored
                    });
        }
    }
}
