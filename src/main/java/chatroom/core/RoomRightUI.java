/*
 * Builds and drives the right-hand room panel: a header with a minimize icon and title, a warning
 * line, a state view and a one-page ViewPager holding a DaoDaoUI. The layout is built lazily:
 * onCreateView inflates only an empty container and registers one message, and the full panel is
 * inflated the first time that message arrives. After that, handleMessage updates the UI from
 * message codes: it refreshes the clear-all button and the warning text, switches tabs, and pauses
 * or resumes its own subscriptions. Skin configuration arrives through LiveData bound in onAttach.
 * It is kept in a field so that a skin received before lazy init can still be applied when the
 * header is built.
 */
package chatroom.core;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.skin.ChatRoomSkinManager;
import app.chatroom.skin.SkinImageBinder;
import app.chatroom.video.VideoManager;
import app.skin.Skinnable;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import chatroom.core.model.NavigateCallback;
import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomSkinViewModel;
import chatroom.daodao.DaoDaoUI;
import chatroom.daodao2.DaoDaoManager;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.ui.BaseFragment;
import common.ui.HeaderViewHolder;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stats.RoomEventLogger;

public class RoomRightUI extends BaseFragment implements RoomFrameworkUI.KeyDownListener, Skinnable {

    private Room mRoom;
    /**
     * Guards initView so it runs at most once. onKeyDown also checks it, because mAdapter and
     * mViewPager stay null until initView has run.
     */
    private boolean mHasLazyInit;
    /**
     * Starts true, so isDaoDaoUI reports true even before any view exists. The page listener keeps
     * it in step with the selected page afterwards.
     */
    private boolean mIsDaoDaoUI = true;

    private View mDaoDaoStateView;
    private TextView mRoomWarningView;
    private ViewPager mViewPager;

    private DaoDaoUI mDaoDaoUI;
    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * Last skin passed to applySkin. lazyInit hands it to initView so a header built after the
     * skin arrived still gets it.
     */
    private @Nullable SkinConfig skinConfig;
    private LiveData<LifecycleOwner> viewLifecycleOwnerLiveData;

    /**
     * Codes subscribed only after the view is built. They are dropped as a group on 40120239 and
     * re-registered on 40120242; the group includes 40120239 itself.
     */
    private int[] mMessages = new int[]{
            40120064,
            40120118,
            40120074,
            40150013,
            40120235,
            40122006,
            40120117,
            40120059,
            40120063,
            40120239,
            40000034};


    public boolean isDaoDaoUI(){
        return mIsDaoDaoUI;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoom = ChatRoomManager.getRoom();
        // Creation continues after the message is sent, so the later code still runs with this
        // mRoom.
        if (mRoom == null || !mRoom.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the lazy-init code is registered here. Handlers that touch views are registered in
        // initView, so none of them can run before the views exist.
        registerMessages(40120250);
        return inflater.inflate(R.layout.common_relativelayout, container, false);
    }

    private void realApplySkin(@NonNull SkinConfig skinConfig) {
        Map<String, String> fileConfigs = skinConfig.getFileConfigs();
        HeaderViewHolder headerViewHolder = getHeader();
        // When a skin arrives before lazy init there is no header yet, and null is passed as the
        // target image.
        ImageView from = headerViewHolder != null ? headerViewHolder.getLeftIconButton() : null;
        SkinImageBinder.applyImageFromFile(from, fileConfigs, R.drawable.chat_room_icon_minimize_automirrored,
                "room_skin_icon_minimize", true);
    }

    private void initView(@Nullable SkinConfig skinConfig) {
        // With attachToRoot true, inflate returns the root view itself. So content is the
        // container from onCreateView, and the lookups below search the whole tree.
        View content = LayoutInflater.from(getContext())
                .inflate(R.layout.ui_chat_room_right, (ViewGroup) getView(), true);
        initHeader(content, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        content.findViewById(R.id.v5_common_header)
                .setPadding(0, 0, 0, 0);
        getHeader().getTitleText()
                .setText(R.string.vst_string_chat_room_daodao);
        getHeader().getTitleText()
                .setTextColor(0xFFFFFFFF);
        // A skin received earlier is applied now; otherwise the default minimize icon is set.
        if (skinConfig != null) {
            realApplySkin(skinConfig);
        }
        else {
            getHeader().getLeftIconButton()
                    .setImageResource(R.drawable.chat_room_icon_minimize_automirrored);
        }
        getHeader().getContainer()
                .setBackgroundResource(android.R.color.transparent);
        getHeader().getLeftTextButton()
                .setTextColor(getResources()
                        .getColorStateList(R.color.chat_room_header_text_color));

        content.setOnClickListener(new OnQuickClickListener(300, 2) {
            @Override
            public void onQuickClick(View v) {
                MessageProxy.sendEmptyMessage(40122004);
            }
        });
        mDaoDaoStateView = content.findViewById(R.id.daodao_mode_layout);
        mRoomWarningView = content.findViewById(R.id.chat_room_warning);
        mViewPager = content.findViewById(R.id.chat_room_right_view_pager);

        // Order matters: the three fields above must be set first, because these methods write
        // mRoomWarningView and initFragments needs mViewPager.
        updateClearAllButton();
        updateChatRoomWarning();
        initFragments();

        // Deferred to a later handler pass, after setAdapter and setCurrentItem, so the current
        // page's fragment is looked up once the pager has had a chance to populate. If that
        // fragment is not a DaoDaoUI, nothing is set.
        getHandler().post(() -> initDaoDaoModeView());
        // Registered last, so the message handlers only run after every view field above is
        // assigned.
        registerMessages(mMessages);
    }

    private void initDaoDaoModeView() {
        Fragment currentFragment = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (currentFragment instanceof DaoDaoUI) {
            ((DaoDaoUI) currentFragment).setDaoDaoStateView(mDaoDaoStateView);
        }
    }

    private void initFragments() {
        mDaoDaoUI = new DaoDaoUI();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mDaoDaoUI);

        // The limit equals the page count, currently 1, so the adjacent pages are kept alive.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                statistics(position);
                updateTabState(position);
                if (position == 0) {
                    mIsDaoDaoUI = true;
                    return;
                }
                mIsDaoDaoUI = false;
            }
        });

        // The child fragment manager makes the pages children of this fragment.
        mAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0, false);
        mIsDaoDaoUI = true;
        // The new child starts in the stash state right away, matching what willStashMessages on
        // this fragment forwards to it.
        mDaoDaoUI.willStashMessages();
    }

    private void switchTab(int position) {
        // updateTabState is also called directly because ViewPager does not fire onPageSelected
        // when the position equals the current item. Without this call, the header would not
        // refresh in that case.
        mViewPager.setCurrentItem(position);
        updateTabState(position);
    }

    private void updateTabState(int position) {
        getHeader().selectTab(position);
        // Position 0 shows the state view and the left text button. Any other position makes the
        // state view GONE and the button INVISIBLE, so the button keeps its space in the header.
        if (position == 0) {
            mDaoDaoStateView.setVisibility(View.VISIBLE);
        }
        else {
            mDaoDaoStateView.setVisibility(View.GONE);
        }
        getHeader().getLeftTextButton()
                .setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        // Under right-to-left layout the panel navigates right instead of left. The hosting
        // activity must implement NavigateCallback, or the cast throws ClassCastException.
        if (RtlUtils.isRTL()) {
            ((NavigateCallback) getActivity()).navigateToRight(this);
        }
        else {
            ((NavigateCallback) getActivity()).navigateToLeft(this);
        }

    }

    @Override
    public void onHeaderTabClick(int tab) {
        switchTab(tab);
        ActivityHelper.hideSoftInput(getActivity());
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // For the three state-update groups, stashMessage is tried first, and the UI refreshes
        // only when it returns false. The method returns false for every code.
        switch (msg.what) {
            case 40000034:
                if (!stashMessage(msg, true)) {
                    updateChatRoomWarning();
                }
                break;
            case 40120059:
            case 40120063:
            case 40120117:
            case 40122006:
                if (!stashMessage(msg, true)) {
                    updateChatRoomWarning();
                }
                break;
            case 40120064:
            case 40120074:
            case 40120118:
                if (!stashMessage(msg, true)) {
                    updateClearAllButton();
                }
                break;
            case 40120235:
                switchTab(msg.arg1);
                break;
            case 40120239:
                // Pauses all subscriptions and waits for the single resume code. On resume, both
                // indicators refresh once, the group is restored, and the one-shot registration is
                // removed.
                unregisterMessages(mMessages);
                registerMessages(40120242);
                break;
            case 40120242:
                updateClearAllButton();
                updateChatRoomWarning();
                registerMessages(mMessages);
                unregisterMessages(40120242);
                break;
            case 40120250:
                lazyInit();
                break;
            case 40150013:
                // Switches back to tab 0 only when arg1 is 0 and arg2 is 1.
                if (msg.arg1 == 0 && msg.arg2 == 1) {
                    switchTab(0);
                }
                break;
        }
        return false;
    }

    private void lazyInit() {
        // Any repeat of the lazy-init message after the first is ignored.
        if (mHasLazyInit) {
            return;
        }
        mHasLazyInit = true;
        initView(skinConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void updateClearAllButton() {
        // The button is enabled only while DaoDaoManager's current queue is non-empty.
        getHeader().getLeftTextButton()
                .setEnabled(!DaoDaoManager.isCurrentQueueEmpty());
    }

    private void updateChatRoomWarning() {
        // Warnings are concatenated. The video text is added when video is active and the room's
        // limit type is nonzero; the interruption text is appended when audio is interrupted. Both
        // may show together, and an empty result hides the view.
        String warning = "";
        if (VideoManager.isVideoActive() && mRoom.getLimitType() != 0) {
            warning += getString(R.string.vst_string_video_sms_tips);
        }
        if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
            warning += getString(R.string.audio_has_interrupted);
        }
        if (TextUtils.isEmpty(warning)) {
            mRoomWarningView.setVisibility(View.GONE);
        }
        else {
            mRoomWarningView.setText(warning);
            mRoomWarningView.setVisibility(View.VISIBLE);
        }
    }

    private void statistics(int position) {
        // Logs one event for position 0, 1 or 2; any other position logs nothing.
        if (position == 0) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_speakers",
                    "聊天室_用户列表页_发言列表");
            return;
        }
        if (position == 1) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_audiences",
                    "聊天室_用户列表页_旁听列表");
            return;
        }
        if (position == 2) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_likes",
                    "聊天室_用户列表页_点赞列表");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before lazy init the pager and adapter are null, so the key is reported as not handled.
        if (!mHasLazyInit){
            return false;
        }

        Fragment currentFragment = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (currentFragment != null) {
            // keyCode is not inspected: when the current page is a DaoDaoUI, its onBackPressed
            // result is returned for any key.
            if (currentFragment instanceof DaoDaoUI) {
                return ((DaoDaoUI) currentFragment).onBackPressed();
            }
        }
        return false;
    }


    private void refreshCurrentFragmentIfNeed() {
        Fragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (fragment instanceof AudienceListUI) {
            MessageProxy.sendEmptyMessage(40120367);
        }
    }

    @Override
    public void unstashMessages() {
        super.unstashMessages();
        // mDaoDaoUI exists only after lazy init, so before that only the base state changes.
        if (mDaoDaoUI != null) {
            mDaoDaoUI.unstashMessages();
        }
    }

    @Override
    public void willStashMessages() {
        super.willStashMessages();
        if (mDaoDaoUI != null) {
            mDaoDaoUI.willStashMessages();
        }
    }

    private void bindSkinLiveData(LifecycleOwner lifecycleOwner, @Nullable ChatRoomSkinManager manager) {
        // A null manager or a null LiveData binds nothing. Observing with the view's lifecycle
        // owner ties the subscription to the view's lifetime.
        LiveData<SkinConfig> skinLiveData = manager != null ? manager.getSkinConfigLiveData() : null;
        if (skinLiveData != null) {
            skinLiveData.observe(lifecycleOwner, this::applySkin);
        }
    }

    @Override
    public void applySkin(@NonNull SkinConfig skinConfig) {
        // Stored so that lazyInit can reapply it if the header is built later.
        this.skinConfig = skinConfig;
        realApplySkin(skinConfig);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Skins are bound from two sources: each new view lifecycle owner binds the room theme's
        // manager, and the view model binds whatever manager it publishes. Both may call
        // applySkin, and the last call wins.
        viewLifecycleOwnerLiveData = getViewLifecycleOwnerLiveData();
        viewLifecycleOwnerLiveData.observe(this,
                viewLifecycleOwner -> bindSkinLiveData(viewLifecycleOwner, RoomUIManager.getRoomTheme()));

        new ViewModelProvider(this).get(RoomSkinViewModel.class)
                .getRoomSkinLiveData()
                .observe(this, chatRoomSkinManager -> {
                    // Null while no view exists. Then this path binds nothing, and the view-owner
                    // observer binds the room theme once a view appears.
                    LifecycleOwner lifecycleOwner = viewLifecycleOwnerLiveData.getValue();
                    if (lifecycleOwner != null) {
                        bindSkinLiveData(lifecycleOwner, (ChatRoomSkinManager) chatRoomSkinManager);
                    }
                });
    }
}
