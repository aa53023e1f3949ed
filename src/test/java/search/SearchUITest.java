package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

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
public class SearchUITest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private SearchUI open(int from) {
        SearchUI.startActivity(host, from);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        SearchUI screen = Robolectric.buildActivity(SearchUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void searchingFromTheRoomListOpensRoomResults() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_ROOM);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("  cats ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultUI.class.getName(), results.getComponent().getClassName());
        assertEquals("cats", results.getStringExtra("extra_search_word"));
        assertEquals(2, results.getIntExtra("extra_search_tab_type", 0));
    }

    @Test
    public void typingInAFriendSearchShowsMatchingFriendsWithoutLeaving() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_FRIEND);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("an");
        ShadowLooper.idleMainLooper();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchFriendFragment);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void typingInAFriendSearchHidesTheRoomLabels() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_FRIEND);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("an");
        ShadowLooper.idleMainLooper();

        int roomLabels = 0;
        for (androidx.fragment.app.Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof SearchRoomFragment) {
                roomLabels++;
                assertTrue(shown.isHidden());
            }
        }
        assertEquals(1, roomLabels);
    }

    @Test
    public void aWordFromTheHistorySearchesAgain() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        cn.velmeria.common.torvedor.db.DatabaseManager.init(java.util.Collections.singletonList(new farm.friend.diff.AppDatabase(app, 5001)));
        search.loader.SearchHistoryManager.saveHistory("cats");
        drainDatabaseThread();
        drainDatabaseThread();

        SearchUI screen = open(SearchUI.EXTRA_FROM_ROOM);
        drainDatabaseThread();
        screen.findViewById(R.id.search_edit_text).performClick();
        ShadowLooper.idleMainLooper();

        androidx.recyclerview.widget.RecyclerView history = screen.findViewById(R.id.search_history_list);
        assertEquals(1, history.getAdapter().getItemCount());
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_history_item_root).performClick();
        ShadowLooper.idleMainLooper();

        Intent results = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultUI.class.getName(), results.getComponent().getClassName());
        assertEquals("cats", results.getStringExtra("extra_search_word"));
    }

    /** The history is read and written on the database thread; its reload message then reaches the main looper. */
    private static void drainDatabaseThread() throws InterruptedException {
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        cn.velmeria.common.torvedor.thread.Dispatcher.runOnDBSingleThread(drained::countDown);
        drained.await(5, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEmptyWordSearchesNothing() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_MOMENT);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
