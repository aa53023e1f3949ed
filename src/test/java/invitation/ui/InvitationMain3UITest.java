/*
 * Builds InvitationMain3UI from a plain intent and checks three things. The header shows the
 * invitation title. The share list offers four targets. Tapping the my-list row starts
 * MyInvitationsUI.
 */
package invitation.ui;

import static org.junit.Assert.assertEquals;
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

/** The invitation page of region 9, opened as the Me page opens it. */
@RunWith(RobolectricTestRunner.class)
public class InvitationMain3UITest {

    @Test
    public void offersFourShareTargetsAndMyListOpensMyInvitations() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationMain3UI screen = Robolectric.buildActivity(InvitationMain3UI.class,
                new Intent(host, InvitationMain3UI.class)).setup().get();

        assertEquals(screen.getString(R.string.vst_string_invitation_main),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        RecyclerView share = screen.findViewById(R.id.rv_share);
        // Four adapter items means four share targets are offered.
        assertEquals(4, share.getAdapter().getItemCount());

        // The click must start the next activity at once, so the started intent is read without
        // idling.
        screen.findViewById(R.id.invitation_main_my_list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyInvitationsUI.class.getName(), next.getComponent().getClassName());
    }
}
