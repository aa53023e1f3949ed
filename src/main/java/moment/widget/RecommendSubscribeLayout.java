/*
 * Panel that shows recommended users in a three-column grid and lets the user subscribe to them. A
 * refresh tap fetches users through MomentApi and hops the result onto the UI thread. A successful
 * non-empty list is handed to the adapter and copied into subUsers. The adapter's selection
 * callback then replaces subUsers with the chosen users, and the subscribe button sends whatever
 * subUsers holds; the button stays disabled until there is something to send.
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

public class RecommendSubscribeLayout extends LinearLayout {
    private RecommentSubscribeAdapter adapter;
    private       View                emptyButton;
    /**
     * Users the subscribe button will send: the whole fetched list after showSubUsers, or the
     * adapter's current selection after it changes.
     */
    private final List                subUsers = new ArrayList<>();

    public RecommendSubscribeLayout(Context context) {
        this(context, null);
    }

    public RecommendSubscribeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSubscribeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_subscribe, this);

        RecyclerView recyclerView = findViewById(R.id.moment_subscribe_empty_recommend_user);
        TextView     textView     = findViewById(R.id.moment_subscribe_recommend_refresh);
        emptyButton = findViewById(R.id.moment_subscribe_empty_btn);
        emptyButton.setOnClickListener(this::onEmptyButtonClick);
        textView.setOnClickListener(this::onRefreshClick);


        // Starts disabled; showSubUsers and onRecommendChanged enable it once there are users.
        emptyButton.setEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RecommentSubscribeAdapter(context);
        adapter.setSelectionListener(this::onRecommendChanged);

        recyclerView.setAdapter(adapter);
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
            // Each cell gets half the spacing on both sides, so neighbours end up a full spacing
            // apart; with 18 dp that is 9 dp per side. Adapter positions 0 to 2, the first row of
            // the three-column grid, get no top gap, and later rows get the full spacing above
            // them.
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
        // Failed responses and null or empty lists are ignored, so the grid keeps showing its
        // previous users.
        if (apiResult.isSuccess()) {
            if (apiResult.getObject() != null && ((List) apiResult.getObject()).size() > 0) {
                showSubUsers((List) apiResult.getObject());
            }
        }
    }

    private void handleResponseOnUi(HttpResult response) {
        // Moves handling onto the UI thread before any view or the adapter is touched.
        Dispatcher.runOnUiThread(() -> handleSubUsers(response));
    }

    private void onEmptyButtonClick(View view) {
        // Does nothing while subUsers is empty, even if the button happens to be enabled.
        if (subUsers.size() > 0) {
            MomentApi.setSubscribeUsers(subUsers, 6);
        }
    }


    private void onRefreshClick(View view) {
        getSubUserList();
    }


    private void onRecommendChanged(List recommends) {
        // A null or empty selection clears subUsers and disables the button.
        subUsers.clear();
        if (recommends != null && recommends.size() > 0) {
            subUsers.addAll(recommends);
            emptyButton.setEnabled(true);
        } else {
            emptyButton.setEnabled(false);
        }
    }

    public void showSubUsers(List subUserBeans) {
        // Enables the button for a non-empty list but never disables it. subUsers is reset to the
        // full list, so all shown users are sent until the selection changes.
        if (emptyButton != null && subUserBeans != null && subUserBeans.size() > 0) {
            emptyButton.setEnabled(true);
        }
        subUsers.clear();
        subUsers.addAll(subUserBeans);
        adapter.setSubscribeUsers(subUserBeans);
    }

    public void getSubUserList() {
        // Results come back through handleResponseOnUi rather than from this call.
        MomentApi.getInterestedUsers(this::handleResponseOnUi);
    }
}
