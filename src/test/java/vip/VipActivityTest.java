/*
 * Opens VipActivity through its own startActivity helper from a plain host, then builds the screen
 * from the captured intent, so each test sees the screen as launched. One test checks that the
 * privilege list has six rows and that tapping the fifth opens BrowserUI on the shop-discount help
 * page. Another checks that a purchase reply of 0 shows the success toast. The last checks that
 * the open button does nothing while no offers have come from the server.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.ui.BrowserUI;
import numberformat.CurrencyEventHandler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre, opened as the profile page opens it: privileges listed, help pages, server replies; no purchase passes. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private VipActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipActivity.startActivity(host);
        // Robolectric does not launch the intent; it is taken from the host's shadow and then fed
        // to buildActivity, after the check that the helper targets VipActivity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheSixPrivilegesAndATapOpensItsHelpPage() {
        RecyclerView list = screen.findViewById(R.id.vipPrivilegeRecyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        // A RecyclerView that was never measured binds no rows; the exact 1080 by 4000 pass gives
        // it room, so a holder exists at position 4 and the lookup below does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // the fifth privilege is the store discount
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserUI.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("url").endsWith("/help/vip_shop_discount"));
    }

    @Test
    public void purchaseReplyZeroToastsSuccess() {
        // A freshly made handler receives code 0 with an empty string; the assertion shows that
        // this alone brings up the success toast.
        new CurrencyEventHandler().onMessageReceived(0, "");
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_buying_tips_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openButtonWithoutServerOffersAsksNothing() {
        screen.findViewById(R.id.btnVipOpen).performClick();
        ShadowLooper.idleMainLooper();
        // The tap may start no activity and add no dialog fragment, so with no offers loaded the
        // button has no visible effect.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).count());
    }
}
