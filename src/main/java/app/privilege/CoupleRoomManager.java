/*
 * Holds the couple room's process-wide state in static fields: the current couple model and when
 * it was last advanced, the privilege list, the privilege state and the room type.
 * CoupleRoomCallback writes these fields from results, and each read through getCoupleInfo
 * advances the stored model by the wall-clock seconds elapsed. clear resets everything except the
 * room type and the update time. uploadBackground sends a picture to ProfileBackgroundApi and
 * passes the returned path on to ChatRoomRequest.
 */
package app.privilege;

import android.text.TextUtils;

import api.web.ProfileBackgroundApi;

import app.couple.AccompanyApproachModel;

import app.chatroom.room.RoomUIManager;

import app.chat.util.CpRingConfigManager;

import app.context.AppContext;

import app.request.ChatRoomRequest;

import chatroom.core.model.CouplePrivilegeState;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import toast.ToastUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public abstract class CoupleRoomManager {

    private static boolean initialized;

    private static AccompanyApproachModel couple;

    /**
     * Seconds since the epoch at which couple was last advanced. A value of 0 means there is no
     * baseline, so the next read adds nothing.
     */
    private static int updateTime;

    private static int roomType = 1;

    private static List pendingList;
    /**
     * The same list object lives for the whole process: clear empties it in place and
     * getPrivilegeList returns it directly, so callers such as CoupleRoomCallback change it in
     * place.
     */
    private static List privileges = new ArrayList();

    private static CouplePrivilegeState privilegeState =
            CouplePrivilegeState.Normal;

    public static void clear() {
        CoupleRoomManager.couple = null;
        CoupleRoomManager.pendingList = null;
        CoupleRoomManager.privileges.clear();
        CoupleRoomManager.initialized = false;
        CoupleRoomManager.privilegeState =
                CouplePrivilegeState.Normal;
    }

    public static void clearCouple() {
        CoupleRoomManager.setCoupleInfo(null);
        CoupleRoomManager.setUpdateTime(0);
        // Sends the same message as reason 4 in CoupleRoomCallback.onCoupleStatusChanged.
        MessageProxy.sendEmptyMessage(40120402);
    }

    // 按上次更新以来经过的秒数推进进度和时长
    public static AccompanyApproachModel getCoupleInfo() {
        int curTime  = 0;
        if (CoupleRoomManager.couple != null) {
            // Example: updateTime 100 and a current time of 130 give curTime 30, so progress and
            // duration each grow by 30 and updateTime becomes 130. A second read at 130 then adds
            // 0. With updateTime 0 the model is not advanced, but the stamp is still set to now.
            if (CoupleRoomManager.updateTime != 0) {
                curTime =
                        (int) (System.currentTimeMillis() / 1000L -
                                (long) CoupleRoomManager.updateTime);
            }

            CoupleRoomManager.couple.setCurProgress(
                    CoupleRoomManager.couple.getCurProgress() + curTime);
            CoupleRoomManager.couple.setDuration(
                    CoupleRoomManager.couple.getDuration() + curTime);
            CoupleRoomManager.updateTime =
                    (int) (System.currentTimeMillis() / 1000L);
        }

        return CoupleRoomManager.couple;
    }

    public static List getPrivilegeList() {
        return CoupleRoomManager.privileges;
    }

    public static CouplePrivilegeState getPrivilegeState() {
        return CoupleRoomManager.privilegeState;
    }

    public static int getRoomType() {
        return CoupleRoomManager.roomType;
    }

    public static Boolean hasBackground() {
        return hasPrivilegeImage(CoupleRoomManager.getPrivilegeState());
    }

    public static Boolean hasPrivilegeImage(CouplePrivilegeState state) {
        // The result is true when CpRingConfigManager returns a non-empty string for the state's
        // privilege id; TextUtils.isEmpty also treats null as empty.
        String currentTime  = CpRingConfigManager.getTimestamp(state.getPrivilegeId(), 6);
        return !TextUtils.isEmpty(currentTime);
    }

    public static boolean isMatched() {
        if (CoupleRoomManager.couple != null) {
            // A couple counts as matched only when its current step equals its total step; a
            // missing couple is never matched.
            if (CoupleRoomManager.couple.getCurStep() ==
                    CoupleRoomManager.couple.getTotalStep()) {
                return true;
            }
        }

        return false;
    }

    public static void setCoupleInfo(AccompanyApproachModel AccompanyApproachModel) {
        CoupleRoomManager.couple = AccompanyApproachModel;
    }

    public static void setInitialized(boolean initialized) {
        CoupleRoomManager.initialized = initialized;
    }

    public static void setPrivilegeState(int privilegeId) {
        CoupleRoomManager.privilegeState =
                CouplePrivilegeState.Companion.find(privilegeId);
    }

    public static void setRoomType(int roomType) {
        CoupleRoomManager.roomType = roomType;
    }

    public static void setUpdateTime(int updateTime) {
        CoupleRoomManager.updateTime = updateTime;
    }

    /**
     * 上传背景
     *
     * @param filePath 文件路径
     */
    public static void uploadBackground(String filePath) {
        // On success the returned path is logged and passed to ChatRoomRequest.pictureFight. On
        // failure a toast is shown, the warning text is cleared and the same two messages are sent
        // as for a failed signature change.
        ProfileBackgroundApi.uploadBackground(
                MasterManager.getMasterId(),
                MasterManager.getMasterName(), filePath,
                2,
                (success, path) -> {
                    if (success) {

                        Logger2.log("ElbeLiaManager  filepath", path);

                        ChatRoomRequest.pictureFight(path);

                        return;
                    }

                    ToastUtils.showTextDefault(AppContext.getApplication().getString(
                            R.string.vst_string_chat_room_modify_failed));
                    RoomUIManager.setWarnText("");
                    MessageProxy.sendMessage(40120406);
                    MessageProxy.sendMessage(40120264);
                }
        );
    }


}
