/*
 * Checks that the nameplate editor keeps its target member across an activity recreate. The test
 * swaps PpcpBridge's static client by reflection for a stub that logs each request as function
 * name plus JSON and answers with an empty string. It opens the dialog for member 77, recreates
 * the activity, finds the restored dialog by fragment tag, types a name and clicks save. The
 * request leaves off the main thread, so the log is polled before the function name and the
 * member-id and name fields in the JSON are checked.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The room's nameplate editor, opened from a member's card for that member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NameplateEditDialogTest {

    @Test
    public void afterARotationSavingStillSendsTheNameplateForTheMember() throws Exception {
        BehindTheGuard.startedApp();
        // Copy-on-write because the stub is called from the IO thread while the test thread reads
        // the list.
        List<String> sent = new CopyOnWriteArrayList<>();
        // The field is static, so set(null, ...) replaces the client for the whole process.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                // An empty answer is enough here; only the outgoing request is checked.
                return "";
            }
        });
        ActivityController<FragmentActivity> room = Robolectric.buildActivity(FragmentActivity.class).setup();
        // As NameplateEditDialog.showIfPowerEnough opens it once the member may have a nameplate.
        new NameplateEditDialog().show(room.get(), 77);
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity, so the fragment manager restores the dialog
        // as a new instance, and member 77 must survive that restore.
        room.recreate();
        ShadowLooper.idleMainLooper();

        // If no fragment was restored under this tag, dialog is null and the next line throws.
        NameplateEditDialog dialog = (NameplateEditDialog) room.get().getSupportFragmentManager().findFragmentByTag("NameplateEditDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_nameplate)).setText("Ann");
        dialog.getView().findViewById(R.id.tv_nameplate_save).performClick();
        // The save request leaves on the view model's IO thread.
        for (int i = 0; i < 100 && sent.stream().noneMatch(r -> r.startsWith("modifyChatRoomNamePlate")); i++) {
            Thread.sleep(20);
        }
        // The whole log is the failure message, so a wrong member id or name shows what was sent
        // instead.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("modifyChatRoomNamePlate")
                && r.contains("\"_peerID\":77") && r.contains("\"_name\":\"Ann\"")));
    }
}
