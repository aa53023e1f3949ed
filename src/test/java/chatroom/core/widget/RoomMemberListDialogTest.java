/*
 * Checks the room member list dialog, shown as a DialogFragment under the tag
 * "RoomMemberListDialog". setUp shows it as cancelable, drains the main looper and forces pending
 * fragment transactions so getView() is ready. One test expects a two-page pager whose first title
 * is the online-user string, and a close button that removes the fragment. The other test expects
 * MessageProxy message 40120368 to remove it.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomMemberListDialogTest {

    private FragmentActivity room;
    private RoomMemberListDialog dialog;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the game room's member count opens it.
        dialog = new RoomMemberListDialog();
        dialog.setCancelable(true);
        dialog.show(room, "RoomMemberListDialog");
        ShadowLooper.idleMainLooper();
        // show() commits asynchronously; running pending transactions here makes getView()
        // non-null in both tests.
        room.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void showsTheOnlineAndLikeListsAndClosesWithItsButton() {
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        // Exactly two pages; any other count fails.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(room.getString(R.string.vst_string_common_user_online), pager.getAdapter().getPageTitle(0).toString());

        dialog.getView().findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        // A null lookup means the fragment was removed from the manager, not merely hidden.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("RoomMemberListDialog"));
    }

    @Test
    public void closesWhenTheRoomSaysSo() {
        // An empty message with this id is all it takes to close the dialog; the handling runs on
        // the main looper, hence the idle.
        MessageProxy.sendEmptyMessage(40120368);
        ShadowLooper.idleMainLooper();
        assertNull(room.getSupportFragmentManager().findFragmentByTag("RoomMemberListDialog"));
    }
}
