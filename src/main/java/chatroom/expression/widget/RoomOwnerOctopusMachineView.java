/*
 * Rolls three digit columns and stops them on the digits of a given number. startRolling pads the
 * number to three characters, starts all columns and posts three runnables that stop the columns
 * one after another. Each runnable sets its column's final digit from code, which startRolling
 * always sets before posting. Subclasses can swap the layout and digit colour through getLayoutId
 * and getDigitColor.
 */
package chatroom.expression.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

/**
 * 老虎机 view
 */
public class RoomOwnerOctopusMachineView extends RelativeLayout {
    private UpDownTextView firstText, secondText, thirdText;
    /**
     * The ten digits every column scrolls through.
     */
    private String[] digits;
    /**
     * The padded number to stop on, where character 0 goes to the first column, 1 to the second
     * and 2 to the third.
     */
    private String code;

    public RoomOwnerOctopusMachineView(Context context) {
        this(context, null);
    }

    public RoomOwnerOctopusMachineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomOwnerOctopusMachineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** The layout holding the three columns (first_text, second_text, third_text). */
    protected int getLayoutId() {
        return R.layout.custom_room_owenr_random_num_view;
    }

    /** The colour of the digits. */
    protected int getDigitColor() {
        return Color.BLACK;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        firstText = findViewById(R.id.first_text);
        firstText.setTextColor(getDigitColor());
        secondText = findViewById(R.id.second_text);
        secondText.setTextColor(getDigitColor());
        thirdText = findViewById(R.id.third_text);
        thirdText.setTextColor(getDigitColor());
        digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    }


    /**
     * Stops the first column on the first digit of code.
     */
    private Runnable firstRollRunnable = new Runnable() {
        @Override
        public void run() {
            firstText.stopScroll();
            firstText.setEndText(String.valueOf(code.charAt(0)));
        }
    };

    private Runnable secondRollRunnable = new Runnable() {
        @Override
        public void run() {
            secondText.stopScroll();
            secondText.setEndText(String.valueOf(code.charAt(1)));
        }
    };

    private Runnable thirdRollRunnable = new Runnable() {
        @Override
        public void run() {
            thirdText.stopScroll();
            thirdText.setEndText(String.valueOf(code.charAt(2)));
        }
    };

    /**
     * Removes the three stop runnables so a new roll is not ended early by stops left over from an
     * earlier roll.
     */
    private void cancelCallbacks() {
        removeCallbacks(firstRollRunnable);
        removeCallbacks(secondRollRunnable);
        removeCallbacks(thirdRollRunnable);
    }

    private void startColumns() {
        firstText.startScroll();
        secondText.startScroll();
        thirdText.startScroll();
    }

    public void startRolling(int time, String code) {
        this.code = code;
        // Pads to three characters: "" becomes "000", "7" becomes "007" and "42" becomes "042". A
        // longer code is kept as is, and only its first three characters are shown.
        if (this.code.length() == 0) {
            this.code += "000";
        } else if (this.code.length() == 1) {
            this.code = "00" + this.code;
        } else if (this.code.length() == 2) {
            this.code = "0" + this.code;
        }
        firstText.setTextList(digits);
        secondText.setTextList(digits);
        thirdText.setTextList(digits);
        // Values 110, 100 and 90 give the columns different animation times, so they do not move
        // in step.
        firstText.setAnimTime(110);
        secondText.setAnimTime(100);
        thirdText.setAnimTime(90);
        cancelCallbacks();
        startColumns();
        // Columns stop 200 ms apart from left to right, e.g. a time of 3000 stops them at 2800,
        // 2900 and 3000 ms.
        postDelayed(firstRollRunnable, time - 200);
        postDelayed(secondRollRunnable, time - 100);
        postDelayed(thirdRollRunnable, time);
    }

    /**
     * Stops the scrolling but does not remove the posted stop runnables.
     */
    public void stopRolling() {
        firstText.stopScroll();
        secondText.stopScroll();
        thirdText.stopScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCallbacks();
    }
}
