/*
 * Hosts a two-page pager under a tab strip: page 0 builds MessageUINew and page 1 builds CircleUI.
 * The header holds buttons for search, an add-friend/create-group menu and mark-all-read, plus an
 * online/stealth selector shown only to eligible users. onViewCreated binds the views and adapter,
 * picks the starting page from notification flags or the saved selection, and then refreshes
 * button visibility, stealth eligibility and the theme skin. Bus messages mapped in
 * provideMessages later re-run badge, stealth, eligibility and skin updates. Because onDestroyView
 * nulls the view fields and skin callbacks arrive asynchronously, every skin step first checks
 * shouldSkipThemeSkinUiUpdate.
 */
package home;

import toast.ToastUtils;

import app.feature.VipManager;

import app.device.StatusBarPadding;
import app.device.TabStyleHelper;

import app.config.NobleLevelManager;

import app.group.callback.GroupManager;

import analytics2.StatisticsReporter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.animation.ColorParser;

import app.configtable.ConfigTableManager;

import app.gift.ImageLoader2;

import app.request.FriendApi;
import app.request.UserProfileRequest;

import app.analytics.UserHonorCache;

import app.context.AppContext;

import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import app.chat.ChatMessageDispatcher;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.ViewPagerEx;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.model.UserHonorHolder;
import common.ui.UIFragment;
import common.ui.BasePresenter;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.widget.PopupMenu;
import common.widget.dialog.YWAlertDialog;

import app.ui.util2.DensityUtils;

import group.GroupListActivity;
import group.friendselect.FriendSearchSelectActivity;
import group.model.FriendSelectModel;

import home.manager.OfficialUserConfig;

import image.view.CircleWebImageProxyView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import search.SearchUI;

import theme.ThemeHelper;

import theme2.ThemeSkinManager;

import theme.skin.ThemeSkinConfigData;

import renlalia.RenlaliaSearchUI;

import logging.Logger2;

/**
 * As a UserHonorHolder it reports the signed-in user's id, and re-checks stealth eligibility
 * whenever an honor arrives.
 */
public class CircleMessageUI extends UIFragment<BasePresenter<CircleMessageUI>> implements UserHonorHolder {

    private SmartTabLayout mYwTabLayout;
    private ViewPagerEx viewpager;
    private ImageView mSearchFriend;
    private ImageView mAddFriend;
    private ImageView mClearMessage;
    private ImageView ivThemeSkinHeader;
    private Handler handler;
    /**
     * Written only by getUserHonorAndVip and read by updateStealthViews to decide whether
     * layoutState is shown.
     */
    public boolean canShowOnlineSetting;
    private ViewGroup layoutState;
    private CircleWebImageProxyView mStateAvatar;
    private ImageView arrowView;
    private Runnable runnable;
    /**
     * The index of the tab that last received the selected text style; -1 means no tab has been
     * styled yet. It is passed as the previous index so TabStyleHelper can restore that tab.
     */
    private int mCurrentPosition = -1;
    /**
     * Updated by the adapter's setPrimaryItem, so it always points at the page currently shown;
     * used when the user taps an already selected tab.
     */
    private Fragment mCurrentFragment;
    /**
     * Together with mTopTabSelectedColor, this holds the tab text colors that
     * applyTopTabTextColors paints. Both stay 0 until resetTopTabTextColors or a skin config sets
     * them.
     */
    private int mTopTabNormalColor;
    private int mTopTabSelectedColor;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending work on the handler is dropped only when a handler exists; the null check avoids
        // a crash when none was created.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeMessages(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the destroyed hierarchy be released. The null checks
        // in shouldSkipThemeSkinUiUpdate and updateMessageActionsVisibility rely on these fields
        // being null after this point.
        super.onDestroyView();
        ivThemeSkinHeader = null;
        mSearchFriend = null;
        mAddFriend = null;
        mYwTabLayout = null;
        viewpager = null;
        layoutState = null;
        arrowView = null;
        mStateAvatar = null;
        mClearMessage = null;
    }

    @Override
    public int provideLayout() {
        return R.layout.ui_circle_message;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        // Maps bus message ids to refresh actions. Two different ids both re-run
        // getUserHonorAndVip, and onSetStealthState receives the raw Message so it can read arg1
        // and arg2.
        return groupHandles(
                makeHandle(40000024, (MessageHandler) msg -> refreshRedDots()),
                makeHandle(40030064, (MessageHandler) msg -> onSetStealthState(msg)),
                makeHandle(40030068, (MessageHandler) msg -> getUserHonorAndVip()),
                makeHandle(40030065, (MessageHandler) msg -> getUserHonorAndVip()),
                makeHandle(40000059, (MessageHandler) msg -> updateThemeSkin()));
    }

    @NonNull
    @Override
    protected BasePresenter<CircleMessageUI> providePresenter() {
        // An empty anonymous subclass, because this screen needs no presenter logic of its own.
        return new BasePresenter<CircleMessageUI>(this) {
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title order must match the positions in getItem: index 0 is the message page and
        // index 1 is the circle page.
        String[] strTitles = {getString(R.string.vst_string_profile_accompany_message), getString(R.string.vst_string_intimate_friend)};
        StatusBarPadding.setStatusBarPadding(view.findViewById(R.id.tab_top));

        //header
        FrameLayout tabContainer = view.findViewById(R.id.tab_container);
        // Inflated with attachToRoot false and then added explicitly, so the tab layout is looked
        // up inside tabContainer.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.common_header_tab_layout_new, tabContainer, false);
        tabContainer.addView(inflate);
        mYwTabLayout = tabContainer.findViewById(R.id.tab_layout);
        viewpager = view.findViewById(R.id.viewpager);
        layoutState = view.findViewById(R.id.layoutState);
        mSearchFriend = view.findViewById(R.id.search_friend);
        mAddFriend = view.findViewById(R.id.add_friend);
        mClearMessage = view.findViewById(R.id.clear_message);
        mStateAvatar = view.findViewById(R.id.stateAvatar);
        arrowView = view.findViewById(R.id.stateArrow);
        // Records a statistics event, then opens SearchUI with the argument 2.
        mSearchFriend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StatisticsReporter.report(62);
                SearchUI.startActivity(getContext(), 2);
            }
        });

        // Records a statistics event, then opens the add-friend/create-group menu anchored to the
        // tapped button.
        mAddFriend.setOnClickListener(v -> {
            StatisticsReporter.report(114);
            showPopupWindow(v);
        });

        mClearMessage.setOnClickListener(v -> {
           showMarkAllReadDialog();
        });

        // This is the same view as layoutState, so tapping the status area opens the
        // online/stealth selector.
        view.findViewById(R.id.layoutState).setOnClickListener(this::showOnlinePopupWindow);


        // Built fresh on each onViewCreated over the child fragment manager; getCount comes from
        // strTitles, which has two entries.
        FragmentPagerAdapter mPageAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // Remembers the page fragment currently shown, for the tab re-click forwarding in
                // initListener.
                mCurrentFragment = (Fragment) object;
            }

            @Override
            public int getCount() {
                return strTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new MessageUINew();
                    case 1:
                        return new CircleUI();
                    default:
                        // Never reached while getCount returns 2.
                        return null;
                }
            }
        };

        ImageLoader2.getInstance().loadAvatar(MasterManager.getMasterId(), mStateAvatar);
        // The page listener is attached before the adapter is set. As a result, if
        // jumpToRedDotPage moves the pager off page 0, onPageSelected also runs for that change.
        initListener();
        viewpager.setAdapter(mPageAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so this must follow setAdapter;
        // jumpToRedDotPage needs those tabs to exist.
        mYwTabLayout.setViewPager(viewpager);

        jumpToRedDotPage();
        // This runs after jumpToRedDotPage so the button visibility matches the page actually
        // selected.
        updateMessageActionsVisibility();
        updateStealthViews();
        getUserHonorAndVip();
        //刷新配置
        OfficialUserConfig.refreshIfNeeded();

        /// 主题皮肤
        ivThemeSkinHeader = view.findViewById(R.id.ivThemeSkinHeader);
        // ivThemeSkinHeader is assigned just before this call. Before that assignment the skip
        // guard is true, so the earlier color calls in jumpToRedDotPage do nothing; this call
        // resets to the default colors and then applies any skin.
        updateThemeSkin();
    }


    @Override
    public int getUserID() {
        return MasterManager.getMasterId();
    }

    @Override
    public void onGetUserHonor(UserHonor honor) {
        // The passed honor is ignored; getUserHonorAndVip re-reads the cached current honor
        // instead.
        getUserHonorAndVip();
    }

    private void onStealthCheckChanged(boolean stealth) {
        // Returns early, sending no request, when the network check reports it unavailable.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }

        // Only sends the request; the resulting state is not applied to the views here.
        if (stealth) {
            UserProfileRequest.applyStealthState(StealthState.Stealth);
        } else {
            UserProfileRequest.applyStealthState(StealthState.Online);
        }
    }

    private void showOnlinePopupWindow(@NonNull View anchor) {
        // The arrow points up while the popup is open and is set back down on dismiss.
        arrowView.setImageResource(R.drawable.stealth_state_arrow_up);
        View coverView = new View(requireActivity());
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent full-screen cover is added to the decor view for as long as the popup is
        // open, and removed in the dismiss listener.
        coverView.setBackgroundColor(0);
        ((ViewGroup) requireActivity().getWindow().getDecorView()).addView(coverView);
        OnlineSelectPopWindow window = new OnlineSelectPopWindow(getActivity());
        window.setOnSelectListener(new OnlineSelectPopWindow.OnSelectListener() {
            @Override
            public void onSelect(OnlineSelectPopWindow window, int select) {
                // Selection 0 means online and any other value means stealth. A request is sent
                // only when the choice differs from the current state. For example, choosing 1
                // while already in stealth does nothing.
                boolean isStealth = StealthState.Stealth == MasterManager.getMaster().findStealthState();
                if (select == 0) {
                    if (isStealth) {
                        onStealthCheckChanged(false);
                    }
                } else {
                    if (!isStealth) {
                        onStealthCheckChanged(true);
                    }
                }
            }

        });
        window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without an activity, removal is posted to the UI thread and retried only if an
                // activity is present by then. In that branch the arrow is not reset.
                if (getActivity() == null) {
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null){
                                ((ViewGroup) requireActivity().getWindow().getDecorView())
                                        .removeView(coverView);
                            }
                        }
                    });
                } else {
                    ((ViewGroup) requireActivity().getWindow().getDecorView())
                            .removeView(coverView);
                    arrowView.setImageResource(R.drawable.stealth_state_arrow_down);
                }
            }
        });
        // Shifts the popup 20dp left and 10dp down from the anchor, with dp converted to pixels
        // through the application context.
        window.showAsDropDown(anchor,
                -DensityUtils.dpToPx(AppContext.getApplication(), 20.0F),
                DensityUtils.dpToPx(AppContext.getApplication(), 10.0F));
    }

    private void initListener(){
        // Tapping the tab that is already selected forwards the tap to the current page, but only
        // when that page implements TabClickAgainListener.
        mYwTabLayout.setOnTabClickListener(i -> {
            if (i == viewpager.getCurrentItem()) {
                if (mCurrentFragment instanceof FrameworkUI.TabClickAgainListener) {
                    ((FrameworkUI.TabClickAgainListener) mCurrentFragment).onClickTabAgain();
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, including the ones caused by setCurrentItem in
                // jumpToRedDotPage.
                updateMessageActionsVisibility();
                // Restyles only on a real change: the new tab gets size 22 and the previous tab is
                // passed for 18. The colors are then repainted so the new tab carries the selected
                // color.
                if (mCurrentPosition != position) {
                    TabStyleHelper.setTabTextStyle(mYwTabLayout, position, mCurrentPosition,
                            22.0F, 18.0F, false);
                    mCurrentPosition = position;
                    /// 主题皮肤 - 更新 tab 文字颜色
                    applyTopTabTextColors();
                }
                switch (position) {
                    case 0:
                        StatisticsReporter.report(54);
                        break;
                    case 1:
                        StatisticsReporter.report(56);
                        break;
                    default:
                        break;
                }
                // Saved so jumpToRedDotPage can restore this page when neither notification flag
                // is set.
                UserSettings.setCircleMsgLastSelected(position);
                // The friend property cache is requested only for the circle page, and only while
                // the network is available.
                if (position == 1 && NetworkHelper.isAvailable(getActivity())) {
                    FriendApi.getFriendPropertyCache();
                }
                updateStealthViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void jumpToRedDotPage() {
        // Priority order: the message flag selects page 0, otherwise the circle flag selects page
        // 1, otherwise the saved selection is used. For example, when both flags are set the
        // result is 0.
        int position = 0;
        if (NotifySettings.isMessageNotify()) {
            position = 0;
            applyTopTabTextColors();
        } else if (NotifySettings.isCircle()) {
            position = 1;
            applyTopTabTextColors();
        } else {
            position = UserSettings.getCircleMsgLastSelected();
        }
        viewpager.setCurrentItem(position);
        // Passes -1 as the previous index, so only the chosen tab is styled; mCurrentPosition is
        // then aligned with it for later onPageSelected calls.
        TabStyleHelper.setTabTextStyle(mYwTabLayout, position, -1, 22.0F, 18.0F, false);
        mCurrentPosition = position;
        // This repaint runs after setCurrentItem; the calls inside the branches ran while the
        // pager still pointed at the old item.
        applyTopTabTextColors();
    }

    private void refreshRedDots() {
        // Each tab's badge mirrors its own flag: tab 0 follows the message flag and tab 1 follows
        // the circle flag.
        if (NotifySettings.isMessageNotify()) {
            TabStyleHelper.setBadgeVisible(mYwTabLayout, 0, true);
        } else {
            TabStyleHelper.setBadgeVisible(mYwTabLayout, 0, false);
        }
        if (NotifySettings.isCircle()) {
            TabStyleHelper.setBadgeVisible(mYwTabLayout, 1, true);
        } else {
            TabStyleHelper.setBadgeVisible(mYwTabLayout, 1, false);
        }
    }

    private void showMarkAllReadDialog() {
        // Both buttons log and record a statistics event. Only the positive button clears
        // messages, through the application-wide ChatMessageDispatcher; the dialog is shown in the
        // child fragment manager under a fixed tag.
        new YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_message_mark_all_read_confirm)
                .setNegativeButton(R.string.common_cancel, (view, checked) -> {
                    Logger2.info("MarkAllMessageRead", "cancel dialog");
                    StatisticsReporter.report(342);
                })
                .setPositiveButton(R.string.vst_string_common_ok, (view, checked) -> {
                    Logger2.info("MarkAllMessageRead", "clean all message");
                    StatisticsReporter.report(341);
                    ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).clearMessages();
                })
                .create(true)
                .show(getChildFragmentManager(), "mark_all_message_read");
    }

    private void updateMessageActionsVisibility() {
        // Returns without changes once onDestroyView has nulled these views, because it is also
        // reached from page listeners.
        if (mClearMessage == null || mSearchFriend == null || viewpager == null) {
            return;
        }

        // On the message page the clear button is shown and search is hidden; on the circle page
        // it is the other way round.
        boolean isMessagePage = viewpager.getCurrentItem() == 0;
        mClearMessage.setVisibility(isMessagePage ? View.VISIBLE : View.GONE);
        mSearchFriend.setVisibility(isMessagePage ? View.GONE : View.VISIBLE);
    }

    private void updateStealthViews() {
        // Reads layoutState without a null check, so it needs the view hierarchy to be present.
        if (canShowOnlineSetting) {
            StealthState state = MasterManager.getMaster().findStealthState();
            ImageView stateIcon = layoutState.findViewById(R.id.stateIcon);
            boolean stealth = StealthState.Stealth == state;
            // The status icon is enabled while online and disabled while in stealth, letting its
            // drawable state show the mode.
            stateIcon.setEnabled(!stealth);
            showOnlineSetting(true);
        } else {
            showOnlineSetting(false);
        }
    }

    private void onSetStealthState(Message msg) {
        // Only arg1 == 0 is acted on. arg2 is compared with Online's native value to choose the
        // toast; any other value shows the invisible-success toast.
        if (msg.arg1 == 0) {
            if (msg.arg2 == StealthState.Online.getNativeInt()) {
                ToastUtils.showResourceDefault(R.string.vst_string_vip_online_visible_success);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_vip_online_invisible_success);
            }
            updateStealthViews();
        }
    }

    private void getUserHonorAndVip() {
        // Eligibility is granted by a noble stealth privilege first, then by VipManager's loading
        // flag being set; otherwise it is false. updateStealthViews always runs afterwards.
        UserHonor honor = UserHonorCache.getCurrentHonor();
        NobleLevelManager nobleLevelManager = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
        if (nobleLevelManager != null && nobleLevelManager.hasStealthPrivilege(honor.getNoble())) {
            canShowOnlineSetting = true;
        } else if (VipManager.INSTANCE.getLoading().get()){
            canShowOnlineSetting = true;
        } else {
            canShowOnlineSetting = false;
        }

        updateStealthViews();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it refreshes the badges, re-picks the page by
        // the same priority, and re-checks eligibility.
        if (!hidden) {
            refreshRedDots();
            jumpToRedDotPage();
            getUserHonorAndVip();
        }
    }

    /// 主题皮肤 - 更新 UI
    private void updateThemeSkin() {
        // Restores the default tab colors before the async request, so a previous skin's colors do
        // not remain if the new skin fails or has no config.
        if (shouldSkipThemeSkinUiUpdate()) {
            return;
        }
        resetTopTabTextColors();
        ThemeSkinManager.requestOrnament((success, skinId, ornament) -> {
            // Checked again inside the callback because the view may have been destroyed while the
            // request was pending.
            if (shouldSkipThemeSkinUiUpdate()) {
                return;
            }
            // On failure, or when there is no ornament, this clears the header image, restores the
            // built-in icons and resets the colors directly, without posting to the UI thread as
            // the success path does.
            if (!success || ornament == null) {
                if (shouldSkipThemeSkinUiUpdate()) {
                    return;
                }
                ivThemeSkinHeader.setImageResource(0);
                mSearchFriend.setImageResource(R.drawable.room_searching_icon_new);
                mAddFriend.setImageResource(R.drawable.icon_add_circle_new);
                mClearMessage.setImageResource(R.drawable.icon_circle_message_clear);
                resetTopTabTextColors();
                return;
            }
            Dispatcher.runOnUiThread(() -> {
                if (shouldSkipThemeSkinUiUpdate()) {
                    return;
                }
                // Each asset uses a dark-mode file name variant when dark mode is on. Its path
                // comes from skinId and the ornament's left zip timestamp, and each loader gets a
                // fallback drawable (0 for the header). The skin config then feeds
                // updateTopTabTextColorsByConfig.
                boolean isDarkMode = ThemeHelper.checkDarkMode(ivThemeSkinHeader.getContext());
                /// status 顶部背景
                String statusFileName = isDarkMode ? "icon_tab_status_bar_dark.png" : "icon_tab_status_bar.png";
                String statusFilePath = ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(), statusFileName);
                ThemeSkinManager.loadSkinDrawable(ivThemeSkinHeader, statusFilePath, 0);
                /// 搜索
                String searchFileName = isDarkMode ? "icon_search_button_dark.png" : "icon_search_button.png";
                String searchFilePath = ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(), searchFileName);
                ThemeSkinManager.loadSkinDrawable(mSearchFriend, searchFilePath, R.drawable.room_searching_icon_new);
                /// 加好友
                String addFriendFileName = isDarkMode ? "icon_add_friend_button_dark.png" : "icon_add_friend_button.png";
                String addFriendFilePath = ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(), addFriendFileName);
                ThemeSkinManager.loadSkinDrawable(mAddFriend, addFriendFilePath, R.drawable.icon_add_circle_new);
                /// 清除未读
                String readFileName = isDarkMode ? "icon_read_button_dark.png" : "icon_read_button.png";
                String readFilePath = ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(), readFileName);
                ThemeSkinManager.loadSkinDrawable(mClearMessage, readFilePath, R.drawable.icon_circle_message_clear);
                /// 更新 tab 文字颜色
                ThemeSkinManager.loadSkinConfig(skinId, ornament.getLeftZipTimestamp(), this::updateTopTabTextColorsByConfig);
            });
        });
    }

    private boolean shouldSkipThemeSkinUiUpdate() {
        // True when the fragment is detached, has no view, or any skinned view field is null;
        // since onDestroyView nulls these fields, this covers callbacks that arrive late.
        return !isAdded() || getView() == null || ivThemeSkinHeader == null || mSearchFriend == null || mAddFriend == null || mClearMessage == null || mYwTabLayout == null || viewpager == null;
    }

    /// 主题皮肤 - 应用配置中的 tab 文字颜色
    private void updateTopTabTextColorsByConfig(ThemeSkinConfigData config) {
        if (shouldSkipThemeSkinUiUpdate()) {
            return;
        }
        // A missing config, or an empty normal or selected color string, falls back to the
        // defaults.
        if (config == null) {
            resetTopTabTextColors();
            return;
        }
        boolean isDarkMode = ThemeHelper.checkDarkMode(ivThemeSkinHeader.getContext());
        String iconTopTextColor = isDarkMode ? config.getIconTopTextColorDark() : config.getIconTopTextColor();
        String iconTopTextColorSelect = isDarkMode ? config.getIconTopTextColorSelectDark() : config.getIconTopTextColorSelect();
        if (TextUtils.isEmpty(iconTopTextColor) || TextUtils.isEmpty(iconTopTextColorSelect)) {
            resetTopTabTextColors();
            return;
        }
        // Each color is replaced only when its string is valid. For example, with a valid normal
        // color and an invalid selected color, only the normal color changes and the selected
        // color keeps the default set by updateThemeSkin.
        if (ColorParser.isValidColor(iconTopTextColor)) {
            mTopTabNormalColor = ColorParser.INSTANCE.parseColor(iconTopTextColor);
        }
        if (ColorParser.isValidColor(iconTopTextColorSelect)) {
            mTopTabSelectedColor = ColorParser.INSTANCE.parseColor(iconTopTextColorSelect);
        }
        applyTopTabTextColors();
    }

    /// 主题皮肤 - 恢复顶部 tab 文字默认颜色
    private void resetTopTabTextColors() {
        if (shouldSkipThemeSkinUiUpdate()) {
            return;
        }
        // The defaults are vst_content for unselected tabs and vst_title for the selected tab.
        mTopTabNormalColor = getResources().getColor(R.color.vst_content);
        mTopTabSelectedColor = getResources().getColor(R.color.vst_title);
        applyTopTabTextColors();
    }

    /// 主题皮肤 - 遍历当前顶部 tab，未选中和选中分别刷写对应文字颜色
    private void applyTopTabTextColors() {
        if (shouldSkipThemeSkinUiUpdate()) {
            return;
        }
        if (viewpager.getAdapter() == null) {
            return;
        }
        // The selected tab is taken from the pager's current item, not from mCurrentPosition. Tabs
        // without a view or without a custom_text TextView are skipped.
        int currentIndex = viewpager.getCurrentItem();
        for (int i = 0; i < viewpager.getAdapter().getCount(); i++) {
            View tabView = mYwTabLayout.getTabAt(i);
            if (tabView == null) {
                continue;
            }
            TextView tv = tabView.findViewById(R.id.custom_text);
            if (tv == null) {
                continue;
            }
            tv.setTextColor(i == currentIndex ? mTopTabSelectedColor : mTopTabNormalColor);
        }
    }

    private void addFriend() {
        // Opens RenlaliaSearchUI with the argument 2.
        RenlaliaSearchUI.startActivity(getActivity(), 2);
    }

    private void inviteGroup() {
        // Builds a group-creation model with a null argument and opens the friend selector with
        // it.
        FriendSelectModel model = FriendSelectModel.buildGroupCreateModel(null);
        FriendSearchSelectActivity.start(requireActivity(), model);
    }

    private void showOnlineSetting(boolean show) {
        if (show) {
            layoutState.setVisibility(View.VISIBLE);
        } else {
            layoutState.setVisibility(View.GONE);
        }
    }

    private void showPopupWindow(final View parent) {
        View coverView = new View(requireActivity());
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Unlike the online selector's transparent cover, this cover is tinted, so the screen is
        // dimmed while the menu is open.
        coverView.setBackgroundColor(Color.parseColor("#33000000"));
        ((ViewGroup) requireActivity().getWindow().getDecorView()).addView(coverView);

        // strings and resources are parallel arrays: index 0 is add friend and index 1 is create
        // group, matching the which values in the click listener.
        String [] strings  = { getString(R.string.vst_string_friends_add),  getString(R.string.vst_string_group_chat_create)};
        int [] resources  = { R.drawable.icon_add_friend, R.drawable.icon_add_group};
        PopupMenu menu = new PopupMenu(getActivity(), strings, null, resources);

        // 在当前页面添加 coverView，弹窗消失时移除
        menu.setMenuBackground(R.drawable.bg_popup_menu_add_friends_group_automirrored);
        menu.setItemTextColor(parent.getContext().getResources().getColor(R.color.vst_title));
        menu.setItemClickListener((window, which) -> {
            if (which == 0) {
                StatisticsReporter.report(115);
                StatisticsReporter.report(60);
                addFriend();
            } else {
                StatisticsReporter.report(116);
                StatisticsReporter.report(61);
                // Creation is blocked once the cached group count reaches the maximum. For
                // example, with a maximum of 5 and 5 cached groups, an alert shows the limit and
                // offers to open the group list; otherwise the friend selector opens.
                long maxGroupCount = GroupManager.INSTANCE.getMaxGroupCount();
                if (GroupManager.INSTANCE.getCachedGroups().size() >= maxGroupCount) {
                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(requireActivity());
                    builder.setMessage(AppContext.getApplication().getString(R.string.vst_string_group_chat_create_failed, maxGroupCount));
                    builder.setPositiveButton(R.string.vst_string_common_examine, (dialog, whichButton) -> GroupListActivity.startActivity(getContext()));
                    builder.setNegativeButton(R.string.common_cancel, null);
                    builder.show();
                } else {
                    inviteGroup();
                }
            }
        });
        // The cover is removed through its own parent, so this works even if the fragment is no
        // longer attached when the menu is dismissed.
        menu.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (coverView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) coverView.getParent()).removeView(coverView);
                }

            }
        });
        // Shows the menu anchored to the tapped add button.
        menu.showAtAnchor(parent);
    }
}
