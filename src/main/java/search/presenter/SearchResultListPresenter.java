/*
 * Builds the search result screen from a SearchInfo. setSearchInfo fills the header text, picks a
 * result fragment and titles from the search type, and swaps that fragment into R.id.container.
 * Later header searches reuse the same SearchInfo with only its word changed and post it as
 * message 40330006. Message 40330010 shows or hides the type title bar. Header searches do nothing
 * until setSearchInfo has stored a non-null info.
 */
package search.presenter;

import app.context.AppContext;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.ui.UIFragment;

import java.util.List;

import search.FriendResultListFragment;
import search.RoomResultTabFragment;
import search.SearchResultListUI;
import search.UserResultListFragment;
import search.model.SearchInfo;
import search.widget.SearchHeaderView;

public class SearchResultListPresenter extends BasePresenter {
    private final SearchHeaderView searchHeader;
    private final TextView typeTitle;
    private final View typeTitleRoot;
    private SearchInfo searchInfo;

    public SearchResultListPresenter(SearchResultListUI ui) {
        super(ui);
        searchHeader = (SearchHeaderView) findViewById(R.id.search_header);
        typeTitle = (TextView) findViewById(R.id.search_type_title);
        typeTitleRoot = findViewById(R.id.search_type_title_root);
        searchHeader.setBackClickListener(v -> ui.finish());
        searchHeader.setOnSearchListener(srchWord -> onSearchWordChanged(srchWord));
    }

    private void onSearchWordChanged(String word) {
        // Empty words are ignored. The stored SearchInfo is changed in place, so every holder of
        // that object sees the new word.
        if (searchInfo != null && !TextUtils.isEmpty(word)) {
            searchInfo.setSearchWord(word);
            // 40330006: search again with the updated info
            MessageProxy.sendMessage(40330006, searchInfo);
        }
    }

    private void onTypeTitleVisibility(Message message) {
        // obj is unboxed as a Boolean. true hides the bar with GONE, so it takes no layout space;
        // false shows it.
        if ((boolean)message.obj) {
            typeTitleRoot.setVisibility(View.GONE);
        } else {
            typeTitleRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList w) {
        // 40330010: toggles the type title depending on the result
        return w.bind(40330010, msg -> onTypeTitleVisibility(msg)).getBindings();
    }

    public void setSearchInfo(SearchInfo info) {
        searchInfo = info;
        if (searchInfo != null) {
            // For label searches the header shows the label name instead of the search word.
            if (searchInfo.isLabelSearch()) {
                searchHeader.setText(searchInfo.getLabelName());
            } else {
                searchHeader.setText(searchInfo.getSearchWord());
            }

            UIFragment f = null;
            int titleResId;
            int typeResId;
            // search type: -1 friend, 2 and 5 room, others user
            switch (searchInfo.getSearchType()) {
            case -1:
                f = FriendResultListFragment.newInstance(searchInfo);
                titleResId = R.string.vst_string_profile_mine_friends;
                typeResId = R.string.search_title_friend_hint;
                break;
            case 2:
            case 5:
                f = RoomResultTabFragment.newInstance(searchInfo);
                titleResId = R.string.vst_string_search_title_room;
                typeResId = R.string.vst_string_search_title_room;
                break;
            case 4:
                f = UserResultListFragment.newInstance(searchInfo);
                titleResId = R.string.vst_string_search_title_user;
                typeResId = R.string.vst_string_search_title_user;
                break;
            // Case 1, case 4 and every unlisted value, such as 3, build the same user list with
            // the same titles. Only -1, 2 and 5 differ.
            case 1:
            default:
                f = UserResultListFragment.newInstance(searchInfo);
                titleResId = R.string.vst_string_search_title_user;
                typeResId = R.string.vst_string_search_title_user;
                break;
            }

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // replace removes whatever fragment the container held, so each call shows only the
            // new result list.
            ft.replace(R.id.container, f);
            ft.commitAllowingStateLoss();
            typeTitle.setText(titleResId);
            String typeTitle = AppContext.getApplication().getString(typeResId);
            // The resolved type text fills the edit hint format, and that hint is passed to the
            // header options.
            String hint =
                AppContext.getApplication().getString(R.string.search_result_list_edit_text_hint,
                    typeTitle);
            searchHeader.setOptions(true, hint, false);
        }
    }
}
