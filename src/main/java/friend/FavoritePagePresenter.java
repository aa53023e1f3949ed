/*
 * Runs a two-page friends screen: a view pager whose two page titles come from string resources, a
 * tab strip bound to that pager, and a header whose title follows the selected page. The
 * constructor builds the pager and its adapter first, then the tab strip that binds to it, then
 * sets the hint dot on tab 1. The page listener is attached in onStart and detached in onStop, so
 * swipes retitle the header only while the presenter is started. Showing page 1 clears the follow
 * notification flag, and bound hint messages re-read that flag to show or hide the dot.
 */
package friend;

import app.friend.manager.FollowerManager;
import app.context.AppContext;
import app.device.StatusBarPadding;
import app.prefs.NotifySettings;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import friend.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

class FavoritePagePresenter extends BasePresenter<FavoriteUI> {

    private ViewPager.OnPageChangeListener pageChangeListener;
    private NoScrollViewPager viewPager;
    private RelativeLayout headerLayout;
    private TextView titleTv;
    private YwTabLayout tabLayout;

    public FavoritePagePresenter(FavoriteUI favoriteUI) {
        super(favoriteUI);

        // setupViews must run first because setupTabLayout binds the tab strip to viewPager and
        // its adapter, and updateTabHint then reads that tab strip.
        setupViews();
        setupTabLayout();

        updateTabHint();
    }

    private void setupTabLayout(){
        LinearLayout tabContainer = findViewById(R.id.common_header_tab_container);
        // Inflated without a parent so it can be added to the header's tab container below.
        tabLayout = (YwTabLayout) LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.layout_tab, null);
        tabLayout.setupWithViewPager(viewPager);
        tabContainer.addView(tabLayout);
    }

    private void setupViews() {
        List<String> titles = new ArrayList<>();
        titles.add(AppContext.getApplication().getString(R.string.vst_string_my_focus_title));
        titles.add(AppContext.getApplication().getString(R.string.vst_string_my_followers_title));

        viewPager = findViewById(R.id.home_viewpager);

        //Title
        headerLayout = findViewById(R.id.rl_header2);
        ImageButton backBtn = headerLayout.findViewById(R.id.common_header_left_icon_btn);
        backBtn.setImageResource(R.drawable.common_header_back_icon);
        backBtn.setOnClickListener(this::onBackClicked);

        titleTv = headerLayout.findViewById(R.id.common_header_text_title);
        titleTv.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        StatusBarPadding.setStatusBarPadding(headerLayout);


        // Titles are passed in page order, index 0 then index 1, the same indexes that updateTitle
        // checks.
        YWFragmentPagerAdapter pageAdapter = new YWFragmentPagerAdapter(getFragmentManager(), new MyFriendPagerFactory(titles));
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0, false);

        // Created here but attached only in onStart, so swipes before onStart or after onStop do
        // not retitle the header.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        };
    }

    /**
     * Calls updateTitle itself because setCurrentItem reports no selection when index is already
     * the current page, or when the listener is detached.
     */
    public void  selectTab(int index){
        viewPager.setCurrentItem(index, false);
        updateTitle(index);
    }


    private void updateTitle(int position){
        // Viewing page 1 counts as having seen new followers, so the follow flag is cleared and
        // the hint dot is refreshed before the title changes.
        if (position == 1){
            NotifySettings.setFollow(false);
            updateTabHint();
            titleTv.setText(getContainer().getString(R.string.vst_string_my_followers_title));
        } else {
            titleTv.setText(getContainer().getString(R.string.vst_string_my_focus_title));
        }
    }

    private void onBackClicked(View view) {
        (getContainer()).finish();
    }

    private void updateTabHint(){
        // Skips when the tab strip has fewer than two tabs, since the dot belongs to tab 1.
        if (tabLayout.getTabAt(1) != null) {
            tabLayout.showHintPoint(1, NotifySettings.isFollow());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerPageListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterPageListener();
    }

    private void registerPageListener() {
        if (pageChangeListener != null && viewPager != null){
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private void unregisterPageListener() {
        if (pageChangeListener != null && viewPager != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList msgMgr) {
        // Messages with this id only refresh the hint dot from NotifySettings, and the message
        // content is ignored.
        return msgMgr.bind(40000024,
                (o) -> onHintMessage(o)).getBindings();
    }

    private void onHintMessage(Message msg){
        updateTabHint();
    }


    public void refresh(){
        FollowerManager.refreshAll();
    }

    public void onTabSelected(int index){
        // Only index 1 changes anything: it hides the header and turns pager swiping on, while
        // other indexes leave both as they are.
        if (index == 1){
            headerLayout.setVisibility(View.GONE);
            viewPager.setCanScroll(true);
        }
    }

}
