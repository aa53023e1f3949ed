/*
 * Lays out the combined search page as up to two SearchAllItemView sections, users and rooms. Both
 * are created once per layout and reused on every update. updateResults clears the layout and
 * fills each section whose result is non-null and non-empty. It then sets orders so the section
 * matching the requested search type comes first, sorts the sections and adds them. notifyItems
 * later forwards data to the sections currently shown.
 */
package search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import search.model.SearchResult;

public class SearchAllLayout extends LinearLayout {

    private SearchAllItemView userItemView = null;
    private SearchAllItemView roomItemView = null;
    private List itemViews;

    public SearchAllLayout(Context context) {
        super(context);
        initItemViews();
    }

    /**
     * searchType 1 selects the user section and 2 the room section. Any other value adds nothing.
     */
    private void addResultItem(SearchResult result, int searchType) {
        SearchAllItemView itemView = null;
        switch (searchType) {
            case 1: {
                if (userItemView != null) {
                    userItemView.showUserResult(result.getUserResultInfo());
                    itemView = userItemView;
                }
                break;
            }
            case 2: {
                if (roomItemView != null) {
                    roomItemView.showRoomResult(result.getRoomResultInfo());
                    itemView = roomItemView;
                }
                break;
            }
        }
        if (itemView != null) {
            itemViews.add(itemView);
        }
    }

    private void initItemViews() {
        // One params object is shared by both sections, giving each a 6 dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ViewHelper.dp2px(getContext(), 6);
        userItemView = new SearchAllItemView(getContext());
        userItemView.setLayoutParams(layoutParams);
        roomItemView = new SearchAllItemView(getContext());
        roomItemView.setLayoutParams(layoutParams);
        itemViews = new ArrayList();
    }

    public SearchAllLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItemViews();
    }

    /**
     * For type 1 the user section gets order 0 and the room section order 1; type 2 reverses this.
     * Other types keep the previous orders, which start at 0 for both. Because the sort is stable,
     * equal orders keep insertion order: users, then rooms.
     */
    private void setItemOrder(int searchType) {
        if (searchType == 1) {
            if (userItemView != null) {
                userItemView.setOrder(0);
            }
            if (roomItemView != null) {
                roomItemView.setOrder(1);
            }
        } else if (searchType == 2) {
            if (roomItemView != null) {
                roomItemView.setOrder(0);
            }
            if (userItemView != null) {
                userItemView.setOrder(1);
            }
        }
    }

    /**
     * Reaches only the sections added by the last updateResults.
     */
    public void notifyItems(Object data){
        for (Object itemView : itemViews) {
            ((SearchAllItemView) itemView).dispatchData(data);
        }
    }

    /**
     * A null result leaves the current views untouched.
     */
    public void updateResults(int searchType, SearchResult result) {
        if (result == null) {
            return;
        }
        removeAllViews();
        itemViews.clear();
        if (result.getUserResultInfo() != null && !result.getUserResultInfo().isEmpty()) {
            addResultItem(result, 1);
        }
        if (result.getRoomResultInfo() != null && !result.getRoomResultInfo().isEmpty()) {
            addResultItem(result, 2);
        }
        setItemOrder(searchType);
        // Sorts by ascending order. The subtraction cannot overflow because the orders set in this
        // class are only 0 or 1.
        Collections.sort(itemViews, (o1, o2) -> ((SearchAllItemView)o1).getOrder() - ((SearchAllItemView)o2).getOrder());
        for (Object itemView : itemViews) {
            addView((SearchAllItemView) itemView);
        }
    }

}
