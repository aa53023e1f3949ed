/*
 * Checks how MomentHelper.forwardMoment reacts to a moment's state, using a bare BaseActivity as
 * the host. Each test builds a moment that carries only a user id and a state, forwards it, and
 * lets the main looper run. It then looks up the share dialog by the tag "BaseSharePresenter".
 * State -4 must open a DefaultShareDialog whose action list holds exactly one entry. State -3 must
 * open no dialog at all.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.moment2.MomentHelper;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.ui.BaseActivity;
import moment.model.MomentInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Forwarding a moment from a moment list: a removed or reviewed moment offers only "delete", a blocked one nothing. */
@RunWith(RobolectricTestRunner.class)
public class MomentSharePresenterTest {

    /** A moment list screen (the moment screens are BaseActivity subclasses). */
    public static class MomentList extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The host needs no content of its own, because the tests only query its fragment
            // manager.
            setContentView(R.layout.view_stub_empty);
        }

        @Override
        protected boolean handleMessage(Message msg) {
            // Handles no message and answers false for each one.
            return false;
        }
    }

    private MomentList screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        screen = Robolectric.buildActivity(MomentList.class).setup().get();
    }

    private static MomentInfo moment(int state) {
        MomentInfo moment = new MomentInfo();
        moment.setUserId(0);
        moment.setState(state);
        return moment;
    }

    @Test
    public void aRemovedMomentOffersOnlyDelete() {
        MomentHelper.forwardMoment(screen, moment(-4));
        // The dialog is added through a fragment transaction, and that transaction only commits
        // once the main looper runs, so the tag lookup below would find nothing without this idle.
        ShadowLooper.idleMainLooper();

        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("BaseSharePresenter");
        assertTrue(dialog instanceof DefaultShareDialog);
        RecyclerView actions = dialog.requireView().findViewById(R.id.recyclerview_func);
        assertEquals(1, actions.getAdapter().getItemCount());
    }

    @Test
    public void aMomentUnderReviewCannotBeForwarded() {
        MomentHelper.forwardMoment(screen, moment(-3));
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("BaseSharePresenter"));
    }
}
