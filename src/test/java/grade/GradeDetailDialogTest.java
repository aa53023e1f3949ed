/*
 * Robolectric test that shows the grade detail dialog for user 123 and grade type 2 on a bare
 * activity. It taps the help view and checks that the next started activity is the in-app browser,
 * aimed at the level explanation page for that user and type.
 */
package grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The grade detail dialog, shown as the user card shows it (new GradeDetailDialog(context, userId, gradeType).show()). */
@RunWith(RobolectricTestRunner.class)
public class GradeDetailDialogTest {

    @Before
    public void setUp() {
        // Starts the app before each test, ahead of building any dialog.
        BehindTheGuard.startedApp();
    }

    @Test
    public void helpOpensTheLevelPageOfTheGradeType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GradeDetailDialog dialog = new GradeDetailDialog(host, 123, 2);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.my_grad_help).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("common.ui.BrowserUI", next.getComponent().getClassName());
        // Only the end of the URL is checked, so its host part may vary; ywuid and type carry the
        // constructor's 123 and 2.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/help/LevelExplain?ywuid=123&type=2"));
    }
}
