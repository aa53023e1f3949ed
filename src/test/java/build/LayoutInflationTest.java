package build;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ActivityNobleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt links from src/main/res inflate through the given binding classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {

    @Test
    public void bindingFindsItsViewsInTheLinkedLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityNobleBinding binding = ActivityNobleBinding.inflate(inflater);
        assertNotNull(binding.webView);
        assertSame(binding.tvTitle, binding.getRoot().findViewById(R.id.tvTitle));
    }
}
