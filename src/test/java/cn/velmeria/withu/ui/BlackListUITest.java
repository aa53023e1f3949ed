/*
 * Robolectric test of BlackListUI fed through PpcpBridge. The static client is replaced by
 * reflection with one that answers every request with an empty string, and server replies are
 * injected by invoking dispatchToListener. User 11 is removed from the first page by long click
 * and dialog confirm; the next page is then loaded, and the adapter must hold 12 then 13, with 11
 * not returning.
 */
package cn.velmeria.withu.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The black list opened from the "played with" list: a user taken off it is gone for good. */
@RunWith(RobolectricTestRunner.class)
public class BlackListUITest {

    /**
     * Dispatches a success reply (result 0), then idles the main looper ten times with 30 ms
     * sleeps so posted handlers run before the asserts.
     */
    private static void reply(String func, String json) throws Exception {
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(null, 0, func, json);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    @Test
    public void aUserTakenOffTheListStaysOffWhenTheNextPageComes() throws Exception {
        BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                return "";
            }
        });
        BlackListUI ui = Robolectric.buildActivity(BlackListUI.class).setup().get();
        // First page: users 11 and 12, with _lastUserID naming 12.
        reply("onGetAccompanyBlackList", "{\"_userID\":1,\"_lastUserID\":12,\"_list\":[{\"user_id\":11},{\"user_id\":12}]}");
        ListView list = ((PtrWithListView) ui.findViewById(R.id.blackList_listview)).getListView();
        // List positions count header rows, so getHeaderViewsCount() is the position of the first
        // data row, user 11.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation for peer 11; after it the row is expected to be gone.
        reply("onSetAccompanyBlackList", "{\"_peerID\":11,\"_opType\":0}");

        // Asks for the next page; the reply below supplies it, with _lastUserID 0.
        ui.onLoadMore(null);
        reply("onGetAccompanyBlackList", "{\"_userID\":1,\"_lastUserID\":0,\"_list\":[{\"user_id\":13}]}");
        // The header makes the ListView wrap its adapter, so the BlackListAdapter is unwrapped to
        // read the rows.
        BlackListAdapter rows = (BlackListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        assertEquals(12, rows.getItem(0).getUserId());
        assertEquals(13, rows.getItem(1).getUserId());
    }
}
