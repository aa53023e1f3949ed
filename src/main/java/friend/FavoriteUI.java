/*
 * Activity for the follow and follower tabs, driven by FavoritePagePresenter. startActivity packs
 * a tab index and an origin code into the intent. onInitData refreshes the presenter, then selects
 * the tab and passes on the origin; missing extras default to TAB_FOCUS and 0.
 */
package friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;

import common.ui.HeaderViewMode;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import java.util.List;

public class FavoriteUI extends UIActivity<FavoritePagePresenter> {

    public static final int TAB_FOCUS = 0;
    public static final int TAB_FOLLOWERS = 1;
    private static final String EXTRA_FROM = "extra_from";
    public static final int FROM_ROOM = 1;

    public static void startActivity(Activity activity, int tabIndex) {
        startActivity(activity, tabIndex, 0);
    }

    /**
     * FROM_ROOM is one value for from; the two-argument overload passes 0.
     */
    public static void startActivity(Activity activity, int tabIndex, int from) {
        Intent intent = new Intent(activity, FavoriteUI.class);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected FavoritePagePresenter providePresenter() {
        return new FavoritePagePresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers.getBindings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_favorite);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);
    }

    @Override
    protected void onInitData() {
        // Refresh runs first; the tab index goes to selectTab and the origin code to
        // onTabSelected.
        presenter.refresh();
        presenter.selectTab(getIntent().getIntExtra("tab_index", TAB_FOCUS));
        presenter.onTabSelected(getIntent().getIntExtra(EXTRA_FROM, 0));
    }

}
