/*
 * Shows a user's game card screen: a header with name, gender label, id, avatar and super-account
 * icon, and a list of game card entries. onCreate reads the user id from the intent, binds the
 * views, wires the header buttons and starts a user and honor query. The header is filled by the
 * holder callbacks onGetUserCard and onGetUserHonor. On each onResume the list first shows any
 * order cached in UserSettings. It then requests the current records from GameBoxWebApi and pushes
 * them to both the adapter and GameCardManager on the UI thread. GameCardManager's order also
 * decides whether the settings button opens anything.
 */
package game;

import game.card.GameCardManager;

import avatar.OrnamentAvatarHelper;

import ornament.cache.UsableOrnamentCache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.GameBoxWebApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.CommonHeaderView;
import common.widget.OrnamentAvatarView;

import game.adapter.GameCardItemAdapter;
import game.model.GameCardModel;
import game.model.GameCardResult;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import app.analytics.BadgeManager;

import app.prefs.UserSettings;

import logging.Logger2;

public class GameCardActivity extends BaseActivity implements UserCardHolder, UserHonorHolder {
    /**
     * Intent extra key written by startActivity and read in onCreate; a missing extra gives user
     * id 0.
     */
    private static final String USER_ID = "user_id";
    private static final String TAG = "GameCardActivity";
    /**
     * 监听的消息
     */
    private static final int[] mMessages = new int[]{
    };

    private CommonHeaderView mHeader;
    private OrnamentAvatarView mAvatar;
    private TextView mName, mAge, mId;
    private ImageView mSuperAccountIcon;
    private RecyclerView mRecyclerView;
    private GameCardItemAdapter mAdapter;

    /**
     * Target user id, 0 when the intent lacks it; 0 also makes onGetUserCard skip the avatar
     * update.
     */
    private int user_id = 0;
    /**
     * Placeholder that stays visible until a non-empty cached order or server list arrives.
     */
    private LinearLayout mBlankView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card);
        BadgeManager.onGameCardOpened();
        user_id = getIntent().getIntExtra(USER_ID, 0);
        // initView must run first, because the click listeners and the data callbacks use the
        // views it binds.
        initView();
        setOnClickListener();
        initData();
        // Paired with unregisterMessages in onDestroy.
        registerMessages(mMessages);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterMessages(mMessages);
    }

    private void initView(){
        mHeader = findViewById(R.id.rl_title);
        mAvatar = findViewById(R.id.my_avatar_ornament);
        mName = findViewById(R.id.my_name);
        mAge = findViewById(R.id.tvAge);
        mId = findViewById(R.id.my_id);
        mSuperAccountIcon = findViewById(R.id.my_super_account_icon);
        mRecyclerView = findViewById(R.id.game_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GameCardItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mBlankView = findViewById(R.id.blank_view);
        mBlankView.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Passes this activity, which reports the id through getUserID, wrapped in
        // UserInfoHolderRef as the holder for the user and honor query.
        UserDisplayUtils.queryUserAndHonor(user_id, new UserInfoHolderRef(this));
    }

    private void setOnClickListener() {
        mHeader.setRightClickListener(view -> {
            // Settings open only once GameCardManager holds a non-empty order, which
            // queryDateFromServer sets.
            if (!GameCardManager.getOrderList().isEmpty()) {
                GameSettingUI.startActivity(getContext());
            }
        });
        mHeader.setReturnClickListener(v -> finish());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded whenever the activity comes back to the
        // foreground, for example after GameSettingUI closes.
        queryDateFromServer();
    }

    private void queryDateFromServer(){
        // The cached order JSON is shown at once so the list is not blank while the request runs.
        // It is used only when its code is 0 and its list is non-empty.
        final String order = UserSettings.getGameCardOrderList();
        if (!TextUtils.isEmpty(order)) {
            try {
                GameCardResult result = GsonUtils.instance.getGson().fromJson(order, GameCardResult.class);
                final List<GameCardModel> list = result.getList();
                if (result.getCode() == 0 && !list.isEmpty()) {
                    mAdapter.submitData(list);
                    GameCardManager.setGameCardOrder(list);
                    mBlankView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger2.error(TAG, "Failed to parse game card order list： " + order + " e: " + e.getMessage());
            }
        }

        // A fresh list per call. It is filled on the UI thread and handed as the same instance to
        // both the adapter and GameCardManager.
        final List<GameCardModel> list = new ArrayList<>();
        GameBoxWebApi.getSelfCardRecord(httpResult -> {
            // A failed result is only logged, so whatever the cached order put on screen stays.
            if (httpResult.isSuccess()) {
                List<GameCardModel> gameCardModelList = (List<GameCardModel>) httpResult.getData();
                // Null data clears the adapter and the manager's order and shows the blank view.
                // An empty list is submitted as well and also shows the blank view.
                if (gameCardModelList == null) {
                    Dispatcher.runOnUiThread(() -> {
                        mAdapter.getItems().clear();
                        mAdapter.notifyDataSetChanged();
                        GameCardManager.setGameCardOrder(new ArrayList<>());
                        mBlankView.setVisibility(View.VISIBLE);
                    });
                    Logger2.warn(TAG, "gameCardModelList is null 获取游戏卡列表失败");
                    return;
                }
                Dispatcher.runOnUiThread(() -> {
                    mBlankView.setVisibility(gameCardModelList.isEmpty() ? View.VISIBLE : View.GONE);
                    list.addAll(gameCardModelList);
                    mAdapter.submitData(list);
                    GameCardManager.setGameCardOrder(list);
                });
            } else {
                Logger2.warn(TAG, "result.isNotSuccess获取游戏卡列表失败");
            }
        });
    }

    public static void startActivity(Context context, int user_id) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameCardActivity.class);
        intent.putExtra(USER_ID, user_id);
        context.startActivity(intent);
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // A null or empty user name is shown as an empty string.
        String card_name = TextUtils.isEmpty(userCard.getUserName()) ? "" : userCard.getUserName();
        mName.setText(card_name);
        if (mAge != null) {
            UserDisplayUtils.setGenderLabel(mAge, userCard.getGenderType(), userCard.getBirthday());
        }
        if (mId != null) {
            mId.setText(String.valueOf(userCard.getUserId()));
        }
        // The avatar is drawn only when a user id was passed in.
        if (mAvatar != null && this.user_id != 0) {
            updateAvatar();
        }
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        if (mSuperAccountIcon != null) {
            // Any non-zero super-account value shows the icon; zero hides it.
            if (userHonor.getSuperAccount() != 0) {
                mSuperAccountIcon.setVisibility(View.VISIBLE);
            } else {
                mSuperAccountIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getUserID() {
        return user_id;
    }

    private void updateAvatar() {
        // Ornament id and custom text both come from UsableOrnamentCache entries of type 1. They
        // are drawn on the avatar of MasterManager.getMasterId(), not of user_id.
        final int usable_ornament_id = UsableOrnamentCache.getOrnamentIdByType(1);
        final String usable_txt = UsableOrnamentCache.getCustomText2(1);
        OrnamentAvatarHelper.showOrnamentWithText(MasterManager.getMasterId(), usable_ornament_id, mAvatar, "s", usable_txt);
    }
}
