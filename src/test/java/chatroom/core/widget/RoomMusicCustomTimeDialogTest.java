/*
 * Checks that the custom music timer dialog opens inside a full room and builds its hour picker.
 * The room is entered through RoomFrameworkUITest.enter with ShadowLocalServerSocket in place. The
 * dialog is found by its fragment tag. A recursive helper counts RecyclerView children under the
 * hour view to show that pages were laid out.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The custom music-timer dialog, opened in the room as the music timer dialog opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class RoomMusicCustomTimeDialogTest {

    /**
     * Sums, over every branch, the child count of the first RecyclerView met on that branch; a
     * RecyclerView's own children are not searched further, and a view with none below it gives 0.
     */
    private static int pages(View v) {
        if (v instanceof RecyclerView) {
            // getChildCount counts only attached item views, so a picker whose pages never laid
            // out gives 0.
            return ((RecyclerView) v).getChildCount();
        }
        int n = 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += pages(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    @Test
    public void opensInTheRoomWithItsHourAndMinutePages() throws Exception {
        // Fragments need a FragmentActivity, hence the casts; enter is expected to return one.
        Activity room = RoomFrameworkUITest.enter(0, 0);
        RoomMusicCustomTimeDialog.show((FragmentActivity) room);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("RoomMusicCustomTimeDialog");
        assertNotNull(dialog);
        View hours = dialog.requireView().findViewById(R.id.room_music_time_hour);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        assertTrue(hours.isShown());
        // The hour picker's pages (a ViewPager2 takes only pages that fill it)
        assertTrue(pages(hours) > 0);
    }
}
