package com.ixtetor.callconvert;

import com.obdefen.manger.CallUnit;
import com.obdefen.manger.PpcpInterface;

import java.util.List;

/**
 * The call manager of the native client: what the app asks of a voice or video call.
 * CallMgrInterfaceConvert sends each request as JSON on the "callMgrInterface" channel.
 */
public interface CallMgrInterface {

    void setCallDelegate(PpcpInterface ppcpInterface, CallbackInterface callbackInterface);

    void deleteInstance();

    void callOut(int type, List<CallUnit> memberList, int isVideo);

    void callAnswer();

    void callHangUp();

    void inviteAnother(List<CallUnit> memberList);

    void callCleanUp();

    boolean isCallActive();

    boolean isServiceCall();

    boolean isMultiCall();

    int getCallType();

    int getCallDirection();

    List<CallUnit> getCallMemberHistoryList();

    int getCallDT();

    int getCallDuration();

    int getCallMemberCount();

    void speaker(int type);

    void selfInterrupted(int interruptState, int isPauseMic);

    void callInBackground();

    void setJoinChannelParam(String joinLevel, int recordSourceType, int playStreamType, String eq,
                             char enableAgc, char useWebRtcAec, int ecTailMs);
}
