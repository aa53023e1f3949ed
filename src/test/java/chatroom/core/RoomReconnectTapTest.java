package chatroom.core;

import static booter.Taps.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import booter.ShadowLocalServerSocket;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's connection lost on a phone's window: the reconnect cover's close button, tapped where it lies, leaves the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RoomReconnectTapTest {

    @Test
    public void closeTappedWhereItLiesOnTheReconnectCoverExitsTheRoom() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The room's lookups of the users' cards and honor hold the shared pool the reconnect starts on until answered
        for (int id : new int[]{1001, 2002}) {
            RoomFrameworkUITest.reply("onQueryUserAccountState", "{\"_beQueryID\":" + id + "}");
            RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":" + id + ",\"_name\":\"u" + id + "\",\"_propertyToken\":1,\"_voiceIntro\":0}");
        }
        for (int id : new int[]{0, 1001, 2002}) {
            RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":" + id + ",\"_honorInfo\":\"{}\"}");
        }
        RoomFrameworkUITest.reply("onChatRoomShutDown", "{\"_timeOut\":0,\"_reason\":1}");
        for (int i = 0; i < 10 && !ui.findViewById(R.id.chat_room_reconnect).isShown(); i++) {
            RoomFrameworkUITest.settle();  // (the reconnect starts on the shared pool)
        }
        Field field = RoomFrameworkUITest.class.getDeclaredField("sent");
        field.setAccessible(true);
        List<String[]> sent = (List<String[]>) field.get(null);
        int before = sent.size();
        tap(ui.findViewById(R.id.waiting_dialog_close));
        assertTrue(sent.subList(before, sent.size()).stream().anyMatch(r -> r[0].equals("exitChatRoom")));
    }
}
