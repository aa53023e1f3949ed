/*
 * Checks the room topic viewer. A topic saved through RoomTopicEventHandler before launch must
 * appear in the content text. A later save must update the already open screen once the main
 * looper runs. The close button must finish the activity. The screen is launched through its own
 * startActivity helper, and the recorded intent is replayed with Robolectric.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.roomtopic.RoomTopicEventHandler;
import chatroom.roomtopic.model.RoomTopicLabel;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomTopicViewerUITest {

    @Test
    public void showsTheRoomTopicAsItChangesAndCloses() {
        BehindTheGuard.startedApp();
        // The room reports its saved topic.
        new RoomTopicEventHandler().onCurrentLabelSaved(0, new RoomTopicLabel("Tell a story", 0, "Chat", ""));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room's topic bar opens it.
        RoomTopicViewerUI.startActivity(host);
        // The host only records the start, so the same intent the helper built is taken from its
        // shadow.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomTopicViewerUI ui = Robolectric.buildActivity(RoomTopicViewerUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView content = ui.findViewById(R.id.tvContent);
        assertEquals("Tell a story", content.getText().toString());

        // A fresh handler instance is used, and the screen still updates, so the shown topic does
        // not depend on one handler object.
        new RoomTopicEventHandler().onCurrentLabelSaved(0, new RoomTopicLabel("Sing along", 0, "Chat", ""));
        // Draining the looper lets posted updates reach the view before the text is read again.
        ShadowLooper.idleMainLooper();
        assertEquals("Sing along", content.getText().toString());

        ui.findViewById(R.id.btnClose).performClick();
        assertTrue(ui.isFinishing());
    }
}
