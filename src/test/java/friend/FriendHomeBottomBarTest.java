package friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

        // the bar lies in the profile's app bar, below the card: the user swipes the profile up until it shows
        View button = screen.findViewById(R.id.profile_send_massage_bottom);
        View window = button.getRootView();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int i = 0; i < 40 && at[1] + button.getHeight() > window.getHeight(); i++) {
            swipeUp(window);
            button.getLocationInWindow(at);
        }
        Taps.tap(button);
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatUINew.class.getName(), chat.getComponent().getClassName());
        assertEquals(3101, chat.getIntExtra("userId", 0));
    }

    private static void swipeUp(View window) {
        float x = window.getWidth() / 2f;
        float y = window.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100 * step, MotionEvent.ACTION_MOVE, x,
                    y - step * window.getHeight() * 0.05f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, y - window.getHeight() * 0.5f, 0));
        ShadowLooper.idleMainLooper();
    }
}
