package startmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Star matching: the match animation waits hidden, so a tap on Match asks the server for a match. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchingUITest {

    @Test
    public void aTapOnMatchSendsTheMatchRequest() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                synchronized (sent) {
                    sent.add(func);
                }
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StartMatchingUI.start(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        StartMatchingUI screen = Robolectric.buildActivity(StartMatchingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, screen.findViewById(R.id.mp4AnimView).getVisibility());
        screen.findViewById(R.id.tv_matching).performClick();
        for (int i = 0; i < 40 && !sent.contains("startConstellationMatch"); i++) {
            Thread.sleep(50);
        }
        synchronized (sent) {
            assertTrue(sent.toString(), sent.contains("startConstellationMatch"));
        }
    }
}
