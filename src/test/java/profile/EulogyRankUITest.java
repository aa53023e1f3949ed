/*
 * Drives the rank screen the way a user reaches it. A plain host activity calls startActivity, and
 * the recorded intent is replayed into a second built activity. The test then feeds rank replies
 * straight into onLoadComplete. After each feed the main looper is idled so posted UI work lands
 * before the list and podium views are read. rows() counts only the data rows of the list taken
 * out of the pull-to-refresh wrapper.
 */
package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import profile.model.EulogyBean;

/** Today's praise ranking: the first three of the rank reply go to the podium header, the rest to the list. */
@RunWith(RobolectricTestRunner.class)
public class EulogyRankUITest {

    private EulogyRankUI screen;
    private ListView list;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EulogyRankUI.startActivity(me);
        // Under the test runner startActivity only records the intent, so the screen is built from
        // it to receive the same extras a real launch would carry.
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        screen = Robolectric.buildActivity(EulogyRankUI.class, next).setup().get();
        // Lets whatever onCreate posted run before the views are looked up.
        ShadowLooper.idleMainLooper();
        list = ((PtrWithListView) screen.findViewById(R.id.ptr_listview)).getListView();
    }

    /**
     * Once headers or footers are added, the adapter a ListView hands back counts them too, so
     * they are taken off to leave data rows only.
     */
    private int rows() {
        ListAdapter adapter = list.getAdapter();
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theRankReplyFillsThePodiumAndTheListAndAFailureEmptiesBoth() {
        List<EulogyBean.UserInfo> reply = new ArrayList<>(Arrays.asList(
                new EulogyBean.UserInfo(3101, 1, 90), new EulogyBean.UserInfo(3102, 2, 80),
                new EulogyBean.UserInfo(3103, 3, 70), new EulogyBean.UserInfo(3104, 4, 60),
                new EulogyBean.UserInfo(3105, 5, 50)));
        // Five users come back and the first three go to the podium, so 5 - 3 = 2 rows remain. The
        // first data row, at position getHeaderViewsCount(), is user 3104.
        screen.onLoadComplete(true, true, reply);
        ShadowLooper.idleMainLooper();

        assertEquals(2, rows());
        assertEquals(3104, ((EulogyBean.UserInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getUserId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlRankBg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.includeThird).findViewById(R.id.llDataSet).getVisibility());

        // The same list with a false first flag empties the list to 0 rows and makes the podium
        // background INVISIBLE rather than GONE.
        screen.onLoadComplete(false, true, reply);
        ShadowLooper.idleMainLooper();

        assertEquals(0, rows());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rlRankBg).getVisibility());
    }
}
