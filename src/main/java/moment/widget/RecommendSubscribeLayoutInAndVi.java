/*
 * Same recommend-and-subscribe panel as RecommendSubscribeLayout, built from its own layout and
 * with the grid's nested scrolling turned off. Refresh fetches interested users through MomentApi,
 * and the response is handled on the UI thread; successful non-empty lists fill both the adapter
 * and subUsers. Selection changes from the adapter overwrite subUsers and switch the subscribe
 * button on or off. A button tap sends the held users.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;
import api.web.MomentApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.RecommentSubscribeAdapter;

public class RecommendSubscribeLayoutInAndVi extends LinearLayout {
    private RecommentSubscribeAdapter adapter;
    private       View                emptyButton;
    /**
     * Either the full fetched list or the adapter's latest selection, whichever was set last; this
     * is what the button submits.
     */
    private final List                subUsers = new ArrayList<>();

    public RecommendSubscribeLayoutInAndVi(Context context) {
        this(context, null);
    }

    public RecommendSubscribeLayoutInAndVi(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSubscribeLayoutInAndVi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_subscribe_in_and_vi, this);

        RecyclerView recyclerView = findViewById(R.id.moment_subscribe_empty_recommend_user);
        TextView     textView     = findViewById(R.id.moment_subscribe_recommend_refresh);
        emptyButton = findViewById(R.id.moment_subscribe_empty_btn);
        emptyButton.setOnClickListener(this::onEmptyButtonClick);
        textView.setOnClickListener(this::onRefreshClick);


        // Kept disabled until a fetch or a selection supplies users.
        emptyButton.setEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RecommentSubscribeAdapter(context);
        adapter.setSelectionListener(this::onRecommendChanged);

        recyclerView.setAdapter(adapter);
        // The grid does not take part in nested scrolling, so an enclosing scrolling parent moves
        // it as part of its own content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ItemSpaceDecoration(ViewHelper.dp2px(getContext(), 18)));

    }

    private static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Half spacing on the left and right adds up to one full gap between neighbouring
            // cells. The top gap is skipped for adapter positions 0, 1 and 2, which form the first
            // row of three.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = 0;
            if (parent.getChildAdapterPosition(view) <= 2) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }

        }
    }


    private void handleSubUsers(HttpResult apiResult) {
        // Unsuccessful or empty responses change nothing on screen.
        if (apiResult.isSuccess()) {
            if (apiResult.getObject() != null && ((List) apiResult.getObject()).size() > 0) {
                showSubUsers((List) apiResult.getObject());
            }
        }
    }

    private void handleResponseOnUi(HttpResult response) {
        // The response is processed on the UI thread, where the views and adapter may be updated.
        Dispatcher.runOnUiThread(() -> handleSubUsers(response));
    }

    private void onEmptyButtonClick(View view) {
        // Guards against sending an empty list.
        if (subUsers.size() > 0) {
            MomentApi.setSubscribeUsers(subUsers, 6);
        }
    }


    private void onRefreshClick(View view) {
        getSubUserList();
    }


    private void onRecommendChanged(List recommends) {
        // Called by the adapter with its current selection. Null or empty means nothing to send,
        // so the button is disabled.
        subUsers.clear();
        if (recommends != null && recommends.size() > 0) {
            subUsers.addAll(recommends);
            emptyButton.setEnabled(true);
        } else {
            emptyButton.setEnabled(false);
        }
    }

    public void showSubUsers(List subUserBeans) {
        // Only enables the button, never disables it. Resetting subUsers to the whole list makes
        // every shown user the default selection.
        if (emptyButton != null && subUserBeans != null && subUserBeans.size() > 0) {
            emptyButton.setEnabled(true);
        }
        subUsers.clear();
        subUsers.addAll(subUserBeans);
        adapter.setSubscribeUsers(subUserBeans);
    }

    public void getSubUserList() {
        MomentApi.getInterestedUsers(this::handleResponseOnUi);
    }
}
