/*
 * Opens GameCardActivity through its startActivity with 9100, starting from a host built in setUp.
 * The card list stored in UserSettings decides whether the recycler or the blank view shows. It
 * also decides whether the right icon opens GameSettingUI. open() replays the recorded intent the
 * way a launch would.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserSettings;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import game.card.GameCardManager;
import java.util.Arrays;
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
public class GameCardActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the screen from the intent the host recorded, then idles the main looper so work
     * posted during setup has run before the asserts.
     */
    private GameCardActivity open() {
        GameCardActivity.startActivity(host, 9100);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        GameCardActivity ui = Robolectric.buildActivity(GameCardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void showsTheCachedCardsAndOpensTheirSettings() {
        // What GameBoxWebApi keeps of the last card list the server sent.
        // A card never played is left out.
        UserSettings.setGameCardOrderList("{\"code\":0,\"list\":[{\"game_id\":4,\"total_game_cnt\":12,\"card_bg_color\":\"1A2B3C\"},"
                + "{\"game_id\":2,\"total_game_invalid\":1,\"card_bg_color\":\"801A2B3C\"},{\"game_id\":6}]}");
        GameCardActivity ui = open();
        assertEquals(View.GONE, ui.findViewById(R.id.blank_view).getVisibility());
        assertEquals(2, ((RecyclerView) ui.findViewById(R.id.game_recyclerView)).getAdapter().getItemCount());
        // The manager's order keeps all three ids in stored order, even though the adapter holds
        // only two items.
        assertEquals(Arrays.asList(4, 2, 6), GameCardManager.getOrderList());

        ui.findViewById(R.id.rightIv).performClick();
        Intent settings = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(GameSettingUI.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void withoutCardsItShowsTheBlankPageAndNoSettings() {
        UserSettings.setGameCardOrderList("");
        // Both the stored text and the manager's order are emptied, so the screen has no card
        // source at open.
        GameCardManager.setGameCardOrder(new java.util.ArrayList<>());
        GameCardActivity ui = open();
        assertEquals(View.VISIBLE, ui.findViewById(R.id.blank_view).getVisibility());
        ui.findViewById(R.id.rightIv).performClick();
        // A null next intent means the settings icon started nothing.
        assertEquals(null, Shadows.shadowOf(ui).getNextStartedActivity());
    }
}
