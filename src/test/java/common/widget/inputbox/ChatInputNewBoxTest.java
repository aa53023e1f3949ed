package common.widget.inputbox;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The chat input box with the voice button. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputNewBoxTest {

    @Test
    public void aVoiceReleasedInTheSendZoneReachesTheChatOutsideTranslateMode() throws Exception {
        BehindTheGuard.startedApp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ChatInputNewBox box = new ChatInputNewBox(activity);
        activity.setContentView(box);
        List<String> sent = new ArrayList<>();
        // As a chat screen wires its box: the voice goes to the chat, translation off.
        box.setRecorderTranslateListener((name, path, seconds) -> sent.add(name + " " + path + " " + seconds));
        box.setVoiceTranslateMode(false);

        // What the recorder's stop callback does after a 3 s press released in the send zone (the
        // encoder is native, so the recording itself can't run here).
        Method send = ChatInputNewBox.class.getDeclaredMethod("sendRecordFile", String.class, int.class);
        send.setAccessible(true);
        send.invoke(box, "/cache/voice/7_1.mp3", 3000);
        ShadowLooper.idleMainLooper();

        assertEquals("[7_1.mp3 /cache/voice/7_1.mp3 3]", sent.toString());
    }
}
