/*
 * Checks task pops. Showing a BindPhoneModel pop starts TaskPopActivity, which the test builds
 * from the recorded intent. The pop screen registers itself in the static
 * TaskPopActivity.getInstance(). Its bind-phone button turns on sending in LoginManager2, closes
 * the screen and clears that instance. A pop screen started with a bare intent that names no pop
 * finishes at once.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import pelnefen.LoginManager2;
import task.model.BindPhoneModel;

/** Task pops: a pop model opens the pop screen, shows its layout there and closes it from its button. */
@RunWith(RobolectricTestRunner.class)
public class TaskPopActivityTest {

    /**
     * A plain activity created before each test, serving as the context that shows pops.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bindPhonePopOpensThePopScreenAndItsButtonAllowsSendingAndCloses() {
        // Showing a pop does not draw a view on the host; it starts the pop screen, whose intent
        // Robolectric records.
        new BindPhoneModel().showPop(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskPopActivity.class.getName(), next.getComponent().getClassName());
        TaskPopActivity screen = Robolectric.buildActivity(TaskPopActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // While it is open, the pop screen is the one held by the static instance.
        assertSame(screen, TaskPopActivity.getInstance());

        // Sending is set to false first, so the later true can only have come from the button.
        LoginManager2.setSendingAllowed(false);
        screen.getTaskPopView().findViewById(R.id.btn_bind_phone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginManager2.isSendingAllowed());
        assertTrue(screen.isFinishing());
        // Closing clears the static instance as well as finishing the screen.
        assertNull(TaskPopActivity.getInstance());
    }

    @Test
    public void popScreenOpenedWithoutAPopClosesAtOnce() {
        // The intent names only the class and carries no pop, so the screen has nothing to show
        // and finishes during setup.
        TaskPopActivity screen = Robolectric.buildActivity(TaskPopActivity.class, new Intent(host, TaskPopActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
