/*
 * Binds one WeddingHotspotAdapter holder of view type 6 first to a row from sender 1001 and then
 * to a row from sender 2000000005, as a recycled row would be bound. Clicking the avatar after the
 * second bind must start no activity. So whatever click target the first bind set must not survive
 * a rebind to a row whose avatar opens no home.
 */
package wedding.adapter;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import wedding.model.WeddingHotspotListInfo;

/** The wedding hotspot list: a broadcast row's avatar opens its sender's home. */
@RunWith(RobolectricTestRunner.class)
public class WeddingHotspotAdapterTest {

    @Test
    public void aRowReusedForAPetDoesNotOpenThePreviousUsersHome() {
        BehindTheGuard.startedApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeddingHotspotAdapter adapter = new WeddingHotspotAdapter();
        adapter.submitList(Arrays.asList(
                new WeddingHotspotListInfo(1, 1001, 0, 6, 4, 0, 0, "hello", 0, 1765700000, ""),
                new WeddingHotspotListInfo(2, 2000000005, 0, 6, 4, 0, 0, "woof", 0, 1765700010, "")));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 6);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The looper is drained before the click, so anything posted during the binds has run.
        ShadowLooper.idleMainLooper();
        holder.itemView.findViewById(R.id.ivAvatar).performClick();
        // null means the avatar click started no activity from the host.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
