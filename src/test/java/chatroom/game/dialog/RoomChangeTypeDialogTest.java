/*
 * Opens RoomChangeTypeDialog from a plain FragmentActivity that is set as AppContext's top
 * activity, with the current room set to type 2. It checks that the list offers three types and
 * that tapping position 2 leaves the dialog open with no confirmation alert. Tapping position 0
 * must close the dialog and add the "changeRoom-Alert" fragment.
 */
package chatroom.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.ChatRoomManager;
import app.context.AppContext;
import booter.BehindTheGuard;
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
public class RoomChangeTypeDialogTest {

    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setUp runs before each test, so every test gets a fresh host registered as the top
        // activity and a room of type 2.
        AppContext.setTopActivity(room);
        // An accompany room (type 2).
        ChatRoomManager.getRoom().setRoomType(2);
    }

    private RoomChangeTypeDialog open() {
        // The looper is idled so that the dialog's fragment is added before it is looked up by its
        // tag.
        RoomChangeTypeDialog.showDialog(room);
        ShadowLooper.idleMainLooper();
        return (RoomChangeTypeDialog) room.getSupportFragmentManager().findFragmentByTag("RoomChangeTypeDialog");
    }

    private static void tap(RoomChangeTypeDialog dialog, int position) {
        RecyclerView types = dialog.getView().findViewById(R.id.rvTypeList);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the tapped position must already be bound.
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheThreeTypesAndTappingTheCurrentOneDoesNothing() {
        RoomChangeTypeDialog dialog = open();
        RecyclerView types = dialog.getView().findViewById(R.id.rvTypeList);
        assertEquals(3, types.getAdapter().getItemCount());

        // With the room at type 2, position 2 is the current type, so the tap must neither close
        // the dialog nor add the confirmation alert.
        tap(dialog, 2);
        assertTrue(dialog.isAdded());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("changeRoom-Alert"));
    }

    @Test
    public void tappingAnotherTypeAsksToConfirmTheSwitch() {
        RoomChangeTypeDialog dialog = open();
        // Position 0 is a different type, so the dialog is dismissed and the confirmation alert is
        // added instead.
        tap(dialog, 0);
        assertFalse(dialog.isAdded());
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("changeRoom-Alert"));
    }
}
