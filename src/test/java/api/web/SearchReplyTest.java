/*
 * Checks how SearchWebApi reads the sections of a search reply into a SearchResult. A user section
 * is parsed item by item, keeping its cursor, the more flag and the search word already on the
 * result. A room needs its required keys, and a section without finish is refused with a
 * JSONException rather than read with a default.
 */
package api.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import chatroom.core.model.Room;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import renlalia.model.Renlalia;
import search.model.SearchResult;

/** How the search endpoint's reply is read (SearchWebApi's parsers, as its callbacks call them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchReplyTest {

    /**
     * Builds one user item with every key the user parser reads. The tests vary only the id and
     * optionally add room_id.
     */
    private static JSONObject user(int id) throws JSONException {
        return new JSONObject().put("user_id", id).put("user_name", "u" + id).put("avatar_state", 1)
                .put("signature", "hi").put("voice_intro", 0).put("gender", 2).put("birthday", "2000-01-01")
                .put("area", "Lagos");
    }

    @Test
    public void aFullUserSectionHasMoreAndKeepsTheCursor() throws Exception {
        SearchResult result = new SearchResult();
        result.setSearchWord("rose");
        // finish 1, order_id c42 and is_id 1, with three users, the second of them sitting in room
        // 88.
        JSONObject section = new JSONObject().put("finish", 1).put("order_id", "c42").put("is_id", 1)
                .put("list", new org.json.JSONArray().put(user(1)).put(user(2).put("room_id", 88)).put(user(3)));
        SearchWebApi.fillUserResult(result, section);

        assertEquals(3, result.getUserResultInfo().getResultInfoList().size());
        Renlalia second = result.getUserResultInfo().getResultInfoList().get(1);
        assertEquals(2, second.getUserId());
        // room_id on a user item becomes the room that user is in.
        assertEquals(88, second.getInRoomId());
        // finish 1 reads as more results to fetch, and is_id 1 marks the search as one by id.
        assertTrue(result.getUserResultInfo().isHasMore());
        assertTrue(result.getUserResultInfo().isIdSearch());
        // order_id is kept as the cursor for the next page.
        assertEquals("c42", result.getUserResultInfo().getSymbol());
        // The search word comes from the SearchResult set before filling, not from the section.
        assertEquals("rose", result.getUserResultInfo().getSearchWord());
    }

    @Test
    public void roomsNeedTheirKeysAndASectionNeedsFinish() throws Exception {
        Room room = SearchWebApi.parseRoom(new JSONObject().put("room_id", 5).put("room_name", "r")
                .put("master_id", 9).put("room_avatar_state", 0).put("curr_users", 12));
        assertEquals(5, room.getId());
        // curr_users 12 becomes the room's online count.
        assertEquals(12, room.getOnlineNum());
        try {
            // Only room_id is present, so reading the missing room_name throws.
            SearchWebApi.parseRoom(new JSONObject().put("room_id", 5));
            fail("a room without its name is refused");
        } catch (JSONException expected) {
        }
        SearchResult result = new SearchResult();
        try {
            // The list and order_id are there but finish is missing, and that alone throws.
            SearchWebApi.fillRoomResult(result, new JSONObject().put("order_id", "x").put("list", new org.json.JSONArray()));
            fail("a section without finish is refused");
        } catch (JSONException expected) {
        }
        SearchWebApi.fillRoomResult(result, new JSONObject().put("finish", 0).put("order_id", "x")
                .put("list", new org.json.JSONArray()));
        // finish 0 reads as no more results.
        assertFalse(result.getRoomResultInfo().isHasMore());
    }
}
