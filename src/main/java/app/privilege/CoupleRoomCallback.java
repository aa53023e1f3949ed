/*
 * Handles results that arrive through CoupleRoomListener. Each callback checks the result code,
 * updates the static state held by CoupleRoomManager and RoomUIManager, and then sends a numbered
 * message through MessageProxy. The progress callback reads the stored model through
 * CoupleRoomManager.getCoupleInfo, which first advances it by elapsed time, and then writes it
 * back with a fresh update time. Most handlers ignore nonzero results, but a failed background or
 * signature change shows a toast or clears the warning text. The privilege state handler ignores
 * the result code and always runs.
 */
package app.privilege;

import api.web.ProfileBackgroundApi;

import app.couple.AccompanyApproachModel;

import chatroom.core.model.CouplePrivilegeModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import app.common.util.TimeFormatter;

import app.context.AppContext;

import app.events2.LiveEventBus;

import flicker.FlickerCache;

import toast.ToastUtils;

import java.util.List;

/**
 * CoupleRoomListener 回调的实现。
 */
public class CoupleRoomCallback implements CoupleRoomListener {

    /**
     * 特权列表加载
     *
     * @param result 结果
     * @param clearExisting 是否先清空已有列表
     * @param list 列表
     */
    @Override
    public void onPrivilegeListLoaded(int result, boolean clearExisting, List list) {
        // Only result 0 is treated as success; any other value leaves the privilege list untouched
        // and sends no message.
        if (result == 0) {
            // With clearExisting false the new batch is appended after the entries already held,
            // so repeated loads accumulate; true replaces them.
            if(clearExisting){
                CoupleRoomManager.getPrivilegeList().clear();
            }
            CoupleRoomManager.getPrivilegeList().addAll(list);

            FlickerCache.clearDataList();
            FlickerCache.addDataList(list);
            // The second argument carries clearExisting as 1 or 0, so receivers can tell a reset
            // from an appended batch.
            MessageProxy.sendMessage(40120419, clearExisting ? 1 : 0, list);
        }
    }

    /**
     * 背景设置
     *
     * @param result 结果
     * @param url 图
     * @param wait 等待
     * @param resultCode 结果代码
     * @param waitTime 等待时间
     */
    @Override
    public void onBackgroundSet(int result, String url, int wait, int resultCode, int waitTime) {
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.chat_room_background_setting_success);
            RoomUIManager.setWarnText(RoomUIManager.getWarnTitle());
            MessageProxy.sendMessage(40120310, 1);
        } else {
            // Result 29 gets its own toast that includes waitTime formatted as a duration. It
            // returns early so the generic failure toast is not shown as well.
            if (result == 29) {
                ToastUtils.showTextDefault(
                        AppContext.getFormattedString(
                                R.string.vst_string_edit_room_infomation_forbid, TimeFormatter.formatDuration(waitTime)));
                return;
            }
            ToastUtils.showResourceDefault(R.string.chat_room_background_setting_faild);
        }
    }

    /**
     * CP结果进度更改
     *
     * @param result 结果
     * @param progress 进展
     * @param masterId 用户 Id
     */
    @Override
    public void onCoupleInvited(int result, int progress, int masterId) {
        if (result == 0) {
            // A change for another user is applied only when the current user is the room owner; a
            // change for the current user always applies.
            if (masterId != MasterManager.getMasterId()) {
                if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    return;
                }
            }

            // getCoupleInfo first advances the stored progress and duration by the seconds since
            // the last update, and the setters below then overwrite the progress with the reported
            // value.
            AccompanyApproachModel AccompanyApproachModel =
                    CoupleRoomManager.getCoupleInfo();
            // No couple is stored, for instance after reason 4 in onCoupleStatusChanged or after
            // clearCouple, so nothing is updated and no message is sent.
            if (AccompanyApproachModel == null) {
                return;
            }
            AccompanyApproachModel.setCanClickApproach(true);
            AccompanyApproachModel.setCurProgress(progress);
            AccompanyApproachModel.setTotalProgress(progress);
            AccompanyApproachModel.setClickApproach(false);

            CoupleRoomManager.setCoupleInfo(AccompanyApproachModel);
            // Stamping the update time in whole seconds makes the next getCoupleInfo count elapsed
            // time from now rather than from the earlier stamp.
            CoupleRoomManager.setUpdateTime(
                    (int) (System.currentTimeMillis() / 1000L));
            MessageProxy.sendMessage(40120405, progress, masterId);
        }
    }

    /**
     * CP签名更改
     *
     * @param result 结果
     * @param masterId 主人
     * @param text 文本
     */
    @Override
    public void onSignatureChanged(int result, int masterId, String text) {
        if (result == 0) {
            // This call runs with the text before the text is checked, so it also runs when the
            // text is empty.
            ProfileBackgroundApi.getRoomBackgroundUrl(text);

            if (!"".equals(text)) {
                // The warning text is replaced and thumb-up is disabled when the change comes from
                // another user, or from the current user while no warning text is shown. If the
                // current user already has warning text, only the background id is set and the
                // text is kept.
                if (masterId != MasterManager.getMasterId() || (masterId == MasterManager.getMasterId() && "".equals(RoomUIManager.getWarnText()))) {
                    ChatRoomManager.setRoomBgId(999);
                    RoomUIManager.setWarnText(text);
                    RoomUIManager.setThumbUpEnabled(false);
                } else {
                    ChatRoomManager.setRoomBgId(999);
                }
            } else {
                // An empty text clears the warning text but leaves the background id as it was.
                RoomUIManager.setWarnText("");
            }

            RoomUIManager.setVipEnterShown(false);

            // Both messages are sent only for changes made by another user, and the first message
            // carries that user's id.
            if (masterId != MasterManager.getMasterId()) {
                MessageProxy.sendMessage(40120406, masterId);
                MessageProxy.sendMessage(40120264);
            }
        } else {
            // On failure the warning text is cleared and the same two messages go out without a
            // user id, matching the failed path of CoupleRoomManager.uploadBackground.
            RoomUIManager.setWarnText("");
            MessageProxy.sendMessage(40120406);
            MessageProxy.sendMessage(40120264);
        }
    }

    /**
     * CP事件
     *
     * @param result 结果
     * @param requestId 请求
     * @param masterId 主人
     * @param event 事件
     */
    @Override
    public void onCoupleEvent(int result, int requestId, int masterId, int event) {
        if (result == 0) {
            MessageProxy.sendMessage(40120415, event);
        }

    }

    /**
     * 特权更新
     *
     * @param result 结果
     * @param privilegeId 请求
     * @param userId 主人
     */
    @Override
    public void onPrivilegeUpdated(int result, int privilegeId, int userId) {
        if (result == 0) {
            MessageProxy.sendMessage(40120414, privilegeId, userId);
        }

    }

    /**
     * 已删除特权
     *
     * @param result 结果
     * @param privilegeId 请求
     */
    @Override
    public void onPrivilegeRemoved(int result, int privilegeId) {
        if (result == 0) {
            MessageProxy.sendMessage(40120416, privilegeId);
        }

    }

    /**
     * 特权状态更改
     *
     * @param result 结果
     * @param privilegeModel 特权模型
     */
    @Override
    public void onPrivilegeStateChanged(int result, CouplePrivilegeModel privilegeModel) {
        // Result is not checked here: the stored privilege state, the cpState channel and the
        // message all receive the model, and result is passed on in the message. privilegeModel
        // must not be null because its id is read first.
        CoupleRoomManager.setPrivilegeState(privilegeModel.getPrivilegeId());
        LiveEventBus.getInstance().getChannel("cpState").postValue(privilegeModel);
        MessageProxy.sendMessage(40120421, result, privilegeModel);
    }

    /**
     * CP状态更改
     *
     * @param result 结果
     * @param apprach 接近
     */
    @Override
    public void onCoupleStatusChanged(int result, AccompanyApproachModel apprach) {
        if (result == 0) {
            // The approach-click flag is cleared on every successful status change, even when the
            // reason is one that is otherwise ignored.
            apprach.setCanClickApproach(false);
            // Reasons 0 to 3 store the model and stamp the update time, each sending a different
            // empty message. Reason 4 drops the couple and zeroes the time in the same way as
            // clearCouple. Any other reason does nothing further.
            switch (apprach.getReason()) {
                default:
                    return;
                case 0:
                    CoupleRoomManager.setCoupleInfo(apprach);
                    CoupleRoomManager.setUpdateTime(
                            (int) (System.currentTimeMillis() / 1000L));
                    MessageProxy.sendEmptyMessage(40120420);
                    return;
                case 1:
                    CoupleRoomManager.setCoupleInfo(apprach);
                    CoupleRoomManager.setUpdateTime(
                            (int) (System.currentTimeMillis() / 1000L));
                    MessageProxy.sendEmptyMessage(40120403);
                    // This break ends the method just as the other cases' return does, because
                    // nothing follows the switch.
                    break;
                case 2:
                    CoupleRoomManager.setCoupleInfo(apprach);
                    CoupleRoomManager.setUpdateTime(
                            (int) (System.currentTimeMillis() / 1000L));
                    MessageProxy.sendEmptyMessage(40120404);
                    return;
                case 3:
                    CoupleRoomManager.setCoupleInfo(apprach);
                    CoupleRoomManager.setUpdateTime(
                            (int) (System.currentTimeMillis() / 1000L));
                    MessageProxy.sendEmptyMessage(40120401);
                    return;
                case 4:
                    CoupleRoomManager.setCoupleInfo(null);
                    CoupleRoomManager.setUpdateTime(0);
                    MessageProxy.sendEmptyMessage(40120402);
                    return;
            }
        }

    }

}
