/*
 * Turns call events, delivered as a result code and JSON text, into updates on the call managers
 * and a shared EventCallback. The info event is parsed with org.json and forwarded. Video capture,
 * display and state-change payloads are parsed with the shared Gson instance and posted, wrapped
 * in OnceHolder, to VideoCallManager LiveData. Both video-state handlers switch off video mode,
 * the looping prompt tone and the speaker before publishing a (flag, reason) pair to the
 * network-state LiveData.
 */
package api.cpp.response;

import app.call.CallManager;
import app.call.CallPromptTonePlayer;
import app.call.CallResponseImpl;
import app.call.EventCallback;
import app.call.VideoCallManager;

import app.apiurl.GsonUtils;

import app.events2.OnceHolder;

import kotlin.Pair;

import call.model.VideoCallStateChangeResult;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import org.json.JSONObject;

/**
 * CallResponse回应事件
 */
public class CallResponse {

    private static EventCallback sICallResponse = new CallResponseImpl();

    public static void onCallInfoID(int reslute, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All three fields use getInt or getString, so a missing one throws, the broad catch
            // prints it, and the callback is not called.
            int channelId = jsonObject.getInt("_channelID");
            int type = jsonObject.getInt("_type");
            String info = jsonObject.getString("_info");
            if (sICallResponse != null) {
                sICallResponse.onEvent(reslute, channelId, type, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCallVideoStateChg(int reslute, String json) {
        // Only a zero result tears the call down; any other code changes nothing, and the json
        // argument is never read.
        if (reslute == 0) {
            CallManager.getInstance().setVideoCall(false);
            CallPromptTonePlayer.getInstance().setLooping(false);
            CallManager.getInstance().setSpeakerOn(false);
            VideoCallManager.INSTANCE.getNetworkStateLiveData().postValue(new OnceHolder<>(new Pair<>(true, 0)));
            VideoCallManager.INSTANCE.endCall();
        }
    }

    public static void onNotifyCallVideoCapture(int reslute, String json) {
        VideoCaptureInfoNew data = GsonUtils.instance.getGson().fromJson(json, VideoCaptureInfoNew.class);
        VideoCallManager.INSTANCE.getCaptureStateLiveData().postValue(new OnceHolder<>(data));
    }

    public static void onNotifyCallVideoDisplay(int reslute, String json) {
        VideoDisplayInfo data = GsonUtils.instance.getGson().fromJson(json, VideoDisplayInfo.class);
        // The preview resolution is set to SMALL before the display data is posted and the float
        // window changed, so both later steps run with it already set.
        VideoCallManager.INSTANCE.getPreviewResolution().set(VideoCallManager.PreviewResolution.SMALL);
        VideoCallManager.INSTANCE.getDisplayStateLiveData().postValue(new OnceHolder<>(data));
        VideoCallManager.INSTANCE.changeFloatWindow(data);
    }

    public static void onNotifyCallVideoStateChg(int reslute, String json) {
        VideoCallStateChangeResult data = GsonUtils.instance.getGson().fromJson(json, VideoCallStateChangeResult.class);
        CallManager.getInstance().setVideoCall(false);
        CallPromptTonePlayer.getInstance().setLooping(false);
        CallManager.getInstance().setSpeakerOn(false);
        // Compares the reporting user with the local master id: a remote user's change posts
        // (false, reason) and ends the call here, while the local user's own change only posts
        // (true, reason) without calling endCall.
        boolean isMine = data.getUserID() == MasterManager.getMasterId();
        VideoCallManager.INSTANCE.getNetworkStateLiveData().postValue(new OnceHolder<>(new Pair<>(isMine, data.getReason())));
        if (!isMine) {
            VideoCallManager.INSTANCE.endCall();
        }
    }
}
