/*
 * Shows a recording popup below the status bar with an elapsed-time label in mm:ss form and a tip
 * line. It switches between a normal move-to-cancel state and a cancel state. The switch changes
 * which of two cancel texts is visible and the background colour of the whole view. Use showPopup
 * to display it and dismissPopup to hide it.
 */
package common.widget.inputbox;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RecordViewer {

	private View contentView;
	private TextView cancelRedText;
	private TextView cancelText;
	private TextView durationText;
	private TextView tipText;
	
	private PopupWindow popupWindow;

	/**
	 * Inflated without a parent; the popup created in showPopup supplies full width and the given
	 * height.
	 */
	public RecordViewer(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.custom_recording_view, null);
		cancelRedText = (TextView) contentView.findViewById(R.id.recording_view_cancel_red);
		cancelText = (TextView) contentView.findViewById(R.id.recording_view_cancel);
		durationText = (TextView) contentView.findViewById(R.id.recording_view_duration);
		tipText = (TextView) contentView.findViewById(R.id.recording_view_text);
	}
	
	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public int getStatusBarHeight(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }
	
	/**
	 * Shows 00:00 and returns to the move-to-cancel look.
	 */
	public void resetRecording() {
		showDuration(0);
		showMoveCancelTip();
	}
	
	/**
	 * Splits seconds into minutes and remainder, padding each to two digits. For example, 125
	 * gives 2 and 5 and is shown as "02:05". Minutes are not capped, so 6000 shows "100:00".
	 */
	public void showDuration(int duration) {
		int maxMinute = 60;
		int minute = duration / maxMinute;
		int second = duration % maxMinute;
		NumberFormat np = new DecimalFormat("00");
		durationText.setText(np.format(minute) + ":" + np.format(second));
	}
	
	/**
	 * Replaces any earlier popup, then shows full width at the status-bar offset from
	 * getStatusBarHeight.
	 */
	public void showPopup(int height, View parentView) {
		dismissPopup();
		popupWindow = new PopupWindow(contentView, -1, height);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(parentView, Gravity.TOP, 0, getStatusBarHeight(parentView));
		popupWindow.update();
	}
	
	public void showCancelTip() {
		tipText.setText(R.string.vst_string_message_record_tip_cancel);
		// INVISIBLE rather than GONE keeps the hidden text's space, so swapping the two texts does
		// not shift the layout.
		cancelText.setVisibility(View.INVISIBLE);
		cancelRedText.setVisibility(View.VISIBLE);
		contentView.setBackgroundColor(contentView.getResources().getColor(R.color.red_half_transparent));
	}
	
	public void showMoveCancelTip() {
		tipText.setText(R.string.vst_string_message_record_tip_move_cancel);
		cancelRedText.setVisibility(View.INVISIBLE);
		cancelText.setVisibility(View.VISIBLE);
		contentView.setBackgroundColor(contentView.getResources().getColor(R.color.half_transparent));
	}
}
