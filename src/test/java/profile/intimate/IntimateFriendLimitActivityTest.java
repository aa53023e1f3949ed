/*
 * Starts another user's limited-relation list through its Launcher with the relations passed in,
 * and builds the screen from the started intent. open() does the launch and build steps and
 * returns the controller so the test can drive the lifecycle. The test checks the header title,
 * the list count and that the header sits above the list. After the first screen is paused,
 * stopped and destroyed, a second launch with one relation must show 1 item rather than 3.
 */
package profile.intimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import profile.model.LimitRelationModel;

/** Another user's limited intimate relations: the screen lists the relations handed to it by the friend page. */
@RunWith(RobolectricTestRunner.class)
public class IntimateFriendLimitActivityTest {

    /**
     * The owner of every relation built here; it also goes to the Launcher as the user argument.
     */
    private static final int OTHER_USER = 3001;

    /**
     * Each call takes the host's next started intent, so it must follow its own Launcher.start. It
     * returns the controller rather than the activity so the caller can destroy the screen.
     */
    private ActivityController<IntimateFriendLimitActivity> open(FragmentActivity from, LimitRelationModel... relations) {
        IntimateFriendLimitActivity.Launcher.start(from, Arrays.asList(relations), OTHER_USER, 3002);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        ActivityController<IntimateFriendLimitActivity> screen =
                Robolectric.buildActivity(IntimateFriendLimitActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void anotherUsersRelationsAreListedAndDroppedWhenTheScreenCloses() {
        BehindTheGuard.startedApp();
        FragmentActivity friendPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityController<IntimateFriendLimitActivity> screen = open(friendPage,
                new LimitRelationModel(OTHER_USER, 3002, 11, 0L), new LimitRelationModel(OTHER_USER, 3003, 12, 0L));

        IntimateFriendLimitActivity activity = screen.get();
        assertEquals(activity.getString(R.string.vst_string_intimate_friend_limit),
                ((TextView) activity.getHeader().getTitleText()).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // the header lies above the list, its back button wide enough to tap
        View back = activity.getHeader().getLeftIconButton();
        // getLocationInWindow fills [x, y], so index 1 is the top edge. The back button's bottom
        // (top plus height) must not pass the list's top.
        int[] backAt = new int[2], listAt = new int[2];
        back.getLocationInWindow(backAt);
        list.getLocationInWindow(listAt);
        assertTrue(back.getWidth() > 0 && backAt[1] + back.getHeight() <= listAt[1]);
        // Measuring and laying out at a fixed 480 x 800 gives the list room to bind a second row;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertNotNull(list.findViewHolderForAdapterPosition(1));

        // The first screen is destroyed before the second launch, so a count of 1 shows its two
        // relations did not carry over.
        screen.pause().stop().destroy();
        IntimateFriendLimitActivity again = open(friendPage, new LimitRelationModel(OTHER_USER, 3004, 13, 0L)).get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
