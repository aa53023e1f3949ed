/*
 * Checks the gift-giving records screen in two ways. The first test launches it with the exact
 * intent its own launcher builds, then counts record-list fragments before and after the activity
 * is recreated. The second test feeds a config table and a fake HTTP server, lets the first page
 * of records arrive, then forces a further-page load that the server fails. It checks that the
 * list's load-more flag clears afterwards. Each step pumps the main looper so that posted work and
 * fragment transactions run before the assertions read the views.
 */
package gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import app.configtable.ConfigTableManager;
import booter.BehindTheGuard;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegateBase;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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

/** The gift-giving records: one list, also after the screen is recreated (a rotation). */
@RunWith(RobolectricTestRunner.class)
public class GiftGiveDetailsUITest {

    /**
     * Counts the GiftDetailsFragment instances the screen's fragment manager holds. If recreation
     * restored the saved fragment and the activity also added a fresh one, this would return 2 and
     * the assertion after recreate would fail.
     */
    private static int recordLists(GiftGiveDetailsUI screen) {
        int n = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            n += f instanceof GiftDetailsFragment ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aRecreatedScreenShowsOneRecordList() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only records its intent on the host's shadow, and getNextStartedActivity
        // hands that intent over, so the screen gets whatever extras the app itself passes.
        GiftGiveDetailsUI.startActivity(host);
        ActivityController<GiftGiveDetailsUI> screen =
                Robolectric.buildActivity(GiftGiveDetailsUI.class, shadowOf(host).getNextStartedActivity()).setup();
        // Fragment transactions posted during setup run only once the main looper is idled;
        // without this the count could still be 0.
        ShadowLooper.idleMainLooper();
        assertEquals(1, recordLists(screen.get()));
        // Recreate destroys the activity and rebuilds it from saved state, as a rotation does.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, recordLists(screen.get()));
    }

    @Test
    public void aFailedFurtherPageLetsTheListLoadMoreAgain() throws Exception {
        BehindTheGuard.startedApp();
        // The server's config tables that the records need, and its record pages: the first page
        // holds two records with more to come, the further page fails.
        Files.write(Paths.get(ConfigTableManager.INSTANCE.getConfigFilePath()), ("<tables token=\"5\"><mock-property>"
                + "<property id=\"1\" text=\"Gift\"/></mock-property><t_cfg_trade_reason/></tables>").getBytes(StandardCharsets.UTF_8));
        ConfigTableManager.INSTANCE.loadTables();
        String record = "{\"trade_id\":1,\"user_id\":1,\"peer_id\":2,\"gift_id\":3,\"gift_type\":0,\"change_value\":1,\"give_module\":1,"
                + "\"reason\":1,\"coin_change_value\":0,\"point_change_value\":0,\"charm_change_value\":0,\"insert_timestamp\":1}";
        // Builds every response itself and never calls proceed, so no request leaves the process.
        // The first-page request, whose URL carries the percent-encoded symbol field with an empty
        // value, gets two records, the next symbol "p2" and finish 1. Every other request gets
        // code 1.
        Interceptor server = chain -> {
            String body = chain.request().url().toString().contains("%22symbol%22%3A%22%22")
                    ? "{\"code\":0,\"symbol\":\"p2\",\"finish\":1,\"list\":[" + record + "," + record + "]}" : "{\"code\":1}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The client has no setter for its interceptor list, so the private field is replaced by
        // reflection. The fake server goes first so that it answers before the client's own
        // interceptors run.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftGiveDetailsUI.startActivity(host);
        GiftGiveDetailsUI screen = Robolectric.buildActivity(GiftGiveDetailsUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PtrWithListView list = screen.findViewById(R.id.ptr_listview);
        // HTTP runs off the main thread. Each round sleeps 50 ms to let it finish and then idles
        // the looper to deliver the result, giving up after 60 rounds (about 3 s) or once the
        // adapter holds at least three items.
        for (int i = 0; i < 60 && list.getListView().getAdapter().getCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the user scrolls to the end of the list
        LoadMoreDelegateBase more = list.getLoadMore();
        // onReachBottom is not public, so reflection stands in for a scroll to the end of the
        // list.
        Method reachBottom = LoadMoreDelegateBase.class.getDeclaredMethod("onReachBottom");
        reachBottom.setAccessible(true);
        reachBottom.invoke(more);
        // The same bounded wait as above, ending once the failed page has been handled. The
        // assertion then requires the loading flag to be cleared, so another load can start.
        for (int i = 0; i < 60 && more.isLoading(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(more.isLoading());
    }
}
