/*
 * Shows a list of games that GameRoomConfigCache delivers asynchronously. setFrom chooses the
 * layout: mode 0 uses a horizontal list with FastGameAdapter, and any other mode uses a two-column
 * staggered grid with MomentFastGameAdapter. loadGames wraps the result in a FastGameUpdateTask on
 * the UI thread. That task reads mode and both adapters through the package-level static
 * accessors. setFrom attaches the layout manager and adapter, so it has to run before results can
 * appear; mode defaults to 0.
 */
package chatroom.roomlist.widget;

import app.context.AppContext;

import app.game.GameRoomConfigCache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import chatroom.roomlist.adapter.FastGameAdapter;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import discovery.adapter.AbtestSpacingItemDecoration;
import discovery.adapter.MomentFastGameAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FastGameLayout extends RelativeLayout {

    private FastGameAdapter fastGameAdapter;
    private SingleTouchRecyclerView recyclerView;
    private ImageView gameLogo;
    private TextView tvFastGame;
    private TextView gameTitle;
    private View rootView;
    private MomentFastGameAdapter momentAdapter;

    private int mode; // 0: horizontal list, otherwise staggered grid
    private StaggeredGridLayoutManager staggeredLayoutManager;


    public FastGameLayout(Context context) {
        super(context);
        initView();
    }

    public FastGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Static accessors let FastGameUpdateTask, in the same package, read these private fields.
     */
    static FastGameAdapter getFastGameAdapter(FastGameLayout layout) {
        return layout.fastGameAdapter;
    }

    static int getMode(FastGameLayout layout) {
        return layout.mode;
    }

    static MomentFastGameAdapter getMomentAdapter(FastGameLayout layout) {
        return layout.momentAdapter;
    }

    private void initView() {
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        rootView = View.inflate(getContext(), R.layout.ui_fast_game, this);
        tvFastGame = rootView.findViewById(R.id.tv_fast_game);
        gameLogo = rootView.findViewById(R.id.game_logo);
        gameTitle = rootView.findViewById(R.id.tv_game_title);
        fastGameAdapter = new FastGameAdapter(new ArrayList<>());
        momentAdapter = new MomentFastGameAdapter(new ArrayList<>());
        recyclerView = rootView.findViewById(R.id.rv_fast_game);
        // Hidden until FastGameUpdateTask receives a non-empty list.
        setVisibility(View.GONE);
    }


    /**
     * Posts the update through Dispatcher.runOnUiThread instead of applying it inside the
     * callback, and returns null to satisfy the callback's Unit return type.
     */
    private Unit updateGames(List list) {
        Dispatcher.runOnUiThread(new FastGameUpdateTask(this, list));
        return null;
    }

    public void loadGames() {
        GameRoomConfigCache.getOnShopConfigs(gameRoomConfigItemList -> {
            // The delivered list is cast to a raw List and passed on unchanged.
            return updateGames((List) gameRoomConfigItemList);
        });
    }

    public void setFrom(int mode) {
        this.mode = mode;
        if (mode == 0) {
            tvFastGame.setVisibility(View.VISIBLE);
            gameLogo.setVisibility(View.VISIBLE);
            gameTitle.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(fastGameAdapter);
        } else {
            tvFastGame.setVisibility(View.GONE);
            gameLogo.setVisibility(View.GONE);
            gameTitle.setVisibility(View.VISIBLE);
            // The staggered manager is created once and reused when grid mode is set again.
            if (staggeredLayoutManager == null) {
                staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
            int decorationH = AppContext.getApplication().getResources().getDimensionPixelSize(com.torvedor.smallest_width.R.dimen.decoration_vertical_spacing);
            // Built with 2, matching the grid's span count, a 7 dp value and the vertical spacing
            // read from the dimension resource.
            AbtestSpacingItemDecoration decoration = new AbtestSpacingItemDecoration(2, ViewHelper.dp2px(7.0F), decorationH);

            recyclerView.setPadding(ViewHelper.dp2px(12.0F), 0, ViewHelper.dp2px(12.0F), 0);
            // The cast assumes the RecyclerView's layout params are MarginLayoutParams; the top
            // margin is cleared and written back so grid mode starts flush with the title.
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) recyclerView.getLayoutParams();
            marginLayoutParams.topMargin = 0;

            recyclerView.setLayoutParams(marginLayoutParams);
            recyclerView.setLayoutManager(staggeredLayoutManager);
            recyclerView.setAdapter(momentAdapter);
            recyclerView.addItemDecoration(decoration);
        }
    }
}
