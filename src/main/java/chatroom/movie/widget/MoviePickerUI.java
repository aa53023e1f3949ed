/*
 * Activity that shows the device's videos in a grid, lets the user pick clips by checkbox or by
 * tapping one, and returns the paths and durations to its caller. onCreate checks storage, binds
 * the views, reads the launch extras, builds the grid adapter and folder popup, then asks for
 * media permission. Only after a grant does loadData fill the shared mFolders and mCameraFolder,
 * and a posted message makes handleMessage copy them into both adapters. Checkbox picks pass a
 * background codec check and then the duration and count limits in applyCheckedFile, while a grid
 * tap sends a single clip to the video editor, whose OK result is passed straight back.
 */
package chatroom.movie.widget;

import app.context.AppContext;
import app.context.FileUtils;

import app.device.StatusBarPadding;

import app.common.util.TimeFormatter;

import app.gallery.FolderRegistry;

import logging.Logger2;

import app.video.compress.VideoCompressor;

import async.AsyncTasks;

import config.ConfigManager2;

import app.permission.PermissionSettingsHelper;

import compat.permission.PermissionCompat;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoViewerUI;
import common.gallery.VideoEditUI;
import common.gallery.MediaGalleryLoader;
import common.gallery.model.ImageFile;
import common.gallery.model.ImageFolder;
import common.gallery.model.LoadResult;
import common.ui.BaseActivity;

import gallery.picker.GalleryAdapter;
import gallery.picker.FolderPopup;

import compat.permission.Api34Compat;
import compat.permission.StateListener;

import java.util.ArrayList;
import java.util.List;

public class MoviePickerUI extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Used when the launch extras carry no max count, and as the initial capacity of the result
     * lists in complete.
     */
    public final static int MAX_SELECTION_COUNT_DEFAULT = 9;

    /**
     * Id and name of the aggregate folder that is handed to MediaGalleryLoader; loadData puts it
     * at index 0 of the folder list.
     */
    public static final String CAMERA_FOLDER_ID = "ALL";
    public static final String CAMERA_FOLDER_NAME = "视频";

    private static final String TAG = "MoviePickerUI";
    private FolderPopup mGalleryPopupWindow;
    private View mPartChoiceLayout;
    private Button mPhotoPickerManageBt;
    private ImageFolder mCameraFolder;

    /**
     * Static, so the 500 ms tap throttle is shared by every instance within the process.
     */
    private static long lastClickTime;
    /**
     * Request code for VideoEditUI; onActivityResult forwards that screen's OK result unchanged.
     */
    private static final int VIDEO_EDIT = 1042;

    private GalleryAdapter mFolderAdapter;
    private GridView mGridView;

    private ImageView mBackButton;
    private TextView mCompleteButton;

    private TextView mPhotoPickerName;
    private ConstraintLayout mHeaderLayout;

    private TextView mPhotoPickerStatusName;
    private ImageView mPhotoPickerStatusView;

    private TextView mPhotoPickerPreview;
    private RelativeLayout mPhotoPickerPreviewLayout;

    /**
     * Current folder's files; reassigned by loadData and by folder selection, and copied into a
     * fresh list each time initAdapter runs.
     */
    private List<ImageFile> mFiles;
    /**
     * Assigned once in initData, then only added to, removed from or cleared.
     */
    private List<ImageFile> mSelectedFiles;//记录当前选择到的图片
    private boolean mIsShowNumberCount;
    private int mMaxSelectionCount;
    private List<ImageFolder> mFolders;

    private Context mContext;

    /**
     * 文件夹位置
     */
    private int mFolderIndex;

    /**
     * 最大时长
     */
    private int mMaxDuration = 300;
    /**
     * 最小时长
     */
    private int mMinDuration = 3;

    private boolean mIsSupportGif;
    private boolean mIsSupportVideo;
    /**
     * Paths passed in at launch; returned when the screen is left without completing.
     */
    private List<String> mSelectedMoviePath;

    /**
     * Registered in initData; handleMessage acts only on 40200029, which loadData sends after a
     * successful load.
     */
    private int[] mMsg = new int[]{
            40200005,
            40200029
    };

    private boolean mIsCrop = false;
    private boolean mCropAsSquare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gallery_folder_new);

        // The early return leaves every view and list null, so nothing else may run after it.
        if (!FileUtils.isSdCardMounted()) {
            ToastUtils.showResourceDefault(R.string.no_sdcard);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // initViews must come first, because initData attaches the adapter to mGridView.
        initViews();
        initData();
        initEvent();
    }

    /**
     * Sets the result but does not finish. With isFinished, the selection's paths and durations in
     * whole seconds are returned (4999 ms becomes 4). Otherwise, the launch paths are returned
     * with an empty duration list. An empty path list gives RESULT_CANCELED with no extras.
     */
    private void complete(boolean isFinished) {
        ArrayList<String> result = new ArrayList<>(MAX_SELECTION_COUNT_DEFAULT);
        ArrayList<Integer> resultDuration = new ArrayList<>(MAX_SELECTION_COUNT_DEFAULT);
        Bundle bundle = new Bundle();
        Intent data = new Intent();
        if (isFinished) {
            if (mSelectedFiles.size() > 0) {
                for (ImageFile imageFile : mSelectedFiles) {
                    result.add(imageFile.getPath());
                    resultDuration.add((int) (imageFile.getDuration() / 1000));
                }
            }
        } else {
            if (mSelectedMoviePath != null) {
                result.addAll(mSelectedMoviePath);
            }
        }
        if (result.size() == 0) {
            setResult(RESULT_CANCELED, data);
            return;
        }
        bundle.putStringArrayList("MoviePickerUI_Path_List", result);
        bundle.putIntegerArrayList("MoviePickerUI_Duration_List", resultDuration);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
    }

    /**
     * Rebuilds the grid adapter over a copy of mFiles at setup and after each folder pick,
     * rereading the max duration each time.
     */
    private void initAdapter() {
        mMaxDuration = ConfigManager2.getInt(ConfigManager2.MOVIE_PICKER_MAX_DURATION, 300);
        if (mMaxDuration <= 0) {
            mMaxDuration = 300;
        }
        mFolderAdapter = new GalleryAdapter(this, new ArrayList<>(mFiles), mSelectedFiles, mMaxSelectionCount, mIsShowNumberCount,
                mIsCrop, false, false);
        // Checkbox toggle: an unselected file is only added later by applyCheckedFile, after the
        // background check.
        mFolderAdapter.setListener((checkBox, entity) -> {
            Logger2.debug("Gallery", FolderRegistry.getFolderPath(entity) + "......" + entity.getPath());
            if (!entity.isSelected()) {
                showWaitingDialog(torvedor.base.R.string.loading);
                // 后台检查视频是否支持, 结果回到 handleCheckedFile
                AsyncTasks.runInBackground(() -> VideoCompressor.isHevcOrClip(entity.getPath()),
                        new SelectedFileCallback(this, entity)
                );
            } else {
                // Deselecting needs no check: the file is removed and the rest renumbered, so
                // removing 2 from 1,2,3 leaves 1,2.
                entity.setSelected(false);
                mSelectedFiles.remove(entity);
                subSelectionPosition();
                updateUI();
                mFolderAdapter.notifyDataSetChanged();
            }
        });
        mGridView.setAdapter(mFolderAdapter);
    }

    /**
     * Precondition: the launching Intent carries an extras Bundle, because every read below
     * dereferences it.
     */
    private void initData() {
        mContext = this;
        mMaxSelectionCount = getIntent().getExtras().getInt("PhotoPickerUI_Max_Selection_Count", MAX_SELECTION_COUNT_DEFAULT);
        mSelectedMoviePath = getIntent().getExtras().getStringArrayList("MoviePickerUI_Path_List");
        // An empty list replaces a missing one, so updateUI can always read its size.
        if (mSelectedMoviePath == null) {
            mSelectedMoviePath = new ArrayList<>(1);
        }
        mIsShowNumberCount = getIntent().getExtras().getBoolean("PhotoPickerUI_Is_Show_Selection_Count");
        // The builder has no setter for this key, so the flag stays false unless the caller adds
        // it directly.
        mIsCrop = getIntent().getExtras().getBoolean("PhotoPickerUI_Is_Show_Selection_Crop", false);
        mIsSupportGif = getIntent().getExtras().getBoolean("support_gif", false);
        mIsSupportVideo = getIntent().getExtras().getBoolean("support_video", false);
        mFiles = new ArrayList<>();
        mSelectedFiles = new ArrayList<>();
        mFolders = new ArrayList<>();
        mCameraFolder = new ImageFolder(CAMERA_FOLDER_ID, CAMERA_FOLDER_NAME);
        // The adapter needs the lists set above; the popup starts from the still-empty mFolders
        // and is filled by handleMessage.
        initAdapter();
        initGalleryPopupWindow();

        // Registering before the permission request ensures the load-complete message is received.
        registerMessages(mMsg);
        requestVideoStoragePermissions();
    }

    private void initEvent() {
        mGridView.setOnItemClickListener(this);

        mBackButton.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);

        mPhotoPickerName.setOnClickListener(this);
    }

    private void initGalleryPopupWindow() {
        mGalleryPopupWindow = new FolderPopup(this, new ArrayList<>(mFolders));
        // Resets the arrow that onClick rotated to 180, whichever way the popup closes.
        mGalleryPopupWindow.setOnDismissListener(() -> mPhotoPickerStatusView.setRotation(0));
        // Picking a folder makes that folder's item list current and rebuilds the grid; the
        // selection is kept across folders.
        mGalleryPopupWindow.setFolderSelectListener((folder, index) -> {
            mFolderIndex = index;
            mFiles = folder.getItems();
            mPhotoPickerName.setText(folder.getName());
            initAdapter();
            mGalleryPopupWindow.dismiss();
        });
    }

    private void initViews() {
        StatusBarPadding.setStatusBarPadding((FrameLayout) findViewById(R.id.v5_common_header));

        mHeaderLayout = findViewById(R.id.photo_picker_header);

        mBackButton = findViewById(R.id.photo_picker_exit_btn);
        mCompleteButton = findViewById(R.id.photo_picker_complete);

        mPhotoPickerName = findViewById(R.id.photo_picker_name);//当前选择的文件夹的名字
        mPhotoPickerStatusName = findViewById(R.id.photo_picker_status_name);//展开PopupWindow/收起PopupWindow
        mPhotoPickerStatusView = findViewById(R.id.photo_picker_status_view);//展开PopupWindow/收起PopupWindow箭头

        mPhotoPickerPreview = findViewById(R.id.gallery_preview);//预览按钮
        mPhotoPickerPreviewLayout = findViewById(R.id.gallery_preview_layout);//预览栏

        mGridView = findViewById(R.id.gallery_folder_container);
        mPartChoiceLayout = findViewById(R.id.select_card_layout);
        mPhotoPickerManageBt = findViewById(R.id.manage_button);
        mPhotoPickerPreview.setOnClickListener(this);
        mPhotoPickerManageBt.setOnClickListener(this);
        mPhotoPickerName.setText(R.string.vst_string_pick_movie_title);
        // The title stays clickable through initEvent even though the label and arrow are hidden.
        mPhotoPickerStatusName.setVisibility(View.GONE);
        mPhotoPickerStatusView.setVisibility(View.GONE);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // The grid is refilled from the aggregate folder and the popup from mFolders, in place;
        // every message returns false.
        if (msg.what == 40200029) {
            mFolderAdapter.getItems().clear();
            mFolderAdapter.getItems().addAll(mCameraFolder.getItems());
            mFolderAdapter.notifyDataSetChanged();

            mGalleryPopupWindow.getFolderAdapter().getItems().clear();
            mGalleryPopupWindow.getFolderAdapter().getItems().addAll(mFolders);
            mGalleryPopupWindow.getFolderAdapter().notifyDataSetChanged();
            updateUI();
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the preview started in onClick. Any non-cancel result completes with the
        // current selection and closes the screen, while a cancel only refreshes the views.
        if (requestCode == 21001) {
            if (resultCode != RESULT_CANCELED) {
                complete(true);
                updateUI();
                mFolderAdapter.notifyDataSetChanged();
                finish();
            } else {
                updateUI();
                mFolderAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == VIDEO_EDIT) {
            //视频编辑完成返回
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.photo_picker_exit_btn) {//退出
            complete(false);
            finish();
        } else if (viewId == R.id.photo_picker_status_name || viewId == R.id.photo_picker_name) {//显示/收起PopupWindow
            if (mCameraFolder.size() == 0)//当前 相册没有图片 不予弹窗显示;
                return;

            if (!mGalleryPopupWindow.isShowing()) {
                mGalleryPopupWindow.showAsDropDown(mHeaderLayout, 0, 0);
                mPhotoPickerStatusView.setRotation(180);
            } else {
                mGalleryPopupWindow.dismiss();
            }

        } else if (viewId == R.id.photo_picker_complete) {//完成
            complete(true);
            finish();
        } else if (viewId == R.id.gallery_preview) {
            // Hands the selection to PhotoViewerUI through the FolderRegistry singleton, starting
            // at index 0. Limits go as milliseconds, the max widened by 999 to match
            // applyCheckedFile, so 300 s allows up to 300999 ms.
            if (mSelectedFiles != null && mSelectedFiles.size() > 0) {
                FolderRegistry.getInstance().setFiles(mSelectedFiles);
                Intent intent = new Intent(this, PhotoViewerUI.class);
                intent.putExtra("PhotoPickerUI_Max_Selection_Count", mMaxSelectionCount);
                intent.putExtra("ImageIndex", 0);
                intent.putExtra("IsShowNumberCount", mIsShowNumberCount);
                intent.putExtra("FilePath", mSelectedFiles.get(0).getPath());

                intent.putExtra("support_video", mIsSupportVideo);
                intent.putExtra("support_multi_select_video_picture", true);
                intent.putExtra("top_right_btn_text", "完成");
                intent.putExtra("IsPreviewMode", true);
                intent.putExtra("multi_video_Maximum_support_duration", mMaxDuration * 1000 + 999);
                intent.putExtra("multi_video_Minimum_support_duration", mMinDuration * 1000);
                intent.putExtra("IsPreviewMode", true);
                startActivityForResult(intent, 21001);
            }
        } else if (viewId == R.id.manage_button) {
            // Re-runs the permission request, and each grant calls loadData again.
            requestVideoStoragePermissions();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps within 500 ms of the last accepted tap are dropped.
        if (isFastDoubleClick()) {
            return;
        }
        // Clips over 60 s are refused and leave the selection as it was; any other tap replaces
        // the whole selection with this single file and goes to the editor.
        ImageFile imageFile = (ImageFile) mFolderAdapter.getItems().get(position);
        if (imageFile.getDuration() > 60 * 1000) {
            ToastUtils.showTextDefault(getString(R.string.vst_string_video_feed_video_length_limit_an));
            return;
        }
        mSelectedFiles.clear();
        mSelectedFiles.add(imageFile);
        startVideoEditUi(imageFile.getPath(), imageFile.getDuration());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the exit button and returns the launch paths, or a cancel when there are
        // none; super is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            complete(false);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the grid and the complete button when returning from the preview or editor.
        if (mFolderAdapter != null) {
            mFolderAdapter.notifyDataSetChanged();
        }
        updateUI();
    }

    /**
     * A rejected tap does not update the timestamp, so taps at t, t+300 and t+600 ms accept only t
     * and t+600.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Static entry point that lets SelectedFileCallback reach the private applyCheckedFile.
     */
    public static void handleCheckedFile(MoviePickerUI ui, ImageFile entity, Boolean isSupport) {
        ui.applyCheckedFile(entity, isSupport);
    }

    /**
     * Runs with the background check's result and always closes the waiting dialog first.
     * Unsupported clips return at once without a grid refresh. Every later branch ends in
     * notifyDataSetChanged.
     */
    private void applyCheckedFile(ImageFile entity, Boolean isSupport) {
        dismissWaitingDialog();
        if (!isSupport) {
            showToast(getString(R.string.moment_edit_video_not_support));
            return;
        }
        // The 999 ms slack means a 300 s max accepts a clip of 300999 ms but refuses one of 301000
        // ms.
        if (entity.getDuration() > mMaxDuration * 1000 + 999) {
            String translationSpeech = getString(R.string.movie_gallery_select_over_duration_tips, TimeFormatter.formatSpokenDuration(mMaxDuration));
            showToast(translationSpeech);
        } else if (entity.getDuration() < mMinDuration * 1000) {
            String translationSpeech = getString(R.string.movie_gallery_select_below_duration_tips, TimeFormatter.formatSpokenDuration(mMinDuration));
            showToast(translationSpeech);
        } else {
            // The new file's number is the list's new size, so a third pick gets 3.
            if (mSelectedFiles.size() < mMaxSelectionCount) {
                entity.setSelected(true);
                mSelectedFiles.add(entity);
                entity.setSelectPosition(mSelectedFiles.size());
                updateUI();
            } else {
                showToast(getString(R.string.vst_string_movie_gallery_select_tips, mMaxSelectionCount));
            }
        }
        mFolderAdapter.notifyDataSetChanged();
    }

    private void updateUI() {
        int selectionCount = mSelectedFiles.size();
        // On a single-pick screen in crop mode or without a count, the button and preview bar are
        // hidden.
        if (mMaxSelectionCount == 1 && (mIsCrop || !mIsShowNumberCount)) {
            mCompleteButton.setVisibility(View.INVISIBLE);
            mPhotoPickerPreviewLayout.setVisibility(View.GONE);
        } else {
            mPhotoPickerPreviewLayout.setVisibility(View.VISIBLE);
            if (selectionCount == 0) {
                //选中图片数为零, 重置为初始状态按钮文字
                mCompleteButton.setEnabled(mSelectedMoviePath.size() != 0);
                mCompleteButton.setText(getString(R.string.gallery_selected));
                mPhotoPickerPreview.setTextColor(ContextCompat.getColor(this, R.color.moment_like_text_color));
            } else {
                mCompleteButton.setEnabled(true);
                // The count is appended to the label, as in "(2)".
                mCompleteButton.setText(getString(R.string.gallery_selected) + "(" + selectionCount + ")");
                mPhotoPickerPreview.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
            }
        }
    }

    /**
     * Duration goes as a long in milliseconds; the result returns under VIDEO_EDIT.
     */
    private void startVideoEditUi(String videoPath, long duration) {
        Intent intent = new Intent(this, VideoEditUI.class);
        intent.putExtra("srcPath", videoPath);
        intent.putExtra("duration", duration);
        intent.putExtra("from_show_off", true);
        startActivityForResult(intent, VIDEO_EDIT);
    }

    /**
     * 调整压后的图片为正确的顺序
     */
    private void subSelectionPosition() {
        // Numbers from 1 in list order, so positions stay 1..n with no gaps.
        int position = 1;
        for (ImageFile selectedFile : mSelectedFiles) {
            selectedFile.setSelectPosition(position);
            position++;
        }
    }

    /**
     * 获取视频文件
     */
    private void loadData() {
        // Runs only after a grant. On success, the aggregate folder goes first in mFolders,
        // becomes mFiles and is published to FolderRegistry, and the message lets handleMessage
        // refresh both adapters.
        MediaGalleryLoader imageLoader = new MediaGalleryLoader(AppContext.getApplication(), this.getSupportLoaderManager(),
                3, false, 0, 0, mFolders, mCameraFolder);
        showWaitingDialog("");
        imageLoader.loadAllMedia(0, (LoadResult loadResult) -> {
            dismissWaitingDialog();
            if (loadResult.isSuccess()) {
                //本地图片数据加载成功
                //获取相机胶卷中的图片
                mFolders.add(0, mCameraFolder);
                mFiles = mCameraFolder.getItems();
                FolderRegistry.getInstance().setFolders(mFolders);

                //发送图片刷新通知
                MessageProxy.sendEmptyMessage(40200029);
            }
        });
        // The partial-choice bar shows only on Android 14 or later when access is limited to
        // selected media.
        if (Api34Compat.isAndroid14OrLater() && Api34Compat.hasOnlySelectedMediaAccess()) {
            mPartChoiceLayout.setVisibility(View.VISIBLE);
        } else {
            mPartChoiceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A grant loads media. Permanent denial shows a rationale that finishes the screen, and plain
     * denial offers a retry that re-enters this method, or finish.
     */
    private void requestVideoStoragePermissions() {
        PermissionCompat.requestMediaVisualSelected(this, new StateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNeverAskAgain() {
                PermissionSettingsHelper.getInstance().showPermissionRationale(MoviePickerUI.this, R.string.vst_string_permission_storage_denial, (view, checked) -> finish());
            }

            @Override
            public void onDenied() {
                PermissionSettingsHelper.getInstance().showRationaleWithButtons(MoviePickerUI.this,
                        (view, checked) -> requestVideoStoragePermissions(),
                        (view, checked) -> finish());
            }

            @Override
            public void onGranted() {
                loadData();
            }
        });
    }
}
