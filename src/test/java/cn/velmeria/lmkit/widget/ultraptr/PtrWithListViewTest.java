/*
 * Builds a PtrWithListView in a plain Activity with an ArrayAdapter and a listener that logs
 * refresh and load-more calls. Tests add rows with page, report refresh or load-more results, and
 * fake the user reaching the end of the list with scrollToEnd. They then check the logged calls
 * and the load-more, error and loading views.
 */
package cn.velmeria.lmkit.widget.ultraptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pull-to-refresh list with load-more that the rank, search and list screens use. */
@RunWith(RobolectricTestRunner.class)
public class PtrWithListViewTest {

    private PtrWithListView list;
    private ArrayAdapter<String> adapter;
    /**
     * Holds each listener call in order, logged as refresh or more.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PtrWithListView(activity);
        activity.setContentView(list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.getListView().setAdapter(adapter);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullToRefresh(PtrFrameLayout frame) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
                calls.add("more");
            }
        });
    }

    /**
     * Row names continue from the adapter's count, so a second page of 25 adds rows 25 to 49.
     */
    private void page(int count) {
        for (int i = 0; i < count; i++) {
            adapter.add("row " + adapter.getCount());
        }
    }

    /** What the ListView tells its scroll listener when the user flings to the last rows and lets go. */
    private void scrollToEnd() {
        ListView listView = list.getListView();
        AbsListView.OnScrollListener listener;
        try {
            // The listener PtrWithListView set on the ListView is private to AbsListView, so it is
            // read by reflection and called directly.
            Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
            field.setAccessible(true);
            listener = (AbsListView.OnScrollListener) field.get(listView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int total = listView.getCount();
        // Reports the last six of the total rows as visible (with a total of 25 the first visible
        // row is 19); the idle state that follows is the user letting go.
        listener.onScroll(listView, total - 6, 6, total);
        listener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aFullPageLoadsTheNextOneAtTheEndUntilNoMoreFollow() {
        page(25);
        // This refresh result leaves load-more on, so reaching the end of the 25 rows calls
        // onLoadMore once.
        list.onRefreshComplete(false, false);
        scrollToEnd();
        assertEquals(List.of("more"), calls);
        assertTrue(list.getLoadMore().isLoading());

        scrollToEnd();
        assertEquals("no second load while one is under way", List.of("more"), calls);

        page(25);
        // Finishing with (false, false) ends load-more in this test: the next end scroll logs
        // nothing and nothing is loading.
        list.getLoadMore().loadMoreFinish(false, false);
        scrollToEnd();
        assertEquals(List.of("more"), calls);
        assertFalse(list.getLoadMore().isLoading());
    }

    @Test
    public void aPageThatFailsWithMoreToComeLoadsAgainAtTheEnd() {
        page(25);
        list.onRefreshComplete(false, false);
        scrollToEnd();
        // Finishing with (true, true) keeps load-more on, so the next end scroll loads again.
        list.getLoadMore().loadMoreFinish(true, true);
        scrollToEnd();
        assertEquals(List.of("more", "more"), calls);
    }

    @Test
    public void theEndOfAShortListTurnsLoadMoreOff() {
        page(8);
        // After only 8 rows this refresh result turns load-more off, so the end scroll calls
        // nothing.
        list.onRefreshComplete(false, true);
        scrollToEnd();
        assertFalse(list.getLoadMore().isEnable());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aFailedRefreshShowsTheErrorViewWhoseReloadRefreshesAgain() {
        list.onRefreshCompleteError(true, false);
        assertEquals(View.VISIBLE, list.getErrorView().getVisibility());
        // The reload button inside the error view calls onPullToRefresh, which is logged as
        // refresh.
        list.findViewById(cn.velmeria.pengpeng.R.id.ptr_with_list_view_network_error_reload).performClick();
        assertEquals(List.of("refresh"), calls);
    }

    @Test
    public void loadingAnEmptyListShowsTheLoadingView() {
        list.showLoadingView();
        assertEquals(View.VISIBLE, list.getLoadingView().getVisibility());
        assertEquals(View.GONE, list.getErrorView().getVisibility());
    }
}
