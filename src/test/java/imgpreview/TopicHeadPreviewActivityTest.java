/*
 * Opens the topic head preview through its companion start call, then builds the activity from the
 * intent that call started. It opens the preview's menu to check what a member and a manager are
 * offered. open passes a null picture, the value 77 and the manager flag. openMenu clicks the more
 * icon, idles, and returns the latest dialog after checking it is a shown TopicHeadMenuDialog.
 * Both tests rely on open calling BehindTheGuard.startedApp before any activity is built.
 */
package imgpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The topic head preview: without a picture it shows the default one; its menu offers the album only to managers. */
@RunWith(RobolectricTestRunner.class)
public class TopicHeadPreviewActivityTest {

    private TopicHeadPreviewActivity open(boolean manager) {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The preview is not built directly; the start call's intent is captured from the caller
        // so it carries the real extras.
        TopicHeadPreviewActivity.Companion.startTopicHeadPreview(caller, null, 77, manager);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        TopicHeadPreviewActivity ui = Robolectric.buildActivity(TopicHeadPreviewActivity.class, started).setup().get();
        // Idling runs work posted during setup, so visibility checks see the settled page.
        ShadowLooper.idleMainLooper();
        return ui;
    }

    private Dialog openMenu(TopicHeadPreviewActivity ui) {
        ui.findViewById(R.id.more_iv).performClick();
        // The menu appears through posted work, so the looper must run before getLatestDialog can
        // return it.
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof TopicHeadMenuDialog);
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void aMemberSeesTheDefaultPictureAndNoAlbum() {
        TopicHeadPreviewActivity ui = open(false);
        assertEquals(View.VISIBLE, ui.findViewById(R.id.iv_default).getVisibility());
        Dialog menu = openMenu(ui);
        assertEquals(View.GONE, menu.findViewById(R.id.open_album_tv).getVisibility());
    }

    @Test
    public void aManagerIsOfferedTheAlbumAndCancelClosesTheMenu() {
        TopicHeadPreviewActivity ui = open(true);
        Dialog menu = openMenu(ui);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.open_album_tv).getVisibility());
        // The cancel row must dismiss the menu itself, with no further idling needed.
        menu.findViewById(R.id.cancel_tv).performClick();
        assertFalse(menu.isShowing());
    }
}
