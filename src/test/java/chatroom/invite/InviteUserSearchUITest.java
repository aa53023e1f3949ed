/*
 * Starts InviteUserSearchUI through its own startActivity, types an eleven-digit id into the
 * search box, taps search and expects the no-data tip to become visible.
 */
package chatroom.invite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteUserSearchUITest {

    @Test
    public void anElevenDigitIdBeyondTheIdRangeIsNotFound() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteUserSearchUI.startActivity(host, 5150, 99L, 8000);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        InviteUserSearchUI ui = Robolectric.buildActivity(InviteUserSearchUI.class, intent).setup().get();

        // Eleven digits, not a mobile number, and past the int range.
        ((EditText) ui.findViewById(R.id.et_search_new)).setText("23456789012");
        // 23456789012 is larger than Integer.MAX_VALUE, 2147483647, so it cannot be read as an int
        // id, and the search must end at the no-data tip.
        ui.findViewById(R.id.friend_search_new).performClick();
        // The idle lets posted search work reach the view before the tip's visibility is read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, ui.findViewById(R.id.search_friend_no_data_tip).getVisibility());
    }
}
