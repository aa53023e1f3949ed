/*
 * Collects emoji ids from a successful reply and passes the list to a StickerListener, which
 * starts as an EmptyStickerListener.
 */
package api.cpp.response;

import ornament.util.EmptyStickerListener;
import ornament.util.StickerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiResponse {

    private static StickerListener sIEmojiResponse = new EmptyStickerListener();

    public static void onGetEmojiList(int result, String json) {
        // A failed result produces no callback.
        if (result == 0) {
            try {
                List<Integer> emojiList = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(json);
                // _list is required. getJSONObject throws on any entry that is not an object,
                // which abandons the whole list instead of skipping that entry.
                JSONArray jsonArray = jsonObject.getJSONArray("_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    // An entry without emoji_id adds -10 to the list instead of being skipped.
                    int itemId = itemObj.optInt("emoji_id",-10);
                    emojiList.add(itemId);
                }
                sIEmojiResponse.onStickersChanged(result, emojiList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
