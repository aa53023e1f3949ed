/*
 * Message payload carrying one integer under the key "rd". The no-argument constructor uses
 * message type 41, and the other lets the caller pick the type and the value. parseData uses
 * getInt, so a missing or non-numeric "rd" throws, is logged, and leaves mRead unchanged.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ApprenticeReadData extends MessageData {

    public static final String FIELD_READ = "rd";

    private int mRead;

    public ApprenticeReadData() {
        super(41);
    }

    public ApprenticeReadData(int msgType, int read) {
        super(msgType);
        mRead = read;
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_READ, mRead);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("ApprenticeReadData.Data: Build ApprenticeReadData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setRead(jsonObject.getInt(FIELD_READ));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("ApprenticeReadData.Data: parse ApprenticeReadData Error", false);
        }
    }

    public int getRead() {
        return mRead;
    }

    public void setRead(int read) {
        mRead = read;
    }
}
