/*
 * Checks FriendSelectorAdapter's selection limit by calling getView and onItemClick directly, with
 * no layout or taps. The listener copies each reported selection into picked.
 */
package friend.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.model.Friend;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendSelectorAdapterTest {

    @Test
    public void afterUncheckingAtTheLimitAnotherFriendCanBePicked() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendSelectorAdapter adapter = new FriendSelectorAdapter(host);
        adapter.setSelectLimit(2);
        List<Friend> picked = new ArrayList<>();
        // Each call replaces picked, so it ends as the last selection reported.
        adapter.setOnCheckFriendListener(list -> {
            picked.clear();
            picked.addAll(list);
        });
        // The group letter "A" gives one header row at position 0, so the friends sit at rows 1 to
        // 3.
        adapter.setFriends(Arrays.asList(new Friend(3001), new Friend(3002), new Friend(3003)), "A");
        ListView list = new ListView(host);
        list.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        // rows: the "A" header, then the three friends; pick two (the limit), drop the first, pick the third
        for (int row : new int[]{1, 2, 1, 3}) {
            // A new row view is made for each click, because convertView is null.
            View view = adapter.getView(row, null, list);
            adapter.onItemClick(list, view, row, row);
        }
        assertEquals(Arrays.asList(new Friend(3002), new Friend(3003)), picked);
    }
}
