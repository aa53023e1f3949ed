package jsonutil;

import org.json.JSONObject;

/**
 * Reads the 64-bit ids, times and addresses of server JSON. The servers send them either as
 * numbers or as decimal strings (unsigned values above Long.MAX_VALUE among them), so a plain
 * optLong would lose or reject some of them.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The field as a long; 0 when the object or field is missing or the value is no number.
     */
    public static long getLong(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0L;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty()) {
                return 0L;
            }
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                try {
                    // Unsigned 64-bit values keep their bits.
                    return Long.parseUnsignedLong(text);
                } catch (NumberFormatException e2) {
                    try {
                        return (long) Double.parseDouble(text);
                    } catch (NumberFormatException e3) {
                        return 0L;
                    }
                }
            }
        }
        return 0L;
    }

    public static long optNumber(JSONObject json, String key) {
        return getLong(json, key);
    }

    /**
     * A packed server address (ip and port in one 64-bit value).
     */
    public static long getAddress(JSONObject json, String key) {
        return getLong(json, key);
    }
}
