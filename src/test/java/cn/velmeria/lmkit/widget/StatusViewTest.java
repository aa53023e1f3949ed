package cn.velmeria.lmkit.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The view that covers a list with its empty, loading or error state, and hides once the list has items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusViewTest {

    @Test
    public void noStatusLeavesTheListUncovered() {
        StatusView statusView = new StatusView(RuntimeEnvironment.getApplication());
        statusView.setStatus(StatusView.None.INSTANCE);
        assertEquals(View.GONE, statusView.getVisibility());
    }
}
