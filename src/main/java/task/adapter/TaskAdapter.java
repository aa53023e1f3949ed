/*
 * Drives a ListView of tasks. getView reuses or inflates a row; bindTaskView fills the group
 * header, icon, title and coin text; bindButton picks the button text, style, enabled state and
 * countdown from the task type and its numeric status. Clicks arrive through onItemClick, which
 * debounces them and routes by task type to reward collection, screen jumps, sharing or server
 * requests. Reward collection runs as a keyed transaction, and on completion it plays a coin
 * animation through CoinAnimListener over the tapped button. The highlight and disabled position
 * lists are set from outside and read on each bind and enable check.
 */
package task.adapter;

import toast.ToastUtils;

import analytics2.StatisticsReporter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.web.HttpResult;
import api.web.TaskWebApi;

import app.context.AppContext;
import app.request.ChatRequests;
import app.request.TaskRequest;
import app.task2.InviteRewardManager;
import app.task2.TaskIconHelper;
import app.task2.TaskManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import chatroom.list.RoomListManager;

import common.configtable.model.TaskDetail;
import common.ui.BaseActivity;
import common.ui.BaseListAdapter;
import common.widget.TimerText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import login.RequestVerifyCodeUI;

import message.c2c.ChatUINew;

import moment.MomentEditUI;

import share.ShareImageHelper;
import share.ShareHelper;

import task.InviteTaskUI;
import task.InviteUserListUI;
import task.LimitTimeTaskUI;
import task.model.RookieInfo;
import task.model.TaskContentInfo;
import task.model.TaskSpecialInfo;
import task.model.TaskStatusInfo;

import profile.ModifyProfileUI;

/**
 * TaskContent列表适配器
 *
 */

public class TaskAdapter extends BaseListAdapter<TaskContentInfo> implements AdapterView.OnItemClickListener {
    private String shareLink = ShareHelper.appShareUrl();
    private TextView clickedButton;
    private boolean shareDone = false;
    /**
     * Holds the last type-3 task passed to shareTask from a click.
     */
    private TaskContentInfo pendingTask;

    /**
     * Implemented by the host to draw coins starting from the reward button. CoinRewardCallback
     * calls it on the UI thread.
     */
    public interface CoinAnimListener {

        /**
         * 播放金币动画
         *
         * @param width  宽
         * @param height 高
         * @param point  绘制起始点
         * @param num    需要播放的金币数量
         */
        void playCoinAnim(int width, int height, Point point, int num);
    }

    private Context context;

    /**
     * Raw time values of the last row bound through the relevant bindButton branches. Each bind
     * overwrites them, so they hold whichever row was bound most recently.
     */
    private int resetTime = 0;
    private int timeLeft = 0;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TaskAdapter(Context context) {
        // The position lists are created here so that setHighlightPositions, setDisabledPositions
        // and the bind code can use them straight away.
        super(context);
        this.context = context;
        highlightPositions = new ArrayList<Integer>();
        disabledPositions = new ArrayList<Integer>();
    }

    /**
     * Stored as the row view's tag so recycled rows skip the view lookups in getView.
     */
    static class TaskViewHolder {
        View groupLayout;
        TextView groupName;

        ImageView icon;
        TextView title;
        TextView tip;
        TextView button;
        /**
         * durationTimer shows the limit-time and resetting countdowns from showTimeLimit;
         * resetTimer shows the type-111 countdown from showResetTimer.
         */
        TimerText durationTimer;
        TimerText resetTimer;

        RelativeLayout contentLayout;
        View divider;
    }

    /**
     * Cleared at the start of every click in onTaskClick.
     */
    private boolean rewardPending;

    /**
     * Hides the group header and shows the divider by default; a header appears only for positions
     * listed in highlightPositions. Because rows are recycled, this reset keeps a header from
     * carrying over to a reused row.
     */
    private void bindTaskView(TaskContentInfo task, int position, TaskViewHolder holder) {
        TaskDetail taskDetail = task.getTaskDetail();
        holder.groupLayout.setVisibility(View.GONE);
        holder.divider.setVisibility(View.VISIBLE);

        // Icon, title, coin text and button are bound only while the highlight list is non-empty.
        if (null != highlightPositions && highlightPositions.size() > 0) {
            for (Integer integer : highlightPositions) {
                if (integer != null && integer == position) {
                    holder.groupLayout.setVisibility(View.VISIBLE);
                    StringBuilder groupNameToDescribe = new StringBuilder();
                    groupNameToDescribe.append(taskDetail.getTaskGroup().getName());
                    // Group ids 7, 2 and 111 get a describing suffix after the group name: 7 adds
                    // the single-match text, and 2 and 111 add the daily text. Other groups show
                    // only the name.
                    if (taskDetail.getTaskGroup() != null && taskDetail.getTaskGroup().getId() == 2
                            || taskDetail.getTaskGroup().getId() == 111 || (taskDetail.getTaskGroup().getId() == 7)) {
                        if (taskDetail.getTaskGroup().getId() == 7) {
                            groupNameToDescribe.append(AppContext.getString2(R.string.task_group_single_match_describe));
                        } else {
                            groupNameToDescribe.append(AppContext.getString2(R.string.vst_string_task_group_daily_describe_an));
                        }
                    }

                    holder.groupName.setText(groupNameToDescribe.toString());
                }
            }
            // A non-zero value from TaskIconHelper is used as a drawable. When it returns 0, task
            // 21 falls back to the apprentice icon, and other tasks keep whatever icon the view
            // already has.
            if (TaskIconHelper.findTaskIcon(taskDetail.getId(), taskDetail.getType()) != 0) {
                holder.icon.setImageResource(TaskIconHelper.findTaskIcon(taskDetail.getId(), taskDetail.getType()));
            } else {
                if (taskDetail.getId() == 21) {
                    holder.icon.setImageResource(R.drawable.icon_apprentice_task);
                }
            }
            TaskSpecialInfo taskSpecialInfo = task.getTaskSpecialInfo();
            // Progress shows as name(current/total); for example, current 2 and total 5 give
            // "Name(2/5)". Special tasks 1, 4 and 10 show no count. In status 3, only special task
            // 5 keeps its count.
            if (taskSpecialInfo != null && task.getTaskStatusInfo().getStatus() != 3) {
                int taskID = taskSpecialInfo.getTaskID();
                if (taskID == 1 || taskID == 4 || taskID == 10) {
                    holder.title.setText(taskDetail.getName());

                } else {
                    holder.title.setText(taskDetail.getName() + "(" + taskSpecialInfo.getCurrentNum() + "/" + taskSpecialInfo.getTotalNum() + ")");
                }
            } else if (taskSpecialInfo != null && taskSpecialInfo.getTaskID() == 5) {
                holder.title.setText(taskDetail.getName() + "(" + taskSpecialInfo.getCurrentNum() + "/" + taskSpecialInfo.getTotalNum() + ")");
            } else {
                holder.title.setText(taskDetail.getName());
            }
            holder.tip.setText(taskDetail.getCoins());
            bindButton(task, holder, position);
        }
    }

    /**
     * Any status other than 4 acts at once: status 5 with a non-zero user id gives that rookie up,
     * and every other case goes to TaskManager.handleTaskClick. Status 4 acts only when the button
     * shows the doing-apprentice-task label; it then opens a chat with the last user in the rookie
     * list, or does nothing if the list is empty.
     */
    private void handleStatusClick(@NonNull TextView button, @NonNull TaskStatusInfo statusInfo) {
        if (statusInfo.getStatus() != 4) {
            if (statusInfo.getStatus() == 5 && statusInfo.getUserId() != 0) {
                ChatRequests.giveUpRookie(statusInfo.getUserId());
            } else {
                TaskManager.handleTaskClick(statusInfo.getTaskID(), getActivity());
            }

        } else {
            // Compares against the shown label, so changing that string or the text bindButton
            // sets for type 111 changes whether this branch runs.
            if (button.getText().toString().equals(context.getString(R.string.vst_string_invitation_is_do_apprentice_task))) {
                List<RookieInfo> rookieInfo = TaskManager.getRookieList();
                if (rookieInfo.size() > 0) {
                    RookieInfo info = rookieInfo.get(rookieInfo.size() - 1);
                    ChatUINew.startActivity(context, info.getUserId(), false);
                }
            }
        }
    }

    /**
     * Task ids 1, 2 and 9 open profile editing at the signature, record or avatar section; 3 opens
     * the moment editor; 4 opens phone binding; and 8 opens a chat room. Other ids do nothing. The
     * casts need the context to be an Activity, and a BaseActivity for id 8.
     */
    private void handleTaskJump(TaskContentInfo task) {
        TaskDetail taskDetail = task.getTaskDetail();
        if (taskDetail != null) {
            int taskID = taskDetail.getId();
            switch (taskID) {
                case 1:
                    ModifyProfileUI.startAcivity((Activity) context, "jump_to_signature");
                    break;
                case 2:
                    ModifyProfileUI.startAcivity((Activity) context, "jump_to_record");
                    break;
                case 3:
                    MomentEditUI.startActivity(getContext());
                    break;
                case 4:
                    RequestVerifyCodeUI.startActivityForBindPhone(context);
                    break;
                case 8:
                    RoomListManager.openRoomById((BaseActivity) context);
                    break;
                case 9:
                    ModifyProfileUI.startAcivity((Activity) context, "jump_to_avatar");
                    break;
            }
        }
    }

    /**
     * Caches the app icon for sharing, then sets shareDone.
     */
    private void shareTask(final TaskContentInfo task) {
        ShareImageHelper.cacheAppIcon(getContext(), ShareHelper.APP_ICON_RES, null);

        ShareHelper.appTitle();

        task.getTaskDetail();
        shareDone = true;
    }

    /**
     * Requests the guide-rookie task for the fetched users only when the network is available;
     * otherwise it shows the network-unavailable toast.
     */
    private void acceptTaskList(List recommendUserInfos) {
        if (NetworkHelper.isAvailable(context)) {
            TaskRequest.fetchGuideRookieTask(recommendUserInfos);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
        }
    }

    /**
     * Failed results or a null payload are dropped with no message to the user.
     */
    private void onInviteListLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            List recommendUserInfos = (List) result.getObject();
            acceptTaskList(recommendUserInfos);
        }
    }

    /**
     * Routes a click by task type. In types 1, 2 and 3, status 2 leads to fetchReward, and other
     * statuses lead to a screen jump, a share or a server request.
     */
    private void onTaskClick(View view, TaskContentInfo task, TextView button) {
        TaskStatusInfo statusInfo = task.getTaskStatusInfo();
        rewardPending = false;
        switch (task.getTaskDetail().getType()) {
            case 1:
                if (statusInfo.getStatus() == 2) {
                    //领取奖励
                    fetchReward(task, button);
                } else {
                    handleTaskJump(task);
                }
                break;
            case 2:
                // Special task 1 follows its status: 0 fetches the recommend list and then asks
                // for the rookie task, 1 opens the limit-time task screen, and 2 collects the
                // reward. Other statuses only report the statistic.
                if (statusInfo.getTaskID() == 1) {
                    StatisticsReporter.report(74);
                    if (statusInfo.getStatus() == 0) {
                        // The lambda runs when the response arrives; onInviteListLoaded continues
                        // only on success.
                        TaskWebApi.fetchRecommendList(1, result -> onInviteListLoaded(result));
                    } else if (statusInfo.getStatus() == 1) {
                        LimitTimeTaskUI.startActivity(getContext());
                    } else if (statusInfo.getStatus() == 2) {
                        fetchReward(task, button);
                    }
                } else if (statusInfo.getStatus() == 2) {
                    fetchReward(task, button);
                } else {
                    TaskManager.handleTaskClick(statusInfo.getTaskID(), getActivity());
                }
                break;
            case 3:
                if (statusInfo.getStatus() == 2) {
                    // 分享领取金币
                    fetchReward(task, button);
                } else {
                    //分享
                    this.pendingTask = task;
                    shareTask(task);
                }
                break;
            case 111:
                handleStatusClick(button, statusInfo);
                break;
            // Covers types without their own case: task id 1 opens the invite screen, and any
            // other id opens the apprentice list.
            default:
                if (task.getTaskDetail().getId() == 1) {
                    InviteTaskUI.startActivity(getContext());
                } else {
                    //跳转到收徒页面
                    InviteUserListUI.startActivity(getContext());
                }
                break;
        }
    }

    /**
     * Counts down from the given value in durationTimer, with the title as suffix. When the
     * reach-max callback reports 0, pending tasks are cancelled through TaskManager.
     */
    private void showTimeLimit(TaskViewHolder holder, String title, int timeLeft) {
        holder.durationTimer.setVisibility(View.VISIBLE);
        holder.durationTimer.setOrder(0);
        holder.durationTimer.setFormat(3);
        holder.durationTimer.setPrefixSuffix(getString(R.string.task_time_limit_task_time_then), title);
        holder.durationTimer.setMaxDuration(timeLeft);
        holder.durationTimer.setOnReachMax(i -> {
            if (i == 0) {
                TaskManager.cancelPendingTasks();
            }
        });
        holder.durationTimer.restartTimer(0);
    }

    /**
     * Works like showTimeLimit, but with an empty suffix and no reach-max callback, and it starts
     * with the timer's defaults.
     */
    private void showResetTimer(TaskViewHolder holder, int timeLeft) {
        holder.resetTimer.setVisibility(View.VISIBLE);
        holder.resetTimer.setOrder(0);
        holder.resetTimer.setFormat(3);
        holder.resetTimer.setPrefixSuffix(getString(R.string.task_master_task_reset_left_time), "");
        holder.resetTimer.setMaxDuration(timeLeft);
        holder.resetTimer.startTimerWithDefaults();
    }

    /**
     * Runs at the start of each bind so a recycled row drops the timers and enabled state left
     * from the task it showed before. Stopping the timers also ends their ticking for that old
     * task.
     */
    private void resetViewState(TaskViewHolder holder, boolean enable) {
        holder.contentLayout.setEnabled(enable);
        holder.button.setEnabled(enable);
        holder.durationTimer.setVisibility(View.GONE);
        holder.durationTimer.stopTimer();
        holder.durationTimer.setText("");
        holder.resetTimer.setVisibility(View.GONE);
        holder.resetTimer.stopTimer();
        holder.resetTimer.setText("");
    }

    /**
     * First sets the look from status alone (status 2 gets the solid red style), then resets the
     * row, then lets the type switch override the text, style and timers.
     */
    private void bindButton(TaskContentInfo task, TaskViewHolder holder, int position) {
        TaskStatusInfo statusInfo = task.getTaskStatusInfo();
        //默认样式
        if (statusInfo.getStatus() == 2) {
            holder.button.setBackgroundResource(R.drawable.bg_task_red_solid);
            holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_background_2));
        } else {
            holder.button.setBackgroundResource(R.drawable.bg_task_red_but);
            holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
        }
        resetViewState(holder, true);
        switch (task.getTaskDetail().getType()) {
            case 1:
                if (statusInfo.getStatus() == 4) {
                    holder.button.setText(context.getString(R.string.task_growth_doing));
                } else if (statusInfo.getStatus() != 2) {
                    holder.button.setText(context.getString(R.string.task_to_time_limit_task));
                } else {
                    holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                }
                break;
            case 2:
                if (statusInfo.getTaskID() == 1) {
                    if (statusInfo.getStatus() == 2) {
                        holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                    } else if (statusInfo.getStatus() == 3) {
                        // 重置中，禁用按钮
                        holder.button.setText(context.getString(R.string.vst_string_task_resetting_task));
                        holder.button.setEnabled(false);
                        holder.button.setBackgroundResource(R.drawable.bg_task_gray_btn);
                        holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content));
                    } else {
                        holder.button.setText(context.getString(R.string.task_to_time_limit_task));
                    }
                    // Remaining time is the task time minus the seconds elapsed since the request.
                    // For example, time 600 with a request 100 seconds ago gives 500. Status 3
                    // counts toward start, and other statuses count toward end.
                    timeLeft = statusInfo.getTime();
                    if (timeLeft > 0) {
                        String timeTitle = getString(
                                statusInfo.getStatus() == 3 ? R.string.task_time_limit_task_time_start :
                                        R.string.task_time_limit_task_time_end
                        );
                        showTimeLimit(holder, timeTitle,
                                timeLeft - ((int) (System.currentTimeMillis() / 1000) - statusInfo.getRequestTime()));
                    }
                } else {
                    if (statusInfo.getStatus() == 2) {
                        //完成
                        holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                    } else if (statusInfo.getStatus() == 4) {
                        holder.button.setText(context.getString(R.string.task_growth_doing));
                    } else if (statusInfo.getStatus() == 0 || statusInfo.getStatus() == 1) {
                        holder.button.setText(context.getString(R.string.task_to_time_limit_task));
                    } else if (statusInfo.getTaskID() == 4
                            || statusInfo.getTaskID() == 6
                            || statusInfo.getTaskID() == 7
                            || statusInfo.getTaskID() == 8
                            || statusInfo.getTaskID() == 5
                            || statusInfo.getTaskID() == 11
                    ) {
                        holder.button.setText(context.getString(R.string.vst_string_task_resetting_task));
                        // Disabling through resetViewState also clears the timers, so the gray
                        // style and the countdown must be applied after it.
                        resetViewState(holder, false);
                        holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_sub_content));
                        holder.button.setBackgroundResource(R.drawable.bg_task_gray_btn);
                        this.resetTime = statusInfo.getTime();
                        if (resetTime > 0) {
                            int left = resetTime - ((int) (System.currentTimeMillis() / 1000) - statusInfo.getRequestTime());
                            showTimeLimit(holder, getString(R.string.task_time_limit_task_time_start), left);
                        }
                    }
                }
                break;
            case 3:
                if (statusInfo.getStatus() != 2) {
                    holder.button.setText(context.getString(R.string.vst_string_task_share));
                } else {
                    // 分享领取金币
                    holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                }
                break;
            // Statuses 4 and 5 both show a countdown in resetTimer; status 5 also switches to the
            // solid red style with the give-up text.
            case 111:
                if (statusInfo.getStatus() == 2) {
                    holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                } else if (statusInfo.getStatus() == 4) {
                    // This is the label handleStatusClick matches to open the rookie chat.
                    holder.button.setText(context.getString(R.string.vst_string_invitation_is_do_apprentice_task));
                    showResetTimer(holder, statusInfo.getTime());
                } else if (statusInfo.getStatus() == 5) {  //放弃
                    holder.button.setBackgroundResource(R.drawable.bg_task_red_solid);
                    holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_background_2));
                    holder.button.setText(context.getString(R.string.vst_string_invitation_give_up_task_high_light_tips));
                    showResetTimer(holder, statusInfo.getTime());
                } else if (statusInfo.getStatus() == 0
                        || statusInfo.getStatus() == 1) {
                    holder.button.setText(context.getString(R.string.vst_string_task_apprentice_limit_task));
                }
                break;
            // Task 2 looks collectable while InviteRewardManager has unfetched coins, and
            // otherwise shows the manage label.
            default:
                if (task.getTaskDetail().getId() == 1) {
                    holder.button.setText(context.getString(R.string.task_to_time_limit_task));
                } else if (task.getTaskDetail().getId() == 2) {
                    if (InviteRewardManager.getInstance().getUnfetchedCoin() > 0) {
                        holder.button.setText(context.getString(R.string.vst_string_receive_a_task));
                        holder.button.setBackgroundResource(R.drawable.bg_task_red_solid);
                        holder.button.setTextColor(AppContext.getColorOfTop(R.color.vst_background_2));
                    } else {
                        holder.button.setText(context.getString(R.string.common_manager));
                    }
                }
                break;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // A position is disabled when it appears in disabledPositions. Entries are unboxed for the
        // comparison, so they must be non-null.
        if (disabledPositions != null && disabledPositions.size() > 0) {
            for (Integer i : disabledPositions) {
                if (position == i) return false;
            }
        }
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView call isEnabled for each position.
        return false;
    }


    /**
     * Throws IllegalArgumentException when the adapter was built with a non-Activity context.
     */
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        throw new IllegalArgumentException("context of adapter is not an activity");
    }


    /**
     * Time of the last accepted item click, in milliseconds, used for the one-second debounce in
     * onItemClick.
     */
    private long lastClickTime = 0;

    /**
     * Does nothing when the task is null or the network is unavailable. The transaction key joins
     * type and id; for example, type 3 and id 5 give "getTaskRewardCoin_35". While a transaction
     * with that key is still open, the request is not sent again. The reply reaches
     * onTransactionCompleted, which expects an Integer coin count.
     */
    public void fetchReward(TaskContentInfo task, TextView button) {
        if (task == null) {
            return;
        }
        TaskDetail taskDetail = task.getTaskDetail();
        if (NetworkHelper.isAvailable(context)) {
            CoinRewardCallback callback = new CoinRewardCallback(button);
            ClientTransaction.TransactionListener listener2 = new ClientTransaction.TransactionListener() {
                @Override
                public void onTransactionCreated(Object tag, boolean accepted) {
                }

                @Override
                public void onTransactionTimeout(Object tag) {
                }

                @Override
                public void onTransactionCompleted(Object tag, Object data) {
                    callback.onRewardCoin((Integer) data);
                }
            };
            if (!TransactionManager.newTransaction("getTaskRewardCoin_" + taskDetail.getType() + taskDetail.getId(),
                    taskDetail.getId(), 15000L,
                    listener2).isRepeated()) {
                TaskRequest.getTaskReward(taskDetail.getType(), taskDetail.getId());
            }
        }
    }

    /**
     * Holds the tapped button through a weak reference so a pending reward does not keep the view
     * alive; if the view is gone by completion, no animation plays.
     */
    class CoinRewardCallback {

        public void onRewardCoin(int reward) {
            // Posts to the UI thread because the button is measured and the animation is drawn
            // there.
            Dispatcher.runOnUiThread(() -> playAnim(reward));
        }

        private WeakReference viewRef;

        public CoinRewardCallback(TextView rewardButton) {
            viewRef = new WeakReference<TextView>(rewardButton);
        }

        private void playAnim(int couins) {
            if (viewRef != null && coinAnimListener != null) {
                TextView button = (TextView) viewRef.get();
                if (button == null) return;
                // The button's screen position and size tell the listener where the coins start.
                Point point = ViewHelper.getLocationOnScreen(button);
                int width = button.getWidth();
                int height = button.getHeight();
                coinAnimListener.playCoinAnim(width, height, point, couins);
            }
        }
    }


    @Override
    public View getView(TaskContentInfo item, int position, View convertView, ViewGroup parent) {

        // Inflates and builds a holder only for new rows; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_task_content, parent, false);
            TaskViewHolder holder = new TaskViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.item_task_group_name);
            holder.groupLayout = convertView.findViewById(R.id.item_task_group_layout);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_task_content_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_task_content_title);
            holder.tip = (TextView) convertView.findViewById(R.id.item_task_content_tip);
            holder.button = (TextView) convertView.findViewById(R.id.item_task_content_but);
            holder.durationTimer = (TimerText) convertView.findViewById(R.id.duration_time);
            holder.resetTimer = (TimerText) convertView.findViewById(R.id.duration_time_1);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.task_content_layout);
            holder.divider = convertView.findViewById(R.id.divider_task);
            convertView.setTag(holder);
        }
        TaskViewHolder holder = (TaskViewHolder) convertView.getTag();
        bindTaskView(item, position, holder);
        return convertView;
    }

    private List<Integer> disabledPositions;
    private List<Integer> highlightPositions;

    /**
     * Replaces the contents of the list, not the list itself. positions must be non-null, and the
     * change takes effect at the next isEnabled call.
     */
    public void setDisabledPositions(List positions) {
        disabledPositions.clear();
        disabledPositions.addAll(positions);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long time = Calendar.getInstance().getTimeInMillis();
        // Clicks within 1000 ms of the last accepted one are ignored; for example, a second tap
        // 400 ms later is dropped.
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            TaskContentInfo task = (TaskContentInfo) parent.getItemAtPosition(position);
            // Rows in status 3 ignore clicks, matching the resetting state bindButton shows for
            // them.
            if (task == null || task.getTaskStatusInfo().getStatus() == 3)
                return;
            clickedButton = (TextView) view.findViewById(R.id.item_task_content_but);
            onTaskClick(view, task, (TextView) view.findViewById(R.id.item_task_content_but));
        }
    }

    /**
     * Uses the same replace-in-place rule as setDisabledPositions; the change takes effect at the
     * next bind.
     */
    public void setHighlightPositions(List positions) {
        highlightPositions.clear();
        highlightPositions.addAll(positions);
    }


    /**
     * Optional; while it is null, CoinRewardCallback plays no animation.
     */
    private CoinAnimListener coinAnimListener;

    public void setCoinAnimListener(CoinAnimListener listener) {
        coinAnimListener = listener;
    }
}
