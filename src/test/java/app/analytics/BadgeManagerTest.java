/*
 * Checks the red dots. A pet-back notice turns the pet dot flag on and sends one redraw message,
 * and BadgeManager.refreshVisitorBadge turns it off and sends a second one. setUp registers a
 * main-looper handler for that message id through MessageProxy and records each message's what.
 * Flag writes go to a DataStore, so flushDots waits on a synchronous write before the flags are
 * read.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import api.cpp.response.PetResponse;
import app.context.AppContext;
import app.prefs.NotifySettings;
import app.prefs.SettingsStores;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.datastore.DStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The red dots: a server notice sets the flag of its dot and the screens are told to redraw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BadgeManagerTest {

    private Application app;
    /**
     * Message ids the handler has seen, in arrival order.
     */
    private final List<Integer> redraws = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MasterManager.getMaster().setUserId(51);
        // The handler runs on the main looper, so a redraw is only recorded once the looper is
        // idled.
        MessageProxy.register(40000024, new Handler(Looper.getMainLooper(), msg -> redraws.add(msg.what)));
    }

    /** DataStore applies edits in order, so once this edit is written the earlier ones are too. */
    private void flushDots() {
        // The key written here is unrelated to the dots; the write only serves as the point the
        // earlier edits are known to be written by.
        DStore.putSync(SettingsStores.getRedDotSettingStore(app), "test_barrier", true);
        // Delivers any redraw messages posted to the main looper so far.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPetBackFromItsTripLightsThePetDotUntilTheDiaryIsOpened() {
        // A pet-back notice with result 0 for one pet.
        PetResponse.onNotifyPetBack(0, "{\"_petID\":2000000009,\"_petType\":1,\"_sendDT\":1700000000}");
        flushDots();
        assertTrue(NotifySettings.isPetNotify());
        assertEquals(List.of(40000024), redraws);
        // Clears the pet dot and sends a second redraw.
        BadgeManager.refreshVisitorBadge();
        flushDots();
        assertFalse(NotifySettings.isPetNotify());
        assertEquals(2, redraws.size());
    }
}
