/*
 * Robolectric tests that check the app's data binding setup. Each test inflates or sets a layout
 * through DataBindingUtil and asserts that the binding returned is the generated Impl class, then
 * checks its views, includes or shown text. setUp initialises AppContext and Fresco with the test
 * application and builds a themed Activity, and every test inflates through that activity. The
 * family rank test goes through FamilyRankAdapter.getView, so the adapter does the binding, and
 * executePendingBindings must run before the recursive hasText helper searches the row.
 */
package cn.velmeria.pengpeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.context.AppContext;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import cn.velmeria.pengpeng.databinding.ActivityBalanceDetailBinding;
import cn.velmeria.pengpeng.databinding.ActivityBalanceDetailBindingImpl;
import cn.velmeria.pengpeng.databinding.CommonHeaderNewBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemFamilyRankBindingImpl;
import cn.velmeria.pengpeng.databinding.ItemTransformThingBinding;
import cn.velmeria.pengpeng.databinding.ItemTransformThingBindingImpl;
import family.model.FamilySimple;
import family2.FamilyRankAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil finds the app's bindings through androidx.databinding.DataBinderMapperImpl, which
 * merges cn.velmeria.pengpeng.DataBinderMapperImpl: layouts of several areas come back as their
 * generated Impl classes, with their views and includes bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperTest {

    /**
     * Rebuilt before each test; its theme and layout inflater are what all three tests inflate
     * with.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // AppContext and Fresco are initialised before the activity is built, so any layout
        // inflated in a test comes after both.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        FrescoUtils.Companion.initialize(app, app.getCacheDir());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set after setup(), so layouts inflated later resolve their styled
        // attributes from it.
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void familyRankAdapterInflatesItsRowThroughDataBindingAndShowsTheFamily() {
        FamilyRankAdapter adapter = new FamilyRankAdapter();
        List<FamilySimple> families = new ArrayList<>();
        // Only the name and 1999L are checked below: 1999 must show as "1.9K", so the count is cut
        // to thousands with one decimal by truncation, since rounding would give 2.0K.
        families.add(new FamilySimple(7, "Tigers", "", 10, 50, 3, 1999L, 2, 0L, 0, 0L, 0));
        adapter.setItems(families);
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a new row instead of reusing one.
        View row = adapter.getView(0, null, parent);

        // getBinding finds a binding only on a root that was inflated through data binding, so
        // this proves the adapter used it.
        ViewDataBinding binding = DataBindingUtil.getBinding(row);
        assertTrue(binding instanceof ItemFamilyRankBindingImpl);
        // Pushes pending variable values into the views now; otherwise the texts may not be set
        // yet when searched.
        binding.executePendingBindings();
        assertTrue(hasText(row, "Tigers"));
        assertTrue(hasText(row, "1.9K"));
    }

    @Test
    public void setContentViewBindsTheActivityLayoutWithItsIncludes() {
        // Inflates the layout into the activity and returns the binding of its root in one call.
        ActivityBalanceDetailBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_balance_detail);

        assertTrue(binding instanceof ActivityBalanceDetailBindingImpl);
        // The include is exposed as its own binding field, so its Impl type shows the included
        // layout was bound as well.
        assertTrue(binding.v5CommonHeader instanceof CommonHeaderNewBindingImpl);
        assertNotNull(binding.emptyView);
        // assertSame proves the binding field is the very view the activity shows.
        assertSame(binding.balanceDetailRecyclerView, activity.findViewById(R.id.balanceDetailRecyclerView));
        // findBinding walks up from a nested view to the nearest bound root, which must be the
        // activity's binding.
        assertSame(binding, DataBindingUtil.findBinding(binding.smartRefreshLayout));
    }

    @Test
    public void magicBoxItemLayoutIsServedByItsImpl() {
        // A null parent with attachToParent false inflates the row on its own.
        ItemTransformThingBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_transform_thing, null, false);

        // Exact class equality, stricter than the instanceof checks above.
        assertEquals(ItemTransformThingBindingImpl.class, binding.getClass());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    /**
     * Depth-first search: true when this view or any descendant is a TextView whose text equals
     * the string exactly; contentEquals compares against the CharSequence, so styled text matches
     * too.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
