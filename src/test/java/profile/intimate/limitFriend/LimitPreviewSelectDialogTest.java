/*
 * Replaces the bridge's static client with a stub that records every request as function name,
 * space, JSON, and returns an empty string. Replies are fed back by calling the bridge's private
 * dispatchToListener through reflection. Both tests open the card list, feed a backpack reply with
 * two cards and tap one card to open its preview dialog. They then pick a friend through the
 * selector's result and submit. The second test closes the dialog before the bind reply and still
 * expects the success toast.
 */
package profile.intimate.limitFriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import friend.FriendSelectorUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A limited-relation card from the list of cards: its preview pages show, a picked friend is bound with it. */
@RunWith(RobolectricTestRunner.class)
public class LimitPreviewSelectDialogTest {

    /**
     * After the dispatch it idles and sleeps 10 times at 50 ms, about half a second, so work
     * posted from the listener has time to land.
     */
    private static void reply(String func, String json) throws Exception {
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        // A null receiver works because dispatchToListener is static. Any exception it throws
        // comes back wrapped in InvocationTargetException and fails the test.
        dispatch.invoke(null, 0, func, json);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aPickedFriendIsBoundWithTheTappedCard() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        // The field is static, so the stub stays in place until another test replaces it.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                // Answers come only through reply(), never as this return value.
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LimitFriendActivity.start(me);
        LimitFriendActivity cards = Robolectric.buildActivity(LimitFriendActivity.class,
                Shadows.shadowOf(me).getNextStartedActivity()).setup().visible().get();
        // Card 71 comes first and 72 second, so the list has 2 items and tapping child 1 picks
        // backpack id 72.
        reply("onGetLimitRelationBackpack", "{\"_list\":[{\"_backpackID\":71,\"_duration\":7,\"_expired\":0,\"_limitRelationID\":11},"
                + "{\"_backpackID\":72,\"_duration\":30,\"_expired\":0,\"_limitRelationID\":12}]}");
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // The list has not scrolled, so child 1 is the second card.
        Taps.tap(list.getChildAt(1));
        // The dialog is found by its fragment tag. Its views live in the dialog's own window, not
        // the activity's, so they are looked up through getDecorView().
        LimitPreviewSelectDialog dialog = (LimitPreviewSelectDialog) cards.getSupportFragmentManager()
                .findFragmentByTag("LimitPreviewSelectDialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        // its two preview pages, each filling the pager
        ViewPager2 pages = (ViewPager2) ((ViewGroup) window.findViewById(R.id.limitDialogBannerView)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        View page = ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
        // Each page must fill the pager's height, and the positive-height check rules out both
        // being 0.
        assertEquals(pages.getHeight(), page.getHeight());
        assertTrue(page.getHeight() > 0);
        Taps.tap(window.findViewById(R.id.limitDialogAddTv));
        Intent pick = Shadows.shadowOf(cards).getNextStartedActivity();
        assertEquals(FriendSelectorUI.class.getName(), pick.getComponent().getClassName());
        // receiveResult hands the waiting request a result as if FriendSelectorUI had returned
        // user 3201 in the int array.
        Shadows.shadowOf(cards).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("friend_selector_userid_list", new int[]{3201}));
        ShadowLooper.idleMainLooper();

        // Clearing drops whatever was sent before, so the next assertion sees only the submit.
        sent.clear();
        Taps.tap(window.findViewById(R.id.limitDialogSubmit));
        // The bind carries the picked user and the tapped card's backpack id: 3201 and 72.
        assertEquals("[bindLimitRelation {\"_userID\":3201,\"_backpackID\":72}]", sent.toString());
        reply("onBindLimitRelation", "{}");
        assertEquals(cards.getString(R.string.vst_string_bind_success_tip), ShadowToast.getTextOfLatestToast());
        // After the bind reply, a getLimitRelationBackpack request with an empty JSON part must
        // have gone out. The failure message prints every recorded request.
        assertTrue(sent.toString(), sent.contains("getLimitRelationBackpack "));
    }

    @Test
    public void closingTheDialogBeforeTheBindReplyStillGivesItsResult() throws Exception {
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
        LimitFriendActivity.start(me);
        LimitFriendActivity cards = Robolectric.buildActivity(LimitFriendActivity.class,
                Shadows.shadowOf(me).getNextStartedActivity()).setup().visible().get();
        reply("onGetLimitRelationBackpack", "{\"_list\":[{\"_backpackID\":71,\"_duration\":7,\"_expired\":0,\"_limitRelationID\":11},"
                + "{\"_backpackID\":72,\"_duration\":30,\"_expired\":0,\"_limitRelationID\":12}]}");
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // Child 0 is the first card, backpack id 71, so the bind below names 71.
        Taps.tap(list.getChildAt(0));
        LimitPreviewSelectDialog dialog = (LimitPreviewSelectDialog) cards.getSupportFragmentManager()
                .findFragmentByTag("LimitPreviewSelectDialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        Taps.tap(window.findViewById(R.id.limitDialogAddTv));
        Intent pick = Shadows.shadowOf(cards).getNextStartedActivity();
        Shadows.shadowOf(cards).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("friend_selector_userid_list", new int[]{3202}));
        ShadowLooper.idleMainLooper();

        sent.clear();
        Taps.tap(window.findViewById(R.id.limitDialogSubmit));
        assertEquals("[bindLimitRelation {\"_userID\":3202,\"_backpackID\":71}]", sent.toString());
        // the user closes the card's dialog while the bind is on its way
        Taps.tap(window.findViewById(R.id.limitDialogClose));
        // The dialog may be dropped or only hidden; either counts as closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // The bind reply arrives after the dialog is gone, and the success toast, read from the
        // activity's strings, must still show.
        reply("onBindLimitRelation", "{}");
        assertEquals(cards.getString(R.string.vst_string_bind_success_tip), ShadowToast.getTextOfLatestToast());
    }
}
