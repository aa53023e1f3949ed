/*
 * Puts one of my NFTs up for bids over NftTradingBankUI and checks the request that is finally
 * sent. Every request is recorded with its function name and JSON. The trading bank is started
 * through its Companion.start, and the started intent is handed to Robolectric. The bid dialog is
 * shown for token 5, the price 120 is typed, and the NftSecondDialog confirmation appears. The
 * screen is then recreated while the confirmation is up. The restored confirmation is cancelled,
 * the flow is repeated on the new screen, and the positive button must send exactly one
 * startBidNFT with _minBidCoins 120 and _tokenID 5.
 */
package nft.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import nft.model.NftInfo;
import nft.ui.NftTradingBankUI;
import nft.viewModel.NFTTradingBankViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Putting one of my NFTs up for bids from the trading bank: a price, then a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class NftBidMyNftDialogTest {

    /**
     * Finds the DialogFragment by tag and fails with the tag as the message if it is absent. It
     * returns the dialog window's decor view so views inside the dialog can be looked up.
     */
    private static View window(FragmentActivity screen, String tag) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Types 120 and taps the bid button. The final window call asserts that the NftSecondDialog
     * confirmation is now showing.
     */
    private static void confirm(FragmentActivity bank) {
        View bid = window(bank, "NftBidMyNftDialog");
        ((EditText) bid.findViewById(R.id.et_nft_bid_dialog_price)).setText("120");
        Taps.tap(bid.findViewById(R.id.btn_trading_bid_my_nft));
        window(bank, "NftSecondDialog");
    }

    @Test
    public void aPriceConfirmedAfterTheScreenTurnsIsSent() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> sent = new ArrayList<>();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NftTradingBankUI.Companion.start(me);
        // Companion.start only starts an activity from me. Its intent is captured here and driven
        // by Robolectric.
        Intent open = Shadows.shadowOf(me).getNextStartedActivity();
        ActivityController<NftTradingBankUI> screen = Robolectric.buildActivity(NftTradingBankUI.class, open).setup().visible();
        // The ViewModel is obtained for the screen activity, so a screen asking the same provider
        // for this class gets this same instance.
        NFTTradingBankViewModel model = new ViewModelProvider(screen.get()).get(NFTTradingBankViewModel.class);
        NftBidMyNftDialog.Companion.show(screen.get(), model, new NftInfo(5, "Moon", "", 0, 1001, 0, ""));
        ShadowLooper.idleMainLooper();
        confirm(screen.get());

        // the screen turns while the confirmation shows; the user closes it and confirms again
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // Closes the confirmation restored after recreation through its negative button.
        Taps.tap(window(screen.get(), "NftSecondDialog").findViewById(R.id.dialog_negative_button));
        confirm(screen.get());
        // Cleared so that only the positive tap's request is compared.
        sent.clear();
        Taps.tap(window(screen.get(), "NftSecondDialog").findViewById(R.id.dialog_positive_button));
        // Waits up to ten rounds of 50 ms, stopping as soon as any request is recorded.
        for (int i = 0; i < 10 && sent.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("[startBidNFT {\"_minBidCoins\":120,\"_tokenID\":5}]", sent.toString());
    }
}
