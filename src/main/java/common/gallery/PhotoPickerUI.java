/*
 * Runs the media picker screen, where the user browses device photos (and videos when enabled) in
 * a grid, switches folders through a popup, and returns either a list of paths, a single video
 * path or a cropped image to the caller. onCreate reads the launch extras, builds an empty adapter
 * and popup, registers message codes and asks for storage access; only a grant starts loadData.
 * loadData chains the folder load, the first page of media and optionally videos, then posts a
 * message that fills the grid on the main thread, and scrolling near the end pages in more.
 * mFiles, mSelectedFiles, mFolders, mPageIndex and mLoading are shared by the grid listeners, the
 * loader callbacks and the result handling. Taps open PhotoViewerUI, the system camera or the
 * cropper, and their results come back through onActivityResult, which calls one of the two
 * complete methods before finishing.
 */
package common.gallery;

import app.context.AppContext;
import app.context.FileUtils;
import fileprovider.FileProviderHelper;
import app.gallery.FolderRegistry;
import logging.Logger2;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.analytics.CachePaths;
import app.prefs.PrefsStore;
import app.video.compress.VideoCompressor;
import async.AsyncTasks;
import compat.permission.Api34Compat;
import compat.permission.PermissionCompat;
import compat.permission.StateListener;
import gallery.picker.FolderPopup;
import gallery.picker.GalleryAdapter;
import toast.ToastUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.widget.crop.Crop;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFile;
import common.gallery.model.ImageFolder;
import common.gallery.model.LoadResult;
import common.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Click events from the header, preview, complete and manage views all arrive at onClick, because
 * each is wired with setOnClickListener(this).
 */
public class PhotoPickerUI extends BaseActivity implements View.OnClickListener {

    /**
     * Codes handed to registerMessages in initData. handleMessage reacts to two of them: one
     * posted by the loader callbacks, with arg1 telling a first load (0) from a paged load (1),
     * and one posted after a folder switch to rebuild the adapter.
     */
    private int[] mMsg = new int[]{40200005, 40200029, 40200058};

    /**
     * The same key is used to read the caller's already chosen paths in initData and to return the
     * combined path list in both complete methods.
     */
    public static final String PATH_LIST = "PhotoPickerUI_Path_List";
    public static final int REQUEST_CODE = 20088;
    public static final int MAX_SELECTION_COUNT_DEFAULT = 9;
    /**
     * 450 * 450 = 202,500 pixels, compared with ImageUtil.getImageFilePixel when a GIF is ticked.
     * A 500x400 GIF (200,000) passes; a 460x450 one (207,000) is refused.
     */
    public static final int GIF_MAX_PIXEL = 450 * 450;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, compared with FileUtils.getFileSize after the pixel check
     * passes.
     */
    public static final long GIF_MAX_LENGTH = 5 * 1024 * 1024;
    /**
     * Equals 300,999. A grid tap refuses a video whose getDuration is larger, so with millisecond
     * durations anything up to five minutes and 999 ms is accepted.
     */
    public static final int MOMENT_VIDEO_MAX_EDIT_DURATION = 5 * 60 * 1000 + 999;

    /**
     * Id of the synthetic all-media folder held in mCameraFolder, which the loaders keep at index
     * 0 of mFolders.
     */
    public static final String CAMERA_FOLDER_ID = "ALL";
    public static final String CAMERA_FOLDER_NAME = "相机胶卷";

    private ViewGroup mHeaderLayout;
    private ImageView mBackButton;
    private GridView mGridView;
    private View mPartChoiceLayout;
    private TextView mCompleteButton;
    private TextView mPhotoPickerName;
    private TextView mPhotoPickerStatusName;
    private ImageView mPhotoPickerStatusView;
    private TextView mPhotoPickerPreview;
    private RelativeLayout mPhotoPickerPreviewLayout;
    private Button mPhotoPickerManageBt;
    private FolderPopup mGalleryPopupWindow;

    private GalleryAdapter mFolderAdapter;
    /**
     * Files of the folder on screen, loaded so far. Each page is appended, and a folder switch
     * replaces the contents. The crop branch of the grid click indexes it with the same position
     * as the adapter items.
     */
    private List<ImageFile> mFiles;
    /**
     * Selection in the order it was made. The adapter shares this same list, and it is handed to
     * FolderRegistry before the viewer opens, so it survives folder switches and adapter rebuilds.
     */
    private List<ImageFile> mSelectedFiles;
    /**
     * Filled by the loader that receives it in loadData. Index 0 is then replaced by
     * mCameraFolder, and a non-empty video folder is inserted at index 1.
     */
    private List<ImageFolder> mFolders;
    private ImageFolder mCameraFolder;

    /**
     * Slots left for this session. initData subtracts the caller's already chosen paths from it
     * when more than one pick is allowed.
     */
    private int mMaxSelectionCount;
    /**
     * Popup position of the folder on screen. A value of 0 or less means the all-media folder, for
     * both the popup and loadMore.
     */
    private int mFolderIndex;
    /**
     * Next page to request. It is set to -1 once a loader reports that it has finished, after
     * which the scroll listener stops paging.
     */
    private int mPageIndex;
    /**
     * Guards loadMore against overlapping page requests. loadData and loadMore set it, and their
     * callbacks clear it.
     */
    boolean mLoading;
    private MediaGalleryLoader mLocalMediaLoader;

    /**
     * Static, so the 500 ms double-tap window is shared by every instance of the picker.
     */
    private static long lastClickTime;
    private Context mContext;
    private boolean mCropAsSquare;
    private Rect mCropMaxSize;
    private Rect mCropAspectSize;
    private Uri mCropOutputUri;
    /**
     * Paths the caller already holds. They come first in every returned path list, and a non-empty
     * list disables video picking.
     */
    private List<String> mMomentSelectedImgPath;
    private boolean mIsShowNumberCount;
    private boolean mIsSupportGif;
    private boolean mIsSupportVideo;
    private boolean mIsVideoNeedEdit;
    private boolean mIsCompressVideo;
    private boolean mIsSupportMultiSelectVideoPicture;
    private boolean mIsEnableCamera;
    private boolean mIsPreviewEnabled;
    private boolean mIsShareingVideo;
    private String mBtnName;
    /**
     * Static, because getPathForCamera sets it before the camera launches and the camera branch of
     * onActivityResult reads it back.
     */
    private static String sCameraPath;
    private boolean mIsCrop = false;

    /**
     * Runs on the main thread for the codes posted by the loader callbacks. The return value is
     * always false.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200029:
                // arg1 0 comes from the first load in loadData: the grid items are rebuilt from
                // mCameraFolder's items and the popup gets the full folder list. arg1 1 comes from
                // loadMore, which has already appended to the adapter items, so only the notify
                // below is needed.
                if (msg.arg1 == 0) {
                    mFolderAdapter.getItems().clear();
                    mFolderAdapter.getItems().addAll(mCameraFolder.getItems());
                    mGalleryPopupWindow.getFolderAdapter().getItems().clear();
                    mGalleryPopupWindow.getFolderAdapter().getItems().addAll(mFolders);
                    mGalleryPopupWindow.getFolderAdapter().notifyDataSetChanged();
                }
                mFolderAdapter.notifyDataSetChanged();
                updateUI();
                break;
            // Posted after a folder switch has replaced mFiles. A new adapter is built from a copy
            // of it, so the grid shows the new folder from its first page.
            case 40200058:
                initAdapter();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is applied before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(PrefsStore.getDarkMode());
        setContentView(R.layout.ui_gallery_folder_new);
        // Without external storage the picker returns RESULT_CANCELED and stops before any view
        // lookup, adapter or loader is set up.
        if (!FileUtils.isSdcardAvailable()) {
            ToastUtils.showResourceDefault(R.string.no_sdcard);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Order matters: initData needs mGridView from initViews for initAdapter, and initEvent
        // attaches listeners to views found by initViews.
        initViews();
        initData();
        initEvent();
    }

    private void initViews() {
        mHeaderLayout = findViewById(R.id.photo_picker_header);
        mBackButton = findViewById(R.id.photo_picker_exit_btn);
        mCompleteButton = findViewById(R.id.photo_picker_complete);
        mPhotoPickerName = findViewById(R.id.photo_picker_name);
        mPhotoPickerStatusName = findViewById(R.id.photo_picker_status_name);
        mPhotoPickerStatusView = findViewById(R.id.photo_picker_status_view);
        mPhotoPickerPreview = findViewById(R.id.gallery_preview);
        mPhotoPickerPreviewLayout = findViewById(R.id.gallery_preview_layout);

        mPartChoiceLayout = findViewById(R.id.select_card_layout);
        mPhotoPickerManageBt = findViewById(R.id.manage_button);

        mPhotoPickerName.setText(AppContext.getString2(R.string.vst_string_camera_film));
        mPhotoPickerStatusName.setText(AppContext.getString2(R.string.vst_string_tap_here_to_change));
        mGridView = findViewById(R.id.gallery_folder_container);

        // The preview and manage buttons are wired here; the header, back and complete views are
        // wired in initEvent. All of them go to onClick.
        mPhotoPickerPreview.setOnClickListener(this);
        mPhotoPickerManageBt.setOnClickListener(this);
    }

    private void initData() {
        mContext = this;
        // Defaults to 9 when the caller sets no limit.
        mMaxSelectionCount = getIntent().getExtras().getInt("PhotoPickerUI_Max_Selection_Count", MAX_SELECTION_COUNT_DEFAULT);
        mMomentSelectedImgPath = getIntent().getExtras().getStringArrayList("PhotoPickerUI_Path_List");
        mIsShowNumberCount = getIntent().getExtras().getBoolean("PhotoPickerUI_Is_Show_Selection_Count");
        mIsCrop = getIntent().getExtras().getBoolean("PhotoPickerUI_Is_Show_Selection_Crop", false);
        mIsShareingVideo = getIntent().getExtras().getBoolean("is_sharing_video", false);
        mIsSupportGif = getIntent().getExtras().getBoolean("support_gif", false);
        mIsSupportVideo = getIntent().getExtras().getBoolean("support_video", false);
        mIsVideoNeedEdit = getIntent().getExtras().getBoolean("video_need_edit", false);
        mIsCompressVideo = getIntent().getExtras().getBoolean("is_compress_video", false);
        mIsSupportMultiSelectVideoPicture = getIntent().getExtras().getBoolean("support_multi_select_video_picture", false);
        mBtnName = getIntent().getExtras().getString("top_right_btn_text", getString(R.string.gallery_selected));
        mIsEnableCamera = getIntent().getExtras().getBoolean("enable_camera", true);
        mIsPreviewEnabled = getIntent().getExtras().getBoolean("preview_enabled", true);
        // Crop extras are read only in crop mode. The aspect size is read only when not square, so
        // toCrop applies no aspect constraint when it is absent.
        if (mIsCrop) {
            mCropOutputUri = getIntent().getExtras().getParcelable("PhotoPickerUI_crop_output_path");
            mCropMaxSize = getIntent().getExtras().getParcelable("PhotoPickerUI_crop_with_max_size");
            mCropAsSquare = getIntent().getExtras().getBoolean("PhotoPickerUI_crop_as_square");
            if (!mCropAsSquare) {
                mCropAspectSize = getIntent().getExtras().getParcelable("PhotoPickerUI_crop_with_aspect_size");
            }
        }

        // Example: a limit of 9 with 3 paths already held leaves 6 slots. A limit of 1 is left as
        // it is.
        if (mMomentSelectedImgPath != null) {
            if (mMaxSelectionCount > 1) {
                mMaxSelectionCount = mMaxSelectionCount - mMomentSelectedImgPath.size();
            }
            // Once the caller holds any path, videos are turned off. loadData then builds an
            // image-only loader and the single-video result path is never taken.
            if (!mMomentSelectedImgPath.isEmpty() && mIsSupportVideo) {
                mIsSupportVideo = false;
            }
        }

        // The lists must exist before initAdapter, which copies mFiles and shares mSelectedFiles.
        mFiles = new ArrayList<>();
        mSelectedFiles = new ArrayList<>();
        mFolders = new ArrayList<>();
        //默认相机胶卷
        mCameraFolder = new ImageFolder(CAMERA_FOLDER_ID, CAMERA_FOLDER_NAME);
        // The adapter and the popup start empty and are filled once loading completes.
        initAdapter();
        initGalleryPopupWindow();
        // Registration comes before the permission request, because the callbacks started by
        // loadData post these codes.
        registerMessages(mMsg);

        // Loading begins only from onGranted; the denial paths either finish or ask again.
        requestStoragePermissions();
    }

    private void initEvent() {
        mGridView.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, gridPosition, id) -> {
            // Without the camera tile the grid starts with the files; the positions below count the tile.
            int position = mIsEnableCamera ? gridPosition : gridPosition + 1;
            if (position == 0) {// 跳转到相机
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) == null) {
                    Logger2.error("没有相机应用，无法使用或者损坏");
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.common_camera_error));
                    return;
                }
                // Crop mode shoots to the fixed upload-avatar path and crops that file afterwards.
                // Otherwise each shot gets a new timestamped path, and the camera opens only while
                // slots remain.
                if (mIsCrop) {
                    if (mIsShareingVideo) {
                        ToastUtils.showTextDefault(getContext().getString(R.string.common_camera_not_available));
                        return;
                    }
                    // Request code 32765 is handled by the camera branch of onActivityResult.
                    startSystemCameraActivityForResult(this, CachePaths.uploadAvatarDir(), 32765);
                } else if (mSelectedFiles.size() < mMaxSelectionCount) {
                    if (mIsShareingVideo) {
                        ToastUtils.showTextDefault(getContext().getString(R.string.common_camera_not_available));
                        return;
                    }
                    startSystemCameraActivityForResult(this, getPathForCamera(), 32765);
                } else {
                    // 提示选择达到上限
                    showToast(getString(R.string.gallery_select_tips, mMaxSelectionCount));
                }
            } else {
                // A tap within 500 ms of the last accepted tap is dropped.
                if (isFastDoubleClick()) {
                    return;
                }
                // The adapter items and mFiles start equal when initAdapter copies mFiles, and
                // loadMore appends each page to both, so the same index is used in both lists
                // below.
                ImageFile currentFile = (ImageFile) mFolderAdapter.getItems().get(position - 1);
                // Single-pick crop mode skips the viewer and crops straight away. A GIF is first
                // turned into a JPEG by toCropGif.
                if (mMaxSelectionCount == 1 && mIsCrop) {
                    if (!ImageUtil.isGif(mFiles.get(position - 1).getPath())) {
                        toCrop(mFiles.get(position - 1).getPath());
                    } else {
                        toCropGif(mFiles.get(position - 1).getPath());
                    }
                } else {
                    // File type 3 goes down the video path unless video and pictures may be mixed.
                    if (currentFile.getFileType() == 3  && !mIsSupportMultiSelectVideoPicture) {
                        // A video is taken only when nothing is selected yet; otherwise the tap
                        // has no effect.
                        if (mSelectedFiles.size() <= 0) {
                            // The duration limit is checked before the slower background format
                            // check.
                            if (currentFile.getDuration() > MOMENT_VIDEO_MAX_EDIT_DURATION) {
                                showToast(R.string.moment_edit_video_not_support_exceed_five_minute);
                                return;
                            }
                            checkVideoFormatAndSelect(currentFile, position - 1);
                        }
                    } else {
                        int maxSelectionCount = mMaxSelectionCount;
                        // Single pick without crop replaces the selection with the tapped file, so
                        // the viewer opens with just this file selected and a limit of 1.
                        if (mMaxSelectionCount == 1 && !mIsCrop) {
                            mSelectedFiles.clear();
                            mSelectedFiles.add(currentFile);
                            maxSelectionCount = 1;
                        }
                        proceedToPhotoViewer(currentFile, position - 1, maxSelectionCount);
                    }
                }
            }
        });
        mBackButton.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);
        mPhotoPickerName.setOnClickListener(this);
        mPhotoPickerStatusName.setOnClickListener(this);
    }

    /**
     * Builds a new adapter over a copy of mFiles, so later changes to mFiles appear only after the
     * next rebuild or an explicit append to the adapter items. mSelectedFiles is passed as is, so
     * selections carry across rebuilds. It runs at start-up and after each folder switch, each
     * time setting the adapter, click listener and scroll listener again.
     */
    private void initAdapter() {
        mFolderAdapter = new GalleryAdapter(this, new ArrayList<>(mFiles),
                mSelectedFiles, mMaxSelectionCount, mIsShowNumberCount, mIsCrop, mIsEnableCamera, mIsSupportMultiSelectVideoPicture);
        // Toggles a file when its check box is tapped.
        mFolderAdapter.setListener((box, file) -> {
            Logger2.debug("Gallery", FolderRegistry.getFolderPath(file) + "......" + file.getPath());
            if (!file.isSelected()) {
                if (mSelectedFiles.size() < mMaxSelectionCount) {
                    // GIF limits are checked only when selecting, pixels first and then bytes.
                    if (ImageUtil.isGif(file.getPath())) {
                        if (ImageUtil.getImageFilePixel(file.getPath()) > GIF_MAX_PIXEL) {
                            ToastUtils.showTextDefault(getString(R.string.common_gif_oversize));
                            return;
                        }
                        if (FileUtils.getFileSize(file.getPath()) > GIF_MAX_LENGTH) {
                            ToastUtils.showTextDefault(getString(R.string.common_gif_file_oversize));
                            return;
                        }
                    }
                    file.setSelected(true);
                    mSelectedFiles.add(file);
                    // The position is 1-based and equals the list size after the add, so the third
                    // pick shows 3.
                    file.setSelectPosition(mSelectedFiles.size());
                    updateUI();
                } else {
                    showToast(getString(R.string.gallery_select_tips, mMaxSelectionCount));
                }
            } else {
                file.setSelected(false);
                // After removal the remaining files are renumbered. Example: [A=1, B=2, C=3] with
                // B removed becomes [A=1, C=2].
                mSelectedFiles.remove(file);
                subSelectionPosition();
                updateUI();
            }
            mFolderAdapter.notifyDataSetChanged();
        });
        mGridView.setAdapter(mFolderAdapter);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Logger2.verbose("PhotoPicker", "firstVisibleItem = " + firstVisibleItem + ", visibleItemCount = " + visibleItemCount + ", totalItemCount = " + totalItemCount);
                if (mPageIndex < 0) { //分页数据已读完
                    return;
                }
                // Pages in when fewer than 10 items lie below the visible window and the grid
                // holds more than 20. Example: total 60, first visible 45, visible 8 gives 45 + 8
                // + 10 = 63, which is over 60, so it loads. A grid of 20 items or fewer never
                // pages from scrolling.
                if (totalItemCount > 20 && totalItemCount < firstVisibleItem + visibleItemCount + 10) {
                    loadMore();
                }
            }
        });
    }

    private void initGalleryPopupWindow() {
        mGalleryPopupWindow = new FolderPopup(this, new ArrayList<>(mFolders));
        // The arrow next to the title rotates 180 degrees when the popup opens and returns to 0
        // here.
        mGalleryPopupWindow.setOnDismissListener(() -> mPhotoPickerStatusView.setRotation(0));
        mGalleryPopupWindow.setFolderSelectListener((folder, position) -> {
            // Picking the folder already on screen just closes the popup.
            if (mFolderIndex == position) {
                mGalleryPopupWindow.dismiss();
                return;
            }
            mFolderIndex = position;
            mPhotoPickerName.setText(folder.getName());
            // Paging restarts at page 0 for the new folder.
            mPageIndex = 0;

            // On success mFiles is replaced by the new folder's first page, and a message asks
            // handleMessage to rebuild the adapter. A finished result sets mPageIndex to -1 so no
            // further pages are requested.
            MediaGalleryLoader.LoadCallback loadCallback = imageFolder -> {
                if (imageFolder.isFinished()) {
                    mPageIndex = -1;
                }
                if (imageFolder.isSuccess()) {
                    mFiles.clear();
                    mFiles.addAll(imageFolder.getImageFolder().getItems());
                    MessageProxy.sendEmptyMessage(40200058);
                }
            };
            // Position 0 is the all-media folder; any other position loads that folder's own
            // media.
            if (mFolderIndex > 0) {
                mLocalMediaLoader.loadFolderMedia(folder, mPageIndex, loadCallback);
            } else {
                mLocalMediaLoader.loadAllMedia(mPageIndex, loadCallback);
            }
            mGalleryPopupWindow.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from PhotoViewerUI. OK returns the current selection. Code 2 passes the viewer's
        // data back to the caller unchanged. Any other result counts as backing out: a single pick
        // drops its selection, and in single-video mode a chosen video is dropped so another file
        // can be picked.
        if (requestCode == 21001) {
            if (resultCode == RESULT_OK) {
                complete(true);
                finish();
            } else if (resultCode == 2) {
                if (data != null) {
                    setResult(2, data);
                    finish();
                }
            } else {
                if (mMaxSelectionCount == 1) {
                    mSelectedFiles.clear();
                } else {
                    if (mIsSupportVideo && !mIsSupportMultiSelectVideoPicture) {
                        if (mSelectedFiles.size() > 0 && mSelectedFiles.get(0).getFileType() == 3) {
                            mSelectedFiles.clear();
                        }
                    }
                }
                updateUI();
                mFolderAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 6709) {
            if (resultCode == RESULT_OK) {
                Uri resultUri = null;
                if (data != null) {
                    resultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
                if (resultUri == null) {
                    resultUri = mCropOutputUri;
                }
                if (resultUri != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putParcelable(MediaStore.EXTRA_OUTPUT, resultUri);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        } else if (requestCode == 32765 && resultCode != RESULT_CANCELED) {
            copyToGallery(mContext, mIsCrop ? CachePaths.uploadAvatarDir() : sCameraPath);
            if (mIsCrop) {
                toCrop(CachePaths.uploadAvatarDir());
            } else {
                complete(sCameraPath);
                finish();
            }
        }
        // The base class receives every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the activity result from the caller's paths followed by the selection, in order.
     * Example: caller [a, b] with selection [c] returns [a, b, c]. With isResultOk false nothing
     * is collected, so the result is RESULT_CANCELED.
     */
    private void complete(boolean isResultOk) {
        ArrayList<String> paths = new ArrayList<>();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        if (isResultOk) {
            if (mMomentSelectedImgPath != null) {
                paths.addAll(mMomentSelectedImgPath);
            }
            if (mSelectedFiles.size() > 0) {
                // In single-video mode a lone selected video is returned under extra_output_path
                // with result code 2, and the picker finishes here.
                if (mIsSupportVideo && !mIsSupportMultiSelectVideoPicture && mSelectedFiles.size() == 1) {
                    if (mSelectedFiles.get(0).getFileType() == 3) {
                        if (!TextUtils.isEmpty(mSelectedFiles.get(0).getPath())) {
                            intent.putExtra("extra_output_path", mSelectedFiles.get(0).getPath());
                            setResult(2, intent);
                            finish();
                            return;
                        }
                    }
                }
        	    for (ImageFile file : mSelectedFiles) {
                    paths.add(file.getPath());
        	    }
            }
        }
        // An empty list is reported as RESULT_CANCELED even when isResultOk is true.
        if (paths.size() == 0) {
            setResult(RESULT_CANCELED, intent);
            return;
        }
        bundle.putStringArrayList(PATH_LIST, paths);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * Always reports RESULT_OK, putting the camera photo last after the caller's paths and the
     * selection.
     */
    private void complete(String filePath) {
        ArrayList<String> paths = new ArrayList<>();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        if (mMomentSelectedImgPath != null) {
            paths.addAll(mMomentSelectedImgPath);
        }
        if (mSelectedFiles.size() > 0) {
            for (ImageFile file : mSelectedFiles) {
                paths.add(file.getPath());
            }
        }
        paths.add(filePath);
        bundle.putStringArrayList(PATH_LIST, paths);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    private void updateUI() {
       int selectedCount = mSelectedFiles.size();
       // Single pick in crop mode, or without a count, hides the complete and preview controls,
       // since a tap goes straight to the viewer or the cropper.
       if (mMaxSelectionCount == 1 && (mIsCrop || !mIsShowNumberCount)) {
           mCompleteButton.setVisibility(View.INVISIBLE);
           mPhotoPickerPreviewLayout.setVisibility(View.GONE);
        } else {
            mPhotoPickerPreviewLayout.setVisibility(mIsPreviewEnabled ? View.VISIBLE : View.GONE);
            if (selectedCount == 0) {
                mCompleteButton.setEnabled(false);
                mCompleteButton.setText(mBtnName);
                mPhotoPickerPreview.setTextColor(ContextCompat.getColor(this, R.color.vst_content));
            } else {
                mCompleteButton.setEnabled(true);
                // Example: three selected files show mBtnName + "(3)" and enable the button. With
                // none selected the button is disabled and shows mBtnName alone.
                mCompleteButton.setText(mBtnName + "(" + selectedCount +  ")");
                mPhotoPickerPreview.setTextColor(ContextCompat.getColor(this, R.color.vst_title));
            }
        }
    }

    /**
     * Renumbers the selection 1..n in list order after a removal.
     */
    private void subSelectionPosition() {
        int count = mSelectedFiles.size();
        for (int i = 0; i < count; i++) {
            mSelectedFiles.get(i).setSelectPosition(i + 1);
        }
    }

    /**
     * Does nothing unless both an output URI and a max size were supplied. Square cropping takes
     * precedence over an aspect size.
     */
    private void toCrop(String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));
        if (mCropOutputUri != null && uri != null && mCropMaxSize != null) {
            Crop crop = new Crop(uri);
            crop.output(mCropOutputUri);
            crop.withMaxSize(mCropMaxSize.width(), mCropMaxSize.height());
            if (mCropAsSquare) {
                crop.asSquare();
            } else if (mCropAspectSize != null) {
                crop.withAspect(mCropAspectSize.width(), mCropAspectSize.height());
            }
            crop.start(this);
        }
    }

    /**
     * Runs on the Dispatcher's single thread. The GIF is decoded into one bitmap and written as a
     * JPEG at quality 90 next to the source with a "_t" suffix, and that copy is then cropped. An
     * existing "_t" file is reused without decoding, and a failed decode crops nothing.
     */
    private void toCropGif(final String filePath) {
        Dispatcher.runOnSingleThread(() -> {
            String cropPath = filePath + "_t";
            File cropFile = new File(cropPath);
            if (cropFile.exists()) {
                toCrop(cropPath);
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 设置Bitmap内部像素存储格式
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                File imageFile = new File(cropPath);
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    try {
                        fos.flush();
                        fos.close();
                        toCrop(cropPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back always reports a cancellation, because complete(false) collects no paths.
        if (id == R.id.photo_picker_exit_btn) {
            complete(false);
            finish();
        } else if (id == R.id.photo_picker_status_name || id == R.id.photo_picker_name) {
            // The folder popup opens only once the all-media folder holds items.
            if (mCameraFolder.size() != 0) {
                if (!mGalleryPopupWindow.isShowing()) {
                    mGalleryPopupWindow.showAsDropDown(mHeaderLayout, 0, 0);
                    mPhotoPickerStatusView.setRotation(180);
                } else {
                    mGalleryPopupWindow.dismiss();
                }
            }
        } else if (id == R.id.photo_picker_complete) {
            complete(true);
            finish();
        } else if (id == R.id.gallery_preview) {
            if (mSelectedFiles != null && mSelectedFiles.size() > 0) {
                FolderRegistry.getInstance().setFiles(mSelectedFiles);
                Intent intent = new Intent(this, PhotoViewerUI.class);
                intent.putExtra("PhotoPickerUI_Max_Selection_Count", mMaxSelectionCount);
                intent.putExtra("ImageIndex", 0);
                intent.putExtra("IsShowNumberCount", mIsShowNumberCount);
                intent.putExtra("FilePath", mSelectedFiles.get(0).getPath());
                intent.putExtra("support_video", mIsSupportVideo);
                intent.putExtra("video_need_edit", mIsVideoNeedEdit);
                intent.putExtra("is_compress_video", mIsCompressVideo);
                intent.putExtra("support_multi_select_video_picture", mIsSupportMultiSelectVideoPicture);
                intent.putExtra("top_right_btn_text", mBtnName);
                intent.putExtra("IsPreviewMode", true);
                startActivityForResult(intent, 21001);
            }
        } else if (v.getId() == R.id.manage_button) { //权限设置
            requestStoragePermissions();
        }
    }

    /**
     * The loader's type argument is 0 when video is supported and 1 otherwise. mLoading is set so
     * scrolling cannot page while the first load runs. The chain loads folders, then page 0 of all
     * media, then videos when supported. On completion the folders are stored in FolderRegistry
     * and code 40200029 is posted with arg1 0.
     */
    private void loadData() {
        mLocalMediaLoader = new MediaGalleryLoader(AppContext.getApplication(), getSupportLoaderManager(), mIsSupportVideo ? 0 : 1,
                true, mFolders, mCameraFolder);
        mPageIndex = 0;
        mLoading = true;

        ASCallback callback = new ASCallback<LoadResult>() {
            @Override
            public void onComplete(LoadResult result) {
                FolderRegistry.getInstance().setFolders(mFolders);
                MessageProxy.sendMessage(40200029, 0);
                mLoading = false;
            }

            @Override
            public void onError(Object error) {
                mLoading = false;
            }
        };
        if (mIsSupportVideo) {
            ASActionUtils.asSeq(getAllMediaFolders()).then(getAllMedia(0)).then(getAllVideo(0)).start(callback);
        } else {
            ASActionUtils.asSeq(getAllMediaFolders()).then(getAllMedia(0)).start(callback);
        }

        // The partial-access bar shows only on Android 14 or later when just selected media is
        // readable.
        if (Api34Compat.isAndroid14OrLater()) {
            if (Api34Compat.hasOnlySelectedMediaAccess()) {
                mPartChoiceLayout.setVisibility(View.VISIBLE);
            } else {
                mPartChoiceLayout.setVisibility(View.GONE);
            }
        } else {
            mPartChoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从视频，图片所有文件夹中获取所有文件
     */
    private ASAction<Integer, LoadResult> getAllMediaFolders() {
        return new ASAction<Integer, LoadResult>() {
            @Override
            public void run(ASCallback<LoadResult> callback, final Integer lastFileType) {
                // The action's input is ignored. A success is passed on through the main thread,
                // and a failure is reported through onError.
                mLocalMediaLoader.loadAllFolders((imageFolder) -> {
                    if (imageFolder.isSuccess()) {
                        Dispatcher.runOnUiThread(() -> callback.onComplete(imageFolder));
                    } else {
                        callback.onError(null);
                    }
                });
            }
        };
    }

    /**
     * 获取本地所有视频，视频文件夹放在相机胶卷之后
     */
    private ASAction<LoadResult, LoadResult> getAllVideo(final int lastFileType) {
        return new ASAction<LoadResult, LoadResult>() {
            @Override
            public void run(ASCallback<LoadResult> callback, LoadResult nothing) {
                mLocalMediaLoader.loadAllVideos(lastFileType, (result) -> {
                    if (result.isSuccess()) {
                        ImageFolder imageFolder = result.getImageFolder();
                        if (imageFolder != null) {
                            if (imageFolder.getItems() != null && imageFolder.getItems().size() > 0) {
                                // A non-empty video folder is inserted right after the all-media
                                // folder, or appended when the list is empty. An empty video
                                // folder is left out.
                                if (mFolders.size() > 0) {
                                    mFolders.add(1, imageFolder);
                                } else {
                                    mFolders.add(imageFolder);
                                }
                            }
                        }
                        Dispatcher.runOnUiThread(() -> callback.onComplete(result));
                    } else {
                        callback.onError(result);
                    }
                });
            }
        };
    }

    /**
     * 获取本地所有图片；图片加载支持分页
     */
    private ASAction<LoadResult, LoadResult> getAllMedia(final int lastFileType) {
        return new ASAction<LoadResult, LoadResult>() {
            @Override
            public void run(ASCallback<LoadResult> callback, LoadResult nothing) {
                mLocalMediaLoader.loadAllMedia(lastFileType, (result) -> handleMediaLoaded(callback, result));
            }

            // Shared by the first load. It records the end of paging and clears mLoading before
            // checking success.
            private void handleMediaLoaded(ASCallback<LoadResult> callback, LoadResult result) {
                if (result.isFinished()) {
                    mPageIndex = -1;
                }
                mLoading = false;
                if (result.isSuccess()) {
                    // Expects mFolders to hold at least one folder from the folder load, since
                    // remove(0) on an empty list throws. The loader's first folder only supplies
                    // its item count; mCameraFolder takes its place at index 0.
                    ImageFolder camera = mFolders.remove(0);
                    if (camera != null) {
                        mCameraFolder.setItemCount(camera.getItemCount());
                    }
                    mFolders.add(0, mCameraFolder);
                    // The first page goes into mFiles; the grid itself is filled from
                    // mCameraFolder's items when the message arrives.
                    mFiles.addAll(result.getImageFolder().getItems());
                    Dispatcher.runOnUiThread(() -> callback.onComplete(result));
                } else {
                    callback.onError(null);
                }
            }
        };
    }

    //分页加载 图片
    private void loadMore() {
        // Returns at once while a load is running, so fast scrolling sends one request at a time.
        if (mLoading) {
            return;
        }
        mLoading = true;
        MediaGalleryLoader.LoadCallback loadCallback = imageFolder -> {
            if (imageFolder.isFinished()) {
                mPageIndex = -1;
            }
            mLoading = false;
            if (imageFolder.isSuccess()) {
                // A page is appended both to mFiles and to the adapter items, which keeps the two
                // index-aligned, and then the arg1 1 message only refreshes the grid.
                mFiles.addAll(imageFolder.getImageFolder().getItems());
                mFolderAdapter.getItems().addAll(imageFolder.getImageFolder().getItems());
                MessageProxy.sendMessage(40200029, 1);
            }
        };
        // The pre-increment requests pages 1, 2 and so on after the first page 0. Another folder
        // is paged only while its index is still within mFolders.
        if (mFolderIndex <= 0) {
            mLocalMediaLoader.loadAllMedia(++mPageIndex, loadCallback);
        } else {
            if (mFolderIndex < mFolders.size()) {
                ImageFolder folder = mFolders.get(mFolderIndex);
                mLocalMediaLoader.loadFolderMedia(folder, ++mPageIndex, loadCallback);
            }
        }
    }

    private void requestStoragePermissions() {
        // A denial shows a rationale whose button finishes the picker. Never-ask-again offers a
        // retry, which calls this method again, or finish. A grant starts loadData.
        PermissionCompat.requestMediaPermissionWithFlag(this, new StateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDenied() {
                PermissionSettingsHelper.getInstance().showPermissionRationale(PhotoPickerUI.this,
                        R.string.vst_string_permission_storage_denial, (dialog, which) -> finish());
            }

            @Override
            public void onNeverAskAgain() {
                PermissionSettingsHelper.getInstance().showRationaleWithButtons(
                        PhotoPickerUI.this,
                        (dialog, which) -> requestStoragePermissions(),
                        (dialog, which) -> finish());
            }

            @Override
            public void onGranted() {
                loadData();
            }
        });
    }

    /**
     * Static so other screens can reuse it. Without camera permission it asks first and launches
     * from onNeutral; a rejection shows the camera rationale. With permission it launches at once.
     */
    public static void startSystemCameraActivityForResult(FragmentActivity activity, String outputFile, int requestCode) {
        PermissionRequester requester = PermissionRequester.INSTANCE;
        if (!requester.isPermissionGranted(Manifest.permission.CAMERA)) {
            requester.requestPermissionsFromActivity(activity, new String[] {Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onAccept(String permission) {

                }

                @Override
                public void onReject(String permission) {
                    PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.permission_denied_dialog_camera, null);
                }

                @Override
                public void onNeutral(String permission) {
                    executeStartSystemCamera(activity, outputFile, requestCode);
                }
            });
        } else {
            executeStartSystemCamera(activity, outputFile, requestCode);
        }
    }

    /**
     * Creates missing parent directories, passes a FileProvider URI as the output and grants the
     * camera app read and write on it. Any exception is logged and shown as the camera error
     * toast.
     */
    private static void executeStartSystemCamera(Activity activity, String outputFile, int requestCode) {
        try {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                Logger2.error("没有相机应用，无法使用或者损坏");
                ToastUtils.showTextDefault(AppContext.getString2(R.string.common_camera_error));
                return;
            }
            File file = new File(outputFile);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
            }
            Uri localUri = FileProviderHelper.getUriForFile(activity, file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("启动相机异常,无法使用或者损坏");
            ToastUtils.showTextDefault(AppContext.getString2(R.string.common_camera_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader exists only once storage access has been granted.
        if (mLocalMediaLoader != null) {
            mLocalMediaLoader.releaseLoader();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a cancellation and finishes; the key is not passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            complete(false);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only an accepted click moves lastClickTime. Example: clicks at 0, 300 and 600 ms are
     * accepted, rejected and accepted, because 600 - 0 is not under 500.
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
     * Copies to a timestamped JPEG in the photos directory and asks the media scanner to index the
     * copy only when the copy succeeds. The source file stays where it is.
     */
    public static void copyToGallery(Context context, String path) {
        String pathNew = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";
        if (FileUtils.copyFile(path, pathNew)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathNew)));
        }
    }

    /**
     * Makes a new timestamped name on each call and stores it in sCameraPath for the camera branch
     * of onActivityResult.
     */
    public static String getPathForCamera() {
        sCameraPath = CachePaths.cameraDir() + "/" + System.currentTimeMillis() + ".jpg";
        return sCameraPath;
    }

    /**
     * The viewer gets the selection through FolderRegistry and the tapped file through
     * FolderIndex, ImageIndex and FilePath. Its result returns through the 21001 branch.
     */
    private void proceedToPhotoViewer(ImageFile imageFile, int position, int maxSelectionCount) {
        FolderRegistry.getInstance().setFiles(mSelectedFiles);
        Intent intent = new Intent(this, PhotoViewerUI.class);
        intent.putExtra("PhotoPickerUI_Max_Selection_Count", maxSelectionCount);
        intent.putExtra("FolderIndex", mFolderIndex);
        intent.putExtra("ImageIndex", position);
        intent.putExtra("FilePath", imageFile.getPath());
        intent.putExtra("FileType", imageFile.getFileType());
        intent.putExtra("IsShowNumberCount", mIsShowNumberCount);
        intent.putExtra("support_video", mIsSupportVideo);
        intent.putExtra("video_need_edit", mIsVideoNeedEdit);
        intent.putExtra("is_compress_video", mIsCompressVideo);
        intent.putExtra("support_multi_select_video_picture", mIsSupportMultiSelectVideoPicture);
        intent.putExtra("top_right_btn_text", mBtnName);
        startActivityForResult(intent, 21001);
    }

    private void checkVideoFormatAndSelect(ImageFile imageFile, int position) {
        // The waiting dialog stays up until handleVideoFormatChecked dismisses it.
        // VideoCompressor.isHevcOrClip runs in the background.
        showWaitingDialog(torvedor.base.R.string.waiting);
        AsyncTasks.runInBackground(() -> VideoCompressor.isHevcOrClip(imageFile.getPath()),
                new PhotoPickerCompletionCallback(this, imageFile, position));
    }

    /**
     * The background format check's answer, from PhotoPickerCompletionCallback on the main thread.
     */
    void onVideoFormatChecked(ImageFile imageFile, int position, Boolean result) {
        handleVideoFormatChecked(imageFile, position, result);
    }

    @Override
    protected void onResume() {
        // Refreshes the grid and buttons on return, since the viewer works on the shared
        // selection.
        super.onResume();
        if (mFolderAdapter != null) {
            mFolderAdapter.notifyDataSetChanged();
        }
        updateUI();
    }

    /**
     * A true result selects the video and opens the viewer with a limit of 1. Otherwise the dialog
     * closes, a toast explains the format is not supported, and nothing is selected.
     */
    private void handleVideoFormatChecked(ImageFile imageFile, int position, Boolean result) {
        dismissWaitingDialog();
        if (result) {
            mSelectedFiles.add(imageFile);
            proceedToPhotoViewer(imageFile, position, 1);
        } else {
            showToast(R.string.moment_edit_video_not_support);
        }
    }
}
