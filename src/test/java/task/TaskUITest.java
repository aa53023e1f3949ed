/*
 * Checks the task centre screen against replies from the server. Each test starts TaskUI through
 * its own start method and builds it from the recorded intent. The tests feed replies either to
 * TaskResponse or to a new TaskEventHandler, then idle the main looper and read the list, the
 * toast or the next started activity. One test also replaces PpcpBridge's static client with a
 * recorder, so it can see the reward request a claim sends.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import android.widget.ListView;
import api.cpp.response.TaskResponse;
import app.bridge.PpcpBridge;
import app.task2.TaskEventHandler;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import task.model.TaskContentInfo;

/** The task centre: the server's task replies open the limited-time tasks or explain the refusal. */
@RunWith(RobolectricTestRunner.class)
public class TaskUITest {

    /**
     * The task centre built in setUp; the TaskEventHandler replies in the tests reach this screen
     * without being handed it.
     */
    private TaskUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        // Confirms the start method targets TaskUI before the screen is built from that intent.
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
    public void statusReplyListsTheTablesTasksAndAClaimAsksForTheReward() throws Exception {
        List<String> sent = new ArrayList<>();
        // The private static bridge client is replaced through reflection with a recorder that
        // keeps "func json" and returns an empty string.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        // The registration region is set before the task list reply is handled.
        MasterManager.getMaster().setRegRegion(1);
        TaskResponse.onQueryUserTaskList(0, "{\"_list\":[{\"task_id\":1,\"task_type\":1,\"task_status\":0,\"left_time\":0},"
                + "{\"task_id\":8,\"task_type\":2,\"task_status\":2,\"left_time\":0}]}");
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.new_task_list);
        // The reply has two tasks but the list holds three entries. Position 2 is a task entry
        // whose detail is named "Like a moment", and clicking it claims task 8.
        assertEquals(3, list.getCount());
        TaskContentInfo like = (TaskContentInfo) list.getItemAtPosition(2);
        assertEquals("Like a moment", like.getTaskDetail().getName());
        // The list needs a layout pass to create child views; without it, getChildAt(2) would
        // return null.
        list.layout(0, 0, 720, 1280);
        list.performItemClick(list.getChildAt(2), 2, 0);
        // The claim must send the task id 8 and type 2 of the second task in the reply.
        assertTrue(sent.contains("getTaskReward {\"_taskID\":8,\"_taskType\":2}"));
    }

    @Test
    public void loadedTaskGroupsOpenTheLimitedTimeTasks() {
        // A loaded reply with code 0 and an empty group list still opens the limited-time task
        // screen.
        new TaskEventHandler().onTaskGroupsLoaded(0, new ArrayList<>());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LimitTimeTaskUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tooFewStrangersToastsAndOpensNothing() {
        // Code 1020049 is expected to start no screen and to toast the not-enough-strangers text.
        new TaskEventHandler().onTaskGroupsLoaded(1020049, new ArrayList<>());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.vst_string_task_limit_stranger_no_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rookieLimitedFetchToastsTheRookieTip() {
        // A fetch reply with code 1100021 is expected to toast the rookie limit tip.
        new TaskEventHandler().onTaskFetched(1100021, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.vst_string_rookie_limit_tip), ShadowToast.getTextOfLatestToast());
    }
}
