/*
 * setUp stores three cards in the order 3, 1, 5 in GameCardManager, then opens GameSettingUI from
 * the intent its startActivity recorded. The tests check that the adapter keeps that order and
 * that the back icon finishes at once. They also check that pausing and resuming adds no second
 * drag helper to the list.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import game.adapter.GameCardSettingItemAdapter;
import game.card.GameCardManager;
import game.model.GameCardModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import app.apiurl.GsonUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameSettingUITest {

    private GameSettingUI ui;

    /**
     * Builds a model through the app's Gson from JSON with only game_id set. Every other field is
     * left as Gson leaves an absent one.
     */
    private static GameCardModel card(int gameId) {
        return GsonUtils.instance.getGson().fromJson("{\"game_id\":" + gameId + "}", GameCardModel.class);
    }

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // The list is wrapped in a new ArrayList, so the manager gets a resizable list.
        List<GameCardModel> cards = new ArrayList<>(Arrays.asList(card(3), card(1), card(5)));
        GameCardManager.setGameCardOrder(cards);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameSettingUI.startActivity(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(GameSettingUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheCardsInTheStoredOrderAndLeavesUnchangedAtOnce() {
        RecyclerView list = ui.findViewById(R.id.game_card_setting_recycler_view);
        GameCardSettingItemAdapter adapter = (GameCardSettingItemAdapter) list.getAdapter();
        // The adapter's items equal the stored ids, in the order they were set.
        assertEquals(Arrays.asList(3, 1, 5), adapter.getItems());

        ui.getHeader().getLeftIconButton().performClick();
        // Finishing right after the click means no confirm step comes between.
        assertTrue(ui.isFinishing());
    }

    @Test
    public void comingBackKeepsOneDragHelperOnTheList() {
        // the user leaves the screen (home, the lock screen) and comes back, twice
        ActivityController<GameSettingUI> screen = Robolectric.buildActivity(GameSettingUI.class, ui.getIntent());
        RecyclerView list = screen.setup().pause().resume().pause().resume().get()
                .findViewById(R.id.game_card_setting_recycler_view);
        // ItemTouchHelper adds itself as an item decoration when attached, so a count of 1 after
        // two pause/resume cycles means resume does not attach another.
        assertEquals(1, list.getItemDecorationCount());
    }
}
