/*
 * Holds one dice roll in a random-match game (a channel id, the rolled value and an animation
 * status) and turns it into a three-key JSON object and back. animStatus is set only through its
 * setter or by parsing. The constructor leaves it at 0, which matches neither event constant.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机匹配骰子游戏消息
 */
public class RandomMatchGameMessageData extends MessageData {
    /**
     * 正在播放动画
     */
    public final static int EVENT_STATUS_ANIM = 1;
    /**
     * 等待显示结果,或者已显示结果
     */
    public final static int EVENT_STATUS_SHOW = 2;

    /**
     * A boxed Long, so it is null until a value is assigned. Parsing always replaces it with a
     * non-null value.
     */
    private Long channelID;
    private int diceValue;
    private int animStatus;

    public RandomMatchGameMessageData(Long channelID, int diceValue) {
        this();
        this.channelID = channelID;
        this.diceValue = diceValue;
    }

    public RandomMatchGameMessageData() {
        super(60);
    }

    public Long getChannelID() {
        return channelID;
    }

    public int getDiceValue() {
        return diceValue;
    }

    public int getAnimStatus() {
        return animStatus;
    }

    public void setChannelID(Long channelID) {
        this.channelID = channelID;
    }

    public void setDiceValue(int diceValue) {
        this.diceValue = diceValue;
    }

    public void setAnimStatus(int animStatus) {
        this.animStatus = animStatus;
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            // A null channelID makes org.json's put remove the key, so the built string omits it.
            json.put("channelID", channelID);
            json.put("diceValue", diceValue);
            json.put("animStatus", animStatus);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    @Override
    public String toString() {
        return "RandomMatchGameMessageData{" +
                "channelID=" + channelID +
                ", diceValue=" + diceValue +
                ", animStatus=" + animStatus +
                '}';
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // optLong returns 0 when the key is absent, so a string built with a null channel
            // parses back as 0, not null.
            channelID = json.optLong("channelID");
            diceValue = json.optInt("diceValue");
            animStatus = json.optInt("animStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
