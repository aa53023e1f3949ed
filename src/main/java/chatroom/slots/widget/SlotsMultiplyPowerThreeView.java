/*
 * Shows three multiplier number views side by side, fills them from one of two fixed value sets
 * chosen by type, and tracks which slot is highlighted. The selection flags live here, and every
 * selection path ends in setSelected, which pushes them to the child views. A main-looper handler
 * drives a blink loop: startTicking sends a tick that clears the highlight, re-selects the slot
 * matching currentValue 100 ms later, and repeats every 200 ms until the count runs out. Both
 * constructors inflate the children, so they exist before any public call. setCurrentValue has to
 * come before ticking or reset for the right slot to light.
 */
package chatroom.slots.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

import logging.Logger2;

/**
 * 由左中右三个SlotsMultiplyPowerNumView组成的倍率选择控件
 * <p>
 * slots_gravity决定显示的数字组合，isSelectedLeft/isSelectedCenter/isSelectedRight决定初始选中项
 */
public class SlotsMultiplyPowerThreeView extends FrameLayout {

    private SlotsMultiplyPowerNumView leftView;
    private SlotsMultiplyPowerNumView centerView;
    private SlotsMultiplyPowerNumView rightView;

    /**
     * Local copies of the highlight state; initial values come from XML attributes, and
     * setSelected keeps the child views in step with them.
     */
    private boolean selectedLeft;
    private boolean selectedCenter;
    private boolean selectedRight;

    private int type = 0;
    private int[] numbers;

    /**
     * Blinks left in the tick loop; startTicking overwrites it and each tick lowers it by one.
     */
    private int remainingTicks = 3;

    private final int tickMessage = 999;
    private final int stopMessage = 1000;
    /**
     * Bound to the main looper, so tick handling and the delayed selectCurrent callbacks touch the
     * child views on the UI thread.
     */
    private final Handler handler = new SlotHandler(this);

    private static class SlotHandler extends Handler {
        /**
         * Held weakly so queued delayed messages do not keep the view reachable; once it is
         * collected, handleMessage drops them.
         */
        WeakReference viewRef;

        public SlotHandler(SlotsMultiplyPowerThreeView numView) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<SlotsMultiplyPowerThreeView>(numView);
        }

        @Override
        public void handleMessage(Message msg) {
            SlotsMultiplyPowerThreeView numview = (SlotsMultiplyPowerThreeView) viewRef.get();
            if (numview != null) {
                numview.handleMessage(msg);
            }
        }
    }

    /**
     * Inflates the three children into this layout and picks the value set from type, which is
     * read only here: 0 gives 20, 15, 10, 1 gives 40, 30, 20, and anything else falls back to the
     * type 0 set with an error log. refreshNumbers then applies any selection flags read from
     * attributes.
     */
    private void inflateViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.multiply_power_three_num_view, this);
        leftView = view.findViewById(R.id.slots_multiply_power_num_left);
        centerView = view.findViewById(R.id.slots_multiply_power_num_center);
        rightView = view.findViewById(R.id.slots_multiply_power_num_right);
        switch (type) {
            case 0:
                numbers = new int[]{20, 15,10};
                refreshNumbers();
                break;
            case 1:

                numbers = new int[]{40, 30, 20};
                refreshNumbers();
                break;
            default:
                numbers = new int[]{20, 15,10};
                refreshNumbers();
                Logger2.error("SlotsMultiplyPowerThreeView", "type is illegal " + type);
                break;
        }
    }

    /**
     * NONE clears the highlight without cancelling queued ticks, unlike index 3 in the int
     * overload of setSlotsSelected.
     */
    public enum SelectedSlot {
        LEFT, CENTER, RIGHT, NONE
    }

    /**
     * Null or any length other than three is rejected and the previous values stay; a valid array
     * is stored as given and shown at once, left to right by index.
     */
    public void setNumberArray(int[] array) {
        if (array == null || array.length != 3) {
            Logger2.error("SlotsMultiplyPowerThreeView", "numberArray is illegal " + array);
            return;
        }

        numbers = array;
        refreshNumbers();
    }

    /**
     * Only records the value, with 0 as the fallback for anything but 0 or 1; the shown numbers
     * were picked from type during construction and are not rebuilt here.
     */
    public void setType(int type) {
        if (type != 0 && type != 1) {
            Logger2.error("SlotsMultiplyPowerThreeView", "type is illegal " + type);
            this.type = 0;
            return;
        }
        this.type = type;
    }

    /**
     * Takes effect only the next time getCurrentShowIndex runs, in the tick loop or in reset.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    private void refreshNumbers() {
        leftView.setSelectedNumberType(selectedLeft, numbers[0]);
        centerView.setSelectedNumberType(selectedCenter, numbers[1]);
        rightView.setSelectedNumberType(selectedRight, numbers[2]);
    }

    /**
     * The tick loop blinks off through this overload, because its NONE branch leaves queued
     * messages in place.
     */
    public void setSlotsSelected(SelectedSlot slot) {
        switch (slot) {
            case LEFT:
                setSelected(true, false, false);
                break;
            case CENTER:
                setSelected(false, true, false);
                break;
            case RIGHT:
                setSelected(false, false, true);
                break;
            case NONE:
            default:
                setSelected(false, false, false);
                break;
        }
    }

    /**
     * 设置需要选中的项
     *
     * @param index 索引0:左,1:中,2右
     */
    public void setSlotsSelected(int index) {
        // Index 3, which getCurrentShowIndex returns for no match, and any other out-of-range
        // index cancel every queued tick and callback before clearing. So a currentValue not found
        // in numbers ends a running blink loop at its first selectCurrent.
        switch (index) {
            case 0:
                setSelected(true, false, false);
                break;
            case 1:
                setSelected(false, true, false);
                break;
            case 2:
                setSelected(false, false, true);
                break;
            case 3:
            default:
                cancelTicks();
                setSelected(false, false, false);
                break;
        }
    }

    /**
     * Starts at 0, which is in neither built-in set, so getCurrentShowIndex returns 3 until a
     * matching value is set.
     */
    private int currentValue = 0;

    public SlotsMultiplyPowerThreeView(@NonNull Context context) {
        super(context);
        initDefaults();
    }

    public SlotsMultiplyPowerThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Position in sequence for getNextIndex; it wraps modulo the sequence length, giving 0, 1, 2,
     * 1, 0 and so on.
     */
    private int nextIndexPos = 0;
    // 轮流选中的顺序：左、中、右、中
    private final int[] sequence = new int[]{0, 1, 2, 1};

    /**
     * Returns the first index whose number equals currentValue, so duplicates resolve to the
     * leftmost, and 3 means no match. Example: currentValue 15 with 20, 15, 10 gives 1.
     */
    public int getCurrentShowIndex() {
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == currentValue) {
                return i;
            }
        }
        return 3;
    }

    public int getNextIndex() {
        int index = sequence[nextIndexPos];
        nextIndexPos = (nextIndexPos + 1) % sequence.length;
        return index;
    }

    /**
     * Checks left, then center, then right, so if setSelected was given several true flags the
     * leftmost wins; 3 means nothing is selected.
     */
    public int getSelectedIndex() {
        if (selectedLeft) return 0;
        if (selectedCenter) return 1;
        if (selectedRight) return 2;
        return 3;
    }

    public boolean hasSelection() {
        return selectedLeft || selectedCenter || selectedRight;
    }

    public void selectNext() {
        switch (getNextIndex()) {
            case 0:
                setSelected(true, false, false);
                break;
            case 1:
                setSelected(false, true, false);
                break;
            case 2:
                setSelected(false, false, true);
                break;
            default:
                setSelected(false, false, false);
                break;
        }
    }

    /**
     * Writes both the local flags and the child views; it does not require that only one flag is
     * true.
     */
    public void setSelected(boolean left, boolean center, boolean right) {
        selectedLeft = left;
        selectedCenter = center;
        selectedRight = right;
        leftView.setmSelected(left);
        centerView.setmSelected(center);
        rightView.setmSelected(right);
    }

    private void initDefaults() {
        readAttributes(null);
    }

    /**
     * The count check runs before msg.what is read, so the first message that arrives with no
     * blinks left settles on the current slot and stops the loop. With startTicking(3), ticks at
     * 0, 200 and 400 ms lower the count to 2, 1 and 0, each blinking off and back on 100 ms later,
     * and the tick at 600 ms ends the loop.
     */
    private void handleMessage(Message msg) {
        if (remainingTicks <= 0) {
            setSlotsSelected(getCurrentShowIndex());
            handler.removeMessages(tickMessage);
            return;
        }
        switch (msg.what) {
            case tickMessage:
                remainingTicks--;
                if (selectedLeft || selectedCenter || selectedRight) {
                    setSlotsSelected(SelectedSlot.NONE);
                }
                // Re-highlights halfway through the 200 ms period, giving 100 ms off and 100 ms on
                // per tick.
                handler.postDelayed(this::selectCurrent, 100);
                handler.sendEmptyMessageDelayed(tickMessage, 200);
                break;
            default:
                break;
        }
    }

    private void selectCurrent() {
        setSlotsSelected(getCurrentShowIndex());
    }

    /**
     * Clearing a queued tick first keeps two loops from running at once; a count of zero or less
     * makes the first message settle immediately.
     */
    public void startTicking(int count) {
        if (handler.hasMessages(tickMessage)) {
            handler.removeMessages(tickMessage);
        }
        remainingTicks = count;
        handler.sendEmptyMessage(tickMessage);
    }

    /**
     * The second call removes everything queued on this handler, including delayed selectCurrent
     * runnables, so no late re-highlight follows.
     */
    public void cancelTicks() {
        handler.removeMessages(tickMessage);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops blinking, then shows the slot for currentValue, or clears all three when the value is
     * not found.
     */
    public void reset() {
        cancelTicks();
        setSlotsSelected(getCurrentShowIndex());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued work so no callback touches the children after detach.
        cancelTicks();
    }

    /**
     * With null attrs, type and the three flags keep their defaults. A reading failure is logged
     * and inflation still runs with whatever values were read before it; the TypedArray is
     * recycled in finally either way.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            inflateViews();
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.SlotsMultiplyPowerThreeView);
            type = a.getInt(R.styleable.SlotsMultiplyPowerThreeView_slots_gravity, 0);
            selectedLeft = a.getBoolean(R.styleable.SlotsMultiplyPowerThreeView_isSelectedLeft, false);
            selectedCenter = a.getBoolean(R.styleable.SlotsMultiplyPowerThreeView_isSelectedCenter, false);
            selectedRight = a.getBoolean(R.styleable.SlotsMultiplyPowerThreeView_isSelectedRight, false);
        } catch (Exception e) {
            Logger2.error("SlotsMultiplyPowerThreeView", "init error");
        } finally {
            if (a != null) a.recycle();
        }
        inflateViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
