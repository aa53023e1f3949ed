/*
 * Attaches a gift send panel to a plain FragmentActivity and checks its recharge link. With the
 * first-charge style on, the link shows the first-charge label and opens FirstChargedDialog
 * instead of an activity. That dialog's charge button opens the coin shop and closes the dialog
 * when a network exists, and leaves both untouched without one. With the style off, the link
 * starts the coin shop at once and adds no fragment.
 */
package gift.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import gift.FirstChargedDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import shop.BuyCoinActUI;

/**
 * The recharge link of the gift panel: a first-charge user gets the first-charge offer, whose button opens the
 * coin shop; others go to the shop at once. Nothing is bought here.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendViewTest {

    /**
     * A FragmentActivity is needed because the offer is shown as a fragment in its support
     * fragment manager.
     */
    private FragmentActivity host;
    private GiftSendView panel;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The panel is built on the host and then added to its content view, so it lives inside
        // the activity's window.
        panel = new GiftSendView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(panel);
    }

    /**
     * Shared first step: it turns on the first-charge style, checks the link's label, clicks it,
     * and returns the offer. It also asserts that no activity was started.
     */
    private FirstChargedDialog openOffer() {
        panel.setFirstChargeStyle(true);
        assertEquals(host.getString(R.string.vst_string_first_charge_send_good_gift_an),
                ((android.widget.TextView) panel.findViewById(R.id.gift_send_goto_buy)).getText().toString());
        panel.findViewById(R.id.gift_send_goto_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Taking fragment 0 relies on the bare host holding no other fragment.
        Fragment shown = host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof FirstChargedDialog);
        return (FirstChargedDialog) shown;
    }

    @Test
    public void firstChargeOfferOpensTheCoinShopAndCloses() {
        FirstChargedDialog offer = openOffer();
        offer.getView().findViewById(R.id.charge).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyCoinActUI.class.getName(), next.getComponent().getClassName());
        assertFalse(offer.isAdded());
    }

    @Test
    public void offerStaysOpenWithoutNetwork() {
        FirstChargedDialog offer = openOffer();
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        offer.getView().findViewById(R.id.charge).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(offer.isAdded());
        // The close button is the only way out here, and it must remove the dialog.
        offer.getView().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isAdded());
    }

    @Test
    public void withoutTheOfferTheLinkGoesToTheCoinShop() {
        panel.setFirstChargeStyle(false);
        panel.findViewById(R.id.gift_send_goto_buy).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyCoinActUI.class.getName(), next.getComponent().getClassName());
        // No fragment at all proves that the offer was skipped, not merely hidden.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}
