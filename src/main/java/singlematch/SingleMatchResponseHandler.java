/*
 * Receives server notifications for one-to-one matching and turns each into shared static state in
 * SingleMatchManager or SingleMatchVideoManager, a completed TransactionManager transaction, or a
 * MessageProxy broadcast identified by a numeric code. Most callbacks act only when their result
 * argument is 0. Some end their transaction or broadcast for every result, so a waiting caller is
 * released either way. Transaction keys are built with String.format from a user id and a fixed
 * suffix. The video capture and display completions end the transactions that
 * SingleMatchVideoManager opens under its KEY_START_VIDEO_CAPTURE and KEY_START_VIDEO_DISPLAY
 * constants.
 */
package singlematch;

import android.text.TextUtils;
import android.util.SparseIntArray;

import api.web.ProfileBackgroundApi;

import app.room2.RoomForegroundController;
import app.room2.RoomType;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;
import java.util.Locale;

import logging.Logger2;

import message.model.Message;

/**
 * 一对一继承ChatRoomListener监听各种服务器通知
 */


public class SingleMatchResponseHandler implements ChatRoomListener {
    /**
     * Log tag used by the callbacks that do not pass their own tag string to Logger2.
     */
    String tag = "SingleMatchResponse";
    @Override
    public void onUserJoined(int result, int userID) {
        MessageProxy.sendMessage(40120087, result);
    }

    @Override
    public void onMessageReceived(int result, Message message) {
        // Failed receipts are dropped without any broadcast.
        if (result == 0) {
            ChatMessageManager.onMessageReceived(message);
        }
    }
    @Override
    public void onMessageSent(int result, Message message) {
        // Forwarded for every result, keyed by the message's sequence id, so message must not be
        // null.
        ChatMessageManager.onSendResult(result, message.getSeqId());
    }

    @Override
    public void onGiftReceived(int result, int matchId, int code) {

        // Result 0 is handled as a successful match: match views are cleared and the pending task
        // is cancelled before the round and start time are recorded, and the matching flag is
        // cleared last.
        if (result == 0) {
            Logger2.log(tag, "匹配成功");

            SingleMatchManager.clearMatchViews();
            // 匹配成功
            SingleMatchManager.cancelTask();
            SingleMatchManager.setMatchRound(matchId);
            SingleMatchManager.updateStartTime();
            // When matchId equals the current user's id, the round recorded just above is
            // overwritten with code and code is reported; for example, matchId 5 with master id 5
            // and code 9 leaves the round at 9.
            if (matchId == MasterManager.getMasterId()) {
                SingleMatchManager.setMatchRound(code);
                SingleMatchManager.reportStatus(code);
            }
            SingleMatchManager.setMatchingFlag(false);

        } else if(result == 1020041){
            Logger2.log(tag, "------------------正在匹配队列中-----");
        } else {
            // Any other result ends matching: the flag is cleared, the task is cancelled and an
            // empty message is broadcast.
            Logger2.log(tag, "------------------一对一匹配失败-----");
            SingleMatchManager.setMatchingFlag(false);
            SingleMatchManager.cancelTask();
            MessageProxy.sendEmptyMessage(40260002);
        }
    }

    @Override
    public void onRoomClosed(int count) {
        // The count is stored before the broadcast, so listeners reading the tip count see the new
        // value.
        SingleMatchManager.setTipCount(count);
        MessageProxy.sendEmptyMessage(40260021);
    }


    @Override
    public void onRoleChanged(int userID, int role, int result) {

    }

    @Override
    public void onTextReceived(int userID, String text) {

    }


    @Override
    public void onSeqAcked(int result, int _seq) {
        // Every acknowledgement is broadcast with its result and sequence number.
        MessageProxy.sendMessage(40260043, result, _seq);

        if (result != 0) {
            // A failed acknowledgement for sequence 1 ends the video invite:
            // startInviteTimer(false) stops the shared timer and clears the invite start time, and
            // the inviting flag is reset.
            if(_seq == 1) {
                SingleMatchVideoManager.startInviteTimer(false);
                SingleMatchVideoManager.setInviting(false);
            }
        }
    }

    @Override
    public void onMicStateChanged(int _data) {
        MessageProxy.sendMessage(40260003);
        // After the broadcast, the foreground service for the SingleMatch room type is stopped.
        RoomForegroundController.stopService(RoomType.SingleMatch.getCode());
    }

    @Override
    public void onUserMuted(int type, int result) {
        Logger2.log("SingleMatchResponse  onAddUserRandomCallLabel", "result:"+type+"  userId:"+result);
        // Type 0 ends the transaction whose key is the second argument formatted with the default
        // locale plus the suffix, and passes that same value as the transaction result; any other
        // type only broadcasts.
        if (type == 0) {
            TransactionManager.endTransaction(String.format("%d_addUserRandomCallLabel", result), result);
        } else {
            MessageProxy.sendEmptyMessage(40260013);
        }

    }

    @Override
    public void onVideoFrameSize(int result, int capCount, int dispCount, int relayCount) {
        Logger2.log("SingleMatchResponse  onAddUserRandomCallLabel", "result:" + result+"  singleCount:"+capCount
        +"multiCount:"+dispCount+"totalCount:"+relayCount);
        if (result == 0) {
            // Only capCount is stored as the tip count; the other two counts are only logged.
            SingleMatchManager.updateCountTips( capCount);
            MessageProxy.sendEmptyMessage(40190026);
        }
    }

    @Override
    public void onStatusChanged(int userId, int result) {
        if (userId == 0) {
            // Acts only when the first argument is 0; the key is built from the second argument,
            // which is also passed as the transaction result.
            TransactionManager.endTransaction(String.format(Locale.ENGLISH,"%d_dislikeRandomCallPeer", result), result);
        }
    }

    @Override
    public void onRankChanged(int result, int _count, int _coin) {
        Logger2.log(tag, "onQueryRandomSpeedUpCount: _count=>" + _count +",_coin=>"+_coin);
        if (result == 0) {
            MessageProxy.sendMessage(40260034, _count, _coin);
        }
    }

    @Override
    public void onScoreChanged(int result, int _count) {
        Logger2.log(tag, "onRandomSpeedUp: _count=>" + _count);
        // The speed-up transaction keyed by the current user's id is ended for every result, and
        // the new count is broadcast only on success.
        TransactionManager.endTransaction(String.format(Locale.ENGLISH, "%d_randomSpeedUp",
                MasterManager.getMasterId()), result);
        if (result == 0) {
            MessageProxy.sendMessage(40260033, _count);
        }
    }

    @Override
    public void onTimeout(int result) {
        MessageProxy.sendMessage(40260044, result);

        if (result == 0) {
            // On success a second broadcast reuses the code that onVideoCaptureChanged sends, with
            // the current user's id and 0 as its two arguments.
            MessageProxy.sendMessage(40260045,
                    MasterManager.getMasterId(), 0);
        }
    }


    @Override
    public void onUserVideoStart(int userId, int result) {
        // Both video callbacks act only when userId is 0 and a call is in progress; this one sets
        // the talk-ended flag and broadcasts the result.
        if (userId == 0 && SingleMatchManager.isCalling()) {
            SingleMatchManager.setTalkEnded(true);

            MessageProxy.sendMessage(40260023,
                    result);
        }
    }

    @Override
    public void onUserVideoStop(int userId, int result) {

        // Same gate as onUserVideoStart, but this one sets the talking-now flag and uses its own
        // message code.
        if (userId == 0 && SingleMatchManager.isCalling()) {
            SingleMatchManager.setTalkingNow(true);
            MessageProxy.sendMessage(40260022,
                    result);
        }
    }

    @Override
    public void onVideoCaptureChanged(int result, int userId) {
        // The first argument decides whose count the second argument is. If it equals the current
        // user's id, it is the peer's count and the invite state is left alone. Otherwise it is
        // the local count: a zero count clears inviting, and the invite timer is stopped. Example:
        // result 7 with master id 7 and userId 1 sets the peer count to 1.
        if (result == MasterManager.getMasterId()) {
            SingleMatchVideoManager.setPeerVideoCount(userId);
        } else {
            SingleMatchVideoManager.setLocalVideoCount(userId);
            if (userId == 0) {
                SingleMatchVideoManager.setInviting( false);
            }
            SingleMatchVideoManager.startInviteTimer( false);
        }
        MessageProxy.sendMessage(40260045,
                result, userId);
    }

    @Override
    public void onUserListUpdated(int result, int _version, List _videoImpressions) {
        if (result == 0) {
            // The version argument is ignored; only the impressions list is stored.
            SingleMatchManager.setImpressions(_videoImpressions);
            MessageProxy.sendEmptyMessage(40260014);
        }
    }

    @Override
    public void onSeatUpdated(int result, int userId) {
        // Keep-alive flag A is set and broadcast for every result, and the like transaction keyed
        // by userId is ended with the result.
        SingleMatchManager.setKeepAliveA(true);
        MessageProxy.sendEmptyMessage(40260010);
        TransactionManager.endTransaction(String.format(Locale.ENGLISH, "%d_likeRandomCallPeer", userId), result);
    }

    @Override
    public void onSeatLeft(int result) {
        // The enter transaction is ended for every result; the room's foreground controller is
        // started only on success.
        TransactionManager.endTransaction(
                String.format(Locale.ENGLISH, "%d_randomEnter", MasterManager.getMasterId()), result);
        if (result == 0) {
            RoomForegroundController.startRoom(RoomType.SingleMatch.getCode());
        }
    }

    @Override
    public void onSeatTaken(int userId, int code) {
        MessageProxy.sendMessage(40260046,
                 userId, code);
    }

    @Override
    public void onKicked(int code) {
        // Codes 2 and 3 end the invite, 1 and 0 turn the random video flag on or off, and any
        // other code is only broadcast.
        if (code == 2 || code == 3) {
            SingleMatchVideoManager.setInviting( false);
            SingleMatchVideoManager.startInviteTimer( false);
        } else if (code == 1) {
            SingleMatchVideoManager.setRandomVideoOn(true);
        } else if (code == 0) {
            SingleMatchVideoManager.setRandomVideoOn(false);
        }
        MessageProxy.sendMessage(40260042, code);
    }

    @Override
    public void onVolumeChanged(int result, int userId, int key) {
        if (result == 0) {
            MessageProxy.sendMessage(40260030,
                                                                  userId, key);
        }
    }

    @Override
    public void onDisplayInfoUpdated(int result, VideoDisplayInfo videoDisplayInfos) {
        if (result == 0) {
            // A null result makes the display listener in startVideoDisplay skip starting
            // playback, since it checks for null before casting.
            TransactionManager.endTransaction(SingleMatchVideoManager.KEY_START_VIDEO_DISPLAY, videoDisplayInfos);
        } else {
            TransactionManager.endTransaction(SingleMatchVideoManager.KEY_START_VIDEO_DISPLAY, null);
        }
    }

    @Override
    public void onAdminChanged(int result, int peerID) {
        if (result == 0) {
            // Unlike onSeatUpdated, keep-alive flag B is set and broadcast only on success, and no
            // transaction is ended.
            SingleMatchManager.setKeepAliveB(true);
            MessageProxy.sendEmptyMessage(40260010);
        }
    }



    @Override
    public void onCaptureInfoUpdated(int result, int type, VideoCaptureInfoNew captureInfo) {
        if (result == 0) {
            // Null on failure makes the capture listener in startVideoCapture ignore the
            // completion; a non-null info still needs isAvailable before capture starts.
            TransactionManager.endTransaction(SingleMatchVideoManager.KEY_START_VIDEO_CAPTURE, captureInfo);
        } else {
            TransactionManager.endTransaction(SingleMatchVideoManager.KEY_START_VIDEO_CAPTURE, null);
        }
    }

    @Override
    public void onLinkStart(int count) {
        // This count becomes the call duration in seconds that isTimeUp and startCountdown measure
        // against.
        SingleMatchVideoManager.setDuration(count);
    }

    @Override
    public void onLinkStop(int count) {
        MessageProxy.sendMessage(40260048, count);
    }

    @Override
    public void onPermissionChanged(int result, int userid, int _score) {
        if (result == 0) {
            // The score is turned into stars and stored as max retry for the current user or as
            // min gift count for anyone else; the query transaction keyed by userid is ended with
            // null for every result.
            int star = SingleMatchHelper.scoreToStars(_score);
            if (MasterManager.isMaster(userid)) {
                SingleMatchManager.setMaxRetry(star);
            } else  {
                SingleMatchManager.setMinGiftCount(star);
            }
            MessageProxy.sendMessage(40260026, userid);
        }
        TransactionManager.endTransaction(String.format(Locale.ENGLISH, "%d_queryUserRandomCallScore",
                userid), null);

    }

    @Override
    public void onNoticeReceived(int result, int resultCode, String text) {
        // Only result == 0 stores and broadcasts the background url.
        if (result == 0) {
            // The raw text is turned into a background URL, which is stored as the session tag and
            // broadcast with resultCode.
            String url = ProfileBackgroundApi.getRoomBackgroundUrl(text);
            SingleMatchManager.setSessionTag(url);
            MessageProxy.sendMessage(40260027,
                     resultCode, url);
        }
    }

    @Override
    public void onNameChanged(int result, String content) {
        String key = String.format(Locale.ENGLISH, "%d_getUserRandomCallTruth",
                MasterManager.getMasterId());
        // A text tip is sent only on success with non-empty content, but the transaction is ended
        // and the result is broadcast for every outcome.
        if (result == 0 && !TextUtils.isEmpty(content)) {
            SingleMatchHelper.sendTextTip(content);
        }
        TransactionManager.endTransaction(key, null);
        MessageProxy.sendMessage(40260029, result, content);
    }
    @Override
    public void onCountsUpdated(SparseIntArray sparseIntArray) {
        // The array is broadcast as received.
        MessageProxy.sendMessage(40260049, sparseIntArray);
    }
}
