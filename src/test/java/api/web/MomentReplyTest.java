/*
 * Checks that MomentApi.parseMomentInfo reads a moment's attach_info array into its attach list. A
 * picture entry's attach_name loses its file extension on the way.
 */
package api.web;

import static org.junit.Assert.assertEquals;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a moment in a timeline reply is read (MomentApi's parser, as its feeds call it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MomentReplyTest {

    @Test
    public void aPictureIsNamedWithoutItsExtension() throws Exception {
        // attach_type 3 with attach_name p1.jpg and an empty assist field. Its thread and user
        // match the outer moment.
        JSONObject picture = new JSONObject().put("thread_id", "t1").put("user_id", 2002).put("attach_type", 3)
                .put("attach_name", "p1.jpg").put("commit_dt", "1765700000").put("assist", "");
        MomentInfo moment = MomentApi.parseMomentInfo(new JSONObject().put("thread_id", "t1").put("user_id", 2002)
                .put("commit_dt", "1765700000").put("attach_info", new JSONArray().put(picture)));

        AttachInfo attach = moment.getMomentAttach().getAttachList().get(0);
        // p1.jpg is kept as p1, the name without .jpg.
        assertEquals("p1", attach.getAttachName());
    }
}
