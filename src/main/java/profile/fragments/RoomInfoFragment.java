/*
 * Shows a user's room statistics and the top three contributors to the room. onCreateView takes
 * the RoomInfoModel from a shared cache, or builds one for the user id in the arguments and caches
 * it. It then registers this fragment as the model's load listener and for one message id, and
 * collects three slots for each kind of contributor widget. onViewCreated sets the container
 * margin and calls each of the three load callbacks once, so data already held by the model
 * appears straight away. Follower counts that arrive through handleMessage are written back into
 * the model's RoomInfo as well as the view.
 */
package profile.fragments;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.util.NumberFormatter;

import app.analytics.UserCardManager;

import app.context.AppContext;

import chatroom.core.model.RoomInfo;
import chatroom.roomrank.RoomContributionUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.List;

import profile.model.RoomInfoModel;

import roominfo.RoomContributionInfo;

public class RoomInfoFragment extends BaseFragment implements RoomInfoModel.RoomInfoLoadListener {
	/**
	 * Argument key under which newInstance stores the user id that onCreateView reads.
	 */
	private static final String EXTRA_USER_ID="extra_user_id";
	private RoomInfoModel mRoomInfoModel;
	private TextView mTvPraiseCount;
	private TextView mTvFansCount;
	private TextView mTvRoomName;
	private TextView mTvMaxOnline;
	private TextView mTvMaxHot;
	/**
	 * Each of these arrays has three slots, where index 0 is the first rank and index 2 the third.
	 */
	private WebImageProxyView[] mAvatarRanks;
	private TextView[] mTvConsumeGolds;
	private TextView[] mTvUserNameRanks;
	private TextView[] mTvGenderAndAges;
	private TextView[] mTvLocations;
	private ImageView[] mTvConsumeIcons;
	private LinearLayout mLlContainer;
	private LinearLayout mLlMoreRank;
	
	private void initContainer() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlContainer.getLayoutParams();
		// The bottom margin is 0 when the profile belongs to the signed-in user; for anyone else
		// it is 50 dp, converted to pixels.
		params.bottomMargin = (mRoomInfoModel.getUserId() == MasterManager.getMasterId()) ? 0 : ViewHelper.dp2px(getActivity(), 50);
		mLlContainer.setLayoutParams(params);
	}

	public static Fragment newInstance(int userId) {
		Fragment fragment = new RoomInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_USER_ID, userId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Writes the count into the model's RoomInfo as well, so a later onRoomInfoLoaded shows the
	 * same value; when the model has no RoomInfo yet, the count is dropped.
	 */
	private void onGetFollowers(int followers) {
		RoomInfo roomInfo = mRoomInfoModel.getRoomInfo();
		if (roomInfo != null) {
			roomInfo.setFavoriteCount(followers);
			mTvFansCount.setText(NumberFormatter.formatCountLower(roomInfo.getFavoriteCount()));
		}
	}

	@Override
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 40030038:
			onGetFollowers(msg.arg1);
			break;
		default:
			break;
		}
		return false;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_room_info, container, false);
		// Reusing the cached model shares loaded data across fragment instances; a new model is
		// built and cached only when the cache is empty.
		mRoomInfoModel = RoomInfoModel.getCache();
		if (mRoomInfoModel == null) {
			if (getArguments() != null) {
				int userId = getArguments().getInt(EXTRA_USER_ID);
				mRoomInfoModel = new RoomInfoModel(userId);
				RoomInfoModel.setCache(mRoomInfoModel);
			}
		}
		mRoomInfoModel.registerLoadListener(this);
		registerMessages(40030038);
		
		
		mAvatarRanks = new WebImageProxyView[3];
		mTvConsumeIcons = new ImageView[3];
		mTvConsumeGolds = new TextView[3];
		mTvUserNameRanks = new TextView[3];
		mTvGenderAndAges = new TextView[3];
		mTvLocations = new TextView[3];
		mAvatarRanks[0] = (WebImageProxyView) view.findViewById(R.id.user_avatar_rank1);
		mAvatarRanks[1] = (WebImageProxyView) view.findViewById(R.id.user_avatar_rank2);
		mAvatarRanks[2] = (WebImageProxyView) view.findViewById(R.id.user_avatar_rank3);
		mTvConsumeIcons[0] = (ImageView) view.findViewById(R.id.iv_consume_icon_rank1);
		mTvConsumeIcons[1] = (ImageView) view.findViewById(R.id.iv_consume_icon_rank2);
		mTvConsumeIcons[2] = (ImageView) view.findViewById(R.id.iv_consume_icon_rank3);

		mTvConsumeGolds[0] = (TextView) view.findViewById(R.id.tv_consume_gold_rank1);
		mTvConsumeGolds[1] = (TextView) view.findViewById(R.id.tv_consume_gold_rank2);
		mTvConsumeGolds[2] = (TextView) view.findViewById(R.id.tv_consume_gold_rank3);
		
		mTvUserNameRanks[0] = (TextView) view.findViewById(R.id.tv_user_name_rank1);
		mTvUserNameRanks[1] = (TextView) view.findViewById(R.id.tv_user_name_rank2);
		mTvUserNameRanks[2] = (TextView) view.findViewById(R.id.tv_user_name_rank3);
		
		mTvGenderAndAges[0] = (TextView) view.findViewById(R.id.tv_gender_and_age_rank1);
		mTvGenderAndAges[1] = (TextView) view.findViewById(R.id.tv_gender_and_age_rank2);
		mTvGenderAndAges[2] = (TextView) view.findViewById(R.id.tv_gender_and_age_rank3);
		
		mTvLocations[0] = (TextView) view.findViewById(R.id.tv_location_rank1);
		mTvLocations[1] = (TextView) view.findViewById(R.id.tv_location_rank2);
		mTvLocations[2] = (TextView) view.findViewById(R.id.tv_location_rank3);
		
		mTvRoomName=(TextView) view.findViewById(R.id.room_name);
		mTvPraiseCount=(TextView) view.findViewById(R.id.praise_count);
		mTvFansCount=(TextView) view.findViewById(R.id.fans_count);
		mTvMaxOnline=(TextView) view.findViewById(R.id.max_online);
		mTvMaxHot=(TextView) view.findViewById(R.id.max_hot);
		mLlContainer=(LinearLayout) view.findViewById(R.id.ll_container);
		mLlMoreRank = (LinearLayout) view.findViewById(R.id.ll_more_rank);
		// Opens the full contribution list for the same user id that the model was built with.
		mLlMoreRank.setOnClickListener(v -> RoomContributionUI.startActivity(getContext(), mRoomInfoModel.getUserId()));
		return view;
	}

	@Override
	public void onPraiseInfoLoaded(int userId) {
		mTvPraiseCount.setText(NumberFormatter.formatCountLower(mRoomInfoModel.getPraiseCount()));
	}

	@Override
	public void onRoomControbutionLoaded(int userId) {
		List<RoomContributionInfo> rankList = mRoomInfoModel.getRoomContributions();
		int roomRankSize = rankList.size();
		for (int index = 0; index <= 2; index++) {
			WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.profile_room_rank_no_one,mAvatarRanks[index]);
			mTvConsumeIcons[index].setVisibility(View.INVISIBLE);
			mTvConsumeGolds[index].setText("");
			mTvUserNameRanks[index].setText("");
			mTvGenderAndAges[index].setText("");
			mTvLocations[index].setText("");
			// Clearing the listener stops an empty slot from opening a user it showed before.
			mAvatarRanks[index].setOnClickListener(null);
		}
		for(int index=0;index<roomRankSize && index < 3;index++){
			RoomContributionInfo rankInfo=rankList.get(index);
			WebImageProxyView webImageProxyView=mAvatarRanks[index];
			mTvConsumeIcons[index].setVisibility(View.VISIBLE);
			mTvConsumeGolds[index].setText(NumberFormatter.formatCountLower(rankInfo.getRankValue()));
			int rankUserId = rankInfo.getUserId();
			// Ids that UserCardManager.isLargeId flags load through the special avatar loader
			// instead of the user avatar loader.
			if (UserCardManager.isLargeId(rankUserId)) {
				ImageLoader2.specialAvatar().display(rankUserId, webImageProxyView);
			} else {
				ImageLoader2.userAvatar().display(rankUserId, webImageProxyView);
			}
			// The weak reference keeps the pending query from holding on to the fragment, and the
			// callback returns early if the fragment is gone or no card came back.
			WeakReference<RoomInfoFragment> weakReference = new WeakReference<>(this);
			// A per-iteration copy of the index, so each callback writes into its own slot.
			int rank=index;
			UserDisplayUtils.queryUserCardByType(rankInfo.getUserId(), (userCard, userHonor) -> {
				RoomInfoFragment fragment = weakReference.get();
				if (userCard == null || fragment == null)
					return;

				TextView tvUserName = fragment.mTvUserNameRanks[rank];
				TextView tvGenderAge = fragment.mTvGenderAndAges[rank];
				TextView tvLocations = fragment.mTvLocations[rank];
				if (TextUtils.isEmpty(userCard.getArea())) {
					tvLocations.setVisibility(View.GONE);
				}else {
					tvLocations.setVisibility(View.VISIBLE);
					tvLocations.setText(userCard.getArea());
				}
				UserDisplayUtils.setGenderLabel(tvGenderAge, userCard.getGenderType(), userCard.getBirthday());
				UserDisplayUtils.setEllipsizedName(tvUserName, userCard.getUserId(), userCard, AppContext.getApplication(), 128);
			}, 2);
			webImageProxyView.setOnClickListener(v -> {
				// Only a positive user id opens a home screen.
				if (rankInfo.getUserId() > 0){
					FriendHomeUI.startActivity(getContext(), rankInfo.getUserId(), 0, 2);
				}
			});
		}

		if (roomRankSize > 3){
			mLlMoreRank.setVisibility(View.VISIBLE);
		}else {
			mLlMoreRank.setVisibility(View.GONE);
		}

	}

	@Override
	public void onRoomInfoLoaded(int userId) {
		// Throws if called off the UI thread, because the method writes to views.
		if (!Dispatcher.isOnUiThread())
			throw new IllegalThreadStateException("is not ui thread");
		
		RoomInfo roomInfo = mRoomInfoModel.getRoomInfo();
		if (roomInfo != null) {
			// The null check skips the view updates when the views have not been found yet.
			if(mTvRoomName != null){
				mTvRoomName.setText(roomInfo.getRoomName());
				mTvFansCount.setText(NumberFormatter.formatCountLower(roomInfo.getFavoriteCount()));
				mTvMaxOnline.setText(NumberFormatter.formatCountLower(roomInfo.getMaxOnline()));
				mTvMaxHot.setText(NumberFormatter.formatCountLower(roomInfo.getMaxHeatValue()));
			}
		}
	}
	
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has found the views and set the model, and then pushes the
		// model's current data into the views through the same callbacks used for loads.
		initContainer();
		onRoomInfoLoaded(mRoomInfoModel.getUserId());
		onPraiseInfoLoaded(mRoomInfoModel.getUserId());
		onRoomControbutionLoaded(mRoomInfoModel.getUserId());
	}
}
