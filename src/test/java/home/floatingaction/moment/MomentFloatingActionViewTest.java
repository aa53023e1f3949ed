package home.floatingaction.moment;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import home.FrameworkUI;
import home.widget.BottomTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The moments tab opened from home: its publish button, tapped at its middle, opens the moment editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class MomentFloatingActionViewTest {

    @Test
    public void thePublishButtonTappedOnTheMomentsTabOpensTheEditor() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", 3);
        FrameworkUI home = Robolectric.buildActivity(FrameworkUI.class).create(saved).start().postCreate(saved).resume().visible().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the start of home opened before the user's tap
        }
        ViewGroup bar = home.findViewById(R.id.framework_bottom_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((BottomTab) bar.getChildAt(i)).getTabModel() == 4) {
                tap(bar.getChildAt(i));
            }
        }
        // the feed at its top shows the button (the list's idle state), which must stay in full
        tap(home.findViewById(R.id.momentFloatingActionView).findViewById(R.id.btnCenterView));
        assertEquals("moment.MomentEditUI", Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
