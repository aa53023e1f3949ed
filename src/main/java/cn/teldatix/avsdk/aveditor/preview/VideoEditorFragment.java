/*
 * Shows a video above a trim strip, where a horizontal thumbnail list sits under a two-thumb range
 * bar and the selected window plays in a loop. When the source file exists, onCreateView runs
 * initData, initView, initEditVideo and initPlay in that order, because each uses fields that the
 * earlier ones set. Scrolling the list shifts the window by mScrollPos, and dragging the thumbs
 * moves its ends; both rewrite mLeftProgress and mRightProgress. A once-per-second ticker and the
 * indicator animation read those two values to loop playback, and callers read the result through
 * getDuration and OnVideoSelectedListener.
 */
package cn.teldatix.avsdk.aveditor.preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.ywav_sdk.R;

import app.video.compress.VideoMetadataReader;
import app.analytics.CachePaths;
import app.context.FileUtils;
import cn.velmeria.lmkit.ui.ViewHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoEditorFragment extends Fragment {
    private static final String TAG = "lmv_edit";
    /**
     * Gates every Log.d call in this class, including those inside the static helper classes.
     */
    private static boolean DEBUG = false;
    private static final String PATH_PARAM = "srcPath";
    private static final long MIN_CUT_DURATION = 1000;// 最小剪辑时间
    /**
     * Thumbnails that fill the visible strip width; with a display width of 1080 each is (1080 -
     * 180) / 10 = 90 px wide.
     */
    private static final int MAX_COUNT_RANGE = 10;  //seekBar的区域内一共有多少张图片
    /**
     * In pixels: subtracted once per side from the display width, and used as the indicator's left
     * offset and as the scroll origin (scrollX is -DISTANCE at the list's start).
     */
    private static final int DISTANCE = 90; // item间距

    private String mSrcVideoPath; // 源视频路径
    private String mOutputFilePath; // 缩略图保存路径
    private VideoMetadataReader mExtractVideoInfoUtil; // 视频信息获取.

    /**
     * Total pixel width of the thumbnail strip, which is wider than the screen when the video is
     * longer than the maximum cut.
     */
    private int mMaxWidth; // 视屏剪切最大长度.
    private long mDuration; // 视频总时长
    private long mLeftProgress; // 拖动条左侧所在时间
    private long mRightProgress; // 拖动条右侧所在时间
    /**
     * Position seen at the previous ticker run; an unchanged position on the next run is taken to
     * mean playback stopped, and the loop restarts.
     */
    private long lastProgress;//上一次获取到的播放位置
    /**
     * Milliseconds of video scrolled off the left of the strip; added to the range bar's values to
     * get absolute times.
     */
    private long mScrollPos = 0; // 视频缩略图滚动时的位置
    private long mMaxCutDurationMs = 60 * 1000;// 最大裁剪时间（ 默认60秒长）
    private float mAverageMsPx; // 视频缩略图区域每像素对应的毫秒数
    private float mAveragePxMs; // 每毫秒所占像素值
    /**
     * scrollX at the last accepted scroll; a new scroll must differ from it by at least
     * mScaledTouchSlop before it seeks.
     */
    private int mLastScrollX;
    private int mScrollRangeMaxWidth;//获取裁剪的RecyclerView最大宽度
    private boolean mIsSeeking;  //当前是否正在滑动视频缩略图区域
    /**
     * True when the latest scroll passed the slop threshold; a scroll-state change only pauses
     * playback in that case.
     */
    private boolean isOverScaledTouchSlop;
    private int mScaledTouchSlop;

    private FrameExtractThread mExtractFrameWorkThread; // 获取视频缩略图线程.
    /**
     * Receives frames on the main thread and adds them to the adapter; it holds the fragment
     * weakly, so queued messages do not keep it reachable.
     */
    private final UiHandler mUIHandler = new UiHandler(this);
    private static class UiHandler extends Handler {
        private final WeakReference fragmentRef;
        UiHandler(VideoEditorFragment fragment){
            fragmentRef = new WeakReference(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            VideoEditorFragment fragment = (VideoEditorFragment) fragmentRef.get();
            if (fragment != null) {
                // Only messages with what 0 carry a VideoEditInfo in obj; anything else is
                // ignored, and so is everything once the adapter is gone.
                if(msg.what == 0 && fragment.mVideoEditAdapter != null) {
                    VideoEditInfo info = (VideoEditInfo) msg.obj;
                    fragment.mVideoEditAdapter.addItemVideoInfo(info);
                }
            }
        }
    }

    private LinearLayout mSeekBarLayout; // 视频剪辑SeekBar布局.
    private RelativeLayout mVideoViewLayout; // 视频播放布局.
    private ImageView mPositionIcon; // 当前进度手柄.
    private ValueAnimator animator; // 指示器动画
    private VideoEditAdapter mVideoEditAdapter;  // 视频帧区域适配器.

    private RecyclerView mRecyclerView; // 视频帧区域列表.
    private RangeSeekBar mSeekBar; // 视频剪辑区域.
    private WeakReference<Context> mContext = null;
    private VideoView mVideoView; // 视频播放器
    private Handler handler=new Handler();
    //============================================================================================//

    public interface OnVideoSelectedListener{
        /**
         * Called when the user select  video interval
         *
         */
        void onDurationChanged(long interval);
    }
    private OnVideoSelectedListener mSelectedListener;
    /**
     * Kept as a field so onDestroy can remove the same instance it added.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new WeakScrollListener(this);
    private static class WeakScrollListener extends RecyclerView.OnScrollListener{
        private final WeakReference fragmentRef;

        public WeakScrollListener(VideoEditorFragment fragment){
            fragmentRef = new WeakReference(fragment);
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(fragmentRef == null) {
                return;
            }
            VideoEditorFragment fragment = (VideoEditorFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }

            super.onScrollStateChanged(recyclerView, newState);
            if (DEBUG) {
                Log.d(TAG, "onScrollStateChanged newState:" + newState);
            }

            // Only the idle state clears mIsSeeking; dragging or settling sets it, so the
            // seek-complete callback does not restart playback mid-scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.mIsSeeking = false;
            } else {
                fragment.mIsSeeking = true;
                if (fragment.isOverScaledTouchSlop && fragment.mVideoView != null && fragment.mVideoView.isPlaying()) {
                    fragment.videoPause();
                }
            }

        }

        /**
         * 滚动视频图片重新设置起始时间
         *
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(fragmentRef == null){
                return;
            }
            VideoEditorFragment fragment = (VideoEditorFragment) fragmentRef.get();
            if(fragment == null) {
                return;
            }

            // Cleared first so that small scrolls, which return early, leave a later seek
            // completion free to restart playback.
            fragment.mIsSeeking = false;
            int scrollX = fragment.getScrollXDistance();
            //这两次的距离相对于上次的位置每偏移一定的值才seek一次
            if (Math.abs(fragment.mLastScrollX - scrollX) < fragment.mScaledTouchSlop) {
                fragment.isOverScaledTouchSlop = false;
                return;
            }
            fragment.isOverScaledTouchSlop = true;
            // At the list's start, position 0 has its left edge at DISTANCE, so the formula gives
            // 0 * width - 90 = -90 and the window is just the bar's own values.
            if (scrollX == -DISTANCE) {
                fragment.mScrollPos = 0;
                fragment.mLeftProgress = fragment.mSeekBar.getSelectedMinValue();
                fragment.mRightProgress = fragment.mSeekBar.getSelectedMaxValue();
            } else {
                if (fragment.mVideoView != null && fragment.mVideoView.isPlaying()) {
                    fragment.videoPause();
                }
                fragment.mIsSeeking = true;
                // Pixels scrolled past the origin times ms per pixel; e.g. scrollX 360 with 66.67
                // ms/px gives (360 + 90) * 66.67 ≈ 30000 ms.
                fragment.mScrollPos = (long)(fragment.mAverageMsPx * (scrollX + DISTANCE));
                fragment.mLeftProgress = fragment.mSeekBar.getSelectedMinValue() + fragment.mScrollPos;
                fragment.mRightProgress = fragment.mSeekBar.getSelectedMaxValue() + fragment.mScrollPos;
                // mIsSeeking is true here, so the seek-complete callback will not start playback;
                // it restarts only after a later seek that completes while mIsSeeking is false.
                fragment.mVideoView.seekTo((int) fragment.mLeftProgress);
                if (DEBUG) {
                    Log.d(TAG, "onScrolled onScrolled:" + scrollX + ">>>>>scrollPos:" + fragment.mScrollPos
                            + ">>>>>leftProgress:" + fragment.mLeftProgress + ">>>>>rightProgress:" + fragment.mRightProgress);
                }
            }

            // Updated only after a scroll that passed the slop, so slow drags add up until they
            // cross the threshold.
            fragment.mLastScrollX = scrollX;
        }
    }

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new WeakRangeSeekBarListener(this);
    private static class WeakRangeSeekBarListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
        private final WeakReference fragmentRef;

        public WeakRangeSeekBarListener(VideoEditorFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue,
                            int action, boolean isMin, RangeSeekBar.Thumb thumb) {
            if(fragmentRef == null){
                return;
            }
            VideoEditorFragment fragment = (VideoEditorFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The bar's values are relative to the visible strip; adding mScrollPos turns them
            // into video times.
            fragment.mLeftProgress = fragment.mScrollPos + minValue;
            fragment.mRightProgress = fragment.mScrollPos + maxValue;
            if (DEBUG) {
                Log.d(TAG, "action=" + action + "-----minValue:" + minValue + " maxValue:" + maxValue + " leftProgress"
                        + fragment.mLeftProgress + " rightProgress" + fragment.mRightProgress);
            }
            // Reports the window length in ms on every change, including while dragging, since
            // notify-while-dragging is on.
            if (fragment.mSelectedListener != null) {
                fragment.mSelectedListener.onDurationChanged(fragment.mRightProgress - (fragment.mLeftProgress));
            }
            // Down pauses; move previews the frame under the moving thumb with mIsSeeking set, so
            // playback stays stopped; up seeks to the left edge with mIsSeeking clear, so
            // completion restarts the loop there.
            if (action == MotionEvent.ACTION_DOWN) {
                fragment.mIsSeeking = false;
                fragment.videoPause();
            } else if (action == MotionEvent.ACTION_MOVE) {
                fragment.mIsSeeking = true;
                fragment.mVideoView.seekTo((int) (thumb == RangeSeekBar.Thumb.MIN?fragment.mLeftProgress:fragment.mRightProgress));

            } else if (action == MotionEvent.ACTION_UP) {
                fragment.mIsSeeking = false;
                fragment.mVideoView.seekTo((int) fragment.mLeftProgress);
            }
        }
    };

    MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (DEBUG) {
                Log.d(TAG, "mVideoView onSeekComplete");
            }
            // The only place where a finished seek resumes playback, so any seek made with
            // mIsSeeking false restarts the loop and the indicator.
            if (!mIsSeeking) {
                videoStart();
            }
        }
    };

    MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The player is available only once prepared, so the seek listener is attached here,
            // wrapped to hold the fragment's listener weakly.
            mp.setOnSeekCompleteListener(new WeakSeekCompleteListener(mOnSeekCompleteListener));
        }
    };

    /**
     * Forwards to the wrapped listener while it is still reachable, and drops the call silently
     * after it has been collected.
     */
    private static class WeakSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener{
        private final WeakReference listenerRef;

        public WeakSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener){
            listenerRef = new WeakReference(listener);
        }
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if(listenerRef != null && listenerRef.get() != null) {
                ((MediaPlayer.OnSeekCompleteListener) listenerRef.get()).onSeekComplete(mp);
            }
        }
    }
    private static class WeakPreparedListener implements MediaPlayer.OnPreparedListener{
        private final WeakReference listenerRef;

        public WeakPreparedListener(MediaPlayer.OnPreparedListener listener){
            listenerRef = new WeakReference(listener);
        }
        @Override
        public void onPrepared(MediaPlayer mp) {
            if(listenerRef != null && listenerRef.get() != null) {
                ((MediaPlayer.OnPreparedListener) listenerRef.get()).onPrepared(mp);
            }
        }
    }
    /**
     * 启动VideoViewEdit
     *
     * @param path 路劲
     * @return VideoEditorFragment
     */
    public static VideoEditorFragment newInstance(String path) {
        // Uses a 60-second maximum cut.
        return newInstance(path,60);
    }

    public static VideoEditorFragment newInstance(String path, long durationS) {
        VideoEditorFragment videoEditorFragment = new VideoEditorFragment();
        // Seconds to ms; a zero or negative value falls back to 60000 in setMaxCutDurationMs.
        videoEditorFragment.setMaxCutDurationMs(durationS * 1000);
        Bundle bundle = new Bundle();
        bundle.putString(PATH_PARAM, path);
        videoEditorFragment.setArguments(bundle);
        return videoEditorFragment;
    }


    private void setMaxCutDurationMs(long maxCutDurationMs) {
        // A non-positive limit would make the thumbnail count and strip width zero or negative, so
        // it is replaced by 60 s.
        if (maxCutDurationMs <= 0) {
            maxCutDurationMs = 60 * 1000;
            this.mMaxCutDurationMs = maxCutDurationMs;
        } else {
            this.mMaxCutDurationMs = maxCutDurationMs;
        }
    }

    //=============================生命周期====================================================//
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = new WeakReference<>(context);
        // Requires the arguments bundle that newInstance sets; a missing path becomes "", which
        // fails the exists() check in onCreateView.
        mSrcVideoPath = getArguments().getString(PATH_PARAM, "");
        //onAttach(context) ---> onCreate() ---> onCreateView(inflater,container,savedInstanceState) --->onViewCreated(view,savedInstanceState)
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //onAttach(context) ---> onCreate() ---> onCreateView(inflater,container,savedInstanceState) --->onViewCreated(view,savedInstanceState)
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_editor, null);
        //onAttach(context) ---> onCreate() ---> onCreateView(inflater,container,savedInstanceState) --->onViewCreated(view,savedInstanceState)
        if (new File(mSrcVideoPath).exists()) {
            initData();
            initView(view);
            initEditVideo();
            initPlay();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            videoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Restarts the loop from the window's left edge rather than from where playback
            // paused.
            mVideoView.seekTo((int) mLeftProgress);
            videoStart();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the indicator, the player, extraction and both handlers before deleting the
        // thumbnail folder, so no queued frame reaches the adapter after cleanup.
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        if (mVideoViewLayout != null) {
            mVideoViewLayout.removeAllViews();
            mVideoViewLayout = null;
        }
        if (mSeekBarLayout != null) {
            mSeekBarLayout.removeAllViews();
            mSeekBarLayout = null;
        }
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }

        if(mRecyclerView != null){
           mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }

        if(mExtractFrameWorkThread != null){
            mExtractFrameWorkThread.cancelExtraction();
        }
        // Removes every pending message and callback, including frames already posted by the
        // extractor and the progress ticker.
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        //删除缩略图文件
        if(!TextUtils.isEmpty(mOutputFilePath)) {
            FileUtils.deleteFile(new File(mOutputFilePath));
        }
    }

    //=============================生命周期====================================================//
//============================================UI初始化=========================================//
    /**
     * 获取所需数据
     */
    private void initData() {
        mExtractVideoInfoUtil = new VideoMetadataReader(mSrcVideoPath); // 获取视频相关信息
        // Duration is read as a decimal string in ms; non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        mDuration = Long.valueOf(mExtractVideoInfoUtil.getDurationString());
        // Same width the adapter divides by MAX_COUNT_RANGE; e.g. 1080 - 180 = 900 px.
        mScrollRangeMaxWidth = ViewHelper.getDefaultDisplayWidth(mContext.get()) - 2 * DISTANCE; // 获取最大的滚动距离，总显示宽度-2个RecyclerView　item间距
        mScaledTouchSlop = ViewConfiguration.get(mContext.get()).getScaledTouchSlop(); // 系统结构一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件
    }

    /**
     * 初始化页面布局
     */
    private void initView(View rootView) {
        mSeekBarLayout = rootView.findViewById(R.id.seek_bar_layout);
        mVideoViewLayout = rootView.findViewById(R.id.video_view_layout);
        mPositionIcon = rootView.findViewById(R.id.position_icon);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        // Each thumbnail cell is one tenth of the strip, matching the width passed to the
        // extractor.
        mVideoEditAdapter = new VideoEditAdapter(mContext.get(), (ViewHelper.getDefaultDisplayWidth(mContext.get()) - 2 * DISTANCE) / MAX_COUNT_RANGE);
        mRecyclerView.setAdapter(mVideoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Created in code with the application context and inserted at index 0, so it is drawn
        // beneath the layout's other children.
        mVideoView = new VideoView(getActivity().getApplicationContext());
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(lp);
        mVideoViewLayout.addView(mVideoView,0);
    }

    /**
     * 初始化视频裁切布局
     */
    private void initEditVideo() {
        int thumbnailsCount;
        boolean isOver_60_s = false;
        // Short videos fit in the visible strip as exactly ten thumbnails; longer ones get a
        // scrollable strip.
        if (mDuration <= mMaxCutDurationMs) { // 视频不超过最大裁剪时长
            thumbnailsCount = MAX_COUNT_RANGE;
            mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(DISTANCE, thumbnailsCount));
            mMaxWidth = mScrollRangeMaxWidth;
        } else { // 视频超过最大裁剪时长,那么只截取最大裁剪时长
            isOver_60_s = true;
            // Ten thumbnails per maximum cut; e.g. 150000 ms with a 60000 ms limit gives 150000 /
            // 6000 = 25 thumbnails.
            thumbnailsCount = (int) (mDuration * 1.0f / (mMaxCutDurationMs * 1.0f / MAX_COUNT_RANGE));
            mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(DISTANCE, thumbnailsCount));
            // Keeps thumbnails the same width as the short case; 900 / 10 * 25 = 2250 px for the
            // example.
            mMaxWidth = mScrollRangeMaxWidth / MAX_COUNT_RANGE * thumbnailsCount;
        }

        // The bar always spans the visible window: the maximum cut for long videos, the whole
        // duration otherwise, and both start fully selected.
        if (isOver_60_s) {
            mSeekBar = new RangeSeekBar(mContext.get(), 0L, mMaxCutDurationMs);
            mSeekBar.setSelectedMinValue(0L);
            mSeekBar.setSelectedMaxValue(mMaxCutDurationMs);
        } else { // 不超过最大裁剪时长
            mSeekBar = new RangeSeekBar(mContext.get(), 0L, mDuration);
            mSeekBar.setSelectedMinValue(0L);
            mSeekBar.setSelectedMaxValue(mDuration);
        }
        mSeekBar.setMin_cut_time(MIN_CUT_DURATION); //设置最小裁剪时间
        mSeekBar.setNotifyWhileDragging(true); //如果为true,拖动滚动条时会一直回调监听（默认为false）
        mSeekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mSeekBarLayout.addView(mSeekBar);

        // For the example, 150000 / 2250 ≈ 66.67 ms per pixel of strip, used to turn scroll
        // offsets into time.
        mAverageMsPx = mDuration * 1.0f / mMaxWidth;
        // 初始化缩略图列表
        mOutputFilePath = CachePaths.tempSubPath("video_editor"); // 缩略图保存路径
        // Removes thumbnails left over from an earlier session before new ones are written there.
        if(!TextUtils.isEmpty(mOutputFilePath)) {
            FileUtils.deleteFile(new File(mOutputFilePath));
        }

        int extractH = ViewHelper.dp2px(mContext.get(), 55);
        // Frames are taken across the whole video, 0 to mDuration, so they also fill the part of
        // the strip reached only by scrolling.
        mExtractFrameWorkThread = new FrameExtractThread((ViewHelper.getDefaultDisplayWidth(mContext.get()) - 2 * DISTANCE) / MAX_COUNT_RANGE, extractH, mUIHandler,
                mSrcVideoPath, mOutputFilePath, 0, mDuration, thumbnailsCount);
        mExtractFrameWorkThread.start();

        // 初始化所需要的RangSeekBar的最大最小值
        mLeftProgress = 0;
        if(isOver_60_s)
            mRightProgress = mMaxCutDurationMs;
        else
            mRightProgress = mDuration;

        // Pixels per ms of the visible window, used for the indicator; 900 / 60000 = 0.015 px/ms
        // when the video is longer than the limit.
        mAveragePxMs = (mScrollRangeMaxWidth * 1.0f / mRightProgress);

        if (DEBUG) {
            Log.d(TAG, "initEditVideo thumbnailsCount:" + thumbnailsCount + " rangeWidth:" + mMaxWidth
                    + " mDuration:" + mDuration + " mAverageMsPx:" + mAverageMsPx + " mAveragePxMs:" + mAveragePxMs + " mMaxWidth：" + mScrollRangeMaxWidth);
        }
    }


    /**
     * 初始化数据完成之后开始播放视频
     */
    private void initPlay() {
        mVideoView.setVideoPath(mSrcVideoPath);
        // Wrapped so the VideoView holds the fragment's listener only weakly.
        mVideoView.setOnPreparedListener( new WeakPreparedListener(mOnPreparedListener));
        videoStart(); // 默认开始播放视频
    }

    //===================================UI初始化=================================================//
    private void anim() {
        if (DEBUG) {
            Log.d(TAG, "start animation from position" + mVideoView.getCurrentPosition());
        }
        if (mPositionIcon.getVisibility() == View.GONE) {
            mPositionIcon.setVisibility(View.VISIBLE);
        }

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPositionIcon.getLayoutParams();
        // Converts the window into indicator margins; e.g. left 30000, scroll 30000 and right
        // 90000 give 90 to 90 + 60000 * 0.015 = 990 px.
        int start = (int) (DISTANCE + (mLeftProgress - mScrollPos) * mAveragePxMs);
        int end = (int) (DISTANCE + (mRightProgress - mScrollPos) * mAveragePxMs);
        // Duration equals the window length in ms, so the indicator reaches the right edge just as
        // playback does.
        animator = ValueAnimator.ofInt(start, end).setDuration(
                (mRightProgress - mScrollPos) - (mLeftProgress - mScrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (int) animation.getAnimatedValue();
                mPositionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    private int getScrollXDistance() {
        // Assumes every item has the first visible item's width; the result is pixels scrolled
        // relative to item 0's start, minus the current left edge.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }
    
    // 视频开始播放
    private void videoStart() {
        if (DEBUG) {
            Log.d(TAG, "----videoStart----->>>>>>>");
        }

        // Restarts the indicator from the window's left edge, whatever the current position, then
        // restarts the ticker without queuing a second copy.
        mVideoView.start();
        // 开始滚动进度动画,根据视频的宽度
        mPositionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        anim();
        handler.removeCallbacks(run);
        handler.post(run);
    }

    // 视频暂停播放
    private void videoPause() {
        // Cleared so a later seek completion can resume playback.
        mIsSeeking = false;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            handler.removeCallbacks(run);
        }
        if (DEBUG) {
            Log.d(TAG, "----videoPause----->>>>>>>");
        }

        if(mPositionIcon.getVisibility() == View.VISIBLE) {
            mPositionIcon.setVisibility(View.GONE);
        }
        mPositionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    //视频刷新播放的进度
    private Runnable run = new ProgressTicker(this);
    /**
     * Reposts itself every 1000 ms until its callbacks are removed or the fragment is collected,
     * checking whether playback has left the window.
     */
    private static class ProgressTicker implements Runnable{
        private final WeakReference fragmentRef;

        public ProgressTicker(VideoEditorFragment fragment){
            fragmentRef = new WeakReference(fragment);
        }
        @Override
        public void run() {

            VideoEditorFragment fragment = (VideoEditorFragment) fragmentRef.get();
            if(fragment == null){
                return;
            }

            fragment.videoProgressUpdate();
            // Ticks are a second apart, so playback can run up to about a second past
            // mRightProgress before it loops.
            fragment.handler.postDelayed(fragment.run, 1000);
        }
    };

    /**
     * 视频的进度
     */
    private void videoProgressUpdate() {
        long currentPosition = mVideoView.getCurrentPosition();
        if (DEBUG) {
            Log.d(TAG, "----currentPosition---->>>>>>>" + currentPosition
                    + " mRightProgress=" + mRightProgress);
        }

        // Loops on reaching the right edge, or when the position has not moved since the last
        // tick; the seek then restarts playback through onSeekComplete.
        if (currentPosition >= mRightProgress || currentPosition == lastProgress) {
            mVideoView.seekTo((int) mLeftProgress);
            mPositionIcon.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            anim(); 
        }
        lastProgress = currentPosition;
    }
//========================================播放============================================================//

    /**
     * 获取截取后视频开始时间与截取时长
     *@param start 开始时间,
     *@param end 截取时长
     */
    public void getDuration(long[] start, long[] end) {
        // The window is kept in ms, so multiplying by 1000 gives microseconds; each array receives
        // its result in index 0, as the start and the length.
        start[0] = mLeftProgress * 1000L;
        end[0] = (mRightProgress - mLeftProgress) * 1000L;
    }

    /**
     * 添加视频裁切监听
     */
    public void setOnVideoSelectedChangeListener(OnVideoSelectedListener listener) {
        mSelectedListener = listener;
    }
}
