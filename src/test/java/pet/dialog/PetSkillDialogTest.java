/*
 * Opens PetSkillDialog through Companion.showSkillDialog for pet 7 and skill 2 with a chosen
 * number of uses. Its listener counts calls in opened. Server replies are delivered by calling
 * PetResponse.onUsePetSkill directly. Result 0 must call the listener once and remove the dialog,
 * and result 1100000 must toast the not-in-room notice and keep it. With 0 uses, a click must show
 * a toast and close the dialog without any reply. A successful reply after the activity is
 * destroyed must raise no uncaught exception and still reach the listener.
 */
package pet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import api.cpp.response.PetResponse;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Using a pet skill: the dialog shows the skill's minutes and the uses left; the server's reply to the use
 * request closes it (and tells the listener) or, when the pet is not in the room, keeps it open with a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PetSkillDialogTest {

    /**
     * The activity the dialog is shown over; the last test replaces it with one it can destroy.
     */
    private FragmentActivity host;
    /**
     * Counts listener calls; reset before each test.
     */
    private int opened;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opened = 0;
    }

    private PetSkillDialog open(int uses) {
        // Arguments are the host, pet 7, skill 2, the uses left and 150. The title and count texts
        // are then checked against strings formatted with "2" and with the uses.
        PetSkillDialog dialog = PetSkillDialog.Companion.showSkillDialog(host, 7, 2, uses, 150);
        dialog.setPetSkillOpenListener(() -> opened++);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void use(PetSkillDialog dialog) {
        // The main looper clock is advanced one second before the click, and idled afterwards so
        // work posted by the click runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getView().findViewById(R.id.tvSkillOpen).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void acceptedUseTellsTheListenerAndCloses() {
        PetSkillDialog dialog = open(3);
        assertEquals(host.getString(R.string.vst_string_pet_open_skill_detail_title, "2"),
                ((TextView) dialog.getView().findViewById(R.id.tvPetSkillContent)).getText().toString());
        assertEquals(host.getString(R.string.vst_string_pet_skill_last_cnt_day, "3"),
                ((TextView) dialog.getView().findViewById(R.id.tvPetSkillNum)).getText().toString());

        use(dialog);
        // A successful reply (result 0) for pet 7 and skill 2.
        PetResponse.onUsePetSkill(0, "{\"_duration\":150,\"_petID\":7,\"_skillCount\":2,\"_skillID\":2}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, opened);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void petOutsideTheRoomKeepsTheDialogWithANotice() {
        PetSkillDialog dialog = open(3);
        use(dialog);
        // Result 1100000 is the code that must produce the pet-not-in-room toast.
        PetResponse.onUsePetSkill(1100000, "{\"_petID\":7,\"_skillID\":2}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(host.getString(R.string.vst_string_pet_not_in_room), ShadowToast.getTextOfLatestToast());
        assertEquals(0, opened);
        assertTrue(dialog.isAdded());
    }

    @Test
    public void noUsesLeftClosesWithoutAsking() {
        PetSkillDialog dialog = open(0);
        use(dialog);
        // With no uses left, the click alone shows this toast and closes the dialog.
        assertEquals(host.getString(R.string.vst_string_common_toast_dowload_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void acceptedUseAfterTheScreenClosedDoesNotCrash() {
        // A controller of its own lets this test drive the host through pause, stop and destroy.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = screen.get();
        PetSkillDialog dialog = open(3);
        use(dialog);
        // The activity is destroyed after the use request and before the reply.
        screen.pause().stop().destroy();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions routed to the thread's uncaught handler are kept in crash[0]; the previous
        // handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            PetResponse.onUsePetSkill(0, "{\"_duration\":150,\"_petID\":7,\"_skillCount\":2,\"_skillID\":2}");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // String.valueOf puts the captured exception, if any, into the failure message.
        assertNull(String.valueOf(crash[0]), crash[0]);
        assertEquals(1, opened);
    }
}
