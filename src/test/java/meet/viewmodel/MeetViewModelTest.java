package meet.viewmodel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import meet.manager.MeetManager;
import meet.model.ExpectRecordCard;
import meet.model.ExpectRecordStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The meet screen's record countdown: when it runs out, the recording stops. */
@RunWith(RobolectricTestRunner.class)
public class MeetViewModelTest {

    @Test
    public void countdownAtZeroStopsTheRecording() throws Exception {
        BehindTheGuard.startedApp();
        MeetViewModel model = new MeetViewModel();
        model.getStatusMediator().observeForever(status -> { });
        MeetManager.INSTANCE.getRecommendList().setValue(true);

        List<ExpectRecordCard> cards = new ArrayList<>();
        cards.add(new ExpectRecordCard());
        MeetManager.INSTANCE.getExpectStatus().setValue(new ExpectRecordStatus(0, 1, cards));

        // The countdown ticks on its own thread; the stop comes back through the main looper.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(model.getRecordingLive().getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.FALSE, model.getRecordingLive().getValue());
    }
}
