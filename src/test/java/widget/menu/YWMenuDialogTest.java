/*
 * Shows the bottom menu through its Builder on an AppCompat activity. It checks that the menu
 * appears with its title and items, that picking an item runs only that item's action and removes
 * the dialog fragment, and that a menu with no items is never added.
 */
package widget.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.SelectableItem;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bottom menu that moments show on a long press (save photo, report), built through its Builder. */
@RunWith(RobolectricTestRunner.class)
public class YWMenuDialogTest {

    private AppCompatActivity activity;
    /**
     * Collects the titles of items whose actions ran.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    }

    @Test
    public void pickingAnItemRunsItsActionAndClosesTheMenu() {
        new YWMenuDialog.Builder().setTitle("Prompt")
                .addItem(new SelectableItem("Save photo", item -> picked.add(item.getTitle())))
                .addItem(new SelectableItem("Report", item -> picked.add(item.getTitle())))
                .show(activity);
        ShadowLooper.idleMainLooper();
        // The Builder adds the dialog under the tag menu_dialog, which both tests look up.
        YWMenuDialog menu = (YWMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        assertTrue(menu.getDialog().isShowing());
        assertEquals("Prompt", ((TextView) menu.getDialog().findViewById(R.id.tvMenuTitle)).getText().toString());

        RecyclerView list = menu.getDialog().findViewById(R.id.menuList);
        // RecyclerView creates its item views only in layout, so the list is given a fixed 1000 by
        // 1000 pixel size and laid out; without this findViewHolderForAdapterPosition would return
        // null.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        // Only the first item's action ran, and only once.
        assertEquals(List.of("Save photo"), picked);
        // Picking also dismissed the menu, which removed its fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu_dialog"));
    }

    @Test
    public void anEmptyMenuIsNotShown() {
        new YWMenuDialog.Builder().setTitle("Prompt").show(activity);
        ShadowLooper.idleMainLooper();
        // After the pending transactions run no fragment is found, so an empty menu is not shown.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu_dialog"));
    }
}
