/*
 * Builds a dialog with two wheel pickers that list the 24 whole hours from "00:00" to "23:00" and
 * preselect the stored no-disturb start and end hours. Each picker reports its value only after a
 * drag settles, and the Builder keeps the latest pair in its fields. The confirm button passes
 * that pair to the registered OnTimeSelectedListener. Call create() once per Builder, because it
 * rebinds the picker and button fields each time.
 */
package setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.UserSettings;
import app.transaction.LocationReporter;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class AaronLiTimeDialog extends YWBaseDialog{

    public AaronLiTimeDialog(Context context) {
        super(context);
    }

    public AaronLiTimeDialog(Context context, int style) {
        super(context, style);
    }
    
    public static class Builder {
        
        private Context context;
        private List hours;
        private List endHours;
        
        /**
         * Seeded with the stored values, so confirming without touching either picker returns them
         * unchanged.
         */
        private String startTime = UserSettings.getNoDisturbStartTimeFormatted();
        private String endTime = UserSettings.getNoDisturbEndTimeFormatted();
        
        private OnTimeSelectedListener timeListener;
        
        private TextView confirmButton;
        private PickerView startPicker;
        private PickerView endPicker;
        
        public Builder(Context context) {
            this.context = context;
            // endHours must be a separate list: PickerView rotates the list it is given in place,
            // so one shared list would make scrolling one picker shift the other.
            hours = new ArrayList();
            endHours = new ArrayList();

            for (int i = 0; i < 24; i++) {
                // Formats hour i with minute 0, for example i = 7 gives "07:00".
                hours.add(String.format("%02d:%02d", i, 0));
            }
            endHours.clear();
            endHours.addAll(hours);
            
        }
        
        public AaronLiTimeDialog create() {
            
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            final AaronLiTimeDialog dialog = new AaronLiTimeDialog(context, R.style.DialogVideoChoose);
            View layout = inflater.inflate(R.layout.dialog_setting_aaronli_time, null);
            
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            
            startPicker = (PickerView) layout.findViewById(R.id.dialog_aaronLi_start_time);
            endPicker = (PickerView) layout.findViewById(R.id.dialog_aaronLi_end_time);
            
            startPicker.setData(hours);
            endPicker.setData(endHours);
            
            // The parsed hour is used directly as a list index, which only works while index i
            // still holds hour i, as it does before any rotation.
            int startHour = LocationReporter.parseHour(UserSettings.getNoDisturbStartTimeFormatted());
            int endHour = LocationReporter.parseHour(UserSettings.getNoDisturbEndTimeFormatted());
            startPicker.setSelected(startHour);
            endPicker.setSelected(endHour);
            
            // Pickers call these only once a drag has settled, so the fields always hold a settled
            // value.
            startPicker.setOnSelectListener((e) -> setStartTime(e));
            endPicker.setOnSelectListener((e) -> setEndTime(e));
            
            confirmButton = (TextView) layout.findViewById(R.id.dialog_aaronLi_btn);
            confirmButton.setOnClickListener((e) -> onConfirmClick(e));
            
            dialog.setContentView(layout);
            return dialog;
            
        }

        private void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        private void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * With no listener registered, confirming has no effect.
         */
        private void onConfirmClick(View v) {
            if (timeListener != null) {
                timeListener.onTimeSelected(startTime, endTime);
            }
        }

        public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            timeListener = listener;
        }
        
    }
    
    public interface OnTimeSelectedListener {
        void onTimeSelected(String start, String end);
    }
}
