/*
 * Opens the delivery screen as the room's tool menu does, by replaying the intent
 * DeliveryUI.startActivity records on a host activity. It then checks the flag RoomUIManager
 * keeps, which is true once the screen is set up and false after it is destroyed.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.chatroom.room.RoomUIManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeliveryUITest {

    @Test
    public void marksItselfShownWhileOpenForTheRoomToolsMenu() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room's tool menu opens it.
        DeliveryUI.startActivity(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        // Robolectric only records a started intent and launches nothing, so the intent is
        // replayed into a new controller.
        ActivityController<DeliveryUI> controller = Robolectric.buildActivity(DeliveryUI.class, intent).setup();
        ShadowLooper.idleMainLooper();
        DeliveryUI ui = controller.get();
        assertEquals(ui.getString(R.string.chat_room_delivery_title), ui.getHeader().getTitleText().getText().toString());
        assertTrue(RoomUIManager.isDeliveryUIShowing());

        // Finishing does not drive the lifecycle here, so the controller is taken through pause,
        // stop and destroy by hand before the flag is checked again.
        ui.getHeader().getLeftIconButton().performClick();
        assertTrue(ui.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(RoomUIManager.isDeliveryUIShowing());
    }
}
