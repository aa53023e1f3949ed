/*
 * Right-hand panel fragment of the chat room: a header with a minimize icon and a pager whose only
 * page is a DaoDaoUINew. onCreateView returns an empty layout, and the real panel is built once,
 * when message 40120250 arrives, by lazyInit, which sets up the header, warning banner and pager
 * and then registers the codes in mMessages. Skin configs arrive through LiveData bound in
 * onAttach and re-skin the header icon. Broadcast codes refresh the clear-all button and warning
 * text, switch tabs, or pause and resume this fragment's message group, and stash calls are
 * forwarded to the child page.
 */
package chatroom.core;

import app.chatroom.video.VideoManager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import chatroom.daodao.DaoDaoUINew;
import chatroom.skin.model.SkinConfig;

import chatroom.daodao2.DaoDaoManager;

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

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import app.chatroom.skin.ChatRoomSkinManager;
import app.chatroom.skin.SkinImageBinder;

import app.skin.Skinnable;

import stats.RoomEventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomRightUINew extends BaseFragment implements RoomFrameworkUI.KeyDownListener, Skinnable {
    /**
     * Set by lazyInit so initView runs at most once; onKeyDown checks it because mAdapter and
     * mViewPager stay null until then.
     */
    private boolean mHasLazyInit;
    private TextView mRoomWarningView;
    private SimpleFragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private Room mRoom;
    /**
     * True while page 0 is selected; initFragments sets it directly and the page listener updates
     * it afterwards.
     */
    private boolean mIsDaoDaoUI = true;
    private DaoDaoUINew mDaoDaoUI;
    /**
     * Kept so the room-skin observer in onAttach can read the current view owner, which is null
     * whenever no view exists.
     */
    private LiveData<LifecycleOwner> viewLifecycleOwnerLiveData;
    private View mDaoDaoStateView;

    /**
     * Last config passed to applySkin; lazyInit hands it to initView so a skin that arrived before
     * the layout existed is still applied.
     */
    @Nullable
    private SkinConfig skinConfig;

    /**
     * Codes registered together once the layout is built, and dropped and restored as a group by
     * 40120239 and 40120242; 40120250 is registered on its own in onCreateView.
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
            40000034
    };

    /**
     * Observes the manager's skin config under the given owner, so updates stop with that owner's
     * lifecycle; a null manager or a null LiveData binds nothing.
     */
    private void bindSkinLiveData(LifecycleOwner owner, @Nullable ChatRoomSkinManager roomSkinViewModel) {
        LiveData<SkinConfig> skinConfigLiveData;

        if (roomSkinViewModel != null) {
            skinConfigLiveData = roomSkinViewModel.getSkinConfigLiveData();
        } else {
            skinConfigLiveData = null;
        }

        if (skinConfigLiveData != null) {
            skinConfigLiveData.observe(owner, this::applySkin);
        }
    }

    /**
     * Runs from a handler post in initView, after initFragments has set the adapter; if the
     * current page is not a DaoDaoUINew nothing happens.
     */
    private void initDaoDaoModeView() {
        Fragment daoDao = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (daoDao instanceof DaoDaoUINew) {
            ((DaoDaoUINew)daoDao).setDaoDaoStateView(mDaoDaoStateView);
        }
    }

    private void initFragments() {
        mDaoDaoUI = new DaoDaoUINew();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mDaoDaoUI);

        // The limit equals the page count, here 1, so every page is kept alive.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // On each selection the position is logged, the header tab and state view are synced, and
        // mIsDaoDaoUI is true only for position 0.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                statistics(position);
                updateTabState(position);
                if (position == 0) {
                    mIsDaoDaoUI = true;
                } else {
                    mIsDaoDaoUI = false;
                }
            }
        });
        mAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // Selects the first page without animation; the flag is then set directly rather than
        // through the listener.
        mViewPager.setCurrentItem(0, false);
        mIsDaoDaoUI = true;
        // Puts the child page into stashing mode; the later unstashMessages on this fragment
        // forwards the release to it.
        mDaoDaoUI.willStashMessages();
    }

    /**
     * Inflates the panel into the root returned by onCreateView; the order matters because the
     * skin and clear-all steps need the header, the warning update needs mRoomWarningView, and
     * initFragments needs mViewPager.
     */
    private void initView(@Nullable SkinConfig skinConfig) {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_chat_room_right, (ViewGroup) getView(), true);

        initHeader(getView(), HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getView().findViewById(R.id.v5_common_header).setPadding(0, 0, 0, 0);

        getHeader().getTitleText().setText(R.string.vst_string_chat_room_daodao);
        getHeader().getTitleText().setTextColor(Color.WHITE);

        // A skin received before the layout existed is applied now; without one the default
        // minimize drawable is used.
        if (skinConfig != null) {
            realApplySkin(skinConfig);
        } else {
            getHeader().getLeftIconButton().setImageResource(R.drawable.chat_room_icon_minimize_automirrored);
        }

        getHeader().getContainer().setBackgroundResource(android.R.color.transparent);
        getHeader().getLeftTextButton().setTextColor(getResources().getColorStateList(R.color.chat_room_header_text_color));
        getView().setOnClickListener(new OnQuickClickListener(300, 2) {

            @Override
            public void onQuickClick(View v) {
                //  消耗点击
                MessageProxy.sendEmptyMessage(40122004);
            }
        });

        mDaoDaoStateView = getView().findViewById(R.id.daodao_mode_layout);

        mRoomWarningView = getView().findViewById(R.id.chat_room_warning);
        mViewPager = getView().findViewById(R.id.chat_room_right_view_pager);

        updateClearAllButton();
        updateChatRoomWarning();
        initFragments();

        // Posted rather than called inline, so the pager has its adapter and first page selected
        // before the child is given the state view.
        getHandler().post(() -> initDaoDaoModeView());

        // Registered last, so handlers for these codes only run once every view they touch exists.
        registerMessages(mMessages);
    }

    /**
     * Called when 40120250 is handled; later calls return at once.
     */
    private void lazyInit() {
        if (mHasLazyInit) {
            return;
        }
        mHasLazyInit = true;
        initView(skinConfig);
    }

    /**
     * Looks up the "room_skin_icon_minimize" key in the skin's file map and binds it to the
     * header's left icon, with the default drawable as fallback; a missing header passes null.
     */
    private void realApplySkin(@NonNull SkinConfig skinConfig) {
        final Map<String, String> estimate = skinConfig.getFileConfigs();
        final HeaderViewHolder headerViewHolder = getHeader();

        SkinImageBinder.applyImageFromFile(headerViewHolder != null ? headerViewHolder.getLeftIconButton() : null, estimate, R.drawable.chat_room_icon_minimize_automirrored, "room_skin_icon_minimize", true);
    }

    /**
     * Sends 40120367 only when the current page is an AudienceListUI.
     */
    private void refreshCurrentFragmentIfNeed() {
        if (mAdapter.getFragment(mViewPager.getCurrentItem()) instanceof AudienceListUI) {
            MessageProxy.sendEmptyMessage(40120367);
        }
    }

    /**
     * Logs one event for positions 0, 1 and 2; any other position logs nothing.
     */
    private void statistics(int position) {
        if (position == 0) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_speakers", "聊天室_用户列表页_发言列表");
        } else if (position == 1) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_audiences", "聊天室_用户列表页_旁听列表");
        } else if (position == 2) {
            RoomEventLogger.logEvent(getActivity(), "room_sel_users_likes", "聊天室_用户列表页_点赞列表");
        }
    }

    /**
     * ViewPager clamps the index to its page range, while updateTabState receives the index as
     * given.
     */
    private void switchTab(int index) {
        mViewPager.setCurrentItem(index);
        updateTabState(index);
    }

    /**
     * Concatenates up to two strings with no separator: the video notice when video is active and
     * mRoom's limit type is non-zero, then the audio-interrupted notice; with neither, the view is
     * hidden. mRoom comes from onCreate.
     */
    private void updateChatRoomWarning() {
        boolean isVideoForceClose = VideoManager.isVideoActive() && mRoom.getLimitType() != 0;
        String warningText = "";
        if (isVideoForceClose) {
            warningText += getString(R.string.vst_string_video_sms_tips);
        }
        if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
            warningText += getString(R.string.audio_has_interrupted);
        }

        if (TextUtils.isEmpty(warningText)) {
            mRoomWarningView.setVisibility(View.GONE);
        } else {
            mRoomWarningView.setText(warningText);
            mRoomWarningView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The left text button is enabled only when the DaoDao queue is non-empty; any exception from
     * the header or the queue check is swallowed and the button keeps its state.
     */
    private void updateClearAllButton() {
        try {
            getHeader().getLeftTextButton().setEnabled(!DaoDaoManager.isCurrentQueueEmpty());
        }catch (Exception e){

        }

    }

    /**
     * The state view and the left text button show only on tab 0; INVISIBLE keeps the button's
     * space so the header layout does not shift.
     */
    private void updateTabState(int index) {
        getHeader().selectTab(index);
        if (index == 0) {
            mDaoDaoStateView.setVisibility(View.VISIBLE);
        } else {
            mDaoDaoStateView.setVisibility(View.GONE);
        }
        getHeader().getLeftTextButton().setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stores the config for lazyInit as well as applying it now, because this can be called before
     * the layout is built.
     */
    @Override
    public void applySkin(@NonNull SkinConfig skinConfig) {
        this.skinConfig = skinConfig;
        realApplySkin(skinConfig);
    }

    /**
     * In the first three groups the message is first offered to stashMessage(msg, true) and the
     * refresh runs only when it is not stashed. 40150013 switches to tab 0 only when arg1 is 0 and
     * arg2 is 1; 40120235 switches to the tab in arg1.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120064:
            case 40120074:
            case 40120118:
                if (!stashMessage(msg, true)) {
                    updateClearAllButton();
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
            case 40000034:
                if (!stashMessage(msg, true)) {
                    updateChatRoomWarning();
                }
                break;
            case 40120235:
                switchTab(msg.arg1);
                break;

            case 40120250: {
                lazyInit();
                break;
            }

            case 40150013: {
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 1) {
                        switchTab(0);
                    }
                }
                break;
            }

            // Stops handling the whole mMessages group and waits for 40120242 to restore it.
            case 40120239: {
                unregisterMessages(mMessages);
                registerMessages(40120242);
                break;
            }

            // Refreshes both views first to pick up changes missed while the group was
            // unregistered, then swaps the registrations back.
            case 40120242: {
                updateClearAllButton();
                updateChatRoomWarning();
                registerMessages(mMessages);
                unregisterMessages(40120242);
                break;
            }
        }
        // Returns false for every code, including ones acted on.
        return false;
    }

    public boolean isDaoDaoUI() {
        return mIsDaoDaoUI;
    }

    /**
     * Binds skins on two paths: whenever a view owner appears, the theme from RoomUIManager is
     * bound; whenever RoomSkinViewModel publishes a manager, it is bound under the current view
     * owner, and skipped while there is no view.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        viewLifecycleOwnerLiveData = getViewLifecycleOwnerLiveData();
        viewLifecycleOwnerLiveData.observe(this, lifecycleOwner -> bindSkinLiveData(lifecycleOwner, RoomUIManager.getRoomTheme()));
        RoomSkinViewModel roomSkinViewModel = new ViewModelProvider(this).get(RoomSkinViewModel.class);
        roomSkinViewModel.getRoomSkinLiveData().observe(this, roomSkinManager -> {
            LifecycleOwner lifecycleOwner = viewLifecycleOwnerLiveData.getValue();

            if (lifecycleOwner == null) {
                return;
            }

            bindSkinLiveData(lifecycleOwner, (ChatRoomSkinManager) roomSkinManager);
        });
    }

    /**
     * A missing or invalid room only broadcasts 40120033; creation continues with mRoom as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoom = ChatRoomManager.getRoom();
        if (mRoom == null || !mRoom.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
        }
    }

    /**
     * Returns an empty container and registers only the lazy-init code; the real layout is
     * inflated into this view later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerMessages(40120250);
        return inflater.inflate(R.layout.common_relativelayout, container, false);
    }

    /**
     * The host activity must implement NavigateCallback; in right-to-left layouts the navigation
     * direction is mirrored.
     */
    @Override
    public void onHeaderLeftButtonClick(View v) {
        if (RtlUtils.isRTL()) {
            ((NavigateCallback) getActivity()).navigateToRight(this);
        } else {
            ((NavigateCallback) getActivity()).navigateToLeft(this);
        }
    }

    /**
     * Also hides the soft keyboard after switching.
     */
    @Override
    public void onHeaderTabClick(int index) {
        switchTab(index);
        ActivityHelper.hideSoftInput(getActivity());
    }
    /**
     * keyCode and event are not inspected, so any key that reaches here after lazy init is handed
     * to the DaoDao page as a back press; before lazy init it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!mHasLazyInit) {
            return false;
        } else {
            Fragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof DaoDaoUINew) {
                return ((DaoDaoUINew) fragment).onBackPressed();
            } else {
                return false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The child is null until initFragments runs, so before that only this fragment is affected.
     */
    @Override
    public void unstashMessages() {
        super.unstashMessages();
        if(mDaoDaoUI != null){
            mDaoDaoUI.unstashMessages();
        }
    }

    @Override
    public void willStashMessages() {
        super.willStashMessages();
        if(mDaoDaoUI!= null){
            mDaoDaoUI.willStashMessages();
        }
    }
}
