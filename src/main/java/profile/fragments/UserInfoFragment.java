/*
 * Shows a user's profile header inside a grid list: a strip of up to five moment album views and a
 * gift section whose items fill a five-column grid under the header. onCreateView must run first,
 * because it takes the cached UserInfoModel (or builds one from the arguments), registers this
 * fragment as its load listener and binds every view field. onViewCreated then fills both sections
 * from data the model already holds. Later updates arrive through onMomentLoaded, which posts
 * updateMoment to the UI thread, and onGiftLoaded, which rebuilds the gift list. Two of the
 * registered app messages make the model reload moments, which returns through onMomentLoaded.
 */
package profile.fragments;

import app.context.AppContext;

import gift2.GiftManager;

import app.moment2.MomentHelper;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ui.BaseFragment;

import gift.adapter.ProfileGiftAdapterNew;
import gift.model.Gift;

import java.util.Collections;
import java.util.List;

import moment.UserMomentUI;
import moment.model.MomentInfo;

import profile.model.ProfileAlbumInfo;
import profile.model.ProfilePraiseMessage;
import profile.model.UserInfoModel;
import profile.widget.ProfileAlbumView;

import logging.Logger2;

/**
 * 以后不再使用
 */
@Deprecated
public class UserInfoFragment extends BaseFragment implements UserInfoModel.UserInfoLoadListener,View.OnClickListener{
    /**
     * Message codes handed to registerMessages in onCreateView, so that handleMessage receives
     * them.
     */
    private final int[] mMessages = new int[]{
            40200003,
            40200016,
            40030038
    };

    @Override
    protected boolean handleMessage(Message msg) {
        // The null check covers a message that arrives before onCreateView has assigned the model;
        // the reload result comes back through onMomentLoaded, not here.
        switch (msg.what){
            case 40200003:
            case 40200016:
                if (mUserInfoModel != null)
                    mUserInfoModel.loadMoment();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both album ids lead to the same screen; any other id, including the gift layout wired in
        // findHeaderView, does nothing.
        int userID = mUserInfoModel.getUserID();
        int viewID = v.getId();
        if(viewID == R.id.profile_album_item || viewID == R.id.profile_album_layout){
            jump2UserMoment(userID);
        }
    }

    /**
     * Caps how many ProfileAlbumView children updateMoment adds to the strip.
     */
    private static final int MAX_MOMENT_IMAGE_COUNT = 5;
    /**
     * Bundle key written by newInstance and read in onCreateView only when no cached model exists.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    private LinearLayout mFlowerLayout;
    private LinearLayout mGiftLayout;

    /**
     * Owns the header view as its full-width row and holds the gift items; updateGiftUI clears and
     * refills its data on each refresh.
     */
    private ProfileGiftAdapterNew mFlowerAdapter;
    private ProfilePraiseMessage mPraiseMsg;

    private LinearLayout mProfileAlbumLayout;
    /**
     * Taken from or stored into the UserInfoModel cache, so it is the same object as the one in
     * that cache.
     */
    private UserInfoModel mUserInfoModel;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDataLoaded and onAccompanyInfoLoaded have empty bodies here, so of these calls only
        // updateMoment and updateGiftUI change the screen.
        onDataLoaded(mUserInfoModel.getUserID());

        Logger2.log("moment","updateMoment from onViewCreated");
        updateMoment(mUserInfoModel.getMomentInfos(), mUserInfoModel.getMomentCount());
        updateGiftUI(mUserInfoModel.getUserID());
        onAccompanyInfoLoaded();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        registerMessages(mMessages);

        // A cached model wins over the arguments; a new model is built from EXTRA_USER_ID only
        // when the cache is empty, and it is then cached.
        mUserInfoModel = UserInfoModel.getCache();
        if (mUserInfoModel == null && getArguments()!=null) {
            int userId = getArguments().getInt(EXTRA_USER_ID);
            mUserInfoModel = new UserInfoModel(userId);
            UserInfoModel.setCache(mUserInfoModel);
        }
        // Without this registration the onGiftLoaded and onMomentLoaded callbacks would never
        // reach this fragment.
        mUserInfoModel.registerLoadListener(this);


        View rootView = inflater.inflate(R.layout.fragment_user_info, container, false);

        // Inflated against the container for its layout params but not attached (false); the
        // adapter places it in the list as its header row.
        final View headerView = inflater.inflate(R.layout.header_user_info_new, container, false);

        RecyclerView mInfoList = rootView.findViewById(R.id.list);
        // With five spans, each one-span gift item makes rows of five; the lookup below gives any
        // position whose view type is 0 all five spans.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mInfoList.setLayoutManager(gridLayoutManager);
        mFlowerAdapter = new ProfileGiftAdapterNew(getActivity());
        mFlowerAdapter.setHeaderView(headerView);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 takes the whole row
                return mFlowerAdapter.getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mInfoList.setAdapter(mFlowerAdapter);
        findHeaderView(headerView);

        // The cast requires the list's parent to be a RelativeLayout. When the profile is not the
        // master's own, 49dp of space is kept below the list; on the own profile the margin is
        // zero.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfoList.getLayoutParams();
        if (MasterManager.getMasterId()!= mUserInfoModel.getUserID())
            layoutParams.bottomMargin= ViewHelper.dp2px(getContext(), 49.0F);
        else
        layoutParams.bottomMargin=0;
        mInfoList.setLayoutParams(layoutParams);
        // updateMoment sets this same listener again after it rebuilds the strip.
        mProfileAlbumLayout.setOnClickListener(this);
        return rootView;
    }

    /**
     * Must run before updateMoment or updateGiftUI, which use the three layout fields it assigns.
     */
    private void findHeaderView(View headerView) {
        mProfileAlbumLayout = headerView.findViewById(R.id.profile_album_item);
        mFlowerLayout = headerView.findViewById(R.id.profile_flower_layout);
        mGiftLayout = headerView.findViewById(R.id.profile_gift_layout);

        headerView.findViewById(R.id.profile_album_layout).setOnClickListener(this);
        headerView.findViewById(R.id.profile_gift_layout).setOnClickListener(this);
    }


    /**
     * The profile owner goes to the moment list when moments exist and to the new-moment editor
     * when the count is zero, with no network check. Other users always go to the moment list, but
     * only while the network is connected; otherwise a toast is shown.
     */
    private void jump2UserMoment(int userID) {
        if(MasterManager.isMaster(userID)){
            if(mUserInfoModel.getMomentCount() > 0){
                UserMomentUI.startActivity(getActivity(), userID);
            }else{
                MomentHelper.startNewMomentEdit(getActivity(), 2);
            }
        }else{
            if (NetworkHelper.isConnected(getActivity())) {
                UserMomentUI.startActivity(getActivity(), userID);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }
    }
    /**
     * The user id travels in the arguments so it survives fragment recreation; onCreateView reads
     * it only if the model cache is empty.
     */
    public static Fragment newInstance(int userId) {
        Fragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateGiftUI(int userId){
        // Clearing first keeps repeated refreshes from onGiftLoaded from stacking duplicate items.
        mFlowerAdapter.getData().clear();
        final List giftInfos = GiftManager.getGiftsWithDetails(userId, true);
        try {
            // Collections.sort throws IllegalArgumentException when a comparator breaks its
            // contract; the exception is logged and recorded, and the list is still shown in
            // whatever order it was left.
            Collections.sort(giftInfos, Gift.sAscComparator);
        } catch (IllegalArgumentException e) {
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // This second list is appended after the first, so detailed gifts come first and sorted
        // gifts follow.
        final List giftInfos1 = GiftManager.getSortedGifts(userId, true,true);
        boolean isShowBar=true;
        // The section is hidden only when the user has no gifts (null or empty) and the detailed
        // list is also empty. For example, 0 user gifts and 0 detailed gifts hide it, while 3 user
        // gifts show it even if both lists are empty.
        if(GiftManager.getUserGifts(userId)==null||GiftManager.getUserGifts(userId).size()==0){
            if(giftInfos==null||giftInfos.size()<=0){
                isShowBar=false;
            }
        }

        if(isShowBar){
            mFlowerLayout.setVisibility(View.VISIBLE);
            mGiftLayout.setVisibility(View.VISIBLE);
            if (giftInfos!=null&&giftInfos.size()>0)
            mFlowerAdapter.addData(giftInfos);
            if (giftInfos1!=null&&giftInfos1.size()>0)
            mFlowerAdapter.addData(giftInfos1);

        }else {
            mGiftLayout.setVisibility(View.GONE);
            mFlowerLayout.setVisibility(View.GONE);

        }
        // Runs in both branches, so a hidden section also drops the items cleared above.
        mFlowerAdapter.notifyDataSetChanged();
    }


    /**
     * Returns without changes when the fragment has no context, for example after detaching before
     * a posted update runs, or when the model gives no album list. Otherwise it rebuilds the strip
     * from scratch.
     */
    private void updateMoment(List<MomentInfo> momentInfos, int momentCount) {
        if(getContext() == null){
            Logger2.log("moment","updateMoment return --1");
            return;
        }
            List<ProfileAlbumInfo> albumInfos = mUserInfoModel.getProfileAlbumInfo(momentInfos);
            if (albumInfos == null) {
                Logger2.log("moment","updateMoment return --2");
                return;
            }
            mProfileAlbumLayout.removeAllViews();
            if(albumInfos.size() > 0) {
                Logger2.log("moment","updateMoment return --3");
                // The counter is pre-incremented, so the sixth entry makes i equal 6, which
                // exceeds 5, and only entries 1 to 5 get views.
                int i = 0;
                for (ProfileAlbumInfo albumInfo : albumInfos) {
                    // Leaving the loop here still reaches the setOnClickListener call below.
                    if (++i > MAX_MOMENT_IMAGE_COUNT) {
                        break;
                    }
                    ProfileAlbumView albumView = new ProfileAlbumView(getActivity());
                    albumView.bind(albumInfo);
                    mProfileAlbumLayout.addView(albumView);
                }
                mProfileAlbumLayout.setOnClickListener(this);
            }else {
                Logger2.log("moment","updateMoment return --4");
                // The empty placeholder appears only on the owner's profile with a moment count of
                // zero. Other users, or an owner whose count is positive, get an empty strip.
                if(MasterManager.isMaster(mUserInfoModel.getUserID())) {
                    if(momentCount <= 0){
                        //空状态
                        LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.view_profile_moment_empty, mProfileAlbumLayout).setOnClickListener(v -> {
                            MomentHelper.startNewMomentEdit(getActivity(), 2);
                        });
                    }
                }
            }
        }

    /**
     * Unlike onMomentLoaded, this rebuilds the gift list directly on the calling thread.
     */
    @Override
    public void onGiftLoaded() {
        updateGiftUI(mUserInfoModel.getUserID());
    }

    /**
     * Empty here, so the call from onViewCreated has no effect.
     */
    @Override
    public void onAccompanyInfoLoaded() {
    }

    /**
     * Empty here, so the call from onViewCreated has no effect.
     */
    @Override
    public void onDataLoaded(int userID) {

    }

    @Override
    public void onMomentLoaded(List<MomentInfo> momentInfos, int momentCount) {
        Logger2.log("moment","updateMoment from onMomentLoaded");
        // updateMoment touches views, so it is posted to the UI thread; its getContext check
        // handles the fragment detaching before the post runs.
        Dispatcher.runOnUiThread(() ->updateMoment(momentInfos, momentCount));
    }
}
