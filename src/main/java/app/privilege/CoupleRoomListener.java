/*
 * Declares the callbacks that CoupleRoomCallback implements for couple-room results. Every method
 * takes an int result first, and most handlers in CoupleRoomCallback compare it with 0. The
 * parameter names here differ from those in the implementation, where their use is shown.
 */
package app.privilege;

import app.couple.AccompanyApproachModel;

import chatroom.core.model.CouplePrivilegeModel;

import java.util.List;

/**
 * 情侣房间相关回调接口。
 */
public interface CoupleRoomListener {

    void onPrivilegeListLoaded(int result,boolean refresh,List list);

    void onCoupleStatusChanged(int result, AccompanyApproachModel apprachModel);

    void onCoupleInvited(int result,int requestId,int masterId);

    void onCoupleEvent(int result,int roomId,int eventId,int coupleId);

    void onPrivilegeStateChanged(int result, CouplePrivilegeModel privilegeModel);

    void onPrivilegeUpdated(int result,int privilegeId,int userId);

    void onPrivilegeRemoved(int result,int privilegeId);

    void onBackgroundSet(int result,String url,int id,int masterId,int active);

    void onSignatureChanged(int result, int userId, String text);
}
