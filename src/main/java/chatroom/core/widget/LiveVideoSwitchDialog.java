/*
 * A dialog for choosing the front or back camera, or stopping one's shared video, in a chat room.
 * showDialog shows it at once if beauty is ready. Otherwise it loads the beauty list, then shows
 * the dialog directly when opening beauty is disabled in prefs, or after beauty init reports any
 * outcome through LiveBeautyCallback. initView sets the title, the stop button and the camera
 * buttons from the user's role and camera state, and registers message ids that dismiss the
 * dialog. Every click ends in dismiss.
 */
package chatroom.core.widget;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import beauty.manager.BeautyManager;

import app.task.VideoSessionManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseCustomDialog;

import kotlin.Unit;

import app.prefs.PrefsStore;

public class LiveVideoSwitchDialog extends BaseCustomDialog implements View.OnClickListener {

    private View backCameraView;
    private View frontCameraView;
    private View stopView;

    private boolean fromInvite = false;

    /**
     * Static, so it is shared by all instances; showDialog drops requests made within 1200 ms of
     * the last shown dialog.
     */
    private static long lastShowTime = 0L;
    private static int lastDialogState = 0;

    /**
     * These four ids must match the cases in handleMessage, where any of them dismisses the
     * dialog.
     */
    private int[] messageIds = new int[]{40120010, 40120109, 40120016, 40122019};

    private TextView titleView;

    private boolean isSwitchBlocked() {

        return false;
    }

    public LiveVideoSwitchDialog(Context context) {
        this(context, false);
    }

    public LiveVideoSwitchDialog(Context context, boolean fromInvite) {
        super(context, R.style.NoDimDialogStyle);
        // Stretches the window to full width with content height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        this.fromInvite = fromInvite;
    }

    private void selectBackCamera() {
        backCameraView.setSelected(true);
        frontCameraView.setSelected(false);
        VideoManager.switchToBackCamera();
    }

    private void selectFrontCamera() {
        backCameraView.setSelected(false);
        frontCameraView.setSelected(true);
        VideoManager.switchToFrontCamera();
    }

    public static void show3(Context context) {
        showDialog(context, false);
    }

    public static void showDialog(Context context, final boolean fromInvite) {

        // The debounce reads and writes lastShowTime on the UI thread. For example, two calls 500
        // ms apart show one dialog, while calls 1300 ms apart show two.
        Runnable run = () -> Dispatcher.runOnUiThread(() -> {
            if ((System.currentTimeMillis() - lastShowTime) > 1200) {
                lastShowTime = System.currentTimeMillis();
                LiveVideoSwitchDialog dialog = new LiveVideoSwitchDialog(context, fromInvite);
                dialog.show();
            }
        });

        if (BeautyManager.getBeautyReady()) {
            run.run();
            return;
        }
        // 资源加载完成后再检查美颜
        BeautyManager.getBeautyList(false, "liveBeautyFrom", list -> {
            if (PrefsStore.isOpenBeautyDisabled()) {
                run.run();
                return Unit.INSTANCE;
            }
            // LiveBeautyCallback runs run on success, failure and background download, so the
            // dialog appears in each case.
            BeautyManager.initBeautyFrom(new LiveBeautyCallback(run), "", "liveBeautyFrom");
            return Unit.INSTANCE;
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        lastDialogState = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 40120010:
            case 40120016:
            case 40120109:
            case 40122019:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_chat_room_live_video_switch);
        // Registration happens here, so these messages dismiss the dialog only once its view is
        // built.
        registerMessages(messageIds);

        backCameraView = findViewById(R.id.live_video_back_camera);
        frontCameraView = findViewById(R.id.live_video_front_camera);
        stopView = findViewById(R.id.live_video_stop);
        titleView = findViewById(R.id.live_video_title);
        findViewById(R.id.live_video_close).setOnClickListener(this);
        backCameraView.setOnClickListener(this);
        frontCameraView.setOnClickListener(this);
        stopView.setOnClickListener(this);

        // Users already sharing video, owners and room managers get the same title; everyone else
        // gets the invite-share title. The stop button shows only while the user is sharing.
        boolean isPublishedVideo = ChatRoomManager.isMemberSharingVideo(MasterManager.getMasterId());
        if (isPublishedVideo) {
            titleView.setText(R.string.vst_string_chat_room_live_video_share_title_invite);
        } else if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            titleView.setText(R.string.vst_string_chat_room_live_video_share_title_invite);
        } else {
            titleView.setText(R.string.chat_room_live_video_invite_share_title);
        }

        // Back presses and outside touches do not close it, so it closes only through its buttons
        // or the registered messages.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (isPublishedVideo) {
            stopView.setVisibility(View.VISIBLE);
        } else {
            stopView.setVisibility(View.GONE);
        }

        // The type from getVideoQuality decides which camera buttons show; kCameraNone hides both.
        VideoSessionManager.CameraType type = VideoManager.getVideoQuality();

        switch (type) {
            case kCameraNone:
                frontCameraView.setVisibility(View.GONE);
                backCameraView.setVisibility(View.GONE);
                break;
            case kCameraBack:
                backCameraView.setVisibility(View.VISIBLE);
                frontCameraView.setVisibility(View.GONE);
                break;
            case kCameraFront:
                backCameraView.setVisibility(View.GONE);
                frontCameraView.setVisibility(View.VISIBLE);
                break;
            case kCameraBackAndFront:
                frontCameraView.setVisibility(View.VISIBLE);
                backCameraView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // The current camera type picks the selection: none, back and both select back, and front
        // selects front. Selecting also calls VideoManager, so opening the dialog switches the
        // camera.
        type = VideoManager.getCameraType();
        switch (type) {
            case kCameraNone:
            case kCameraBack:
            case kCameraBackAndFront:
                selectBackCamera();
                break;
            case kCameraFront:
                selectFrontCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        boolean isPublishVideo = ChatRoomManager.isMemberSharingVideo(MasterManager.getMasterId());
        int id = v.getId();
        if (id == R.id.live_video_back_camera) {
            if (!isSwitchBlocked()) {
                selectBackCamera();
                // When the user is not sharing, picking a camera also sends message 40122007.
                if (!isPublishVideo) {
                    MessageProxy.sendEmptyMessage(40122007);
                }
            }
        } else if (id == R.id.live_video_front_camera) {
            if (!isSwitchBlocked()) {
                selectFrontCamera();
                if (!isPublishVideo) {
                    MessageProxy.sendEmptyMessage(40122007);
                }
            }
        } else if (id == R.id.live_video_stop) {
            // Closes the user's video, then sends 40122006.
            ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
            MessageProxy.sendEmptyMessage(40122006);
        } else if (id == R.id.live_video_close) {
            boolean isAdmin = ChatRoomManager.isRoomManager(MasterManager.getMasterId());
            // Owners and room managers count as having an on-talk queue.
            boolean hasOnTalkQueue = (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || isAdmin);

            // Closing without shared video: plain members always get setStreamMode true; owners
            // and managers get it only when the dialog came from an invite. Sharing users get no
            // call.
            if (!isPublishVideo && !hasOnTalkQueue) {
                VideoManager.setStreamMode(MasterManager.getMasterId(), true);
            }

            if (!isPublishVideo && hasOnTalkQueue) {
                if (fromInvite) {
                    VideoManager.setStreamMode(MasterManager.getMasterId(), true);
                }
            }
        }

        // Runs for every click, including clicks on ids that match no branch.
        dismiss();

    }
}
