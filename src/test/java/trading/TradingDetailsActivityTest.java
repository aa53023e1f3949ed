/*
 * Follows a product from the trading market to its offers. The test records each bridge request as
 * the function name joined directly to its JSON. It feeds the market three products and clicks the
 * first row, which must start TradingDetailsActivity. That screen must request the offers for
 * product 7 with queryTransList. A two-offer reply must list the price 10 before 30, and a click
 * on the price header must put 30 first. Replies go through the private dispatchToListener, and
 * the reply helper waits for the list to fill.
 */
package trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A product tapped in the trading market opens its offers, cheapest first; the price header turns the order. */
@RunWith(RobolectricTestRunner.class)
public class TradingDetailsActivityTest {

    /**
     * Holds each outgoing request as the function name followed directly by its JSON, with no
     * separator.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void offersOfTheTappedProductSortByThePriceHeader() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + json);
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TradingClassifiesActivity market = Robolectric.buildActivity(TradingClassifiesActivity.class,
                new Intent(host, TradingClassifiesActivity.class)).setup().get();
        RecyclerView products = market.findViewById(R.id.content);
        // Products 7 and 8 have type 0 and product 9 has type 1; the first row clicked below is
        // product 7.
        reply("onQueryTransProductTypeList", "{\"_list\":[{\"_rewardID\":7,\"_rewardType\":0},"
                + "{\"_rewardID\":8,\"_rewardType\":0},{\"_rewardID\":9,\"_rewardType\":1}]}", products);
        products.getChildAt(0).performClick();
        // The click is recorded, not followed, so the details screen is built from the recorded
        // intent.
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(TradingDetailsActivity.class.getName(), next.getComponent().getClassName());

        TradingDetailsActivity screen = Robolectric.buildActivity(TradingDetailsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening the details screen must query the offers for the tapped product; the message
        // prints every request recorded if none matches.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("queryTransList") && s.contains("\"_rewardID\":7")));
        RecyclerView offers = screen.findViewById(R.id.content);
        // The offers arrive in the order 30, 10, and the list must show 10 first, so it sorts
        // cheapest first rather than keeping the reply's order.
        reply("onQueryTransList", "{\"_list\":[{\"_transID\":1,\"_rewardID\":7,\"_price\":30,\"_sellerID\":5},"
                + "{\"_transID\":2,\"_rewardID\":7,\"_price\":10,\"_sellerID\":6}]}", offers);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("10", firstPrice(offers));

        TextView price = screen.findViewById(R.id.price);
        assertTrue(price.isShown());
        // The price header must be on screen, and one click reverses the order so the 30 offer
        // comes first.
        price.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("30", firstPrice(offers));
    }

    /**
     * Reads the price text of the first laid-out row, so the list must already have children.
     */
    private static String firstPrice(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.product_price)).getText().toString();
    }

    /**
     * Delivers a reply by calling the bridge's private static dispatchToListener with code 0. It
     * then polls up to 40 times, 50 ms apart, until the list has an adapter, items and laid-out
     * rows. After the 40th try it returns either way, and the caller's assertions judge the
     * result.
     */
    private static void reply(String func, String json, RecyclerView list) throws Exception {
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(null, 0, func, json);
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
