package chatroom.zenlario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The music controls, which the room's panel shows to its owner and managers only, hide from a plain member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class ZenlaRioControlsTest {

    @Test
    public void aMemberSeesNoMusicControls() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(1, 0);
        View search = ui.findViewById(R.id.btnSearchMusic);
        assertSame(ui.findViewById(R.id.layoutController), search.getParent());
        assertFalse(search.isShown());
    }
}
