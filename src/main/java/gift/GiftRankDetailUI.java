/*
 * Shows the gift-rank detail for one user or pet id: reward point and charm totals, a grid of the
 * gifts sorted in descending order, and a profile header. The id comes from the intent extra.
 * onPreInitView reads it and closes the screen on 0. onInitView binds the views and the grid
 * adapter, and onInitData then uses those views, so it must run after onInitView. onInitData
 * registers for the detail reply, fills the header from pet resources or from a user card query,
 * and requests the rank detail. The detail reply reaches handleMessage and fills the labels and
 * grid, and the user card arrives separately through onGetUserCard.
 */
package gift;

import app.friend.manager.FriendManager;

import app.gift.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.pet.PetActions;
import app.pet.PetInfoCache;
import app.pet.PetResManager;

import app.request.GiftRequests;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import gift.adapter.GiftCommonAdapter;
import gift.model.Gift;
import gift.model.GiftRankDetail;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import logging.Logger2;

public class GiftRankDetailUI extends BaseActivity implements UserCardHolder {

    /**
     * Key for the int user id extra; when it is absent, getIntExtra falls back to 0, which
     * onPreInitView rejects.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    private TextView mUserNameText;
    private TextView mUserIdText;
    private TextView mAwardPoint;
    private TextView mAwardCharm;
    private TextView mUserGender;
    private GridView mGridView;
    private WebImageProxyView mAvatar;

    private GiftCommonAdapter mGiftAdapter;

    /**
     * The user or pet id shown here, read once from the intent and also reported through
     * getUserID.
     */
    private int mUserId;

    /**
     * Message ids registered in onInitData; handleMessage reacts only to this one.
     */
    private int[] mMsg = new int[]{40150008};

    /**
     * Passing 0 as userId makes the new screen show an error toast and finish at once.
     */
    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, GiftRankDetailUI.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_rank_detail);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40150008) {
            // arg1 of 0 means success, with the GiftRankDetail in obj; any other value only shows
            // a poor-network toast and leaves the labels and grid as they were.
            if (msg.arg1 == 0) {
                GiftRankDetail detail = (GiftRankDetail) msg.obj;
                updateGiftDetail(detail);
            } else {
                showToast(R.string.common_network_poor);
            }
        }
        return false;
    }

    private void updateGiftDetail(GiftRankDetail detail) {
        // Both totals pass through String.valueOf before formatting, so a reward point of 1200 is
        // inserted as the string "1200" into the resource pattern.
        mAwardPoint.setText(String.format(Locale.ENGLISH, getString(R.string.gift_rank_reward_point), String.valueOf(detail.getRewardPoint())));
        mAwardCharm.setText(String.format(Locale.ENGLISH, getString(R.string.gift_rank_reward_charm), String.valueOf(detail.getRewardCharm())));

        // Sorting this local copy leaves the order of the list held by detail unchanged.
        List gifts = new ArrayList<>(detail.getGiftList());
        try {
            Collections.sort(gifts, Gift.sDescComparator);
        } catch (IllegalArgumentException e) {
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The adapter's own item list is cleared and refilled in place, then notifyDataSetChanged
        // redraws the grid.
        mGiftAdapter.getItems().clear();
        mGiftAdapter.getItems().addAll(gifts);
        mGiftAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreInitView() {
        mUserId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        // A missing extra and an explicit 0 are both treated as an invalid id.
        if (mUserId == 0) {
            showToast(R.string.profile_userid_exception_error);
            finish();
        }
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_gift_rank_detail);
        mUserNameText = (TextView) $(R.id.gift_rank_detail_username);
        mUserIdText = (TextView) $(R.id.gift_rank_detail_userid);
        mUserGender = (TextView) $(R.id.gift_rank_detail_gender_and_age);
        mAwardPoint = (TextView) $(R.id.gift_rank_detail_point);
        mAwardCharm = (TextView) $(R.id.gift_rank_detail_charm);
        mGridView = (GridView) $(R.id.gift_rank_detail_grid_view);
        mAvatar = (WebImageProxyView) $(R.id.gift_rank_detail_avatar);

        mGiftAdapter = new GiftCommonAdapter(this);
        mGiftAdapter.setShowCount(true);
        mGridView.setAdapter(mGiftAdapter);

        // Tapping the avatar opens the pet info dialog for pet ids and the friend home page for
        // any other id, passing this class's simple name along.
        mAvatar.setOnClickListener(v -> {
            if (PetInfoCache.isPetId(mUserId)){
                PetActions.showPetInfoDialog(getContext(),-1,mUserId, 1003);
            }else {
                FriendHomeUI.startActivity(getContext(), mUserId, 15, 2,
                    GiftRankDetailUI.class.getSimpleName());
            }
        });
    }

    @Override
    protected void onInitData() {
        // Registration happens before the request at the end of this method, so the reply can
        // reach handleMessage.
        registerMessages(mMsg);
        // For pets, the id and gender rows become INVISIBLE, keeping their space, and the name and
        // avatar come from pet resources. Users get those rows shown, their avatar loaded and
        // their card queried.
        if (PetInfoCache.isPetId(mUserId)){
            mUserIdText.setVisibility(View.INVISIBLE);
            mUserGender.setVisibility(View.INVISIBLE);
            PetResManager.setPetName(mUserId,mUserNameText,mAvatar);
        }else {
            mUserIdText.setVisibility(View.VISIBLE);
            mUserGender.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadAvatar(mUserId, mAvatar);
            // This activity is passed as the UserCardHolder, so the card comes back through
            // onGetUserCard for the id returned by getUserID.
            UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);
        }

        // Sent for pets and users alike.
        GiftRequests.getUserGiftRankDetail(mUserId);
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // A card that arrives while the activity is finishing or destroyed is dropped without
        // touching the views.
        if (!isFinishing() && !isDestroyed())
            updateUserData(userCard);
    }

    private void updateUserData(UserCard userCard) {
        // The name is looked up through FriendManager by the card's user id rather than read from
        // the card.
        mUserNameText.setText(FriendManager.getDisplayName(userCard.getUserId()));

        UserDisplayUtils.setGenderLabel(mUserGender, userCard.getGenderType(), userCard.getBirthday());

        mUserIdText.setText(getString(R.string.profile_torvedor_id_simple, String.valueOf(userCard.getUserId())));
    }

    @Override
    public int getUserID() {
        return mUserId;
    }
}
