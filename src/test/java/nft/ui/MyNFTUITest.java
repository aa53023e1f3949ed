/*
 * Opens MyNFTUI, as it is opened from the trading bank, and checks that its list follows each
 * refresh reply. PpcpBridge's static client is swapped for a recorder, so outgoing requests only
 * have their function names captured. Replies are injected through the bridge's private
 * dispatchToListener by reflection. The helpers reply and refresh both pump the main looper with
 * short sleeps, so callbacks posted from other threads reach the UI before each assertion. A
 * failed getUserNFTs reply must leave the two NFTs visible. An empty successful reply must clear
 * the list, hide it and disable the extract button.
 */
package nft.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ui.refresh.VstSmartRefreshLayout;

/** My NFTs, opened from the trading bank: the list follows the server's replies to each refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyNFTUITest {

    /**
     * Calls the static private dispatchToListener, with a null receiver, as if the server had
     * answered func with this result and JSON. The test uses 0 for the successful replies and 1
     * for the failed one.
     */
    private static void reply(int result, String func, String json) throws Exception {
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(null, result, func, json);
        // Ten rounds of idling plus a 50 ms sleep, about half a second in all, give work that hops
        // through background threads time to land on the main looper.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * Triggers the refresh layout's autoRefresh, the same path as a user's pull, then idles about
     * one second (20 × 50 ms) so the refresh request goes out.
     */
    private static void refresh(MyNFTUI screen) throws Exception {
        ((VstSmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aFailedRefreshKeepsTheNftsAndAnEmptyListShowsNone() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // Only function names are recorded, so the requests of one refresh can be compared as a
        // string such as "[getUserNFTs]".
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // Request returns an empty string. Real answers reach the screen only through reply.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func);
                return "";
            }
        });
        // A bare FragmentActivity serves only as the context for MyNFTUI's intent.
        FragmentActivity bank = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyNFTUI screen = Robolectric.buildActivity(MyNFTUI.class, new Intent(bank, MyNFTUI.class)).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Two NFTs, tokens 5 and 7, so the adapter must report 2 items.
        reply(0, "onGetUserNFTs", "{\"_list\":[{\"_tokenID\":5,\"_name\":\"Moon\"},{\"_tokenID\":7,\"_name\":\"Sun\"}],\"_transFee\":3}");
        RecyclerView list = screen.findViewById(R.id.rv_my_nft);
        assertEquals(2, list.getAdapter().getItemCount());

        // the network fails on one refresh: the NFTs stay
        sent.clear();
        // sent was cleared just before, so only this refresh's requests are compared.
        refresh(screen);
        assertEquals("[getUserNFTs]", sent.toString());
        reply(1, "onGetUserNFTs", "");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // every NFT was extracted: the next refresh finds none
        sent.clear();
        refresh(screen);
        assertEquals("[getUserNFTs]", sent.toString());
        reply(0, "onGetUserNFTs", "{\"_list\":[],\"_transFee\":3}");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        // With no NFTs left, the extract button must be disabled as well as the list hidden.
        assertEquals(false, screen.findViewById(R.id.tv_extract_my_nft).isEnabled());
    }
}
