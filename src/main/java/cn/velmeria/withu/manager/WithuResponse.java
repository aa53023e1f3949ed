/*
 * Parses JSON replies to the accompany commands into model objects and hands them to one private
 * IWithuResponse, which updates the shared lists in WithuManager and BlackListManager and
 * broadcasts each outcome through MessageProxy under a numeric message id. Each public static
 * parser takes the result code and the raw reply; four of the seven return at once on a non-zero
 * result. A JSONException is printed and swallowed, so no message goes out for that reply.
 * Accompany info alone also ends a transaction keyed by accompany id, with the card or with null.
 */
package cn.velmeria.withu.manager;


import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.withu.model.AccompanyInfo;
import cn.velmeria.withu.model.BlackListInfo;
import cn.velmeria.withu.model.WithuCard;
import cn.velmeria.withu.model.WithuInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithuResponse {

    /**
     * The only listener the parsers call; being private and assigned here, it cannot be replaced
     * from outside this class.
     */
    private static IWithuResponse sIWithuResponse = new IWithuResponse() {
        // Both list replies merge into the one forward list and share message 40030018, so
        // receivers cannot tell them apart by id.
        @Override
        public void onGetAccompanyFrequencyList(int result, List<WithuInfo> frequencyList) {
            if (result == 0) {
                WithuManager.setWithuForwardList(frequencyList);
            }
            MessageProxy.sendMessage(40030018,
                    result, frequencyList);
        }

        @Override
        public void onGetForwardAccompanyList(int result, List<WithuInfo> forwardList) {
            if (result == 0) {
                WithuManager.setWithuForwardList(forwardList);
            }
            MessageProxy.sendMessage(40030018,
                    result, forwardList);
        }

        // Only broadcasts the outcome; neither local list changes here, whatever opType was.
        @Override
        public void onSetAccompanyBlackList(int result, int peerID, int opType) {
            MessageProxy.sendMessage(40030029,
                    result, peerID, Integer.valueOf(opType));
        }

        // Only a zero result sends message 40030017, and that message carries peerID where the
        // others carry the result code.
        @Override
        public void onGetAccompanyFrequency(int result, int peerID, int frequencyValue, int defeatNum) {
            if (result == 0) {
                // Rounds the value up to whole units of 60: 61 gives ceil(1.017) = 2, 120 gives 2,
                // 0 gives 0; the float division keeps the fraction that integer division would
                // drop.
                int duration = (int) Math.ceil(frequencyValue / 60.0f);
                AccompanyInfo info = new AccompanyInfo(peerID, duration, defeatNum);
                MessageProxy.sendMessage(40030017,
                        peerID, info);
            }
        }

        // Forwards the result, the echoed query id and the list as parsed, with no local store
        // updated.
        @Override
        public void onQueryNewAccompanyList(int result, int beQueryID, List<WithuInfo> newList) {
            MessageProxy.sendMessage(40030020,
                    result, beQueryID, newList);
        }

        @Override
        public void onGetAccompanyBlackList(int result, BlackListInfo blackListInfo) {
            // A successful page goes to BlackListManager, which appends or replaces it according
            // to its isLoadMore flag.
            if (result == 0) {
                BlackListManager.setWithuBlackList(blackListInfo.getBlackList());
            }
            MessageProxy.sendMessage(40030031,
                    result, blackListInfo);
        }

        @Override
        public void onGetAccompanyInfo(int result, WithuCard card) {
            // Sends the message before ending the transaction; card must not be null, since its id
            // builds the key.
            MessageProxy.sendMessage(40030019, result, card);
            TransactionManager.endTransaction(accompanyInfoTransactionKey(card.getAccompanyID()), card);
        }
    };

    /**
     * Key of the transaction that waits for the accompany info of one accompany id: whoever asks
     * with {@link WithuRequest#getAccompanyInfo(int)} and wants the answer as a transaction opens
     * it with this key; {@code onGetAccompanyInfo} ends it with the card, or with null when the
     * reply fails or lacks a key.
     */
    public static String accompanyInfoTransactionKey(int accompanyID) {
        // Accompany id 42 gives the key getAccompanyInfo:42.
        return "getAccompanyInfo:" + accompanyID;
    }

    /**
     * Callbacks for already parsed replies, one per parser below, each with the result code first.
     */
    public interface IWithuResponse {
        void onGetAccompanyFrequencyList(int result, List<WithuInfo> frequencyList);

        void onGetForwardAccompanyList(int result, List<WithuInfo> forwardList);

        void onSetAccompanyBlackList(int result, int peerID, int opType);

        void onGetAccompanyFrequency(int result, int peerID, int frequencyValue, int defeatNum);

        void onQueryNewAccompanyList(int result, int beQueryID, List<WithuInfo> newList);

        void onGetAccompanyBlackList(int result, BlackListInfo blackListInfo);

        void onGetAccompanyInfo(int result, WithuCard withuCard);
    }

    /**
     * Reads uid and fv from each _list element, fv becoming the accompany value; one element
     * missing either key throws and drops the whole reply.
     */
    public static void onGetAccompanyFrequencyList(int result, String response) {
        if (result != 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONArray frequencyList = object.getJSONArray("_list");
            List<WithuInfo> frequencyCardList = new ArrayList<>();
            for (int i = 0; i < frequencyList.length(); i++) {
                WithuInfo frequencyCard = new WithuInfo();
                frequencyCard.setUserId(frequencyList.getJSONObject(i).getInt("uid"));
                frequencyCard.setAccompany(frequencyList.getJSONObject(i).getInt("fv"));
                frequencyCardList.add(frequencyCard);
            }
            if (sIWithuResponse != null) {
                sIWithuResponse.onGetAccompanyFrequencyList(result, frequencyCardList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the frequency parser but reads user_id and duration, and lands in the same
     * forward list.
     */
    public static void onGetForwardAccompanyList(int result, String response) {
        if (result != 0) {
            return;
        }
        try {
            List<WithuInfo> forwardList = new ArrayList<>();
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                WithuInfo forwardCard = new WithuInfo();
                forwardCard.setUserId(jsonArray.getJSONObject(i).getInt("user_id"));
                forwardCard.setDuration(jsonArray.getJSONObject(i).getInt("duration"));
                forwardList.add(forwardCard);
            }
            if (sIWithuResponse != null) {
                sIWithuResponse.onGetForwardAccompanyList(result, forwardList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every result code, so failures are reported too, but getInt throws if _peerID or
     * _opType is missing and then nothing is sent.
     */
    public static void onSetAccompanyBlackList(int result, String response) {
        try {
            JSONObject object = new JSONObject(response);
            int peerID = object.getInt("_peerID");
            int opType = object.getInt("_opType");
            if (sIWithuResponse != null) {
                sIWithuResponse.onSetAccompanyBlackList(result, peerID, opType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optInt turns missing fields into 0 instead of failing, so a reply without _peerID is
     * reported for peer 0 with zero values.
     */
    public static void onGetAccompanyFrequency(int result, String response) {
        try {
            JSONObject object = new JSONObject(response);
            int peerID = object.optInt("_peerID");
            int frequencyValue = object.optInt("_frequencyValue");
            int defeatNum = object.optInt("_defeatNum");
            if (sIWithuResponse != null) {
                sIWithuResponse.onGetAccompanyFrequency(result, peerID, frequencyValue, defeatNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the duration under dur here, not duration as in the forward reply.
     */
    public static void onQueryNewAccompanyList(int result, String response) {
        if (result != 0) {
            return;
        }
        try {
            List<WithuInfo> newList = new ArrayList<>();
            JSONObject object = new JSONObject(response);
            int beQueryID = object.getInt("_beQueryID");
            JSONArray jsonArray = object.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                WithuInfo forwardCard = new WithuInfo();
                forwardCard.setUserId(jsonArray.getJSONObject(i).getInt("user_id"));
                forwardCard.setDuration(jsonArray.getJSONObject(i).getInt("dur"));
                newList.add(forwardCard);
            }
            if (sIWithuResponse != null) {
                sIWithuResponse.onQueryNewAccompanyList(result, beQueryID, newList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page entries carry only user ids; the requesting user and the _lastUserID value ride
     * along in the BlackListInfo.
     */
    public static void onGetAccompanyBlackList(int result, String response) {
        if (result != 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            int userID = object.getInt("_userID");
            int lastUserID = object.getInt("_lastUserID");
            List<WithuInfo> withuCardList = new ArrayList<>();
            JSONArray jsonArray = object.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                WithuInfo cardInfo = new WithuInfo();
                cardInfo.setUserId(jsonArray.getJSONObject(i).getInt("user_id"));
                withuCardList.add(cardInfo);
            }
            BlackListInfo blackListInfo = new BlackListInfo();
            blackListInfo.setUserId(userID);
            blackListInfo.setLatedtUserId(lastUserID);
            blackListInfo.setBlackList(withuCardList);
            if (sIWithuResponse != null) {
                sIWithuResponse.onGetAccompanyBlackList(result, blackListInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetAccompanyInfo(int result, String response) {
        // Stays null until the id is parsed, so a reply that is not JSON or lacks _accompanyID
        // ends no transaction.
        String transactionKey = null;
        try {
            JSONObject object = new JSONObject(response);
            // The id is read before the result check so a card can be built. A non-zero result
            // still sends no message, and the transaction for the id is ended without a card.
            int accompanyID = object.getInt("_accompanyID");
            transactionKey = accompanyInfoTransactionKey(accompanyID);
            WithuCard withuCard = new WithuCard(accompanyID);
            // Every field uses getInt, so one missing key throws, skips the listener and falls
            // through to ending the transaction with null.
            if (result == 0) {
                withuCard.setAccompanyID(object.getInt("_accompanyID"));
                withuCard.setMeetDT(object.getInt("_meetDT"));
                withuCard.setMeetAddr(object.getInt("_meetAddr"));
                withuCard.setAccompanyDur(object.getInt("_accompanyDur"));
                withuCard.setRoomTimes(object.getInt("_roomTimes"));
                withuCard.setSmsTimes(object.getInt("_smsTimes"));
                withuCard.setBeFocusedTimes(object.getInt("_beFocusedTimes"));
                withuCard.setCallDur(object.getInt("_callDur"));
                withuCard.setFrequencyValue(object.getInt("_frequencyValue"));
                withuCard.setLastInteractDT(object.getInt("_lastInteractDT"));
                withuCard.setDefeatNum(object.getInt("_defeatNum"));
                withuCard.setCurDT(object.getInt("_curDT"));
                if (sIWithuResponse != null) {
                    sIWithuResponse.onGetAccompanyInfo(result, withuCard);
                    // Returning skips the null ending below, because the listener ends the
                    // transaction with this card.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a non-zero result, on a JSONException after the id was read, or with no
        // listener; the cast gives the null a WithuCard type.
        if (transactionKey != null) {
            TransactionManager.endTransaction(transactionKey, (WithuCard) null);
        }
    }
}
