/*
 * A message payload carrying two constellation ids and a match score as JSON integers. buildData
 * writes all three keys, and parseData requires all three.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ConstellationMatchData extends MessageData {
    private static final String FIELD_CST_ID = "cst_id";
    private static final String FIELD_PEER_CST_ID = "peer_cst_id";
    private static final String FIELD_CST_MATCH_SCORE = "cst_match_score";

    private int mCstId;
    private int mPeerCstId;
    private int mCstMatchScore;

    public ConstellationMatchData() {
        super(51);
    }

    @Override
    public String buildData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(FIELD_CST_ID, mCstId);
            jsonObject.putOpt(FIELD_PEER_CST_ID, mPeerCstId);
            jsonObject.putOpt(FIELD_CST_MATCH_SCORE, mCstMatchScore);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            mCstId = dataJson.getInt(FIELD_CST_ID);
            mPeerCstId = dataJson.getInt(FIELD_PEER_CST_ID);
            mCstMatchScore = dataJson.getInt(FIELD_CST_MATCH_SCORE);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TagData Error", false);
        }
    }

    public int getCstId() {
        return mCstId;
    }

    public void setCstId(int cstId) {
        mCstId = cstId;
    }

    public int getPeerCstId() {
        return mPeerCstId;
    }

    public void setPeerCstId(int peerCstId) {
        mPeerCstId = peerCstId;
    }

    public int getCstMatchScore() {
        return mCstMatchScore;
    }

    public void setCstMatchScore(int cstMatchScore) {
        mCstMatchScore = cstMatchScore;
    }
}
