/*
 * Records the room screen through a shutter control with a one-time guide image and a cancel
 * button. A shutter click in state NONE plays the show animation, starts recording through
 * RoomHelper and hides the guide and cancel button, then moves to RECORDING. A second click asks
 * RoomHelper to stop with history. The panel resets the switch and returns to NONE only when that
 * call returns true; otherwise it stays in RECORDING. Cancel stops recording without history.
 */
package chatroom.core.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.common.widget.RoomScreenRecordSwitch;

import cn.velmeria.pengpeng.R;

import app.chatroom.room.RoomHelper;

import app.prefs.UserSettings;

public class RoomScreenRecordPanel extends RelativeLayout implements RoomScreenRecordSwitch.VideoRecordButtonListener{

	private RoomScreenRecordSwitch recordSwitch;
	private ImageView               guideView;
	private TextView                cancelButton;
	private int                     recordWidth;
	private int                     recordHeight;
	private Intent                  recordIntent;
	/**
	 * Only NONE and RECORDING are assigned or tested by this panel's click handling.
	 */
	private RecordState             state = RecordState.NONE;

	public enum RecordState {
		NONE, RECORDING, PAUSED, STOPPED, FINISHED
	}

	public interface PanelCallback {

	}

	public RoomScreenRecordPanel(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_room_screen_record_controller, this);
		recordSwitch = (RoomScreenRecordSwitch) layout.findViewById(R.id.screen_record_shutter);
		recordSwitch.setVideoRecordButtonListener(this);
		recordSwitch.setBtnTextVisible(false);
		guideView = (ImageView) layout.findViewById(R.id.shutter_guide);
		recordSwitch.setRingImageRes(R.drawable.record_screen_stop_icon);
		cancelButton = (TextView) layout.findViewById(R.id.cancel_record_btn);
		cancelButton.setOnClickListener(this::onCancelClick);
		// The guide is visible only on the first panel ever created. The flag is saved at once, so
		// every later panel hides it.
		if (!UserSettings.isRoomScreenRecordGuideShown()) {
			guideView.setVisibility(View.VISIBLE);
			UserSettings.setRoomScreenRecordGuideShown(true);
		} else {
			guideView.setVisibility(View.GONE);
		}
	}

	public void setPannelCallback(PanelCallback callback) {
		// not used
	}

	private void onCancelClick(View v) {
		RoomHelper.stopRecordScreen(false);
	}

	@Override
	public void onVideoBtnClick() {
		if (state == RecordState.NONE) {
			recordSwitch.playShowAnimation();
			RoomHelper.startRecordScreen(recordWidth, recordHeight, recordIntent, getContext());
			state = RecordState.RECORDING;
			guideView.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		} else if (state == RecordState.RECORDING) {
			// If the stop call returns false, the shutter stays visible and the state stays
			// RECORDING, so a later click tries to stop again.
			boolean isHistoryEnable = RoomHelper.stopRecordScreen(true);
			if (isHistoryEnable) {
				recordSwitch.setVisibility(View.GONE);
				recordSwitch.resetScale();
				state = RecordState.NONE;
			}
		}
	}

	@Override
	public void onVideoBtnPressOver() {

	}

	@Override
	public void onVideoBtnPressStart() {

	}
}
