/*
 * Shows a monster gift whose FightMonsterData is left at its defaults on a FullMonsterView. It
 * checks that the strike ends during show: the animation listener gets that same gift exactly once
 * and the view ends up gone, so a waiting gift queue is not left stuck.
 */
package chatroom.monster.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import chatroom.monster.model.FightMonsterData;
import java.util.ArrayList;
import java.util.List;
import message.model.GiftNotifyData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FullMonsterViewTest {

    @Test
    public void aStrikeWithNoWeaponConfigEndsSoTheGiftQueueMovesOn() {
        BehindTheGuard.startedApp();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FullMonsterView view = new FullMonsterView(room);
        List<GiftNotifyData> ended = new ArrayList<>();
        // Each gift the view reports as finished is collected here.
        view.setMonsterAnimationListener(ended::add);
        // A monster gift whose weapon has no config loaded yet.
        GiftNotifyData gift = new GiftNotifyData();
        gift.setFightMonsterData(new FightMonsterData());

        // No looper idle follows, so the end must be reported synchronously within show.
        view.show(room, gift);

        assertEquals(1, ended.size());
        // assertSame requires the very object passed in, not an equal copy.
        assertSame(gift, ended.get(0));
        assertEquals(View.GONE, view.getVisibility());
    }
}
