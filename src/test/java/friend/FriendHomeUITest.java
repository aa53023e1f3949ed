package friend;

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

/** A user's profile, opened as every avatar opens it: it shows the profile's parts, and Follow asks the server to follow. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeUITest {

    @Test
    public void theProfileOpensAndFollowSendsTheRequest() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.findViewById(R.id.profile_background) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.profile_bottom_layout).getVisibility());
        sent.clear();
        screen.findViewById(R.id.profile_header_right_text_1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("operationFocus ") && s.contains("\"_peerID\":3101")));
    }
}
