/*
 * Checks how a web request is built from the signed-in master and its own params. For a GET, the
 * user id, session id and every added param are packed into a single JSON object that is
 * URL-encoded after ?json=. Without that flag the URL comes back bare. A second case checks that
 * HttpRequestBuilder joins its default pairs with & exactly once each.
 */
package api.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import java.net.URLDecoder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a web request carries the signed-in user and its own params (HttpRequestBuilder, as the web APIs build it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestBuilderTest {

    @Test
    public void getCarriesTheMasterAndParamsAsOneJsonValue() throws Exception {
        // The master's user id and session id are read when the URL is built, so they are set
        // before the request.
        MasterManager.getMaster().setUserId(4321);
        MasterManager.getMaster().setSessionId("s-1");
        HttpRequest request = new HttpRequest("https://example.invalid/blog/search");
        // The value holds a space and an &, which must survive encoding inside the one json value
        // rather than splitting the query.
        request.addParam("query", "rose & moon");
        request.addParam("c_type", 9);

        // true gives base?json= followed by the encoded JSON. Decoding it gives back user_id 4321,
        // session_id s-1, query and c_type 9.
        String url = request.buildUrl(true);
        String prefix = "https://example.invalid/blog/search?json=";
        assertTrue(url, url.startsWith(prefix));
        JSONObject json = new JSONObject(URLDecoder.decode(url.substring(prefix.length()), "UTF-8"));
        assertEquals(4321, json.getInt("user_id"));
        assertEquals("s-1", json.getString("session_id"));
        assertEquals("rose & moon", json.getString("query"));
        assertEquals(9, json.getInt("c_type"));

        // false returns the base URL unchanged, with neither the master nor the params attached.
        assertEquals("https://example.invalid/blog/search", request.buildUrl(false));
    }

    @Test
    public void urlWithParamsJoinsEachPairOnce() {
        // The base already ends in ?, and the pairs are appended straight after it with no extra
        // separator.
        HttpRequestBuilder request = new HttpRequestBuilder("u?");
        String url = request.getUrlWithParams();
        assertTrue(url, url.startsWith("u?user_id="));
        // Nine pieces after splitting on & means nine pairs with no empty piece, so no doubled or
        // trailing &. c_type=1 sits between two of them.
        assertEquals(9, url.split("&").length);
        assertTrue(url, url.contains("&c_type=1&"));
    }
}
