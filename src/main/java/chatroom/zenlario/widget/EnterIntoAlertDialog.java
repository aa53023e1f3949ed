/*
 * Builds and shows a full-width dialog listing room entries, plus offline info and room manager
 * links. The Builder stores up to three optional room listeners. create then inflates the layout,
 * shows or hides the three room entries from MusicListManager's cached type list, and wires each
 * entry whose listener was set. Room entries forward to their listener with BUTTON_POSITIVE, while
 * the offline info and manager entries open an activity and dismiss the dialog themselves. show
 * does nothing over a finishing Activity.
 */
package chatroom.zenlario.widget;

import analytics2.StatisticsReporter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import chatroom.core.RoomManagerUI;
import chatroom.core.RoomOfflineInfoUI;
import chatroom.zenlario.manager.MusicListManager;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.util.List;

public class EnterIntoAlertDialog extends YWBaseDialog {

	public EnterIntoAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		// Skips showing when the context is a finishing Activity; any exception from super.show or
		// the resize is caught and printed instead of propagating.
		if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
			return;
		}
		try {
			super.show();
			Window window = getWindow();
			// The full-width, wrap-height size is applied after super.show, to the window of the
			// shown dialog.
			if (window != null)
				window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener commonRoomListener;
		private DialogInterface.OnClickListener zenlaRioListener;
		private DialogInterface.OnClickListener elbeLiaListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setCommonRoomListener(DialogInterface.OnClickListener listener) {
			this.commonRoomListener = listener;
			return this;
		}

		public Builder setZenlaRioListener(DialogInterface.OnClickListener listener) {
			this.zenlaRioListener = listener;
			return this;
		}

		public Builder setElbeLiaListener(DialogInterface.OnClickListener listener) {
			this.elbeLiaListener = listener;
			return this;
		}

		/**
		 * roomDigitId is used only by the offline info entry. A room entry whose listener is null
		 * gets no click handler but keeps the visibility set by updateRoomViews.
		 */
		public EnterIntoAlertDialog create(int roomDigitId) {
			LayoutInflater inflater = LayoutInflater.from(context);
			final EnterIntoAlertDialog dialog = new EnterIntoAlertDialog(context, R.style.DialogVideoChoose);
			View layout = inflater.inflate(R.layout.common_enter_into_room_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			updateRoomViews(layout);

            if (commonRoomListener != null) {
				TextView view = (TextView) layout.findViewById(R.id.common_room_view);
				ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(view);
				view.setOnClickListener(v -> onCommonRoomClick(dialog, v));
            }

            if (zenlaRioListener != null) {
				TextView view = (TextView) layout.findViewById(R.id.music_room_view);
				ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(view);
				view.setOnClickListener(v -> onZenlaRioClick(dialog, v));
            }

            if (elbeLiaListener != null) {
				TextView view = (TextView) layout.findViewById(R.id.accompany_room_view);
				ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(view);
				view.setOnClickListener(v -> onElbeLiaClick(dialog, v));
            }

            // Offline info and room manager are wired whichever room listeners were set.
            TextView offlineInfoView = (TextView) layout.findViewById(R.id.common_enter_dialog_list);
			ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(offlineInfoView);
			offlineInfoView.setOnClickListener(view -> onOfflineInfoClick(roomDigitId, dialog, view));

			TextView roomManagerView = (TextView) layout.findViewById(R.id.common_room_manager);
			roomManagerView.setOnClickListener(view -> onRoomManagerClick(dialog, view));
            return dialog;
		}

		private void onCommonRoomClick(EnterIntoAlertDialog dialog, View v) {
			// The room clicks do not dismiss the
			// dialog; the listener must.
			commonRoomListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}

		private void onZenlaRioClick(EnterIntoAlertDialog dialog, View v) {
			zenlaRioListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}

		private void onElbeLiaClick(EnterIntoAlertDialog dialog, View v) {
			elbeLiaListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}

		/**
		 * Opens the offline info screen for the room id given to create, then dismisses the
		 * dialog.
		 */
		private void onOfflineInfoClick(int roomDigitId, EnterIntoAlertDialog dialog, View v) {
			RoomOfflineInfoUI.startActivity(context, roomDigitId);
			dialog.dismiss();
		}

		private void onRoomManagerClick(EnterIntoAlertDialog dialog, View v) {
			// Reports statistic 9 before opening the manager screen and dismissing the dialog.
			StatisticsReporter.report(9);
			RoomManagerUI.startActivity(context);
			dialog.dismiss();
		}

		/**
		 * Type 0 controls the common entry, 1 the music entry and 2 the accompany entry; a cached
		 * list of [0, 2] hides only the music entry. A null or empty list changes nothing, so all
		 * three keep the layout's own visibility.
		 */
		private void updateRoomViews(View layout) {
			if (layout == null) {
				return;
			}

			List<Integer> typeList = MusicListManager.INSTANCE.getCachedList().get();
			if (typeList == null || typeList.isEmpty()) {
				return;
			}

			TextView commonRoomView = (TextView) layout.findViewById(R.id.common_room_view);
			TextView zenlaRioView = (TextView) layout.findViewById(R.id.music_room_view);
			TextView elbeLiaView = (TextView) layout.findViewById(R.id.accompany_room_view);

			setRoomViewVisible(commonRoomView, typeList.contains(0));
			setRoomViewVisible(zenlaRioView, typeList.contains(1));
			setRoomViewVisible(elbeLiaView, typeList.contains(2));
		}

		/**
		 * A view lookup that returned null is skipped.
		 */
		private void setRoomViewVisible(View view, boolean visible) {
			if (view != null) {
				view.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}
}
