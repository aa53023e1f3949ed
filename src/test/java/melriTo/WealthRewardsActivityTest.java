/*
 * Drives the wealth rewards screen under Robolectric. One test starts it through its static
 * starter with the new-user target and follows the coin-buy link to the intent it starts. The
 * other binds a reward list adapter by hand and pushes a tapped reward through the view model's
 * result LiveData. Both need setUp to have started the app and built a plain host activity first.
 */
package melriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import app.events2.OnceHolder;
import java.util.ArrayList;
import java.util.Arrays;
import melriTo.model.MelriToInfo;
import melriTo.model.MelriToItemUIData;
import melriTo.model.RewardInfoUiData;
import melriTo.ui.activity.WealthRewardsActivity;
import melriTo.ui.adapter.RewardListAdapter;
import melriTo.viewModel.MelriToViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The wealth rewards screen, opened as the deep-link router opens it (startWithTargetPage). */
@RunWith(RobolectricTestRunner.class)
public class WealthRewardsActivityTest {

    /**
     * Plain activity that only acts as the caller of startWithTargetPage, so the intent it would
     * start can be read back from its shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buyingCoinsOpensTheCoinShop() throws Exception {
        // Under Robolectric the start is only recorded on the host; the recorded intent is then
        // built into a real screen.
        WealthRewardsActivity.Companion.startWithTargetPage(host, WealthRewardsActivity.TARGET_NEW_USER);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The test expects TARGET_NEW_USER to travel as the int 1 under KEY_TARGET_PAGE; 0 is what
        // an absent extra would read as.
        assertEquals(1, intent.getIntExtra(WealthRewardsActivity.KEY_TARGET_PAGE, 0));
        WealthRewardsActivity screen = Robolectric.buildActivity(WealthRewardsActivity.class, intent).setup().get();
        // Runs work posted to the main thread during startup before checking that the screen did
        // not finish itself.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());

        screen.findViewById(cn.velmeria.pengpeng.R.id.goToBuyCoinText).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("shop.BuyCoinActUI", next.getComponent().getClassName());
    }

    @Test
    public void oneTapOnARewardIsHandledOnce() {
        WealthRewardsActivity screen = Robolectric.buildActivity(WealthRewardsActivity.class).setup().get();
        MelriToViewModel model = new ViewModelProvider(screen).get(MelriToViewModel.class);
        // The one reward that is delivered below as the tap result.
        RewardInfoUiData tapped = new RewardInfoUiData(false, false, 0, new MelriToInfo());
        RewardListAdapter adapter = new RewardListAdapter(model);
        // Two rows of types 1 and 2, only the first holding the tapped reward; both are then
        // created as view type 1 and bound.
        adapter.submitList(Arrays.asList(new MelriToItemUIData(1, false, "", new ArrayList<>(Arrays.asList(tapped))),
                new MelriToItemUIData(2, false, "", new ArrayList<>())));
        FrameLayout parent = new FrameLayout(screen);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 1);
            adapter.onBindViewHolder(row, i);
        }
        // Drops toasts from startup and binding so the count below covers only the delivered
        // result.
        ShadowToast.reset();

        model.getResultLiveData().setValue(new OnceHolder<>(tapped));
        ShadowLooper.idleMainLooper();

        // Exactly one toast although two rows were bound, so the single result is handled once and
        // not once per row.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
