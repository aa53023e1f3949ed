/*
 * Checks the two product tabs of the trading market. The test stubs PpcpBridge's static client
 * with one that answers every request with an empty string. It builds TradingClassifiesActivity
 * and then calls the bridge's private dispatchToListener through reflection to deliver a product
 * type list reply. The test polls until the RecyclerView shows products, then switches tabs and
 * expects an empty adapter with the empty view shown.
 */
package trading;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The trading market splits its products into two tabs; a tab with none shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class TradingClassifiesActivityTest {

    @Test
    public void aTabWithoutProductsShowsTheEmptyView() throws Exception {
        BehindTheGuard.startedApp();
        // A user id is set before the market is built.
        MasterManager.getMaster().setUserId(1001);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // The stub sends nothing and answers with an empty string, so the only data the screen
        // gets is the reply dispatched below.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TradingClassifiesActivity market = Robolectric.buildActivity(TradingClassifiesActivity.class,
                new Intent(host, TradingClassifiesActivity.class)).setup().get();
        RecyclerView products = market.findViewById(R.id.content);
        // dispatchToListener is private and static; it is called with code 0, the reply name and
        // its JSON, so the screen receives the reply as if it came from the server.
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        // Both products have _rewardType 0, so all of them land in the first tab and none in the
        // other.
        reply.invoke(null, 0, "onQueryTransProductTypeList",
                "{\"_list\":[{\"_rewardID\":7,\"_rewardType\":0},{\"_rewardID\":8,\"_rewardType\":0}]}");
        // The reply is handled off the main thread, so the test polls up to 40 times at 50 ms
        // until the adapter has items and the list has laid-out rows.
        for (int i = 0; i < 40 && (products.getAdapter().getItemCount() == 0 || products.getChildCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View empty = market.findViewById(R.id.empty_view);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // The other tab gets none of the products, since none has a different type, so its adapter
        // is empty and the empty view shows.
        market.findViewById(R.id.ornament_tab).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, products.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
