/*
 * Turns JSON callback payloads, each arriving with an int hashCode, into typed calls on one shared
 * ChatRoomListener held in a static field that starts as a SingleMatchResponseHandler. Most
 * handlers parse their string with org.json and read named fields with opt getters, so absent keys
 * fall back to 0, an empty string or an explicit -1. Each handler forwards its values, usually
 * with the hashCode, to exactly one listener method. When parsing throws, most handlers print the
 * stack trace and skip the listener call, but the continue-notification, capture-start and
 * display-start handlers still notify it with whatever they built.
 */
package api.cpp.response.match;

import singlematch.ChatRoomListener;
import singlematch.ChatMessageManager;
import singlematch.SingleMatchResponseHandler;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import call.singlematch.model.ImpressionModel;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;
import chatroom.video.model.VideoDisplayingInfo;

import java.util.ArrayList;
import java.util.List;

import message.model.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only dispatcher: every callback delegates to sISingleMatchResponse, so the handling
 * behaviour comes from whatever listener that field holds.
 */
public final class SingleMatchResponse {

    /**
     * 注册变量
     */
    @NonNull
    private static ChatRoomListener sISingleMatchResponse = new SingleMatchResponseHandler();

    /**
     * Private so the class cannot be instantiated from outside; all entry points are static.
     */
    private SingleMatchResponse() {
    }

    /**
     * Returns the same listener instance that the callbacks below forward to.
     */
    @NonNull
    public static ChatRoomListener getsISingleMatchResponse() {
        return sISingleMatchResponse;
    }

    /**
     * 所有回调方法
     */
    //添加标签回调
    public static void onAddUserRandomCallLabel(int hashCode, String jsonParam) {
        try {
            // A malformed payload throws here and the listener is not called; optInt then yields 0
            // when _beQueryID is missing, so a missing ID looks the same as ID 0.
            JSONObject jsonObject = new JSONObject(jsonParam);
            int beQueryID = jsonObject.optInt("_beQueryID");
            sISingleMatchResponse.onUserMuted(hashCode, beQueryID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //添加评分回调
    public static void onAddUserRandomCallScore(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int evalScore = jsonObject.optInt("_score");
            int modifyScorePeerID = jsonObject.optInt("_peerID");
            // Both values default to 0 when absent; the listener takes the peer ID before the
            // score, the reverse of the read order.
            sISingleMatchResponse.onRoleChanged(hashCode, modifyScorePeerID, evalScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //举报回调
    public static void onCallReport(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // Missing _peerID arrives as 0.
            int SingleMatchID = jsonObject.optInt("_peerID");
            sISingleMatchResponse.onUserJoined(hashCode, SingleMatchID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //拒绝回调
    public static void onDislikeRandomCallPeer(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int SingleMatchID = jsonObject.optInt("_peerID");
            sISingleMatchResponse.onStatusChanged(hashCode, SingleMatchID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //私密相片通知回调
    public static void onFightUserRandomCallPicture(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // optString returns an empty string instead of null when _picUrl is absent, so the
            // listener is not handed null from this line.
            String picurl = jsonObject.optString("_picUrl");
            sISingleMatchResponse.onTextReceived(hashCode, picurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //真心话回调
    public static void onGetUserRandomCallTruth(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String content = jsonObject.optString("_content");
            sISingleMatchResponse.onNameChanged(hashCode, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //喜欢成功回调
    public static void onLikeRandomCallPeer(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int sid = jsonObject.optInt("_peerID");
            sISingleMatchResponse.onSeatUpdated(hashCode, sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onModifySecretVideoCaptureClarity(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // -1 is the explicit default, so a missing _opType stays distinct from a real 0.
            int opType = jsonObject.optInt("_opType", -1);
            sISingleMatchResponse.onSeatTaken(hashCode, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifySecretContinue(int hashCode, String jsonParam) {
        // Created before the try so the map reaches the listener even when parsing fails part way.
        SparseIntArray arrays = new SparseIntArray();
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            JSONArray videoList = jsonObject.optJSONArray("_videoList");
            if (videoList != null) {
                for (int i = 0; i < videoList.length(); i++) {
                    // getJSONObject throws on a non-object element, ending the loop; pairs already
                    // stored are still delivered below.
                    JSONObject object = videoList.getJSONObject(i);
                    int uid = object.optInt("_userID");
                    int opType = object.optInt("_opType");
                    // put overwrites, so duplicate user IDs keep the last opType:
                    // [{_userID:5,_opType:1},{_userID:5,_opType:2}] maps 5 to 2. A missing _userID
                    // or _opType is stored as 0.
                    arrays.put(uid, opType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so it runs even for a malformed payload, passing an empty or partial
        // map; hashCode is not forwarded.
        sISingleMatchResponse.onCountsUpdated(arrays);
    }

    public static void onNotifySecretInfo(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // -1 marks a missing limit; only the limit is forwarded, without the hashCode.
            int videoInviteLimit = jsonObject.optInt("_videoInviteLimit", -1);
            sISingleMatchResponse.onLinkStart(videoInviteLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifySecretVideoInvite(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int opType = jsonObject.optInt("_opType", -1);
            // Only opType is passed on; hashCode is dropped.
            sISingleMatchResponse.onKicked(opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifySecretVideoStateChange(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int opType = jsonObject.optInt("_opType", -1);
            // peerID defaults to 0; the listener takes peerID first, then opType.
            int peerID = jsonObject.optInt("_peerID", 0);
            sISingleMatchResponse.onVideoCaptureChanged(peerID, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //聊天次数回调
    public static void onQueryRandomSpeedUpCnt(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int count = jsonObject.optInt("_count");
            int coin = jsonObject.optInt("_coin");
            // count and coin each default to 0 when absent.
            sISingleMatchResponse.onRankChanged(hashCode, count, coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获得标签回调
    public static void onQueryUserRandomCallLabel(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int beQueryId = jsonObject.optInt("_beQueryID");
            // Unlike the opt calls, getJSONArray throws when _list is missing or not an array, so
            // such a payload never reaches the listener.
            JSONArray array = jsonObject.getJSONArray("_list");
            if (array != null) {
                List<ImpressionModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be an object; one bad element aborts the whole callback
                    // and the partly built list is discarded.
                    JSONObject json = array.getJSONObject(i);
                    int labelId = json.optInt("label");
                    int labelTotalNum = json.optInt("num");
                    // A missing label or num becomes 0 in the model.
                    ImpressionModel impressionModel = new ImpressionModel();
                    impressionModel.setId(labelId);
                    impressionModel.setCount(labelTotalNum);
                    list.add(impressionModel);
                }
                sISingleMatchResponse.onUserListUpdated(hashCode, beQueryId, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获得评分回调
    public static void onQueryUserRandomCallScore(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int evalScore = jsonObject.optInt("_score");
            int uid = jsonObject.optInt("_peerID");
            sISingleMatchResponse.onPermissionChanged(hashCode, uid, evalScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //喜欢成功的强提醒
    public static void onRandomCallLikeNotify(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int uid = jsonObject.optInt("_peerID");
            sISingleMatchResponse.onAdminChanged(hashCode, uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //相片通知回调
    public static void onRandomCallMemberFightPicture(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int uid = jsonObject.optInt("_userID");
            String picUrl = jsonObject.optString("_picUrl");
            sISingleMatchResponse.onNoticeReceived(hashCode, uid, picUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //对方消息回调
    public static void onRandomCallMemberSms(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // parseMessage builds the Message from the whole payload object; only JSONException is
            // caught, so other exceptions reach the caller.
            Message msg = ChatMessageManager.parseMessage(jsonObject);
            sISingleMatchResponse.onMessageReceived(hashCode, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is ignored; any Exception thrown by the listener is caught and printed rather
     * than reaching the caller.
     */
    public static void onRandomEnter(int hashCode, String jsonParam) {
        try {
            sISingleMatchResponse.onSeatLeft(hashCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onRandomEnter: payload unused, listener exceptions caught and printed.
     */
    public static void onRandomExit(int hashCode, String jsonParam) {
        try {
            sISingleMatchResponse.onMicStateChanged(hashCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //剩余匹配次数回调
    public static void onRandomMatchOrderChg(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int matchOrder = jsonObject.optInt("_order");
            // Only the order value is forwarded; hashCode is dropped.
            sISingleMatchResponse.onRoomClosed(matchOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //是否匹配成功回调
    public static void onRandomResultNotify(int hashCode, String jsonParam) {
        // The catch covers any Exception, so errors thrown by the listener are swallowed too,
        // unlike the handlers that catch only JSONException.
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int uid = jsonObject.optInt("_userID");
            int result = jsonObject.optInt("_matchedID");
            sISingleMatchResponse.onGiftReceived(hashCode, uid, result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获得聊天次数回调
    public static void onRandomSpeedUp(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            int count = jsonObject.optInt("_count");
            sISingleMatchResponse.onScoreChanged(hashCode, count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //私密视频邀请回调
    public static void onSecretVideoInvite(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // -1 stands for a missing _opType.
            int opType = jsonObject.optInt("_opType", -1);
            sISingleMatchResponse.onSeqAcked(hashCode, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送消息回调
    public static void onSendUserRandomCallSms(int hashCode, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // Parsed the same way as incoming messages, but forwarded as a sent message.
            Message msg = ChatMessageManager.parseMessage(jsonObject);
            sISingleMatchResponse.onMessageSent(hashCode, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onStartSecretVideoCapture(int hashCode, String jsonParam) {
        // Initialized before the try so the finally block has values even when parsing fails: null
        // info and -1 opType if the JSON string itself is invalid.
        VideoCaptureInfoNew newVideoCapInfo = null;
        int opType = -1;
        // The finally block also runs when an unchecked exception escapes, notifying the listener
        // before that exception propagates.
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            newVideoCapInfo = new VideoCaptureInfoNew();
            newVideoCapInfo.setPvsIp(jsonObject.optString("_pvsIP"));
            newVideoCapInfo.setVideoPort(jsonObject.optInt("_videoPort"));
            newVideoCapInfo.setVideoSsrc(jsonObject.optInt("_videoSsrc"));
            newVideoCapInfo.setResolutionType(jsonObject.optInt("_resolutionType"));
            newVideoCapInfo.setCodecType(jsonObject.optInt("_codecType"));
            newVideoCapInfo.setFps(jsonObject.optInt("_fps"));
            newVideoCapInfo.setH264Bitrate(jsonObject.optInt("_bitrate"));
            newVideoCapInfo.setH265Bitrate(jsonObject.optInt("_h265Bitrate"));
            newVideoCapInfo.setUseH264HardwareEncoder(jsonObject.optInt("_isHardEncode"));
            newVideoCapInfo.setUseH265(jsonObject.optInt("_useH265"));
            // Hands over the raw JSONArray, or null when _pvsList is absent or not an array.
            newVideoCapInfo.setPvsList(jsonObject.optJSONArray("_pvsList"));
            // Read last, so an exception thrown by any earlier line leaves opType at -1 in the
            // finally call.
            opType = jsonObject.optInt("_opType", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Always notified; opType stays -1 when parsing did not finish
            sISingleMatchResponse.onCaptureInfoUpdated(hashCode, opType, newVideoCapInfo);
        }
    }

    public static void onStartSecretVideoDisplay(int hashCode, String jsonParam) {
        // Both are set before the try; videoDisplayInfo stays null if the JSON string itself fails
        // to parse, and the listener is still called below.
        List<VideoDisplayingInfo> _videoDisplayingInfos = new ArrayList<>();
        VideoDisplayInfo videoDisplayInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            videoDisplayInfo = new VideoDisplayInfo();
            videoDisplayInfo.setPvsIp(jsonObject.optString("_pvsIP"));
            videoDisplayInfo.setVideoPort(jsonObject.optInt("_videoPort"));
            videoDisplayInfo.setVideoSsrc(jsonObject.optInt("_videoSsrc"));
            videoDisplayInfo.setPvsList(jsonObject.optJSONArray("_pvsList"));
            videoDisplayInfo.setUseH264HardwareDecoder(jsonObject.optInt("_isHardDecode"));
            videoDisplayInfo.setUseH265HardwareDecoder(jsonObject.optInt("_h265HardDecode"));
            // Auto soft decode is always set to 0, whatever the payload contains.
            videoDisplayInfo.setAutoSoftDecode(0);
            // getJSONArray throws when _list is missing, skipping setDisplayUserInfos; the
            // listener then gets an object with the stream fields set but no display list.
            JSONArray array = jsonObject.getJSONArray("_list");
            for (int i = 0; i < array.length(); i++) {
                VideoDisplayingInfo videoDisplayingInfo = new VideoDisplayingInfo();
                // Each element is fetched twice; a missing uid or ssrc becomes 0, and a non-object
                // element aborts the loop.
                videoDisplayingInfo.setUserId(array.getJSONObject(i).optInt("uid"));
                videoDisplayingInfo.setSsrc(array.getJSONObject(i).optInt("ssrc"));
                _videoDisplayingInfos.add(videoDisplayingInfo);
            }
            videoDisplayInfo.setDisplayUserInfos(_videoDisplayingInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so it always runs, possibly with null or a partly filled object.
        sISingleMatchResponse.onDisplayInfoUpdated(hashCode, videoDisplayInfo);
    }

    public static void onStopSecretVideoCapture(int hashCode, String jsonParam) {
        // The payload is ignored; only the hashCode is forwarded.
        sISingleMatchResponse.onTimeout(hashCode);
    }

    public static void onStopSecretVideoDisplay(int hashCode, String jsonParam) {
        // Like the capture stop above, the payload is unused and only the hashCode is passed on.
        sISingleMatchResponse.onLinkStop(hashCode);
    }
}
