/*
 * Shows a muted preview of a local video, sized from a frame extracted from it, and handles
 * publishing, deleting and leaving with or without a saved draft. It must be built with
 * newInstance, because onCreate reads the video path and the local-selection flag from its
 * arguments. onCreateView extracts the frame bitmap and obtains a new frame image path. Both are
 * passed to MomentManager when sending, and the same path is deleted along with the video when the
 * user discards. Playback starts in onResume and the player is released in onStop.
 */
package moment;

import app.context.FileUtils;

import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import app.prefs.UserSettings;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import java.util.List;

import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;
import moment.video.MomentListController;
import moment.video.YwVideoPlayer;

public class VideoMomentEditFragment extends BaseMomentEditFragment implements View.OnClickListener, MomentListController.DeleteClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String EXTRA_VIDEO_FILE_PATH = "extra_video_file_path";
    private static final String EXTRA_VIDEO_IS_SELECT = "extra_video_is_selelct";

    private YwVideoPlayer mVideoView;

    private String mVideoPath;
    private String mLocalImagePath;

    private MomentListController mMomentController;
    /**
     * Frame taken from the video in onCreateView. It sizes the preview and is sent with the
     * moment, and stays null if extraction returns nothing.
     */
    private Bitmap mBitmap;

    /**
     * Width used for portrait and near-square videos, set from 165dp in onCreate. mVideoWidthH
     * holds the 240dp width used for wide videos.
     */
    private int mVideoWidthV; // 初始化默认界面宽度
    private int mVideoWidthH; // 初始化默认界面宽度
    private FragmentActivity fragmentActivity;
    private boolean isNativeSelectVideo; // 是否来自本地选择

    /**
     * Width divided by height. It keeps this default when no frame is extracted and is passed to
     * the full-screen viewer on click.
     */
    private float mVideoRatio = 0.5625f; // 视频的宽高比
    /**
     * Band edges used by updateVideoViewSize: 2:3, 3:4, 4:3 and 3:2 as width over height.
     */
    private static final float mRatio23 = 0.6666667f;
    private static final float mRatio34 = 0.75f;
    private static final float mRatio43 = 1.3333334f;
    private static final float mRatio32 = 1.5f;

    /**
     * This is the supported way to create the fragment, since onCreate reads both values from the
     * arguments without a null check.
     */
    public static VideoMomentEditFragment newInstance(String videoPath, boolean isSelect) {
        VideoMomentEditFragment fragment = new VideoMomentEditFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_VIDEO_FILE_PATH, videoPath);
        bundle.putBoolean(EXTRA_VIDEO_IS_SELECT, isSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity. The stored
        // reference lets onCancel finish the screen.
        fragmentActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance. A missing
        // select flag defaults to false.
        mVideoPath = getArguments().getString(EXTRA_VIDEO_FILE_PATH);
        isNativeSelectVideo = getArguments().getBoolean(EXTRA_VIDEO_IS_SELECT, false);
        mVideoWidthV = ViewHelper.dp2px(getContext(), 165.0f);
        mVideoWidthH = ViewHelper.dp2px(getContext(), 240.0f);

    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Returns false for every message, so this fragment handles none itself.
        return false;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.ui_video_moment_edit, container, false);

        mVideoView = (YwVideoPlayer) mRootView.findViewById(R.id.moment_edit_video);
        // The frame is extracted before sizing so updateVideoViewSize can use its dimensions.
        mBitmap = MomentMediaHelper.extractFrame(mVideoPath);

        // 视频播放控制器
        mMomentController = new MomentListController(getContext());
        mVideoView.setController(mMomentController);
        mVideoView.setMute(true); // 静音播放

        // Without a frame, the player keeps the size given by the layout file and mVideoRatio
        // keeps its default.
        if (mBitmap != null) {
            updateVideoViewSize(mBitmap.getWidth(), mBitmap.getHeight());
        }
        mMomentController.setDeleteVisibility(View.VISIBLE);
        mMomentController.setOnClickListener(this);
        mMomentController.setOnDeleteClickListener(this);

        // A new path for the frame image is obtained here and sent with the video in onSend.
        // Discarding deletes the file at this path.
        mLocalImagePath = MomentMediaHelper.newFrameImagePath();
        mVideoView.setDataSource(mVideoPath, null, true);
        mVideoView.setNeedCrop(true);

        return mRootView;
    }

    /**
     * Maps the width/height ratio onto bands. A ratio up to 2:3 or up to 3:4 keeps the narrow
     * width with a 2:3 or 3:4 box, and exactly 1 or anything below 4:3 gives a narrow square.
     * Below 3:2 gives a wide 4:3 box, and the rest gets a wide 3:2 box. Example: a 1920x1080 frame
     * has ratio 1.778, which is not below 1.5, so the last branch runs; with mVideoWidthH at 480px
     * the height is 480 / 1.5 = 320.
     */
    private void updateVideoViewSize(int width, int height) {
        // 更新UI界面的宽高
        mVideoRatio = (float) width / (float) height;
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        int viewWidth;
        int viewHeight;
        // This is an exact float comparison: a 1080x1080 frame divides to exactly 1.0 and lands
        // here.
        if (mVideoRatio == 1.0f) {
            viewWidth = mVideoWidthV;
            viewHeight = mVideoWidthV;
        } else if (mVideoRatio <= mRatio23) { // 竖屏
            viewWidth = mVideoWidthV;
            viewHeight = (int) ((float) mVideoWidthV / mRatio23);
        } else if (mVideoRatio <= mRatio34) { // 3：4
            viewWidth = mVideoWidthV;
            viewHeight = (int) ((float) mVideoWidthV / mRatio34);
        } else if (mVideoRatio < mRatio43) { // 3：4以上的从165的宽度比例显示
            viewWidth = mVideoWidthV;
            viewHeight = viewWidth;
        } else if (mVideoRatio < mRatio32) { // 4:3 到 3:2 之间按横屏宽度以4:3显示
            viewWidth = mVideoWidthH;
            viewHeight = (int) ((float) viewWidth / mRatio43);
        } else {
            viewWidth = mVideoWidthH;
            viewHeight = (int) ((float) viewWidth / mRatio32);
        }
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        mVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v == mMomentController) {
            // 跳转大图查看视频
            MomentVideoUI.startActivity(getActivity(), "file://" + mVideoPath, 1, mVideoRatio);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // The data source was set in onCreateView, so playback starts again each time the
            // fragment resumes.
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCancel() {
        // 录屏视频直接关闭页面
        if (mVideoPath != null && mVideoPath.contains("record_screen")) {
            if (fragmentActivity != null) {
                fragmentActivity.finish();
            }
            return;
        }
        // With no edit listener the screen just finishes. Otherwise getIsSendMomentJoin chooses
        // between a plain confirm dialog and the keep-draft dialog.
        MomentEditListener momentEditListener = getMomentEditListener();
        if (momentEditListener != null) {
            if (!momentEditListener.getIsSendMomentJoin()) {
                // Confirming deletes the video and the frame image before finishing. Cancel leaves
                // the screen open, and the dialog cannot be dismissed by back or an outside touch.
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                builder.setTitle(R.string.common_prompt);
                builder.setMessage(R.string.vst_string_restart_video_tip_message);
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    FileUtils.deleteFile(mVideoPath);
                    FileUtils.deleteFile(mLocalImagePath);
                    if (fragmentActivity != null) {
                        fragmentActivity.finish();
                    }

                });
                builder.setNegativeButton(R.string.common_cancel, null);
                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                builder.setTitleRes(R.string.vst_string_moment_keep_edit_draft_tips);
                // Discarding clears the draft stored under the current expand type (0 without a
                // listener) and deletes both files.
                builder.setNegativeButton(R.string.vst_string_moment_not_keep_edit_draft, (view, isChecked) -> {
                    UserSettings.clearMomentDraft(getMomentEditListener() != null ? getMomentEditListener().getExpandType() : 0);
                    FileUtils.deleteFile(mVideoPath);
                    FileUtils.deleteFile(mLocalImagePath);
                    getActivity().finish();
                });
                // Keeping leaves the files on disk so the saved video path stays usable. Every
                // draft value is stored under the same expand type.
                builder.setPositiveButton(R.string.vst_string_moment_keep_edit_draft, (view, isChecked) -> {
                    int type = getMomentEditListener() != null ? getMomentEditListener().getExpandType() : 0;
                    String content = "";
                    if (getMomentEditListener() != null) {
                        content = getMomentEditListener().getContent();
                        UserSettings.setMomentDraftPower(getMomentEditListener().getPower(), type);
                        UserSettings.setMomentDraftCommentType(getMomentEditListener().getCommentType(), type);
                        UserSettings.setMomentDraftForbidDownload(getMomentEditListener().getIsForbidDownload(), type);
                        UserSettings.setMomentDraftForbidForward(getMomentEditListener().getIsForbidForward(), type);
                        saveDraftReferInfos();
                        saveDraftSelectedFriends();
                        saveDraftVoteInfo();//保存投票数据
                    } else {
                        // Without a listener only the vote info is reset, and the content saved
                        // below stays empty.
                        UserSettings.setMomentDraftVoteInfo("", type);
                    }
                    // The stored draft type depends only on whether the video came from local
                    // selection.
                    UserSettings.setMomentDraftType(isNativeSelectVideo ? 10 : 6, type);
                    UserSettings.setMomentDraftContent(content, type);
                    UserSettings.setMomentDraftVideoPath(mVideoPath != null ? mVideoPath : "", type);
                    getActivity().finish();
                });

                YWAlertDialog yw = builder.create(false);
                yw.show(getChildFragmentManager(), "alert_give_up_moment_video");
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only on key down and only while canSend() returns true. In that case
        // onCancel runs and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && canSend()) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSend(String content, int power, List<ReferInfo> referInfos, int postType, List<Integer> uids, int expandType) {
        showWaitingDialog(R.string.moment_in_publishing_video);
        // Each setting falls back to 0 when no edit listener is attached.
        int commentType = getMomentEditListener() != null ? getMomentEditListener().getCommentType() : 0;
        int isForbidDownload = getMomentEditListener() != null ? getMomentEditListener().getIsForbidDownload() : 0;
        int isForbidForward = getMomentEditListener() != null ? getMomentEditListener().getIsForbidForward() : 0;
        int questionId = getMomentEditListener() != null ? getMomentEditListener().getMomentQuestionId() : 0;//问答ID
        // Vote info is sent only when the question id is not above 0, so a question post never
        // carries a vote.
        MomentVoteInfo voteInfo = questionId <= 0 && getMomentEditListener() != null ? getMomentEditListener().getMomentVoteInfo() : null;
        // The frame bitmap may be null here if extraction failed in onCreateView.
        MomentManager.sendVideoMoment(mBitmap, mLocalImagePath, mVideoPath, content, isNativeSelectVideo, power, referInfos, postType, uids, expandType, commentType, isForbidDownload, isForbidForward, voteInfo, questionId);
    }

    @Override
    public void onDeleteClick() {
        // 删除视频
        if (mVideoPath != null && !mVideoPath.contains("record_screen")) {
            FileUtils.deleteFile(mVideoPath);
            FileUtils.deleteFile(mLocalImagePath);
        }
        MessageProxy.sendEmptyMessage(40200035);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            // The player is released every time the fragment stops, pairing with the start call in
            // onResume.
            mVideoView.release();
        }
    }

}
