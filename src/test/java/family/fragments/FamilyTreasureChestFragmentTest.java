/*
 * Opens FamilyActivity for family 9 and drives its treasure chest page with two fakes. The
 * PpcpBridge client is replaced by a stub that records "func json" for each request. An OkHttp
 * interceptor placed first in Http.client()'s list answers every HTTP call itself: BOXES for paths
 * ending in /family_week_box_cfg and {"code":1} for anything else. Bridge replies are fed through
 * dispatchToListener by reply(). The test checks the boxes and rewards shown, taps the reached
 * box, and then checks that a failed open reply shows no dialog while a successful one does.
 */
package family.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import family.FamilyActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The family's treasure chest tab: the week's boxes and the rewards of the first, and the reached box opened. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreasureChestFragmentTest {

    /**
     * Two boxes, listed with the 500-point box first: 500 points with one reward, and 100 points
     * with two rewards.
     */
    private static final String BOXES = "{\"code\":0,\"box_list\":[{\"week_combat_points\":500,\"reward_list\":"
            + "[{\"cfg_id\":3,\"reward_type\":1,\"reward_cnt\":200}]},{\"week_combat_points\":100,\"reward_list\":"
            + "[{\"cfg_id\":1,\"reward_type\":1,\"reward_cnt\":50},{\"cfg_id\":2,\"reward_type\":1,\"reward_cnt\":5}]}]}";
    private final List<String> requests = new ArrayList<>();
    /**
     * Looked up once in the test, before the first reply() call.
     */
    private Method reply;

    private void reply(int result, String func, String json) throws Exception {
        reply.invoke(null, result, func, json);
        // Twenty rounds of 50 ms, about a second, for replies handled off the main thread to post
        // back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheBoxesAndOpensTheReachedOne() throws Exception {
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
        // The interceptor never calls chain.proceed, so every call is answered locally with status
        // 200 and a JSON body.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(chain.request().url().encodedPath()
                        .endsWith("/family_week_box_cfg") ? BOXES : "{\"code\":1}", MediaType.get("application/json"))).build();
        // The client's interceptors field is replaced by reflection with a new list that starts
        // with the fake server, followed by the client's own interceptors.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Family id 9 matches the _familyID in the detail reply below.
        FamilyActivity.Companion.start(host, 9);
        FamilyActivity screen = Robolectric.buildActivity(FamilyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // 300 week points lie between the two boxes, so the 100-point box is reached and the
        // 500-point box is not.
        reply(0, "onGetFamilyDetailInfo", "{\"_familyID\":9,\"_familyName\":\"Blue Sky\",\"_isMember\":1,\"_weekCombatPoints\":300}");
        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // An empty open list means no box has been opened yet this week.
        reply(0, "onGetMyFamilyBoxOpenList", "{\"_list\":[]}");
        View chest = screen.findViewById(R.id.familyTreasureChestView);
        // Two reward rows, as many as the 100-point box has, which the tap below shows is the
        // first box on display.
        assertEquals(2, ((RecyclerView) chest.findViewById(R.id.rvFamily)).getChildCount());
        ViewGroup pager = (ViewGroup) ((ViewGroup) chest.findViewById(R.id.banner_view)).getChildAt(0);
        RecyclerView boxes = (RecyclerView) pager.getChildAt(0);
        assertEquals(2, boxes.getAdapter().getItemCount());

        // Cleared so that only the request from the tap remains.
        requests.clear();
        boxes.getChildAt(0).performClick(); // the box of 100 points, reached; sent from the view model's IO thread
        // Polls up to 40 times 50 ms without idling the main looper, because the request leaves
        // from another thread.
        for (int i = 0; i < 40 && requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Exactly one request: the reached box's 100 points, an empty user name and family 9.
        assertEquals("[openFamilyBox {\"_weekCombatPoints\":100,\"_userName\":\"\",\"_familyID\":9}]", requests.toString());
        // A nonzero result must not open the dialog.
        reply(1, "onOpenFamilyBox", "{}");
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("FamilyBoxOpenDialog"));
        // Result 0 with a reward opens the dialog under the tag FamilyBoxOpenDialog.
        reply(0, "onOpenFamilyBox", "{\"_weekCombatPoints\":100,\"_rewardType\":1,\"_rewardCnt\":50}");
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("FamilyBoxOpenDialog"));
    }
}
