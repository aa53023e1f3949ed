/*
 * Message-mark payload holding four values under the keys ksc, ksl, kspid and kspl, written and
 * read as one flat JSON object.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class MessageMarkData extends MessageData {

    private String ksc;
    private int ksl;
    private int kspid;
    private int kspl;
    /**
     * Local flag only: buildData does not write it and parseData does not read it, so it is lost
     * in a round trip through the payload string.
     */
    private boolean isNew = false;

    public MessageMarkData() {
        super(DataType.MESSAGE_MARK);
    }

    @Override
    public String buildData() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value drops the key, so a null ksc is left out of the
            // output, and parseData of that output would then fail at ksc.
            jsonObject.put("ksc", ksc);
            jsonObject.put("ksl", ksl);
            jsonObject.put("kspid", kspid);
            jsonObject.put("kspl", kspl);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GroupMessageMarkData Error", false);
        }
        return result;
    }

    public String getKsc() {
        return ksc;
    }

    public int getKsl() {
        return ksl;
    }

    public int getKspid() {
        return kspid;
    }

    public int getKspl() {
        return kspl;
    }

    public boolean isNew() {
        return isNew;
    }

    @Override
    public void parseData(String message) {
        try {
            // Keys are read in order; a missing or mistyped key throws, leaving the fields read
            // before it updated and the rest unchanged.
            JSONObject jsonObject = new JSONObject(message);
            ksc = jsonObject.getString("ksc");
            ksl = jsonObject.getInt("ksl");
            kspid = jsonObject.getInt("kspid");
            kspl = jsonObject.getInt("kspl");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse GroupMessageMarkData Error", false);
        }
    }

    public void setKsc(String ksc) {
        this.ksc = ksc;
    }

    public void setKsl(int ksl) {
        this.ksl = ksl;
    }

    public void setKspid(int kspid) {
        this.kspid = kspid;
    }

    public void setKspl(int kspl) {
        this.kspl = kspl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
