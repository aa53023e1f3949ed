/*
 * Opens BlackListUI from a FragmentActivity through the intent its startActivity helper fires, and
 * feeds it FriendResponse.onGetAllBlackList directly. setUp builds a fresh screen for each test,
 * and the tests check the list's item count and the "count/max" text after a successful reply and
 * after a failed one.
 */
package friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.cpp.response.FriendResponse;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlackListUITest {

    private BlackListUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlackListUI.startActivity(host);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(BlackListUI.class, next).setup().get();
        // Idles the main looper so work the screen posted while starting has run before any
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theBlacklistReplyFillsTheListAndTheCount() {
        TextView count = screen.findViewById(R.id.tv_blacklist_count);
        // Before any reply the count reads "0/0".
        assertEquals("0/0", count.getText().toString());

        // Result 0 with _cnt 2, _maxCnt 100 and two entries should give two rows and "2/100".
        FriendResponse.onGetAllBlackList(0, "{\"_maxCnt\":100,\"_cnt\":2,\"_list\":["
                + "{\"_friendID\":11,\"_addDT\":1},{\"_friendID\":12,\"_addDT\":2}]}");
        ShadowLooper.idleMainLooper();

        ListView list = screen.findViewById(R.id.list_blacklist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2/100", count.getText().toString());
    }

    @Test
    public void aFailedReplyLeavesTheListAsItWas() {
        // A nonzero result with an empty body must leave both the list and the count untouched.
        FriendResponse.onGetAllBlackList(5, "");
        ShadowLooper.idleMainLooper();

        ListView list = screen.findViewById(R.id.list_blacklist);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0/0", ((TextView) screen.findViewById(R.id.tv_blacklist_count)).getText().toString());
    }
}
