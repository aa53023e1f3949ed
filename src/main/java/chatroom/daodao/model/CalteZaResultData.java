/*
 * Message payload holding a RankEntry plus the user name, figure id and user id it relates to,
 * filled through the one-argument constructor or the setters. Both constructors first hand
 * MessageData the same fixed code, so every instance has that code whichever way it was built.
 */
package chatroom.daodao.model;

import app.couple.RankEntry;

import message.model.MessageData;

//魔法礼物假消息
public class CalteZaResultData extends MessageData {

    /**
     * 魔法礼物自定义模型
     */
    private RankEntry mCalteZaChannelModel;
    private String mUserName;
    private String mPeerId;
    private int mFigureId;
    private int mUserId;

    public CalteZaResultData() {
        super(29);
    }

    public int getFigureId() {
        return mFigureId;
    }

    public RankEntry getCalteZaChannelModel() {
        return mCalteZaChannelModel;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setFigureId(int figureId) {
        mFigureId = figureId;
    }

    public void setCalteZaChannelModel(RankEntry calteZaChannelModel) {
        mCalteZaChannelModel = calteZaChannelModel;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * Chains to the no-argument constructor so the base code is set before the entry is stored;
     * the name and ids stay null or zero until their setters run.
     */
    public CalteZaResultData(RankEntry calteZaChannelModel) {
        this();
        mCalteZaChannelModel = calteZaChannelModel;
    }

    @Override
    public void parseData(String s) {

    }

    @Override
    public String buildData() {
        return "";
    }
}
