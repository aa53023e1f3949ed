/*
 * Shows a search preview for a typed keyword: up to three locally matched friends and a tappable
 * tip line that contains the keyword. The keyword arrives through message 40330009 or
 * setSearchWord, and both paths store it and refresh the friend list and tip. Tapping the tip
 * opens SearchResultUI with search type 1 and saves the keyword to history.
 */
package search.presenter;

import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import search.SearchFriendFragment;
import search.SearchResultUI;
import search.loader.SearchHistoryManager;
import search.model.SearchResultInfo;
import search.widget.SearchAllItemView;

public class SearchWordPresenter extends BasePresenter {

    private SearchAllItemView friendList;
    private TextView   wordText;
    private View       wordRoot;

    /**
     * Last keyword seen; read by the click handler and both refresh methods.
     */
    private String searchWord;

    public SearchWordPresenter(SearchFriendFragment mUI) {
        super(mUI);
        friendList = (SearchAllItemView) findViewById(R.id.search_friend_list);
        wordText = (TextView) findViewById(R.id.search_word_text);
        wordRoot = findViewById(R.id.search_word_text_root);
        wordRoot.setOnClickListener(this::onWordClick);
    }

    private void onWordClick(View v) {
        if (!TextUtils.isEmpty(searchWord)) {
            SearchResultUI.startActivity(getContext(), searchWord, 1);
            SearchHistoryManager.saveHistory(searchWord);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList.bind(40330009, this::onWordMessage)
                .getBindings();
    }

    private void onWordMessage(Message msg) {
        String keyword = (String) msg.obj;
        // Empty keywords are dropped, so the previous preview stays on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchWord = keyword;
        refreshFriends();
        refreshWordTip();
    }

    private void refreshFriends() {
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        List friendList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchWord)) {
            friendList.addAll(SearchHistoryManager.searchFriends(searchWord));
        }
        // Example: five matches give hasMore true and the first three entries; exactly three give
        // hasMore false and all three.
        int friendCount = friendList.size();
        SearchResultInfo friendResult = new SearchResultInfo<>();
        friendResult.setSearchWord(searchWord);
        friendResult.setHasMore(friendCount > 3);
        friendResult.setType(-1);

        // at most three friends are shown
        friendResult.getResultInfoList().addAll(friendCount > 3 ? friendList.subList(0, 3) : friendList);
        this.friendList.showFriendResult(friendResult);
        if (friendList.size() > 0) {
            this.friendList.setVisibility(View.VISIBLE);
        } else {
            this.friendList.setVisibility(View.GONE);
        }

    }

    private void refreshWordTip() {
        if (TextUtils.isEmpty(searchWord)) {
            wordRoot.setVisibility(View.GONE);
            return;
        }
        String showWord = searchWord;
        // Words longer than five characters are cut to their first five plus "...", so "abcdefgh"
        // shows as "abcde...".
        if (showWord.length() > 5) {
            showWord = searchWord.substring(0, 5) + "...";
        }
        wordRoot.setVisibility(View.VISIBLE);
        String temp = AppContext.getApplication().getString(R.string.search_friend_search_word_tip, showWord);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                AppContext.getColorOfTop(R.color.common_text_yellow));
        SpannableStringBuilder builder = new SpannableStringBuilder(temp);
        // The span covers the first occurrence of the shown word in the formatted tip string and
        // colours it with common_text_yellow.
        int start = temp.indexOf(showWord);
        builder.setSpan(colorSpan, start, start + showWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordText.setText(builder);
    }

    /**
     * A null or empty word hides the tip, while refreshFriends returns early and leaves the old
     * friend list visible.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        refreshWordTip();
        refreshFriends();
    }
}
