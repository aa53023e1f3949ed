/*
 * Opens ImpressionsUI for user 2002 and checks the impression grid built from the shipped configs.
 * The first test uses reflection to swap PpcpBridge's client for a stub that records each request.
 * It then picks the grid's item at position 1 and taps the send button, expecting an
 * addUserRandomCallLabel request naming that impression and user. The second test appends two
 * configs to the list SingleMatchManager returns, checks that the grid still shows four items, and
 * removes them in a finally block.
 */
package call.singlematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import common.configtable.model.SingleMatchImpressionsModel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import singlematch.SingleMatchManager;

/** Giving a matched partner impressions: the shipped impressions, one picked and sent for that user. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionsUITest {

    @Test
    public void aPickedImpressionIsSentForThePartner() throws Exception {
        BehindTheGuard.startedApp();
        // Each request is kept as "func json" for an exact match below.
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                // Every request gets an empty reply; the test checks only what was sent.
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImpressionsUI.startActivity(host, 2002);
        Intent next = shadowOf(host).getNextStartedActivity();
        ImpressionsUI screen = Robolectric.buildActivity(ImpressionsUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = screen.findViewById(R.id.item_single_match_impressions_gridview);
        assertEquals(4, grid.getCount());
        // The send button starts disabled and is enabled only once an impression is picked.
        assertFalse(screen.findViewById(R.id.single_match_impressions_selected).isEnabled());
        // getView builds a new view for position 1 and clicks it, so the selection must reach the
        // screen through that view's click handling.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(screen.findViewById(R.id.single_match_impressions_selected).isEnabled());
        screen.findViewById(R.id.single_match_impressions_selected).performClick();
        // The exact JSON, including key order, must match: the picked item's label is "2" and
        // _beQueryID is the partner passed at start.
        assertTrue(sent.contains("addUserRandomCallLabel {\"_list\":[{\"label\":\"2\"}],\"_beQueryID\":2002}"));
    }

    @Test
    public void impressionsThatAreNotSelectableAreNotOffered() {
        BehindTheGuard.startedApp();
        // The test adds to the list getImpressionConfigs returns and counts on the screen reading
        // that same list.
        List<SingleMatchImpressionsModel> configs = SingleMatchManager.getImpressionConfigs();
        List<SingleMatchImpressionsModel> hidden = new ArrayList<>();
        for (int id = 5; id <= 6; id++) {
            SingleMatchImpressionsModel model = new SingleMatchImpressionsModel();
            // The added configs get only an id (5 and 6) and a name; no other field is set.
            model.setId(id);
            model.setImpressionsName("Hidden " + id);
            hidden.add(model);
        }
        configs.addAll(hidden);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ImpressionsUI.startActivity(host, 2002);
            Intent next = shadowOf(host).getNextStartedActivity();
            ImpressionsUI screen = Robolectric.buildActivity(ImpressionsUI.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            GridView grid = screen.findViewById(R.id.item_single_match_impressions_gridview);
            // Still four: neither added config is shown.
            assertEquals(4, grid.getCount());
        } finally {
            // Removal in finally restores the shared list even when the assertion fails, so later
            // tests see the shipped configs.
            configs.removeAll(hidden);
        }
    }
}
