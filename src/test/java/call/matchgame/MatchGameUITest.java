/*
 * Opens MatchGameUI from a host activity and posts a member with a liked user through
 * MessageProxy, as a seat tap would. It then works the dialog that appears: the report item is
 * found by its text and clicked, and ReportUI must be started from the match screen.
 */
package call.matchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import booter.BehindTheGuard;
import call.matchgame.model.MatchGameMember;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import common.ui.ReportUI;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The match game's room: a tap on a member who likes someone offers dislike and report. */
@RunWith(RobolectricTestRunner.class)
public class MatchGameUITest {

    @Test
    public void theReportItemOpensTheReportScreen() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MatchGameUI.startActivityCompat(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        MatchGameUI screen = Robolectric.buildActivity(MatchGameUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // what LittleRoleView sends when the member's seat is tapped
        MatchGameMember member = new MatchGameMember(1002, 1);
        // The liked user is set because the dialog under test is the one offered for a member who
        // likes someone.
        member.setLikeUser(1003);
        MessageProxy.sendMessage(40250032, member);
        // Idling delivers the message, and the dialog is expected to show afterwards.
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The item is located by its text, not its position, so the order of the dialog's items
        // does not matter; if the text is absent, indexOf gives -1.
        int report = Arrays.asList(shadowOf(dialog).getItems()).indexOf(screen.getString(R.string.vst_string_common_accuse));
        shadowOf(dialog).clickOnItem(report);
        // The intent is read from the match screen's shadow, since ReportUI is expected to be
        // started from that screen, not from the host.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReportUI.class.getName(), started.getComponent().getClassName());
    }
}
