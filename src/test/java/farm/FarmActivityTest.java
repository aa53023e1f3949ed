/*
 * Opens FarmActivity through its startActivity helper and feeds it bridge replies. The first test
 * stubs the PpcpBridge client to record each "func json" request and answers onGetFarmlandList
 * with two lands. It checks which land views show, and that only tapping the land in status 3
 * sends a harvest request. The second test opens an AppDatabase for user 5001, stores a config for
 * vegetable 7 and places an svga file in the farm cache under the name the config leads to. After
 * FarmManager reads the configs, the ripe land's plant image must carry a drawable.
 */
package farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.analytics.CachePaths;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import database.table.function.VegetableConfigTable;
import farm.friend.diff.AppDatabase;
import farm.model.vegetable.VegetableConfig;
import farm2.FarmManager;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user's own farm, opened as the task centre opens it: its lands from the reply, a ripe one harvested, its vegetable's animation played. */
@RunWith(RobolectricTestRunner.class)
public class FarmActivityTest {

    /**
     * Written under its own lock by the stub's Request, and read by the assertions.
     */
    private final List<String> requests = new ArrayList<>();

    /**
     * Always answers with result 0, then spends about half a second sleeping and idling the main
     * looper so replies handled elsewhere reach the views.
     */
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
        // Land 1 has status 0; land 2 has status 3 with vegetable 7 at plant status 2.
        reply("onGetFarmlandList", "{\"_farmID\":5001,\"_list\":[{\"_landID\":1,\"_landStatus\":0},"
                + "{\"_landID\":2,\"_landStatus\":3,\"_vegID\":7,\"_plantStatus\":2}]}");
        View lands = farm.findViewById(R.id.land);
        assertEquals(View.VISIBLE, lands.findViewById(R.id.land2).getVisibility());
        // Land 3, absent from the reply, stays INVISIBLE.
        assertEquals(View.INVISIBLE, lands.findViewById(R.id.land3).getVisibility());

        requests.clear();
        lands.findViewById(R.id.land1).performClick(); // a locked land: nothing to do
        lands.findViewById(R.id.land2).performClick();
        // The list holds only land 2's harvest, which shows the tap on land 1 sent nothing.
        assertEquals("[harvestVegetables {\"_farmID\":5001,\"_landID\":2}]", requests.toString());
    }

    @Test
    public void aRipeVegetableWhoseAnimationIsDownloadedPlaysIt() throws Exception {
        // Signed in: the user's database is open, with the vegetable's config in it.
        DatabaseManager.init(Collections.singletonList(new AppDatabase(BehindTheGuard.startedApp(), 5001)));
        MasterManager.getMaster().setUserId(5001);
        Map<String, String> name = new HashMap<>();
        name.put("en", "Carrot");
        // Vegetable 7 with growing and grown animation names; the remaining fields are zero or
        // null.
        DatabaseManager.getDataTable(AppDatabase.class, VegetableConfigTable.class).saveVegetables(Collections.singletonList(
                new VegetableConfig(7, 0, name, 0, 0, null, null, null, "growing_1.svga", "grown_1.svga", 0, 0, 0, 0)));
        // The cached name joins the vegetable id and the grown animation name: "7_" +
        // "grown_1.svga".
        File downloaded = new File(CachePaths.getDirPath("farm"), "7_grown_1.svga");
        downloaded.getParentFile().mkdirs();
        // A real svga from the app's assets is copied in, so the file can be parsed when the land
        // is drawn.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("svga/svga_farm_land_pest.svga")) {
            Files.copy(in, downloaded.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Must run after the config is saved, so FarmManager finds vegetable 7.
        FarmManager.INSTANCE.init(); // as the sign-in's message sync does: the farm reads the configs
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FarmActivity.startActivity(host);
        FarmActivity farm = Robolectric.buildActivity(FarmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        reply("onGetFarmlandList", "{\"_farmID\":5001,\"_list\":[{\"_landID\":1,\"_landStatus\":3,\"_vegID\":7,\"_plantStatus\":2}]}");
        ImageView plant = farm.findViewById(R.id.land).findViewById(R.id.land1).findViewById(R.id.plant);
        // A drawable on the plant view means the downloaded animation was loaded for the ripe
        // land.
        assertNotNull(plant.getDrawable());
    }
}
