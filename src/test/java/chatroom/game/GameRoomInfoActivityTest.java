/*
 * Checks that GameRoomInfoActivity, started the way the game room's header starts it, hosts
 * RoomInfoUI with the isGameRoom argument set. The intent that GameRoomInfoActivity.start fires
 * from a plain host activity is captured and used to build the real activity, so the extras that
 * start puts in are part of what the test covers.
 */
package chatroom.game;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import booter.BehindTheGuard;
import chatroom.core.RoomInfoUI;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRoomInfoActivityTest {

    @Test
    public void holdsTheRoomInfoPageInItsGameRoomForm() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the game room's header opens it.
        GameRoomInfoActivity.start(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        GameRoomInfoActivity ui = Robolectric.buildActivity(GameRoomInfoActivity.class, intent).setup().get();
        // Idling lets the fragment transaction finish, so findFragmentById and isAdded see the
        // page.
        ShadowLooper.idleMainLooper();
        Fragment page = ui.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(page instanceof RoomInfoUI);
        assertTrue(page.requireArguments().getBoolean("isGameRoom"));
        assertTrue(page.isAdded());
    }
}
