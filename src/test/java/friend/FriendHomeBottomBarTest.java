/*
 * Tests FriendHomeUI opened for user 3101 with the same start arguments in every test, on a
 * 360×640 dp screen. open() signs in only by setting a user id, while the call tests use
 * RoomFrameworkUITest's signIn, settle and reply helpers. Those helpers deliver a friend change
 * and the user's chat setting before the call button is read. The bottom-bar test compares window
 * locations and the chat intent that a tap fires. The last test swipes the app bar fully up and
 * then counts global layout passes while the main looper idles for two seconds.
 */
package friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import java.time.Duration;

import app.friend.manager.FriendManager;
import booter.BehindTheGuard;
import booter.Taps;
import call.CallTypePromptDialog;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import message.c2c.ChatUINew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A user's profile, opened as a chat's avatar opens it: its bottom bar and its app bar swiped away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendHomeBottomBarTest {

    private static FriendHomeUI open() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 4);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        // visible() attaches the window, so layout runs and window locations are real.
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** At open, unscrolled: the message and add-friend buttons read their words at the window's bottom; message opens the chat. */
    @Test
    public void theBottomBarsButtonsReadTheirWordsAtTheWindowsBottomAndMessageOpensTheChat() {
        FriendHomeUI screen = open();
        View window = screen.getWindow().getDecorView();
        View bar = screen.findViewById(R.id.profile_bottom_layout);
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        // The bar's bottom edge must sit exactly at the window's bottom.
        assertEquals(window.getHeight(), barAt[1] + bar.getHeight());
        for (int id : new int[]{R.id.profile_send_massage_bottom, R.id.profile_add_friend_bottom}) {
            View button = screen.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // The first child of each button is taken to be its word.
            TextView word = (TextView) ((ViewGroup) button).getChildAt(0);
            // The failure message carries the word and its y position; each button must be shown,
            // have laid-out text and lie between the bar's top and the window's bottom.
            assertTrue(word.getText() + " at " + at[1], button.isShown() && word.getText().length() > 0 && word.getWidth() > 0
                    && at[1] >= barAt[1] && at[1] + button.getHeight() <= window.getHeight());
        }
        Taps.tap(screen.findViewById(R.id.profile_send_massage_bottom));
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatUINew.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the profile's user, passed as the userId extra.
        assertEquals(3101, chat.getIntExtra("userId", 0));
    }

    /** A friend who takes calls: the call button's text, in the bar inside the window, opens the call-type choice when tapped. */
    @Test
    public void tappingTheCallTextOfAFriendWhoTakesCallsOpensTheCallTypeChoice() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 4);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        RoomFrameworkUITest.settle();
        // The friend change for 3101 comes first; the chat setting that follows is a JSON string
        // inside the JSON, hence the escaped quotes, here with open 2 and callState 0.
        RoomFrameworkUITest.reply("onFriendChg", "{\"_friendID\":3101,\"_chgType\":0,\"_chgDT\":1700000000}");
        RoomFrameworkUITest.reply("onQueryUserChatSetting", "{\"_queryUserID\":3101,\"_chatSetting\":\"{\\\"open\\\":2,\\\"callState\\\":0}\"}");

        View bar = screen.findViewById(R.id.profile_bottom_layout);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar must lie horizontally within the window.
        assertTrue(at[0] >= 0 && at[0] + bar.getWidth() <= screen.getWindow().getDecorView().getWidth());
        TextView call = screen.findViewById(R.id.tv_call);
        assertEquals(screen.getString(R.string.vst_string_profile_call_call_out_state), call.getText().toString());
        Taps.tap(call);
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CallTypePromptDialog));
    }

    /** A special friend of a user who takes calls only from special friends: the call button offers the call. */
    @Test
    public void aSpecialFriendOfAUserWhoTakesCallsOnlyFromSpecialFriendsIsOfferedTheCall() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 4);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        RoomFrameworkUITest.settle();
        RoomFrameworkUITest.reply("onFriendChg", "{\"_friendID\":3101,\"_chgType\":0,\"_chgDT\":1700000000}");
        // Set between the two replies, so the special-friend flag is in place when the setting
        // with open 4 arrives.
        FriendManager.getFriend(3101).setIsXingFriend(1);
        RoomFrameworkUITest.reply("onQueryUserChatSetting", "{\"_queryUserID\":3101,\"_chatSetting\":\"{\\\"open\\\":4,\\\"callState\\\":0}\"}");

        TextView call = screen.findViewById(R.id.tv_call);
        assertEquals(screen.getString(R.string.vst_string_profile_call_call_out_state), call.getText().toString());
    }

    /** Swiped up to its end, the app bar collapsed: the main thread idles, no layout pass following another. */
    @Test
    public void theProfileSwipedToItsEndLetsTheMainThreadIdle() {
        FriendHomeUI screen = open();
        View window = screen.getWindow().getDecorView();
        AppBarLayout appBar = screen.findViewById(R.id.app_bar);
        int[] offset = {0};
        // Keeps the latest vertical offset; fully collapsed means the offset equals minus the
        // total scroll range.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (b, o) -> offset[0] = o);
        // At most 30 swipes, stopping as soon as the app bar is collapsed.
        for (int i = 0; i < 30 && offset[0] > -appBar.getTotalScrollRange(); i++) {
            swipeUp(window);
        }
        assertEquals(-appBar.getTotalScrollRange(), offset[0]);
        int[] passes = {0};
        // Added only after the collapse, so it counts the layout passes that come later.
        window.getViewTreeObserver().addOnGlobalLayoutListener(() -> passes[0]++);
        // idleFor also runs tasks posted with a delay of up to two seconds.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // It passes only when no layout pass ran and nothing is left queued on the main looper.
        assertTrue("layout passes while nobody touches it: " + passes[0], passes[0] == 0
                && Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Presses at 60% of the window's height and moves up 4% of the height every 100 ms in ten
     * steps, then lifts at 1100 ms, 40% higher, near 20% of the height. The 500 ms idle afterwards
     * lets any fling settle before the next swipe.
     */
    private static void swipeUp(View window) {
        float x = window.getWidth() / 2f;
        float y = window.getHeight() * 0.6f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100 * step, MotionEvent.ACTION_MOVE, x,
                    y - step * window.getHeight() * 0.04f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, y - window.getHeight() * 0.4f, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
