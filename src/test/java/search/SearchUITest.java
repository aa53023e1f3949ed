/*
 * Exercises the search entry screen and its results screen under Robolectric. Each test opens
 * SearchUI the way a caller does: through its static startActivity with a source constant, then by
 * building the started intent into a live activity and idling the main looper so its fragments
 * settle. Tests then type or submit words, click history rows or the retry button, and read the
 * next started intent or the fragment manager. The history test needs a registered database and a
 * drained database thread. The retry test swaps the HTTP client's interceptors and the shadow
 * network state, and restores both in finally.
 */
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

    /**
     * Goes through startActivity rather than building SearchUI directly, so the screen reads the
     * extras that the source constant produces.
     */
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
        // The padding checks that the word is trimmed before it goes into the results intent.
        edit.setText("  cats ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultUI.class.getName(), results.getComponent().getClassName());
        assertEquals("cats", results.getStringExtra("extra_search_word"));
        // A search started from the room list must ask the results screen for tab type 2.
        assertEquals(2, results.getIntExtra("extra_search_tab_type", 0));
    }

    @Test
    public void typingInAFriendSearchShowsMatchingFriendsWithoutLeaving() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_FRIEND);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        edit.setText("an");
        // Only typing, with no search action: idling runs the text listener's work, and the screen
        // must stay put.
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
        // Counts instead of taking the first match, so both a missing and a duplicate
        // SearchRoomFragment fail.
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
        // The history is stored through DatabaseManager, so a database must be registered before
        // anything is saved.
        cn.velmeria.common.torvedor.db.DatabaseManager.init(java.util.Collections.singletonList(new farm.friend.diff.AppDatabase(app, 5001)));
        search.loader.SearchHistoryManager.saveHistory("cats");
        // Drained twice so that work queued during the first pass has also run before the screen
        // opens.
        drainDatabaseThread();
        drainDatabaseThread();

        SearchUI screen = open(SearchUI.EXTRA_FROM_ROOM);
        drainDatabaseThread();
        // Clicking the search field is what brings up the history list.
        screen.findViewById(R.id.search_edit_text).performClick();
        ShadowLooper.idleMainLooper();

        androidx.recyclerview.widget.RecyclerView history = screen.findViewById(R.id.search_history_list);
        assertEquals(1, history.getAdapter().getItemCount());
        // Measure and layout give the RecyclerView a size, so it binds a view holder for position
        // 0. Without them findViewHolderForAdapterPosition returns null.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_history_item_root).performClick();
        ShadowLooper.idleMainLooper();

        Intent results = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultUI.class.getName(), results.getComponent().getClassName());
        assertEquals("cats", results.getStringExtra("extra_search_word"));
    }

    @Test
    public void retryAfterTheNetworkReturnsSearchesAgain() throws Exception {
        // The search server answers every search with a failure and counts them
        java.util.concurrent.atomic.AtomicInteger searches = new java.util.concurrent.atomic.AtomicInteger();
        // Answers every call locally with HTTP 200 and a JSON code of 1, so no request leaves the
        // process. Only paths ending in /search are counted.
        okhttp3.Interceptor server = chain -> {
            if (chain.request().url().encodedPath().endsWith("/search")) {
                searches.incrementAndGet();
            }
            return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(okhttp3.ResponseBody.create("{\"code\":1}", okhttp3.MediaType.get("application/json"))).build();
        };
        // OkHttpClient keeps its interceptor list in a private field. Replacing it by reflection
        // puts the fake server at the head of the shared client's chain, ahead of the existing
        // interceptors.
        java.lang.reflect.Field interceptors = okhttp3.OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        okhttp3.OkHttpClient client = cn.velmeria.lmkit.network.http.Http.client();
        java.util.List<okhttp3.Interceptor> before = client.interceptors();
        java.util.List<okhttp3.Interceptor> chain = new java.util.ArrayList<>();
        chain.add(server);
        chain.addAll(before);
        interceptors.set(client, chain);
        android.net.ConnectivityManager connectivity =
                (android.net.ConnectivityManager) host.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            // A null active network makes the results screen show its network error view with the
            // retry button.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            SearchResultUI.startActivity(host, "cats", 1);
            SearchResultUI results = Robolectric.buildActivity(SearchResultUI.class,
                    Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            android.view.View retry = results.findViewById(R.id.ptr_with_list_view_network_error_reload);
            // Polls up to 100 times, 50 ms apart, for about five seconds in all, because the load
            // finishes off the main thread. Each pass idles the looper to deliver the result.
            for (int i = 0; i < 100 && !retry.isShown(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(retry.isShown());

            Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
            // Counts from the current total, so earlier loads don't matter: the retry must add
            // exactly one search.
            int sent = searches.get();
            retry.performClick();
            for (int i = 0; i < 100 && searches.get() == sent; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(sent + 1, searches.get());
        } finally {
            // Both are restored even when an assertion fails, so later tests see the client's
            // chain and the network state as they were.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
            interceptors.set(client, before);
        }
    }

    /** The history is read and written on the database thread; its reload message then reaches the main looper. */
    private static void drainDatabaseThread() throws InterruptedException {
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        cn.velmeria.common.torvedor.thread.Dispatcher.runOnDBSingleThread(drained::countDown);
        // The wait is capped at five seconds and its result is not checked, so a busy thread lets
        // the test go on instead of blocking it.
        drained.await(5, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEmptyWordSearchesNothing() {
        SearchUI screen = open(SearchUI.EXTRA_FROM_MOMENT);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        // Spaces only: trimming leaves an empty word, so no results screen may start.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
