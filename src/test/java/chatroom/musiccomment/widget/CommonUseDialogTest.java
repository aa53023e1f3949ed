package chatroom.musiccomment.widget;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The confirm dialog a music comment opens before leaving the current room for a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonUseDialogTest {

    @Test
    public void theOpenDialogComesBackAfterARotation() {
        BehindTheGuard.startedApp();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // As MusicCommentHelper.showCreateRoomDialog opens it while a room is active.
        new CommonUseDialog("", "Open a new room?", () -> null).show(screen.get(), "CommonUseDialog");
        ShadowLooper.idleMainLooper();

        screen.recreate();
        ShadowLooper.idleMainLooper();

        CommonUseDialog dialog = (CommonUseDialog) screen.get().getSupportFragmentManager().findFragmentByTag("CommonUseDialog");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
    }
}
