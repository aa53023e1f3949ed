/*
 * Checks that a MomentRecyclerViewHotAdapter row clears the failure tip when it is reused. One
 * holder is created and bound twice: first to the signed-in user's moment in state -1, which shows
 * the tip, then to another user's moment in state 0, which must hide it. Binding the same holder
 * twice is what simulates reuse, so a tip left visible by the first bind would fail the second
 * assertion.
 */
package moment.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import moment.model.MomentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot moment list: a row that showed the user's own failed moment, reused for another user's moment, no longer shows the failure tip. */
@RunWith(RobolectricTestRunner.class)
public class MomentRecyclerViewHotAdapterTest {

    @Test
    public void aReusedRowShowsNoFailureTipOnAnotherUsersMoment() throws Exception {
        BehindTheGuard.startedApp();
        // The master's user id must equal moment m1's user id (1001) for m1 to count as the user's
        // own moment.
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MomentInfo> moments = new ArrayList<>();
        moments.add(moment("m1", 1001, -1));  // the user's own moment that failed to send
        moments.add(moment("m2", 2002, 0));
        MomentRecyclerViewHotAdapter adapter = new MomentRecyclerViewHotAdapter(activity, moments, 0);
        // Only one holder is made. Both binds below reuse it, just as a scrolled list would.
        MomentRecyclerViewHotAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The tip view is fetched once, so both assertions read the very same view instance.
        View tip = holder.itemView.findViewById(R.id.layout_failure_tip);

        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, tip.getVisibility());
    }

    /**
     * Builds a moment with just the fields this test relies on: an id, the posting user and a
     * state value.
     */
    private static MomentInfo moment(String id, int userId, int state) {
        MomentInfo info = new MomentInfo();
        info.setMomentId(id);
        info.setUserId(userId);
        info.setState(state);
        return info;
    }
}
