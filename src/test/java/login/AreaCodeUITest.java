/*
 * Drives the country code picker under Robolectric. The register flow's phone screen is opened and
 * its country row clicked, and the intent it starts for a result is used to build the picker. Once
 * the list has rows, the second row is clicked and the picker's result is fed back to the phone
 * screen. The phone screen must then show the picked dial code and ISO code.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The country code picker, opened from the phone number screen: the countries of the shipped rules file. */
@RunWith(RobolectricTestRunner.class)
public class AreaCodeUITest {

    @Test
    public void aPickedCountryGivesThePhoneScreenItsCode() throws InterruptedException {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RequestVerifyCodeUI.startActivityForRegister(from);
        RequestVerifyCodeUI phone = Robolectric.buildActivity(RequestVerifyCodeUI.class, shadowOf(from).getNextStartedActivity()).setup().get();
        phone.findViewById(R.id.ll_country_rules).performClick();
        Intent pick = shadowOf(phone).getNextStartedActivityForResult().intent;
        AreaCodeUI ui = Robolectric.buildActivity(AreaCodeUI.class, pick).setup().get();
        RecyclerView list = ui.findViewById(R.id.recycler_view);
        // The rows are not laid out right after setup, so the main looper is drained and the
        // thread sleeps 50 ms, up to 100 times (about five seconds), until at least one row
        // exists.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(4, list.getAdapter().getItemCount());
        // China, Saudi Arabia, United States, Vietnam
        list.getChildAt(1).performClick();
        assertTrue(ui.isFinishing());
        // Robolectric does not deliver activity results by itself; receiveResult hands the
        // picker's result code and intent to the phone screen for the request that pick was
        // started with.
        shadowOf(phone).receiveResult(pick, shadowOf(ui).getResultCode(), shadowOf(ui).getResultIntent());
        assertEquals("+966", ((TextView) phone.findViewById(R.id.tv_countryrules)).getText().toString());
        // The expected ISO text keeps its trailing space, as the screen shows it.
        assertEquals("SA ", ((TextView) phone.findViewById(R.id.tv_iso_country_code)).getText().toString());
    }
}
