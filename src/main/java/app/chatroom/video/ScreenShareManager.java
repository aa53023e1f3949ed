/*
 * Tracks screen sharing in the room. Two static flags hold whether the share is on and whether it
 * is suspended, while per-member sharing and waiting-for-approval flags live on the MemberInfo
 * objects the seat manager returns. Both update methods ignore user ids that have no member.
 */
package app.chatroom.video;

import chatroom.core.model.MemberInfo;
import chatroom.video.model.VideoStateChangeInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.chatroom.room.RoomManagerHub;

import java.util.List;

public abstract class ScreenShareManager {

    private static boolean screenShareOn;
    private static boolean shareSuspended;

    private static MemberInfo findMember(int userId) {
        return RoomManagerHub.getZenlaRioManager().getMember(userId);
    }

    public static boolean isScreenSharing() {
        return screenShareOn;
    }

    /**
     * True only while sharing is on and not suspended; stopScreenShare leaves the suspended flag
     * as it was.
     */
    public static boolean isSharingActive() {
        return screenShareOn && !shareSuspended;
    }

    public static boolean isMemberSharing(int userId) {
        MemberInfo info = findMember(userId);
        return info != null && info.isSharingScreen();
    }

    /**
     * Clears every member's waiting flag and posts a message for the own member, then posts one
     * more message after the loop.
     */
    public static void resetShareRequests() {
        List<MemberInfo> members = RoomManagerHub.getZenlaRioManager().getMembers();
        for (MemberInfo member : members) {
            member.setWaitingAgreeShareScreen(false);
            if (member.getUserId() == MasterManager.getMasterId()) {
                MessageProxy.sendMessage(40122028, member.getUserId(), 0);
            }
        }
        MessageProxy.sendEmptyMessage(40122006);
    }

    public static void setSuspended(boolean suspended) {
        shareSuspended = suspended;
    }

    public static void setScreenShareOn(boolean on) {
        screenShareOn = on;
    }

    public static void stopScreenShare() {
        screenShareOn = false;
    }

    /**
     * requestType 1 sets the waiting flag, 2 clears it, and any other value changes nothing.
     */
    public static void updateShareRequest(int userId, int requestType) {
        MemberInfo info = findMember(userId);
        if (info != null) {
            if (requestType == 1) {
                info.setWaitingAgreeShareScreen(true);
            } else if (requestType == 2) {
                info.setWaitingAgreeShareScreen(false);
            }
        }
    }

    /**
     * The raw list is treated as VideoStateChangeInfo elements, so any other element type fails
     * with ClassCastException inside the loop.
     */
    public static void updateSharingStates(List list, boolean clear) {
        List<VideoStateChangeInfo> infos = list;
        for (VideoStateChangeInfo info : infos) {
            MemberInfo member = findMember(info.getUserId());
            if (member != null) {
                member.setSharingScreen(info.isOpen());
            }
        }
    }
}
