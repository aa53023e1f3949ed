package gift;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.lmkit.network.http.Http;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The room's gift panel, opened from the room's bar: its gifts come over HTTP, and a gift goes to the receiver picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class, qualifiers = "w360dp-h800dp")
public class SendGiftDialogTest {

    private static final String PRODUCT = "{\"product_id\":%d,\"product_name\":\"%s\",\"product_weight\":%d,\"product_price\":10,"
            + "\"shop_group_id\":3,\"is_new\":0,\"animation_type\":0,\"personal_animation_type\":0,\"product_is_valid\":1}";
    private static final String SHOP_LIST = "{\"code\":0,\"token\":\"t1\",\"list\":{\"group_info\":[{\"group_id\":3,"
            + "\"group_name\":\"Gifts\",\"is_valid\":1}],\"product_info\":[" + String.format(PRODUCT, 501, "Rose", 1) + ","
            + String.format(PRODUCT, 502, "Cake", 2) + "],\"bestfriend_infos\":[],\"praise_exclusive\":[]}}";

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    @Test
    public void theGiftPanelShowsTheFedGiftsAndSendsOneToThePickedReceiver() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(chain.request().url().encodedPath().equals("/gift/shop_list")
                        ? SHOP_LIST : "{\"code\":-1}", MediaType.get("application/json"))).build();
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        // A user takes seat 2; the users' cards and honor the room looks up; the master's coins
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"Mia\",\"_userSeat\":2}");
        for (int id : new int[]{1001, 2002, 4004}) {
            RoomFrameworkUITest.reply("onQueryUserAccountState", "{\"_beQueryID\":" + id + "}");
            RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":" + id + ",\"_name\":\"u" + id
                    + "\",\"_propertyToken\":1,\"_voiceIntro\":0}");
            RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":" + id + ",\"_honorInfo\":\"{}\"}");
        }
        RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":0,\"_honorInfo\":\"{}\"}");
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":1000}\"}");

        ui.findViewById(R.id.chat_room_send_all_user_gift_layout).performClick();
        settle(40);
        SendGiftDialog dialog = null;
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            dialog = f instanceof SendGiftDialog ? (SendGiftDialog) f : dialog;
        }
        View page = null;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            page = f instanceof SendGiftFragment && f.getUserVisibleHint() ? f.getView() : page;
        }
        GridView grid = page.findViewById(R.id.gift_send_grid_view);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getChildCount());

        // The owner comes picked; the seated user is picked and the owner let go, then the second gift (Rose) sent
        RecyclerView receivers = dialog.getView().findViewById(R.id.gift_send_all_user_recyclerview);
        receivers.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        receivers.findViewHolderForAdapterPosition(1).itemView.performClick();
        receivers.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        receivers.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        // On the send bar, where they lie: the count selector opens the counts, then the gift is given
        tap(page.findViewById(R.id.gift_send_num_ll));
        assertTrue(page.findViewById(R.id.gift_send_num_select_iv).isSelected());
        tap(page.findViewById(R.id.gift_send_give));
        settle(5);
        String give = RoomFrameworkUITest.request("giveGift");
        assertTrue(give, give.contains("\"_productID\":501") && give.contains("\"_recverID\":4004")
                && give.contains("\"_recverName\":\"u4004\""));
    }
}
