/*
 * Renders the signed-in user's own profile page as a fragment. The page shows the user's name,
 * honors, location, background, coin total, counters and red dots, and it is the entry point to
 * many feature screens. onCreateView binds the views and picks which invitation entry to show from
 * the locale and a config flag. It then registers a fixed set of message codes and runs initData
 * for the first fill and the background requests. Each time the page becomes visible,
 * onFragmentVisible re-reads cached settings and starts requests. handleMessage maps each reply
 * code back to the matching update method, while lifecycle callbacks keep isForeGround current for
 * the gift-animation check.
 */
package home;

import app.locale.LocaleChecks;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import gift2.GiftManager;

import apprentice.ornament.InvitationManager;

import app.family.FamilyDataRepository;

import avatar.OrnamentAvatarHelper;

import ornament.cache.UsableOrnamentCache;

import bubble.transaction.RecommendShopLoader;

import analytics2.StatisticsReporter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import api.web.AvatarApi;

import app.context.AppContext;
import app.context.ClipboardUtils;

import toast.ToastUtils;

import app.analytics.UserHonorCache;
import app.analytics.OperationGuard;
import app.analytics.BadgeManager;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.prefs.PrefsStore;
import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import app.events2.ApiUrls;

import app.request.GiftRequests;
import app.request.PaymentApi;
import app.request.SignInRequest;
import app.request.TaskRequest;
import app.request.UserProfileRequest;

import app.task2.TaskManager;

import app.pet.PetActions;

import app.chat.message.ChatMessageManager;

import app.friend.manager.FollowerManager;

import invitation.money.InviteNavigator;

import config.ConfigManager2;

import logging.Logger2;

import numberformat.NumberFormatter;

import farm.friend.diff.AppDatabase;

import database.table.function.GiftNotifyTable;

import home.manager.GiftNotifyManager;
import home.manager.AbTestConfig;
import home.widget.AppStoreDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.device.IntentHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInManager;

import common.configtable.model.NobleLevel;
import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseFragment;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;
import common.widget.RedDotView;

import family.FamilyActivity;
import family.model.FamilySimple;

import farm.FarmActivity;
import farm.land.FarmLandStateViewModel;
import farm.model.farm.FarmLandState;

import friend.FavoriteUI;
import friend.FriendHomeUI;
import friend.MyTrackUI;

import game.GameCardActivity;

import gift.GiftAnimationUI;
import gift.MyGiftUI;

import image.view.WebImageProxyView;

import invitation.ui.InvitationMain2UI;
import invitation.ui.InvitationMain3UI;
import invitation.ui.InvitationMainUI;
import invitation.ui.InvitationUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.OfficialChatUI;

import noble.NobleActivity;
import noble.widget.NobleIconNameView;

import ornament.OrnamentNewUI;

import pet.model.PetBackNotify;
import pet.widget.PetPageMeLayout;

import profile.VisitorNewUI;
import profile.favorite.MyFavoriteActivity;
import profile.widget.SuperAccountIDView;

import setting.SettingUI;

import shop.BuyCoinActUI;

import task.TaskUI;

import trading.TradingClassifiesActivity;

import vip.VipActivity;

import renlalia.RenlaliaRankUI;

import melriTo.ui.activity.WealthRewardsActivity;

/**
 * Implements UserCardHolder so that the card query started in updateMasterInfo can call
 * onGetUserCard back with the master's card. getUserID tells that query whose card to fetch.
 */
public class MeUI extends BaseFragment implements View.OnClickListener, UserCardHolder {
    /**
     * Scoped to this fragment in onCreate. It is read only by subscribeFarmState.
     */
    private FarmLandStateViewModel farmStateViewModel;
    /**
     * Set true in onStart and onResume, and false in onAttach, onPause, onStop, onHideOnViewPager
     * and onDestroyView. handleMessage reads it so that a gift animation is launched only while
     * the page is in front.
     */
    private boolean isForeGround=false;
    private OrnamentAvatarView mAvatar;
    private NobleIconNameView mNobleIconName;
    private SuperAccountIDView mSuperAccountID;
    private TextView mLocation;
    private TextView mCurrentWealthInfo;
    private RedDotView mSettingRedDot;
    private RedDotView mTaskRedDot;
    private TextView mSignIngMark;
    private RedDotView mGiftRedDot;
    private RedDotView mFollowRedDot;
    private RedDotView mInvitationRedDot;
    private TextView invitationTextContent;
    private TextView mGiftNum;
    private TextView mFavoriteNum;
    private TextView mMyGiftText;
    private TextView mFansNum;
    private ImageView mMyVisitorIcon;
    private TextView mMyVisitorText;
    private TextView mVisitorNum;
    private RedDotView mMyVisitorRedDot;
    private ObjectAnimator mEnvelopAnimator;
    private PetPageMeLayout mPetPageMeLayout;
    private View mNobleNewView;
    private View mFamilyRedDot;
    private RedDotView mMelriToRedDot;
    private WebImageProxyView mProfileBackground;
    private RelativeLayout mFarmLayout;
    private RedDotView mFarmRedDot;
    private RedDotView mWealthRedDot;
    /**
     * Filled once in onCreate from ImageLoader2, before any view exists.
     */
    private DisplayOptions mAvatarOpts;
    /**
     * Cleared to null after either rating-dialog button is pressed. showMarkDialogIfNeeded returns
     * early while it refers to a showing dialog.
     */
    private Dialog mMarketGradeDialog;
    private RelativeLayout mGameLayout;
    private RedDotView mGameRedDot;
    private View mInviteView;
    private View mInviteVNView;

    /**
     * Message codes registered in onCreateView and dispatched through handleMessage. 40090009 is
     * not in this list: queryTaskInfo registers it separately, and only when a sign-in query was
     * started.
     */
    private int[] mMessages = {
            40020001,
            40000003,
            40030002,
            40030005,
            40090003,
            40000024,
            40030003,
            40140016,
            40140026,
            40090010,
            40150009,
            40000017,
            40150002,
            40000040,
            40030036,
            40090008,
            40030038,
            40000052,
            40320002,
            40780020,
            40030085
    };

    /**
     * Does its setup once per fragment instance rather than per view, so the avatar options and
     * view model outlive a view being recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAvatarOpts = ImageLoader2.getInstance().getAvatarOptions();
        // Passing this scopes the view model to the fragment, so the same instance comes back for
        // this fragment across configuration changes.
        farmStateViewModel = new ViewModelProvider(this)
                .get(FarmLandStateViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ui_me, container, false);
        mAvatar = view.findViewById(R.id.my_avatar_ornament);
        mNobleIconName = view.findViewById(R.id.nobleIconNameViewProfile);
        mSuperAccountID = view.findViewById(R.id.my_super_account_id);
        mLocation = view.findViewById(R.id.my_location);

        mCurrentWealthInfo = view.findViewById(R.id.current_wealth_info);
        mSettingRedDot = view.findViewById(R.id.me_settings_red_dot);

        mTaskRedDot = view.findViewById(R.id.me_task_red_dot);
        mSignIngMark = view.findViewById(R.id.me_sign_in_mark);
        mGiftRedDot = view.findViewById(R.id.my_gift_red_dot);
        mFollowRedDot = view.findViewById(R.id.my_follow_red_dot);
        mInvitationRedDot = view.findViewById(R.id.my_invitation_red_dot);

        invitationTextContent = view.findViewById(R.id.invitation_text_content);

        mGiftNum = view.findViewById(R.id.gift_num);
        mFavoriteNum = view.findViewById(R.id.follow_num);
        mMyGiftText = view.findViewById(R.id.my_gift_text);

        mFansNum = view.findViewById(R.id.fans_num);
        mMyVisitorText = view.findViewById(R.id.my_visitor_text);
        mVisitorNum = view.findViewById(R.id.visitor_num);

        mMyVisitorRedDot = view.findViewById(R.id.my_visitor_red_dot);

        mPetPageMeLayout = view.findViewById(R.id.pet_page_me_layout);

        mNobleNewView = view.findViewById(R.id.noble_new_label);
        mFamilyRedDot = view.findViewById(R.id.family_red_dot);

        mMelriToRedDot = view.findViewById(R.id.wealth_rewards_red_dot);

        mProfileBackground = view.findViewById(R.id.profile_background);

        mFarmLayout = view.findViewById(R.id.layout_farm);
        mFarmRedDot = view.findViewById(R.id.wealth_farm_red_dot);
        mWealthRedDot = view.findViewById(R.id.wealth_wallet_red_dot);

        mGameLayout = view.findViewById(R.id.layout_game);
        mGameRedDot = view.findViewById(R.id.game_data_card_red_dot);

        mInviteView = view.findViewById(R.id.invitation_main);
        mInviteVNView = view.findViewById(R.id.invitation_main_vn);

        // At most one invitation entry is visible. For the Vietnamese locale, the general entry is
        // always hidden and the VN entry shows only when config VN_INVITE_GET is exactly "1"; the
        // default "0" applies when the key is unset. For every other locale, the VN entry is
        // hidden and the general one shown.
        if (LocaleChecks.INSTANCE.isVietnamese()){
    //        越南地区的邀请入口
            if (ConfigManager2.getString(ConfigManager2.VN_INVITE_GET,
                    "0").equals("1")){
                mInviteVNView.setVisibility(View.VISIBLE);
            } else {
                mInviteVNView.setVisibility(View.GONE);
            }
            mInviteView.setVisibility(View.GONE);
        } else {
            mInviteVNView.setVisibility(View.GONE);
            mInviteView.setVisibility(View.VISIBLE);
        }

        mFarmLayout.setOnClickListener(this);
        mGameLayout.setOnClickListener(this);

        // A click here copies the master id to the clipboard instead of opening a screen.
        view.findViewById(R.id.my_super_account_id).setOnClickListener(this);
        view.findViewById(R.id.my_visitor_rl).setOnClickListener(this);
        view.findViewById(R.id.my_follow_rl).setOnClickListener(this);
        view.findViewById(R.id.my_info_layout).setOnClickListener(this);
        view.findViewById(R.id.my_task).setOnClickListener(this);
        view.findViewById(R.id.my_gift).setOnClickListener(this);
        view.findViewById(R.id.layout_buy_coin).setOnClickListener(this);
        view.findViewById(R.id.layout_family).setOnClickListener(this);
        view.findViewById(R.id.layout_vip).setOnClickListener(this);
        view.findViewById(R.id.ivSetting).setOnClickListener(this);

        view.findViewById(R.id.invitation).setOnClickListener(this);
        view.findViewById(R.id.help).setOnClickListener(this);
        view.findViewById(R.id.ornament).setOnClickListener(this);
        view.findViewById(R.id.track).setOnClickListener(this);

        mInviteView.setOnClickListener(this);
        mInviteVNView.setOnClickListener(this);
        mSignIngMark.setOnClickListener(this);

        view.findViewById(R.id.my_fans_rl).setOnClickListener(this);
        view.findViewById(R.id.layout_invite_for_money).setOnClickListener(this);
        view.findViewById(R.id.noble).setOnClickListener(this);
        view.findViewById(R.id.layout_trading_bank).setOnClickListener(this);
        view.findViewById(R.id.layout_wealth_rewards).setOnClickListener(this);
        view.findViewById(R.id.layout_my_favorite).setOnClickListener(this);
        // Registration happens before initData, so replies to the requests initData starts can
        // reach handleMessage.
        registerMessages(mMessages);
        initData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching never counts as foreground; the flag turns true only in onStart or onResume.
        isForeGround=false;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the farm entry once the view exists, after onCreateView has already attached its
        // click listener.
        mFarmLayout.setVisibility(View.GONE);

    }

    /**
     * Cancels the envelope animator, if one exists, and drops the reference so it is not started
     * again after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEnvelopAnimator != null) {
            mEnvelopAnimator.cancel();
            mEnvelopAnimator = null;
        }
    }

    /**
     * The new-user task dot is evaluated on every resume. The full refresh runs here only when the
     * fragment is not hidden; a hidden fragment gets it later through onHiddenChanged. The
     * follower list request is issued on every resume for the master id.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyInTaskRed();
        isForeGround=true;
        if (!isHidden()){
            onFragmentVisible();
        }
        updateNewLabel();
        UserProfileRequest.getFollowerList(0, MasterManager.getMasterId());
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeGround=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeGround=false;
    }

    /**
     * Showing or hiding a fragment by transaction does not pass through onResume or onPause, so
     * tab switches drive the visible and invisible hooks from here.
     */
    @Override
    public void onHiddenChanged(boolean hidden){
        if (hidden){
            onFragmentInvisible();
        }else {
            onFragmentVisible();
        }
    }

    @Override
    public void onHideOnViewPager() {
        super.onHideOnViewPager();
        isForeGround=false;
    }

    @Override
    public void onPause(){
        super.onPause();
        isForeGround=false;
        // Skipped when already hidden, because onHiddenChanged already made the invisible call for
        // that hide.
        if (!isHidden()){
            onFragmentInvisible();
        }
    }

    public void onFragmentInvisible() {}

    /**
     * Runs on each resume while shown and on each unhide. The rating-prompt check comes first,
     * then cached values are drawn, then requests are sent whose replies update the page through
     * handleMessage.
     */
    public void onFragmentVisible() {
        showMarkDialogIfNeeded();
        updateAvatar();
        refreshRedDots();
        queryTaskInfo();
        updateSignInMark();
        updateTaskRedDot();
        updateMasterInfo();
        updateGiftInfo();
        updateFavoriteInfo();
        updatePetState();
        showGiftAnimationIfNeeded();
        updateVisitorNum();
        // Runs after this pass has already formatted the gift, visitor and favorite counts.
        NumberFormatter.clearCaches();
        int hasFirstBuy = UserSettings.getHasFirstBuy();
        Logger2.log("first================"+hasFirstBuy);
        // A stored value of -1 or 1 triggers a fresh first-purchase check. Any other value, for
        // example 0, skips the request.
        if (hasFirstBuy==-1||hasFirstBuy==1){
            PaymentApi.isFirstBuyCoin();
        }
        // The animator restarts only when the fragment is actually on screen, not merely resumed.
        if (isVisible()) {
            if (mEnvelopAnimator != null) {
                mEnvelopAnimator.start();
            }
        }
        GiftRequests.queryUserGift(MasterManager.getMasterId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isForeGround=false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * One-time fill done when the view is created. It overlaps with onFragmentVisible on master
     * info, gift count, pet state and the first-buy check, so on first show both paths run those
     * steps.
     */
    private void initData() {
        updateMasterInfo();
        updateCurrencyInfo();
        updateGiftInfo();
        updatePetState();
        updateMelriToInfo();
        updateNobleNew();
        // The master id is passed for both arguments of the currency request.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        InvitationManager.unsubscribeInvitation();

        // onClickMyFamily later reads the repository's current family, so this load is what that
        // click relies on.
        FamilyDataRepository.INSTANCE.load(null);
        int hasFirstBuy = UserSettings.getHasFirstBuy();
        Logger2.log("first================"+hasFirstBuy);
        if (hasFirstBuy==-1||hasFirstBuy==1){
            PaymentApi.isFirstBuyCoin();
        }
        getINNewUserTask();
        RecommendShopLoader.getInstance().reloadIfCached();
    }

    /**
     * Each dot mirrors one NotifySettings flag. The family dot shows if either the family-new or
     * family-join flag is set, so clearing only one of them in onClickMyFamily can leave it
     * visible.
     */
    private void refreshRedDots() {
        mSettingRedDot.setVisibility(NotifySettings.isSettingsNotify() ? View.VISIBLE : View.GONE);
        mGiftRedDot.setVisibility(NotifySettings.isGift() ? View.VISIBLE : View.GONE);
        mFollowRedDot.setVisibility(NotifySettings.isFollow() ? View.VISIBLE : View.GONE);
        mMyVisitorRedDot.setVisibility(NotifySettings.isVisitorNotify() ? View.VISIBLE : View.GONE);
        mInvitationRedDot.setVisibility(NotifySettings.isInvite()? View.VISIBLE : View.GONE);
        mFamilyRedDot.setVisibility(NotifySettings.isFamilyNew() || NotifySettings.isFamilyJoin() ? View.VISIBLE : View.GONE);
        updateGameRedDot();
        updateTaskRedDot();
        updateMelriToInfo();
    }

    private void updateTaskRedDot() {
        ViewHelper.setViewVisibility(mTaskRedDot, NotifySettings.isTaskNotify());
    }

    /**
     * Draws the ornament of type 1 and its custom text over the master's avatar, passing the "s"
     * size string.
     */
    private void updateAvatar() {
        int ornamentId = UsableOrnamentCache.getOrnamentIdByType(1);
        String customText = UsableOrnamentCache.getCustomText2(1);
        OrnamentAvatarHelper.showOrnamentWithText(MasterManager.getMasterId(), ornamentId, mAvatar, "s", customText);
    }

    /**
     * Draws the locally cached card right away. It then queries the card by type 2, and that
     * result arrives through onGetUserCard and redraws the same views.
     */
    private void updateMasterInfo() {
        setMasterUserCard(UserCardManager.getCard(MasterManager.getMasterId()));
        showSuperAccountIcon();
        UserDisplayUtils.queryUserCardByType(MasterManager.getMasterId(), new UserInfoHolderRef(this),
                2);
    }

    /**
     * The card must be non-null, since its fields are read directly. The name is ellipsized to a
     * width of 165. Gender type 1 picks the sister text and any other value picks the brother
     * text. The master's location is used only when LBS is enabled and the card's area is empty.
     */
    private void setMasterUserCard(UserCard card) {
        mNobleIconName.setEllipsizedUserName(card.getUserName(), 165.0F);
        if (card.getGenderType() == 1) {
            invitationTextContent.setText(getString(R.string.vst_string_apprentice_trick_sister));
        } else {
            invitationTextContent.setText(getString(R.string.vst_string_apprentice_trick_brother));
        }

        String location = card.getArea();
        if (UserSettings.isEnableLbs() && TextUtils.isEmpty(location)) {
            location = MasterManager.getMaster().getLocation();
        }

        if (TextUtils.isEmpty(location)) {
            // 没有位置时保留标签占位，只隐藏内容
            mLocation.setVisibility(View.INVISIBLE);
        } else {
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(location);
        }

        displayBackgroundImage(card);
    }

    /**
     * Only cards of type 0 change the background; any other type, or null, leaves the current
     * image. With a background URL, that image is shown. Without one, the master's large avatar is
     * shown with a blur radius of 100. Both the placeholder and the failure image use the same
     * default drawable.
     */
    private void displayBackgroundImage(UserCard userCard) {
        if (userCard != null && userCard.getCardType() == 0) {
            DisplayOptions displayOptions = new DisplayOptions();
            displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
            displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
            displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
            Uri avatarUri;
            if (!TextUtils.isEmpty(userCard.getBgUrl())) {
                avatarUri = Uri.parse(AvatarApi.getUserBackgroundUrl(userCard.getBgUrl()));
            } else {
                displayOptions.setBlurRadius(100);
                avatarUri = Uri.parse(AvatarApi.getUserAvatarUrlByCard(getUserID(), userCard, "l"));
            }
            WebImageManager.instance.getPresenter().display(avatarUri, mProfileBackground, displayOptions);
        }
    }

    private void updateCurrencyInfo() {
        // The displayed coin total is cast to int before formatting.
        String currentWealthInfo = NumberFormatter.formatNumber((int) MasterManager.getMaster().getShowTotalCoinCount());
        SpannableStringBuilder content = new SpannableStringBuilder(currentWealthInfo);
        mCurrentWealthInfo.setText(content);
    }


    private void updateGiftInfo() {
        // Counts gifts from the local GiftManager store. The remote refresh is the queryUserGift
        // call in onFragmentVisible.
        int giftNum = GiftManager.countUserGifts(MasterManager.getMasterId());
        mGiftNum.setText(NumberFormatter.formatNumber(giftNum));
    }

    private void updateVisitorNum() {
        mVisitorNum.setText(NumberFormatter.formatNumber(UserSettings.getVisitorNum()));
    }

    /**
     * Shows the cached focus total at once and then asks FollowerManager to refresh. When code
     * 40030036 arrives, handleMessage rewrites this text from the same total.
     */
    private void updateFavoriteInfo() {
        mFavoriteNum.setText("" + FollowerManager.getFocusList().getTotal());
        FollowerManager.refreshAll();
    }

    /**
     * Called from handleMessage with msg.arg1 of code 40030038 as the fan count.
     */
    private void updateFollowers(int count) {
        mFansNum.setText(NumberFormatter.formatNumber(count));
    }

    /**
     * Returns early when the network is unavailable, leaving the flags untouched. The family-new
     * flag is cleared and the app badge recomputed before navigating, so the dot is gone on the
     * next refresh unless the join flag is still set.
     */
    private void onClickMyFamily() {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        NotifySettings.setFamilyNew(false);
        BadgeManager.refreshBadgeState();
        handleOnGetMyFamily(FamilyDataRepository.INSTANCE.getCurrentFamily());
    }

    /**
     * With no current family it opens the ranking screen with argument 5; otherwise it opens the
     * family screen for that family's id.
     */
    private void handleOnGetMyFamily(@Nullable FamilySimple family) {
        if (family == null) {
            RenlaliaRankUI.startActivity(getActivity(), 5);
        } else {
            FamilyActivity.Companion.start(requireContext(),family.getFamilyID());
        }
    }


    /**
     * Code 40090009 is registered only when querySignIn reports that it started a query.
     * handleMessage answers it with updateSignInMark.
     */
    private void queryTaskInfo() {
        if (SignInManager.querySignIn()) {
            registerMessages(40090009);
        }
    }

    /**
     * Builds the help URL from the API root plus a fixed path. It passes the minor version, the
     * master id and whether that id counts as large.
     */
    private void openHelp() {
        String url = ApiUrls.getRootUrl() + "/help/TorvedorStrategy";
        BrowserUI.startActivity(getActivity(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * The has-shown flag is set before the dialog opens, and the current epoch milliseconds are
     * stored as a string under the 15-day key afterwards. Any exception is printed and swallowed,
     * so a failure after the first step still leaves the prompt marked as shown.
     */
    private void showAndCoolDown() {
        try {
            PrefsStore.setMarketGradeHasShown(true);
            showAppStoreDialog();
            String naturalDay = String.valueOf(System.currentTimeMillis());
            PrefsStore.setMarketGrade15NaturalDay(naturalDay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The official feedback text is sent from the common worker thread rather than the UI thread.
     */
    private void fakeMessage() {
        Dispatcher.runOnCommonThread(() -> ChatMessageManager.sendOfficialText(getResources().getString(R.string.vst_string_app_store_feed_back_message)));
    }

    /**
     * Positive stores state 1, which stops all later prompts, and opens this package's market
     * page. Negative opens the official chat, stores state 0, adds one to the reject count (two
     * rejects stop the prompt) and sends the feedback text. Any other button does nothing.
     */
    private void showAppStoreDialog() {
        AppStoreDialog.showDialog(getActivity(), (di, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    PrefsStore.setMarketGradeState(1);
                    IntentHelper.showMarket(getActivity(), getActivity().getPackageName());
                    mMarketGradeDialog = null;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    OfficialChatUI.startActivity(getContext(), true, true);
                    PrefsStore.setMarketGradeState(0);
                    PrefsStore.incrementMarketGradeRejectTimes();
                    fakeMessage();
                    mMarketGradeDialog = null;
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean handled = false;
        // arg1 carries the reply's result code; code 40030038 uses it as the fan count.
        int result = msg.arg1;

        switch (msg.what) {
            case 40000003:
            case 40020001:
                updateAvatar();
                break;
            case 40000017:
                updateMasterInfo();
                break;
            case 40000024:
                refreshRedDots();
                break;
            case 40000040:
                updateNewLabel();
                break;
            case 40000052:
                updateVisitorNum();
                break;
            case 40030002:
                // Acts only on a successful reply (result 0) that concerns the master. A reply for
                // another user id in arg2 is ignored.
                if (result == 0 && msg.arg2 == MasterManager.getMasterId()) {
                    updateMasterInfo();
                    showSuperAccountIcon();
                }
                break;
            case 40030003:
                // Only a failed reply shows a toast; success changes nothing here.
                if (result != 0) {
                    showToast(R.string.vst_string_setting_handle_failed_call);
                }
                break;
            case 40030005:
                updateAvatar();
                break;
            case 40030036:
                mFavoriteNum.setText("" + FollowerManager.getFocusList().getTotal());
                break;
            case 40030038:
                updateFollowers(result);
                break;
            case 40030085:
                updateAvatar();
                break;
            case 40090003:
                updateCurrencyInfo();
                UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), (userCard, userHonor) -> {

                }, true);
                break;
            case 40090008:
                updateSignInMark();
                break;
            case 40090009:
                updateSignInMark();
                break;
            case 40150002:
                // Launches the gift animation only when tab 5 is current, no gift notice is
                // showing and the fragment is in front. This keeps the animation screen from
                // opening over other pages.
                if (FrameworkUI.currentTab() == 5 && !GiftNotifyManager.isShowing() && isForeGround) {
                    showGiftAnimationIfNeeded();
                }
                break;
            case 40150009:
                updateGiftInfo();
                break;
            case 40320002:
                updatePetState();
                break;
            case 40780020:
                notifyInTaskRed();
                break;
            default:
                break;
        }

        return handled;
    }


    /**
     * Returns early if any of these holds: a dialog is showing, the user already rated (state 1),
     * there were two or more rejects, it was shown before, there were fewer than 3 app starts, or
     * it is inside the 15-day window. For example, with 3 starts, 1 reject, state 0 and the 15-day
     * key unset, showAndCoolDown runs. Both showing paths set the has-shown flag, which the first
     * check then blocks.
     */
    private void showMarkDialogIfNeeded() {
        if ((mMarketGradeDialog != null  && mMarketGradeDialog.isShowing()) ||
                (PrefsStore.getMarketGradeState() == 1) ||
                (PrefsStore.getMarketGradeRejectTimes() >= 2) ||
                PrefsStore.isMarketGradeHasShown() ||
                PrefsStore.getMarketGradeAppStart() < 3 ||
                PrefsStore.isWithinMarketGrade15Days()) {
            return;
        }
        // By this point the start count is already at least 3, so the branch depends only on
        // whether the 15-day key is unset.
        if (PrefsStore.getMarketGradeAppStart() >= 3 && PrefsStore.isMarketGrade15Unset()) {
            showAndCoolDown();
            return;
        }
        PrefsStore.setMarketGradeHasShown(true);
        showAppStoreDialog();
    }

    /**
     * The pet panel is visible only when the pet notify flag is on and a stored pet-back notice
     * exists. Otherwise it is hidden.
     */
    private void updatePetState() {
        if (NotifySettings.isPetNotify()) {
            PetBackNotify backNotify = PetActions.loadPetBackNotify();
            if (backNotify != null) {
                mPetPageMeLayout.setVisibility(View.VISIBLE);
                mPetPageMeLayout.showNotify(backNotify);
            } else {
                mPetPageMeLayout.setVisibility(View.GONE);
            }
        } else
            mPetPageMeLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the flag that the noble click clears, so the label disappears as soon as that click
     * calls this again.
     */
    private void updateNobleNew() {
        boolean isNobleNew = PrefsStore.isMeNobleNew();
        mNobleNewView.setVisibility(isNobleNew ? View.VISIBLE : View.GONE);
    }

    /**
     * The table read runs off the UI thread, and only the screen launch is posted back to it.
     * Unplayed notices are sorted by their natural order first. Nothing happens when the table is
     * missing or there are no unplayed notices.
     */
    private void showGiftAnimationIfNeeded() {
        Dispatcher.runOnCommonThread(() -> {
            GiftNotifyTable giftNotifyTable = DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class);
            if (giftNotifyTable != null) {
                List giftNotifies = giftNotifyTable.getUnplayedNotifies();
                if (giftNotifies != null && !giftNotifies.isEmpty()) {
                    Collections.sort(giftNotifies);
                    Dispatcher.runOnUiThread(() -> GiftAnimationUI.startActivity(getActivity(), (ArrayList) giftNotifies));
                }
            }
        });
    }

    private void updateMelriToInfo() {
        mMelriToRedDot.setVisibility(NotifySettings.isMelriToNotify() ? View.VISIBLE : View.GONE);
    }

    /**
     * Honor data comes from the local cache. The name is drawn dark when the noble level lacks the
     * nameplate privilege or the super-account value is 0 or below, so a value of 0 is dark
     * whatever the noble level.
     */
    private void showSuperAccountIcon() {
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
        mSuperAccountID.updateUserId(MasterManager.getMasterId(),
                userHonor.getSuperAccount(),
                userHonor.getNoble(),
                false, 10, AppContext.getColorOfTop(R.color.white), 10, 38, false, true);
        boolean dark = !UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.NAMEPLATE) || userHonor.getSuperAccount() <= 0;
        mNobleIconName.updateHonor(userHonor, dark, false);
    }

    /**
     * The sign-in mark doubles as a button; it is shown only while SignInManager says a sign-in is
     * still possible.
     */
    private void updateSignInMark() {
        if (!SignInManager.canSignIn()) {
            mSignIngMark.setVisibility(View.GONE);
        } else {
            mSignIngMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Most branches report one or more statistics codes and then open a screen. Opening a screen
     * does not clear its red dot here, except for the task branch, which redraws all dots after
     * launching.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info_layout:
                StatisticsReporter.report(50);
                FriendHomeUI.startActivity(getActivity(), MasterManager.getMasterId(), 0, 1, MeUI.class.getSimpleName());
                updatePetState();
                break;
            case R.id.my_super_account_id:
                ClipboardUtils.copyLabeledText("userId", String.valueOf(MasterManager.getMasterId()));
                ToastUtils.showResourceDefault(R.string.vst_string_success_nft_copy);
                break;
            case R.id.my_task:
                StatisticsReporter.report(55);
                StatisticsReporter.report(72);
                // When the network is down, this shows a toast and returns before refreshRedDots.
                if (!showNetworkUnavailableIfNeed()) {
                    TaskUI.startActivity(getActivity());
                } else {
                    showToast(R.string.vst_string_common_network_unavailable);
                    return;
                }
                refreshRedDots();
                break;
            case R.id.my_gift:
                StatisticsReporter.report(52);
                StatisticsReporter.report(70);
                MyGiftUI.startActivity(getActivity());
                break;
            case R.id.layout_buy_coin:
                StatisticsReporter.report(56);
                StatisticsReporter.report(79);
                BuyCoinActUI.startActivity(requireActivity());
                break;
            case R.id.layout_family:
                StatisticsReporter.report(259);
                StatisticsReporter.report(83);
                onClickMyFamily();
                break;
            case R.id.layout_vip:
                StatisticsReporter.report(57);
                StatisticsReporter.report(88);
                VipActivity.startActivity(requireActivity());
                break;
            case R.id.ivSetting:
                StatisticsReporter.report(63);
                StatisticsReporter.report(63);
                SettingUI.startActivity(getActivity());
                break;
            case R.id.help:
                StatisticsReporter.report(61);
                openHelp();
                break;
            case R.id.track:
                StatisticsReporter.report(60);
                StatisticsReporter.report(94);
                MyTrackUI.startActivity(getActivity());
                break;
            case R.id.ornament:
                StatisticsReporter.report(58);
                StatisticsReporter.report(89);
                startActivity(new Intent(getContext(), OrnamentNewUI.class));
                // Stores the current token for key 1, so updateNewLabel hides the ornament new
                // label from then on.
                UserSettings.setNewLabelToken(1, OperationGuard.getToken(1));
                break;
            case R.id.invitation:
                StatisticsReporter.report(59);
                StatisticsReporter.report(90);
                InvitationUI.startActivity(getActivity());
                break;
            case R.id.my_visitor_rl:
                StatisticsReporter.report(54);
                StatisticsReporter.report(71);
                VisitorNewUI.startActivity(getActivity(), 0);
                break;
            case R.id.my_follow_rl:
                StatisticsReporter.report(53);
                StatisticsReporter.report(68);
                startActivity(new Intent(getActivity(), FavoriteUI.class));
                break;
            case R.id.my_fans_rl:
                StatisticsReporter.report(69);
                // Opens the same screen as my_follow_rl, with the extra tab_index set to 1.
                Intent intent = new Intent(getActivity(), FavoriteUI.class);
                intent.putExtra("tab_index", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.invitation_main:
                StatisticsReporter.report(62);
                StatisticsReporter.report(95);

                // Users in the region-9 test group get the InvitationMain3UI screen, and everyone
                // else gets InvitationMainUI.
                if (AbTestConfig.helper.isRegion9()){
                    startActivity(new Intent(getActivity(), InvitationMain3UI.class));
                } else {
                    startActivity(new Intent(getActivity(), InvitationMainUI.class));
                }

                break;
            case R.id.invitation_main_vn:
                StatisticsReporter.report(251);
                startActivity(new Intent(getActivity(), InvitationMain2UI.class));
                break;
            case R.id.layout_farm:
                FarmActivity.startActivity(requireContext());
                break;
            case R.id.layout_game:
                StatisticsReporter.report(82);
                GameCardActivity.startActivity(requireContext(),MasterManager.getMasterId());
                break;
            case R.id.layout_invite_for_money:
                StatisticsReporter.report(146);
                InviteNavigator.openInviteBrowser(getContext());
                break;
            case R.id.me_sign_in_mark:
                // Uses the hosting activity's network check. The sign-in request is sent only when
                // the network is available.
                if (!getBaseActivity().showNetworkUnavailableIfNeed()) {
                    SignInRequest.dailySignIn();
                }
                break;
            case R.id.noble:
                StatisticsReporter.report(257);
                StatisticsReporter.report(80);
                // The flag is cleared and the label redrawn before navigating, so the new label is
                // already gone when the user returns.
                PrefsStore.setMeNobleNew(false);
                updateNobleNew();
                String url = ApiUrls.getRootUrl() + "/nobleService/ExclusiveNoble";
                NobleActivity.startActivity(getActivity(), url);
                break;
            case R.id.layout_trading_bank:
                StatisticsReporter.report(260);
                StatisticsReporter.report(202);
                StatisticsReporter.report(84);
                Intent tradingIntent = new Intent(getActivity(), TradingClassifiesActivity.class);
                getActivity().startActivity(tradingIntent);
                break;
            case R.id.layout_wealth_rewards:
                StatisticsReporter.report(258);
                StatisticsReporter.report(81);
                WealthRewardsActivity.Companion.start(requireContext());
                break;
            case R.id.layout_my_favorite:
                MyFavoriteActivity.start(requireContext());
                break;
        }
    }

    @Override
    public int getUserID() {
        return MasterManager.getMasterId();
    }

    /**
     * The card reply can arrive after the fragment has been removed. setMasterUserCard calls
     * getString, which needs an attached fragment, so late replies are dropped.
     */
    @Override
    public void onGetUserCard(UserCard card) {
        if (isAdded() && !isDetached()) {
            setMasterUserCard(card);
        }
    }


    /**
     * The label shows while the stored token is lower than the current guard token. For example, a
     * stored 3 and a current 4 show it, and after the ornament click stores 4 it hides.
     */
    private void updateNewLabel() {
        int newLabelToken = UserSettings.getNewLabelToken(1);
        int token = OperationGuard.getToken(1);
        $(R.id.me_ornament_new_label).setVisibility((newLabelToken < token) ? View.VISIBLE : View.GONE);
    }

    /**
     * Users in the region-4 test group have the game-card flag cleared before it is read, so their
     * dot never shows.
     */
    private void updateGameRedDot() {

        if (AbTestConfig.helper.isRegion4()){
            NotifySettings.setGameCard(false);
        }

        mGameRedDot.setVisibility(NotifySettings.isGameCard() ? View.VISIBLE : View.GONE);
    }

    /**
     * Observes only when the view model reports itself enabled, using the activity as lifecycle
     * owner. The dot shows for any non-zero status. handleLandState runs only when some status
     * equals exactly 1, so pest 2, mature 0 and mole 0 shows the dot without calling it.
     */
    private void subscribeFarmState() {
        if (farmStateViewModel.isEnabled()) {
            farmStateViewModel.getLandState().observe(requireActivity(), new Observer<FarmLandState>() {
                @Override
                public void onChanged(FarmLandState state) {
                    // 农场有虫害、成熟或地鼠时显示红点
                    mFarmRedDot.setVisibility(state != null && (state.getPestStatus() != 0 || state.getMatureStatus() != 0
                            || state.getMoleStatus() != 0) ? View.VISIBLE : View.GONE);
                    if (state == null) {
                        return;
                    }
                    if (state.getPestStatus() != 1 && state.getMatureStatus() != 1 && state.getMoleStatus() != 1) {
                        return;
                    }
                    farmStateViewModel.handleLandState(state);
                }
            });
        }
    }

    /**
     * 判断新人任务的红点
     */
    private void notifyInTaskRed() {
        // DateUtils.isToday reads the stored value as epoch milliseconds. The wealth dot shows
        // when the rookie task list is non-empty and that stored time is not today. Any exception
        // leaves the dot as it was.
        try {
            boolean equals = DateUtils.isToday(UserSettings.getInNewUserTaskRed());
            if (TaskManager.getRookieTaskResult() != null && TaskManager.getRookieTaskResult().getTaskList() != null && !TaskManager.getRookieTaskResult().getTaskList().isEmpty() && !equals) {
                mWealthRedDot.setVisibility(View.VISIBLE);
            } else {
                mWealthRedDot.setVisibility(View.GONE);
            }
        }catch (Exception ignored){

        }

    }

    /**
     * Starts the rookie task request; notifyInTaskRed reads TaskManager's rookie task result to
     * decide the wealth dot.
     */
    private void getINNewUserTask() {
        TaskRequest.getRookieTaskList();
    }
}
