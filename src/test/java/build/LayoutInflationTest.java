package build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.context.AppContext;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ActivityFamilyJoinReqsBinding;
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding;
import cn.velmeria.pengpeng.databinding.ActivityNobleBinding;
import cn.velmeria.pengpeng.databinding.ActivityWalletLayoutBinding;
import cn.velmeria.pengpeng.databinding.ItemMyFavoriteImageBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt links from src/main/res inflate through the given binding classes of several areas. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        FrescoUtils.Companion.initialize(app, app.getCacheDir());
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    @Test
    public void bindingFindsItsViewsInTheLinkedLayout() {
        ActivityNobleBinding binding = ActivityNobleBinding.inflate(inflater);
        assertNotNull(binding.webView);
        assertSame(binding.tvTitle, binding.getRoot().findViewById(R.id.tvTitle));
    }

    @Test
    public void layoutsOfSeveralAreasInflateWithTheirIncludesAndCustomViews() {
        ActivityFriendSearchSelectBinding friendSearch = ActivityFriendSearchSelectBinding.inflate(inflater);
        assertNotNull(friendSearch.layoutHeaderFriendSearch.ibBack);
        assertEquals(R.id.layoutHeaderFriendSearch, friendSearch.layoutHeaderFriendSearch.getRoot().getId());

        ActivityFamilyJoinReqsBinding familyRequests = ActivityFamilyJoinReqsBinding.inflate(inflater);
        assertNotNull(familyRequests.content.getListView());
        assertNotNull(familyRequests.content.getLoadMore());

        ActivityWalletLayoutBinding wallet = ActivityWalletLayoutBinding.inflate(inflater);
        assertNotNull(wallet.tabLayout.tabLayout);

        ItemMyFavoriteImageBinding favorite = ItemMyFavoriteImageBinding.inflate(inflater);
        assertNotNull(favorite.imageContainer);
        assertNotNull(favorite.favoriteImage);
    }
}
