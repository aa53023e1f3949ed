/*
 * Activity that shows a result list for a given SearchInfo. startActivity puts the info in the
 * launch intent, onCreate enables window transitions before inflating the layout, and onInitData
 * reads the info back and gives it to the presenter.
 */
package search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.util.Pair;

import search.presenter.SearchResultListPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIActivity;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import search.model.SearchInfo;

public class SearchResultListUI extends UIActivity<SearchResultListPresenter> {
    /**
     * Intent key shared by startActivity and onInitData.
     */
    private static final String EXTRA_SEARCH_INFO = "extra_search_info";
    public static void startActivity(Context context, SearchInfo info){
        Intent intent = new Intent(context,SearchResultListUI.class);
        intent.putExtra(EXTRA_SEARCH_INFO,info);
        context.startActivity(intent);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @Override
    protected void setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false);
    }

    @Override
    protected SearchResultListPresenter providePresenter() {
        return new SearchResultListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, because
        // requesting them after content is added throws.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_search_result_list);
    }

    @Override
    protected void onInitData() {
        // This is null if the activity was launched without the extra, and it is passed on as is.
        SearchInfo info=getIntent().getParcelableExtra(EXTRA_SEARCH_INFO);
        presenter.setSearchInfo(info);
    }
}
