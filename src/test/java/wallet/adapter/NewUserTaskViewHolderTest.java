/*
 * Binds one NewUserTask row through NewUserTaskAdapter and checks that a name containing a percent
 * sign is shown exactly as written, followed by its progress in brackets. With String.format the %
 * in "50% off" would be read as a format specifier, so this checks that the name is never used as
 * a format pattern.
 */
package wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.model.NewUserTask;

/** A new-user task row, bound as the task list binds it. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTaskViewHolderTest {

    @Test
    public void aNameWithAPercentSignIsShownAsIs() {
        BehindTheGuard.startedApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter takes a Kotlin function, so the lambda returns Unit; no click happens in
        // this test.
        NewUserTaskAdapter adapter = new NewUserTaskAdapter(task -> kotlin.Unit.INSTANCE);
        adapter.submitData(Collections.singletonList(
                new NewUserTask(0, 1, 1, 1, 3, 0, 0L, 5, 0, 0, "Win 50% off", 0)));
        // The holder is created and bound by hand with the view type the adapter reports for
        // position 0, so no RecyclerView is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Win 50% off(1/3)",
                ((TextView) holder.itemView.findViewById(R.id.taskNameTv)).getText().toString());
    }
}
