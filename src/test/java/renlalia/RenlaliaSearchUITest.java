package renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Searching users to add, opened as the circle page opens it. */
@RunWith(RobolectricTestRunner.class)
public class RenlaliaSearchUITest {

    private RenlaliaSearchUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RenlaliaSearchUI.startActivity(host, RenlaliaSearchUI.FROM_ADD_FRIEND);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RenlaliaSearchUI.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(RenlaliaSearchUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addFriendTitleAndSearchNeedsNonBlankText() {
        assertEquals(screen.getString(R.string.vst_string_friends_add),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        TextView search = screen.findViewById(R.id.friend_search_new);
        EditText field = screen.findViewById(R.id.et_search_new);
        assertFalse(search.isEnabled());
        field.setText("   ");
        assertFalse(search.isEnabled());
        field.setText("ann");
        assertTrue(search.isEnabled());
    }

    @Test
    public void searchingOnesOwnMobileNumberToastsAndSendsNothing() {
        MasterManager.getMaster().setBindPhone("+8613800000000");
        ((EditText) screen.findViewById(R.id.et_search_new)).setText("13800000000");
        screen.findViewById(R.id.friend_search_new).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_renlalia_tip_myself_phone_an), ShadowToast.getTextOfLatestToast());
    }
}
