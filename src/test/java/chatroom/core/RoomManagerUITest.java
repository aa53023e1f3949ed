/*
 * Robolectric tests of RoomManagerUI, started as the app starts it: RoomManagerUI.startActivity on
 * a bare host, the intent it fires captured, then built into a real activity. Setup makes the
 * master the owner of a cached RoomInfo named "Night owls" with no intro, and the screen reads
 * that record. Tests check the shown name, the fallback intro text, and that tapping the name or
 * intro row starts RoomTextEditUI with the current text and the matching FROM_ code as extras.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.chatroom.room.RoomInfoManager;
import booter.BehindTheGuard;
import chatroom.core.model.RoomInfo;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomManagerUITest {

    private static final int OWNER = 7300;
    private Application app;
    private android.app.Activity host;
    private RoomInfo room;

    @Before
    public void setUp() {
        app = BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MasterManager.getMaster().setUserId(OWNER);
        room = new RoomInfo();
        room.setOwnerId(OWNER);
        room.setRoomName("Night owls");
        // The room is cached before any screen opens, so the first render already finds it.
        RoomInfoManager.cacheRoomInfo(room);
    }

    private RoomManagerUI open() {
        RoomManagerUI.startActivity(host);
        // getNextStartedActivity returns the intent the host asked to start; Robolectric does not
        // launch it, so the test builds the activity from that intent.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomManagerUI ui = Robolectric.buildActivity(RoomManagerUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void showsTheRoomAndOpensTheNameEditor() {
        RoomManagerUI ui = open();
        assertEquals("Night owls", ((TextView) ui.findViewById(R.id.text_room_name)).getText().toString());
        // With no intro set, the intro row shows the no-intro tips string instead of an empty
        // text.
        assertEquals(app.getString(R.string.vst_string_chat_room_without_intro_tips),
                ((TextView) ui.findViewById(R.id.text_room_intro)).getText().toString());

        ui.findViewById(R.id.room_manager_room_name).performClick();
        Intent edit = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(RoomTextEditUI.class.getName(), edit.getComponent().getClassName());
        assertEquals("Night owls", edit.getStringExtra(RoomTextEditUI.EXTRA_TEXT));
        // The default of 0 makes a missing extra fail the check unless the constant itself is 0.
        assertEquals(RoomTextEditUI.FROM_CHAT_ROOM_NAME, edit.getIntExtra(RoomTextEditUI.EXTRA_FROM, 0));
    }

    @Test
    public void aSavedIntroIsShownAndTheIntroEditorGetsIt() {
        RoomManagerUI ui = open();
        RoomInfoManager.getMyRoomInfo().setRoomIntro("Songs till dawn");
        // The intro was changed on the stored record, and the open screen shows it only after this
        // message, argument 0, has run on the looper.
        MessageProxy.sendMessage(40120035, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Songs till dawn", ((TextView) ui.findViewById(R.id.text_room_intro)).getText().toString());

        ui.findViewById(R.id.room_manager_introduce).performClick();
        Intent edit = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals("Songs till dawn", edit.getStringExtra(RoomTextEditUI.EXTRA_TEXT));
        assertEquals(RoomTextEditUI.FROM_CHAT_ROOM_INTRO, edit.getIntExtra(RoomTextEditUI.EXTRA_FROM, 0));
    }
}
