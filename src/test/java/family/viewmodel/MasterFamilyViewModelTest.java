package family.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.lifecycle.LiveData;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import family.model.Extras;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Family invites answered from the chat: each invite's reply reaches the row that sent it. */
@RunWith(RobolectricTestRunner.class)
public class MasterFamilyViewModelTest {

    @Test
    public void twoInvitesEachGetTheirOwnReply() throws Exception {
        Application app = BehindTheGuard.startedApp();
        MasterFamilyViewModel viewModel = new MasterFamilyViewModel(app);
        LiveData<Extras<?>> first = viewModel.getExtrasLiveData(7, "me", 101, "Ann", 1);
        LiveData<Extras<?>> second = viewModel.getExtrasLiveData(7, "me", 102, "Bob", 1);

        reply(1051001);
        waitFor(first);
        reply(0);
        waitFor(second);

        assertEquals(1051001, first.getValue().getPpcpResultCode());
        assertEquals(0, second.getValue().getPpcpResultCode());
    }

    private static void reply(int code) throws Exception {
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(null, code, "onDealFamilyInvite", "{}");
    }

    /** The reply is handled on the reply pool, then on the main thread (the same result may be posted again). */
    private static void waitFor(LiveData<Extras<?>> result) throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result.getValue());
    }
}
