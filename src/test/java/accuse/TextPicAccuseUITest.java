package accuse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picture report: it needs a picture before it submits, and its add tile opens the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class TextPicAccuseUITest {

    private TextPicAccuseUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TextPicAccuseUI.startActivity(caller, 4321);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ui = Robolectric.buildActivity(TextPicAccuseUI.class, started).setup().visible().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void submittingWithoutAPictureAsksForOne() {
        ui.findViewById(R.id.btnSubmitAccuse).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_please_upload_pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddTileOpensThePhotoPicker() {
        RecyclerView pics = ui.findViewById(R.id.rvPic);
        assertEquals(1, pics.getAdapter().getItemCount());
        pics.getChildAt(0).performClick();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(ui).getNextStartedActivityForResult();
        assertEquals("common.gallery.PhotoPickerUI", next.intent.getComponent().getClassName());
    }
}
