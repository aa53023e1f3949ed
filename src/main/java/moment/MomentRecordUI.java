/*
 * Drives the screen for recording a voice moment over an optional background track and a cover
 * image, then hands the recording back. Launch helpers check for a match, a chat room or a call
 * before opening it. On startup the screen reads an optional image path from the intent and turns
 * a GIF into a still frame. It then builds the views and subscribes to MomentRecordManager
 * broadcasts, which handleMessage routes to the record, time and music refreshers. Recording
 * itself lives in MomentRecordManager; this class only starts, restarts and cancels it and mirrors
 * its state. On a valid end it posts the record path and chosen image, then closes.
 */
package moment;

import api.web.MomentApi;

import app.analytics.CachePaths;

import app.call.CallManager;

import app.chatroom.room.ChatRoomManager;

import app.common.util.TimeFormatter;

import app.context.FileUtils;

import app.device.StatusBarPadding;

import app.gift.ImageLoader2;

import app.moment2.GifFrameSaver;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.moment2.MomentRecordManager;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import avatar.OrnamentAvatarHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.SimpleSeekBarChangeListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import common.audio.AudioSingletonProvider;
import common.music.model.Music;
import common.ui.BaseActivity;
import common.widget.SoundWaveView;

import compat.permission.PermissionCompat;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import moment.model.MomentRecordChooseBean;

import singlematch.SingleMatchManager;

import toast.ToastUtils;

public class MomentRecordUI extends BaseActivity implements View.OnClickListener {
    private static final String TOPIC = "topic";
    private ViewGroup mPlayerLayout;
    private ViewGroup mVolumeLayout;
    private WebImageProxyView mBlurImage;
    private WebImageProxyView mImage;
    private Button mPlayOrPauseMusic;
    private Button mStartOrPauseRecord;
    private TextView mRestart;
    private TextView mDone;
    private TextView mMusicName;
    private TextView mSelectMusic;
    private TextView mRecordTime;
    private TextView mRecordTimeMax;
    private TextView mVolume;
    private TextView mResumeTips;
    private SeekBar mVolumeSeekBar;
    /**
     * Latched true when the zero-length error message arrives; after that done() keeps refusing to
     * finish for the rest of this activity's life, because no code here resets it.
     */
    private boolean mIsRecordTimeZero = false;
    /**
     * Message codes passed to registerMessages in onInitView; handleMessage reacts to each of
     * them, so a new case there also needs its code added here to be delivered.
     */
    private int[] mMessages = new int[]{
            40200010,
            40200012,
            40200013,
            40200020,
            40200061
    };

    /**
     * Permissions asked for each time the record button is tapped, before recording can be
     * started.
     */
    @NonNull
    private final String[] arrPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    private String mTopic;
    private TextView mTvChooseRecordImage;
    private RelativeLayout mRlRecordImage;
    /**
     * Cover image path taken from the intent; it can later be replaced by an extracted GIF frame
     * or a camera result. Empty means the user's avatar is shown instead.
     */
    private String mLocalImagePath;
    private LinearLayout mLlRecordTime;
    private SoundWaveView mSoundWaveView;

    /**
     * Becomes true once a local image has been displayed; checkRecordAndDone sends mLocalImagePath
     * only when this is set, and an empty string otherwise.
     */
    private boolean isChange;
    /**
     * Set when the recorder reports the maximum length was reached; done() then finishes at once.
     * Cleared when the music picker opens and in onDestroy.
     */
    private boolean mIsRecordTimeOver = false;
    public static final int REQUEST_CODE = 110;
    public static final String JUMP_IMAGE_PATH = "jump_image_path";
    /**
     * Static flag, true from onPreInitView until onDestroy, so other code can tell whether this
     * screen is alive.
     */
    public static boolean open = false;

    /**
     * Refuses to open while matching, in an active chat room or in a call, showing one toast and
     * returning. The checks run in that order, so only the first that applies is reported. Call
     * type 3 reuses the matching toast, and other call types get the talking toast. Opens without
     * expecting a result and passes the topic extra.
     */
    public static void startActivity(Context context, String topic) {
        if (SingleMatchManager.isMatching()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            return;
        }
        if (ChatRoomManager.isInRoomActive()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_toast_in_chat_room_not_operate);
            return;
        }
        if (CallManager.isCallActive2()) {
            if (CallManager.getCallType() == 3) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_profile_call_talking_no_operation);
            }
            return;
        }
        Intent intent = new Intent(context, MomentRecordUI.class);
        intent.putExtra(TOPIC, topic);
        context.startActivity(intent);
    }

    /**
     * Same guards as the topic variant, but opens for a result with REQUEST_CODE and passes no
     * topic.
     */
    public static void startActivity(Activity context) {
        if (SingleMatchManager.isMatching()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            return;
        }
        if (ChatRoomManager.isInRoomActive()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_toast_in_chat_room_not_operate);
            return;
        }
        if (CallManager.isCallActive2()) {
            if (CallManager.getCallType() == 3) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            } else {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_profile_call_talking_no_operation);
            }
            return;
        }
        Intent intent = new Intent(context, MomentRecordUI.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Opens with a preset cover image and skips the match, room and call guards.
     */
    public static void startActivityByPath(Activity context, String imagePath) {
        Intent intent = new Intent(context, MomentRecordUI.class);
        intent.putExtra(JUMP_IMAGE_PATH, imagePath);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void finish() {
        super.finish();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarKeyboard(true);
    }

    /**
     * Resets the manager's pending count and reports thread action 1 before the layout is set.
     * Without this, stale counts from an earlier session would carry over.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MomentManager.pendingCount = 0;
        MomentApi.recordThreadAction(1);
        isChange = false;
        setContentView(R.layout.ui_moment_record_new);
        compatAndroid();
    }

    /**
     * Asks for Bluetooth connect permission; the callback returns null and does nothing, so the
     * outcome does not affect this screen.
     */
    private void compatAndroid() {
        PermissionCompat.requestBluetoothConnectWithCallback(this, () -> null);
    }


    /**
     * Stops background music, drops the current record and stops the shared moment audio player
     * before super.onDestroy. It also resets the static open flag, so a later launch starts from
     * clean manager state.
     */
    @Override
    protected void onDestroy() {
        MomentRecordManager.stopBgMusic();
        MomentRecordManager.clearRecord();
        AudioSingletonProvider.getMomentRecordAudio().stopAudio();
        open = false;
        mIsRecordTimeOver = false;
        super.onDestroy();
    }

    /**
     * Pauses any ongoing recorder playback, reads both intent extras, then starts GIF handling, so
     * the path is known before onInitData shows the image.
     */
    @Override
    protected void onPreInitView() {
        open = true;
        MomentRecordManager.pauseAll();
        mTopic = getIntent().getStringExtra(TOPIC);
        mLocalImagePath = getIntent().getStringExtra(JUMP_IMAGE_PATH);
        dealPathIfGift();
    }

    /**
     * Only a non-empty path ending in ".gif" is processed. A frame is written into the moment
     * image cache dir, and the callback is posted to the UI thread because it touches views. The
     * waiting dialog is dismissed either way. On success the frame path replaces the GIF path and
     * the image is redrawn; on failure the GIF path stays. For "a.gif", a result of (true,
     * framePath) makes framePath the cover.
     */
    private void dealPathIfGift() {
        if (!TextUtils.isEmpty(mLocalImagePath) && mLocalImagePath.endsWith(".gif")) {
            showWaitingDialog(R.string.moment_file_dealing);
            GifFrameSaver.extractGifFrame(mLocalImagePath, CachePaths.momentImageCacheDir(), (boolean result, String path) -> {
                Dispatcher.runOnUiThread(() -> {
                    dismissWaitingDialog();
                    if (result) {
                        mLocalImagePath = path;
                        updateImage();
                    }
                });
            });
        }
    }

    /**
     * Brings every panel in line with the manager's current state. Setting the seek bar to 50 also
     * goes through its listener when the value changes, which sets the background volume to 50 and
     * the label to "50%".
     */
    @Override
    protected void onInitData() {
        updateRecordLayout();
        updateRecordTime();
        updateImage();
        updateMusicLayout();
        mVolumeSeekBar.setProgress(50);
    }

    /**
     * With no local path, it shows the master user's avatar, rounded and also blurred as the
     * backdrop, at size "s". Otherwise it marks the image as changed so the path is returned on
     * completion.
     */
    private void updateImage() {
        if (TextUtils.isEmpty(mLocalImagePath)) {
            mImage.setRoundParams(ImageLoader2.getAvatarLoader().getRoundParams());
            ImageLoader2.getAvatarLoader().displayAvatar(MasterManager.getMasterId(), mImage, "s");
            ImageLoader2.getAvatarLoader().displayBlurAvatar(MasterManager.getMasterId(), mBlurImage, "s", ImageLoader2.getAvatarLoader().getBlurOptions());
        } else {
            isChange = true;
            updateRecordImage();
        }
    }

    /**
     * Binds every view and wires clicks to onClick; the record button has its own single-click
     * listener built with 500. Messages are registered last, after all views exist, so
     * handleMessage never sees unbound fields.
     */
    @Override
    protected void onInitView() {
        StatusBarPadding.setStatusBarPadding(findViewById(R.id.v5_common_header));
        mBlurImage = findViewById(R.id.moment_record_blur_image);
        mImage = findViewById(R.id.moment_record_image);
        mPlayerLayout = findViewById(R.id.moment_record_music_layout);
        mPlayOrPauseMusic = findViewById(R.id.moment_record_music_play_or_pause);
        mMusicName = findViewById(R.id.moment_record_music_name);
        mSelectMusic = findViewById(R.id.moment_record_select_music);
        mVolumeLayout = findViewById(R.id.moment_record_set_music_volume_layout);
        mVolumeSeekBar = findViewById(R.id.moment_record_music_volume_seekbar);
        mVolume = findViewById(R.id.moment_record_music_volume);
        mSoundWaveView = findViewById(R.id.moment_record_wave);
        mStartOrPauseRecord = findViewById(R.id.moment_record_start_or_pause);
        mResumeTips = findViewById(R.id.moment_record_resume_tips);
        mRestart = findViewById(R.id.moment_record_restart);
        mDone = findViewById(R.id.moment_record_done);
        mRecordTime = findViewById(R.id.moment_record_time);
        mRecordTimeMax = findViewById(R.id.moment_record_time_max);
        mLlRecordTime = findViewById(R.id.ll_record_time);
        mTvChooseRecordImage = findViewById(R.id.tv_choose_record_image);
        mRlRecordImage = findViewById(R.id.rl_record_image);

        findViewById(R.id.moment_record_cancel).setOnClickListener(this);
        mRestart.setOnClickListener(this);
        mDone.setOnClickListener(this);
        mPlayerLayout.setOnClickListener(this);
        mPlayOrPauseMusic.setOnClickListener(this);
        mRlRecordImage.setOnClickListener(this);

        // Progress is used directly as the background volume and as the percentage label; a
        // progress of 30 sets volume 30 and shows "30%".
        mVolumeSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MomentRecordManager.setBgVolume(progress);
                mVolume.setText(progress + "%");
            }
        });
        mStartOrPauseRecord.setOnClickListener(new OnSingleClickListener(500) {
            @Override
            public void onSingleClick(View v) {
                PermissionRequester.INSTANCE.requestPermissionsFromActivity(MomentRecordUI.this, arrPermissions, new PermissionCallback() {
                    @Override
                    public void onAccept(String permission) {
                        MomentRecordUI.this.finish();
                    }

                    @Override
                    public void onReject(String permission) {
                        PermissionSettingsHelper.getInstance().showPermissionRationale(MomentRecordUI.this, R.string.vst_string_permission_denied_dialog_record, (dialog, isDelete) -> finishOnDialog(dialog, isDelete));
                    }

                    @Override
                    public void onNeutral(String permission) {
                        MomentRecordManager.startRecord();
                    }
                });
            }
        });
        registerMessages(mMessages);
    }

    /**
     * Returns false for every code, including handled ones.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200010:
                // 录制时间刷新
                updateRecordTime();
                break;
            case 40200061:
                // 录制结束
                afterRecordEnd(msg);
                break;
            case 40200013:
                // 录制状态变化
                updateRecordLayout();
                break;
            // The error is remembered as well as shown, so done() can refuse later even after the
            // toast is gone.
            case 40200020:
                showToast(R.string.moment_record_error_time_zero);
                mIsRecordTimeZero = true;
                break;
            case 40200012:
                // 背景音乐状态变化
                updateMusicLayout();
                break;
            default:
                break;
        }
        return false;
    }

    private boolean checkRecordPermission() {
        PackageManager pm = getPackageManager();
        int permission = pm.checkPermission(Manifest.permission.RECORD_AUDIO, PackageHelper.getPackageName(this));
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setMessage(R.string.moment_record_error_no_permission);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            });
            builder.create().show();
            return false;
        }
    }

    /**
     * arg1 tells how recording ended. A value of 1 validates and finishes at once. A value of 0
     * only records that the limit was hit, and the user must still press done. Any other value is
     * ignored.
     */
    private void afterRecordEnd(Message msg) {
        int type = msg.arg1;
        if (type == 1) {
            // 录制完成
            checkRecordAndDone();
        } else if (type == 0) {
            // 录制时长已达上限
            mIsRecordTimeOver = true;
        }
    }

    /**
     * If the record file fails validation nothing happens and the screen stays open. Otherwise it
     * broadcasts 40200028 with the record path and the image path, or "" when no image was chosen,
     * then finishes.
     */
    private void checkRecordAndDone() {
        if (MomentHelper.isRecordFileValid(MomentRecordManager.getCurrentRecordPath())) {
            MessageProxy.sendMessage(40200028, new MomentRecordChooseBean(MomentRecordManager.getCurrentRecordPath(), isChange ? mLocalImagePath : ""));
            finish();
        }
    }

    /**
     * Opening the music picker clears the time-over flag first and reports thread action 3.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.moment_record_cancel) {
            cancel();
        } else if (id == R.id.moment_record_restart) {
            restart();
        } else if (id == R.id.moment_record_done) {
            done();
        } else if (id == R.id.moment_record_music_layout) {
            //打开音乐选择界面
            mIsRecordTimeOver = false;
            MomentApi.recordThreadAction(3);
            startActivity(new Intent(this, RecordMusicBgUI.class));
        } else if (id == R.id.moment_record_music_play_or_pause) {
            // 播放音乐或暂停音乐
            playOrPauseMusic();
        } else if (id == R.id.rl_record_image) {
            chooseRecordImage();
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by back or an outside touch. Only
     * the positive button asks the manager to restart, and cancel just closes the dialog.
     */
    private void restart() {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_restart_record_tip_message);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> MomentRecordManager.restartRecordIfNeeded());
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * The checks run in order: fewer than 10 recorded seconds (for example 9) shows a toast, then
     * the zero-length latch blocks. Otherwise audio is released. Only when the maximum length was
     * already hit does this call finish directly. In every other case completion happens only if
     * an end message with arg1 1 later reaches afterRecordEnd.
     */
    private void done() {
        if (MomentRecordManager.getRecordedSeconds() < 10) {
            showToast(R.string.vst_string_moment_record_time_not_enough);
            return;
        }
        if (mIsRecordTimeZero) {
            showToast(R.string.moment_record_error_time_zero);
            return;
        }
        MomentRecordManager.releaseAudio();
        if (mIsRecordTimeOver) {
            checkRecordAndDone();
        }
    }

    /**
     * Maps state 2 to resume, 1 to pause and 0 to play; any other value does nothing. The button's
     * look is not changed here but by updateMusicLayout when the music state message arrives.
     */
    private void playOrPauseMusic() {
        int bgMusicState = MomentRecordManager.getBgMusicState();
        switch (bgMusicState) {
            case 2: // 暂停
                MomentRecordManager.resumeBgMusic();
                break;
            case 1: // 播放中
                MomentRecordManager.pauseBgMusicInternal();
                break;
            case 0: // 停止
                MomentRecordManager.playBgMusic();
                break;
        }
    }

    /**
     * Shows recorded seconds and the manager's maximum as two labels, the second prefixed with
     * "/", both formatted by TimeFormatter.formatMinSec.
     */
    private void updateRecordTime() {
        int recordedSeconds = MomentRecordManager.getRecordedSeconds();
        int maxDuration = MomentRecordManager.getMaxDuration();
        mRecordTime.setText(TimeFormatter.formatMinSec(recordedSeconds));
        mRecordTimeMax.setText("/" + TimeFormatter.formatMinSec(maxDuration));
    }

    /**
     * State 1 shows the full player and scrolls the name as a marquee, where -1 means repeat
     * without limit. State 2 only swaps the icon and truncation, keeping whatever visibility state
     * 1 set. State 0 shows the "select music" entry when no track is chosen, or a stopped player
     * with the track name otherwise. This is the only branch that sets the name text.
     */
    private void updateMusicLayout() {
        int bgMusicState = MomentRecordManager.getBgMusicState();
        Music bgMusic;
        switch (bgMusicState) {
            case 1: // 播放中
                mPlayerLayout.setBackgroundResource(R.drawable.moment_record_add_music_bg);
                mPlayOrPauseMusic.setVisibility(View.VISIBLE);
                mPlayOrPauseMusic.setBackgroundResource(R.drawable.icon_moment_record_music_pause_normal);
                mSelectMusic.setVisibility(View.GONE);
                mMusicName.setVisibility(View.VISIBLE);
                mVolumeLayout.setVisibility(View.VISIBLE);
                mMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mMusicName.setMarqueeRepeatLimit(-1);
                break;
            case 2: // 暂停
                mPlayOrPauseMusic.setBackgroundResource(R.drawable.icon_moment_record_music_play);
                mMusicName.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 0: // 停止
                bgMusic = MomentRecordManager.getBgMusic();
                if (bgMusic == null) {
                    mPlayerLayout.setBackgroundResource(R.drawable.moment_record_add_music_bg);
                    mPlayOrPauseMusic.setVisibility(View.GONE);
                    mSelectMusic.setVisibility(View.VISIBLE);
                    mMusicName.setVisibility(View.GONE);
                    mVolumeLayout.setVisibility(View.GONE);
                } else {
                    mPlayerLayout.setBackgroundResource(R.drawable.moment_record_add_music_bg);
                    mPlayOrPauseMusic.setVisibility(View.VISIBLE);
                    mPlayOrPauseMusic.setBackgroundResource(R.drawable.icon_moment_record_music_play);
                    mSelectMusic.setVisibility(View.GONE);
                    mMusicName.setVisibility(View.VISIBLE);
                    mVolumeLayout.setVisibility(View.VISIBLE);
                    mMusicName.setText(bgMusic.getName());
                    mMusicName.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
        }
    }

    /**
     * Evicts the path's URI from the Fresco cache first, so a file rewritten at the same path is
     * reloaded rather than served stale. It then shows the image rounded in the main view and
     * blurred in the backdrop.
     */
    private void updateRecordImage() {
        String imagePath = getImagePath();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromCache(ImageLoader2.getLocalImageLoader().buildImageUri(imagePath));
        ImageLoader2.getLocalImageLoader().displayImage(imagePath, mImage, ImageLoader2.getLocalImageLoader().getDisplayOptions(), ImageLoader2.getLocalImageLoader().getImageRoundParams());
        ImageLoader2.getLocalImageLoader().displayImage(imagePath, mBlurImage, ImageLoader2.getLocalImageLoader().getBlurDisplayOptions(), null);
    }

    /**
     * Fallback order: the local path if non-empty, then the cached ornament avatar if that file
     * exists, then the default avatar path.
     */
    private String getImagePath() {
        if (!TextUtils.isEmpty(mLocalImagePath)) {
            return mLocalImagePath;
        }
        String cacheAvatarPath = OrnamentAvatarHelper.getAvatarCachePath();
        return !FileUtils.isFileExist(cacheAvatarPath) ? CachePaths.defaultAvatarPath() : cacheAvatarPath;
    }

    /**
     * A non-empty current record path means something was recorded, so leaving needs confirmation
     * in a dialog that cannot be cancelled by back or an outside touch. With nothing recorded it
     * finishes at once.
     */
    private void cancel() {
        if (!TextUtils.isEmpty(MomentRecordManager.getCurrentRecordPath())) { //已经录制了
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.vst_string_restart_record_tip_message);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> finish());
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * States 0 to 3 drive the button icon, resume tip, restart and done buttons, and the sound
     * wave. Restart and done are visible only in states 2 and 3. In states 0 and 1 they are
     * INVISIBLE, so the layout keeps their space. The wave animates only in state 1, and unknown
     * states leave the views untouched.
     */
    private void updateRecordLayout() {
        int recordState = MomentRecordManager.getRecordState();
        switch (recordState) {
            case 1: // 录制中
                mStartOrPauseRecord.setBackgroundResource(R.drawable.moment_record_pause_normal);
                mResumeTips.setVisibility(View.GONE);
                mRestart.setVisibility(View.INVISIBLE);
                mDone.setVisibility(View.INVISIBLE);
                mSoundWaveView.setVisibility(View.VISIBLE);
                mSoundWaveView.startWave();
                break;
            case 2: // 暂停
                mStartOrPauseRecord.setBackgroundResource(R.drawable.moment_record_resume);
                mResumeTips.setVisibility(View.VISIBLE);
                mRestart.setVisibility(View.VISIBLE);
                mDone.setVisibility(View.VISIBLE);
                mSoundWaveView.stopWave();
                mSoundWaveView.setVisibility(View.GONE);
                break;
            case 3: // 不可录制
                mStartOrPauseRecord.setBackgroundResource(R.drawable.moment_record_disabled);
                mResumeTips.setVisibility(View.GONE);
                mRestart.setVisibility(View.VISIBLE);
                mDone.setVisibility(View.VISIBLE);
                mSoundWaveView.stopWave();
                mSoundWaveView.setVisibility(View.GONE);
                break;
            case 0: // 未开始
                mStartOrPauseRecord.setBackgroundResource(R.drawable.moment_record_start_normal);
                mResumeTips.setVisibility(View.GONE);
                mRestart.setVisibility(View.INVISIBLE);
                mDone.setVisibility(View.INVISIBLE);
                mSoundWaveView.stopWave();
                mSoundWaveView.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Only request 20088 with RESULT_OK and non-null extras is handled. A result that carries a
     * "PhotoPickerUI_Path_List" list is ignored here; only its absence takes the camera branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20088:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> localChoosePaths = bundle.getStringArrayList("PhotoPickerUI_Path_List");
                        if (localChoosePaths == null) {
                            // 走拍照逻辑
                            isChange = true;
                            mLocalImagePath = CachePaths.momentImageCacheDir();
                            updateRecordImage();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both parameters are ignored; any close of the permission rationale dialog finishes the
     * screen.
     */
    private void finishOnDialog(View view, boolean isDelete) {
        MomentRecordUI.this.finish();
    }

    /**
     * Back presses go through cancel on ACTION_DOWN and are consumed, so the same recorded-audio
     * confirmation guards the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                cancel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands image capture to MomentHelper with this activity as host; no state is changed here.
     */
    private void chooseRecordImage() {
        MomentHelper.captureImage(this);
    }

}
