/*
 * Activity that lists friend applies. The list is sorted off the UI thread and shown through
 * FriendApplyAdapter, which also handles item clicks and long clicks. onInitView builds the header
 * and list, loads the applies once, then registers the message codes. Handled results with arg1 0,
 * and for one code also 1040001, reload the list through getApplies. The header's clear button
 * asks for confirmation and then clears all applies on the common thread; it is clickable only
 * while the list has items.
 */
package friend;

import friend.adapter2.FriendApplyAdapter;

import app.context.AppContext;

import chat.message.ChatRepository;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import app.friend.manager.FriendManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.EmptyViewHelper;

import friend.model.BaseApplyInfo;
import friend.model.FriendApplyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.NotificationHelper;

import logging.Logger2;

public class NewFriendUI extends BaseActivity {
	private ListView mListView;
	private FriendApplyAdapter mAdapter;
	private int[] messages = { 40060010, 40060007,
			40060001, 40030002,
			40130010,
			40130002,
			40130007,
			40130009,
			40130004 };

	@Override
	protected boolean handleMessage(Message msg) {
		Logger2.log("handleMessage msg.tostring=" + msg.toString()); 

		switch (msg.what) {
			case 40060001: {
				if (msg.arg1 == 0) {
					getApplies();
				}
				break;
			}

			case 40030002:
				if (msg.arg1 == 0) {
					getApplies();
				}
				break;
			case 40060010: {
				// Result 1040001 also causes a reload, besides 0.
				if (msg.arg1 == 0 || msg.arg1 == 1040001) {
					getApplies();
				}
				break;
			}
			case 40130009:
				if (msg.arg1 == 0) {
					getApplies();
				}
				break;

			case 40060007:
				if (msg.arg1 == 0) {
					getApplies();
				} else {
					// On failure, three result codes each get their own toast; any other non-zero
					// code gets the generic operation-failed text.
					if (msg.arg1 == 1040006) {
						showToast(R.string.vst_string_friends_toast_deal_friend_apply_in_blacklist_failed);
					} else if (msg.arg1 == 1040010) {
						showToast(R.string.vst_string_friend_apply_data_max_null_tip);
					} else if (msg.arg1 == 1040011) {
						showToast(R.string.friend_apply_data_self_send_max_other_tip);
					} else {
						showToast(getString(R.string.common_operate_fail));
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	public void getApplies() {
		// Copies the manager's list on the common thread so the sort works on the copy, then hands
		// the sorted copy to the UI thread for the adapter.
		Dispatcher.runOnCommonThread(() -> {
			final List<BaseApplyInfo> sortList = new ArrayList<>();
			sortList.addAll(FriendManager.getApplyInfoList());
			// Accepted friend applies (state 3 or 4) go last, the rest by apply time, newest first
			Collections.sort(sortList, (ca, cb) -> {
					boolean aIsAccept = (ca instanceof FriendApplyInfo) && (ca.getApplyState() == 3 || ca.getApplyState() == 4);
					boolean bIsAccept = (cb instanceof FriendApplyInfo) && (cb.getApplyState() == 3 || cb.getApplyState() == 4);

					// When exactly one side is accepted, that side sorts after the other. When
					// both or neither are, the order falls through to apply time. Example: a
					// pending apply against an accepted one returns -1, so the pending one comes
					// first.
					if ((!aIsAccept && bIsAccept) || (aIsAccept && !bIsAccept)) {
						return aIsAccept ? 1 : -1;
					}

					// Newer applies come first. Example: a at time 200 and b at 100 give 100 - 200
					// = -100, so a sorts before b.
					return (int) (cb.getApplyTime() - ca.getApplyTime());

			});

			Dispatcher.runOnUiThread(() -> {
					mAdapter.setItems(sortList);
					mAdapter.notifyDataSetChanged();
					// The clear button is enabled and drawn in the title colour only when there is
					// something to clear.
					if (!sortList.isEmpty()) {
						getHeader().getRightTextButton().setClickable(true);
						getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.vst_title));
					} else {
						getHeader().getRightTextButton().setClickable(false);
						getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.vst_content));
					}
			});

		});
	}

	@Override
	public void onHeaderRightButtonClick(View view) {
		super.onHeaderRightButtonClick(view);
		// Confirming runs FriendManager.clearApplyInfos on the common thread; this method does not
		// reload the list itself.
		new AlertDialogEx.Builder(this).setTitle(R.string.common_prompt)
				.setMessage(R.string.vst_string_friend_apply_tip_del_all_apply)
				.setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> Dispatcher.runOnCommonThread(FriendManager::clearApplyInfos)).create().show();
	}

	@Override
	protected void onInitData() {
		super.onInitData();
	}

	@Override
	protected void onInitView() {
		super.onInitView();
		initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
		getHeader().getTitleText().setText(R.string.vst_string_friend_apply);
		getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
		getHeader().getRightTextButton().setTextColor(AppContext.getColorOfTop(R.color.vst_title));
		mListView = (ListView) findViewById(R.id.list_friend_apply);
		// The adapter starts with null items; getApplies later sets the sorted list.
		mAdapter = new FriendApplyAdapter(getContext(), null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
		mListView.setOnItemLongClickListener(mAdapter);
		EmptyViewHelper.attachEmptyView(mListView,
				EmptyViewHelper.createEmptyView(getContext(), R.string.vst_string_friend_apply_no_data_tip));
		getApplies();

		registerMessages(messages);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_friend_apply);
	}

	@Override
	public void onPause() {
		// Cancels chat notifications when leaving the screen, before the base class pause runs.
		NotificationHelper.cancelChatNotification();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks the new-friend entry (index -10000) of the conversation list read whenever this
		// screen returns to the foreground.
		ChatRepository.Companion.getInstance().removeItemAt(-10000);
	}
}
