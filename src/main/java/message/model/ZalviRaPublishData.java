/*
 * A tips payload for a publish message. Sender name, sender id, coin cost and remaining time go to
 * JSON, while content and receive time are set in memory only. calculateCurrentLeftTime combines
 * the stored remaining time with the receive time from setRecvDT to give the seconds still left.
 */
package message.model;

import zalvira.model.IPublishMsg;

import org.json.JSONObject;

import logging.Logger2;

public class ZalviRaPublishData extends TipsData implements IPublishMsg {
    public static final String FIELD_COST_COIN = "dc";
    public static final String FIELD_SENDER_NAME = "snm";
    public static final String FIELD_SENDER_ID = "sid";
    public static final String FIELD_LEFT_TIME = "lt";
    public static final String FIELD_CONTENT = "nc";

    private String mUserName;
    private int mUserId;
    private int mCost;
    private int mLeftTime;
    private String mContent;
    private int mRecvDT; // 接收时间（秒）

    public ZalviRaPublishData() {
        super(35);
    }

    @Override
    public int getTipsType() {
        return 18;
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_SENDER_NAME, mUserName);
            json.put(FIELD_SENDER_ID, mUserId);
            json.put(FIELD_COST_COIN, mCost);
            json.put(FIELD_LEFT_TIME, mLeftTime);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build ZalviRaPublishData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            mUserName = json.getString(FIELD_SENDER_NAME);
            mUserId = json.getInt(FIELD_SENDER_ID);
            mCost = json.getInt(FIELD_COST_COIN);
            mLeftTime = json.getInt(FIELD_LEFT_TIME);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse ZalviRaPublishData Error", false);
        }
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public int getCost() {
        return mCost;
    }

    @Override
    public int calculateCurrentLeftTime() {
        if (mRecvDT != 0) {
            // Current epoch milliseconds are turned into seconds and cast to int to match the unit
            // of mRecvDT.
            int passTime = (int) (System.currentTimeMillis() / 1000) - mRecvDT;
            return mLeftTime - passTime;
        } else {
            return 0;
        }
    }

    @Override
    public String getContent() {
        return mContent;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setCost(int cost) {
        mCost = cost;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setRecvDT(int recvDT) {
        mRecvDT = recvDT;
    }
}
