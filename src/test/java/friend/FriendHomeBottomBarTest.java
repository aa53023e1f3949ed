package friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import message.c2c.ChatUINew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A user's profile, opened as an avatar opens it: a user's tap on the bottom bar's message button opens the chat with that user. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeBottomBarTest {

    @Test
    public void theMessageButtonTappedOpensTheChat() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendHomeUI.startActivity(me, 3101, 0, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FriendHomeUI screen = Robolectric.buildActivity(FriendHomeUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        Taps.tap(screen.findViewById(R.id.profile_send_massage_bottom));
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatUINew.class.getName(), chat.getComponent().getClassName());
        assertEquals(3101, chat.getIntExtra("userId", 0));
    }
}
