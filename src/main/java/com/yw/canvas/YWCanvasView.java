/*
 * Captures finger strokes on a translucent surface placed on top, and renders them together with
 * strokes supplied from outside. Each touch gesture becomes a YWLine in view pixels, added to a
 * shared line list. The same points, scaled to a 0–4096 range of the view size, are buffered and
 * handed to the callback in batches tagged with the line ID and a rising batch index. Points
 * supplied from outside in that range go through drawLine or drawLines, which scale them back to
 * pixels. A 100 ms timer started by startTimer repaints the surface and flushes buffered points,
 * but it repaints only while the last change is under 300 ms old.
 */
package com.yw.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 画布SurfaceView
 * */
public class YWCanvasView extends SurfaceView implements
        SurfaceHolder.Callback, View.OnTouchListener {
    // 画布回调类
    private YWCanvasViewCallback mCallback;
    // SurfaceHolder
    SurfaceHolder mSurfaceHolder;
    public static final String TAG = "YWCanvas";

    // 画笔颜色画笔宽度
    int mLineColor;
    float mLineWidth;
    // 是否允许画笔
    private boolean mEnableDraw;

    /**
     * Background fill; while it is null the surface stays transparent behind the lines.
     */
    private Paint mBgPaint = null;

    /**
     * Only one timer and task pair exists at a time: startTimer replaces them and stopTimer
     * cancels them.
     */
    private Timer mTimer = null;
    private YWVanvasViewTimerTask mTimeTask = null;

    /**
     * Runs on the timer's thread every 100 ms, so doDraw and callbackPoints both execute off the
     * UI thread. It holds the view only weakly, so a scheduled task does not keep it reachable;
     * once the view has been collected, each run does nothing.
     */
    private static class YWVanvasViewTimerTask extends TimerTask {
        private final WeakReference<YWCanvasView> mParticleManager;

        public YWVanvasViewTimerTask(YWCanvasView _particleManager) {
            mParticleManager = new WeakReference<YWCanvasView>(_particleManager);
        }

        @Override
        public void run() {
            if (mParticleManager.get() != null) {
                YWCanvasView _particleManager = mParticleManager.get();
                _particleManager.doDraw();
                _particleManager.callbackPoints();
            }
        }
    }

    public YWCanvasView(Context context) {
        this(context, null);
    }

    public YWCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWCanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Normalized points of the current stroke not yet delivered. Its own monitor guards it because
     * touch handling fills it and the timer thread drains it.
     */
    ArrayList<PointF> mCBPoints;

    /**
     * Scales a pixel position into the 0–4096 space of the recorded surface size; e.g. x = 540 on
     * a 1080-wide surface gives 540 / 1080 * 4096 = 2048. Nothing is buffered while no callback is
     * set.
     */
    private void addCallbackPoint(float x, float y) {
        if (mCallback == null)
            return;
        PointF pf = new PointF(x / getViewWidth() * COORDINATE_RATIO, y
                / getViewHeight() * COORDINATE_RATIO);
        synchronized (mCBPoints) {
            mCBPoints.add(pf);
        }
    }

    /**
     * ID of the stroke being drawn and the count of batches already sent for it; ACTION_DOWN
     * resets both.
     */
    private long mCurrentLineID;
    private int mDataIndex;

    /**
     * Hands the callback a copy of the buffer and empties it, so later points go into a fresh list
     * while the receiver keeps its own. The batch index is pre-incremented, so the first batch of
     * a stroke carries 1, the next 2, and so on. It is called from both the timer and onTouchEnd,
     * hence the lock.
     */
    private void callbackPoints() {
        synchronized (mCBPoints) {
        if (mCBPoints.size() == 0 || mCallback == null)
            return;
        ArrayList<PointF> cloneData = null;
        cloneData = (ArrayList<PointF>) mCBPoints.clone();
        mCBPoints.clear();
        mCallback.OnDrawLine(mCurrentLineID, ++mDataIndex, mLineColor,
                mLineWidth, cloneData);
        }
    }

    /**
     * Size reported by surfaceChanged. It stays zero until then, and isCreated treats zero as not
     * ready.
     */
    int surfaceWidth;
    int surfaceHeight;

    @SuppressLint("NewApi")
    private void init() {

        // 参数设置
        mLineColor = Color.BLACK;
        mLineWidth = 5;
        //
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
        setOnTouchListener(this);
        mCBPoints = new ArrayList<PointF>();
        // Together with the translucent format, this puts the surface above the window and lets
        // what lies underneath show through wherever nothing is painted.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // 清空当前线
        mCurrentLine = null;
        // 清空索引
        mLineIndex = 0;
        // 创建画线列表
        mAllLines = new ArrayList<YWLine>();
        // 清空ID
        mLineIDBase = 0;
        // Consumes counter value 1, so the first stroke drawn gets 2 in the low bits of its ID.
        mCurrentLineID = makeLineID();
        // 不允许绘画
        mEnableDraw = false;
        mDataIndex = 0;
    }

    /**
     * Paints only the background fill, without lines, straight to the surface, and does nothing
     * when no fill is set. Any failure, such as lockCanvas returning null, is swallowed, and the
     * canvas is posted only if it was locked.
     */
    private void drawCanvasColor() {
        if (mBgPaint != null) {
            Canvas canvas = null;
            try {
                canvas = mSurfaceHolder.lockCanvas();
                canvas.drawRect(
                        new Rect(0, 0, this.getWidth(), this.getHeight()),
                        mBgPaint);
            } catch (Exception e) {
                // 忽略绘制失败
            } finally {
                if (canvas != null)
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /*
     * 最新画线
     */
    private YWLine mCurrentLine;
    /*
     * 最新画线索引
     */
    private int mLineIndex;
    /*
     * 所有画线
     */
    private ArrayList<YWLine> mAllLines;

    /*
     * ID基数
     */
    private int mLineIDBase;

    // ID生成器
    private long makeLineID() {
        // Whole seconds since the epoch, placed in the upper 32 bits of the ID.
        int second = (int) (System.currentTimeMillis() / 1000);
        // The lower bits hold the base shifted left by 4 plus a 4-bit counter that wraps every 16
        // lines; & binds before |. E.g. base 3 and counter 17 give (17 & 0xf) | 48 = 49, combined
        // with the seconds shifted up by 32.
        return (long) (++mLineIndex & 0xf | mLineIDBase << 4) | ((long) second << 32);
    }

    private boolean isCreated() {
        return !(surfaceWidth == 0 || surfaceHeight == 0);
    }

    // //////////////////////////surfaceview回调/////////////////////////////////////
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // 获取当前时间
        updateChangedTime();
        // Every conversion between pixels and the 0–4096 space uses this recorded size, so points
        // arriving later are scaled against the newest size.
        surfaceWidth = width;
        surfaceHeight = height;
        // Once both dimensions are known, asks the callback for drawing data; drawLine and
        // drawLines ignore input that arrives before this point.
        if (isCreated())
            if (mCallback != null) {
                mCallback.OnGetDrawData();
            }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // Fills the new surface with the background color before the first timed repaint.
        drawCanvasColor();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Full extent of the normalized coordinate space on both axes: 4096 maps to the surface's full
     * width or height.
     */
    private static final int COORDINATE_RATIO = 4096;

    // 触屏事件
    private void onTouchEnd(float x, float y) {
        // 当前线添加点
        mCurrentLine.addDrawPoint(new PointF(x, y));
        // 添加数据
        addCallbackPoint(x, y);
        // 删除当前线对象
        mCurrentLine = null;
        // 回调
        callbackPoints();
    }

    /**
     * Static, so this one lock guards the line list of every instance of the view.
     */
    private final static Object mListLock = new Object();

    @SuppressLint("NewApi")
    private void addLine(YWLine ywLine) {
        synchronized (mListLock) {
            mAllLines.add(ywLine);
        }
    }

    private void updateChangedTime() {
        mChangeTime = System.currentTimeMillis();
    }

    /**
     * Time of the last change, written by touch handling and the drawing methods and read by the
     * timer thread; volatile makes each write visible there.
     */
    public volatile long mChangeTime = 0;

    /*
     * 触屏事件监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With drawing disabled, the event is still reported as handled but changes nothing.
        if (!mEnableDraw)
            return true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Held across the reset so the timer cannot flush a batch between the new ID and
                // its first point, which would tag that batch with the wrong line or index.
                synchronized (mCBPoints) {
                mDataIndex = 0;
                // 创建新的线对象
                mCurrentLineID = makeLineID();
                mCurrentLine = new YWLine(mCurrentLineID, mLineColor, mLineWidth);
                // 加入线集合
                addLine(mCurrentLine);
                // 当前线添加开画点
                mCurrentLine.addDrawPoint(new PointF(x, y));
                // 空回调点列表
                mCBPoints.clear();

                // The down point starts the new buffer; any unsent points from before were
                // discarded just above.
                addCallbackPoint(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves without a preceding down are ignored, e.g. when drawing was enabled
                // partway through a gesture.
                if (mCurrentLine == null)
                    return true;
                addCallbackPoint(x, y);
                mCurrentLine.addDrawPoint(new PointF(x, y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // 当前线不存在
                if (mCurrentLine == null)
                    return true;
                // Adds the final point, ends the stroke and flushes the buffer at once instead of
                // waiting for the timer.
                onTouchEnd(x, y);
                break;
            default:
                break;
        }
        // Marks the view as changed so the timer repaints for the next 300 ms; the early returns
        // above skip this step.
        updateChangedTime();
        return true;
    }

    private void drawBg(Canvas canvas) {
        // Clears the whole canvas to transparent first, so removed strokes disappear and the
        // surface shows through wherever there is no fill.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (mBgPaint != null)
            canvas.drawRect(
                    new Rect(0, 0, this.getWidth(), this.getHeight()),
                    mBgPaint);
    }

    private void drawContent(Canvas canvas, ArrayList<YWLine> lines) {
        // Draws in list order, so later lines paint over earlier ones.
        for (YWLine ywLine : lines) {
            ywLine.doDraw(canvas);
        }
    }

    // 渲染画面
    @SuppressLint("NewApi")
    public void doDraw() {
        synchronized (this) {
            // Repaints only within 300 ms of the last change; with the 100 ms timer that gives
            // about three frames per change, after which ticks do nothing.
            if (System.currentTimeMillis() - mChangeTime < 300) {
                Canvas canvas = null;
                ArrayList<YWLine> lines = new ArrayList<YWLine>();
                synchronized (mListLock) {
                    // Copies the list under the lock so drawing can iterate without blocking
                    // threads that add lines.
                    lines = (ArrayList<YWLine>) mAllLines
                            .clone();
                }
                try {
                    // Skips drawing until the surface exists; a null canvas means the surface
                    // could not be locked.
                    if (mSurfaceHolder.getSurface().isValid()) {
                        canvas = mSurfaceHolder.lockCanvas();
                        if (canvas == null)
                            return;
                        // 刷色
                        drawBg(canvas);
                        drawContent(canvas, lines);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null)
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    @SuppressLint("NewApi")
    public void clear() {
        synchronized (mListLock) {
            // Drops every stored line, so the next repaint shows only the background.
            mAllLines.clear();
        }
        updateChangedTime();
    }

    // ///////////////////////////////////////////////////////////////////////
    // ///////////////////////////////外观设置////////////////////////////////////
    // 设置是否允许划线
    public void setEnableDraw(boolean enabled) {
        mEnableDraw = enabled;
    }

    // 设置画线颜色
    public void setLineColor(int color) {
        // Color and width affect only strokes started afterwards, because each YWLine copies them
        // when ACTION_DOWN creates it.
        mLineColor = color;
    }

    // 设置画线宽度
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    // 设置画布颜色
    public void setCanvasColor(int color) {
        // Zero, the value of Color.TRANSPARENT, removes the fill and returns without repainting.
        if (color == 0) {
            mBgPaint = null;
            return;
        }
        mBgPaint = new Paint();
        mBgPaint.setColor(color);
        mBgPaint.setStyle(Paint.Style.FILL);

        drawCanvasColor();
    }

    // 设置回调
    public void setCallback(YWCanvasViewCallback callback) {
        // OnDrawLine batches can arrive on the UI thread or on the timer thread.
        mCallback = callback;
    }

    public void setLineIDBase(int id) {
        // Used by every ID created afterwards, shifted left by 4 above the counter.
        mLineIDBase = id;
    }

    /**
     * Adds each entry as a new YWLine even if a line with the same ID is already stored, unlike
     * drawLine. Null lines, empty lines and null points are skipped.
     */
    public void drawLines(ArrayList<YWLineEx> lines) {

        if (!isCreated())
            return;
        if (lines.size() == 0)
            return;

        // Normalized values are scaled back to pixels; e.g. x = 1024 on a 720-wide surface becomes
        // 1024 / 4096 * 720 = 180.
        int canvasWidth = getViewWidth();
        int canvasHeight = getViewHeight();
        for (int i = 0; i < lines.size(); i++) {
            YWLineEx lineEx = lines.get(i);
            if (lineEx == null)
                continue;

            ArrayList<PointF> points = lineEx.getPoints();
            if (points.size() == 0)
                continue;

            YWLine ywLine = new YWLine(lineEx.getLineID(), lineEx.getLineColor(), lineEx.getLineWidth());

            for (int ii = 0; ii < points.size(); ii++) {
                PointF ocd = points.get(ii);
                if (ocd == null)
                    continue;
                PointF from = new PointF();
                from.x = (ocd.x / COORDINATE_RATIO) * canvasWidth;
                from.y = (ocd.y / COORDINATE_RATIO) * canvasHeight;
                ywLine.addDrawPoint(from);
            }

            addLine(ywLine);
        }
        updateChangedTime();
    }

    /**
     * Appends the points to the stored line with the same ID, or creates one with the given color
     * and width, so successive batches with one ID extend a single smoothed stroke. When the line
     * already exists, color and width are ignored.
     */
    @SuppressLint("NewApi")
    public void drawLine(long lineID, int color, float width,
                         ArrayList<PointF> points) {

        if (!isCreated())
            return;
        if (points.size() == 0)
            return;

        ArrayList<PointF> viewPoints = new ArrayList<PointF>();

        int wid = getViewWidth();
        int hei = getViewHeight();
        for (PointF pointF : points) {
            PointF ocd = pointF;
            PointF from = new PointF();
            from.x = (ocd.x / COORDINATE_RATIO) * wid;
            from.y = (ocd.y / COORDINATE_RATIO) * hei;
            viewPoints.add(from);
        }
        YWLine ywLine = getLine(lineID);
        if (ywLine == null) {
            ywLine = new YWLine(lineID, color, width);
            ywLine.addDrawPoints(viewPoints);
            addLine(ywLine);
        } else {
            ywLine.addDrawPoints(viewPoints);
        }
        updateChangedTime();
    }

    /**
     * Searches newest first and returns the last-added line with that ID; the boxed ID is unboxed
     * for the comparison.
     */
    private YWLine getLine(Long lineID) {
        synchronized (mListLock) {
            for (int i = mAllLines.size() - 1; i >= 0; i--) {
                YWLine line = mAllLines.get(i);
                if (line.getLineID() == lineID)
                    return line;
            }
        }

        return null;
    }

    /**
     * Renders the stored lines onto a bitmap of the recorded surface size, filled with the given
     * color regardless of the on-screen fill. Returns null before the size is known or if
     * rendering throws.
     */
    public Bitmap getBitmap(int color) {

        if (surfaceWidth == 0 || surfaceHeight == 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight,
                Bitmap.Config.ARGB_8888);
        ArrayList<YWLine> lines = new ArrayList<YWLine>();
        synchronized (mListLock) {
            lines = (ArrayList<YWLine>) mAllLines.clone();
        }

        try {

            Canvas cacheCanvas = new Canvas(bitmap);

            Paint p = new Paint();
            p.setColor(color);

            cacheCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), p);

            drawContent(cacheCanvas, lines);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private int getViewWidth() {
        return surfaceWidth;
    }

    private int getViewHeight() {
        return surfaceHeight;
    }

    public void startTimer() {
        // Stopping first ensures only one timer runs; the new task first fires after 100 ms and
        // then every 100 ms.
        stopTimer();
        mTimer = new Timer();
        mTimeTask = new YWVanvasViewTimerTask(this);
        setTimerTask();
    }

    private void setTimerTask() {

        mTimer.schedule(mTimeTask, 100, 100);
    }

    public void stopTimer() {

        // purge drops the cancelled task from the timer's queue. Both references are set to null
        // so a later startTimer builds fresh ones, since a cancelled Timer or TimerTask cannot be
        // scheduled again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }

    }
}
