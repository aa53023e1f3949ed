/*
 * Parses one page of collected messages. fromJson accepts either a response wrapped in "data" or
 * the bare object, then reads paging counters, the next cursor and the list entries through
 * MessageCollectInfo.fromJson.
 */
package message.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCollectListResult {

    /**
     * The list is never null. getList returns this same list, so changes made by a caller change
     * this result.
     */
    private List<MessageCollectInfo> list = new ArrayList<>();
    private long nextLastId;
    private boolean hasMore;
    private int collectType;
    private int maxCount;
    private int curCount;

    public static MessageCollectListResult fromJson(JSONObject json) {
        MessageCollectListResult result = new MessageCollectListResult();
        // Handles both {"data":{...}} and a flat object. A null json leaves every field at its
        // default.
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        if (data != null) {
            result.collectType = data.optInt("collect_type");
            result.nextLastId = data.optLong("next_last_id");
            // Only the value 1 means true; any other value, or a missing key, means no more pages.
            result.hasMore = data.optInt("has_more") == 1;
            result.maxCount = data.optInt("max_count");
            result.curCount = data.optInt("cur_count");
            JSONArray listJson = data.optJSONArray("list");
            if (listJson != null) {
                for (int i = 0; i < listJson.length(); i++) {
                    // A non-object entry becomes null here, and MessageCollectInfo.fromJson turns
                    // null into a default instance. The list length therefore always equals the
                    // array length.
                    result.list.add(MessageCollectInfo.fromJson(listJson.optJSONObject(i)));
                }
            }
        }
        return result;
    }

    public List<MessageCollectInfo> getList() {
        return list;
    }

    public long getNextLastId() {
        return nextLastId;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getCollectType() {
        return collectType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCurCount() {
        return curCount;
    }
}
