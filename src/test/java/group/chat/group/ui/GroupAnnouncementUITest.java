/*
 * Robolectric tests for the announcement screen. One opens it for group 77 through its starter,
 * delivers a group info reply holding the announcement text, time and author, and checks both text
 * views. The other builds the screen from an intent with no group and checks that it finishes
 * during setup.
 */
package group.chat.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.group.callback.GroupEventHandler;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.Group;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A group's announcement: the group info reply shows its text and time; an opening without a group closes at once. */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnouncementUITest {

    @Test
    public void theGroupInfoReplyShowsTheAnnouncementAndItsTime() {
        BehindTheGuard.startedApp();
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupAnnouncementUI.startActivity(chat, 77);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        GroupAnnouncementUI screen = Robolectric.buildActivity(GroupAnnouncementUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // _publicMsgDT is in seconds since the epoch, as the conversion in the expected value
        // below shows.
        Group group = new Gson().fromJson("{\"_groupID\":77,\"_publicMsg\":\"Hike on Sunday\","
                + "\"_publicMsgDT\":1700000000,\"_publicMsgUserID\":3101}", Group.class);
        new GroupEventHandler().onGroupInfo(0, group);
        ShadowLooper.idleMainLooper();

        assertEquals("Hike on Sunday", ((TextView) screen.findViewById(R.id.tv_announcement)).getText().toString());
        // The expected time uses the same pattern, default locale and default time zone as the
        // screen, so the check holds on any machine; 1700000000 s becomes 1700000000000 ms before
        // formatting.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(1700000000L * 1000L)),
                ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void anOpeningWithoutAGroupCloses() {
        BehindTheGuard.startedApp();
        // A plain ACTION_VIEW intent carries no group id extra.
        GroupAnnouncementUI screen = Robolectric.buildActivity(GroupAnnouncementUI.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
