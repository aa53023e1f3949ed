package gift;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import dialog.ConfirmDialog;
import gift.model.GiftConstants;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import shop.BuyCoinActUI;

/**
 * The room's gift panel, opened from the room's bar: its gifts come over HTTP, too few coins offer the coin shop, and a
 * gift goes to the receiver picked; the server's reply and the coins it took show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class, qualifiers = "w360dp-h800dp")
public class SendGiftDialogTest {

    private static final String PRODUCT = "{\"product_id\":%d,\"product_name\":\"%s\",\"product_weight\":%d,\"product_price\":10,"
            + "\"shop_group_id\":3,\"is_new\":0,\"animation_type\":0,\"personal_animation_type\":0,\"product_is_valid\":1}";
    private static final String SHOP_LIST = "{\"code\":0,\"token\":\"t1\",\"list\":{\"group_info\":[{\"group_id\":3,"
            + "\"group_name\":\"Gifts\",\"is_valid\":1}],\"product_info\":[" + String.format(PRODUCT, 501, "Rose", 1) + ","
            + String.format(PRODUCT, 502, "Cake", 2) + "],\"bestfriend_infos\":[],\"praise_exclusive\":[]}}";

    /** Waits (bounded) for what the app's threads bring about. */
    private static void until(Supplier<Boolean> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.get());
    }

    private static SendGiftDialog panel(Activity ui) {
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof SendGiftDialog && f.getView() != null) {
                return (SendGiftDialog) f;
            }
        }
        return null;
    }

    private static View page(SendGiftDialog dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof SendGiftFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static int shopPages(SendGiftDialog dialog) {
        int n = 0;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            n += f instanceof SendGiftFragment ? 1 : 0;
        }
        return n;
    }

    private static void coins(int coin) throws Exception {
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":" + coin + "}\"}");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGiftPanelShowsTheFedGiftsAsksForCoinsThenSendsOneToThePickedReceiver() throws Exception {
        AtomicInteger served = new AtomicInteger();
        AtomicInteger reloaded = new AtomicInteger();
        MessageProxy.register(40150004, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reloaded.incrementAndGet();
            }
        });
        Interceptor server = chain -> {
            boolean shop = chain.request().url().encodedPath().equals("/gift/shop_list");
            if (shop) {
                served.incrementAndGet();
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(shop ? SHOP_LIST : "{\"code\":-1}", MediaType.get("application/json"))).build();
        };
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        // Served from the start: the shop lists asked for on sign-in and on joining are answered here, however late they go
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // A user takes seat 2; the users' cards and honor the room looks up; the master has 5 coins, a gift costs 10
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"Mia\",\"_userSeat\":2}");
        for (int id : new int[]{1001, 2002, 4004}) {
            RoomFrameworkUITest.reply("onQueryUserAccountState", "{\"_beQueryID\":" + id + "}");
            RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":" + id + ",\"_name\":\"u" + id
                    + "\",\"_propertyToken\":1,\"_voiceIntro\":0}");
            RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":" + id + ",\"_honorInfo\":\"{}\"}");
        }
        RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":0,\"_honorInfo\":\"{}\"}");
        coins(5);

        // The shop lists asked for on sign-in and on joining (each waits for the master's card) are in; each answer
        // resets the panel's picks
        until(() -> served.get() == 2 && reloaded.get() == 2);
        served.set(0);
        reloaded.set(0);

        // The panel asks for the shop list, as does each of its shop pages that finds no gifts (all but the gifts' page,
        // whose gifts are cached): wait till all are in
        tap(ui.findViewById(R.id.chat_room_send_all_user_gift_layout));
        until(() -> panel(ui) != null && page(panel(ui)) != null && reloaded.get() == served.get()
                && served.get() == shopPages(panel(ui))
                && ((GridView) page(panel(ui)).findViewById(R.id.gift_send_grid_view)).getChildCount() == 2);
        SendGiftDialog dialog = panel(ui);
        View page = page(dialog);
        GridView grid = page.findViewById(R.id.gift_send_grid_view);
        assertTrue(RoomFrameworkUITest.shows(grid, "Rose") && RoomFrameworkUITest.shows(grid, "Cake"));
        TextView myCoins = page.findViewById(R.id.gift_send_my_coin);
        until(() -> "5".contentEquals(myCoins.getText()));
        assertFalse(page.findViewById(R.id.gift_send_my_coin_recharge).isShown());  // (the guard shop's alone)

        // The owner comes picked; the seated user is picked and the owner let go, then the second gift (Rose) picked
        RecyclerView receivers = dialog.getView().findViewById(R.id.gift_send_all_user_recyclerview);
        tap(receivers.findViewHolderForAdapterPosition(1).itemView);
        tap(receivers.findViewHolderForAdapterPosition(0).itemView);
        tap(grid.getChildAt(1));
        // A list item's click follows its pressed state
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        // Too few coins: the app offers the coin shop and sends nothing
        tap(page.findViewById(R.id.gift_send_give));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof ConfirmDialog && buy.isShowing());
        assertNull(RoomFrameworkUITest.request("giveGift"));
        tap(buy.findViewById(R.id.tv_confirm));
        assertEquals(BuyCoinActUI.class.getName(), Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());

        // Back with coins bought: the panel shows them, and the gift goes
        coins(1000);
        until(() -> "1000".contentEquals(myCoins.getText()));
        // The count of gifts to send lies apart from the coins, not read with them as one number ("10001")
        TextView count = page.findViewById(R.id.gift_send_num_tv);
        int[] coinAt = new int[2];
        int[] countAt = new int[2];
        myCoins.getLocationInWindow(coinAt);
        count.getLocationInWindow(countAt);
        assertTrue("1".contentEquals(count.getText()) && count.isShown());
        assertTrue(countAt[0] > coinAt[0] + myCoins.getWidth());
        tap(page.findViewById(R.id.gift_send_give));
        String give = RoomFrameworkUITest.request("giveGift");
        assertTrue(give, give.contains("\"_productID\":501") && give.contains("\"_recverID\":4004")
                && give.contains("\"_recverName\":\"u4004\""));
        until(() -> panel(ui) == null);
        // The panel closes on the send; the server's reply, and the coins it took, shown when the panel opens again
        RoomFrameworkUITest.reply("onGiveGift", "{\"_recverID\":4004,\"_productID\":501,\"_cost\":10,\"_productCnt\":1,"
                + "\"_giveModule\":" + GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR.getValue() + ",\"_list\":\"\"}");
        until(() -> ui.getString(R.string.vst_string_gift_giving_success).equals(ShadowToast.getTextOfLatestToast()));
        coins(990);
        tap(ui.findViewById(R.id.chat_room_send_all_user_gift_layout));
        until(() -> panel(ui) != null && page(panel(ui)) != null && "990".contentEquals(
                ((TextView) page(panel(ui)).findViewById(R.id.gift_send_my_coin)).getText()));
        // Each shop tab lies inside the window as the panel opens, reads apart from the others as drawn and, tapped,
        // shows its page
        View strip = panel(ui).getView().findViewById(R.id.gift_send_tab);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(0);
        androidx.viewpager.widget.ViewPager pager = panel(ui).getView().findViewById(R.id.gift_send_view_pager);
        java.util.Set<String> read = new java.util.HashSet<>();
        for (int i = 0; i < tabs.getChildCount(); i += 2) {  // (a divider between two tabs)
            int[] at = new int[2];
            tabs.getChildAt(i).getLocationInWindow(at);
            assertTrue(at[0] >= 0 && at[0] + tabs.getChildAt(i).getWidth() <= strip.getRootView().getWidth());
            android.text.Layout title = ((TextView) tabs.getChildAt(i).findViewById(R.id.title)).getLayout();
            StringBuilder drawn = new StringBuilder();
            for (int line = 0; line < title.getLineCount(); line++) {
                drawn.append(title.getText(), title.getLineStart(line), title.getLineEnd(line) - title.getEllipsisCount(line));
            }
            assertTrue(drawn.toString(), read.add(drawn.toString().trim()));
        }
        assertEquals(6, read.size());
        for (int i = tabs.getChildCount() - 1; i >= 0; i -= 2) {
            tap(tabs.getChildAt(i));
            assertEquals(i / 2, pager.getCurrentItem());
        }
    }
}
