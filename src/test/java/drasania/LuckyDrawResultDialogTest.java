/*
 * Builds a reward with type 4 and count 5 and shows it in LuckyDrawResultDialog on a Robolectric
 * activity. It reads the count label, then presses back. Idling the main looper after show and
 * after back lets queued view work run before each check.
 */
package drasania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.core.model.LuckyDrawRewardBean;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** One lucky-draw reward, shown as the lucky panel shows it (new LuckyDrawResultDialog(context, reward).show()). */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawResultDialogTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aShardRewardShowsItsCountAndBackCloses() {
        LuckyDrawRewardBean shards = new LuckyDrawRewardBean();
        shards.setEwardType(4);
        shards.setRewardCnt(5);
        LuckyDrawResultDialog dialog = new LuckyDrawResultDialog(host, shards);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        // A count of 5 is shown with an x in front, as "x5".
        assertEquals("x5", ((TextView) dialog.findViewById(R.id.gift_shard_num_tv)).getText().toString());

        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
