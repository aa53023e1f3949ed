/*
 * Opens the upload-server dialog from a host activity, enters an IP and a port that has a trailing
 * space, and confirms. The dialog must stay open and show the port-format error toast, so an
 * unparsable port is refused rather than saved.
 */
package chatroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicSelectUploadServerDialogTest {

    @Test
    public void aPortThatIsNoNumberIsRefusedWithATip() {
        BehindTheGuard.startedApp();
        // As the local music list's server line opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened with a null second argument; the dialog is then fetched as the latest one shown.
        MusicSelectUploadServerDialog.Companion.show(host, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_server_ip)).setText("10.0.0.2");
        // A keyboard's trailing space after the number.
        ((EditText) dialog.findViewById(R.id.et_server_port)).setText("8080 ");
        dialog.findViewById(R.id.tv_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        // The refusal shows as the dialog staying open plus this toast text.
        assertEquals("Incorrectly formatted port number!", ShadowToast.getTextOfLatestToast());
    }
}
