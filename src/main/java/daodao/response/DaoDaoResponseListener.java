/*
 * Callback contract through which room responses reach a handler such as DaoDaoResponseHandler. It
 * covers magic use, answer-book results, flower spreads and grabs, gift notices, incoming and
 * loaded messages, send acknowledgements, spread-gift state and room events. Where a result code
 * is passed, that handler treats 0 as success.
 */
package daodao.response;

import chatroom.core.model.AnswerBookResult;
import chatroom.magic.model.UserMagicEntity;

import gift.spreadgift.model.SpreadGIftStateModel;

import java.util.ArrayList;
import java.util.List;

import message.model.DaoDaoMessage;
import message.model.GiftNotifyData;

import app.couple.RankEntry;

/**
 * 功能描述：DaoDaoResponse事件接收接口
 */
public interface DaoDaoResponseListener {

    void onMagicUsed(int resultCode, UserMagicEntity userMagicEntity);

    void onAnswerBookResult(AnswerBookResult result);

    /**
     * In DaoDaoResponseHandler the items value chooses between broadcasting and storing the
     * message as pending.
     */
    void onMemberSpreadFlowers(int resultCode, int userId, String userName, int roomId, String itemName,
                               long serialId, int flowers, int items, int type, String nameplate, int number);

    void onMemberGrabFlowers(int type, String nickname, int userId, String userName,
                             int numType, int flowers);

    void onFlowersRecordUpdate(int opType, int action, int gift);

    /**
     * The raw list is expected to hold UserMagicEntity elements.
     */
    void onMagicListUpdated(int opType, ArrayList opUserList, boolean isOwner);

    void onMessageReceived(DaoDaoMessage messageData);

    void onMemberReceiveGift(GiftNotifyData messageData);

    void onMessageListLoaded(List messageList);

    /**
     * seqId and tempId identify the sent message being acknowledged.
     */
    void onRoomStateChanged(int resultCode, int seqId, long tempId, long messageId);

    void onSpreadGiftState(int resultCode, SpreadGIftStateModel spreadGIftStateModel);

    void onCalteZaResult(int resultCode, RankEntry rankEntry);

    void onRoomEvent(int type, int second, int isNoTalkingAll);
}
