/*
 * Opens home on a chosen saved tab in a phone-sized window, taps views where they are laid out,
 * then checks which page is current or which activity was started. The master is signed in and
 * online around every test. openOnTab drains the intents home started on its own, so opened() sees
 * only those from the tap. Two tests go on into the user's own profile, built from the captured
 * intent; one of them swaps a canned HTTP reply into the shared client and posts a follower reply
 * through the bridge.
 */
package home;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.UserCardManager;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import call.discover.RankUITest;
import chatroom.core.RoomFrameworkUITest;
import chatroom.core.model.Room;
import chatroom.core.model.Rooms;
import chatroom.list.RoomListManager;
import friend.FriendHomeUI;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import home.widget.BottomTab;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Home on a phone's window, tapped where its views lie: the bottom tabs, the rooms tab's rows, the Me tab's gear and the user's own row at its top, the messages tab's search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class HomeTapsTest {

    /**
     * The home screen of the current test, set by openOnTab; opened() reads from it.
     */
    private FrameworkUI home;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        BehindTheGuard.lazyStartDone();  // (in a sandbox of its own, the native-graphics test would read while it still ran)
        MasterManager.getMaster().setUserId(1001);
        MasterManager.setUserOnline(true);  // (offline, the radar tab shows it is connecting in place of its icon and label)
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse so the online state and user id do not leak into other tests.
        MasterManager.setUserOnline(false);
        MasterManager.resetMaster();
    }

    private void openOnTab(int tab) {
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", tab);
        // Passing the saved bundle to both create and postCreate makes home come back on that tab.
        home = Robolectric.buildActivity(FrameworkUI.class).create(saved).start().postCreate(saved).resume().visible().get();
        ShadowLooper.idleMainLooper();
        // Each call pops one started intent, so the loop stops once the queue is empty.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the start of home opened before the user's tap
        }
    }

    private String opened() {
        // The class name of the next activity home started; this throws if the tap started none.
        return Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabTappedShowsItsPage() {
        openOnTab(3);
        ViewGroup bar = home.findViewById(R.id.framework_bottom_layout);
        // Runs from the last tab to the first. Home opens on tab 3, the first in the bar, so each
        // tap switches away from the active tab and the starting tab is tapped last.
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            BottomTab tab = (BottomTab) bar.getChildAt(i);
            // Each tab must show its label with height and an icon with height before it is
            // tapped.
            assertTrue(tab.text.isShown() && tab.text.getHeight() > 0 && tab.icon.getHeight() > 0);
            tap(tab);
            assertEquals(tab.getTabModel(), FrameworkUI.currentTab());
            assertTrue(tab.isActivated());
        }
    }

    @Test
    public void theRoomsTabsRowsShowTheirRoomInTheirCellAndTheOwnerTappedOpensTheProfile() {
        openOnTab(3);
        Fragment rooms = home.getSupportFragmentManager().findFragmentById(R.id.framework_content_container);
        Fragment shown = null;
        // Every child page of the rooms tab gets its own list refilled with the same two rooms,
        // ids 7000 and 7001 with owners 3000 and 3001, so whichever page is on screen has rows.
        for (Fragment page : rooms.getChildFragmentManager().getFragments()) {
            Rooms list = RoomListManager.getRooms(page.requireArguments().getInt("extra_loader_id"));
            list.clear();
            for (int i = 0; i < 2; i++) {
                Room room = new Room(7000 + i);
                room.setName("Room " + i);
                room.setOwnerId(3000 + i);
                room.setOnlineNum(12 + i);
                list.add(room);
            }
            // The page whose menu is visible is the one on screen, and its grid is the one
            // checked.
            shown = page.isMenuVisible() ? page : shown;
        }
        MessageProxy.sendMessage(40120017, -1, true);  // (what a loaded room list posts)
        ShadowLooper.idleMainLooper();
        RecyclerView grid = shown.requireView().findViewById(R.id.list);
        // The last child row of the grid; its name and its count must each lie within the row's
        // left and right edges.
        View row = grid.getChildAt(grid.getChildCount() - 1);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        for (int id : new int[]{R.id.grid_item_room_name, R.id.grid_item_room_people_count}) {
            View v = row.findViewById(id);
            int[] p = new int[2];
            v.getLocationInWindow(p);
            assertTrue(v.isShown() && v.getWidth() > 0 && p[0] >= at[0] && p[0] + v.getWidth() <= at[0] + row.getWidth());
        }
        // The row's header area opens the owner's profile.
        tap(row.findViewById(R.id.header_root));
        assertEquals("friend.FriendHomeUI", opened());
    }

    @Test
    public void theGearTappedOnTheMeTabOpensTheSettings() {
        openOnTab(5);
        tap(home.findViewById(R.id.ivSetting));
        assertEquals("setting.SettingUI", opened());
    }

    @Test
    public void searchTappedOnTheCirclePageOfTheMessagesTabOpensTheSearch() {
        openOnTab(2);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        tap(home.findViewById(R.id.search_friend));
        assertEquals("search.SearchUI", opened());
    }

    /**
     * Brightness from 0 to 255 with weights 299, 587 and 114 out of 1000: white gives 255, black
     * gives 0, and pure red gives 76.
     */
    private static int luma(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // (the profile card's name read on the app bar under it)
    public void myRowAtTheMeTabsTopShowsMyIdAndTappedAtItsMiddleOpensMyOwnProfileWhoseEditOpensTheProfileEditor() {
        UserCardManager.getCard(1001).setUserName("Mia");  // (the user's card as the app keeps it once signed in)
        openOnTab(5);
        ArrayList<View> myInfo = new ArrayList<>();  // (the row a user reads as "My info", holding the user's name)
        ArrayList<View> myName = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string; get(0) throws if
        // none does.
        home.getWindow().getDecorView().findViewsWithText(myInfo, "My info", View.FIND_VIEWS_WITH_TEXT);
        home.getWindow().getDecorView().findViewsWithText(myName, "Mia", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(RoomFrameworkUITest.inWindow(myInfo.get(0)) && RoomFrameworkUITest.inWindow(myName.get(0)));
        // the id, light as the code colours it, on the row's dark background, inside the window
        TextView myId = (TextView) home.findViewById(R.id.my_super_account_id).findViewById(R.id.tvUserId);
        // The row's background must be a plain colour for this cast; its luma is compared with the
        // id's text colour.
        int bg = ((ColorDrawable) home.findViewById(R.id.my_info_layout).getBackground()).getColor();
        // A luma gap over 128 is more than half the range, for example text at 240 on a background
        // at 40.
        assertTrue(RoomFrameworkUITest.inWindow(myId) && "1001".contentEquals(myId.getText())
                && Math.abs(luma(myId.getCurrentTextColor()) - luma(bg)) > 128);
        tap(home.findViewById(R.id.my_info_layout));  // (at the row's middle)
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("friend.FriendHomeUI", next.getComponent().getClassName());
        // The own profile is built from the intent home started, so it gets whatever home passed.
        FriendHomeUI mine = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        TextView remark = mine.findViewById(R.id.profile_remark);  // (a friend's card name only: none on the own card)
        assertTrue(remark.getText().toString(), !remark.isShown() || remark.length() == 0);
        noble.widget.NobleIconNameView card = mine.findViewById(R.id.nobleIconNameViewProfile);  // (the card's name, on the app bar)
        assertTrue(RankUITest.contrastOnWindow(mine.getWindow().getDecorView(), card, card.getTextView().getCurrentTextColor()) >= 3);
        tap(mine.findViewById(R.id.profile_header_right_icon_btn));
        assertEquals("profile.ModifyProfileUI", Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOwnProfileShowsFollowersAndVisitorsUnderTheirCountsOnceTheirRepliesCome() throws Exception {
        // Answers only the visitor-count path, with a 200 JSON reply of 23 visitors; every other
        // request goes on down the chain.
        Interceptor server = chain -> chain.request().url().encodedPath().endsWith("/visitor/user_visit_num")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(
                ResponseBody.create("{\"code\":0,\"peer_id\":1001,\"user_id\":1001,\"visitor_cnt\":23}",
                        MediaType.get("application/json"))).build() : chain.proceed(chain.request());
        // The client's interceptor list is read-only through its getter, so the private field of
        // the shared client is replaced by reflection.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> was = Http.client().interceptors(), chain = new ArrayList<>(was);
        // Put first so it answers before any other interceptor sees the request.
        chain.add(0, server);
        interceptors.set(Http.client(), chain);
        // The finally block puts the original list back even if an assert fails, so other tests
        // get the unchanged client.
        try {
            openOnTab(5);
            tap(home.findViewById(R.id.my_info_layout));
            FriendHomeUI mine = Robolectric.buildActivity(FriendHomeUI.class, Shadows.shadowOf(home).getNextStartedActivity())
                    .setup().visible().get();
            // The bridge's private static dispatcher is invoked with a null receiver to hand the
            // profile a follower reply with a total of 58.
            Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
            reply.setAccessible(true);
            reply.invoke(null, 0, "onGetFollowerList", "{\"_userID\":1001,\"_totalCount\":58,\"_list\":[]}");
            TextView followers = mine.findViewById(R.id.tv_followers), visitors = mine.findViewById(R.id.tv_visitors);
            // The visitor reply comes back off the main thread, so this waits up to 40 rounds of
            // 50 ms, about 2 seconds, idling the looper each round. It stops as soon as both
            // counts show.
            for (int i = 0; i < 40 && !("58".contentEquals(followers.getText()) && "23".contentEquals(visitors.getText())); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Each triple is a cell, its count and its label.
            for (int[] ids : new int[][]{{R.id.ll_follower_layout, R.id.tv_followers, R.id.tv_followers_text},
                    {R.id.ll_visitors_layout, R.id.tv_visitors, R.id.tv_visitors_text}}) {
                TextView count = mine.findViewById(ids[1]), label = mine.findViewById(ids[2]);  // (in their cell, ids[0])
                assertEquals(ids[1] == R.id.tv_followers ? "58" : "23", count.getText().toString());
                // The label must be at least one line tall, and its bottom, in its parent's
                // coordinates, no lower than the cell's height, so it is not cut off.
                assertTrue(label.isShown() && label.getHeight() >= label.getLineHeight()
                        && label.getBottom() <= mine.findViewById(ids[0]).getHeight());
            }
        } finally {
            interceptors.set(Http.client(), was);
        }
    }
}
