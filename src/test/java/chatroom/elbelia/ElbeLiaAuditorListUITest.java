/*
 * Launches ElbeLiaAuditorListUI under Robolectric and checks that it hosts AudienceListUI in its
 * container and that it finishes after message 40500006 or after a tap on its header's left icon.
 */
package chatroom.elbelia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import booter.BehindTheGuard;
import chatroom.core.AudienceListUI;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ElbeLiaAuditorListUITest {

    private ElbeLiaAuditorListUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElbeLiaAuditorListUI.class);
        ui = Robolectric.buildActivity(ElbeLiaAuditorListUI.class, intent).setup().get();
        // Idling runs posted main-thread work, so the container's fragment is in place before the
        // test reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void holdsTheAudienceListAndClosesWhenTheRoomEnds() {
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AudienceListUI);
        assertFalse(ui.isFinishing());
        // The idle below lets the message reach the screen before isFinishing is checked.
        MessageProxy.sendEmptyMessage(40500006);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void theMinimizeIconCloses() {
        // No looper idle follows the click, so the screen must be finishing as soon as the click
        // returns.
        ui.getHeader().getLeftIconButton().performClick();
        assertTrue(ui.isFinishing());
    }
}
