/*
 * Declares the call events as typed callbacks. Call members arrive as CallUnit objects, speaking
 * users as a JSONArray, and counts, directions and flags as ints rather than JSON strings. Of its
 * 22 methods, only onPreCallIn and onBackgroundMode return a value, a boolean; the others return
 * nothing. The interface holds no state and requires no order of calls.
 */
package com.ixtetor.callconvert;

import com.obdefen.manger.CallUnit;

import org.json.JSONArray;

import java.util.List;

/**
 * The call events with their payloads parsed, as CallbackListener hands them on (app.call.CallListener
 * implements it).
 */
public interface CallbackInterface {

    void onNewCallUnit(CallUnit callUnit);

    void onCallUnitStateChanged(CallUnit callUnit);

    void onCallUnitLeave(CallUnit callUnit);

    void onCallMemberSpeaking(JSONArray speakingUsers);

    void onCallIn();

    void onWriteCallLog(List callUnits, int direction, int callDT, int duration);

    void onCallFault(CallUnit callUnit, int memberCount, boolean isMultiCall);

    void onCallOut(int callType, int isVideo, int multiCall);

    void onCallEnd(int memberCount);

    void onCallAudioDeviceError(int callType);

    void onUserNetworkBad(int callType);

    boolean onPreCallIn(int isVideo);

    void onCallAccept();

    void onInviteAnother();

    void onTalkBegin();

    void onCallCleanUpDone();

    void onPreStartVoice();

    void onCallServiceFault();

    void onRingback(CallUnit callUnit);

    boolean onBackgroundMode(CallUnit callUnit);

    void onUserInterrupted(int callType, int multiCall);

    void onWaitToTalk();
}
