/*
 * Checks the withdrawal screen in two ways: its header button opens the balance details, and the
 * balance it shows can be read on a light page. Both tests start the screen through its own start
 * method and build it from the intent Robolectric recorded. The second test feeds a money query
 * reply, then draws the balance view onto a white bitmap and counts dark pixels.
 */
package talvivan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import booter.BehindTheGuard;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The withdrawal screen: the header opens the balance details. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {

    @Test
    public void theHeaderOpensTheBalanceDetails() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawMoneyActivity.startActivity(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        // Idling runs the startup work the screen posted, so the header button is wired before the
        // click.
        WithdrawMoneyActivity ui = Robolectric.buildActivity(WithdrawMoneyActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        ui.findViewById(R.id.common_header_right_text_btn).performClick();
        assertEquals("talvivan.ui.BalanceDetailActivity",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }

    /** The balance the server reports is drawn in a dark colour on the page's light background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBalanceIsReadable() throws Exception {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawMoneyActivity.startActivity(caller);
        // The intent is taken and used in one step; this test does not idle the looper before the
        // reply.
        WithdrawMoneyActivity ui = Robolectric.buildActivity(WithdrawMoneyActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // The reply helper from the room framework tests hands the screen an onQueryMoneyInfo
        // reply with _money 88, which the next line expects as the text "88".
        RoomFrameworkUITest.reply("onQueryMoneyInfo", "{\"_money\":88}");
        TextView balance = ui.findViewById(R.id.balanceMoneyTv);
        assertEquals("88", balance.getText().toString());

        // The bitmap takes the view's laid-out size, so the view must already be measured and laid
        // out by setup().
        Bitmap drawn = Bitmap.createBitmap(balance.getWidth(), balance.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        // Filling with white first means only pixels the view itself draws darker can count.
        canvas.drawColor(Color.WHITE);
        balance.draw(canvas);
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int p = drawn.getPixel(x, y);
                // The three channels of a pixel add up to at most 765, which is white. A sum below
                // 600 counts as dark; for example, a grey of 190 in each channel sums to 570 and
                // counts, while 210 in each sums to 630 and does not.
                dark += Color.red(p) + Color.green(p) + Color.blue(p) < 600 ? 1 : 0;  // (clearly darker than the page)
            }
        }
        // A single dark pixel is enough to pass, so the check proves the text is visible, not that
        // it is fully legible.
        assertTrue("the balance is not drawn darker than the page", dark > 0);
    }
}
