package cn.velmeria.common.torvedor.config.configtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rate limit on one response: at most count calls within duration ms.
 */
public class Quota {

    private final String name;
    private final int count;
    private final int duration;

    public Quota(String name, int count, int duration) {
        this.name = name;
        this.count = count;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    /** The quota as a JSON object text, the form {@link #fromStr(String)} reads. */
    public String toStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("count", count);
            json.put("duration", duration);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static Quota fromStr(String jsonText) throws JSONException {
        JSONObject json = new JSONObject(jsonText);
        return new Quota(json.getString("name"), json.getInt("count"), json.getInt("duration"));
    }
}
