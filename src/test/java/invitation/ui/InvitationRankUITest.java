/*
 * Runs the invitation page and the rank page against a fake server placed in front of the app's
 * shared OkHttp client. The interceptor answers the income rank list URL with five users, answers
 * every other URL with code 1, and records each URL in asked. The first test waits for
 * InvitationUI's top avatars, taps the rank row, and checks InvitationRankUI. Its last request
 * asked for rank type 1, only the fourth and fifth users become list rows, and back finishes. The
 * second test recreates InvitationRankUI and counts its rank fragments.
 */
package invitation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import booter.BehindTheGuard;
import booter.Taps;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The invitation rank, opened from the invitation page's rank row: the top three above, the rest listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class InvitationRankUITest {

    /**
     * Written from the interceptor, which can run off the main thread, so each add is synchronized
     * on the list.
     */
    private final List<String> asked = new ArrayList<>();

    @Test
    public void tappedRankRowOpensTheRankWithTheTopThreeAboveTheRest() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // the last user has no rank value: it shows 0
        Interceptor server = chain -> {
            String url = chain.request().url().toString();
            // Only the rank list URL gets data; every other request gets code 1 with no body data.
            String body = !url.contains("/master/income_rank_list") ? "{\"code\":1}"
                    : "{\"code\":0,\"rank_type\":1,\"count\":5,\"finish\":1,\"symbol\":\"p2\",\"list\":["
                    + "{\"user_id\":2001,\"order_id\":1,\"rank_value\":900},{\"user_id\":2002,\"order_id\":2,\"rank_value\":800},"
                    + "{\"user_id\":2003,\"order_id\":3,\"rank_value\":700},{\"user_id\":2004,\"order_id\":4,\"rank_value\":600},"
                    + "{\"user_id\":2005,\"order_id\":5}]}";
            synchronized (asked) {
                asked.add(url);
            }
            // The fake builds the 200 reply itself and never calls chain.proceed, so later
            // interceptors and the network never run.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // A built OkHttpClient's interceptors() list can't be changed, so reflection swaps in a
        // new list with the fake first and the existing interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationUI.startActivity(host);
        InvitationUI invitation = Robolectric.buildActivity(InvitationUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup topAvatars = invitation.findViewById(R.id.invitation_rank_top_avatar);
        // Polls up to 60 times, 50 ms apart (about 3 seconds), idling the main looper each pass so
        // the reply's UI work runs; it stops once the first avatar shows.
        for (int i = 0; i < 60 && !topAvatars.getChildAt(0).isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A visible third avatar means all top three slots were filled.
        assertEquals(View.VISIBLE, topAvatars.getChildAt(2).getVisibility());

        Taps.tap(invitation.findViewById(R.id.invitation_rank_root));
        Intent next = shadowOf(invitation).getNextStartedActivity();
        assertEquals(InvitationRankUI.class.getName(), next.getComponent().getClassName());
        InvitationRankUI screen = Robolectric.buildActivity(InvitationRankUI.class, next).setup().get();
        PtrWithListView rank = screen.findViewById(R.id.ptr_listview);
        ListView list = rank.getListView();
        // Waits until the list has at least three child views, so that children 1 and 2 below
        // exist.
        for (int i = 0; i < 60 && list.getChildCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The percent-encoded text is "rank_type":1 inside a JSON query value, so the last request
        // asked for rank type 1; on failure, the message lists every URL asked.
        assertTrue(asked.toString(), asked.get(asked.size() - 1).contains("%22rank_type%22%3A1"));
        // Five users with the top three placed above leaves 2 adapter rows once header and footer
        // views are subtracted.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("600", ((TextView) list.getChildAt(1).findViewById(R.id.value_num)).getText().toString());
        // User 2005 has no rank_value, so its row shows 0.
        assertEquals("0", ((TextView) list.getChildAt(2).findViewById(R.id.value_num)).getText().toString());
        assertFalse(rank.findViewById(R.id.ptr_with_list_view_empty_text).isShown());

        Taps.tap(screen.findViewById(R.id.common_header_left_icon_btn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedRankHoldsOneRankList() {
        BehindTheGuard.startedApp();
        // Recreate restores fragments from saved state, so a count above 1 would mean a second
        // rank fragment was added on top of the restored one.
        ActivityController<InvitationRankUI> screen = Robolectric.buildActivity(InvitationRankUI.class).setup();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        int ranks = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvitationRankFragment) {
                ranks++;
            }
        }
        assertEquals(1, ranks);
    }
}
