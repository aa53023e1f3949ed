/*
 * Drives the group coin-spreading screen end to end. The bridge's static client is swapped for a
 * stub that records each request as "function json". A zero people count must show its warning and
 * disable the button. A valid form then sends exactly one spreadGift request. A failure reply
 * re-enables the button with the not-enough-coins toast, and a success reply finishes the screen.
 */
package gift.spreadgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import api.cpp.response.GiftResponse;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Spreading coins in a group, as the group chat opens it: the people count checked, the request sent, the replies. */
@RunWith(RobolectricTestRunner.class)
public class SpreadGiftSetUITest {

    /**
     * Each bridge request, recorded as the function name, a space and the JSON.
     */
    private final List<String> sent = new ArrayList<>();

    @Test
    public void spreadsTheTypedCoinsInTheGroupAndClosesOnSuccess() throws Exception {
        BehindTheGuard.startedApp();
        // The static client field is replaced by reflection, so every request the screen makes
        // lands in the list above instead of being forwarded.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        // Matches the _queryUserID of the currency reply, so the 500-coin balance belongs to the
        // master.
        MasterManager.getMaster().setUserId(1001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpreadGiftSetUI.startActivity(host, 2, 77);
        SpreadGiftSetUI screen = Robolectric.buildActivity(SpreadGiftSetUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        api.cpp.response.CurrencyResponse.onGetCurrencyInfo(0, "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":500}\"}");
        ShadowLooper.idleMainLooper();

        EditText coins = screen.findViewById(R.id.coin_count_edit_text);
        EditText people = screen.findViewById(R.id.grab_people_num_edit_text);
        coins.setText("100");
        // A count of 0 must show the zero warning and keep the send button disabled even though
        // 100 coins are typed.
        people.setText("0");
        assertTrue(screen.findViewById(R.id.grab_people_num_is_zero).isShown());
        assertFalse(screen.findViewById(R.id.distribute_gift_button).isEnabled());
        people.setText("5");
        ((EditText) screen.findViewById(R.id.postscript_edit_text)).setText("hi all");
        // Clears anything recorded during setup, so the comparison below sees only the request
        // made by the tap.
        sent.clear();
        Taps.tap(screen.findViewById(R.id.distribute_gift_button));
        // _giftNum 100 and _personNum 5 come from the typed fields. _type 2 and _roomID 77 match
        // the two numbers passed to startActivity.
        assertEquals("[spreadGift {\"_giftID\":2001,\"_postscript\":\"hi all\",\"_userName\":\"\",\"_giftNum\":100,"
                + "\"_type\":2,\"_personNum\":5,\"_roomID\":77}]", sent.toString());

        // A nonzero result code: the screen stays open, shows the not-enough-coins toast and
        // re-enables the button so the user can retry.
        GiftResponse.onSpreadGift(1020017, "{\"_type\":2,\"_peerID\":77}");
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.chat_room_distribute_coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.distribute_gift_button).isEnabled());
        // Result 0 is success, after which the screen finishes.
        GiftResponse.onSpreadGift(0, "{\"_type\":2,\"_peerID\":77}");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}
