/*
 * Checks the amount and price fields of the sell screen. Each test builds SellActivity from a bare
 * intent and then finds the content's data binding by searching the decor view tree with find. The
 * test then drives the amount steppers or types a price, and reads the binding's views.
 */
package trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.databinding.ActivityMySellingContentBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Putting a backpack item up for sale: the amount steppers keep the amount within bounds. */
@RunWith(RobolectricTestRunner.class)
public class SellActivityTest {

    @Test
    public void amountNeverGoesBelowOneAndPlusWaitsForAPickedItem() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the trading market's sell button opens it
        SellActivity screen = Robolectric.buildActivity(SellActivity.class,
                new Intent(host, SellActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The content binding is not the activity's own binding, so it is found by searching the
        // view tree; the next line fails the test if none is found.
        ActivityMySellingContentBinding content = find(screen.getWindow().getDecorView());
        assertNotNull(content);

        // Starting from 2, one minus gives 1, and a second minus stays at 1, the lower bound.
        content.value.setText("2");
        content.minus.performClick();
        assertEquals("1", content.value.getText().toString());
        content.minus.performClick();
        assertEquals("1", content.value.getText().toString());

        // With no item picked, plus leaves the amount at 1.
        content.plus.performClick();
        assertEquals("1", content.value.getText().toString());
    }

    @Test
    public void aPriceTooLongForANumberReadsAsNoPrice() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SellActivity screen = Robolectric.buildActivity(SellActivity.class,
                new Intent(host, SellActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        ActivityMySellingContentBinding content = find(screen.getWindow().getDecorView());

        // Eleven digits exceed the int maximum of 2147483647, which has ten; such a price is
        // expected to leave the field marked selected.
        content.price.setText("12345678901");
        assertTrue(content.price.isSelected());
    }

    /**
     * Searches depth-first and returns the first ActivityMySellingContentBinding found from v
     * downward, or null if there is none.
     */
    private static ActivityMySellingContentBinding find(View v) {
        // getBinding returns a binding only for a view that is a binding's root, so each view in
        // the tree is tried.
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        if (b instanceof ActivityMySellingContentBinding) return (ActivityMySellingContentBinding) b;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ActivityMySellingContentBinding f = find(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
