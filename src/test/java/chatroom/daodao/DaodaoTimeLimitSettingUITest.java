/*
 * Checks the send-interval screen. The protocol client is replaced with a stub that logs each
 * request, and the screen is opened through its startActivity helper. Its list must hold six rows,
 * with the 30-second text at position 1. Clicking that row must send setTextTime with _textPower 0
 * and _textTime 30, then finish the screen.
 */
package chatroom.daodao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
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

/** The room's send-interval panel, opened as the chat input box opens it: one row a shipped interval. */
@RunWith(RobolectricTestRunner.class)
public class DaodaoTimeLimitSettingUITest {

    @Test
    public void listsTheShippedIntervalsAndATapSetsOne() throws Exception {
        BehindTheGuard.startedApp();
        // A plain list is used; the assertion right after the click expects the request to be made
        // synchronously within it.
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // The field is static, so set(null, ...) replaces the client for the whole process.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DaodaoTimeLimitSettingUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        DaodaoTimeLimitSettingUI screen = Robolectric.buildActivity(DaodaoTimeLimitSettingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ListView times = screen.findViewById(R.id.times_list);
        assertEquals(6, times.getCount());
        // Row 1 must equal the shared string formatted with 30, compared through assertEquals as
        // objects.
        assertEquals(screen.getString(R.string.chat_room_daodao_time_limit_second, 30), times.getItemAtPosition(1));
        // A null view and id 0 still reach the list's item click listener with position 1.
        times.performItemClick(null, 1, 0);
        // Exact JSON text, so field order and spacing matter: 30 from the tapped row, 0 for
        // _textPower.
        assertTrue(sent.contains("setTextTime {\"_textPower\":0,\"_textTime\":30}"));
        assertTrue(screen.isFinishing());
    }
}
