/*
 * Gathers a profile user's data and exposes it to the screen through a weakly held listener and
 * several LiveData fields. The constructor registers a WeakHandler with MessageProxy for a fixed
 * set of message ids. Results of requests fired by loadData and other methods come back through
 * handleMessage, which filters each message by the user id carried in arg1, arg2 or the payload.
 * The user card and honor come back through onGetUserInfo, and moments through the loadMoment
 * callback. Farm, badge and guard data are pushed into LiveData with postValue. Getters and the
 * update methods read whatever is stored at that moment, so calling them before the matching load
 * finishes sees null or 0.
 */
package profile.model;

import gift2.BadgeCache;

import app.context.AppContext;
import app.handler.MessageListener;
import app.handler.WeakHandler;

import app.config.GradeLevelTable;
import app.config.WealthLevelTable;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.web.MomentApi;

import app.configtable.ConfigTableManager;

import bravotia.GuardConfigCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.manager.WithuRequest;
import cn.velmeria.withu.model.AccompanyInfo;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import farm.model.farm.FarmInfo;

import gift.model.UserBadgeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

import app.request.FarmRequest;
import app.request.GiftRequests;
import app.request.UserProfileRequest;

import nft.model.NftInfo;

import profile.guard.model.BuyGuardResponse;
import profile.guard.model.UserGuardResponse;

import logging.Logger2;

public class UserInfoModel implements AllUserInfoHolder, MessageListener {

    private final int mUserId;

    private UserCard mUserCard;
    private UserHonor mUserHonor;

    private AccompanyInfo mAccompanyInfo;

    /**
     * Guarded by its own monitor. loadMoment refills it under that lock, and getMomentInfos hands
     * out a copy taken under the same lock.
     */
    private final List<MomentInfo> mMomentInfos = new ArrayList<>();

    private final MutableLiveData<FarmInfo> mFarmInfoLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<NftInfo>> mNftLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<UserBadgeBean>> mBadgeLiveData = new MutableLiveData<>();

    // 用户的守护信息
    @NonNull
    private final MutableLiveData<UserGuardResponse> userGuardLiveData = new MutableLiveData<>();

    /**
     * Only one listener is held at a time. Every notification checks both the reference and its
     * referent for null, so having no listener just skips the notification.
     */
    @Nullable
    private WeakReference<UserInfoLoadListener> mLoadListenerRef;
    private final WeakHandler mInnerHandler;

    /**
     * Registration happens here rather than in loadData, so messages for this user can reach
     * handleMessage before loadData or registerLoadListener is called.
     */
    @UiThread
    public UserInfoModel(int userId) {
        mUserId = userId;
        mInnerHandler = new WeakHandler(this);
        registerHandler();
    }

    /**
     * Returns the first attachment whose type is 3 or 8. A null or empty list, or a list where no
     * attachment has either type, returns null.
     */
    private AttachInfo findPicAttach(List<AttachInfo> attachInfoList) {
        if (attachInfoList == null || attachInfoList.isEmpty()) {
            return null;
        }
        for (AttachInfo attachInfo : attachInfoList) {
            if (attachInfo.getAttachType() == 3
                    || attachInfo.getAttachType() == 8) {
                return attachInfo;
            }
        }
        return null;
    }

    /**
     * Shared instance slot. getCache returns null until setCache is called.
     */
    private static UserInfoModel sCache;

    public int getMomentCount() {
        return mMomentCount;
    }

    /**
     * Set from the extra data of the last successful moment request, and stays 0 until then.
     */
    private int mMomentCount = 0;

    /**
     * 获取缓存的模型实例
     * @return 数据对象
     */
    public static UserInfoModel getCache() {
        return sCache;
    }

    public static void setCache(UserInfoModel setCache) {
        sCache = setCache;
    }

    public UserCard getUserCard() {
        return mUserCard;
    }

    /**
     * A user id of 0 sends no request but still returns the LiveData. The farm result arrives
     * later as message 40030066 in handleMessage.
     */
    public LiveData<FarmInfo> loadFarmInfo(){
        if (mUserId != 0){
            FarmRequest.INSTANCE.getFarmInfo(mUserId);
        }
        return mFarmInfoLiveData;
    }

    public List<MomentInfo> getMomentInfos() {
        synchronized (mMomentInfos) {
            return new ArrayList<>(mMomentInfos);
        }
    }

    /**
     * Walks the moments in order and stops once five entries are collected. A pinned moment is
     * kept if it has text or a type 3/8 attachment, and is marked top. Any other moment is kept
     * only if it has such an attachment. For example, [pinned text-only, unpinned without
     * attachment, unpinned with picture] gives two entries, and only the first is marked top. Each
     * moment must return a non-null getMomentAttach().
     */
    public List<ProfileAlbumInfo> getProfileAlbumInfo(List<MomentInfo> moments) {
        List<ProfileAlbumInfo> profileAlbumInfos = new ArrayList<>();
        for (MomentInfo momentInfo : moments) {
            if (profileAlbumInfos.size() >= 5) {
                break;
            }
            AttachInfo picAttach = findPicAttach(momentInfo.getMomentAttach().getAttachList());
            ProfileAlbumInfo profileAlbumInfo = new ProfileAlbumInfo();
            profileAlbumInfo.setUserId(mUserId);
            profileAlbumInfo.setAttachinfo(picAttach);
            profileAlbumInfo.setCommitDt(momentInfo.getCommitDT());
            profileAlbumInfo.setMomentType(momentInfo.getType());
            profileAlbumInfo.setMomentInfo(momentInfo);
            if (momentInfo.getPinToTop() && (!TextUtils.isEmpty(momentInfo.getContent()) || picAttach != null)) {
                profileAlbumInfo.setIsTop(true);
                profileAlbumInfos.add(profileAlbumInfo);
            } else {
                if (picAttach != null) {
                    profileAlbumInfos.add(profileAlbumInfo);
                }
            }
        }
        return profileAlbumInfos;
    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    public void onGetUserInfo(@Nullable UserCard userCard, @Nullable UserHonor userHonor) {
        // Both values are stored as given, null included. The listener is then called directly on
        // the calling thread, with no posting to the UI thread.
        mUserCard = userCard;
        mUserHonor = userHonor;

        if (mLoadListenerRef != null) {
            UserInfoLoadListener listener = mLoadListenerRef.get();
            if (listener != null) {
                listener.onDataLoaded(mUserId);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only ids registered in registerHandler reach this switch. Each case checks that the
        // message concerns this user before acting.
        switch (msg.what) {
            // 用户信息更新
            case 40030002:
                // arg1 0 marks success and arg2 carries the user id. On a match the profile is
                // queried again, and the answer returns through onGetUserInfo.
                if (msg.arg1 == 0) {
                    if (msg.arg2 == mUserId) {
                        int userId = msg.arg2;
                        UserDisplayUtils.queryUserAndHonor(userId, new UserInfoHolderRef(this));
                    }
                }
                break;
            // 礼物数据
            case 40150002:
                // Acts only when this model shows the logged-in user. For anyone else the message
                // is ignored.
                if (mUserId == MasterManager.getMasterId()) {
                    notifyGiftLoaded();
                }
                break;
            // 用户礼物数据
            case 40150009:
                if (msg.arg1 == 0 && msg.arg2 == mUserId) {
                    notifyGiftLoaded();
                }
                break;
            // 陪伴信息
            case 40030017:
                // This message carries the user id in arg1 rather than arg2. It is registered only
                // for users other than the logged-in one.
                if (msg.arg1 == mUserId) {
                    notifyAccompanyInfoLoaded(msg.obj);
                }
                break;
            // 农场信息
            case 40030066:
                if (msg.arg1 == 0) {
                    Object obj = msg.obj;
                    if (obj instanceof FarmInfo) {
                        FarmInfo farmInfo = (FarmInfo) obj;
                        boolean isMaster = farmInfo.getUserId() == mUserId;
                        // The value is posted only when the farm belongs to this user and its
                        // level is 2 or higher. Otherwise observers keep the previous value.
                        if (isMaster && farmInfo.getCurrentLevel() >= 2) {
                            mFarmInfoLiveData.postValue(farmInfo);
                        }
                    }
                }
                break;
            // 勋章状态
            case 40150020:
                if (mUserId == MasterManager.getMasterId()) {
                    BadgeCache.INSTANCE.onBadgeShown(mUserId);
                }
                break;
            // 用户勋章列表
            case 40150019:
                // A non-empty list whose first item is a UserBadgeBean is posted. A message for
                // this user with nonzero arg1 posts null and clears the badge data. Messages for
                // other users are ignored.
                if (msg.arg1 == 0 && msg.arg2 == mUserId) {
                    if (msg.obj instanceof List) {
                        List list = (List) msg.obj;
                        if (list.size() > 0 && list.get(0) != null && list.get(0) instanceof UserBadgeBean) {
                            mBadgeLiveData.postValue((List<UserBadgeBean>) list);
                        }
                    }
                } else if (msg.arg2 == mUserId) {
                    mBadgeLiveData.postValue(null);
                }
                break;
            // 守护信息刷新
            case 40850002:
                // Posts the current value again so observers refresh. That value is null if no
                // guard data has arrived yet.
                setUserGuardData(userGuardLiveData.getValue());
                break;
            // 守护信息
            case 40850003:
                if (msg.arg1 == 0 && msg.obj instanceof UserGuardResponse) {
                    setUserGuardData(((UserGuardResponse) msg.obj));
                }
                break;
            // 购买守护
            case 40850001:
                if (msg.obj instanceof BuyGuardResponse) {
                    BuyGuardResponse response = (BuyGuardResponse) msg.obj;
                    // Only a purchase aimed at this user triggers a reload. Its result comes back
                    // as message 40850003.
                    if (response.getPeerID() == mUserId) {
                        UserProfileRequest.getTopUserGuard(mUserId);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void notifyAccompanyInfoLoaded(Object accompanyInfo) {
        if (accompanyInfo instanceof AccompanyInfo) {
            mAccompanyInfo = (AccompanyInfo) accompanyInfo;
            if (mLoadListenerRef != null) {
                UserInfoLoadListener listener = mLoadListenerRef.get();
                if (listener != null) {
                    listener.onAccompanyInfoLoaded();
                }
            }
        }
    }

    private void notifyGiftLoaded() {
        if (mLoadListenerRef != null) {
            UserInfoLoadListener listener = mLoadListenerRef.get();
            if (listener != null) {
                listener.onGiftLoaded();
            }
        }
    }

    /**
     * Each case in handleMessage needs its id registered here. Accompany info is subscribed only
     * for users other than the logged-in one, which matches loadData requesting accompany
     * frequency only for them.
     */
    public void registerHandler() {
        MessageProxy.register(40150009, mInnerHandler);
        MessageProxy.register(40030002, mInnerHandler);
        MessageProxy.register(40030066, mInnerHandler);
        MessageProxy.register(40150020, mInnerHandler);
        MessageProxy.register(40150019, mInnerHandler);
        MessageProxy.register(40850003, mInnerHandler);
        MessageProxy.register(40850002, mInnerHandler);
        MessageProxy.register(40850001, mInnerHandler);
        if (!MasterManager.isMaster(mUserId)) {
            MessageProxy.register(40030017, mInnerHandler);
        }
    }

    /**
     * 加载用户数据
     */
    public void loadData() {
        // Starts the profile, moment, gift, badge, guard config and guard requests. Each result
        // arrives separately, either through handleMessage or through a callback.
        UserDisplayUtils.queryUserAndHonor(mUserId, new UserInfoHolderRef(this));
        loadMoment();
        GiftRequests.queryUserGift(mUserId);
        BadgeCache.INSTANCE.onBadgeShown(mUserId);//拉取最新的勋章拉取状态
        GuardConfigCache.INSTANCE.load(false, null);//同步守护配置
        UserProfileRequest.getTopUserGuard(mUserId);//加载用户守护信息
        if (!MasterManager.isMaster(mUserId)) {
            WithuRequest.getAccompanyFrequency(mUserId);
        }
    }

    /**
     * 查询动态
     */
    public void loadMoment() {
        MomentApi.getLatestThreeMoments(mUserId, 0, result -> {
            Logger2.log("moment", "loadMoment -- 1");
            if (result.isSuccess()) {
                Logger2.log("moment", "loadMoment -- 2");
                List<MomentInfo> momentInfoList =  (List<MomentInfo>) result.getObject();
                // The count is parsed from the string form of the extra data. A null or
                // non-numeric extra throws NumberFormatException before the stored list changes.
                mMomentCount = Integer.parseInt(String.valueOf(result.getExtraData()));
                synchronized (mMomentInfos) {
                    mMomentInfos.clear();
                    // A null list clears the stored moments, and the listener then receives null
                    // together with the count.
                    if (momentInfoList != null) {
                        mMomentInfos.addAll(momentInfoList);
                    }
                }
                if (mLoadListenerRef != null) {
                    Logger2.log("moment", "loadMoment -- 3");
                    UserInfoLoadListener listener = mLoadListenerRef.get();
                    if (listener != null) {
                        Logger2.log("moment", "loadMoment -- 4");
                        // The listener receives the request's own list, not the copy kept in
                        // mMomentInfos.
                        listener.onMomentLoaded(momentInfoList, mMomentCount);
                    }
                }
            }
        });
    }

    /**
     * 查询用户礼物数据
     */
    public void loadUserGift() {
        GiftRequests.queryUserGift(mUserId);
    }

    public LiveData<List<UserBadgeBean>> getBadgeLiveData() {
        return mBadgeLiveData;
    }

    public interface UserInfoLoadListener {
        void onDataLoaded(int uid);

        void onAccompanyInfoLoaded();

        void onMomentLoaded(List<MomentInfo> momentInfoList, int momentCount);

        void onGiftLoaded();
    }

    public void registerLoadListener(UserInfoLoadListener listener) {
        Logger2.log("moment", "UserInfoModel registerLoadListener");
        mLoadListenerRef = new WeakReference<>(listener);
    }

    public AccompanyInfo getAccompanyInfo() {
        return mAccompanyInfo;
    }

    public LiveData<List<NftInfo>> getNftLiveData() {
        return mNftLiveData;
    }

    /**
     * 在线等级
     */
    public void updateOnlineGrade(@NonNull ImageView ivGrade, @NonNull TextView tvGrade) {
        GradeLevelTable table = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
        // Does nothing until both the config table and the honor data are available, so the views
        // keep their current content. updateWealthGrade follows the same rule.
        if (table != null && mUserHonor != null) {
            table.showLevelIconAndTitleWithFlag(ivGrade, null, mUserHonor.getOnlineMinutes(), true);
            table.setLevelText(tvGrade, mUserHonor.getOnlineMinutes(), "在线 ");
        }
    }

    /**
     * 财富等级
     */
    public void updateWealthGrade(@NonNull ImageView ivWealth, @NonNull TextView tvWealth) {
        WealthLevelTable table = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        if (table != null && mUserHonor != null) {
            UserDisplayUtils.bindWealthLevelByUidFlag(ivWealth, null, mUserHonor.getWealth(), true);
            table.showLevelText(tvWealth, mUserHonor.getWealth(), "财富 ");
        }
    }

    public void updateSignature(@NonNull TextView tvSignature) {
        // A null card leaves the view untouched. An empty signature shows the placeholder string,
        // and a non-empty one is shown with emoji converted.
        if (mUserCard != null) {
            if (!TextUtils.isEmpty(mUserCard.getSignature())) {
                SpannableStringBuilder signature = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), mUserCard.getSignature(), ParseIOSEmoji.EmojiType.SMALL);
                if (MasterManager.isMaster(mUserId)) {
                    tvSignature.setText(signature);
                } else {
                    tvSignature.setText(signature);
                }
            } else {
                tvSignature.setText(R.string.vst_string_profile_no_signature_text);
            }
        }
    }

    public void setUserGuardData(UserGuardResponse response) {
        // postValue can be called from any thread. Observers see the value later on the main
        // thread, and if several posts land before delivery, only the last one is delivered.
        userGuardLiveData.postValue(response);
    }

    @NonNull
    public MutableLiveData<UserGuardResponse> getUserGuardLiveData() {
        return userGuardLiveData;
    }
}
