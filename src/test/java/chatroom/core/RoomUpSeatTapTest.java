package chatroom.core;

import static booter.Taps.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import booter.ShadowLocalServerSocket;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's function bar on a phone's window: the up-seat button's label, tapped where it lies, asks for a seat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RoomUpSeatTapTest {

    @Test
    public void theUpSeatLabelTappedAsksForASeat() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        View bar = ui.findViewById(R.id.danmaku_input_box);
        assertNull(RoomFrameworkUITest.request("changeSeatState"));
        tap(bar.findViewById(R.id.chat_room_main_up_seat));
        assertNotNull(RoomFrameworkUITest.request("changeSeatState"));
    }
}
