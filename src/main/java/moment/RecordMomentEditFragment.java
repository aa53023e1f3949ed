/*
 * Composes a moment around an audio recording and a cover image, both shown in RecordViewNew. It
 * plays or deletes the recording on clicks and reads its duration off the UI thread. getImagePath
 * picks the cover through a chain of fallbacks. onActivityResult switches the cover to a captured
 * image and sets mIsChangeBg, which onSend passes on. onSend calls sendRecordMoment or
 * sendVoiceMoment depending on mFrom. cancel either finishes at once, deletes the recording after
 * a confirm, or saves a draft with the record and image paths.
 */
package moment;

import app.analytics.CachePaths;
import app.chatroom.room.RoomMagicManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.gift.ImageLoader2;
import app.moment.CallStatusHelper;
import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.prefs.UserSettings;

import avatar.OrnamentAvatarHelper;

import common.audio.AudioHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import java.util.List;

import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;
import moment.widget.RecordViewNew;

public class RecordMomentEditFragment extends BaseMomentEditFragment implements RecordViewNew.OnRecordClickListener {
    private static final String EXTRA_RECORD_FILE_PATH = "extra_record_file_path";
    private static final String EXTRA_RECORD_IMAGE_PATH = "extra_record_image_path";
    private static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_ROOM_ID = "extra_room_id";

    //录音文件
    private String mRecordPath;

    /**
     * When non-empty it overrides every fallback in getImagePath. After a capture it holds
     * momentImageCacheDir.
     */
    private String mLocalImagePath;

    /**
     * Defaults to FROM_MOMENT_RECORD when the arguments don't carry it, as happens for neither
     * factory here since both set it.
     */
    private int mFrom;


    /**
     * 0 unless the room factory supplied it; getImagePath may overwrite it with the master id.
     */
    private int mRoomId;
    public static final int FROM_ROOM_RECORD = 1;
    public static final int FROM_MOMENT_RECORD = 2;
    /**
     * Becomes true only after a captured image arrives in onActivityResult, and is passed to both
     * send methods.
     */
    private boolean mIsChangeBg = false;

    private RecordViewNew mRecordView;

    /**
     * Sets no image path, so getImagePath resolves the cover itself.
     */
    public static RecordMomentEditFragment newInstance(String recordFilePath, int from, int roomId) {
        RecordMomentEditFragment fragment = new RecordMomentEditFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_RECORD_FILE_PATH, recordFilePath);
        args.putInt(EXTRA_FROM, from);
        args.putInt(EXTRA_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets no room id, so mRoomId reads back as 0 in onCreate.
     */
    public static RecordMomentEditFragment newInstance(String recordFilePath, String recordImagePath, int from) {
        RecordMomentEditFragment fragment = new RecordMomentEditFragment();
        Bundle args = new Bundle();
        args.putString(RecordMomentEditFragment.EXTRA_RECORD_FILE_PATH, recordFilePath);
        args.putString(RecordMomentEditFragment.EXTRA_RECORD_IMAGE_PATH, recordImagePath);
        args.putInt(RecordMomentEditFragment.EXTRA_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set by one of the factories; getArguments() is not null-checked.
        mRecordPath = getArguments().getString(EXTRA_RECORD_FILE_PATH);
        mLocalImagePath = getArguments().getString(EXTRA_RECORD_IMAGE_PATH, "");
        mFrom = getArguments().getInt(EXTRA_FROM, FROM_MOMENT_RECORD);
        mRoomId = getArguments().getInt(EXTRA_ROOM_ID);
    }

    /**
     * Resolution order: the local image, then for moment records the avatar cache. For other
     * sources it tries the room cover (type 2), then ImageLoader2's room image, then the avatar
     * cache. The default avatar is the last resort whenever a candidate file doesn't exist.
     */
    private String getImagePath() {
        if (!TextUtils.isEmpty(mLocalImagePath)) {
            return mLocalImagePath;
        }
        String path;
        if (mFrom == FROM_MOMENT_RECORD) {
            path = OrnamentAvatarHelper.getAvatarCachePath();
        } else {
            // With no room id, the master id is stored in mRoomId and the path starts empty. Later
            // calls therefore look up the room cover for the master id.
            if (mRoomId <= 0) {
                mRoomId = MasterManager.getMasterId();
                path = "";
            } else {

                path = RoomMagicManager.getRoomCoverPath2(mRoomId, 2);

                if (!FileUtils.isFileExist(path)) {
                    path = ImageLoader2.getInstance().getRoomImagePath(mRoomId);
                }
            }

            if (!FileUtils.isFileExist(path)) {
                path = OrnamentAvatarHelper.getAvatarCachePath();
            }
        }
        if (!FileUtils.isFileExist(path)) {
            path = CachePaths.defaultAvatarPath();
        }

        return path;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_record_moment_edit, container, false);
        mRecordView = view.findViewById(R.id.moment_record_view);
        mRecordView.setOnRecordClickListener(this);
        mRecordView.setEditMode(true);
        // A click listener, even an empty one, makes the view clickable, so taps on it are
        // consumed here.
        mRecordView.setOnClickListener((v) -> {});
        updateImage();
        // Duration is read only for an existing file. It is measured on a common thread and
        // applied on the UI thread, with the long millis cut to int.
        if (!TextUtils.isEmpty(mRecordPath) && FileUtils.isFileExist(mRecordPath)) {
            Dispatcher.runOnCommonThread(() -> {
                final int duration = (int) AudioHelper.getUriDurationMillis(AppContext.getApplication(), Uri.parse("file://" + mRecordPath));
                Dispatcher.runOnUiThread(() -> mRecordView.setRecordTime(duration));
            });
        }
        return view;
    }

    @Override
    public void onRootclick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canSend()) {
                cancel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSend(String content, int power, List<ReferInfo> referInfos, int momentType, List<Integer> labelId, int fromPage) {
        showWaitingDialog(R.string.moment_in_publishing_record);
        // The cover is resolved again at send time, so a capture made after onCreateView is used.
        String selectedImageFilePath = getImagePath();

        int sendMomentJoinId = 0;
        if (getMomentEditListener() != null) {
            sendMomentJoinId = getMomentEditListener().getCommentType();
        }
        int forbidDownload = 0;

        if (getMomentEditListener() != null) {
            forbidDownload = getMomentEditListener().getIsForbidDownload();
        }
        int forbidForward = 0;

        if (getMomentEditListener() != null) {
            forbidForward = getMomentEditListener().getIsForbidForward();
        }
        int momentQuestionId = 0;
        if (getMomentEditListener() != null) {
            momentQuestionId = getMomentEditListener().getMomentQuestionId();
        }

        // Nothing is sent without an existing cover file; the user sees a toast instead.
        if (FileUtils.isFileExist(selectedImageFilePath)) {
            MomentVoteInfo momentVoteInfo = null;
            if (momentQuestionId <= 0) {
                if (getMomentEditListener() != null) {
                    momentVoteInfo = getMomentEditListener().getMomentVoteInfo();
                }
            }
            // Moment recordings carry the question id; other sources use sendVoiceMoment, which
            // takes no question id.
            if (mFrom == FROM_MOMENT_RECORD) {
                MomentManager.sendRecordMoment(selectedImageFilePath, mRecordPath, content, power, referInfos, mIsChangeBg, momentType, labelId, fromPage, sendMomentJoinId, forbidDownload, forbidForward, momentVoteInfo, momentQuestionId);
            } else {
                MomentManager.sendVoiceMoment(selectedImageFilePath, mRecordPath, content, power, referInfos, mIsChangeBg, momentType, labelId, fromPage, sendMomentJoinId, forbidDownload, forbidForward, momentVoteInfo);
            }
        } else {
            showToast(R.string.moment_record_send_image_not_exist);
        }
    }

    public void cancel() {
        // Paths containing "record_screen" finish at once, with no dialog and without deleting the
        // file.
        if (mRecordPath.contains("record_screen")) {
            getActivity().finish();
        } else {
            BaseMomentEditFragment.MomentEditListener listener = getMomentEditListener();
            if (listener == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // The plain confirm dialog discards the recording along with the edit.
            if (!listener.getIsSendMomentJoin()) {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                builder.setTitle(R.string.common_prompt);
                builder.setMessage(R.string.vst_string_restart_record_tip_message);
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    stopAndDeleteRecord();
                    getActivity().finish();
                });
                builder.setNegativeButton(R.string.common_cancel, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            YWAlertDialog.Builder alertParam = new YWAlertDialog.Builder();
            alertParam.setTitleRes(R.string.vst_string_moment_keep_edit_draft_tips);
            alertParam.setNegativeButton(R.string.vst_string_moment_not_keep_edit_draft, (v, isPositive) -> {
                int userId = 0;
                if (getMomentEditListener() != null) {
                    userId = getMomentEditListener().getExpandType();
                }
                UserSettings.clearMomentDraft(userId);
                stopAndDeleteRecord();
                getActivity().finish();
            });
            alertParam.setPositiveButton(R.string.vst_string_moment_keep_edit_draft, (v, isPositive) -> {
                int userId = 0;
                if (getMomentEditListener() != null) {
                    userId = getMomentEditListener().getExpandType();
                }
                String content = "";

                if (getMomentEditListener() != null) {
                    content = getMomentEditListener().getContent();
                    UserSettings.setMomentDraftPower(getMomentEditListener().getPower(), userId);
                    UserSettings.setMomentDraftCommentType(getMomentEditListener().getCommentType(), userId);
                    UserSettings.setMomentDraftForbidDownload(getMomentEditListener().getIsForbidDownload(), userId);
                    UserSettings.setMomentDraftForbidForward(getMomentEditListener().getIsForbidForward(), userId);
                    saveDraftReferInfos();
                    saveDraftSelectedFriends();
                    saveDraftVoteInfo();
                } else {
                    UserSettings.setMomentDraftVoteInfo("", userId);
                }

                // Draft type 2 marks a moment recording and 3 any other source. The image path is
                // resolved at save time and may be a fallback.
                UserSettings.setMomentDraftType(mFrom != FROM_MOMENT_RECORD ? 3 : 2, userId);
                UserSettings.setMomentDraftContent(content, userId);
                UserSettings.setMomentDraftRecordPath(mRecordPath != null ? mRecordPath : "", userId);
                UserSettings.setMomentDraftRecordImagePath(getImagePath(), userId);

                getActivity().finish();
            });
            alertParam.create(false).show(getChildFragmentManager(), "alert_give_up_moment_record");

        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // No messages are handled by this fragment.
        return false;
    }

    /**
     * Stops playback only if the player's current media is this recording. The file is deleted
     * unless its path contains "record_screen". The local image is deleted only when it is the
     * captured momentImageCacheDir file.
     */
    private void stopAndDeleteRecord() {


        Object data = AudioPlaybackManager.getInstance().getCurrentMedia();
        if (data != null && data instanceof String) {
            String url = (String) data;
            if (mRecordPath.equals(url)) {
                CallStatusHelper.stopAll();
            }
        }
        if(!mRecordPath.contains("record_screen")){
            FileUtils.deleteFile(mRecordPath);
            if(CachePaths.momentImageCacheDir().equals(mLocalImagePath)){
                FileUtils.deleteFile(mLocalImagePath);
            }
        }
    }

    @Override
    public void onCancel() {
        cancel();
    }

    @Override
    public void onChangeImageClick(View view) {
        MomentHelper.captureImage(getActivity());
    }

    @Override
    public void onRecordClick(View view) {
        // Tags the view with the path being played before playback starts.
        mRecordView.setTag(R.id.record_play, mRecordPath);
        CallStatusHelper.getInstance().playPath(mRecordPath);
    }

    @Override
    public void onDeleteClick(View view) {
        // After deleting, message 40200038 is broadcast for other listeners to react.
        stopAndDeleteRecord();
        MessageProxy.sendEmptyMessage(40200038);
    }

    private void updateImage() {
        String selectedImageFilePath = getImagePath();
        mRecordView.loadImage(selectedImageFilePath);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback of this recording when its view goes away; other media keeps playing.
        if (AudioPlaybackManager.getInstance().getCurrentMedia() instanceof String) {
            String currentPath = (String) AudioPlaybackManager.getInstance().getCurrentMedia();
            if (mRecordPath != null && mRecordPath.equals(currentPath)) {
                CallStatusHelper.stopAll();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 20088 with RESULT_OK counts; the captured image is then expected
            // at momentImageCacheDir.
            if (requestCode == 20088) {
                mLocalImagePath = CachePaths.momentImageCacheDir();
                mIsChangeBg = true;
                updateImage();
            }
        }
    }
}
