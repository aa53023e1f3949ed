/*
 * Shows recommended entries in a three-column grid and lets the user subscribe to all of them at
 * once. The adapter's listener pushes its current list into recommendList, which enables the
 * button only when the list is non-empty. Pressing the button sends one SubscribeUserInfo per
 * entry's user id to MomentApi.setSubscribeUsers, and the refresh label calls
 * MomentManager.syncUserStatus.
 */
package chatroom.roomlist.widget;

import app.moment2.MomentManager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import message.adapter.RecommendRoomAdapter;
import message.model.RecommendRoomInfo;

import moment.model.SubscribeUserInfo;

public class RecommendRoomLayout extends LinearLayout {
    private final List recommendList = new ArrayList();
    private View emptyButton;
    private RecommendRoomAdapter adapter;

    public RecommendRoomLayout(Context context) {
        this(context, null);
    }

    public RecommendRoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_room, this);
        RecyclerView recyclerView = findViewById(R.id.moment_subscribe_empty_recommend_user);
        TextView refresh = findViewById(R.id.moment_subscribe_recommend_refresh);
        emptyButton = findViewById(R.id.moment_subscribe_empty_btn);
        emptyButton.setOnClickListener(v -> subscribeRecommendedUsers(v));
        refresh.setOnClickListener(v -> MomentManager.syncUserStatus());
        // Starts disabled; only updateRecommendList enables it, after a non-empty list arrives.
        emptyButton.setEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RecommendRoomAdapter();
        adapter.setListener(list->{
            updateRecommendList(list);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(ViewHelper.dp2px(getContext(), 18.0F)));
    }

    private void subscribeRecommendedUsers(View v) {
        if (recommendList.size() > 0) {
            // Copies the raw list into a typed list, so every element must be a RecommendRoomInfo
            // or the loop below throws ClassCastException.
            ArrayList<RecommendRoomInfo> shouleSubscribe = new ArrayList<>(recommendList);
            ArrayList<SubscribeUserInfo> subscribeUserInfos = new ArrayList<>();
            for (RecommendRoomInfo info : shouleSubscribe) {
                SubscribeUserInfo subscribeUserInfo = new SubscribeUserInfo(info.getUserId());
                subscribeUserInfos.add(subscribeUserInfo);
            }
            // Sends all user ids in one call, passing 7 as it stands; an empty recommendList sends
            // nothing.
            MomentApi.setSubscribeUsers(subscribeUserInfos, 7);
        }
    }

    private void updateRecommendList(List list) {
        // Cleared first, so a null or empty list both empties the stored entries and disables the
        // button.
        recommendList.clear();
        if (list != null && list.size() > 0) {
            recommendList.addAll(list);
            emptyButton.setEnabled(true);
        } else {
            emptyButton.setEnabled(false);
        }
    }

    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Half the spacing on each side puts a full gap between adjacent columns. Example: 18
            // dp gives 9 dp per side, so neighboring items sit 18 dp apart.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = 0;
            // Adapter positions 0 to 2 form the first row of the three-column grid and get no top
            // gap; every later row is pushed down by the full spacing.
            if (parent.getChildAdapterPosition(view) <= 2) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }
        }
    }
}
