/*
 * Opens the theme screen through RoomChangeThemeUI.Companion.start with a game-room flag and
 * replays the recorded intent. For a chat room, R.id.container is shown with a two-page ViewPager
 * (background, then skin), and the screen finishes on the MessageProxy message sent below. For a
 * game room, container is gone and container2 shows a RoomChangeBackgroundUI fragment in
 * bg_layout, whose back button finishes the screen.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomChangeThemeUITest {

    /**
     * A plain activity that serves only as the caller whose started intents are read back.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call builds a new screen from the intent that the latest start recorded on the host.
     */
    private RoomChangeThemeUI open(boolean gameRoom) {
        // As the room's tool menu opens it.
        RoomChangeThemeUI.Companion.start(host, gameRoom);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomChangeThemeUI ui = Robolectric.buildActivity(RoomChangeThemeUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void aChatRoomPicksBetweenBackgroundAndSkin() {
        RoomChangeThemeUI ui = open(false);
        assertEquals(View.VISIBLE, ui.findViewById(R.id.container).getVisibility());
        ViewPager pager = ui.findViewById(R.id.viewPager);
        // Titles are compared with string resources rather than literals, so the check follows
        // whatever text the resources hold.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(ui.getString(R.string.vst_string_title_room_background_new), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(ui.getString(R.string.vst_string_wealth_reward_room_skin), pager.getAdapter().getPageTitle(1).toString());

        // An empty message with this id finishes the chat-room screen once the main looper runs
        // it.
        MessageProxy.sendEmptyMessage(40120310);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void aGameRoomGetsTheBackgroundPageAlone() {
        RoomChangeThemeUI ui = open(true);
        assertEquals(View.GONE, ui.findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.container2).getVisibility());
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.bg_layout) instanceof RoomChangeBackgroundUI);
        ui.findViewById(R.id.backBtn2).performClick();
        assertTrue(ui.isFinishing());
    }
}
