/*
 * Drives the family tab of RenlaliaRankUI through PpcpBridge. open() uses reflection to replace
 * the bridge's private static client with a stub that records each request's name and returns an
 * empty string. It starts the rank screen from its own launch intent and waits until the family
 * info and rank requests have both gone out. reply() calls the bridge's private dispatchToListener
 * with result 0, as if the other side had answered, and then gives the listeners time. shown() and
 * text() search the decor view only for views that are really on screen, so views on pages not in
 * view don't count.
 */
package family.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import renlalia.RenlaliaRankUI;

/** The family rank lists the rank reply's families; the user's own family reply shows in its bottom row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyRankChildFragmentTest {

    /**
     * The user's own family reply, with _peerID matching the user id that open() sets.
     */
    private static final String OWN = "{\"_peerID\":1001,\"_familyID\":77,\"_familyName\":\"Own Clan\",\"_weekCombatPoints\":50,\"_weekFamilyRank\":9}";

    @Test
    public void listsTheRankWhileTheUsersFamilyShowsBelow() throws Exception {
        View window = open();
        StringBuilder families = new StringBuilder();
        // Builds five families with ids 1 to 5, comma-joined, each with equal whole-time and week
        // rank.
        for (int id = 1; id <= 5; id++) {
            families.append(id > 1 ? "," : "").append("{\"_familyID\":").append(id).append(",\"_familyName\":\"Clan ").append(id)
                    .append("\",\"_familyRank\":").append(id).append(",\"_weekFamilyRank\":").append(id).append("}");
        }
        // the user's family before and after the week's and the whole time's rank
        reply("onGetUserFamilyInfo", OWN);
        // Both list types, 1 and 0, are answered with _isEnd 1, so neither list waits for more
        // pages.
        reply("onGetFamilyCombatPointRank", "{\"_listType\":1,\"_isEnd\":1,\"_list\":[" + families + "]}");
        reply("onGetFamilyCombatPointRank", "{\"_listType\":0,\"_isEnd\":1,\"_list\":[" + families + "]}");
        reply("onGetUserFamilyInfo", OWN);

        ListView list = ((PtrWithListView) shown(window, R.id.content)).getListView();
        // Header and footer views are subtracted, so only adapter rows count; of the five families
        // the test expects 2 in the list rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(text(shown(window, R.id.bottom), "Own Clan"));
        // While rows are shown, the empty text must not be on screen.
        assertNull(shown(window, R.id.empty));
    }

    @Test
    public void anEmptyRankSaysSo() throws Exception {
        View window = open();
        assertNull(shown(window, R.id.empty));  // (not while it loads)
        reply("onGetFamilyCombatPointRank", "{\"_listType\":1,\"_isEnd\":1,\"_list\":[]}");
        reply("onGetFamilyCombatPointRank", "{\"_listType\":0,\"_isEnd\":1,\"_list\":[]}");
        TextView empty = (TextView) shown(window, R.id.empty);
        // The empty view must carry text and have been laid out with a nonzero width, not merely
        // exist.
        assertTrue(empty.getText().length() > 0 && empty.getWidth() > 0);
    }

    private static View open() throws Exception {
        BehindTheGuard.startedApp();
        // Request may be called off the test thread while the wait loop reads the list, hence the
        // synchronized wrapper.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func);
                return "";
            }
        });
        MasterManager.getMaster().setUserId(1001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RenlaliaRankUI.startActivity(host, RenlaliaRankUI.TAB_FAMILY_POWER);  // as MeUI opens it
        View window = Robolectric.buildActivity(RenlaliaRankUI.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get().getWindow().getDecorView();
        // Polls at most 60 times 50 ms, about 3 seconds, and leaves early once both requests are
        // seen; a timeout does not fail here, the later assertions do.
        for (int i = 0; i < 60 && !(sent.contains("getUserFamilyInfo") && sent.contains("getFamilyCombatPointRank")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return window;
    }

    private static void reply(String func, String json) throws Exception {
        // dispatchToListener takes a result code, a function name and JSON, and is static, so it
        // is invoked with a null receiver.
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(null, 0, func, json);
        // Ten rounds of a 50 ms sleep and a main looper idle, about half a second, let work on
        // other threads post back and then run on the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first search for a TextView whose text has exactly the content of s; contentEquals
     * compares against any CharSequence, including styled text.
     */
    private static boolean text(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (text(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }

    private static View shown(View v, int id) {
        // isShown needs every ancestor visible, and a nonempty global visible rect rules out views
        // on pages not in view; the first match in depth-first order is returned.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {  // (the current page's)
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
