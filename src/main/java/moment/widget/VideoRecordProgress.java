/*
 * Draws a video recording progress bar and drives it with a Handler ticker that adds one unit to
 * progress every 100 ms while recording. setMax scales its argument by ten to match that tick
 * rate. pause, stop, finish and reset cancel the ticker, and pause also records a break mark that
 * onDraw shows as a vertical line over the filled bar. An OnProgressListener hears every tick and
 * the moment the maximum is reached.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.ui.ViewHelper;

import java.util.LinkedList;

/**
 * 视频录制进度条
 */
public class VideoRecordProgress extends View {
    //最小值
    private final int minValue = 0;
    //当前进度
    private int progress = 0;
    //最大时长
    private int maxProgress = 60;

    private int progressColor = Color.parseColor("#ffc21c");
    private int backgroundColor = Color.parseColor("#4d000000");
    private int markColor = Color.parseColor("#ffffff");

    //当前的状态
    private ProgressState state = ProgressState.NONE;
    //画进度条的画笔
    private Paint bgPaint;
    //画断点的画笔
    private Paint markPaint;
    //断点位置
    private LinkedList<Integer> markList;
    //录制进度监听
    private OnProgressListener progressListener;

    /**
     * Created in initPaints with no Looper argument, so ticks run on the looper of the thread that
     * constructs the view.
     */
    private Handler handler;
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Once progress reaches maxProgress the ticker does not repost. stop() sets STOP, the
            // next line replaces it with FINISH, and then onFinish fires.
            if (getProgress() < maxProgress) {
                progress = progress + 1;
                // setProgress goes through updateProgress, which redraws without adding a mark.
                setProgress(progress);
                if (progressListener != null) {
                    progressListener.onCurrentProgress(progress);
                }
                handler.postDelayed(progressTicker, 100);
            } else {
                stop();
                state = ProgressState.FINISH;
                if (progressListener != null) {
                    progressListener.onFinish();
                }
            }
        }
    };

    public VideoRecordProgress(Context context) {
        this(context, null);
    }

    public VideoRecordProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        markList = new LinkedList<>();
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(backgroundColor);
        bgPaint.setStrokeWidth(10);
        bgPaint.setStyle(Paint.Style.FILL);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(markColor);
        markPaint.setStrokeWidth(ViewHelper.dp2px(getContext(), 3));
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        handler = new Handler();
    }

    @NonNull
    public VideoRecordProgress.ProgressState getCurrentState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 录制完成
     */
    public void finish() {
        // Cancels ticking without a redraw, so the bar keeps its last drawn length.
        this.state = ProgressState.FINISH;
        handler.removeCallbacks(progressTicker);
    }

    /**
     * 录制暂停
     */
    public void pause() {
        state = ProgressState.PAUSE;
        // Marks the pause point at the current progress before ticking stops. For example, pausing
        // at 42 of 150 puts a line at 28% of the width.
        updateProgress(progress, true);
        handler.removeCallbacks(progressTicker);
    }

    /**
     * 录制开始
     */
    public void start() {
        state = ProgressState.RECORDING;
        // post schedules the first tick without delay, so progress rises by one right after
        // recording starts.
        handler.post(progressTicker);
    }

    /**
     * 停止
     */
    public void stop() {
        state = ProgressState.STOP;
        handler.removeCallbacks(progressTicker);
    }

    /**
     * 复位
     */
    public void reset() {
        // Unlike the other state changes, this also clears progress and marks and redraws,
        // returning the bar to empty.
        state = ProgressState.NONE;
        handler.removeCallbacks(progressTicker);
        progress = 0;
        markList.clear();
        invalidate();
    }

    /**
     * 给进度设置新的值
     *
     * @param mark     表示是否生成断点
     */
    public void updateProgress(int progress, boolean mark) {
        // Values above maxProgress are ignored entirely, leaving progress and marks unchanged.
        if (progress <= maxProgress) {
            this.progress = progress;
            if (mark) {
                markList.add(progress);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint.setColor(backgroundColor);
        // The full background is drawn first, then the progress colour over progress / maxProgress
        // of the width. For example, 75 of 150 on a 300 px wide view fills 150 px.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), bgPaint);
        bgPaint.setColor(progressColor);
        canvas.drawRect(0, 0,
                ((float) progress) / ((float) maxProgress) * getMeasuredWidth(),
                getMeasuredHeight(), bgPaint);

        if (markList.size() > 0) {
            // Each Integer mark is unboxed and widened to float so the division keeps fractions,
            // and its line is drawn at mark / maxProgress of the width.
            for (float iter : markList) {
                canvas.drawLine(iter / (float) maxProgress * getMeasuredWidth(), 0,
                        iter / (float) maxProgress * getMeasuredWidth(), getMeasuredHeight(), markPaint);
            }
        }

    }

    public void setMax(int max) {
        // Multiplies by ten to match the 100 ms ticker, so setMax(15) stores 150 ticks, or 15 s.
        // Without this call the default 60 ticks last 6 s.
        maxProgress = max * 10 ;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.progressListener = onProgressListener;
    }


    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public enum ProgressState {
        NONE, RECORDING, PAUSE, STOP, FINISH
    }

    public interface OnProgressListener {
        /**
         * Called after each tick with the new progress in ticks.
         */
        void onCurrentProgress(int progress);

        /**
         * Called when the ticker reaches maxProgress, after state has become FINISH.
         */
        void onFinish();
    }
}
