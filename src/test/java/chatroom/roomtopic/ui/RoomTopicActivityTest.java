/*
 * Checks the room topic editor in a phone-sized window. setUp starts the app, stores a saved topic
 * through the event handler and builds a bare host activity. Each test calls
 * RoomTopicActivity.startActivity on that host, and open() turns the recorded intent into the real
 * screen. The first test checks the title, the prefilled topic and that the header's save button
 * is enabled only while the text differs from the saved topic. The second checks that the
 * game-room variant hides the text box and the auto-send row.
 */
package chatroom.roomtopic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.roomtopic.RoomTopicEventHandler;
import chatroom.roomtopic.model.RoomTopicLabel;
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
public class RoomTopicActivityTest {

    /**
     * Plain activity used only as the launcher, so the intents it starts can be read back.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // The room's saved topic, as the room reports it.
        new RoomTopicEventHandler().onCurrentLabelSaved(0, new RoomTopicLabel("Tell a story", 0, "Chat", ""));
        // The topic is saved before any screen exists, so the editor opened later finds "Tell a
        // story" already there.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RoomTopicActivity open() {
        // Robolectric records the launch instead of running it, so the test builds the activity
        // itself from this intent. It must follow a startActivity call on host, or there is no
        // intent to read.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RoomTopicActivity ui = Robolectric.buildActivity(RoomTopicActivity.class, intent).setup().get();
        // Runs whatever the screen posted to the main looper during setup, so the views show their
        // loaded state before the asserts.
        ShadowLooper.idleMainLooper();
        return ui;
    }

    @Test
    public void editsTheSavedTopicAndAllowsSavingOnlyAChange() {
        // As the room's topic bar opens it for the owner.
        RoomTopicActivity.startActivity(host);
        RoomTopicActivity ui = open();
        assertEquals(ui.getString(R.string.vst_string_room_topic_title), ui.getHeader().getTitleText().getText().toString());
        EditText topic = ui.findViewById(R.id.topicEditText);
        assertEquals("Tell a story", topic.getText().toString());
        // Save starts disabled because the text still equals the saved topic.
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());

        topic.setText("Sing along");
        assertTrue(ui.getHeader().getRightTextButton().isEnabled());
        assertEquals("5/200", ((TextView) ui.findViewById(R.id.topicTextNum)).getText().toString());

        // Restoring the saved text disables save again, so the button follows a comparison with
        // the saved topic, not merely whether the text was edited.
        topic.setText("Tell a story");
        assertFalse(ui.getHeader().getRightTextButton().isEnabled());
    }

    @Test
    public void aGameRoomPicksOnlyALabel() {
        // The boolean overload with true opens the game-room variant, which has its own title.
        RoomTopicActivity.startActivity(host, true);
        RoomTopicActivity ui = open();
        assertEquals(ui.getString(R.string.vst_string_game_room_topic_title), ui.getHeader().getTitleText().getText().toString());
        assertEquals(View.GONE, ui.findViewById(R.id.rlTopicEditText).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.rlTopicAutoSend).getVisibility());
    }
}
