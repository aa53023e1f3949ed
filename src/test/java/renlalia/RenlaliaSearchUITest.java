/*
 * Opens the user search screen through its startActivity with the add-friend source, after
 * asserting that the intent targets the search screen. The tests check the title, the search
 * button's enabled state, the toast shown for one's own number, and that a failed next page leaves
 * the found users in place. The paging test signs in and puts an OkHttp interceptor first that
 * answers only a first-page /search/user request with success. It also answers the sensitive-word
 * check itself, then calls onLoadMore and checks that the list still holds two users.
 */
package renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Searching users to add, opened as the circle page opens it. */
@RunWith(RobolectricTestRunner.class)
public class RenlaliaSearchUITest {

    private RenlaliaSearchUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RenlaliaSearchUI.startActivity(host, RenlaliaSearchUI.FROM_ADD_FRIEND);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RenlaliaSearchUI.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(RenlaliaSearchUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addFriendTitleAndSearchNeedsNonBlankText() {
        assertEquals(screen.getString(R.string.vst_string_friends_add),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        // Whitespace-only text counts as blank, so the button turns on only once real characters
        // are typed.
        TextView search = screen.findViewById(R.id.friend_search_new);
        EditText field = screen.findViewById(R.id.et_search_new);
        assertFalse(search.isEnabled());
        field.setText("   ");
        assertFalse(search.isEnabled());
        field.setText("ann");
        assertTrue(search.isEnabled());
    }

    @Test
    public void searchingOnesOwnMobileNumberToastsAndSendsNothing() {
        // The bound number carries a country prefix that the typed text lacks, yet the own-number
        // tip is still expected.
        MasterManager.getMaster().setBindPhone("+8613800000000");
        ((EditText) screen.findViewById(R.id.et_search_new)).setText("13800000000");
        screen.findViewById(R.id.friend_search_new).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_renlalia_tip_myself_phone_an), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreKeepsTheUsersFound() throws Exception {
        RoomFrameworkUITest.signIn();
        // the name search (/search/user): two users on the first page, the next page fails
        Interceptor server = chain -> {
            String params = chain.request().url().queryParameter("json");  // (the request's params, as one JSON value)
            // A first page is a /search/user call whose params hold an empty order_id. Anything
            // else, such as a request with a non-empty order_id, gets code 1.
            boolean first = chain.request().url().encodedPath().endsWith("/search/user") && params.contains("\"order_id\":\"\"");
            String body = !first ? "{\"code\":1}"
                    : "{\"code\":0,\"finish\":1,\"query\":\"ann\",\"order_id\":\"c1\",\"user_info\":["
                    + "{\"user_id\":3001,\"user_name\":\"ann\",\"avatar_state\":0,\"voice_intro\":0,\"birthday\":\"20000101\"},"
                    + "{\"user_id\":3002,\"user_name\":\"anna\",\"avatar_state\":0,\"voice_intro\":0,\"birthday\":\"20010101\"}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // Reflection puts this interceptor ahead of the client's own ones; it never proceeds, so
        // every request is answered here.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        ((EditText) screen.findViewById(R.id.et_search_new)).setText("ann");
        screen.findViewById(R.id.friend_search_new).performClick();
        // The search waits for the sensitive-word check, so its reply with task id 0 is played
        // here.
        RoomFrameworkUITest.reply("onCheckSensitiveWord", "{\"_taskID\":0}");
        PtrWithListView results = screen.findViewById(R.id.list_renlalia);
        ListView list = results.getListView();
        // Counts only data rows, the adapter total minus header and footer views, and settles up
        // to 40 rounds until both users show.
        for (int k = 0; k < 40 && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2; k++) {
            RoomFrameworkUITest.settle();
        }
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // the list asks for the next page as the user scrolls to its end
        screen.onLoadMore(null);
        // Settles twice so the failed page's reply and the UI work it posts both run before the
        // checks.
        RoomFrameworkUITest.settle();
        RoomFrameworkUITest.settle();
        // After the failure the list stays visible, the empty view stays gone, and the same two
        // rows remain.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_empty).getVisibility());
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
