/*
 * Tests the room contribution rank screen as its owner sees it. setUp sets the master user's id to
 * OWNER and launches the screen for that same id, then builds it from the recorded intent. The
 * test registers a main-looper handler that collects a Boolean posted when edit mode changes. It
 * checks that the more and done buttons swap with each other, that delete shows only in edit mode
 * and becomes enabled once a selection message says TRUE, and that delete asks with a dialog
 * first.
 */
package chatroom.roomrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomContributionUITest {

    /**
     * Serves as the master user id and as the id the screen is opened for, so the viewer is the
     * owner.
     */
    private static final int OWNER = 7700;
    private RoomContributionUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(OWNER);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the offline room page opens its owner's ranks.
        RoomContributionUI.startActivity(host, (long) OWNER);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(RoomContributionUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theOwnerEditsTheContributionRank() {
        assertEquals(2, ((ViewPager) ui.findViewById(R.id.room_contribution_viewpager)).getAdapter().getCount());
        List<Object> editFlags = new ArrayList<>();
        // Collects msg.obj from each post of this message id, so the test sees the flag sent on
        // each edit-mode change.
        MessageProxy.register(40160020, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                editFlags.add(msg.obj);
            }
        });

        ui.findViewById(R.id.more_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The more click posts exactly one flag, and it is TRUE for entering edit mode.
        assertEquals(1, editFlags.size());
        assertEquals(Boolean.TRUE, editFlags.get(0));
        View delete = ui.findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.done_btn).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.more_btn).getVisibility());

        // The list reports a selection: delete becomes possible and asks first.
        MessageProxy.sendMessage(40160023, Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertTrue(delete.isEnabled());
        delete.performClick();
        // The click opens a confirm dialog instead of deleting right away.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ui.findViewById(R.id.done_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Done posts a second flag, FALSE, and the screen goes back to its normal buttons.
        assertEquals(Boolean.FALSE, editFlags.get(1));
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.more_btn).getVisibility());
    }
}
