/*
 * Checks MomentCommentAdapter2.groupComments, which turns a flat list of comments into groups.
 * Each group has a root comment and the replies that descend from it. The test passes a
 * reply-to-a-reply ahead of its parent and expects it to land in the same thread.
 */
package moment.comment;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import moment.model.MomentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments of a moment grouped under the comment that started each thread. */
@RunWith(RobolectricTestRunner.class)
public class MomentCommentAdapter2Test {

    /**
     * Every comment shares root moment m1. Its uplink fields name the user and the comment it
     * answers. An uplink id of "m1" with uplink user 0 marks a comment made directly on the
     * moment.
     */
    private static MomentInfo comment(String id, int uplinkUser, String uplinkId, long at) {
        MomentInfo comment = new MomentInfo();
        comment.setMomentId(id);
        comment.setRootMomentId("m1");
        comment.setCommitDT(at);
        comment.getMomentUplink().setUplinkUserId(uplinkUser);
        comment.getMomentUplink().setUplinkMomentId(uplinkId);
        return comment;
    }

    @Test
    public void aReplyToAReplyListedBeforeItsParentJoinsTheThread() {
        MomentInfo first = comment("a", 0, "m1", 1);
        MomentInfo reply = comment("b", 2001, "a", 2);
        MomentInfo replyToReply = comment("c", 2002, "b", 3);

        // The input order is a, c, b, so c arrives before b, the comment it answers. The expected
        // replies, b then c, follow their commit times 2 and 3 and not the input order.
        List<MomentCommentAdapter2.CommentGroup> groups =
                MomentCommentAdapter2.groupComments(Arrays.asList(first, replyToReply, reply));

        // All three comments trace back to a, so exactly one group is expected.
        assertEquals(1, groups.size());
        assertEquals("a", groups.get(0).root.getMomentId());
        assertEquals(Arrays.asList(reply, replyToReply), groups.get(0).replies);
    }
}
