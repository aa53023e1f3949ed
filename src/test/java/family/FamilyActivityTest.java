/*
 * Starts FamilyActivity for family 9 the way the app does and builds it from the intent the host
 * recorded. A family detail reply is then fed into PpcpBridge's private static dispatchToListener
 * by reflection. After polling until the name appears, the test checks the header text and that
 * the name and member views are fully on screen. It also checks that the tab strip has one tab per
 * entry of the family tabs array.
 */
package family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A family's page, opened by FamilyActivity.start: the family's detail reply fills its header and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    @Test
    public void detailReplyShowsTheFamilyAndTheMembersTabs() throws Exception {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyActivity.Companion.start(host, 9);
        // The intent captured from the host carries the family id into the built activity.
        FamilyActivity screen = Robolectric.buildActivity(FamilyActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();

        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        // The method is not public, so access is forced; invoke gets a null receiver because the
        // method is static.
        reply.setAccessible(true);
        // The reply's current and maximum member counts, 12 and 50, must appear on screen as
        // "12/50".
        reply.invoke(null, 0, "onGetFamilyDetailInfo", "{\"_familyID\":9,\"_familyName\":\"Blue Sky\","
                + "\"_familyLevel\":3,\"_curMemberCnt\":12,\"_maxMemberCnt\":50,\"_isMember\":1}");
        // the reply is handled on the reply pool, then on the main thread
        TextView name = screen.findViewById(R.id.familyNameTv);
        // Polls up to 20 times, 50 ms apart (about one second), and stops as soon as the name is
        // set.
        for (int i = 0; i < 20 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Blue Sky", name.getText().toString());
        TextView members = screen.findViewById(R.id.familyMemberCntTv);
        assertEquals("12/50", members.getText().toString());
        assertTrue(wholeInWindow(name) && wholeInWindow(members));
        // The tab layout's first child holds the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(screen.getResources().getStringArray(R.array.vst_string_family_tabs).length, tabs.getChildCount());
    }

    /** Shown, and not cut by its parents or the window's edge. */
    private static boolean wholeInWindow(View v) {
        Rect seen = new Rect();
        // The visible rect must match the view's full width and height, so a partly clipped view
        // fails.
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && seen.width() == v.getWidth();
    }
}
