/*
 * Activity that shows search results for a keyword on a chosen tab. startActivity puts the word
 * and the tab type into the intent, onCreate enables window transitions before setting the layout,
 * and onInitData reads both back and passes them to setSearch.
 */
package search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.util.Pair;

import search.presenter.SearchResultPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIActivity;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

public class SearchResultUI extends UIActivity<SearchResultPresenter> {
    private static final String EXTRA_SEARCH_WORD = "extra_search_word";
    /**
     * Both keys are read back in onInitData, so renaming one here breaks that lookup.
     */
    private static final String EXTRA_SEARCH_TAB_TYPE ="extra_search_tab_type";

    public static void startActivity(Context context,String search_key,int tabType){
        Intent i = new Intent(context,SearchResultUI.class);
        i.putExtra(EXTRA_SEARCH_WORD,search_key);
        i.putExtra(EXTRA_SEARCH_TAB_TYPE,tabType);
        context.startActivity(i);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @Override
    protected void setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false);
    }

    /**
     * Overrides the pre-init hook with an empty body, so nothing runs at that point.
     */
    @Override
    protected void onPreInitView() {

    }

    @Override
    protected SearchResultPresenter providePresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because window features cannot
        // be requested once content is added.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_search_result);
    }

    @Override
    protected void onInitData() {
        String searchword= getIntent().getStringExtra(EXTRA_SEARCH_WORD);
        // A missing tab type falls back to 1, and a missing word comes back as null.
        int tabType = getIntent().getIntExtra(EXTRA_SEARCH_TAB_TYPE, 1);
        presenter.setSearch(searchword, tabType);
    }
}
