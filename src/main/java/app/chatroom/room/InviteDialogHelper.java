/*
 * Supports the invitation to take a mic seat. It builds the accept and refuse dialog and picks the
 * inviter text from a message's arg1. It also keeps per-seat invite times in a static SparseArray
 * so that an invite repeated on a seat within ten seconds can be detected.
 */
package app.chatroom.room;

import analytics2.StatisticsReporter;

import android.os.Message;
import android.util.SparseArray;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.NormalDialog;

import app.analytics.UserCardManager;

import app.request.ChatRoomRequest;

import app.context.AppContext;

/* 房间上麦邀请对话框 */
public abstract class InviteDialogHelper
{
    // 客户端记录邀请上麦时间戳
    private static final SparseArray inviteTimestamps = new SparseArray();

    public static void recordInviteTime(int seat)
    {
        // A new time overwrites any earlier one for the same seat; entries are removed only
        // through getInviteElapsed or clearInviteTimes.
        inviteTimestamps.put(seat, System.currentTimeMillis());
    }

    public static NormalDialog createInviteDialog(String content)
    {
        NormalDialog dialog = new NormalDialog();

        dialog.setContent(content);
        dialog.setCancel(AppContext.getString(R.string.vst_string_family_apply_invite_refuse), f ->
        {
            // 统计拒绝上麦邀请
            StatisticsReporter.report(111);
            f.dismissAllowingStateLoss();
        });

        dialog.setConfirm(AppContext.getString(R.string.vst_string_click_invite_speakers_join), f ->
        {
            // Accepting sends a seat state change before the report and dismiss, while refusing
            // only reports and dismisses.
            ChatRoomRequest.changeSeatState(254, null);

            // 统计同意上麦邀请
            StatisticsReporter.report(110);
            f.dismissAllowingStateLoss();
        });

        return dialog;
    }

    public static String getInviteMessage(NormalDialog dialog, Message msg)
    {
        // Returns null while the given dialog is already on screen, so no second invite text is
        // built.
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing())
        {
            return null;
        }

        int operatorId = msg.arg1;

        if (ChatRoomManager.isOwnerId(operatorId))
        {
            return AppContext.getString(R.string.vst_string_invite_speakers_by_owner);
        }
        else if (ChatRoomManager.isRoomManager(operatorId))
        {
            return AppContext.getString(R.string.vst_string_invite_speaker_by_manager);
        }
        else
        {
            return UserCardManager.getUserName4(operatorId);
        }
    }

    // 记录时间用于预防重复上麦邀请
    public static Long getInviteElapsed(int seat)
    {
        // Example: a time recorded at T and read at T+4000 gives 4000. At T+12000 the entry is
        // removed and -1 is returned, the same value as for a seat never recorded.
        Long inviteTS = (Long) inviteTimestamps.get(seat);

        if (inviteTS == null)
        {
            return -1L;
        }

        long elapsed = System.currentTimeMillis() - inviteTS;

        if (elapsed >= 10000)
        {
            inviteTimestamps.remove(seat);
            return -1L;
        }

        return elapsed;
    }

    public static void noop()
    {
    }

    public static void clearInviteTimes()
    {
        inviteTimestamps.clear();
    }
}
