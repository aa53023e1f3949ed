/*
 * Shows media files from FolderRegistry full-screen in a ViewPager, lets the user mark them as
 * selected, edit pictures or videos, and hands a result back to the launching screen.
 * onPreInitView copies the intent extras into fields, and onInitData builds mFiles, the paged list
 * mTempFiles (type-3 items may be filtered out) and mSelectedFiles, then binds the pager and a
 * horizontal strip of selected items. Page changes, strip taps and the select badge all end in
 * updateUI, which recomputes the header button text and enabled state and which bottom controls
 * show. The header's right button runs complete(true), which sets RESULT_OK, refuses with a toast,
 * or starts a video compression whose result comes back with code 2. Video format checks run
 * through AsyncTasks, and their answers return through callback objects into onVideoFormatChecked
 * and onVideoEditChecked.
 */
package common.gallery;

import app.common.util.TimeFormatter;

import app.context.AppContext;

import app.context.FileUtils;

import app.gallery.FolderRegistry;

import app.moment2.MomentMediaHelper;

import app.video.compress.VideoCompressor;

import async.AsyncTasks;

import toast.ToastUtils;

import audio.AudioPlayerManager;

import logging.Logger2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import common.gallery.adapter.PhotoPictureAdapter;
import common.gallery.adapter.PhotoViewAdapter;
import common.gallery.model.ImageFile;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import common.widget.SafeViewPager;

/**
 * Acts as its own click handler for the bottom controls, as the pager's page-click listener and as
 * the strip's selection listener, so all user input is handled by methods of this class.
 */
public class PhotoViewerUI extends BaseActivity
        implements View.OnClickListener, PhotoPictureAdapter.PageClickListener, PhotoViewAdapter.SelectionListener {

    /**
     * Intent extra keys read in onPreInitView; when absent, FOLDER_INDEX and IMAGE_INDEX default
     * to -1 and FILE_TYPE defaults to 1.
     */
    public static final String FOLDER_INDEX = "FolderIndex";
    public static final String IMAGE_INDEX = "ImageIndex";
    public static final String FILE_PATH = "FilePath";
    public static final String FILE_TYPE = "FileType";
    public static final String IS_SHOW_NUMBER_COUNT = "IsShowNumberCount";
    public static final String MULTI_VIDEO_MAXIMUM_SUPPORT_DURATION = "multi_video_Maximum_support_duration";//多视频选择时，最大的视频支持时长

    public static final String MULTI_VIDEO_MINIMUM_SUPPORT_DURATION = "multi_video_Minimum_support_duration";//多视频选择时，最小的视频支持时长

    public static final String IS_PREVIEW_MODE = "IsPreviewMode";

    public static final int REQUEST_CODE = 21001;
    /**
     * Compared against ImageFile.getDuration() in milliseconds, so the limit is 120000 ms;
     * initView writes the literal "120" into the tip text, so that string must change along with
     * this value.
     */
    public static final int MOMENT_VIDEO_MAX_DURATION = 120 * 1000; //ms

    /**
     * On each page change it records the index, stops playback in mixed multi-select video mode,
     * refreshes the header and controls, and then highlights the strip item whose path matches the
     * new page, passing -1 when the page is not selected.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            mImageIndex = position;

            closePlayingVideo();

            updateUI();

            updateBottomViewSelect(getBottomSelectIndex(mTempFiles.get(position).getPath()));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private LinearLayout mViewBottomControlPicture;
    private Button mViewBottomControlEditBtnPicture;
    private TextView mViewBottomControlSelectTextPicture;
    private RecyclerView mViewBottomControlRecyclerviewPicture;
    private SafeViewPager mViewPagerLargePicture;
    private TextView mViewBottomControlVideoEditTextPicture;
    private Button mViewBottomControlVideoEditBtnPicture;

    private String mBtnName;

    private List<ImageFile> mFiles;     //所点图片所在文件夹列表
    private List<ImageFile> mTempFiles; //切换文件夹图片列表

    private int mFolderIndex;
    /**
     * Starts as the launch index; obtainTempList may remap it to a position in the filtered list,
     * and the page listener keeps it in step with the pager.
     */
    private int mImageIndex;
    private String mFilePath;
    /**
     * Compared only with 3 in obtainTempList; a launch on a type-3 file with video support keeps
     * every file in the paged list.
     */
    private int mFileTyp;
    private int mMaxSelectionCount;
    /**
     * Filled from FolderRegistry getFiles() and then changed in place with add, remove and clear
     * throughout this class.
     */
    private List<ImageFile> mSelectedFiles; //选中图片列表
    private LinearLayoutManager mLinearLayoutManager;
    private PhotoPictureAdapter mAdapter;
    private PhotoViewAdapter mPhotoViewAdapter;
    private boolean mIsPreviewMode;
    private boolean mIsSupportVideo;//是否支持视频
    private boolean mIsVideoNeedEdit;//是否支持视频所需要编辑
    private boolean mIsCompressVideo;//是否压缩视频
    /**
     * Set by editMediaFile and read again after the background format check and after the picture
     * editor returns, so it must stay valid across both asynchronous steps.
     */
    private ImageFile mEditImageFile;

    /**
     * Holds the file that setCheckBox last unselected; a later setCheckBox call on that same, now
     * unselected, file returns without reselecting it.
     */
    private ImageFile preImageFile = null;
    private boolean mIsSupportMultiSelectVideoPicture; //是否支持混合选择
    /**
     * The defaults of Integer.MAX_VALUE and 0 mean that no duration bound applies when the caller
     * passes neither extra.
     */
    private int mVideoMaxSupportDuration; //多选时最大支持的视频时长
    private int mVideoMinSupportDuration; //多选时最小支持的视频时长

    /**
     * Copies every launch option into fields, which the rest of the class reads instead of the
     * intent; when the extras are missing, the defaults are 9 for the selection limit and true for
     * video editing.
     */
    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        Intent intent = getIntent();
        mFolderIndex = intent.getIntExtra(FOLDER_INDEX, -1);
        mImageIndex = intent.getIntExtra(IMAGE_INDEX, -1);
        mFilePath = intent.getStringExtra(FILE_PATH);
        mFileTyp = intent.getIntExtra(FILE_TYPE, 1);
        mMaxSelectionCount = intent.getIntExtra("PhotoPickerUI_Max_Selection_Count", 9);
        //可以选择视频
        mIsSupportVideo = intent.getBooleanExtra("support_video", false);
        mIsVideoNeedEdit = intent.getBooleanExtra("video_need_edit", true);
        mIsCompressVideo = intent.getBooleanExtra("is_compress_video", false);
        mIsSupportMultiSelectVideoPicture = getIntent().getBooleanExtra("support_multi_select_video_picture", false);
        mIsPreviewMode = intent.getBooleanExtra(IS_PREVIEW_MODE, false);
        mBtnName = intent.getStringExtra("top_right_btn_text");
        mVideoMaxSupportDuration = intent.getIntExtra(MULTI_VIDEO_MAXIMUM_SUPPORT_DURATION, Integer.MAX_VALUE);
        mVideoMinSupportDuration = intent.getIntExtra(MULTI_VIDEO_MINIMUM_SUPPORT_DURATION, 0);
        // An empty or missing button label falls back to the gallery_selected string, and updateUI
        // appends the count to this text.
        if (TextUtils.isEmpty(mBtnName)) {
            mBtnName = getString(R.string.gallery_selected);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initView();
    }

    /**
     * Picks the source list: the registry's getFiles() in single-pick-with-video or preview mode,
     * otherwise the items of the folder at mFolderIndex. When no branch applies, mFiles stays
     * null, and so does mTempFiles.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        if (mMaxSelectionCount == 1 && mIsSupportVideo) {//如果是单图且支持视频，则只能打开相册时的图片列表
            mFiles = FolderRegistry.getInstance().getFiles();
        } else if (mIsPreviewMode) {//如果图片在预览列表
            mFiles = FolderRegistry.getInstance().getFiles();
        } else if (mFolderIndex != -1) {
            mFiles = FolderRegistry.getInstance().getFolder(mFolderIndex).getItems();
        }

        // Must run before obtainTempList and before the strip adapter is built, because both the
        // adapter and getBottomSelectIndex read mSelectedFiles.
        obtainSelectList();

        obtainTempList(mIsSupportVideo);

        //被选图片
        mPhotoViewAdapter = new PhotoViewAdapter(mSelectedFiles, getBottomSelectIndex(mFilePath));
        mPhotoViewAdapter.setSelectionListener(this);
        mViewBottomControlRecyclerviewPicture.setAdapter(mPhotoViewAdapter);
        mAdapter = new PhotoPictureAdapter(this, mTempFiles);
        mAdapter.setPageClickListener(this);
        mViewPagerLargePicture.setAdapter(mAdapter);

        // mImageIndex may already be remapped. For example, mFiles = [img, video, img(path =
        // mFilePath)] is filtered to [img, img], so the pager opens at 1 and not at 2.
        mViewPagerLargePicture.setCurrentItem(mImageIndex);

        // Runs after setCurrentItem, because updateUI reads the pager's current item to choose the
        // controls.
        updateUI();
    }

    /**
     * The back key stops the audio player and finishes without calling complete, so no result is
     * set on this path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finishRelease();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports every message as handled without doing anything with it.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_photo_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared audio player so playback does not outlive the screen; onStop only
        // pauses it.
        AudioPlayerManager.getInstance().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayerManager.getInstance().pause();
    }

    /**
     * Styles the header (a right button 75x28 dp, aligned to the end with a 12 dp margin), looks
     * up the bottom controls and wires their listeners. It must run before onInitData, which sets
     * adapters on these views.
     */
    private void initView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getContainer().setBackgroundResource(R.color.vst_background_2);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
        getHeader().getRightTextButton().setText(mBtnName);
        getHeader().getRightTextButton().setTextSize(14);
        getHeader().getRightTextButton().setBackgroundResource(R.drawable.photo_picker_selector);
        getHeader().getRightTextButton().setTextColor(getResources().getColorStateList(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewHelper.dp2px(this, 75), ViewHelper.dp2px(this, 28));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMarginEnd(ViewHelper.dp2px(this, 12));
        getHeader().getRightTextButton().setLayoutParams(layoutParams);
        getHeader().getRightTextButton().setGravity(Gravity.CENTER);
        getHeader().getRightTextButton().setSingleLine();
        getHeader().getRightTextButton().setPadding(0,0,0,0);

        //让顶部header的文字为黑色
        getHeader().getTitleText().setTextColor(Color.BLACK);
        mViewPagerLargePicture = (SafeViewPager) findViewById(R.id.picture_view_pager_large);
        mViewBottomControlRecyclerviewPicture = (RecyclerView) findViewById(R.id.picture_view_bottom_control_recyclerview);
        mViewBottomControlEditBtnPicture = (Button) findViewById(R.id.picture_view_bottom_control_edit_btn);
        mViewBottomControlSelectTextPicture = (TextView) findViewById(R.id.picture_view_bottom_control_select_text);
        mViewBottomControlPicture = (LinearLayout) findViewById(R.id.picture_view_bottom_control);
        mViewBottomControlVideoEditTextPicture = (TextView) findViewById(R.id.picture_view_bottom_control_video_edit_text);
        String tips = AppContext.getFormattedString(
                R.string.vst_string_media_picker_video_max_length_title,
                "120"
        );
        mViewBottomControlVideoEditTextPicture.setText(tips);
        mViewBottomControlVideoEditBtnPicture = (Button) findViewById(R.id.picture_view_bottom_control_video_edit_btn);

        mViewBottomControlEditBtnPicture.setOnClickListener(this);
        mViewBottomControlSelectTextPicture.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewBottomControlRecyclerviewPicture.setLayoutManager(mLinearLayoutManager);
        mViewBottomControlRecyclerviewPicture.setHasFixedSize(true);
        ((SimpleItemAnimator) mViewBottomControlRecyclerviewPicture.getItemAnimator()).setSupportsChangeAnimations(false);
        mViewPagerLargePicture.addOnPageChangeListener(new PageChangeListener());

        mViewBottomControlVideoEditBtnPicture.setOnClickListener(this);
    }

    /**
     * Copies all of mFiles when any of four conditions holds: mixed selection with video support,
     * a launch on a type-3 file with video support but no mixed selection, preview mode, or a
     * single pick (&& binds tighter than ||). Otherwise it drops type-3 files and moves
     * mImageIndex to the launch path's position in the filtered list. Nothing is built while
     * mFiles is null.
     */
    private void obtainTempList(boolean isSupportVideo) {
        if (mFiles != null) {
            mTempFiles = new ArrayList<>();
            if (isSupportVideo && mIsSupportMultiSelectVideoPicture || mFileTyp == 3 && isSupportVideo && !mIsSupportMultiSelectVideoPicture ||
                    mIsPreviewMode || mMaxSelectionCount == 1) {//如果图片在预览列表(多视频选择)或者为单图模式
                mTempFiles.addAll(mFiles);
            } else {
                for (int i = 0; i < mFiles.size(); i++) {
                    if (!(mFiles.get(i).getFileType() == 3)) {
                        mTempFiles.add(mFiles.get(i));
                        if (mFilePath != null) {
                            if (mFiles.get(i).getPath().equals(mFilePath)) {
                                // The matching file was just appended, so its filtered index is
                                // size - 1.
                                mImageIndex = mTempFiles.size() - 1;
                            }
                        }
                    }
                }
            }
        }
    }

    private void obtainSelectList() {
        mSelectedFiles = FolderRegistry.getInstance().getFiles();
    }

    /**
     * 点击已选中列表
     */
    @Override
    public void OnPictureSelect(ImageFile file) {
        int index = getAllfilesSelectIndex(file.getPath());
        if (mViewPagerLargePicture != null) {
            mViewPagerLargePicture.setCurrentItem(index);
        }
    }

    @Override
    public void onPageClick() {
        if (mTempFiles.get(mViewPagerLargePicture.getCurrentItem()).getFileType() == 3
            && !mIsVideoNeedEdit) {
            mViewBottomControlPicture.setVisibility(View.GONE);
            return;
        }
        if (mViewBottomControlPicture.isShown()) {
            mViewBottomControlPicture.setVisibility(View.GONE);
            getHeader().getContainer().setVisibility(View.GONE);
        } else {
            mViewBottomControlPicture.setVisibility(View.VISIBLE);
            getHeader().getContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        // complete(false) only sets RESULT_CANCELED before the screen closes.
        complete(false);
        finishRelease();
    }

    /**
     * @param isFinishIcon 完成按钮点击方式
     * @return true在（finishIcon为false）或者（Selected个数大于0），
     */
    private boolean complete(boolean isFinishIcon) {
        if (!isFinishIcon) {
            setResult(RESULT_CANCELED);
            return true;
        }
        //兼容多视频选中之后  Selected 没有选中视频
        if (!mTempFiles.isEmpty()) {
            ImageFile file = mTempFiles.get(mViewPagerLargePicture.getCurrentItem());
            if (mMaxSelectionCount == 1) {
                if (file.getFileType() != 3) {
                    // In single-pick mode this makes the page on screen the picked item instead of
                    // whatever was selected before.
                    mSelectedFiles.clear();
                }
            }

            if (mSelectedFiles.size() == 0) {
                if (!file.isSelected()) {
                    if (file.getFileType() == 2) {
                        // Type-2 files are rejected when their pixel count exceeds 202500 or their
                        // file size exceeds 5242880 bytes. Returning false keeps the screen open
                        // after the toast.
                        if (ImageUtil.getImageFilePixel(file.getPath()) > 202500) {
                            ToastUtils.showTextDefault(getString(R.string.common_gif_oversize));
                            return false;
                        }
                        if (FileUtils.getFileSize(file.getPath()) > 5242880L) {
                            ToastUtils.showTextDefault(getString(R.string.common_gif_file_oversize));
                            return false;
                        }
                    }

                    file.setSelected(true);
                    mSelectedFiles.add(file);
                }
            } else if (mSelectedFiles.size() == 1) {
                ImageFile selectMediaFile = mSelectedFiles.get(0);
                if (selectMediaFile.getFileType() == 3) {
                    // For example, a 150000 ms video exceeds 120000 while editing is required, so
                    // a toast with "120" is shown; updateUI also disables the header button while
                    // such a video is the current page.
                    if (selectMediaFile.getDuration() > MOMENT_VIDEO_MAX_DURATION
                            && !mIsSupportMultiSelectVideoPicture
                            && mIsVideoNeedEdit) {
                        ToastUtils.showTextDefault(AppContext.getFormattedString(
                                R.string.vst_string_media_picker_video_max_length_title,
                                (MOMENT_VIDEO_MAX_DURATION / 1000) + ""));
                        return false;
                    }
                    // Returns false whether or not compression runs, because the finish happens in
                    // compressResult on the UI thread, and does not happen at all when compression
                    // fails.
                    if (!mIsSupportMultiSelectVideoPicture) {
                        String srcPath = selectMediaFile.getPath();
                        long duration = selectMediaFile.getDuration();
                        if (mIsCompressVideo) {
                            String dstPath = MomentMediaHelper.newVideoPath();

                            showWaitingDialog(getString(R.string.moment_edit_video_isloading), 0);
                            // The compressor runs on a worker thread. The waiting dialog is
                            // dismissed through runOnUiThread before the result code is examined,
                            // and every toast is posted back to the UI thread.
                            Dispatcher.runOnCommonThread(() -> {
                                int result = VideoCompressor.compressVideo(srcPath, dstPath);
                                Logger2.info("moment video compress result: " + result);
                                dissmissVideoDialog();
                                // Code 0 delivers the compressed file at dstPath, and code 5
                                // copies the source there instead. Codes 1, 2, 3 and 6 each map to
                                // their own message, and any other code shows the generic error;
                                // in all of these the screen stays open.
                                if (result == 0) {
                                    compressResult(dstPath, duration);
                                } else if (result == 5) {
                                    //已经是最优了，直接复制原文件
                                    boolean copyResult = FileUtils.copyFile(srcPath, dstPath);
                                    if (copyResult) {
                                        compressResult(dstPath, duration);
                                    } else {
                                        runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_compress_video_error_copy_error)));
                                    }
                                } else if (result == 1) {
                                    runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_compress_video_error_format_not_support)));
                                } else if (result == 2) {
                                    runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_record_not_exists)));
                                } else if (result == 3) {
                                    runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_compress_video_error_duration_too_long)));
                                } else if (result == 6) {
                                    runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_compress_video_error_another_compressing)));
                                } else {
                                    runOnUiThread(() -> ToastUtils.showTextDefault(getString(R.string.moment_compress_video_error)));
                                }
                            });
                        } else {
                            compressResult(srcPath, duration);
                        }
                        return false;
                    }
                }
            }
            // The OK result carries no extras.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            return true;
        }
        // With no pages there is nothing to pick, so the result is canceled but true is still
        // returned and the caller finishes.
        setResult(RESULT_CANCELED);
        return true;
    }

    /**
     * Returns result code 2 with the dstPath and duration extras, then finishes. The work is
     * posted to the UI thread because the compression path calls this from a worker thread.
     */
    private void compressResult(String dstPath, long duration) {
        runOnUiThread(() -> {
            Intent intent = new Intent();
            intent.putExtra("dstPath", dstPath);
            intent.putExtra("duration", duration);
            setResult(2, intent);
            finish();
        });
    }

    /**
     * Stops playback before finishing, the same order that onHeaderRightButtonClick uses.
     */
    private void finishRelease() {
        AudioPlayerManager.getInstance().stop();
        finish();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        // Finishes only when complete returns true; a false result means a toast was shown or a
        // compression is still pending.
        if (complete(true)) {
            AudioPlayerManager.getInstance().stop();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picture edit button and the video edit button share one handler; editMediaFile
        // decides by the current file's type.
        if (v.getId() == R.id.picture_view_bottom_control_edit_btn || id == R.id.picture_view_bottom_control_video_edit_btn) {
            editMediaFile();
        } else if (v.getId() == R.id.picture_view_bottom_control_select_text) {
            toggleCurrentImageSelected();
        }
    }


    /**
     * Shows a waiting dialog and runs VideoCompressor.isHevcOrClip on the file's path in the
     * background; the boolean reaches handleVideoFormatResult as isSupported through the callback,
     * which also carries the file.
     */
    private void checkVideoFormatSupport(ImageFile file) {
        showWaitingDialog(torvedor.base.R.string.waiting);
        AsyncTasks.runInBackground(
                () -> VideoCompressor.isHevcOrClip(file.getPath()),
                new PhotoViewerCompletionCallback(this, file)
        );
    }

    /**
     * The background format check's answer for a picked video, from PhotoViewerCompletionCallback.
     */
    void onVideoFormatChecked(ImageFile file, Boolean isSupported) {
        handleVideoFormatResult(file, isSupported);
    }

    /**
     * The background format check's answer for the video to edit, from PhotoViewerFlagCallback.
     */
    void onVideoEditChecked(Boolean isSupported) {
        handleVideoEditResult(isSupported);
    }

    /**
     * Dismisses the dialog first. On a false answer it shows a toast and leaves the selection
     * unchanged; on true it performs the same selection steps as the end of setCheckBox.
     */
    private void handleVideoFormatResult(ImageFile file, Boolean isSupported) {
        dismissWaitingDialog();
        if (!isSupported) {
            showToast(getString(R.string.moment_edit_video_not_support));
        } else {
            file.setSelected(true);
            mSelectedFiles.add(file);
            mViewBottomControlRecyclerviewPicture.setVisibility(View.VISIBLE);
            // The select position is 1-based, so the first selected file gets 1, while the strip
            // highlight uses the 0-based size - 1.
            file.setSelectPosition(mSelectedFiles.size());
            updateBottomViewSelect(mSelectedFiles.size() - 1);
            updateUI();
        }
    }

    /**
     * Resolves the current page into mEditImageFile. Type 1 opens PictureEditUI with request code
     * 8888, type 3 starts a background format check that ends in handleVideoEditResult, and any
     * other type, or an empty path, does nothing.
     */
    private void editMediaFile() {
        List<ImageFile> files = mTempFiles;
        if (files == null || files.isEmpty()) {
            return;
        }

        int currentPosition = mViewPagerLargePicture.getCurrentItem();
        // Guards against a pager index outside mTempFiles, which leaves mEditImageFile null and
        // returns.
        if (currentPosition >= 0 && currentPosition < files.size()) {
            mEditImageFile = files.get(currentPosition);
        } else {
            mEditImageFile = null;
        }

        if (mEditImageFile == null || TextUtils.isEmpty(mEditImageFile.getPath())) {
            return;
        }

        if (mEditImageFile.getFileType() == 1) {
            Intent intent = new Intent(this, PictureEditUI.class);
            intent.putExtra("srcPath", mEditImageFile.getPath());
            intent.putExtra("edit_index", mViewPagerLargePicture.getCurrentItem());
            startActivityForResult(intent, 8888);
        } else if (mEditImageFile.getFileType() == 3) {
            showWaitingDialog(torvedor.base.R.string.waiting);
            AsyncTasks.runInBackground(
                    () -> VideoCompressor.isHevcOrClip(mEditImageFile.getPath()),
                    new PhotoViewerFlagCallback(this)
            );
        }
    }

    private void closePlayingVideo() {
        // Stops playback on page change only in mixed multi-select video mode with more than one
        // allowed pick.
        if(mIsSupportVideo && mIsSupportMultiSelectVideoPicture && mMaxSelectionCount > 1){
            AudioPlayerManager.getInstance().stop();
        }
    }

    /**
     * On success it opens VideoEditUI with request code 6666, passing the path and duration of
     * mEditImageFile that editMediaFile saved.
     */
    private void handleVideoEditResult(Boolean isSupported) {
        dismissWaitingDialog();
        if (!isSupported) {
            showToast(R.string.moment_edit_video_not_support);
        } else {
            Intent intent = new Intent(this, VideoEditUI.class);
            intent.putExtra("srcPath", mEditImageFile.getPath());
            intent.putExtra("duration", mEditImageFile.getDuration());
            startActivityForResult(intent, 6666);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful video edit forwards the editor's data unchanged as result code 2 and
        // finishes, the same code that compressResult uses.
        if (requestCode == 6666) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    setResult(2, data);
                    finish();
                }
            }
        } else if (requestCode == 8888) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("dstPath");
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (mEditImageFile != null) {
                    // Sets the path on the ImageFile instance itself, so every list that holds
                    // this instance sees the new path.
                    mEditImageFile.setPath(data.getStringExtra("dstPath"));
                    if (mMaxSelectionCount != 1) {
                        setCheckBox(path);
                        if (mPhotoViewAdapter != null) {
                            mPhotoViewAdapter.notifyDataSetChanged();
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (complete(true)) {
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 编辑图片后更新当前图片的选中状态
     *
     * @param newPath 编辑后图片的新路径
     */
    private void setCheckBox(String newPath) {
        final int itemCurrentPosition = mViewPagerLargePicture.getCurrentItem();
        final ImageFile file = mTempFiles.get(itemCurrentPosition);
        if (file.isSelected()) {
            preImageFile = file;
            file.setSelected(false);
            //编辑图片后刷新data
            if (mIsPreviewMode) {
                // In preview mode an empty selection finishes the screen immediately.
                if (mSelectedFiles.size() == 0) {
                    finish();
                    return;
                }
                // The pager position found by identity (0 if not found) also indexes
                // mSelectedFiles; when it is out of range the method returns before the adapter is
                // rebuilt.
                int index = getTempIndex(file);
                if (newPath != null) {
                    file.setPath(newPath);
                    if (index >= mSelectedFiles.size()) {
                        return;
                    }
                    mSelectedFiles.get(index).setPath(newPath);
                }
                if (newPath != null) {
                    mTempFiles.get(index).setPath(newPath);
                }
                // A new adapter forces every page to reload with the rewritten paths. The position
                // is restored to index, or to index - 1 when index falls past the end.
                mAdapter = new PhotoPictureAdapter(this, mTempFiles);
                mAdapter.setPageClickListener(this);
                mViewPagerLargePicture.setAdapter(mAdapter);
                if (index < mTempFiles.size()) {
                    mViewPagerLargePicture.setCurrentItem(index);
                } else {
                    mViewPagerLargePicture.setCurrentItem(index - 1);
                }
                if (mTempFiles.size() == 1) {
                    if (mPhotoViewAdapter != null) {
                        mPhotoViewAdapter.setSelectedPosition(0);
                    }
                }
                if (mPhotoViewAdapter != null) {
                    mPhotoViewAdapter.notifyDataSetChanged();
                }
            } else {
                // Outside preview mode the file is removed from the selection and the strip
                // highlight is cleared with -1.
                mSelectedFiles.remove(file);
                //清除bottom选中项
                if (mPhotoViewAdapter != null) {
                    mPhotoViewAdapter.setSelectedPosition(-1);
                }
            }
            // Renumbers the remaining selected files 1..n so that their positions have no gaps
            // after the removal.
            subSelectionPosition();

            updateUI();
        } else {
            if (preImageFile != null) {
                if (preImageFile == file) {
                    return;
                }
            }

            // Refuses when the selection already holds mMaxSelectionCount or more, for example 9
            // of 9 with the default limit.
            if (mSelectedFiles.size() >= mMaxSelectionCount) {
                showToast(getString(R.string.gallery_select_tips, mMaxSelectionCount));
                return;
            }
            if (file.getFileType() == 2) {
                if (ImageUtil.getImageFilePixel(file.getPath()) > 202500) {
                    ToastUtils.showTextDefault(getString(R.string.common_gif_oversize));
                    return;
                }
                if (FileUtils.getFileSize(file.getPath()) > 5242880L) {
                    ToastUtils.showTextDefault(getString(R.string.common_gif_file_oversize));
                    return;
                }
            } else if (file.getFileType() == 3) {
                if (file.getDuration() >
                        mVideoMaxSupportDuration) {
                    // Limits are in milliseconds and are divided by 1000 for the message, so 60000
                    // is shown as 60.
                    showToast(getString(R.string.movie_gallery_select_over_duration_tips,
                            TimeFormatter.formatSpokenDuration(mVideoMaxSupportDuration / 1000)));
                    return;
                }
                if (file.getDuration() < mVideoMinSupportDuration) {
                    showToast(getString(R.string.movie_gallery_select_below_duration_tips,
                            TimeFormatter.formatSpokenDuration(mVideoMinSupportDuration / 1000)));
                    return;
                }

                // A video is not selected here; selection happens only if handleVideoFormatResult
                // later receives true.
                checkVideoFormatSupport(file);
                return;
            }
            file.setSelected(true);
            mSelectedFiles.add(file);
            mViewBottomControlRecyclerviewPicture.setVisibility(View.VISIBLE);
            file.setSelectPosition(mSelectedFiles.size());
            updateBottomViewSelect(mSelectedFiles.size() - 1);
            updateUI();
        }
    }

    /**
     * 获取所有列表的所选文件下标
     */
    private int getAllfilesSelectIndex(String url) {
        if (url != null && mTempFiles != null && mTempFiles.size() > 0) {
            for (int i = 0; i < mTempFiles.size(); i++) {
                if (url.equals(mTempFiles.get(i).getPath())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 获取已选列表中所选文件下标
     */
    private int getBottomSelectIndex(String url) {
        if (url != null && mSelectedFiles != null && mSelectedFiles.size() > 0) {
            for (int i = 0; i < mSelectedFiles.size(); i++) {
                if (url.equals(mSelectedFiles.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取temp列表下标
     */
    private int getTempIndex(ImageFile file) {
        for (int i = 0; i < mTempFiles.size(); i++) {
            if (file == mTempFiles.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 关闭等待对话框
     */
    private void dissmissVideoDialog() {
        runOnUiThread(() -> dismissWaitingDialog());
    }

    /**
     * 通知界面更新UI
     */
    private void updateUI() {
        getHeader().getRightTextButton().setEnabled(true);
        if (mSelectedFiles == null || mSelectedFiles.size() == 0) {
            mViewBottomControlRecyclerviewPicture.setVisibility(View.GONE);
        } else if (mMaxSelectionCount == 1) {
            mViewBottomControlRecyclerviewPicture.setVisibility(View.GONE);
        }
        int size = mSelectedFiles != null ? mSelectedFiles.size() : 0;
        if (mTempFiles != null && mTempFiles.size() > 0) {
            final ImageFile file = mTempFiles.get(mViewPagerLargePicture.getCurrentItem());
            updateSelectBoxStatu(file.isSelected(), mSelectedFiles.indexOf(file) + 1);
            //支持视频时
            if (file.getFileType() == 3) {
                // Three video cases follow: a long video in non-mixed mode with editing required
                // shows the trim tip and blocks completion; other non-mixed videos show the normal
                // controls; in mixed mode a duration outside the min/max range blocks completion.
                if (file.getDuration() > MOMENT_VIDEO_MAX_DURATION && !mIsSupportMultiSelectVideoPicture && mIsVideoNeedEdit) {
                    getHeader().getRightTextButton().setEnabled(false);
                    showVideoEditMode(true);
                } else if (!mIsSupportMultiSelectVideoPicture) {
                    showVideoEditMode(false);
                } else {
                    // For example, with a maximum of 60000 and a minimum of 3000, a video of 90000
                    // ms disables the header button but still shows the controls.
                    if (file.getDuration() > mVideoMaxSupportDuration || file.getDuration() < mVideoMinSupportDuration) {
                        getHeader().getRightTextButton().setEnabled(false);
                    }
                    showVideoEditMode(false);
                }
            } else if (file.getFileType() == 2) {
                showPictureEditMode(true);
            } else {
                showPictureEditMode(false);
            }
        }
        if (size > 0) {
            // For example, label "Done" with 3 selected reads "Done(3)"; single-pick mode
            // overwrites this with the bare label below.
            getHeader().getRightTextButton().setText(mBtnName + "(" + size + ")");
        } else {
            getHeader().getRightTextButton().setText(mBtnName);
        }
        if (mMaxSelectionCount == 1) {
            mViewBottomControlSelectTextPicture.setVisibility(View.GONE);
            getHeader().getRightTextButton().setText(mBtnName);
        }
    }

    /**
     * Scrolls only when the target lies outside the range of attached children, taken from the
     * first and last child's layout positions; a negative target is clamped to 0 before scrolling.
     */
    private void smoothMoveToPosition(int toPosition) {
        int start = mViewBottomControlRecyclerviewPicture.getChildLayoutPosition(
                mViewBottomControlRecyclerviewPicture.getChildAt(0));
        int end = mViewBottomControlRecyclerviewPicture.getChildLayoutPosition(
                mViewBottomControlRecyclerviewPicture.getChildAt(mViewBottomControlRecyclerviewPicture.getChildCount() - 1));
        if (toPosition < start) {
            toPosition = Math.max(toPosition, 0);
            mViewBottomControlRecyclerviewPicture.smoothScrollToPosition(toPosition);
        } else if (toPosition > end) {
            mViewBottomControlRecyclerviewPicture.smoothScrollToPosition(toPosition);
        }
    }

    /**
     * Both the adapter highlight and the scroll need the adapter, which exists only after
     * onInitData.
     */
    private void updateBottomViewSelect(int itemSelectPosition) {
        if (mPhotoViewAdapter != null) {
            mPhotoViewAdapter.setSelectedPosition(itemSelectPosition);
        }
        if (mViewBottomControlRecyclerviewPicture != null && mPhotoViewAdapter != null) {
            smoothMoveToPosition(itemSelectPosition);
        }
    }

    /**
     * 在右上角底部选图处显示添加或者删除的提示
     *
     * @param isCheck 判断当前图片是否处于选中状态
     * @param index   选择图片序列
     */
    private void updateSelectBoxStatu(boolean isCheck, int index) {
        mViewBottomControlSelectTextPicture.setSelected(isCheck);
        if (isCheck) {
            mViewBottomControlSelectTextPicture.setText(String.valueOf(index));
        } else {
            mViewBottomControlSelectTextPicture.setText("");
        }
    }

    /**
     * Rewrites each selected file's position to its 1-based list order.
     */
    private void subSelectionPosition() {
        final int size = mSelectedFiles.size();
        for (int i = 0; i < size; i++) {
            ImageFile file = mSelectedFiles.get(i);
            file.setSelectPosition(i + 1);
        }
    }

    /**
     * 展示图片处理方式
     * */
    private void showPictureEditMode(boolean isPicture) {
        mViewBottomControlVideoEditTextPicture.setVisibility(View.GONE);
        mViewBottomControlVideoEditBtnPicture.setVisibility(View.GONE);
        if (isPicture) {
            mViewBottomControlEditBtnPicture.setVisibility(View.GONE);
        } else {
            mViewBottomControlEditBtnPicture.setVisibility(View.VISIBLE);
        }
        mViewBottomControlSelectTextPicture.setVisibility(View.VISIBLE);
    }

    /**
     * 展示视频处理方式
     * */
    private void showVideoEditMode(boolean isShowVideoEditText) {
        if (mIsVideoNeedEdit) {
            mViewBottomControlPicture.setVisibility(View.VISIBLE);
            mViewBottomControlEditBtnPicture.setVisibility(View.GONE);
            mViewBottomControlVideoEditTextPicture.setVisibility(View.GONE);
            mViewBottomControlVideoEditBtnPicture.setVisibility(View.GONE);
            if (!mIsSupportMultiSelectVideoPicture) {
                if (isShowVideoEditText) {
                    mViewBottomControlVideoEditTextPicture.setVisibility(View.VISIBLE);
                    mViewBottomControlVideoEditBtnPicture.setVisibility(View.VISIBLE);
                } else {
                    mViewBottomControlEditBtnPicture.setVisibility(View.VISIBLE);
                }
            }
            if (mMaxSelectionCount > 1) {
                mViewBottomControlSelectTextPicture.setVisibility(View.VISIBLE);
            } else {
                mViewBottomControlSelectTextPicture.setVisibility(View.GONE);
            }
        } else {
            mViewBottomControlPicture.setVisibility(View.GONE);
        }
    }

    /**
     * 切换当前图片的选中状态
     */
    private void toggleCurrentImageSelected() {
        final ImageFile file = mTempFiles.get(mViewPagerLargePicture.getCurrentItem());
        if (file == null) {
            return;
        }

        //取选中状态
        boolean isSelect = file.isSelected();
        isSelect = !isSelect;
        //点击未选中圈圈的时候
        if (isSelect) {
            // Adding is refused once the list holds exactly mMaxSelectionCount items; removing is
            // never blocked.
            if (mSelectedFiles.size() == mMaxSelectionCount) {
                showToast(getString(R.string.gallery_select_tips, mMaxSelectionCount));
                return;
            }
        }

        file.setSelected(isSelect);

        int index;
        if (file.isSelected()) {
            mSelectedFiles.add(file);
            mViewBottomControlRecyclerviewPicture.setVisibility(View.VISIBLE);
            index = mSelectedFiles.size() - 1;
            //bottom选定当前
            mPhotoViewAdapter.setSelectedPosition(mSelectedFiles.size() - 1);
        } else {
            // The index is read before removal, so notifyItemRemoved gets the item's old strip
            // position.
            index = mSelectedFiles.indexOf(file);
            mSelectedFiles.remove(file);
            mPhotoViewAdapter.notifyItemRemoved(index);
        }
        // For a removal the badge text is blank anyway, because updateSelectBoxStatu ignores the
        // index when the file is unselected.
        updateSelectBoxStatu(file.isSelected(), index + 1);
        updateUI();
    }

}
