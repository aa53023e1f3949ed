/*
 * Opens CpHouseCaptureUI through its startActivity with a couple whose house is named Our Nest and
 * whose garden is named Our Garden. It checks that the garden flag picks which name tvCpRoomName
 * shows, and that Cancel finishes the screen.
 */
package couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import couple.model.QueryCoupleBean;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The couple-house photo screen, opened as the couple house opens it after a capture. */
@RunWith(RobolectricTestRunner.class)
public class CpHouseCaptureUITest {

    /**
     * A fresh activity for each test, used only to launch the screen.
     */
    private Activity host;
    private QueryCoupleBean couple;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Couple 42 of users 3001 and 3002. The house name is the thirteenth constructor argument,
        // and the garden name is set separately below.
        couple = new QueryCoupleBean(42L, 0, 0, 3001, 3002, "", 0, 0, 0, 0, 0, 0, "Our Nest", 0, 0, 0, 0, 0, 0, 0, 0,
                new ArrayList<>());
        couple.setGardenName("Our Garden");
    }

    /**
     * The started intent is checked to target CpHouseCaptureUI and is then used to build it, so
     * the couple and the flag reach the screen through its extras.
     */
    private CpHouseCaptureUI open(boolean garden) {
        CpHouseCaptureUI.startActivity(host, "", couple, garden);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CpHouseCaptureUI.class.getName(), next.getComponent().getClassName());
        CpHouseCaptureUI screen = Robolectric.buildActivity(CpHouseCaptureUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void houseCaptureShowsTheCoupleNameAndCancelCloses() {
        CpHouseCaptureUI screen = open(false);
        assertEquals("Our Nest", ((TextView) screen.findViewById(R.id.tvCpRoomName)).getText().toString());
        screen.findViewById(R.id.btnCancel).performClick();
        // isFinishing turning true shows that the Cancel click finished the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gardenCaptureShowsTheGardenName() {
        CpHouseCaptureUI screen = open(true);
        assertEquals("Our Garden", ((TextView) screen.findViewById(R.id.tvCpRoomName)).getText().toString());
    }
}
