/*
 * Search entry activity that is opened with an origin code. startActivity stores one of the
 * EXTRA_FROM_* values in the intent, onPreInitView reads it into mFrom and reloads the saved
 * history, and onInitData turns it into a search type for the presenter. The back key finishes the
 * activity, and the layout is set right after super.onCreate.
 */
package search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.util.Pair;

import search.loader.SearchHistoryManager;

import search.presenter.SearchPresenter;

import cn.velmeria.pengpeng.R;

import common.ui.UIActivity;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;

import java.util.List;

import logging.Logger2;

public class SearchUI extends UIActivity<SearchPresenter> {

    /**
     * Origin codes 0 to 4 are passed under this key, and each one maps to a search type in
     * onInitData.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final int EXTRA_FROM_MOMENT = 0;
    public static final int EXTRA_FROM_RENLALIA = 1;
    public static final int EXTRA_FROM_FRIEND = 2;
    public static final int EXTRA_FROM_ROOM = 3;
    public static final int EXTRA_FROM_GROUP = 4;

    /**
     * Origin code from the launch intent, set in onPreInitView and read in onInitData.
     */
    private int mFrom;

    /**
     * from should be one of the EXTRA_FROM_* constants.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, SearchUI.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected List<androidx.core.util.Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return handlerList.getBindings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_search);
    }

    @Override
    protected void onInitData() {
        // Maps the origin to a search type: moment gives 3, room 1, group 2. Renlalia, friend and
        // any unknown value give 0. This reads mFrom, so onPreInitView must have run first.
        int searchType = 0;
        switch (mFrom) {
            case EXTRA_FROM_MOMENT:
                searchType = 3;
                break;
            case EXTRA_FROM_RENLALIA:
                searchType = 0;
                break;
            case EXTRA_FROM_FRIEND:
                searchType = 0;
                break;
            case EXTRA_FROM_ROOM:
                searchType = 1;
                break;
            case EXTRA_FROM_GROUP:
                searchType = 2;
                break;
        }
        presenter.setSearchType(searchType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is logged for every key, not only the back key.
        Logger2.debug("SearchUI","onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The super call still follows finish(), so its return value is reported for the back
            // key too.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPreInitView() {
        // Defaults to EXTRA_FROM_RENLALIA when no origin is passed. History is reloaded here, before
        // data init.
        mFrom = getIntent().getIntExtra(EXTRA_FROM, EXTRA_FROM_RENLALIA);
        SearchHistoryManager.reloadHistory();
    }

    @Override
    protected void setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false);
    }

    @Override
    protected SearchPresenter providePresenter() {
        return new SearchPresenter(this);
    }

}
