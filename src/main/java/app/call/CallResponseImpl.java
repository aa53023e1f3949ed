package app.call;

/**
 * Receives the call layer's call-info reply (api.cpp.response.CallResponse.onCallInfoID): the
 * result, the id of the call's channel, the call type and an info text. A successful reply makes
 * the channel id the current call's id (CallManager clears it when the call is reset).
 */
public class CallResponseImpl implements EventCallback {

    @Override
    public void onEvent(int result, int channelId, int callType, String info) {
        CallManager.log("CallResponseImpl.onEvent(), result:" + result + " channelId:" + channelId
                + " callType:" + callType + " info:" + info);
        if (result == 0) {
            CallManager.getInstance().setCallId(String.valueOf(channelId));
        }
    }
}
