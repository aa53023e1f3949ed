/*
 * Binds one WithdrawChannelAdapter holder first to a row with no bound CurrencyAccount and then to
 * a row that has one, as a recycled row would be bound. The account text view must end visible, so
 * whatever the first bind hides has to be shown again by the second.
 */
package wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import booter.BehindTheGuard;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.model.CurrencyAccount;
import wallet.model.WithdrawAccountUIInfo;

/** The withdraw account list of the account picker. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawChannelAdapterTest {

    @Test
    public void aRowReusedForABoundAccountShowsTheAccount() {
        BehindTheGuard.startedApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawChannelAdapter adapter = new WithdrawChannelAdapter(activity);
        adapter.replaceItems(Arrays.asList(
                new WithdrawAccountUIInfo("Bank A", 1, 3, null, new CopyOnWriteArrayList<>(), false),
                new WithdrawAccountUIInfo("Bank B", 1, 4, new CurrencyAccount("6222001", 9L, 1, 4),
                        new CopyOnWriteArrayList<>(), false)));
        WithdrawChannelAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Rebinding the same holder acts out recycling: anything set for position 0 stays on the
        // views unless position 1's bind resets it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.getBinding().tvZfbAccount.getVisibility());
    }
}
