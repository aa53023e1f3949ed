/*
 * Opens BestFriendSpaceActivity from the intimate friends' list data for a BestFriendModel pairing
 * users 1001 and 2002. The first test records bridge requests and splices an interceptor into
 * Http.client(). That interceptor answers every HTTP call with a card config chosen by cfg_id.
 * Replies are fed through the static CoupleResponse and BestFriendResponse handlers. A frequency
 * reply for another pair must be ignored, and one for this pair must fill the progress text. Two
 * bond cards must be listed, with the empty state hidden, and tapping the first must open
 * BestFriendSpaceTitleDialog. The second test checks that the date text survives recreation.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import api.cpp.response.BestFriendResponse;
import api.cpp.response.CoupleResponse;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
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
import org.robolectric.shadows.ShadowLooper;
import profile.model.BestFriendModel;
import profile.model.IntimateFriendData;
import profile.model.IntimateViewType;

/** A best friend's space, opened from the intimate friends' list: the pair's time together and bond cards, a card tapped. */
@RunWith(RobolectricTestRunner.class)
public class BestFriendSpaceActivityTest {

    /**
     * Each recorded request is its function name and JSON, joined by a space.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void showsThePairsTimeAndBondCardsAndATappedCardOpensItsTitle() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        // Never calls chain.proceed. A URL containing the percent-encoded form of "cfg_id":31 gets
        // config 31, and any other URL gets 32, with fixed role names and card file names.
        Interceptor server = chain -> {
            String cfg = chain.request().url().toString().contains("%22cfg_id%22%3A31") ? "31" : "32";
            String body = "{\"code\":0,\"data\":{\"cfg_id\":" + cfg + ",\"role_a\":\"Big" + cfg + "\",\"role_b\":\"Small" + cfg
                    + "\",\"vertical_card_a_filename\":\"a.png\",\"vertical_card_b_filename\":\"b.png\"}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // OkHttpClient's private interceptors list is replaced by reflection with one that starts
        // with the server and keeps the existing interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BestFriendModel friend = new BestFriendModel(1001, 9L, 2002, 1, 1, 30L, 150, 0, 0, 1700000000, 0, 0, 0, 0, 0, 0);
        BestFriendSpaceActivity.start(host, new IntimateFriendData<>(IntimateViewType.INTIMATE_FRIEND, friend, false));
        // The intent that start fired from the host is taken and built into the activity under
        // test.
        BestFriendSpaceActivity screen = Robolectric.buildActivity(BestFriendSpaceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Both queries must be sent on open with these exact JSON strings, including their field
        // order.
        assertTrue(sent.toString(), sent.contains("queryCoupleAccompanyFrequency {\"_secondUserID\":2002,\"_firstUserID\":1001}"));
        assertTrue(sent.toString(), sent.contains("queryBestFriendBondCard {\"_userID\":1001,\"_peerID\":2002}"));

        TextView progress = screen.findViewById(R.id.tvProgress);
        // This reply is for pair 1001/3003, so the progress text must stay empty.
        CoupleResponse.onQueryCoupleAccompanyFrequency(0, "{\"_firstUserID\":1001,\"_secondUserID\":3003,\"_frequencyValue\":600}");
        ShadowLooper.idleMainLooper();
        assertEquals("", progress.getText().toString()); // another pair's time
        // The matching pair with _frequencyValue 61 must yield the accompany-value string
        // formatted with "2".
        CoupleResponse.onQueryCoupleAccompanyFrequency(0, "{\"_firstUserID\":1001,\"_secondUserID\":2002,\"_frequencyValue\":61}");
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_invite_accompany_value, "2"), progress.getText().toString());

        // Two cards for peer 2002: card 31 with _roleA 2002 and card 32 with _roleA 1001.
        BestFriendResponse.onQueryBestFriendBondCard(0, "{\"_peerID\":2002,\"_list\":["
                + "{\"_bondCardID\":31,\"_roleA\":2002,\"_bondCardDuration\":90000,\"_bondCardLevel\":1},"
                + "{\"_bondCardID\":32,\"_roleA\":1001,\"_bondCardDuration\":100,\"_bondCardLevel\":1}]}");
        RecyclerView cards = screen.findViewById(R.id.rvBondCard);
        // Polls up to 60 rounds of 50 ms, about 3 s, stopping once both cards are laid out as
        // children.
        for (int i = 0; i < 60 && cards.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, cards.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.llBondCardEmpty).getVisibility());
        // The empty text must not be shown, since its container is gone.
        assertTrue(!screen.findViewById(R.id.tvBondCardEmpty).isShown());

        Taps.tap(cards.getChildAt(0));
        // Tapping a card must add a fragment tagged BestFriendSpaceTitleDialog.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("BestFriendSpaceTitleDialog"));
    }

    @Test
    public void aRecreatedSpaceStillShowsThePair() {
        // No recorder or interceptor is set up here, so this test depends only on the date built
        // from the started intent.
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BestFriendModel friend = new BestFriendModel(1001, 9L, 2002, 1, 1, 30L, 150, 0, 0, 1700000000, 0, 0, 0, 0, 0, 0);
        BestFriendSpaceActivity.start(host, new IntimateFriendData<>(IntimateViewType.INTIMATE_FRIEND, friend, false));
        ActivityController<BestFriendSpaceActivity> screen = Robolectric.buildActivity(BestFriendSpaceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // The date text is read from the first activity instance and must not be empty.
        String since = ((TextView) screen.get().findViewById(R.id.tvDate)).getText().toString();
        assertFalse(since.isEmpty());

        // The recreated activity must rebuild the same date text from its intent or saved state.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(since, ((TextView) screen.get().findViewById(R.id.tvDate)).getText().toString());
    }
}
