/*
 * Keeps a local countdown for a room's timed close and sends the requests that set or cancel it. A
 * user change goes through requestTimedClose, which opens a transaction keyed by room, user and
 * close mode and then sends the request. The matching sendTimedCloseCommand ends that transaction,
 * and on a zero result code the listener starts the local timer. Server pushes arrive in
 * onTimedCloseUpdate, which rewrites the same static state directly. The expiry task runs on the
 * main looper and only clears that state, while the public getters read it for display.
 */
package app.chatroom.room;

import android.os.Handler;
import android.os.Looper;

import app.context.AppContext;
import app.request.ChatRoomRequest;

import chatroom.core.model.Room;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.Locale;

/**
 * 房间定时关闭相关的本地计时与请求。
 * <p>
 * 关闭模式：1 为 10 分钟，2 为 30 分钟，3 为 60 分钟，4 为本轮结束后关闭。
 */

public abstract class RoomMusicTimer {
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread; every path that posts it
     * first removes any earlier post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Rounded-up minutes of the full duration; getRemainingMillis treats zero here as "no timer
     * running".
     */
    private static int remainingMinutes = 0;
    private static int totalSeconds = 0;
    /**
     * Absolute wall-clock end time in milliseconds; zero when no timer is set.
     */
    private static long endTimeMillis = 0L;
    private static boolean closeAfterRound = false;
    /**
     * Cleared only by startTimer and resetTimerState, so one reminder goes out per timer started
     * or cleared through them.
     */
    private static boolean reminderSent = false;
    /**
     * Kept as one instance so that removeCallbacks can match the Runnable that was posted earlier.
     */
    private static final Runnable timeoutTask = RoomMusicTimer::resetTimerState;

    /**
     * Payload that sendTimedCloseCommand hands to TransactionManager.endTransaction and that the
     * request listener reads back.
     */
    private static class TimedCloseArgs {
        private final int resultCode;
        private final int type;
        private final int seconds;

        private TimedCloseArgs(int resultCode, int type, int seconds) {
            this.resultCode = resultCode;
            this.type = type;
            this.seconds = seconds;
        }

        static int getResultCode(TimedCloseArgs args) {
            return args.seconds;
        }

        static int getType(TimedCloseArgs args) {
            return args.resultCode;
        }

        static int getSeconds(TimedCloseArgs args) {
            return args.type;
        }
    }

    /**
     * 定时关闭请求成功后启动本地计时
     *
     * @see #requestTimedClose(int, int)
     */
    static void scheduleTimer(int timeOption, int timedCloseDurationSeconds) {
        // Package-level entry used by the transaction listener once the server accepts a request.
        startTimer(timeOption, timedCloseDurationSeconds);
    }

    /**
     * @param timeOption 关闭模式，0 为取消
     * @param timedCloseDurationSeconds 定时关闭持续时间（秒数）
     */
    private static void startTimer(int timeOption, int timedCloseDurationSeconds) {
        // Drops a pending expiry first, so an old timer can't clear the state of the new one or of
        // a cancel.
        mainHandler.removeCallbacks(timeoutTask);
        // Mode 0 is a cancel; a zero-result reply to requestTimedClose(0, 0) ends up here and only
        // clears state.
        if (timeOption == 0 || timedCloseDurationSeconds <= 0) {
            resetTimerState();
            return;
        }
        // 定时关闭持续时间（总秒数）
        totalSeconds = timedCloseDurationSeconds;
        // 剩余分钟数向上取整
        remainingMinutes = Math.max(1, (timedCloseDurationSeconds + 59) / 60);
        // 计算关闭结束时间的绝对时间戳（当前时间+剩余秒数）
        endTimeMillis = System.currentTimeMillis() + timedCloseDurationSeconds * 1000L;
        // 模式 4 表示本轮结束后关闭
        closeAfterRound = timeOption == 4;
        // A new timer may send its reminder again.
        reminderSent = false;
        // When the full duration passes, the task only clears the local state and sends nothing to
        // the server.
        mainHandler.postDelayed(timeoutTask, timedCloseDurationSeconds * 1000L);
    }

    /**
     * 取消计时器
     *
     * @param immediate true： 立即重置本地计时；false：向服务器发送取消请求
     */
    public static void cancelTimer(boolean immediate) {
        // The immediate path touches only local state and sends no request.
        if (immediate) {
            mainHandler.removeCallbacks(timeoutTask);
            resetTimerState();
            return;
        }
        // Local state stays as it is until the reply ends this transaction with result 0 or a push
        // arrives.
        requestTimedClose(0, 0);
    }

    /**
     * 重置计时器内部状态
     */
    private static void resetTimerState() {
        remainingMinutes = 0;
        totalSeconds = 0;
        endTimeMillis = 0L;
        closeAfterRound = false;
        reminderSent = false;
    }

    /**
     * 获取剩余时间 文本化
     */
    public static String getRemainingText() {
        // With no timer running, the value is 0 ms, which formats as "00:00".
        long ms = getRemainingMillis();
        return formatDuration(ms);
    }

    /**
     * 格式化时长（毫秒转时:分:秒）
     *
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatDuration(long durationMillis) {
        // 总秒数（向上取整）
        long totalSec = (durationMillis + 999) / 1000;
        // 计算小时数
        long hours = totalSec / 3600;
        // 计算分钟数（剩余秒数转换）
        long minutes = (totalSec % 3600) / 60;
        // 计算秒数（剩余秒数）
        long seconds = totalSec % 60;
        // 超过1小时返回 xx:xx:xx 格式，否则返回 xx:xx 格式
        if (hours >= 1) {
            // Example: 3,661,500 ms rounds up to 3662 s, which is 1 h, 1 min and 2 s, giving
            // "01:01:02".
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Example: 59,001 ms rounds up to 60 s, giving "01:00"; any part of a second counts as
            // a whole second.
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 获取剩余毫秒数
     *
     * @return 剩余毫秒数
     */
    public static long getRemainingMillis() {
        // Either field at zero means there is no timer, and resetTimerState zeros both.
        if (remainingMinutes <= 0 || endTimeMillis <= 0) {
            return 0L;
        }
        // Clamped because the end time can pass before the posted expiry task has run.
        return Math.max(0L, endTimeMillis - System.currentTimeMillis());
    }

    /**
     * 获取剩余分钟数
     *
     * @return 剩余分钟数
     */
    public static int getRemainingMinutes() {
        // Computed from the full duration when the timer was set and not counted down; it is zero
        // when idle.
        return remainingMinutes;
    }

    /**
     * 分钟数转换为关闭模式
     *
     * @param minutes        分钟数
     * @param closeAfterRound 是否等待当前轮次结束后关闭
     * @return 关闭模式
     */
    private static int toTimeOption(int minutes, boolean closeAfterRound) {
        // Example: 30 minutes maps to mode 2, 45 minutes falls through to mode 4, and any value
        // maps to 4 when the flag is true.
        if (closeAfterRound) {
            return 4;
        }
        if (minutes == 10) {
            return 1;
        }
        if (minutes == 30) {
            return 2;
        }
        if (minutes == 60) {
            return 3;
        }
        // 其他分钟数默认使用模式 4
        return 4;
    }

    /**
     * 格式化分钟数为可读字符串。
     *
     * @param totalMinutes 总分钟数
     * @return 格式化后的时长字符串
     */
    public static String formatMinutes(int totalMinutes) {
        // Example: 90 gives 1 and 30 (hour-and-minute text), 120 gives hour text with 2, and 0
        // gives minute text with 0.
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;

        // 根据小时和分钟的组合生成相应的格式化字符串
        if (hours > 0 && minutes > 0) {
            // 同时有小时和分钟：如 1小时30分钟
            return AppContext.getFormattedString(R.string.vst_string_common_hour_min_unit, hours, minutes);
        } else if (hours > 0) {
            // 仅有小时：如 2小时
            return AppContext.getFormattedString(R.string.vst_string_common_hour_unit, hours);
        } else {
            // 仅有分钟：如 45分钟
            return AppContext.getFormattedString(R.string.vst_string_common_min_unit, minutes);
        }
    }

    /**
     * The third part is the close mode in requestTimedClose and the action id in
     * sendTimedCloseCommand, so a reply ends only the request whose mode equals its action id, for
     * example 0 for a cancel.
     */
    private static String buildTransactionKey(long roomId, int userId, int seconds) {
        return "RoomMusicTimedClose_" + roomId + "_" + userId + "_" + seconds;
    }

    /**
     * 是否在当前轮次结束后关闭
     */
    public static boolean isCloseAfterRound() {
        return closeAfterRound;
    }

    /**
     * 定时关闭更新（服务端推送的定时关闭状态更新）
     *
     * @param roomId         房间ID
     * @param action         定时动作
     * @param timeOption     关闭模式
     * @param timedCloseDurationSeconds     定时关闭持续时间（总秒数）
     * @param delaySeconds   延迟秒数
     * @param serverTimeMillis 服务端时间（毫秒）
     */
    public static void onTimedCloseUpdate(int roomId, int action,
                                           int timeOption, int timedCloseDurationSeconds,
                                           int delaySeconds, long serverTimeMillis) {
        Room room = ChatRoomManager.getRoom();
        // Pushes for another room, or pushes that arrive while no room is held, change nothing.
        if (room == null || room.getId() != roomId) {
            return;
        }
        // Cleared before both the reset path and the reschedule path, so at most one expiry is
        // ever pending.
        mainHandler.removeCallbacks(timeoutTask);
        // 动作4：通知界面
        if (action == 0x4) {
            // Sent before the reset below, so the UI is notified even though action 4 then clears
            // the timer.
            MessageProxy.sendMessage(40121065);
        }
        // 动作 2、4 或参数无效时直接重置
        if (action == 2 || action == 4 || timeOption == 0 || timedCloseDurationSeconds <= 0 || delaySeconds <= 0) {
            // Any missing duration, delay or mode leaves no timer running.
            resetTimerState();
            return;
        }
        // 定时关闭持续时间（总秒数）
        totalSeconds = timedCloseDurationSeconds;
        // Example: 90 s gives 2 minutes; the end time below, however, uses delaySeconds, so the
        // remaining time follows the delay rather than the duration.
        remainingMinutes = Math.max(1, (timedCloseDurationSeconds + 59) / 60);
        // 计算结束时间戳
        endTimeMillis = System.currentTimeMillis() + delaySeconds * 1000L;
        // 模式 4 表示本轮结束后关闭
        closeAfterRound = timeOption == 4;
        // 重新设置超时任务，延迟时间转换为毫秒
        mainHandler.postDelayed(timeoutTask, delaySeconds * 1000L);
        // 动作3：发送提醒
        if (action == 0x3) {
            // Runs after the end time has been updated, so the reminder reads the new remaining
            // time; reminderSent is not cleared by a push.
            sendReminder();
        }
    }

    /**
     * 结束定时关闭请求的事务，并传回结果
     * @param roomId
     * @param useId
     * @param actionId
     * @param timedCloseDurationSeconds
     * @param resultCode
     */
    public static void sendTimedCloseCommand(int roomId, int useId, int actionId, int timedCloseDurationSeconds, int resultCode) {
        // Arguments are stored in the order result code, action id, seconds.
        TimedCloseArgs args = new TimedCloseArgs(resultCode, actionId, timedCloseDurationSeconds);
        // The key is built from roomId, useId and actionId, the same way the sender built it from
        // room, user and close mode.
        TransactionManager.endTransaction(buildTransactionKey(roomId, useId, actionId), args);
    }

    /**
     * 发送定时关闭提醒
     */
    private static void sendReminder() {
        // 如果已经发送过提醒，直接返回
        if (reminderSent) {
            // A second reminder for the same timer is skipped.
            return;
        }
        // Rounded up to whole seconds, e.g. 12,200 ms gives 13.
        int seconds = (int) ((getRemainingMillis() + 999) / 1000);
        // Zero when no timer is running or the end has already passed, and then nothing is marked
        // as sent.
        if (seconds <= 0) {
            return;
        }
        reminderSent = true;
        // Capped at 30 seconds: 45 s left sends 30, and 13 s left sends 13.
        MessageProxy.sendMessage(40121064, Math.min(seconds, 0x1E));
    }

    /**
     * 请求定时关闭（向服务器发送定时关闭请求）
     *
     * @param timeOption    关闭模式 0 为取消
     * @param timedCloseDurationSeconds  定时关闭持续时间（秒数）
     */
    private static void requestTimedClose(int timeOption, int timedCloseDurationSeconds) {
        // 检查房间是否存在
        Room room = ChatRoomManager.getRoom();
        // Without a room, no transaction is opened and nothing is sent.
        if (room == null) {
            return;
        }
        int currentUserId = MasterManager.getMasterId();
        String key = buildTransactionKey(room.getId(), currentUserId, timeOption);
        // 事务超时 3 秒
        long defaultTimeout = 3000L;
        // The transaction is ended by sendTimedCloseCommand with the same key, or times out after
        // 3 s.
        ClientTransaction transaction = TransactionManager.newTransaction(key, null,
                defaultTimeout,
                new ClientTransaction.SimpleTransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object sender, Object data) {
                        // Going by the getters' bodies, the timer starts only when the args'
                        // result code is zero, with the args' action id as the mode and its
                        // seconds as the duration.
                        TimedCloseArgs args = (TimedCloseArgs) data;
                        if (TimedCloseArgs.getType(args) == 0) {
                            scheduleTimer(TimedCloseArgs.getSeconds(args), TimedCloseArgs.getResultCode(args));
                        }
                    }
                });
        // 相同请求已在进行中时不再重复发送
        if (!transaction.isRepeated()) {
            // A repeated key still returns a transaction, but the request goes out only once while
            // the first one is pending.
            ChatRoomRequest.setRoomMusicTimedClose(room.getId(), currentUserId, timeOption, timedCloseDurationSeconds);
        }
    }

    /**
     * 开始定时关闭
     *
     * @param minutes 分钟数
     */
    public static void startTimedClose(int minutes) {
        // Without the round flag, 10, 30 and 60 map to modes 1–3 and other values to mode 4.
        applyTimedClose(minutes, false);
    }

    /**
     * 应用定时关闭设置
     *
     * @param minutes          分钟数
     * @param closeAfterRound 是否等待当前轮次结束后关闭
     */
    private static void applyTimedClose(int minutes, boolean closeAfterRound) {
        // 分钟数为0或负数时，发送取消请求
        if (minutes <= 0) {
            // Zero or negative minutes become a cancel request, sent through the same transaction
            // path.
            requestTimedClose(0, 0);
            return;
        }
        // 房间不存在时直接返回
        if (ChatRoomManager.getRoom() == null) {
            return;
        }
        // 转换为对应的关闭模式，并请求定时关闭
        requestTimedClose(toTimeOption(minutes, closeAfterRound), 60 * minutes);
    }

    /**
     * 开始定时关闭（等待当前轮次结束后关闭）
     *
     * @param minutes 分钟数
     */
    public static void startTimedCloseNow(int minutes) {
        // Always mode 4, for example 15 minutes gives mode 4 with 900 seconds.
        applyTimedClose(minutes, true);
    }

}
