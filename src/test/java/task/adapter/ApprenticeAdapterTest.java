/*
 * Checks one row of the apprentice recommendations. The test fills a RecommendApprenticeInfo,
 * hands it in a one-item list to ApprenticeAdapter, and creates and binds a view holder by hand,
 * without any RecyclerView. It reads the age shown in the row, then clicks the row's button and
 * checks that the click listener received the user's id.
 */
package task.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import task.model.RecommendApprenticeInfo;

/**
 * A row of the apprentice recommendations (ApprenticeUI): the age comes from the birthday string of
 * /tutor/get_user_list (yyyyMMdd), and the button of a user not yet asked applies for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeAdapterTest {

    /**
     * A plain activity created before the test, serving as the adapter's context.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rowShowsTheAgeFromTheBirthdayAndTheButtonApplies() {
        RecommendApprenticeInfo info = new RecommendApprenticeInfo();
        info.setUserId(880001);
        info.setGender(1);
        info.setUserName("Mo");
        // The birthday string is built as (current year − 20) × 10000 + 101, which reads as
        // yyyyMMdd for 1 January twenty years back. Because that day has always passed in the
        // current year, the age is 20 on whatever day the test runs.
        info.setBirthday(String.valueOf((Calendar.getInstance().get(Calendar.YEAR) - 20) * 10000 + 101));
        List<RecommendApprenticeInfo> rows = new ArrayList<>();
        rows.add(info);
        ApprenticeAdapter adapter = new ApprenticeAdapter(host, rows);
        // A one-element array lets the lambda record the id it receives.
        int[] applied = {0};
        adapter.setOnApprenticeClickListener(id -> applied[0] = id);

        // A bare FrameLayout serves as the parent for inflating the row; view type 0 is passed.
        ApprenticeAdapter.MyViewHold row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        TextView sexAge = row.itemView.findViewById(R.id.item_apprentice_sex_age);
        assertEquals(View.VISIBLE, sexAge.getVisibility());
        // Only the age appears in the text; the gender is not part of the asserted string.
        assertEquals("20", sexAge.getText().toString());

        row.itemView.findViewById(R.id.item_apprentice_btn).performClick();
        // The click must report the row's user id, 880001.
        assertEquals(880001, applied[0]);
    }
}
