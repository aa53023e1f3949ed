/*
 * Drives OrnamentNewUI against a fake HTTP server and a recorder of bridge requests. The server is
 * an OkHttp interceptor spliced at the front of Http.client()'s chain. It answers
 * /ornament/recom_list with SHOP and every other path with {"code":0}. Grid items are opened by
 * adapter position, and their dialogs are found by fragment tag. A headwear bought with no coins
 * must bring up a ConfirmDialog and send nothing. With 1000 coins, buying and confirming must send
 * buyOrnament for 501, and the item at position 3 must send it for mount 601.
 */
package ornament;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import dialog.ConfirmDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ornament shop with two headwears and two mounts from the server: a headwear opens MyOrnamentDialog, a mount MyOtherDialog; buying sends buyOrnament. */
@RunWith(RobolectricTestRunner.class)
public class OrnamentNewUIDialogsTest {

    /**
     * Two headwears (501 and 502, type 1, priced 300 and 500) and two mounts (601 and 602, type 4,
     * priced 800 and 900), each with duration 7. The type_list lists types 1 and 4.
     */
    private static final String SHOP = "{\"code\":0,\"type_list\":[{\"ornament_type\":1},{\"ornament_type\":4}],\"page_decor\":[],"
            + "\"head_ware\":[{\"ornament_id\":501,\"ornament_type\":1,\"ornament_name\":\"Crown\",\"get_type\":1,\"pay_gold_value\":300,\"duration\":7},"
            + "{\"ornament_id\":502,\"ornament_type\":1,\"ornament_name\":\"Halo\",\"get_type\":1,\"pay_gold_value\":500,\"duration\":7}],"
            + "\"mount\":[{\"ornament_id\":601,\"ornament_type\":4,\"ornament_name\":\"Cloud\",\"get_type\":1,\"pay_gold_value\":800,\"duration\":7},"
            + "{\"ornament_id\":602,\"ornament_type\":4,\"ornament_name\":\"Comet\",\"get_type\":1,\"pay_gold_value\":900,\"duration\":7}]}";

    /**
     * The list is synchronized, so Request calls made on other threads and the stream reads on the
     * test thread go through one lock.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    private OrnamentNewUI shop;
    private RecyclerView grid;

    /**
     * About 1.5 s (30 × 50 ms) of idling, so replies from OkHttp's threads and the UI updates they
     * post have finished before the next step.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private void openTheShop() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The interceptor never calls chain.proceed, so no real network is used, and it picks the
        // body by the request's encoded path.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(chain.request().url().encodedPath().equals("/ornament/recom_list") ? SHOP : "{\"code\":0}",
                        MediaType.get("application/json"))).build();
        // OkHttpClient's private interceptors list is replaced by reflection with a new list. The
        // server comes first, followed by the existing interceptors. Because the server never
        // proceeds, the chain ends at it.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        // as the Me tab opens it
        shop = Robolectric.buildActivity(OrnamentNewUI.class, new Intent(RuntimeEnvironment.getApplication(), OrnamentNewUI.class))
                .setup().visible().get();
        settle();
        // Looked up after settle, so the shop data has arrived and been bound.
        grid = shop.findViewById(R.id.ornament_new_rl_new);
    }

    /** Opens the item at [position] (its tile stands taller than the window in the generated cell, so it is clicked) and returns the dialog's window. */
    private View open(int position, String tag) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the grid is
        // scrolled there and settled first.
        grid.scrollToPosition(position);
        settle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_ornamentitemview).performClick();
        settle();
        // If no fragment with this tag exists, the cast yields null and the call chain throws,
        // failing the test here.
        return ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private void confirmBuy() throws InterruptedException {
        // Taps the positive button of the most recently shown dialog, which is expected to be the
        // purchase's AlertDialog.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    @Test
    public void aHeadwearAsksToRechargeWithoutCoinsThenBothDialogsBuy() throws Exception {
        openTheShop();
        // Position 0 is the Crown, ornament 501.
        View dialog = open(0, "MyOrnamentDialog");
        Taps.tap(dialog.findViewById(R.id.tv_buy));
        settle();
        Dialog recharge = ShadowDialog.getLatestDialog();
        // With no coins, the buy tap must show a ConfirmDialog (the recharge prompt) rather than
        // send a purchase.
        assertTrue(recharge instanceof ConfirmDialog && recharge.isShowing());
        recharge.dismiss();
        assertTrue(sent.stream().noneMatch(s -> s.startsWith("buyOrnament ")));

        // 1000 coins cover the Crown's price of 300.
        MasterManager.getMaster().setGoldCoinCount(1000);
        Taps.tap(dialog.findViewById(R.id.tv_buy));
        confirmBuy();
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("buyOrnament ") && s.contains("\"_ornamentID\":501")
                && s.contains("\"_ornamentType\":1") && s.contains("\"_userID\":1001")));

        ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("MyOrnamentDialog")).dismissAllowingStateLoss();
        // The headwear dialog was dismissed just before, so only the mount's dialog is up when
        // position 3 is opened.
        View other = open(3, "MyOtherDialog");
        Taps.tap(other.findViewById(R.id.tv_buy));
        confirmBuy();
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("buyOrnament ") && s.contains("\"_ornamentID\":601")
                && s.contains("\"_ornamentType\":4")));
    }
}
