/*
 * Exercises RoomSearchAdapter inside a ListView and also through direct getView and
 * highlightKeyword calls. room() reuses the room ID as the owner ID, so the intent extra of the
 * opened page can be checked against the ID. marked() returns the start positions of the
 * ForegroundColorSpans in ascending order, which is how the tests check highlighting. The tests
 * cover row text, the highlighted letters, the without-info layout, the tap that opens
 * RoomOfflineInfoUI, and a reused row that drops the previous room's lock icon and member count.
 */
package chatroom.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.Room;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.list.RoomListManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import search.model.SearchInfo;

/** Rooms found by a search: each row shows the room with the searched letters marked, a tap opens the room's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomSearchAdapterTest {

    /**
     * Bare activity that hosts the list and records the activities it starts.
     */
    private Activity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Room room(long id, String name) {
        Room room = new Room();
        room.setId(id);
        // Owner ID is the room ID cast to int, so room 501 yields owner ID 501 in the intent
        // extra.
        room.setOwnerId((int) id);
        room.setName(name);
        return room;
    }

    private static List<Integer> marked(CharSequence text) {
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        List<Integer> at = new ArrayList<>();
        // Records only where each span starts, and the list is then sorted, so the result does not
        // depend on the order getSpans returns.
        for (ForegroundColorSpan span : spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)) {
            at.add(spanned.getSpanStart(span));
        }
        at.sort(null);
        return at;
    }

    @Test
    public void foundRoomsAreListedAndATapOpensTheRoomPage() {
        // As RoomResultPresenter.init sets up its list (search mode 2: rooms by name).
        RoomSearchAdapter adapter = new RoomSearchAdapter(screen, 2);
        adapter.setSearchInfo(new SearchInfo("ko"));
        ListView list = new ListView(screen);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
        screen.setContentView(list);
        adapter.getItems().add(room(501, "Karaoke"));
        // The second row has a blank name. The test only checks that its without-info layout is
        // visible while the first row's is gone.
        adapter.getItems().add(room(502, "  "));
        adapter.notifyDataSetChanged();
        // Lets the list lay out its rows so that getChildAt returns them.
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        TextView name = first.findViewById(R.id.room_search_item_name);
        assertEquals("Karaoke", name.getText().toString());
        // Each letter of "ko" is matched on its own, ignoring case: in "Karaoke" the k marks 0 and
        // 5 and the o marks 4, giving 0, 4, 5.
        assertEquals(List.of(0, 4, 5), marked(name.getText()));
        assertEquals(View.GONE, first.findViewById(R.id.room_search_item_without_info_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.room_search_item_without_info_layout).getVisibility());

        // The click reaches the adapter because it was set as the list's item click listener
        // above.
        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomOfflineInfoUI.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra(RoomOfflineInfoUI.EXTRA_ROOM_OWNER_ID, 0));
    }

    @Test
    public void keywordMarksEachMatchingCharacterNotOnlyTheSubstring() {
        // "ca" against "Abc" marks A at 0 (case ignored) and c at 2, whatever the keyword's letter
        // order. "-" marks position 1 of "a-b", and an empty keyword marks nothing.
        assertEquals(List.of(0, 2), marked(RoomSearchAdapter.highlightKeyword("Abc", "ca")));
        assertEquals(List.of(1), marked(RoomSearchAdapter.highlightKeyword("a-b", "-")));
        assertEquals(List.of(), marked(RoomSearchAdapter.highlightKeyword("Abc", "")));
    }

    @Test
    public void aRecycledRowDoesNotKeepThePreviousRoomsLockAndCount() {
        // Search mode 1 asks each row's online info; room 701 is locked with 5 inside
        RoomOnlineInfo info = new RoomOnlineInfo();
        info.setRoomId(701);
        info.setLimitType(1);
        info.setMemberCount(5);
        // Cached before the row is built so the row for 701 can show it when bound. Nothing is
        // cached for 702.
        RoomListManager.cacheOnlineInfo(info);
        RoomSearchAdapter adapter = new RoomSearchAdapter(screen, 1);
        ListView list = new ListView(screen);
        adapter.getItems().add(room(701, "Locked"));
        // A null convertView makes the adapter inflate a new row. The second call passes this row
        // back as convertView, as a ListView does when recycling.
        View row = adapter.getView(0, null, list);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row.findViewById(R.id.room_search_item_lock_icon).getVisibility());

        // The same row view now shows room 702, whose online info has not come yet
        adapter.getItems().set(0, room(702, "Open"));
        adapter.getView(0, row, list);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row.findViewById(R.id.room_search_item_lock_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.room_search_item_online_number).getVisibility());
    }
}
