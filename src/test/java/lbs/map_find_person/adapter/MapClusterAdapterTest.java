/*
 * Builds a MapClusterAdapter over two users and creates a single row. It binds the row first to
 * the user whose sixth argument is "hello", then to the user whose sixth argument is empty. This
 * checks that rebinding replaces the mood text.
 */
package lbs.map_find_person.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import booter.BehindTheGuard;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import lbs.map_find_person.model.UserWithLbs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cluster list of the map, as MapClusterDialog fills it: a row reused for another user. */
@RunWith(RobolectricTestRunner.class)
public class MapClusterAdapterTest {

    @Test
    public void aReusedRowShowsOnlyTheNewUsersMood() {
        List<UserWithLbs> users = new ArrayList<>();
        users.add(new UserWithLbs(1, 0, 0, 0, 2001, "hello", "[happy]", "", "", 0, 0));
        users.add(new UserWithLbs(2, 0, 0, 0, 2002, "", "[cry]", "", "", 0, 0));
        // The click callback is a Kotlin function, so the Java lambda returns Unit.INSTANCE.
        MapClusterAdapter adapter = new MapClusterAdapter(users, user -> Unit.INSTANCE);
        MapClusterAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(BehindTheGuard.startedApp()), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("hello", row.getBinding().feelingsText.getText().toString());
        adapter.onBindViewHolder(row, 1);
        // Rebinding must clear the earlier "hello" rather than leave it in the reused row.
        assertEquals("", row.getBinding().feelingsText.getText().toString());
    }
}
