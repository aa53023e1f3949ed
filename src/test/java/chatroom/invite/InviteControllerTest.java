/*
 * Checks which screen InviteController opens for each invite type. startedBy calls
 * InviteController.startActivity from a plain activity and returns the intent it fired. That
 * intent then creates the controller, and started drains every intent the controller launched so
 * the test can look for FriendSearchSelectActivity. Type 4 and the werewolf entry point must open
 * the friend picker, and type 2 must not.
 */
package chatroom.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import group.friendselect.FriendSearchSelectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteControllerTest {

    private Activity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent startedBy(int type) {
        // 1234, 99L and 8000 are the same in every startedBy call, so only the type differs
        // between tests.
        InviteController.startActivity(room, type, 1234, 99L, 8000);
        return shadowOf(room).getNextStartedActivity();
    }

    @Test
    public void inviteOnlyRoomOpensTheFriendPicker() {
        Intent intent = startedBy(4);
        assertEquals(InviteController.class.getName(), intent.getComponent().getClassName());

        // Only create() runs, so the friend picker must be launched during onCreate.
        InviteController screen = Robolectric.buildActivity(InviteController.class, intent).create().get();
        assertTrue(started(screen).contains(FriendSearchSelectActivity.class.getName()));
    }

    private static List<String> started(Activity screen) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so the loop ends at null
        // once all of them are read. An empty list means nothing was started.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void werewolfInviteOpensTheFriendPicker() {
        InviteController.startActivityForWerewolf(room, 1234);
        Intent intent = shadowOf(room).getNextStartedActivity();

        InviteController screen = Robolectric.buildActivity(InviteController.class, intent).create().get();
        assertTrue(started(screen).contains(FriendSearchSelectActivity.class.getName()));
    }

    @Test
    public void otherTypesOpenNoPicker() {
        InviteController screen = Robolectric.buildActivity(InviteController.class, startedBy(2)).create().get();
        assertFalse(started(screen).contains(FriendSearchSelectActivity.class.getName()));
    }
}
