/*
 * Lists match game themes, highest weight first, and starts a match for a tapped theme or a random
 * one. Both entry points check the blocking guards and ask for record-audio permission. startTheme
 * then throttles taps, rechecks the network and the guards, handles an active chat room, shows a
 * waiting dialog and asks MatchGameManager on a background thread to check the scene resources.
 * The manager replies through messages: a list of scenes to download opens MatchGameLoadingUI, a
 * ready scene leads into MatchGameEnterUI or an existing match, and a result opens MatchGameUI or
 * shows a reason. mMarkStartMatch ties each result to a match started from this screen.
 */
package call.matchgame;

import app.log.MatchGameManager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.web.CommonWebAPI;

import call.matchgame.adapter.MatchGameThemeAdapter;
import call.matchgame.model.MatchGameTheme;

import app.analytics.OperationGuard;
import app.chatroom.room.ChatRoomManager;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.request.ChatRoomRequest;
import app.roomrecord.RoomRecordManager;
import toast.ToastUtils;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewCompat;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.TimerText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MatchGameThemeUI extends BaseActivity implements AdapterView.OnItemClickListener {
    private PtrWithListView mPtrListView;
    private MatchGameThemeAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<MatchGameTheme> mThemeList = new ArrayList<>();
    private int[] mMsg = {
            40250002,
            40250003,
            40250034,
            40250037,
    };

    /**
     * Set while the background task in enterRandomMatchMore runs; a call that finds it set returns
     * early.
     */
    private boolean mWaitingIsMatchMode = false;
    /**
     * Marks that this screen started a match, so later results are acted on only then; it is
     * cleared once a result is handled.
     */
    private boolean mMarkStartMatch = false;
    /**
     * Time of the last accepted tap; taps within CLICK_INTERVAL_TIME ms of it are ignored.
     */
    private long mLastClickTime = 0;
    private static final long CLICK_INTERVAL_TIME = 2000;

    @NonNull
    private final String[] arrPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Synchronized; callers fill the list on the UI thread. Sorts the caller's
     * list in place by weight, highest first. Null leaves the current list untouched.
     */
    private synchronized void addThemes(List<MatchGameTheme> themes) {
        if (themes == null) {
            return;
        }
        mThemeList.clear();
        Collections.sort(themes, (o1, o2) -> Integer.compare(o2.getWeight(), o1.getWeight()));
        mThemeList.addAll(themes);
    }

    private void enterRandomMatchMore(long id) {
        // The scene id is stored before the checks, so it is updated even when the method then
        // returns early.
        MatchGameManager.setSceneId((int) id);
        if(showNetworkUnavailableIfNeed()||mWaitingIsMatchMode){
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            mWaitingIsMatchMode = true;
            // If a match is already running with members, its UI is reopened; otherwise the
            // waiting screen is started on the UI thread and the start is marked.
            if(MatchGameManager.isMatchStarted() && MatchGameManager.copyMembers().size()>0){
                MatchGameManager.openMatchUi();
            }else{
                Dispatcher.runOnUiThread(()->{
                    MatchGameEnterUI.startActivity(getContext());
                    mMarkStartMatch = true;
                });
            }
            mWaitingIsMatchMode = false;
        });

    }

    /**
     * Does nothing if the activity is no longer running. A countdown above 0 sets the timer's
     * maximum; 0 or less hides the timer and leaves only the tip text. The timer is reset and
     * started only once the dialog is shown.
     */
    private void showCountdownDialog(Activity activity, int countdown) {
        if (!ActivityHelper.isActivityRunning(activity))
            return;
        View contentView = View.inflate(ViewCompat.getLightContextThemeWrapper(activity), R.layout.view_sys_forbid_dialog, null);
        ((TextView) contentView.findViewById(R.id.tip)).setText(R.string.vst_string_user_in_sys_blacklist_for_into_new_multi_pair_an);
        final TimerText timerText = contentView.findViewById(R.id.time);
        timerText.setOrder(0);
        timerText.setFormat(3);
        timerText.setPrefixSuffix(activity.getString(R.string.chat_room_in_sys_blacklist_time_out), "");
        if (countdown > 0) {
            timerText.setMaxDuration(countdown);
        } else {
            timerText.setVisibility(View.GONE);
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setView(contentView);
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(shownDialog -> {
            timerText.reset();
            timerText.startTimerWithDefaults();
        });
        dialog.show();
    }

    /**
     * Returns true when it has dealt with the tap itself, so the caller must stop. A
     * RoomRecordManager state of 2 or 3 only shows a toast. An active chat room shows a dialog
     * whose OK exits the room, marks the start and checks the theme's resources, with no waiting
     * dialog on that path. False means the caller may continue.
     */
    private boolean showIsShutDownRoom(Context context, MatchGameTheme sourceTheme) {
        if (RoomRecordManager.getInstance().getState() == 2
                || RoomRecordManager.getInstance().getState() == 3) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
            return true;
        }

        // 已在房间中，弹框提示是否关闭房间
        if (ChatRoomManager.isInRoomActive()) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.vst_common_toast_in_chat_room);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                ChatRoomRequest.exitChatRoom();
                mMarkStartMatch = true;
                MatchGameManager.checkMatchSceneResource(sourceTheme.getId());
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return true;
        }

        return false;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchGameThemeUI.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP clears any screens
        // above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void startTheme(int position) {
        long now = System.currentTimeMillis();
        // Example: a tap at 1000 ms followed by one at 2500 ms gives 1500 < 2000, so the second
        // tap is dropped. The time is recorded before the checks, so a tap refused by a guard
        // still starts the interval.
        if ((now - mLastClickTime) >= CLICK_INTERVAL_TIME) {
            mLastClickTime = now;
            final MatchGameTheme clickTheme = mThemeList.get(position);
            if (showNetworkUnavailableIfNeed()) {
                return;
            }
            if (OperationGuard.isCallingBlocked()) {
                return;
            }
            if (OperationGuard.isSingleMatchBlocked()) {
                return;
            }

            if (showIsShutDownRoom(getContext(), clickTheme)) {
                return;
            }
            // The dialog has no timeout; one of the reply messages in handleMessage dismisses it.
            showWaitingDialogWithoutTimeout(R.string.vst_string_chat_room_join_waiting);
            Dispatcher.runOnCommonThread(() -> {
                if (clickTheme != null) {
                    MatchGameManager.checkMatchSceneResource(clickTheme.getId());
                }
            });
        }
    }

    private void updateData() {
        // Themes the manager already holds are used as they are, with no network request.
        // Otherwise they are fetched, and a failed fetch leaves the list unchanged.
        if (MatchGameManager.getSelectedUsers().size() > 0) {
            addThemes(MatchGameManager.getSelectedUsers());
            mAdapter.notifyDataSetChanged();
            return;
        }
        CommonWebAPI.getMatchGameThemes(result -> {
            if (result.isSuccess()) {
                final ArrayList<MatchGameTheme> themes = (ArrayList<MatchGameTheme>) result.getObject();
                // The callback may run off the UI thread, so the list is filled and the adapter
                // notified on it.
                Dispatcher.runOnUiThread(() -> {
                    addThemes(themes);
                    mAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_match_game_theme);
    }

    @Override
    protected void onInitData() {
        mAdapter = new MatchGameThemeAdapter(this, mThemeList);
        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.getListView().setOnItemClickListener(this);
        updateData();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(R.string.vst_string_match_game_entry);
        mPtrListView = (PtrWithListView) $(R.id.list_match_game_themes);
        // Paging, the empty and loading views, and pull to refresh are all turned off; only
        // updateData fills the list.
        mPtrListView.setLoadMoreEnabled(false);
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);
        mPtrListView.setPullToRefreshEnabled(false);
        // Random entry: after the same guards and permission request as a list tap, a random index
        // into the current list goes to startTheme. Nothing happens while the list is empty.
        $(R.id.match_game_random_enter).setOnClickListener(v -> {
            if (OperationGuard.isSingleMatchBlocked()) return;
            if (OperationGuard.isCallingBlocked()) {
                return;
            }
            // Only onNeutral continues to a theme; onAccept does nothing and onReject shows the
            // permission rationale.
            PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, arrPermissions, new PermissionCallback() {
                @Override
                public void onAccept(String permission) {

                }

                @Override
                public void onReject(String permission) {
                    PermissionSettingsHelper.getInstance().showPermissionRationale(MatchGameThemeUI.this, R.string.vst_string_permission_denied_dialog_record, null);
                }

                @Override
                public void onNeutral(String permission) {
                    if (mThemeList.size() > 0) {
                        int index = new Random().nextInt(mThemeList.size());
                        startTheme(index);
                    }
                }
            });
        });
        registerMessages(mMsg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (OperationGuard.isSingleMatchBlocked()) return;
        if (OperationGuard.isCallingBlocked()) return;

        PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, arrPermissions, new PermissionCallback() {
            @Override
            public void onAccept(String permission) {

            }

            @Override
            public void onReject(String permission) {
                PermissionSettingsHelper.getInstance().showPermissionRationale(MatchGameThemeUI.this, R.string.vst_string_permission_denied_dialog_record, null);
            }

            @Override
            public void onNeutral(String permission) {
                // The position is checked again in the callback because updateData can refill the
                // list between the tap and the permission result.
                if (position < 0 || position >= mThemeList.size()) {
                    //数组越界保护
                    return;
                }
                startTheme(position);
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120004:
                // Opens the waiting screen only when this screen is visible and started the match.
                if (isVisible() && mMarkStartMatch) {
                    MatchGameEnterUI.startActivity(this);
                    dismissWaitingDialog();
                }
                break;
            case 40250034:
                // arg1 carries the scene id to enter.
                enterRandomMatchMore(msg.arg1);
                break;
            case 40250037:
                dismissWaitingDialog();
                // obj is the list of scene ids to download, and arg1 is the total scene count
                // passed to the loading screen.
                ArrayList<Integer> downloadThemeList = (ArrayList<Integer>) msg.obj;
                int ptr = msg.arg1;
                MatchGameLoadingUI.startActivity(getContext(), downloadThemeList, ptr);
                break;
            case 40250002: {
                dismissWaitingDialog();
                // Results are ignored unless this screen is visible and started the match; the
                // waiting dialog is dismissed either way.
                if (!isVisible() || !mMarkStartMatch) {
                    break;
                }
                mMarkStartMatch = false;
                final int arg1 = msg.arg1;
                // An arg1 of 0 opens the match, 29 shows the countdown dialog with obj as its
                // countdown, and any other value shows a failure toast.
                if (arg1 == 0) {
                    MatchGameUI.startActivity(this);
                } else if (arg1 == 29) {
                    showCountdownDialog(this, (int) msg.obj);
                } else {
                    showToast(R.string.vst_string_random_match_more_failed_tip_2);
                }
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the throttle so the first tap after returning is never dropped.
        mLastClickTime = 0;
    }
}
