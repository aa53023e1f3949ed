/*
 * Wraps the platform date picker dialog so that its OK button reports the picker's current year,
 * month and day to a listener held here rather than by the parent, and adds helpers to bound the
 * selectable range. Both constructors pass a null callback to the parent, then replace the
 * positive button with one that calls the stored listener. The bound setters take 1-based months,
 * build the start of that day, and compare it with the current moment before applying it to the
 * picker.
 */
package cn.velmeria.lmkit.widget;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import app.context.AppContext;
import cn.velmeria.lmkit.R;

import java.util.Calendar;

public class DatePickerDialogEx extends DatePickerDialog {

    /**
     * Receives the date when OK is pressed; the parent dialog is given null, so this is the only
     * callback fired.
     */
    private OnDateSetListener mListener;

    public DatePickerDialogEx(Context context, OnDateSetListener listener, int year, int
            monthOfYear, int dayOfMonth) {
        super(context, null, year, monthOfYear, dayOfMonth);

        mListener = listener;
        // Replacing the positive button routes OK clicks here, reading the values from the picker
        // at click time.
        setButton(BUTTON_POSITIVE, AppContext.getApplication().getString(R.string.ok), new
                OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDateSet(getDatePicker(), getDatePicker().getYear(), getDatePicker()
                                .getMonth(), getDatePicker().getDayOfMonth());
                    }
                });
    }

    public DatePickerDialogEx(Context context, int theme, OnDateSetListener listener, int year, int
            monthOfYear, int dayOfMonth) {
        super(context, theme, null, year, monthOfYear, dayOfMonth);

        mListener = listener;
        // Same OK button as in the other constructor.
        setButton(BUTTON_POSITIVE, AppContext.getApplication().getString(R.string.ok), new
                OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDateSet(getDatePicker(), getDatePicker().getYear(), getDatePicker()
                                .getMonth(), getDatePicker().getDayOfMonth());
                    }
                });
    }

    @TargetApi(11)
    public void allowOverToday(boolean allow) {
        if (!allow) {
            Calendar c = Calendar.getInstance();
            try {
                getDatePicker().setMaxDate(c.getTimeInMillis());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setMaxDate(@Nullable int[] maxDate) {
        // Arrays with fewer than three entries are ignored; entries are year, 1-based month, day.
        if (maxDate != null && maxDate.length >= 3) {
            setMaxDate(maxDate[0], maxDate[1], maxDate[2]);
        }
    }

    public void setMaxDate(int year, int month, int day) {
        // The Calendar fields are set to midnight at the start of the given day, because each time
        // field gets its minimum.
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(Calendar.YEAR, year);
        // The month is 1-based here, so 12 becomes Calendar's 11.
        maxCal.set(Calendar.MONTH, month - 1);
        maxCal.set(Calendar.DATE, day);
        maxCal.set(Calendar.HOUR_OF_DAY, maxCal.getMinimum(Calendar.HOUR_OF_DAY));
        maxCal.set(Calendar.MINUTE, maxCal.getMinimum(Calendar.MINUTE));
        maxCal.set(Calendar.SECOND, maxCal.getMinimum(Calendar.SECOND));
        maxCal.set(Calendar.MILLISECOND, maxCal.getMinimum(Calendar.MILLISECOND));

        Calendar nowCal = Calendar.getInstance();
        try {
            // The applied cap is the earlier of now and the given day: a day after the current
            // moment is replaced by the current time.
            if (nowCal.before(maxCal)) {
                getDatePicker().setMaxDate(nowCal.getTimeInMillis());
            } else {
                getDatePicker().setMaxDate(maxCal.getTimeInMillis());
            }
        } catch (IllegalArgumentException e) {
            // A rejected bound is printed and not rethrown.
            e.printStackTrace();
        }
    }

    public void setMinDate(@Nullable int[] minDate) {
        // Same array rule as the max setter: year, 1-based month, day, or nothing happens.
        if (minDate != null && minDate.length >= 3) {
            setMinDate(minDate[0], minDate[1], minDate[2]);
        }
    }

    public void setMinDate(int year, int month, int day) {
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.YEAR, year);
        minCal.set(Calendar.MONTH, month - 1);
        minCal.set(Calendar.DATE, day);
        minCal.set(Calendar.HOUR_OF_DAY, minCal.getMinimum(Calendar.HOUR_OF_DAY));
        minCal.set(Calendar.MINUTE, minCal.getMinimum(Calendar.MINUTE));
        minCal.set(Calendar.SECOND, minCal.getMinimum(Calendar.SECOND));
        minCal.set(Calendar.MILLISECOND, minCal.getMinimum(Calendar.MILLISECOND));

        Calendar nowCal = Calendar.getInstance();
        try {
            // When the given day lies after the current moment, the lower bound becomes the
            // current time less one second instead of that day.
            if (nowCal.before(minCal)) {
                getDatePicker().setMinDate(nowCal.getTimeInMillis() - 1000l);
            } else {
                getDatePicker().setMinDate(minCal.getTimeInMillis());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
