/*
 * Puts the adapter in a RecyclerView set as an activity's content and gives it two empty album
 * entries. The test checks that both are bound as rows and that the tapped row is the view the
 * click listener receives.
 */
package home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import profile.model.ProfileAlbumInfo;

/** The meet card's row of album moments. */
@RunWith(RobolectricTestRunner.class)
public class MeetCardMomentAdapterTest {

    @Test
    public void twoMomentsShowTwoRowsThatAnswerATap() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MeetCardMomentAdapter adapter = new MeetCardMomentAdapter();
        list.setAdapter(adapter);
        // Setting the list as content attaches it, so idling the looper runs a layout and creates
        // its rows.
        host.setContentView(list);
        List<View> tapped = new ArrayList<>();
        adapter.setItemClickListener(tapped::add);
        adapter.setItems(Arrays.asList(new ProfileAlbumInfo(), new ProfileAlbumInfo()));
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // The listener is given the tapped row view itself.
        assertEquals(list.getChildAt(1), tapped.get(0));
    }
}
