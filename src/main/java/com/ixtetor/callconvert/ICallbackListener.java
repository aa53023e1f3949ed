package com.ixtetor.callconvert;

/**
 * The call events of the native client as it sends them: each one carries its JSON payload as a
 * string. CallbackListener parses them for a CallbackInterface.
 */
public interface ICallbackListener {

    void onNewCallUnit(String callUnit);

    void onCallUnitStateChanged(String callUnit);

    void onCallUnitLeave(String callUnit);

    void onCallMemberSpeaking(String callUnit);

    void onCallIn(String remoteParty);

    void onWriteCallLog(String callUnits);

    void onCallFault(String callUnit);

    void onCallOut(String callOutData);

    void onCallEnd(String memberCount);

    void onCallAudioDeviceError(String callData);

    void onUserNetworkBad(String callData);

    boolean onPreCallIn(String remoteParty);

    void onCallAccept(String data);

    void onInviteAnother(String dataType);

    void onTalkBegin(String callData);

    void onCallCleanUpDone(String data);

    void onPreStartVoice(String callData);

    void onCallServiceFault(String data);

    void onRingback(String callData);

    boolean onBackgroundMode(String data);

    void onUserInterrupted(String callData);

    void onWaitToTalk(String callData);
}
