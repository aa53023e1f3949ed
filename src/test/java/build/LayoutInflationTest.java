/*
 * Inflates generated binding classes and raw layouts against a bare Application, themed with
 * AppTheme, and checks that bound fields, includes, custom views and look-ups by id resolve in the
 * linked resources. setUp initialises AppContext and Fresco with the application before every
 * test, then builds the one inflater that all the tests share. Each test inflates or constructs
 * its own views, so no test sees view state left by another.
 */
package build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.context.AppContext;
import cn.velmeria.common.torvedor.webimage.fresco.utils.FrescoUtils;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ActivityFamilyJoinReqsBinding;
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding;
import cn.velmeria.pengpeng.databinding.ActivityNobleBinding;
import cn.velmeria.pengpeng.databinding.ActivityWalletLayoutBinding;
import cn.velmeria.pengpeng.databinding.ItemMyFavoriteImageBinding;
import cn.velmeria.pengpeng.databinding.LayoutBeautyBinding;
import cn.velmeria.pengpeng.databinding.ViewSingleMatchGlamourGradeBinding;
import chatroom.roomlist.widget.RoomRefreshRecycleView;
import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl;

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
        // Fresco gets the application's cache directory; in every test the image views of the
        // inflated layouts are created after this call.
        FrescoUtils.Companion.initialize(app, app.getCacheDir());
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    @Test
    public void bindingFindsItsViewsInTheLinkedLayout() {
        // Inflated with no parent, so the root view keeps no container layout params; only the
        // found views matter here.
        ActivityNobleBinding binding = ActivityNobleBinding.inflate(inflater);
        assertNotNull(binding.webView);
        // assertSame proves the binding field is the very view found by id in the inflated tree,
        // not just another view of the same type.
        assertSame(binding.tvTitle, binding.getRoot().findViewById(R.id.tvTitle));
    }

    @Test
    public void layoutsOfSeveralAreasInflateWithTheirIncludesAndCustomViews() {
        ActivityFriendSearchSelectBinding friendSearch = ActivityFriendSearchSelectBinding.inflate(inflater);
        assertNotNull(friendSearch.layoutHeaderFriendSearch.ibBack);
        // An include tag's own id replaces the id of the included root, so finding the header by
        // layoutHeaderFriendSearch depends on this id holding on the nested binding's root.
        assertEquals(R.id.layoutHeaderFriendSearch, friendSearch.layoutHeaderFriendSearch.getRoot().getId());

        ActivityFamilyJoinReqsBinding familyRequests = ActivityFamilyJoinReqsBinding.inflate(inflater);
        // content is a custom view whose getters return its inner list and load-more views;
        // non-null results show that its own inflation found both.
        assertNotNull(familyRequests.content.getListView());
        assertNotNull(familyRequests.content.getLoadMore());

        ActivityWalletLayoutBinding wallet = ActivityWalletLayoutBinding.inflate(inflater);
        assertNotNull(wallet.tabLayout.tabLayout);

        ItemMyFavoriteImageBinding favorite = ItemMyFavoriteImageBinding.inflate(inflater);
        assertNotNull(favorite.imageContainer);
        assertNotNull(favorite.favoriteImage);
    }

    @Test
    public void customViewsGetTheAttributesTheyCannotDoWithout() {
        // CustomRatingBar sizes its stars by its fill drawable; BeautyView hands its colour list to a TextView.
        ViewSingleMatchGlamourGradeBinding rating = ViewSingleMatchGlamourGradeBinding.inflate(inflater);
        // Setting 3 stars and reading back exactly 3 exercises the star sizing that the rating bar
        // takes from its fill drawable attribute.
        rating.glamourGradeRatingBar.setStarMark(3f);
        assertEquals(3f, rating.glamourGradeRatingBar.getStarMark(), 0f);

        LayoutBeautyBinding beauty = LayoutBeautyBinding.inflate(inflater);
        // The cast fails with ClassCastException if the layout places anything other than a
        // TextView first inside beauty1.
        assertNotNull(((TextView) beauty.beauty1.getChildAt(0)).getTextColors());
    }

    @Test
    public void roomListFindsTheEmptyAndErrorViewsItLooksUpBesideItsBinding() {
        // Constructed in code, not inflated from a layout, so the empty and error views must come
        // from the widget's own inflation beside its binding.
        RoomRefreshRecycleView roomList = new RoomRefreshRecycleView(inflater.getContext());

        roomList.showEmptyView();

        assertEquals(View.VISIBLE, roomList.findViewById(R.id.ptr_with_list_view_empty_view).getVisibility());
        // hasOnClickListeners shows that the widget wired the reload view it looked up, not merely
        // that the view exists.
        assertTrue(roomList.findViewById(R.id.ptr_with_list_view_network_error_reload).hasOnClickListeners());
    }

    @Test
    public void chatListShowsItsRefreshableListAsTheLoadingLayoutsContent() {
        ChatUIRefreshLoadingRecyclerViewImpl chatList = new ChatUIRefreshLoadingRecyclerViewImpl(inflater.getContext());

        View list = chatList.getRecyclerView();
        // The refresh layout must be the list's direct parent; a wrapper between them would fail
        // assertSame.
        assertSame(chatList.getRefreshLayout(), list.getParent());
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
    }

    @Test
    public void momentToolBarMovesItsActionsIntoTheLikeRow() {
        // A parent is given but attachToRoot is false, so the root gets FrameLayout layout params
        // while staying detached.
        View moment = inflater.inflate(R.layout.layout_custom_moment, new FrameLayout(inflater.getContext()), false);

        ViewGroup likeRow = moment.findViewById(R.id.moment_like_root);
        // Share and like must both end up as direct children of the like row, the row the tool bar
        // moves its actions into.
        assertSame(likeRow, moment.findViewById(R.id.moment_share).getParent());
        assertSame(likeRow, moment.findViewById(R.id.momentLike).getParent());
    }
}
