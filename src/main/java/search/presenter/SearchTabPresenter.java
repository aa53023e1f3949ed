/*
 * Manages a two-tab pager of search results that collapses to a single tab for label or id
 * searches. setSearchInfo picks the mode up front, and each refresh message 40330003 from a
 * GroupSearchLoader can switch it again. Each such message also records whether that search type
 * came back empty and sends 40330010 with argument 3 and an overall emptiness flag. In normal mode
 * the tab strip is hidden once both types are empty.
 */
package search.presenter;

import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.context.AppContext;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.Arrays;
import java.util.List;

import search.RoomResultTabFragment;
import search.loader.GroupSearchLoader;
import search.model.SearchInfo;
import search.tab.MusicCallback;

public class SearchTabPresenter extends BasePresenter<RoomResultTabFragment> {

    private final String[] tabTitles = new String[]{
            AppContext.getString2(R.string.vst_string_common_user_online),
            AppContext.getString2(R.string.vst_string_moment_type_all)
    };
    /**
     * Keyed by search type; true means the last refresh for that type returned nothing, and a type
     * never reported reads as false.
     */
    private SparseBooleanArray tabVisibility;
    private YwTabLayout        tabLayout;
    private View       divider;
    private ViewPager  viewPager;
    private MusicCallback  titleAdapter;
    private YWFragmentPagerAdapter pagerAdapter;

    private boolean    labelSearch;
    private SearchInfo searchInfo;

    public SearchTabPresenter(RoomResultTabFragment mUI) {
        super(mUI);
        tabVisibility = new SparseBooleanArray(2);
        tabLayout = (YwTabLayout) findViewById(R.id.search_pager_indicator);
        divider = findViewById(R.id.search_pager_indicator_divide);
        viewPager = (ViewPager) findViewById(R.id.search_view_pager);

        titleAdapter = new MusicCallback(Arrays.asList(tabTitles));
        pagerAdapter = new YWFragmentPagerAdapter(getContainer().getChildFragmentManager(), titleAdapter);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330003, this::onTabState)
                .getBindings();
    }

    private void onTabState(Message msg) {
        GroupSearchLoader.GroupSearchMessage searchMessage = (GroupSearchLoader.GroupSearchMessage) msg.obj;
        // Only refresh messages update state.
        if (searchMessage == null || !searchMessage.isRefresh()) {
            return;
        }
        // Label mode follows either the message's id flag or the stored SearchInfo's label flag.
        boolean labelSearch = searchMessage.isIdSearch() || (searchInfo != null && searchInfo.isLabelSearch());
        //showSingleTab if need
        if (labelSearch != this.labelSearch) {
            showSingleTab(labelSearch);
        }

        if (searchMessage.isEmpty()) {
            tabVisibility.put(searchMessage.getSearchType(), true);
        } else {
            tabVisibility.put(searchMessage.getSearchType(), false);
        }
        // Example in normal mode: type 1 empty and type 0 not yet reported give get(0) false, so
        // isEmpty is false and the tabs stay visible; once type 0 also reports empty, the tab
        // strip hides. In label mode only type 1 counts.
        boolean isEmpty;
        if (labelSearch) {
            isEmpty = tabVisibility.get(1);
        } else {
            if (tabVisibility.get(1) && tabVisibility.get(0)) {
                isEmpty = true;
                tabLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                isEmpty = false;
                tabLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }
        }
        MessageProxy.sendMessage(40330010, 3, isEmpty);
    }

    /**
     * Stores the mode so onTabState rebuilds titles only on a change, then swaps the title list to
     * one or two entries and refreshes the pager.
     */
    private void showSingleTab(boolean labelSearch) {
        this.labelSearch = labelSearch;
        if (labelSearch) {
            tabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            titleAdapter.setTitles(Arrays.asList(AppContext.getString2(R.string.vst_string_common_user_online)));

        } else {
            tabLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            titleAdapter.setTitles(Arrays.asList(AppContext.getString2(R.string.vst_string_common_user_online),
                    AppContext.getString2(R.string.vst_string_moment_type_all)));
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A null SearchInfo is stored but leaves titles and tabs as they were.
     */
    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
        if (null != searchInfo) {
            titleAdapter.setSearchInfo(searchInfo);
            showSingleTab(this.searchInfo.isLabelSearch() || this.searchInfo.isIdSearch());
        }
    }
}
