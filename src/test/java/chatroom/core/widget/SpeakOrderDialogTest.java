package chatroom.core.widget;

import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Message;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import common.ui.BaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The speak order list, opened from a room screen (the room screens are BaseActivity subclasses). */
@RunWith(RobolectricTestRunner.class)
public class SpeakOrderDialogTest {

    public static class RoomScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_stub_empty);
        }

        @Override
        protected boolean handleMessage(Message msg) {
            return false;
        }
    }

    @Test
    public void openedWithoutAValidRoomItClosesEvenWhenTheOrderListArrivesFirst() {
        BehindTheGuard.startedApp();
        RoomScreen screen = Robolectric.buildActivity(RoomScreen.class).setup().get();
        SpeakOrderDialog dialog = new SpeakOrderDialog(screen);
        dialog.show();
        // The order list reply (onSpeakOrderListChg, result 0) is handled before the dialog's own close message
        MessageProxy.sendMessage(40120071, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
