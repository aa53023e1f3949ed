/*
 * Serves a fixed five-couple ranking for /cp/rank_list through an interceptor placed first on the
 * shared OkHttp client. It sets up the databases and a master with id 1001, and delivers user
 * cards for the fourth couple through PpcpBridge. It then opens CoupleRankUI as its start method
 * does. The checks cover the tab strip colour, the first header value, the two listed couples, the
 * gap between the first row's two names, and the pager's four pages with a switch to the third.
 */
package couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.bridge.PpcpBridge;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import database.DbConfig;
import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The couple rankings: the tab strip takes the ranking colour, the server's couples are shown, and a tab's page is shown when picked. */
@RunWith(RobolectricTestRunner.class)
public class CoupleRankUITest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRankingsOpenWithTheirTabStripAndPages() throws Exception {
        BehindTheGuard.startedApp();
        // the couples' rank (/cp/rank_list): five couples, the top three in the header, the rest listed
        Interceptor server = chain -> {
            // Any other path gets code 1. The couples run from cpValue 900 down to 500; three go
            // to the header, so the list itself holds couples 4 and 5.
            String body = !chain.request().url().encodedPath().endsWith("/cp/rank_list") ? "{\"code\":1}"
                    : "{\"code\":0,\"rank\":0,\"data\":[{\"cpId\":1,\"cpValue\":900,\"userId\":2001,\"peerId\":2002},"
                    + "{\"cpId\":2,\"cpValue\":800,\"userId\":2003,\"peerId\":2004},{\"cpId\":3,\"cpValue\":700,\"userId\":2005,\"peerId\":2006},"
                    + "{\"cpId\":4,\"cpValue\":600,\"userId\":2007,\"peerId\":2008},{\"cpId\":5,\"cpValue\":500,\"userId\":2009,\"peerId\":2010}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The client's private interceptor list is swapped by reflection so this server sees every
        // request first and answers it without calling proceed.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.init(new DbConfig(app));
        // The per-user databases are created for user 1001, the same id that is given to the
        // master and to onMasterLogin below, before the screen reads them.
        DatabaseManager.init(Arrays.asList(new DbCommon(app, 1001, new ArrayList<>()), new AppDatabase(app, 1001), new FriendUpdDatabase(app, 1001)));
        MasterManager.getMaster().setUserId(1001);
        AppBootstrap.getCallback().onMasterLogin(1001);
        // dispatchToListener is private and static (it is invoked with a null target), so it is
        // reached by reflection. It delivers onQueryUserCard replies for users 2007 and 2008, the
        // pair in the first listed row.
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(null, 0, "onQueryUserCard", "{\"_beQueryID\":2007,\"_name\":\"Garnet\",\"_gender\":2,\"_birthday\":19990101}");
        reply.invoke(null, 0, "onQueryUserCard", "{\"_beQueryID\":2008,\"_name\":\"Hazel\",\"_gender\":1,\"_birthday\":19990101}");
        ShadowLooper.idleMainLooper();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoupleRankUI.start(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        CoupleRankUI screen = Robolectric.buildActivity(CoupleRankUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        // The strip's background must be a GradientDrawable whose solid colour equals
        // cp_rank_table.
        GradientDrawable strip = (GradientDrawable) screen.findViewById(R.id.pager_indicator).getBackground();
        assertEquals(ContextCompat.getColor(screen, R.color.cp_rank_table), strip.getColor().getDefaultColor());
        ListView list = null;
        // The ranking arrives asynchronously, so this loop sleeps 50 ms and idles the looper up to
        // 100 times, about 5 s. It stops once a shown ptr_listview has at least two rows besides
        // headers and footers. Each pass searches again, because the shown page can change.
        for (int k = 0; k < 100 && (list == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            View shown = shown(screen.getWindow().getDecorView(), R.id.ptr_listview);
            list = shown == null ? null : ((PtrWithListView) shown).getListView();
        }
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = shown(screen.getWindow().getDecorView(), R.id.includeFirst);
        assertEquals("900", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());
        assertTrue(first.findViewById(R.id.headerBorder).getBackground() instanceof GradientDrawable);
        // the first listed couple's two names (their fed cards) read apart: the second starts past the first's end
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        TextView name1 = row.findViewById(R.id.tvName1).findViewById(R.id.tvNobleUserName);
        TextView name2 = row.findViewById(R.id.tvName2).findViewById(R.id.tvNobleUserName);
        assertEquals("Garnet Hazel", name1.getText() + " " + name2.getText());
        int[] at1 = new int[2], at2 = new int[2];
        name1.getLocationInWindow(at1);
        name2.getLocationInWindow(at2);
        // The first name's right edge (left plus width) must lie strictly left of the second
        // name's left edge, so names that merely touch also fail.
        assertTrue(at1[0] + name1.getWidth() < at2[0]);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Passing false switches the page without animation, so one idle is enough before the
        // current item is read.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Depth-first search for the first view with the id that is shown and has a non-empty visible
     * rectangle, so a copy on an off-screen page is skipped. Returns null when no such view
     * exists.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {  // (the current page's)
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
