package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.task2.TaskEventHandler;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The task centre: the server's task replies open the limited-time tasks or explain the refusal. */
@RunWith(RobolectricTestRunner.class)
public class TaskUITest {

    private TaskUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskUI.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(TaskUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithTheTaskTitle() {
        assertEquals(screen.getString(R.string.vst_string_task_1),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
    }

    @Test
    public void loadedTaskGroupsOpenTheLimitedTimeTasks() {
        new TaskEventHandler().onTaskGroupsLoaded(0, new ArrayList<>());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LimitTimeTaskUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tooFewStrangersToastsAndOpensNothing() {
        new TaskEventHandler().onTaskGroupsLoaded(1020049, new ArrayList<>());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.vst_string_task_limit_stranger_no_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rookieLimitedFetchToastsTheRookieTip() {
        new TaskEventHandler().onTaskFetched(1100021, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_rookie_limit_tip), ShadowToast.getTextOfLatestToast());
    }
}
