/*
 * Robolectric tests open the music screen through its own startActivity and check it from the
 * owner's side and the guest's side. setUp gives the current room the same id and owner id, and
 * each test sets the master user's id before calling open, either to match that owner or not. The
 * owner gets two pager pages, with tabs whose visible labels differ and that switch pages, plus a
 * search button. The guest gets one page, and the screen finishes when a given message is posted.
 */
package chatroom.music;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicUITest {

    /**
     * Used as both the room id and its owner id; the guest test uses OWNER + 1, which is 7601, so
     * the two ids differ.
     */
    private static final int OWNER = 7600;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ChatRoomManager.getRoom().setId(OWNER);
        ChatRoomManager.getRoom().setOwnerId(OWNER);
    }

    /**
     * Goes through MusicUI.startActivity so the intent carries whatever extras that method adds.
     * The intent is taken from the host's shadow, which records it without launching anything, and
     * the screen is then built from it.
     */
    private MusicUI open(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicUI.startActivity(host, type);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        MusicUI ui = Robolectric.buildActivity(MusicUI.class, intent).setup().get();
        // Lets work the screen posted during setup run before the caller asserts on it.
        ShadowLooper.idleMainLooper();
        return ui;
    }

    /** A tab's label as its tab shows it, less what it cuts off. */
    private static String shown(View tab) {
        TextView text = tab.findViewById(R.id.custom_tab_text);
        Layout layout = text.getLayout();
        // getLayout is null until the TextView has been laid out, so this is only called on a
        // screen that has finished setup.
        int last = layout.getLineCount() - 1;
        // Example: the last line ends at offset 20 with 5 characters ellipsized, so the label is
        // cut to characters 0 to 15.
        return text.getText().subSequence(0, layout.getLineEnd(last) - layout.getEllipsisCount(last)).toString();
    }

    /**
     * Native graphics measures text for real, so the ellipsis counts that shown() reads match what
     * the tab draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnerGetsBothListsAndCanSearch() {
        MasterManager.getMaster().setUserId(OWNER);
        MusicUI ui = open(MusicUI.MUSIC_FROM_MASTER);
        assertEquals(MusicUI.MUSIC_FROM_MASTER, ui.getType());
        ViewPager pager = ui.findViewById(R.id.music_main_container_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        ViewGroup tabs = ui.findViewById(R.id.common_header_tab_container);
        // Compares the visible parts, so two labels cut down to the same prefix would fail here.
        assertNotEquals(shown(tabs.getChildAt(0)), shown(tabs.getChildAt(1)));
        tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());

        ui.findViewById(R.id.btnSearchMusic).performClick();
        Intent search = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(MusicSearchUI.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void aGuestGetsThePlayListOnlyAndLeavesWithTheRoom() {
        // Differs from the room's owner id set in setUp, so this user is not the owner.
        MasterManager.getMaster().setUserId(OWNER + 1);
        MusicUI ui = open(MusicUI.MUSIC_FROM_MEMBER);
        ViewPager pager = ui.findViewById(R.id.music_main_container_viewpager);
        assertEquals(1, pager.getAdapter().getCount());

        // The screen handles this posted message on the main looper, so the looper has to be idled
        // before isFinishing is checked.
        MessageProxy.sendEmptyMessage(40120016);
        ShadowLooper.idleMainLooper();
        assertTrue(ui.isFinishing());
    }
}
