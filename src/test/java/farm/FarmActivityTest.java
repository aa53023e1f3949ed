package farm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The user's own farm, opened as the task centre opens it: its lands from the reply, and a ripe one harvested. */
@RunWith(RobolectricTestRunner.class)
public class FarmActivityTest {

    private final List<String> requests = new ArrayList<>();

    private static void reply(String func, String json) throws Exception {
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(null, 0, func, json);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheLandsAndHarvestsARipeOne() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(5001);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                synchronized (requests) {
                    requests.add(func + " " + json);
                }
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FarmActivity.startActivity(host);
        FarmActivity farm = Robolectric.buildActivity(FarmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        reply("onGetFarmlandList", "{\"_farmID\":5001,\"_list\":[{\"_landID\":1,\"_landStatus\":0},"
                + "{\"_landID\":2,\"_landStatus\":3,\"_vegID\":7,\"_plantStatus\":2}]}");
        View lands = farm.findViewById(R.id.land);
        assertEquals(View.VISIBLE, lands.findViewById(R.id.land2).getVisibility());
        assertEquals(View.INVISIBLE, lands.findViewById(R.id.land3).getVisibility());

        requests.clear();
        lands.findViewById(R.id.land1).performClick(); // a locked land: nothing to do
        lands.findViewById(R.id.land2).performClick();
        assertEquals("[harvestVegetables {\"_farmID\":5001,\"_landID\":2}]", requests.toString());
    }
}
