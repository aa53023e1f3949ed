/*
 * Opens the friend profile activity under Robolectric and checks it two ways. One test puts a
 * recorder into PpcpBridge's static client field to capture the request a Follow tap sends. The
 * other signs in with the RoomFrameworkUITest helpers, feeds a user card and a follower count as
 * server replies, and checks where the card and its counts are laid out at open. Both tests call
 * FriendHomeUI.startActivity from a plain host activity, then build the screen from the intent the
 * host's shadow recorded, so the screen gets the real launch extras. find searches a view subtree
 * for a text view with an exact text.
 */
package friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A user's profile, opened as every avatar opens it: it shows the fed card at open, and Follow asks the server to follow. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeUITest {

    @Test
    public void theProfileOpensAndFollowSendsTheRequest() throws Exception {
        // Runs first, before the master user id is set and the bridge client is swapped.
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        // The field is written with a null target, so it is static: the recorder replaces the
        // client for every caller until it is written again. setAccessible lets the write through
        // whatever access modifier the field has.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                // Each call is logged as the function name, a space, then the JSON, and is
                // answered with an empty string.
                sent.add(func + " " + json);
                return "";
            }
        });
        // The host only calls startActivity; Robolectric records the intent instead of launching
        // it.
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        // The recorded intent carries peer id 3101 and the two zero arguments, so building from it
        // opens the screen as a real launch would.
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().get();
        // Runs the tasks posted during setup, so requests made at open are recorded before the
        // clear below.
        ShadowLooper.idleMainLooper();

        assertTrue(screen.findViewById(R.id.profile_background) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.profile_bottom_layout).getVisibility());
        // Drops the requests sent at open, so the assertion sees only what the click sends.
        sent.clear();
        screen.findViewById(R.id.profile_header_right_text_1).performClick();
        ShadowLooper.idleMainLooper();
        // The failure message is the whole log. A match needs the operationFocus function and the
        // peer id 3101 in the JSON.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("operationFocus ") && s.contains("\"_peerID\":3101")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFedCardShowsInsideTheWindowAtOpen() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        // visible() attaches the window, so views are laid out and getGlobalVisibleRect can report
        // on-screen areas.
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        RoomFrameworkUITest.settle();
        // Opening must already have asked for peer 3101's follower list before that reply is fed
        // below.
        assertTrue(RoomFrameworkUITest.request("getFollowerList").contains("\"_peerID\":3101"));

        RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":3101,\"_name\":\"Linnea\",\"_gender\":2,"
                + "\"_birthday\":19990101,\"_propertyToken\":8,\"_voiceIntro\":0}");
        // before the counts come, a count doesn't read its label's word over its label
        for (int[] count : new int[][]{{R.id.tv_accompany, R.id.tv_accompany_text}, {R.id.tv_followers, R.id.tv_followers_text}}) {
            // count[1] is the label and count[0] its number view. The check fails if the number
            // view still shows the label's word.
            String word = ((TextView) screen.findViewById(count[1])).getText().toString();
            assertTrue(word, !word.contentEquals(((TextView) screen.findViewById(count[0])).getText()));
        }
        // A total of 45 with an empty list: the card must show the count even though no entries
        // come.
        RoomFrameworkUITest.reply("onGetFollowerList", "{\"_userID\":3101,\"_totalCount\":45,\"_list\":[]}");

        // at open, unscrolled, in a phone's window: the card's fed name, id and counts each lie whole inside it, no
        // part of the profile over the card
        View card = screen.findViewById(R.id.profile_user_card_layout);
        // The card's parent box sits in a column. Each shown sibling of the box must end above its
        // top or start below its bottom, so only vertical overlap fails. Hidden siblings are
        // skipped.
        View box = (View) card.getParent();
        ViewGroup column = (ViewGroup) box.getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            View part = column.getChildAt(i);
            assertTrue(part.toString(), part == box || !part.isShown() || part.getBottom() <= box.getTop() || part.getTop() >= box.getBottom());
        }
        // The decor view's height is taken as the window's bottom edge.
        int height = screen.getWindow().getDecorView().getHeight();
        View followers = screen.findViewById(R.id.ll_follower_layout);
        View visitors = screen.findViewById(R.id.ll_visitors_layout);
        // find returns null when a text is absent; the null check then fails with "null" as the
        // message.
        for (View shown : new View[]{find(card, "Linnea"), find(card, "3101"), find(card, "45"), followers, visitors}) {
            Rect at = new Rect();
            // A visible height equal to the full height means nothing is clipped.
            // getGlobalVisibleRect returns false when the view is wholly off screen.
            assertTrue(String.valueOf(shown), shown != null && shown.isShown() && shown.getGlobalVisibleRect(at)
                    && at.height() == shown.getHeight() && at.bottom <= height);
        }
        // the counts stand side by side, each in the holder that its tap opens, their labels apart
        assertTrue(screen.findViewById(R.id.tv_followers).getParent() == followers && followers.getTop() == visitors.getTop()
                && followers.getRight() <= visitors.getLeft());
        Rect label = new Rect();
        Rect beside = new Rect();
        screen.findViewById(R.id.tv_followers_text).getGlobalVisibleRect(label);
        screen.findViewById(R.id.tv_visitors_text).getGlobalVisibleRect(beside);
        // A strict less-than: the two labels need at least a pixel between them.
        assertTrue(label + " " + beside, label.right < beside.left);
    }

    /**
     * Depth-first, parent before children, returning the first exact text match or null. On a
     * non-ViewGroup the loop condition is false at once.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView got = find(((ViewGroup) v).getChildAt(i), text);
            if (got != null) {
                return got;
            }
        }
        return null;
    }
}
