/*
 * Starts FavoriteUI with tab argument 1 from a plain FragmentActivity and checks that the pager
 * opens on page 1 and that the title inside rl_header2 is the followers title.
 */
package friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Follows and followers: opened on the followers tab, it shows that page under the followers title. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteUITest {

    @Test
    public void opensOnTheFollowersTab() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The second argument is the tab to open; the assertion below expects it to become the
        // pager's current item.
        FavoriteUI.startActivity(me, 1);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        FavoriteUI screen = Robolectric.buildActivity(FavoriteUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(1, ((ViewPager) screen.findViewById(R.id.home_viewpager)).getCurrentItem());
        // The title is looked up inside rl_header2, so the text checked is the one in that header.
        TextView title = screen.findViewById(R.id.rl_header2).findViewById(R.id.common_header_text_title);
        assertEquals(screen.getString(R.string.vst_string_my_followers_title), title.getText().toString());
    }
}
