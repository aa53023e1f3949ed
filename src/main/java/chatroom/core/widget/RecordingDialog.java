/*
 * Shows a recorded chat-room clip, either audio (media type 2, the default) or video (type 3), as
 * a preview, and then saves, posts or shares it. The host sets the file path, cover path, media
 * type and room id before the view is built, because onViewCreated reads them to choose the
 * preview and to write a cover image to the cover path. A share tap does one of three things: it
 * copies the file locally, opens the moment editor, or uploads cover and media. In the upload
 * case, the returned names go into mUploadedFiles and are registered with the share audit API, and
 * the shortened link is shared. The link is then kept in mShareUrl, so shareRoomRecord skips the
 * audit call once it is set.
 */
package chatroom.core.widget;

import app.analytics.CachePaths;
import app.chatroom.room.ChatRoomManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.gallery.WebImageHelper;
import app.moment.CallStatusHelper;
import app.moment2.MomentHelper;
import app.moment2.MomentMediaHelper;
import app.roomrecord.RoomRecordManager;
import avatar.OrnamentAvatarHelper;
import common.audio.AudioHelper;
import app.events2.ApiUrls;
import share.ShareHelper;
import share.presenter.DefaultShareItems;
import toast.ToastUtils;
import logging.Logger2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.web.CommonWebAPI;
import api.web.chatroom.ChatroomShareApi;
import api.web.chatroom.RoomTraceLog;

import chatroom.core.model.Room;
import chatroom.core.model.ShareItem;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import common.widget.dialog.UploadingDialog;
import common.widget.dialog.YWDialog;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import moment.MomentEditUI;
import moment.video.MomentListController;
import moment.video.YwVideoPlayer;

import share.ViewPagerShareView;

/**
 * Acts as the audio play view's listener so that record taps play the file; the image-change and
 * delete callbacks do nothing here.
 */
public class RecordingDialog extends YWDialog implements AudioPlayView.AudioRecordActionListener {
    private static final String TAG = "RecordingDialog";

    /**
     * 2 selects the audio preview and .mp3 saving, and 3 selects the video preview and .mp4
     * saving; 1 uploads the media without a progress dialog.
     */
    private int mMediaType = 2;// 默认为音频分享
    private MomentListController mMomentListController;
    private YwVideoPlayer mVideoView;
    private ImageView mShareContentImage;
    private ImageView mCloseBtn;
    private String mFilePath;
    private String mCoverFilePath;//保存的封面路径
    private String mShareUrl;
    private int mRoomId;
    private ViewPagerShareView mViewPagerShareView;

    private AudioPlayView mAudioPlayView;
    private int mRecordTime;//音频分享需要录音时长

    /**
     * The media file's uploaded name is inserted at index 0 and the cover's is appended. Once both
     * uploads succeed, index 0 is the media and index 1 the cover, whichever upload finished
     * first.
     */
    private List<String> mUploadedFiles = new ArrayList<>();

    /**
     * Deletes only when the path is non-empty and exists, so an unset or missing path does
     * nothing.
     */
    private void deleteRecordFile(String filePath) {
        if (!TextUtils.isEmpty(filePath) && FileUtils.exists(filePath)) {
            FileUtils.delete(filePath);
        }
    }

    /**
     * Keeps the first link it receives in mShareUrl. Then, on the UI thread, it builds a title by
     * media type from the open room's name, falling back to MasterManager.getMasterName() when
     * ChatRoomManager has no room, and closes the dialog.
     */
    private void doShare(final ShareItem item, String shareUrl) {
        Logger2.log("room_record_share", shareUrl);
        if (TextUtils.isEmpty(mShareUrl)) {
            mShareUrl = shareUrl;
        }
        Dispatcher.runOnUiThread(() -> {
            String userName = MasterManager.getMasterName();
            Room room = ChatRoomManager.getRoom();
            if (room != null) {
                userName = room.getName();
            }
            String name;
            if (mMediaType == 2) {
                name = String.format(AppContext.getApplication().getString(R.string.vst_string_chat_room_record_name_format_an), userName);
            } else if (mMediaType == 3) {
                name = String.format(AppContext.getApplication().getString(R.string.vst_string_room_screen_record_share_title), userName);
            }
            item.getShareType();
            dismiss();
        });
    }

    /**
     * The audio preview image comes from the avatar helper keyed by room id, not from the
     * recording itself.
     */
    private Uri getRoomBackgroundUri() {
        return OrnamentAvatarHelper.getAvatarUri(mRoomId);
    }


    /**
     * Fills the pager with the default share items and routes each tap to onShareItemClick.
     */
    private void initViewPager() {
        mViewPagerShareView.setShareItems(DefaultShareItems.createItems());
        mViewPagerShareView.setShareItemClickListener((item)->onShareItemClick(item));
    }

    /**
     * files must hold at least one entry. With no link yet, the first one or two names are joined
     * with a comma, e.g. [a.mp3, b.jpg] becomes "a.mp3,b.jpg". They are registered on the common
     * thread along with the duration in seconds, and a successful result's object becomes a share
     * URL that is shortened and passed to doShare. A failed result shares nothing.
     */
    @SuppressLint("DefaultLocale")
    private void shareRoomRecord(final ShareItem item, List<String> files) {
        if (TextUtils.isEmpty(mShareUrl)) {
            String filesString;
            filesString = files.get(0);
            if (files.size() > 1) {
                filesString = filesString + "," + files.get(1);
            }
            final String shareFiles = filesString;
            Dispatcher.runOnCommonThread(() -> {
                ChatroomShareApi.insertRoomShareAudit(mRoomId, shareFiles, mRecordTime, ApiUrls.getBaseUrl(), (result) -> {
                    if (result.isSuccess()) {
                        doShare(item, CommonWebAPI.shortenUrl(ShareHelper.shareRecordUrl((String) result.getObject())));
                    }
                });
            });
        } else {
            doShare(item, mShareUrl);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is attached to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.view_chat_room_share_record_screen, container, false);
        mShareContentImage = root.findViewById(R.id.record_picture);
        mAudioPlayView = root.findViewById(R.id.record_view_new);
        mVideoView = root.findViewById(R.id.video_texture_view);
        // The controller also supplies the cover image view used later for the video preview.
        mMomentListController = new MomentListController(mVideoView.getContext());
        mMomentListController.setFilletBgVisibility(View.GONE);
        mVideoView.setController(mMomentListController);
        mViewPagerShareView = root.findViewById(R.id.share_view_pager);
        mCloseBtn = root.findViewById(R.id.close_img);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops whichever player the media type used, then posts message 40120110 on every dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mMediaType == 3) {
            mVideoView.release();
        } else if (mMediaType == 2) {
            CallStatusHelper.stopAll();
        }
        MessageProxy.sendMessage(40120110);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the fragment lifecycle: it is paused here and restarted in
        // onResume, while audio is left alone.
        if (null != mVideoView && mMediaType == 3) {
            mVideoView.pause();
        }
    }


    @Override
    public void onRecordClick(View v) {
        // The audio view is tagged with the file path under the play id before playback starts.
        mAudioPlayView.setTag(R.id.record_play, mFilePath);
        CallStatusHelper.getInstance().playPath(mFilePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mVideoView && mMediaType == 3) {
            mVideoView.restart();
        }
    }

    /**
     * Logs the tap, then handles type 12 as a local save, type 11 as opening the moment editor,
     * and every other type as upload and share.
     */
    public void onShareItemClick(ShareItem shareItem) {
        if (shareItem == null) {
            return;
        }
        int type = 0;
        RoomTraceLog.logRoomRecordShare(shareItem.getShareType(), mMediaType, mRoomId);

        // The target name is the recording's base name plus .mp4 or .mp3, e.g. base rec_1 in video
        // mode gives rec_1.mp4; type 1 gets no extension. An existing target is never overwritten
        // and only triggers the duplicate toast, and the dialog closes whatever the outcome.
        if (shareItem.getShareType() == 12) {//保存到本地目录
            String fileType = "";
            if (mMediaType == 3) {
                fileType = ".mp4";
            } else if (mMediaType == 2) {
                fileType = ".mp3";
            }
            //更新文件目录
            String filePath = CachePaths.videoFilePath(FileUtils.getFileBaseName(mFilePath) + fileType);
            if (!FileUtils.exists(filePath)) {
                boolean isSuccess = FileUtils.copy(mFilePath, filePath);
                if (isSuccess) {
                    ToastUtils.showTextDefault(getString(R.string.file_save_to) + filePath);
                    // Only videos are announced to the media scanner so that the media store
                    // indexes the new file.
                    if (mMediaType == 3) {
                        getActivity().sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://" + filePath)));
                    }
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_file_save_failed);
                }
            } else {
                ToastUtils.showResourceDefault(R.string.save_file_duplicated);
            }
            dismiss();
            return;
        }

        // Stops playback and resets the shown duration to the full length in milliseconds before
        // the share goes on.
        if (mMediaType == 2) {
            //音频暂停播放
            CallStatusHelper.stopAll();
            if (mMediaType == 2)
                mAudioPlayView.setRecordTime(mRecordTime * 1000);
        }

        if (shareItem.getShareType() != 11) {
            // Uploads again when nothing is stored, or when a type other than 1 has only one of
            // its two names. The list is cleared first so an earlier partial result can't mix in;
            // otherwise the stored names are shared again.
            if (mUploadedFiles.size() == 0 || (mUploadedFiles.size() == 1 && mMediaType != 1)) {
                mUploadedFiles.clear();

                //上传封面
                ChatroomShareApi.uploadRoomRecordFile(mRoomId, mCoverFilePath, 1, (result) -> {
                    if (result.isSuccess()) {
                        mUploadedFiles.add((String) result.getObject());
                        if (mUploadedFiles.size() > 1) {
                            shareRoomRecord(shareItem, mUploadedFiles);
                        }
                    }
                }, (total, curr, progress) -> {
                });
                if (mMediaType == 1) {
                    ChatroomShareApi.uploadRoomRecordFile(mRoomId, mFilePath, mMediaType, (result) -> {
                        if (result.isSuccess()) {
                            mUploadedFiles.add(0, (String) result.getObject());
                            if (mUploadedFiles.size() > 1) {
                                shareRoomRecord(shareItem, mUploadedFiles);
                            }
                        }
                    }, (total, curr, progress) -> {
                    });
                } else {
                    // The progress dialog is used only for types other than 1. It is set to 100
                    // and dismissed on the UI thread when the upload callback arrives, whether the
                    // upload succeeded or not.
                    UploadingDialog loadingDialog = new UploadingDialog();
                    loadingDialog.show(getActivity(), "UploadingDialog");
                    ChatroomShareApi.uploadRoomRecordFile(mRoomId, mFilePath, mMediaType, (result) -> {
                        loadingDialog.updateProgress(100);
                        Dispatcher.runOnUiThread(() -> loadingDialog.dismiss());
                        if (result.isSuccess()) {
                            mUploadedFiles.add(0, (String) result.getObject());
                            if (mUploadedFiles.size() > 1) {
                                shareRoomRecord(shareItem, mUploadedFiles);
                            }
                        }
                    }, (total, curr, progress) -> {
                        // Skips updates when the total size is zero or unknown, which also avoids
                        // dividing by zero.
                        if (total <= 0) {
                            return;
                        }
                        // curr is the bytes still to send: with total 200 and curr 50, rate is 0.75
                        // and the dialog shows 75.
                        float rate = (total - curr) * 1.0f / (total * 1.0f);
                        int rateProgress = (int) (rate * 100f);
                        loadingDialog.updateProgress(rateProgress);
                    });
                }
            } else {
                //已经完成文件上传
                shareRoomRecord(shareItem, mUploadedFiles);
            }

        } else {//动态分享
            // An invalid recording leaves the dialog open and does nothing. Videos open the editor
            // with type 6, anything else with type 3.
            if (!MomentHelper.isRecordFileValid(mFilePath)) return;
            RoomRecordManager.getInstance().clearFileName();//清理房间动态文件
            if (mMediaType == 3) {
                type = 6;
            } else {
                type = 3;
            }
            MomentEditUI.startActivity(getActivity(), mFilePath, 1, type, null, mRoomId);
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside taps no longer close the dialog, so the close button and share
        // actions are the only ways out. Closing through the button also deletes the recording.
        setCancelable(false);
        mCloseBtn.setOnClickListener((view)-> {
            dismissAllowingStateLoss();
            deleteRecordFile(mFilePath);
        });
        mAudioPlayView.setOnRecordClickListener(this);
    }

    /**
     * Builds the preview by media type, then for audio stores the duration used by the play view
     * and the audit call.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
        if (mMediaType == 2) {//显示音频UI
            mAudioPlayView.setVisibility(View.VISIBLE);
            mShareContentImage.setVisibility(View.VISIBLE);
            Uri fileUri = getRoomBackgroundUri();//获取房间背景作为预览图
            Logger2.debug(TAG, "mCoverFilePath: " + mCoverFilePath);
            Logger2.debug(TAG, "room background uri: " + fileUri);
            mAudioPlayView.setAvatar(fileUri);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(fileUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Because of CallerThreadExecutor, the bitmap arrives on whatever thread produced it,
            // hence the hop to the UI thread for the blurred image. The unblurred bitmap is
            // written to mCoverFilePath as a full-quality JPEG for the later cover upload. On
            // failure, nothing is shown or written.
            Fresco.getImagePipeline().fetchDecodedImage(request, null)
                    .subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(Bitmap bitmap) {
                            if (bitmap == null) {
                                return;
                            }
                            Bitmap blurredBitmap = ImageUtil.createBlurredBitmap(bitmap);//背景预处理
                            Dispatcher.runOnUiThread(() -> showBitmap(blurredBitmap));
                            ImageUtil.writeBitmapToFile(mCoverFilePath, bitmap, Bitmap.CompressFormat.JPEG, 100);//保存截图
                        }

                        @Override
                        protected void onFailureImpl(DataSource dataSource) {

                        }

                        private void showBitmap(Bitmap blurredBitmap) {
                            mShareContentImage.setImageBitmap(blurredBitmap);
                        }
                    }, CallerThreadExecutor.getInstance());
        }

        if (mMediaType == 3) {//显示视频UI
            // Frame extraction runs off the main thread and writes the cover only when a frame
            // came back and a cover path is set; playback starts without waiting for it.
            Dispatcher.runOnNewThread(() -> {
                Bitmap bitmap = MomentMediaHelper.extractFrame(mFilePath);
                if (null != bitmap && !TextUtils.isEmpty(mCoverFilePath)) {
                    Logger2.info("getVideoFirstFramePicture success: " + mCoverFilePath);
                    ImageUtil.writeBitmapToFile(mCoverFilePath, bitmap, Bitmap.CompressFormat.JPEG, 100);
                }
            });
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setNeedCrop(true);
            WebImageHelper.displayPath((WebImageProxyView) mMomentListController.getCoverImage(), mFilePath, WebImageHelper.createDefaultOptions());
            mVideoView.setDataSource(mFilePath, null, true);
            mVideoView.start();
        }
        if (mMediaType == 2) {
            //获取音频时长
            mRecordTime = AudioHelper.getFileDurationSeconds(mFilePath);
            mAudioPlayView.setRecordTime(mRecordTime * 1000);
        }
    }

    @Override
    public void onChangeImageClick(View v) {
    }

    @Override
    public void onDeleteClick(View v) {
    }

    /**
     * Like the other setters, this must be called before the view is created, since onViewCreated
     * writes the cover image to this path.
     */
    public void setCoverFilePath(String coverFilePath) {
        this.mCoverFilePath = coverFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setMediaType(int mMediaType) {
        this.mMediaType = mMediaType;
    }


    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }
}
