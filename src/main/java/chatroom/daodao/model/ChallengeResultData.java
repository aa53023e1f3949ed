/*
 * Result payload for a finished challenge, naming the winner and loser by id and nickname and
 * listing the reward gifts. Values come in only through the five-argument constructor, since there
 * are no setters; the no-argument form leaves the names and list null and the ids zero.
 */
package chatroom.daodao.model;

import gift.model.Gift;

import java.util.List;

import message.model.MessageData;

//到到结束消息
public class ChallengeResultData extends MessageData {

    private String mWinnerName; //赢方昵称
    private String mLoserName;  //负方昵称
    private int mWinnerId;      //赢方ID
    private int mLoserId;       //负方ID
    private List<Gift> mGiftList;//奖励礼物列表

    public ChallengeResultData() {
        super(19);
    }

    public List<Gift> getGiftList() {
        return mGiftList;
    }

    public int getLoserId() {
        return mLoserId;
    }

    public String getLoserName() {
        return mLoserName;
    }

    public int getWinnerId() {
        return mWinnerId;
    }

    public String getWinnerName() {
        return mWinnerName;
    }

    /**
     * Parameters run winnerId, winnerName, loserId, loserName, giftList, which is not the field
     * order; the list is kept by reference, so later changes by the caller show through
     * getGiftList.
     */
    public ChallengeResultData(int winnerId,
                               String winnerName,
                               int loserId,
                               String loserName,
                               List<Gift> giftList) {
        this();
        mWinnerName = winnerName;
        mLoserName = loserName;
        mWinnerId = winnerId;
        mLoserId = loserId;
        mGiftList = giftList;
    }

    @Override
    public void parseData(String s) {

    }

    @Override
    public String buildData() {
        return "";
    }

}
