/*
 * Opens RechargeRecordUI through its start helper and calls its onLoadComplete callback directly,
 * as if records had arrived. A reply with the first flag true is a refresh and must replace what
 * is shown: a refresh of two records and then one of a single record leaves only phone 333. A
 * reply with the first flag false, sent to an empty screen, must show nothing.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import wallet.model.RechargeRecordInfo;

/** The phone-fee recharge record list, opened as the phone-fee screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordUITest {

    /**
     * Each test gets a fresh screen, built from the intent start would send.
     */
    private RechargeRecordUI open() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeRecordUI.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeRecordUI.class.getName(), next.getComponent().getClassName());
        RechargeRecordUI screen = Robolectric.buildActivity(RechargeRecordUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Only the phone number differs between records, so it tells which reply is on screen; the
     * amount is always 10.
     */
    private static RechargeRecordInfo record(String phone) {
        RechargeRecordInfo info = new RechargeRecordInfo();
        info.setPhoneNum(phone);
        info.setAmount(10);
        return info;
    }

    @Test
    public void refreshReplyReplacesTheListInsteadOfAppending() {
        RechargeRecordUI screen = open();
        assertEquals(screen.getString(R.string.vst_string_recharge_record),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        List<Object> first = Arrays.asList(record("111"), record("222"));
        screen.onLoadComplete(true, false, first);
        ShadowLooper.idleMainLooper();
        screen.onLoadComplete(true, false, Collections.singletonList(record("333")));
        ShadowLooper.idleMainLooper();
        android.widget.Adapter adapter = records(screen);
        // Appending would leave three rows; one row holding 333 shows the second refresh replaced
        // the first.
        assertEquals(1, adapter.getCount());
        assertEquals("333", ((RechargeRecordInfo) adapter.getItem(0)).getPhoneNum());
    }

    @Test
    public void pageReplyIsNotShown() {
        RechargeRecordUI screen = open();
        // Nothing was loaded before, and this page reply must still add no row.
        screen.onLoadComplete(false, false, Collections.singletonList(record("111")));
        ShadowLooper.idleMainLooper();
        assertEquals(0, records(screen).getCount());
    }

    private static android.widget.Adapter records(Activity screen) {
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added;
        // unwrapping reaches the adapter the screen filled.
        android.widget.Adapter adapter = find(screen.getWindow().getDecorView()).getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Depth-first search from the decor view that returns the first ListView in child order, or
     * null if there is none, in which case records() throws a NullPointerException.
     */
    private static ListView find(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = find(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
