/*
 * Shows an integer as up to three digit images over a background image. Every change to the number
 * or to dimming goes through refreshDigits. It has getNumList split the number into a digit list,
 * hides all three digit views, then binds one view per list entry from left to right. Padding
 * entries hold the value 10 and appear as a dimmed zero image. Numbers above 999 show as all
 * nines, and with two or three digits the stored number is lowered to 99 or 999 too.
 */
package chatroom.slots.widget;

import app.context.AppContext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger2;

public class SlotsCenterNumArtView extends FrameLayout {

    private final Drawable defaultBackgroundDrawable = AppContext.getDrawable(R.drawable.slot_center_num_bg);
    /**
     * Marks a padding position, which bindDigit shows as the zero image at dimAlpha. It cannot
     * clash with a real digit, which is 0 to 9.
     */
    private final int blankDigitValue = 10;
    private final int defaultDigitCount = 2;
    private final int maxDigitCount = 3;

    private int number = 0;
    private int digitCount = defaultDigitCount;
    private Drawable backgroundDrawable;
    /**
     * Digits of the number, most significant first, rebuilt by getNumList on each refresh.
     */
    private final List digitList = new ArrayList();
    private boolean addLeadingZero = true;

    private boolean dimmed = false;
    /**
     * Alpha used for dimmed digits and for padding positions, whether or not dimmed is set.
     */
    private float dimAlpha = 0.5f;

    private ImageView backgroundView;
    private ImageView digitView1;
    private ImageView digitView2;
    private ImageView digitView3;

    private int[] digitDrawables;


    public SlotsCenterNumArtView(@NonNull Context context) {
        super(context);
        init();
    }

    public SlotsCenterNumArtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void refreshDigits() {
        getNumList();
        // Hiding first makes views left over from a longer number vanish when the new list is
        // shorter.
        hideDigitViews();
        for (int i = 0; i < digitList.size(); i++) {
            setDigitView(i, (Integer) digitList.get(i));
        }
    }

    /**
     * Maps list positions 0 to 2 onto the three views from left to right; any later position is
     * only logged.
     */
    private void setDigitView(int position, Integer digit) {
        switch (position) {
            case 0:
                bindDigit(digitView1, digit);
                break;
            case 1:
                bindDigit(digitView2, digit);
                break;
            case 2:
                bindDigit(digitView3, digit);
                break;
            default:
                Logger2.debug("center addViewI: " + position + ": " + digit);
                break;
        }
    }

    private void hideDigitViews() {
        digitView1.setVisibility(GONE);
        digitView2.setVisibility(GONE);
        digitView3.setVisibility(GONE);
    }

    private void init() {
        loadAttributes(null);
    }

    /**
     * When attrs is null, the styled attributes fall back to their defaults. The digit views and
     * digit images are set up for both constructors.
     */
    private void loadAttributes(AttributeSet attrs) {
        // This default is set early, but the read below sets the same fallback anyway unless
        // reading throws before it.
        if (attrs == null) {
            backgroundDrawable = defaultBackgroundDrawable;
        }

        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.SlotsCenterNumArtView);

            number = a.getInt(R.styleable.SlotsCenterNumArtView_slotsCenterNum, 0);
            digitCount = a.getInt(R.styleable.SlotsCenterNumArtView_slotsCenterNumCnt, defaultDigitCount);
            // Counts above three are clamped because only three digit views exist; lower values
            // are kept.
            if (digitCount > maxDigitCount) {
                digitCount = maxDigitCount;
            }
            backgroundDrawable = a.getDrawable(R.styleable.SlotsCenterNumArtView_slotsCenterNumBg);
            if (backgroundDrawable == null) {
                backgroundDrawable = defaultBackgroundDrawable;
            }
            addLeadingZero = a.getBoolean(R.styleable.SlotsCenterNumArtView_slotsCenterNumAdd0, true);
        } catch (Exception e) {
            // On failure the fields keep the values they had, and the digit table and views are
            // still set up below.
            Logger2.error("SlotsCenterNumArtView init error: " + e.getMessage());
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Index i holds the image for digit i, so bindDigit can index by the digit value.
        digitDrawables = new int[]{
                R.drawable.slots_center_num_0,
                R.drawable.slots_center_num_1,
                R.drawable.slots_center_num_2,
                R.drawable.slots_center_num_3,
                R.drawable.slots_center_num_4,
                R.drawable.slots_center_num_5,
                R.drawable.slots_center_num_6,
                R.drawable.slots_center_num_7,
                R.drawable.slots_center_num_8,
                R.drawable.slots_center_num_9};

        inflateViews();
    }

    private void inflateViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.slots_center_num_art_view, this);
        backgroundView = view.findViewById(R.id.iv_slots_center_num_art_bg);
        backgroundView.setImageDrawable(backgroundDrawable);

        digitView1 = view.findViewById(R.id.iv_slots_center_num_1);
        digitView2 = view.findViewById(R.id.iv_slots_center_num_2);
        digitView3 = view.findViewById(R.id.iv_slots_center_num_3);

        refreshDigits();
    }

    /**
     * Takes n % 10 and divides by 10, which yields digits least significant first, pads with
     * blanks up to digitCount, then reverses. With 7, two digits and padding on, [7] becomes
     * [7,10], then [10,7], shown as a dim zero and a 7. Zero or a negative number gives no digits,
     * so only padding shows, or nothing when padding is off. A number longer than digitCount, such
     * as 123 with two digits, is shown in full.
     */
    private void getNumList() {
        int n = number;
        Logger2.debug("center getNumList number: " + n);
        digitList.clear();
        // Each position shows 9, so 1500 with two digits displays 99. getBell then returns the
        // lowered value.
        if (n > 999) {
            while (digitList.size() < digitCount) {
                digitList.add(9);
            }
            if (digitCount == 2) {
                number = 99;
            }
            if (digitCount == 3) {
                number = 999;
            }
        } else {
            while (n > 0) {
                digitList.add(n % 10);
                n = n / 10;
            }
            if (addLeadingZero) {
                while (digitList.size() < digitCount) {
                    digitList.add(blankDigitValue);
                }
            }
            Collections.reverse(digitList);
            Logger2.debug("center getNumList: " + digitList);
        }
    }

    private void bindDigit(ImageView imageView, Integer digit) {
        imageView.setVisibility(VISIBLE);
        // With three padded digits each view is set to 12 by 21 dp; other setups keep the size
        // from the layout.
        if (digitCount == 3 && addLeadingZero) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = ViewHelper.dp2px(getContext(), 12);
            layoutParams.height = ViewHelper.dp2px(getContext(), 21);
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
        }
        if (digit == blankDigitValue) {
            imageView.setImageResource(digitDrawables[0]);
            imageView.setAlpha(dimAlpha);
        } else {
            imageView.setImageResource(digitDrawables[digit]);
            // Real digits follow the dimmed flag, while padding above is dim in either case.
            if (dimmed) {
                imageView.setAlpha(dimAlpha);
            } else {
                imageView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Adds to the current value, which may already be lowered to 99 or 999, and shows the result
     * undimmed.
     */
    public void addNumber(int add) {
        number = number + add;
        dimmed = false;
        refreshDigits();
    }

    /**
     * Returns the stored number, including any lowering applied by the last refresh.
     */
    public int getBell() {
        return number;
    }

    /**
     * Resets the dim alpha to 0.5 on every call.
     */
    public void setNumberDimmed(int num, boolean dimmed) {
        setNumberDimmedWithAlpha(num, dimmed, 0.5f);
    }

    public void setNumberDimmedWithAlpha(int num, boolean dimmed, float alpha) {
        number = num;
        this.dimmed = dimmed;
        dimAlpha = alpha;
        refreshDigits();
    }

    public void setNumber(int num) {
        setNumberDimmed(num, false);
    }

    /**
     * Redraws the current number with the given dim flag and the alpha reset to 0.5.
     */
    public void setNumber(boolean dim) {
        setNumberDimmed(number, dim);
    }
}
