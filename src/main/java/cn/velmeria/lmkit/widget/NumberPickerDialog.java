/*
 * Shows a dialog for picking one number from a list built by setRange or setSpecialRange. The
 * picker's own values are the indexes 0 to n-1, labeled with the numbers, and OK maps the chosen
 * index back through mValues to report the number. Unless one of the range setters is called
 * first, mValues is null and OK reports nothing.
 */
package cn.velmeria.lmkit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.lmkit.R;

/**
 * A dialog to pick one number out of a range.
 */
public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnNumberSetListener {
        void onNumberSet(int number);
    }

    private final NumberPicker mPicker;
    /**
     * When this number is missing from the applied list, the first entry is preselected.
     */
    private final int mInitialValue;
    /**
     * Holds the offered numbers in picker order; the picker's value is an index into this array.
     */
    private int[] mValues;
    private OnNumberSetListener mListener;

    public NumberPickerDialog(Context context, int value) {
        super(context);
        mInitialValue = value;
        mPicker = new NumberPicker(context);
        mPicker.setWrapSelectorWheel(false);
        // Blocks keyboard editing of the number field, so the wheel is the only way to choose.
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setTitle(R.string.dialog_set_number);
        setView(mPicker);
        setButton(BUTTON_POSITIVE, context.getText(R.string.ok), this);
        // With no listener, Cancel just closes the dialog without reporting a number.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), (OnClickListener) null);
    }

    public void setOnNumberSetListener(OnNumberSetListener listener) {
        mListener = listener;
    }

    /** Numbers from min to max. */
    public void setRange(int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        applyValues(values);
    }

    /**
     * Numbers from min to max, where those from minSpecial to maxSpecial are offered only when
     * includeSpecial is true.
     */
    public void setSpecialRange(int min, int max, int minSpecial, int maxSpecial, boolean includeSpecial) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            // For min 1, max 10 and special 3 to 5 with includeSpecial false, the list is 1, 2, 6,
            // 7, 8, 9, 10.
            if (includeSpecial || i < minSpecial || i > maxSpecial) {
                values.add(i);
            }
        }
        applyValues(values);
    }

    private void applyValues(List<Integer> values) {
        mValues = new int[values.size()];
        String[] labels = new String[values.size()];
        int selected = 0;
        for (int i = 0; i < values.size(); i++) {
            mValues[i] = values.get(i);
            labels[i] = String.valueOf(mValues[i]);
            if (mValues[i] == mInitialValue) {
                selected = i;
            }
        }
        // Clearing the old labels first means they never have to match the new range while the
        // minimum and maximum change.
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        // An empty list still leaves a range of 0 to 0, with no labels set.
        mPicker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            mPicker.setDisplayedValues(labels);
        }
        mPicker.setValue(selected);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null && mValues != null && mValues.length > 0) {
            mPicker.clearFocus();
            // If the picker is on index 2 of the list 1, 2, 6, …, this reports 6.
            mListener.onNumberSet(mValues[mPicker.getValue()]);
        }
    }
}
