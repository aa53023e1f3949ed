/*
 * Drives CoupleInviteUI the way its start method launches it, with friends saved in FriendManager
 * first so the list has rows. One test taps a row's invite button and feeds couple-query replies
 * through CoupleEventHandler; only the reply for the tapped friend may raise a toast. One test
 * removes every friend and checks that an extra non-list view appears in the container. The last
 * test puts an OkHttp interceptor in front of the shared client, taps through to the letter
 * dialog, and waits for an applyCouple request naming the friend and the uploaded picture.
 */
package couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.util.CoupleEventHandler;
import app.friend.manager.FriendManager;
import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.pengpeng.R;
import couple.model.QueryCoupleBean;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Inviting a friend to be one's couple, opened as the intimate-friends card opens it. */
@RunWith(RobolectricTestRunner.class)
public class CoupleInviteUITest {

    /**
     * Asserts that CoupleInviteUI.start fired an intent for CoupleInviteUI, then builds that
     * activity from the same intent so its extras reach the screen. The looper is idled so the
     * list is filled before the screen is returned.
     */
    private CoupleInviteUI open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoupleInviteUI.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CoupleInviteUI.class.getName(), next.getComponent().getClassName());
        CoupleInviteUI screen = Robolectric.buildActivity(CoupleInviteUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Only the queried user id and the peer id vary; every other field is zero, an empty string or
     * an empty list. For example, reply(5501, 7777) answers a query about user 5501 whose peer is
     * 7777.
     */
    private static QueryCoupleBean reply(int queried, int peer) {
        return new QueryCoupleBean(0L, 0, 0, queried, peer, "", 0, 0, 0, 0, 0, 0, "", 0, 0, 0, 0, 0, 0, 0, 0,
                new ArrayList<>());
    }

    @Test
    public void invitingAFriendWhoHasACoupleToastsSo() {
        BehindTheGuard.startedApp();
        Friend friend = new Friend();
        friend.setUserId(5501);
        friend.setIsXingFriend(1);
        FriendManager.updateFriend(friend);
        CoupleInviteUI screen = open();

        RecyclerView list = screen.findViewById(R.id.couple_invite);
        // The RecyclerView is measured and laid out by hand at 1080 by 4000 pixels so it creates
        // its child rows. Without this pass getChildCount stays zero and no invite button can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View invite = null;
        // Takes the first row whose tvInvite view exists and has a click listener. The loop stops
        // as soon as one is found.
        for (int i = 0; i < list.getChildCount() && invite == null; i++) {
            View row = list.getChildAt(i).findViewById(R.id.tvInvite);
            if (row != null && row.hasOnClickListeners()) {
                invite = row;
            }
        }
        assertNotNull(invite);
        invite.performClick();

        // a reply for someone else is not this tap's answer
        new CoupleEventHandler().onCoupleQueried(0, reply(9999, 7777));
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The same peer 7777 now comes back for 5501, the friend whose invite was tapped, so the
        // already-have-a-couple text is toasted.
        new CoupleEventHandler().onCoupleQueried(0, reply(5501, 7777));
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_cp_already_have), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendListReloadWithNoFriendLeftShowsTheEmptyView() {
        BehindTheGuard.startedApp();
        Friend friend = new Friend();
        friend.setUserId(5502);
        FriendManager.updateFriend(friend);
        CoupleInviteUI screen = open();
        FrameLayout container = screen.findViewById(R.id.fl_container);
        // countList removes the RecyclerView children from the count, so zero here means the
        // container holds nothing besides the list.
        assertEquals(0, container.getChildCount() - countList(container));

        for (Friend left : FriendManager.getFriendList()) {
            FriendManager.removeFriend(left.getUserId());
        }
        // After every friend is removed, the message is posted and the looper idled; exactly one
        // non-list child must then have been added.
        cn.velmeria.common.torvedor.utils.MessageProxy.sendMessage(40060008, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount() - countList(container));
    }

    /**
     * Counts only the direct children that are RecyclerViews; nested lists are not searched. A
     * container holding a list and one other view gives 1.
     */
    private static int countList(FrameLayout container) {
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RecyclerView) n++;
        }
        return n;
    }

    /** Invite, the server's word that the friend has no couple, the love letter's Send: its picture is uploaded and the couple applied for. */
    @Test
    public void sendingTheLoveLetterUploadsItAndAppliesForTheCouple() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        // Answers every request itself without going on to the network. A path ending in
        // /sms_attach_upload gets code 0 with path cp-letter.png, and any other path gets code -1.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(chain.request().url().encodedPath().endsWith("/sms_attach_upload")
                        ? "{\"code\":0,\"path\":\"cp-letter.png\"}" : "{\"code\":-1}", MediaType.get("application/json"))).build();
        // OkHttpClient keeps its interceptors in a private field, so that field is replaced by
        // reflection. The new list puts this server first; it never calls proceed, so the client's
        // own interceptors after it never run.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        Friend friend = new Friend();
        friend.setUserId(5503);
        friend.setIsXingFriend(1);
        FriendManager.updateFriend(friend);
        CoupleInviteUI screen = open();

        RecyclerView list = screen.findViewById(R.id.couple_invite);
        View invite = null;
        for (int i = 0; i < list.getChildCount() && invite == null; i++) {
            View row = list.getChildAt(i).findViewById(R.id.tvInvite);
            // Here invite is reassigned on every pass, so a row without a clickable tvInvite sets
            // it back to null. The loop ends at the first row that has one.
            invite = row != null && row.hasOnClickListeners() ? row : null;
        }
        Taps.tap(invite);
        // A peer id of 0 for the tapped friend 5503 is the answer that the friend has no couple.
        // After it, the dialog tagged alert_add_cp is looked up.
        RoomFrameworkUITest.reply("onQueryCouple", "{\"_beQueryID\":5503,\"_peerID\":0}");
        DialogFragment letter = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("alert_add_cp");
        Taps.tap(letter.getDialog().findViewById(R.id.send_btn));

        // The upload and the apply happen asynchronously, so settle is called up to 30 times until
        // an applyCouple request has been recorded.
        for (int i = 0; i < 30 && RoomFrameworkUITest.request("applyCouple") == null; i++) {
            RoomFrameworkUITest.settle();
        }
        String apply = RoomFrameworkUITest.request("applyCouple");
        assertNotNull(apply);
        assertTrue(apply, apply.contains("\"_peerID\":5503") && apply.contains("cp-letter.png"));
    }
}
