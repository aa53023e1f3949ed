/*
 * Runs the coin purchase screen, BuyCoinActUI, started from a bare FragmentActivity through its
 * own startActivity helper and built from the intent that helper captured. The first test reads
 * the header link and taps it. The second test puts a fake server at the head of the shared OkHttp
 * client's interceptors, so the offer list and the order request are answered locally and
 * recorded. It then taps an offer and waits through waitFor for the cancelled-payment toast,
 * before comparing the coin count with the one set at the start.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying coins, from the wallet: the header's right text shows the purchase details link, and a user's tap where it lies
 * in the header opens the records; the offers the server sends are listed with the store's prices, and a tap on one
 * orders it from the server and opens the store's purchase, whose unpaid answer leaves the coins as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinActUITest {

    @Test
    public void theHeaderDetailsLinkOpensTheTradeRecords() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyCoinActUI.startActivity(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        // visible() attaches the window so the views get a size and a position, which the taps and
        // the RecyclerView row lookups below depend on.
        BuyCoinActUI screen = Robolectric.buildActivity(BuyCoinActUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        TextView details = screen.findViewById(R.id.tv_common_header_right_text);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(screen.getString(R.string.vst_string_buy_coin_detail), details.getText().toString());
        Taps.tap(details);
        assertEquals("shop.WalletTradeRecordActUI",
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFedOffersShowTheirPricesAndAnUnpaidPurchaseLeavesTheCoins() throws Exception {
        BehindTheGuard.startedApp();
        // Synchronized because the interceptor adds entries from the HTTP threads while the test
        // thread reads the list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(chain.request().method() + " " + path + " " + chain.request().url().query());
            // The coin config path gets two offers and the order path gets a request id; any other
            // path gets code -1.
            String body = path.endsWith("/core/coin_config") ? "{\"code\":0,\"products_info\":["
                    + "{\"product_id\":\"coin_100\",\"title\":\"100 coins\",\"price\":0.99,\"num\":100},"
                    + "{\"product_id\":\"coin_500\",\"title\":\"500 coins\",\"price\":4.99,\"num\":500}]}"
                    : path.endsWith("/google/create_order") ? "{\"code\":0,\"request_id\":\"r-77\"}" : "{\"code\":-1}";
            // The interceptor builds the response itself and never calls chain.proceed, so no
            // request leaves the process and the interceptors after it do not run.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // OkHttpClient keeps its interceptors in a private field. On the instance Http.client()
        // returns, that field is replaced by a new list holding the fake server first and the
        // existing interceptors after it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        // The fake server is in place before sign-in and before the screen is built, so requests
        // made from here on can reach it.
        RoomFrameworkUITest.signIn();
        MasterManager.getMaster().setGoldCoinCount(250);

        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyCoinActUI.startActivity(me);
        BuyCoinActUI screen = Robolectric.buildActivity(BuyCoinActUI.class, Shadows.shadowOf(me).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView offers = screen.findViewById(R.id.coin_list_view);
        // The offers arrive from the HTTP threads, so the test keeps running the main looper until
        // both adapter rows exist.
        waitFor(() -> offers.getAdapter().getItemCount() == 2);
        assertEquals("100", text(offers, 0, R.id.buy_coin_coin_text));
        // The price is shown as a dollar sign followed by the price the server sent, so 0.99
        // becomes "$0.99".
        assertEquals("$0.99", text(offers, 0, R.id.buy_coin_btn));
        assertEquals("$4.99", text(offers, 1, R.id.buy_coin_btn));
        TextView coins = screen.findViewById(R.id.remainder_coin_num);
        String before = coins.getText().toString();

        Taps.tap(offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root));
        String cancelled = screen.getString(R.string.payment_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        // The whole request log is the failure message, so a missing order call shows what was
        // asked for instead.
        assertTrue(asked.toString(), asked.stream().anyMatch(s -> s.startsWith("POST /google/create_order")));
        assertEquals(before, coins.getText().toString());
        // 250 was set before the screen opened, and the unpaid purchase must leave it unchanged.
        assertEquals(250, MasterManager.getMaster().getShowTotalCoinCount());
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // helper is called only after waitFor has seen the rows.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Lets the main thread run until the condition holds (replies come from the HTTP and billing threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 20 seconds, running the main looper and sleeping 20 ms between checks
        // so that replies posted from other threads are delivered.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after the loop. The assertion then fails the test if the deadline passed
        // without the condition holding; a condition already true on entry skips the loop and gets
        // just this idle.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
