/*
 * Shows one section of the combined search results: a title, a list of matching items and a "see
 * more" link. A show*Result call stores the SearchResultInfo and sets the title. It shows the link
 * only when the result reports more items, then builds a fresh adapter of the matching kind and
 * copies the result list into it. Tapping the link turns the stored result into a SearchInfo and
 * opens the full result list. dispatchData forwards outside updates to the adapter built last.
 */
package search.widget;

import chatroom.search.ui.ChangeListener;
import chatroom.search.ui.RoomSearchAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightListView;

import search.SearchResultListUI;
import search.adapter.FriendSearchAdapter;
import search.adapter.UserSearchAdapter;
import search.model.SearchInfo;
import search.model.SearchResultInfo;

public class SearchAllItemView extends LinearLayout {

    private TextView titleView;
    private WrapHeightListView listView;
    private View seeMoreView;

    /**
     * Sort key read by SearchAllLayout; 0 places this section first.
     */
    private int order;

    private ChangeListener adapter;

    /**
     * Raw type, so the result list is copied into each adapter unchecked.
     */
    private SearchResultInfo resultInfo;

    public SearchAllItemView(Context context) {
        super(context);
        initView(context);
    }

    public SearchAllItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs after resultInfo is assigned. A null result hides the link, just as a result with no
     * more items does.
     */
    private void updateSeeMore() {
        if (resultInfo != null && resultInfo.isHasMore()) {
            seeMoreView.setVisibility(VISIBLE);
            seeMoreView.setOnClickListener(this::onSeeMoreClick);
        } else {
            seeMoreView.setVisibility(GONE);
        }
    }


    private void openSearchResultList() {
        if (this.resultInfo != null) {
            // 结果类型映射为搜索类型：-1 不变，2 为 2，其余为 1
            int type = this.resultInfo.getType();
            int searchType = -1;
            if (type != -1) {
                searchType = type == 2 ? 2 : 1;
            }
            // For example, a result of type 2 with word "abc" yields SearchInfo(2, "abc"), while
            // type 0 yields type 1. The id-search flag is copied across as well.
            SearchInfo searchInfo = new SearchInfo(searchType, this.resultInfo.getSearchWord());
            searchInfo.setIdSerach(this.resultInfo.isIdSearch());
            SearchResultListUI.startActivity(this.getContext(), searchInfo);
        }
    }

    /**
     * Runs in both constructors before any show call, because the show methods and updateSeeMore
     * use these three views without null checks.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_search_all_item, this);
        titleView = findViewById(R.id.title);
        listView = findViewById(R.id.list);
        seeMoreView = findViewById(R.id.see_more);
    }

    private void onSeeMoreClick(View view) {
        openSearchResultList();
    }

    /**
     * resultInfo must not be null, since it is dereferenced for its word and list. Each call
     * replaces the list's adapter, so items from an earlier call are dropped.
     */
    public void showFriendResult(SearchResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        titleView.setText(R.string.vst_string_profile_mine_friends);
        updateSeeMore();
        FriendSearchAdapter adapter = new FriendSearchAdapter(getContext());
        adapter.setSearchWord(this.resultInfo.getSearchWord());
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        adapter.getItems().clear();
        //noinspection unchecked
        adapter.getItems().addAll(resultInfo.getResultInfoList());
        adapter.notifyDataSetChanged();
    }

    public void showRoomResult(SearchResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        titleView.setText(R.string.vst_string_search_title_room);
        updateSeeMore();
        RoomSearchAdapter adapter = new RoomSearchAdapter(getContext(), 0);
        // The room and user adapters get only the word wrapped in a SearchInfo, so the type and
        // id-search flag stay at their defaults.
        adapter.setSearchInfo(new SearchInfo(resultInfo.getSearchWord()));
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        adapter.getItems().clear();
        //noinspection unchecked
        adapter.getItems().addAll(resultInfo.getResultInfoList());
        adapter.notifyDataSetChanged();
    }

    public void showUserResult(SearchResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        titleView.setText(R.string.vst_string_search_title_user);
        updateSeeMore();
        UserSearchAdapter adapter = new UserSearchAdapter(getContext());
        adapter.setSearchInfo(new SearchInfo(resultInfo.getSearchWord()));
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        adapter.getItems().clear();
        //noinspection unchecked
        adapter.getItems().addAll(resultInfo.getResultInfoList());
        adapter.notifyDataSetChanged();
    }

    public int getOrder() {
        return order;
    }

    /**
     * The adapter is null until a show method has run; updates arriving before then are dropped.
     */
    public void dispatchData(Object data) {
        if (adapter != null) {
            adapter.onChanged(data);
        }
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
