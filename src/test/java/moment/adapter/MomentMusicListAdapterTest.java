/*
 * Checks that MomentMusicListAdapter builds a row with a visible new tag for a Music marked
 * newest.
 */
package moment.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.music.model.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The moment music list: a piece of music flagged newest shows the new dot on its row. */
@RunWith(RobolectricTestRunner.class)
public class MomentMusicListAdapterTest {

    @Test
    public void theNewestMusicShowsTheNewDot() throws Exception {
        BehindTheGuard.startedApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MomentMusicListAdapter adapter = new MomentMusicListAdapter(activity);
        Music music = new Music();
        music.setNewest(true);

        // No recycled row is passed in, so the assertion reads a row the adapter builds for this
        // item alone. The FrameLayout only serves as the parent.
        View row = adapter.getView(music, 0, null, new FrameLayout(activity));

        // The tag is looked up on the returned row, so this checks that row and not some other
        // view in the activity.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_music_playlist_new_tag).getVisibility());
    }
}
