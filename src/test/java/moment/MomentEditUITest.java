package moment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.moment2.MomentManager;
import app.prefs.PrefsStore;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Publishing a moment: the editor opens with its emoji panel host, and publishing puts the text typed among the user's moments (then it uploads). */
@RunWith(RobolectricTestRunner.class)
public class MomentEditUITest {

    @Test
    public void publishingSendsTheTypedText() throws Exception {
        PrefsStore.setLastLoginId(1001);  // signed in before: the app opens the user's databases as it starts
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MomentEditUI.startActivity(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        MomentEditUI screen = Robolectric.buildActivity(MomentEditUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.content)).setText("hello moments");
        screen.getHeader().getRightTextButton().performClick();
        for (int i = 0; i < 60 && !published(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(published());
    }

    private static boolean published() {
        synchronized (MomentManager.getMomentsByUser(1001)) {
            return MomentManager.getMomentsByUser(1001).stream().anyMatch(m -> "hello moments".equals(m.getContent()));
        }
    }
}
