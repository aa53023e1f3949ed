/*
 * A vertical wheel view draws the selected entry at the centre at full size and opacity, with its
 * neighbours shrinking and fading as they get farther away. Dragging changes a shared offset and
 * rotates the item list in place. selectedIndex stays put while the entries move through it. On
 * release, a task scheduled every 10 ms posts to the handler, which eases the offset back to zero
 * and then reports the centred entry. Nothing is drawn until the first measure pass, which also
 * sizes the text from the view height.
 */
package setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import scheduling.TaskScheduler;

public class PickerView extends View implements MessageListener {

    private float maxTextSize = 80;
    private float minTextSize = 40;

    private float maxAlpha = 255;
    private float minAlpha = 120;

    private int viewHeight;
    private int viewWidth;

    private Paint paint;

    // selected callback
    private OnSelectListener listener;

    /**
     * setData keeps the caller's list, so the caller sees every rotation made by dragging.
     */
    private List items;
    /**
     * Fixed after setData or setSelected, but the entry at this index changes as the list rotates.
     */
    private int selectedIndex;
    
    private TaskScheduler scheduler;
    Handler handler;
    private HandlerTimerTask timerTask;
    private int textColor = 0x333333;
    
    private float lastY;
    
    /**
     * Pixel shift of all rows from their rest positions. It is positive when the finger has moved
     * down.
     */
    private float offset = 0.0f;
    
    private boolean ready = false;

    public PickerView(Context context) {
        super(context);
        handler = new WeakHandler(this);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WeakHandler(this);
        init();
    }

    private void onActionDown(MotionEvent event) {
        // Stops any settle animation that is still running, so a new drag continues from the
        // current offset.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        lastY = event.getY();
    }
    
    private void onActionMove(MotionEvent event) {
        float move = event.getY() - lastY;
        offset = offset + move;
        // Row spacing is minTextSize * 2.8. With a height of 400 that gives 50 * 2.8 = 140. Past
        // half a row (70) the list rotates by one and the offset drops by a full row, so an offset
        // of 75 becomes -65 and the text does not jump.
        if (offset > minTextSize * 2.8f / 2) {
            //上移
            moveLastToFront();
            offset -= minTextSize * 2.8f;
        } else if (offset < -minTextSize * 2.8f / 2) {
            //下移
            moveFirstToEnd();
            offset += minTextSize * 2.8f;
        }
        lastY = event.getY();
        invalidate();
    }
    
    private void onActionUp(MotionEvent event) {
        // A tap or a drag back to rest starts no animation and notifies nobody.
        if (Math.abs(offset) < 0.0001) {
            offset = 0.0f;
            return;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new HandlerTimerTask(handler);
        // Starts at once and repeats every 10 ms until handleMessage cancels the task.
        scheduler.schedulePeriodic(timerTask, 0, 10);
    }
    
    private void init() {
        scheduler = new TaskScheduler();
        items = new ArrayList();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }
    
    private void moveFirstToEnd() {
        String s = (String) items.get(0);
        items.remove(0);
        items.add(s);
    }

    private void moveLastToFront() {
        String s = (String) items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, s);
    }

    /**
     * Gives 1 at zero distance, falling off as a parabola to 0 at distance max and clamped there.
     * With max 100 and offset 50, the result is 1 - 0.25 = 0.75.
     */
    private float calcScale(float max, float offset) {
        float y = (float) (1 - Math.pow(offset / max, 2));
        if (y < 0) {
            return 0;
        } else {
            return y;
        }
    }
    
    private void notifySelected() {
        if (listener != null) {
            listener.onSelect((String) items.get(selectedIndex));
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Each tick moves the offset 2 px toward zero, for example 30 to 28. Below 2 px it snaps
        // to 0. The listener fires once, because timerTask is cleared the first time.
        if (Math.abs(offset) < 2) {
            offset = 0;
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
                notifySelected();
            }
        } else {
            offset = offset - offset / Math.abs(offset) * 2;
        }
        
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawCenter(canvas);
        }
    }
    
    private void drawCenter(Canvas canvas) {
        
        float scale = calcScale(viewHeight / 4.0f, offset);
        
        // With scale 0.75 and text sizes 50 to 100, this gives 87.5 px text and alpha 120 + 0.75 *
        // 135 = 221.
        paint.setTextSize(scale * (maxTextSize - minTextSize) + minTextSize);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Moves the baseline by the midpoint of the font's top and bottom, so the glyphs are
        // centred on y rather than sitting on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText((String) items.get(selectedIndex), x, baseline, paint);
        
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int i, int direction) {
        // Rows above (direction -1) and below (direction +1) sit one row spacing apart, shifted by
        // the shared offset.
        float distance = minTextSize * 2.8f * i + offset * direction;
        float scale = calcScale(viewHeight / 4.0f, distance);
        paint.setTextSize(scale * (maxTextSize - minTextSize) + minTextSize);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + direction * distance);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText((String) items.get(selectedIndex + direction * i), x, baseline, paint);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the height: 400 px gives a maximum of 100 and a minimum of 50.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        ready = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
            default:
                break;
        }
        
        // Consumes every event so that this view keeps receiving the move and up events of the
        // gesture.
        return true;
        
    }
    
    public void setData(List<String> items) {
        this.items = items;
        // Starts in the middle of the list, for example index 12 for 24 items, until setSelected
        // overrides it.
        selectedIndex = items.size() / 2;
        invalidate();
    }
    
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int index) {
        // Does not redraw by itself. The value must be a valid index into the current list.
        selectedIndex = index;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

    static class HandlerTimerTask extends TimerTask {

        Handler handler;

        public HandlerTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs off the view's own code path and only posts a message. The view changes happen
            // in handleMessage.
            handler.sendMessage(handler.obtainMessage());
        }

    }

}
