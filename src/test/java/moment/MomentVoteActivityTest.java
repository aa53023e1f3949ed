/*
 * Opens MomentVoteActivity through its `startActivityForResult` helper, either with a prepared
 * vote or with null. The tests check the vote handed back on Complete, the Complete button's
 * enabled state, the cap on options, and the question length limit. Each test builds its own host
 * activity, so results and started intents do not carry over between tests.
 */
package moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import moment.model.MomentVoteInfo;
import moment.model.VoteOption;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The vote a moment carries: a question and two to five options; Complete hands it back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class MomentVoteActivityTest {

    /**
     * Host that starts the vote screen and would receive its result; rebuilt before each test.
     */
    private FragmentActivity editor;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Replays the intent the helper started, so the screen gets the vote exactly as passed,
     * including null. The main looper is idled so the screen finishes setting up before the test
     * reads it.
     */
    private MomentVoteActivity open(MomentVoteInfo vote) {
        MomentVoteActivity.startActivityForResult(editor, vote);
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        MomentVoteActivity screen = Robolectric.buildActivity(MomentVoteActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Options are numbered from 1 in the order given. For example, "Rice", "  ", "Noodles" become
     * options 1, 2 and 3.
     */
    private static MomentVoteInfo vote(String title, String... options) {
        MomentVoteInfo vote = new MomentVoteInfo();
        vote.setTitle(title);
        ArrayList<VoteOption> list = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            list.add(new VoteOption(i + 1, options[i]));
        }
        vote.setOptionList(list);
        return vote;
    }

    @Test
    public void completeReturnsTheQuestionAndTheFilledOptionsRenumbered() {
        // The question has surrounding spaces and the middle option is only blanks.
        MomentVoteActivity screen = open(vote(" Lunch? ", "Rice", "  ", "Noodles"));
        View complete = screen.findViewById(R.id.tvComplete);
        assertTrue(complete.isEnabled());
        // Complete is clicked directly because it was just checked to be enabled.
        complete.performClick();

        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MomentVoteInfo result = (MomentVoteInfo) shadow.getResultIntent().getSerializableExtra(MomentVoteActivity.EXTRA_VOTE_INFO);
        // The question comes back trimmed.
        assertEquals("Lunch?", result.getTitle());
        // The blank option is dropped, so 3 given options become 2.
        assertEquals(2, result.getOptionList().size());
        // "Noodles" moves from option 3 to option 2, because the remaining options are renumbered
        // consecutively.
        assertEquals(2, result.getOptionList().get(1).getOptionIdx());
        assertEquals("Noodles", result.getOptionList().get(1).getOptionContent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewVoteNeedsAQuestionAndTwoOptionsBeforeItCanComplete() {
        // Null opens an empty vote, and Complete starts disabled.
        MomentVoteActivity screen = open(null);
        View complete = screen.findViewById(R.id.tvComplete);
        assertFalse(complete.isEnabled());
        ((EditText) screen.findViewById(R.id.etVoteQuestion)).setText("Lunch?");
        // A question alone, with no options filled in, still keeps Complete disabled.
        assertFalse(complete.isEnabled());
    }

    @Test
    public void optionsStopAtFive() {
        // Starts with 2 options. Only three of the four add clicks can take effect before the
        // count reaches 5.
        MomentVoteActivity screen = open(vote("Lunch?", "Rice", "Noodles"));
        View add = screen.findViewById(R.id.layoutAddVoteOption);
        RecyclerView options = screen.findViewById(R.id.moment_vote_recycler);
        for (int i = 0; i < 4; i++) {
            add.performClick();
        }
        assertEquals(5, options.getAdapter().getItemCount());
        // At 5 options the add row is hidden, so no further option can be added.
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void theQuestionIsCutAtItsLimit() {
        MomentVoteActivity screen = open(null);
        // 80 copies of one CJK character are set on the question. The text must be cut to
        // `MAX_INPUT_LENGTH` characters; the test does not fix that value.
        char[] longText = new char[80];
        Arrays.fill(longText, '\u4e2d');
        EditText question = screen.findViewById(R.id.etVoteQuestion);
        question.setText(new String(longText));
        assertEquals(MomentVoteActivity.MAX_INPUT_LENGTH, question.getText().length());
    }
}
