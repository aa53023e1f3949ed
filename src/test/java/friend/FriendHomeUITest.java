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
import org.robolectric.shadows.ShadowLooper;

/** A user's profile, opened as every avatar opens it: it shows the profile's parts, and Follow asks the server to follow. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeUITest {

    @Test
    public void theProfileOpensAndFollowSendsTheRequest() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.findViewById(R.id.profile_background) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.profile_bottom_layout).getVisibility());
        sent.clear();
        screen.findViewById(R.id.profile_header_right_text_1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("operationFocus ") && s.contains("\"_peerID\":3101")));
    }

    @Test
    public void theFedCardShowsInsideTheWindow() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        RoomFrameworkUITest.settle();
        assertTrue(RoomFrameworkUITest.request("getFollowerList").contains("\"_peerID\":3101"));

        RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":3101,\"_name\":\"Linnea\",\"_gender\":2,"
                + "\"_birthday\":19990101,\"_propertyToken\":8,\"_voiceIntro\":0}");
        RoomFrameworkUITest.reply("onGetFollowerList", "{\"_userID\":3101,\"_totalCount\":45,\"_list\":[]}");

        // the card leads the profile's scrolling parts (within a window's height of the band's top), no part over it;
        // scrolled to by the user, each text lies inside the window
        View card = screen.findViewById(R.id.profile_user_card_layout);
        View box = (View) card.getParent();
        ViewGroup band = (ViewGroup) box.getParent();
        assertTrue("card at " + box.getTop(), box.getTop() < screen.getWindow().getDecorView().getHeight());
        for (int i = 0; i < band.getChildCount(); i++) {
            View part = band.getChildAt(i);
            assertTrue(part.toString(), part == box || !part.isShown() || part.getBottom() <= box.getTop() || part.getTop() >= box.getBottom());
        }
        // the counts stand side by side, each in the holder that its tap opens
        View followers = screen.findViewById(R.id.ll_follower_layout);
        View visitors = screen.findViewById(R.id.ll_visitors_layout);
        assertTrue(screen.findViewById(R.id.tv_followers).getParent() == followers && followers.getTop() == visitors.getTop()
                && followers.getRight() <= visitors.getLeft());
        for (String text : new String[]{"Linnea", "3101", "45"}) {
            TextView shown = find(card, text);
            assertTrue(text, shown != null && shown.isShown());
            shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            ShadowLooper.idleMainLooper();
            Rect at = new Rect();
            assertTrue(text, shown.getGlobalVisibleRect(at) && at.height() == shown.getHeight()
                    && screen.getWindow().getDecorView().getHeight() >= at.bottom);
        }
    }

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
