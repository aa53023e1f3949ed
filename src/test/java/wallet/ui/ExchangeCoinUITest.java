/*
 * Drives the coin exchange from the currency page with a fake server at the head of the Http
 * client's interceptors. The server lists two products, g1 priced 10 and g2 priced 90, and
 * setCreatorPlanCurrencyValue gets 50, which lies between the two prices. Tapping g2 must show the
 * not-enough toast. Tapping g1 opens a confirm dialog whose positive button must post
 * exchange_gold for g1 and show the success toast. Every request is logged as method, path and
 * json query parameter, so the last assertion can search the log and print it on failure.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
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

/** Exchanging coins, from the currency page: the coin products are listed, one beyond the balance is refused, one is exchanged. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCoinUITest {

    /**
     * Replies may reach the screen through posts from other threads, so one drain is not enough;
     * twenty drains 50 ms apart leave about a second for replies and the UI updates they post.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void anAffordableProductIsExchanged() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        MasterManager.getMaster().setCreatorPlanCurrencyValue("50");
        List<String> asked = new ArrayList<>();
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(chain.request().method() + " " + path + " " + chain.request().url().queryParameter("json"));
            // Any path other than the product list and exchange_gold gets code -1, so other
            // requests fail here rather than reaching a real server.
            String body = path.endsWith("/guard_coin_product_list") ? "{\"code\":0,\"products_info\":["
                    + "{\"product_id\":\"g1\",\"title\":\"100 coins\",\"price\":10,\"num\":100},"
                    + "{\"product_id\":\"g2\",\"title\":\"1000 coins\",\"price\":90,\"num\":1000}]}"
                    : path.endsWith("/exchange_gold") ? "{\"code\":0}" : "{\"code\":-1}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // Same reflection swap as in the upload test: the fake server goes first, ahead of the
        // client's own interceptors.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyInfoActivity.start(host);
        // visible() attaches the window so views get real positions, which the window-level taps
        // need.
        CurrencyInfoActivity currency = Robolectric.buildActivity(CurrencyInfoActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().visible().get();
        Taps.tap(currency.findViewById(R.id.tvExchangeGold));
        ExchangeCoinUI screen = Robolectric.buildActivity(ExchangeCoinUI.class,
                Shadows.shadowOf(currency).getNextStartedActivity()).setup().visible().get();
        idle();

        View records = screen.findViewById(R.id.tv_common_header_right_text);
        // The header's right text must open the exchange records before any product is tapped.
        Taps.tap(records);
        assertEquals(ExchangeCoinRecordUI.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount()); // the balance, then two products
        // Row 2 is g2 at 90, above the 50 balance, so it must be refused with the not-enough
        // toast.
        Taps.tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(screen.getString(R.string.exchange_coin_support_not_enough_prompt), ShadowToast.getTextOfLatestToast());

        Taps.tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The confirm dialog is looked up by its fragment tag; if tapping g1 opened none, this is
        // null and the tap below throws.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alert_exchange_coin_confirm");
        // Clearing the log here leaves only the requests made by the confirm tap, so a match below
        // cannot come from the page load.
        asked.clear();
        Taps.tap(confirm.getDialog().findViewById(R.id.dialog_positive_button));
        idle();
        // The POST must go to /guard/exchange_gold with a json parameter naming g1;
        // asked.toString() is the failure message, listing what was actually sent.
        assertTrue(asked.toString(), asked.stream().anyMatch(s -> s.startsWith("POST /guard/exchange_gold ")
                && s.contains("\"product_id\":\"g1\"")));
        assertEquals(screen.getString(R.string.exchange_coin_success_prompt), ShadowToast.getTextOfLatestToast());
    }
}
