/*
 * Starts the accompany page for user 2002 from a host activity, then posts two app messages
 * through MessageProxy. The first is a ProfileAccompanyInfo with an approach count of 3 for that
 * user, and the second is a WithuCard for the same user. The looper is idled after each, the
 * second time one second forward so delayed work also runs. The page must stay open with 7 detail
 * items, the first holding non-empty text.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.model.WithuCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import profile.model.ProfileAccompanyInfo;

/** The accompany page of a friend: the replies fill its timeline of details. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccompanyUITest {

    @Test
    public void anApproachCountArrivingBeforeTheOwnReplyLeavesThePageShowingTheDetails() {
        BehindTheGuard.startedApp();
        FragmentActivity friend = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileAccompanyUI.start(friend, 2002);
        Intent next = Shadows.shadowOf(friend).getNextStartedActivity();
        // visible() attaches the window so the RecyclerView lays out and getChildAt(0) below has a
        // child to read.
        ProfileAccompanyUI screen = Robolectric.buildActivity(ProfileAccompanyUI.class, next).setup().visible().get();

        ProfileAccompanyInfo approach = new ProfileAccompanyInfo();
        approach.setQueryID(2002);
        approach.setApproachCnt(3);
        MessageProxy.sendMessage(40030042, 0, approach);
        ShadowLooper.idleMainLooper();
        MessageProxy.sendMessage(40030019, 0, new WithuCard(2002));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(screen.isFinishing());
        RecyclerView details = screen.findViewById(R.id.recycle_accompany_details);
        assertEquals(7, details.getAdapter().getItemCount());
        TextView first = details.getChildAt(0).findViewById(R.id.tv_accompany_detail);
        assertFalse(first.getText().toString().isEmpty());
    }
}
