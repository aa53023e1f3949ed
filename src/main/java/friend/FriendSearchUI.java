/*
 * Shows the user's friends as a selectable list, narrowed by a search box, and then acts on the
 * friends that were picked. Launch settings travel as intent extras:
 * FriendSelectorOptions.toIntent writes them and onPreInitView reads them back. onInitView builds
 * the adapter from those settings, and both the search text watcher and handleMessage rebuild the
 * list through setAdapter. The adapter reports picks through OnCheckFriendListListener into
 * mSelectFriendList. onHeaderRightButtonClick then sends those ids to one of several places,
 * depending on share mode, the startFrom value or the universe flag: a chat screen, a card
 * message, a static callback, a gift dialog, a confirm dialog or an activity result.
 */
package friend;

import ornament.cache.OrnamentHelper;

import app.chat.grouphistory.GroupChatManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import search.loader.SearchHistoryManager;

import app.friend.manager.FriendManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.dialog.YWAlertDialog;

import friend.adapter.FriendSelectorAdapter;
import friend.model.OnCheckFriendListener;

import group.model.SelectFriendCallBack;

import home.CircleUI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import message.c2c.ChatUINew;

import moment.MomentEditUI;

import app.request.FriendApi;

import ornament.model.IOrnament;

import app.analytics.UserCardManager;

import search.widget.SearchHeaderView;

import share.WebShareBridge;

import logging.Logger2;

import app.chat.message.ChatMessageManager;

public class FriendSearchUI extends BaseActivity implements OnCheckFriendListener, View.OnClickListener {
    /**
     * Message codes registered in onPreInitView and onResume and removed in onPause; handleMessage
     * reacts to each one.
     */
    private int[] messages = {
            40060008,
            40060001,
            40060012,
        };

    /**
     * Extra keys for share mode; if any of them is non-empty (the trace is read through
     * getActivityTraceText), onPreInitView sets mIsShared.
     */
    public static final String EXTRA_SHARE_TEXT = "extra_share_text";
    public static final String EXTRA_SHARE_PATH = "extra_share_path";
    public static final String EXTRA_SHARE_IMAGE_URL = "extra_share_image_url";
    public static final String EXTRA_ACTIVITY_TRACE = "extra_activity_trace";
    private PinnedSectionListView mListView;

    private FriendSelectorAdapter mAdapter;
    private FriendSelectorOptions mOptions;
    /**
     * The current picks as last reported by the adapter; replaced on each check callback and read
     * when the user confirms.
     */
    private List<Friend> mSelectFriendList;
    private RelativeLayout rlFriendSelectEmpty;
    SearchHeaderView searchHeaderView;
    private IOrnament mOrnament;
    /**
     * Last text typed in the search box; handleMessage reuses it to run the same search again, and
     * it stays null until the user types.
     */
    private String searchContent;
    private int startFrom;
    public int activityTrace = 0;
    private boolean mIsShared = false;
    private List<Friend> mOfflineFriendList = new ArrayList<>(0);
    private List<Friend> mOnlineFriendList = new ArrayList<>(0);
    private List<Friend> mFavouriteFriendList = new ArrayList<>(0);
    private List<Friend> mCpFriendList = new ArrayList<>(0);

    private RelativeLayout mLayoutButton;
    private Button mBtApplyState;

    private String mSharedText;
    private String mSharedPath;
    private String mSharedImageUrl;
    private int mActivityTrace;

    /**
     * Static so startActivityForCallback can hand the callback over without an intent; the
     * startFrom 7 branch calls it once and then clears it.
     */
    public static SelectFriendCallBack backCallback;

    /**
     * Sorts a search result into sections and loads them into the adapter. Entries with user id
     * 10002 are always dropped, and the master's own entry is dropped unless showMaster is set.
     * Without classify, every remaining friend goes into one list. With classify, friends whose
     * getIsXingFriend() is 1 go to the favourites, with the master at index 0, and the rest are
     * split by the online state on their user card. Example: master (Xing), A (Xing), B (online),
     * C (offline) gives favourites [master, A], online [B], offline [C].
     */
    private void setAdapter(List<Friend> list, String keyword) {
        // Takes any empty view out of the list's parent so it no longer appears while results are
        // rebuilt.
        if (mListView.getEmptyView() != null && mListView.getParent() != null) {
            ((ViewGroup) mListView.getParent()).removeView(mListView.getEmptyView());
        }
        mOnlineFriendList.clear();
        mOfflineFriendList.clear();
        mFavouriteFriendList.clear();
        mCpFriendList.clear();
        for (Friend friend : list) {
            if (friend.getUserId() == 10002) {
                continue;
            }
            // filter master id, not showMaster
            if (friend.getUserId() == MasterManager.getMasterId() && !mOptions.showMaster) {
                continue;
            }
            if (!mOptions.classify) {
                mOnlineFriendList.add(friend);
            } else {
                if (friend.getIsXingFriend() == 1) {
                    if (friend.getUserId() == MasterManager.getMasterId()) {
                        mFavouriteFriendList.add(0, friend);
                    } else {
                        mFavouriteFriendList.add(friend);
                    }
                } else if (UserCardManager.getCard(friend.getUserId()).isOnline()) {
                    mOnlineFriendList.add(friend);
                } else {
                    mOfflineFriendList.add(friend);
                }
            }
        }
        rlFriendSelectEmpty.setVisibility(View.GONE);
        if (mOfflineFriendList.isEmpty() && mOnlineFriendList.isEmpty() && mFavouriteFriendList.isEmpty() && mCpFriendList.isEmpty()) {
        }
        // Without classify, refreshFriends gets one list with no sections. With classify,
        // setFriends is called once per section, in the order favourites, online, offline, each
        // with its own title string.
        if (!mOptions.classify) {
            mAdapter.refreshFriends(mOnlineFriendList, false);
        } else {
            mAdapter.setFriends(mFavouriteFriendList, getString(R.string.vst_string_circle_xing_icon));
            mAdapter.setFriends(mOnlineFriendList, getString(R.string.vst_string_circle_online_friend));
            mAdapter.setFriends(mOfflineFriendList, getString(R.string.vst_string_circle_offline_friend));
        }
        // The keyword goes to the adapter with the list; it is an empty string when the search box
        // is empty.
        mAdapter.setSearchKeyword(keyword);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Launch settings for the screen. toIntent writes every field under a "friend_selector_" key,
     * and onPreInitView reads each one back with its own default, so a new field must be added on
     * both sides or it is lost between the two.
     */
    public static class FriendSelectorOptions {
        public String topTitle;
        public String buttonTitle;
        /**
         * Selection limit. A value of 1 turns on single choice in the adapter and makes each pick
         * open that friend's home page in checkFriendList; the default is 4 when the extra is
         * missing.
         */
        public int count;
        public boolean online;
        public int roomId;
        public Serializable payload;
        public ArrayList filterIds;
        public ArrayList selectedFriendIds;//需要预选的id的
        public boolean classify = false;
        public boolean netState = true;
        public boolean showTopButton = false;
        public boolean showSearch = true;
        public boolean showMaster = false;
        public int targetId;// 聊天对象id
        public int shareType;// 分享类型，单聊（1）、群聊（2）
        /**
         * Passed to the adapter as its select mode; a value of 1 routes confirmation through the
         * dialog built by getBuilder.
         */
        public int universe = 0;

        public Intent toIntent() {
            Intent intent = new Intent();
            intent.putExtra("friend_selector_top_title", topTitle);
            intent.putExtra("friend_selector_button_title", buttonTitle);
            intent.putExtra("friend_selector_count", count);
            intent.putExtra("friend_selector_online", online);
            intent.putExtra("friend_selector_roomid", roomId);
            intent.putExtra("friend_selector_payload", payload);
            intent.putExtra("friend_selector_filterids", filterIds);
            intent.putExtra("friend_selector_selected_friends", selectedFriendIds);
            intent.putExtra("friend_selector_classify", classify);
            intent.putExtra("friend_selector_net_state", netState);
            intent.putExtra("friend_selector_show_top_button", showTopButton);
            intent.putExtra("friend_selector_show_search", showSearch);
            intent.putExtra("friend_selector_show_master", showMaster);
            intent.putExtra("friend_selector_target_id", targetId);
            intent.putExtra("friend_selector_share_type", shareType);
            intent.putExtra("friend_selector_is_universe", universe);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so a confirm before any pick falls into the "no choice" toast.
        mSelectFriendList = new ArrayList<>(0);
        setContentView(R.layout.ui_friend_selector);
    }

    @Override
    protected void onPreInitView() {
        // Registration happens before the views are built; onResume registers the same codes again
        // after onPause has removed them.
        registerMessages(messages);
        mOptions = new FriendSelectorOptions();
        mOptions.topTitle = getIntent().getStringExtra("friend_selector_top_title");
        mOptions.buttonTitle = getIntent().getStringExtra("friend_selector_button_title");
        // Defaults used when a caller leaves out an extra: 4 picks, online on, no room, no
        // classify, search shown, master hidden.
        mOptions.count = getIntent().getIntExtra("friend_selector_count", 4);
        mOptions.online = getIntent().getBooleanExtra("friend_selector_online", true);
        mOptions.payload = getIntent().getSerializableExtra("friend_selector_payload");
        mOptions.roomId = getIntent().getIntExtra("friend_selector_roomid", 0);
        mOptions.filterIds = getIntent().getIntegerArrayListExtra("friend_selector_filterids");
        mOptions.selectedFriendIds = getIntent().getIntegerArrayListExtra("friend_selector_selected_friends");
        mOptions.classify = getIntent().getBooleanExtra("friend_selector_classify", false);
        mOptions.netState = getIntent().getBooleanExtra("friend_selector_net_state", true);
        mOptions.showTopButton = getIntent().getBooleanExtra("friend_selector_show_top_button", false);
        mOptions.showSearch = getIntent().getBooleanExtra("friend_selector_show_search", true);
        mOptions.showMaster = getIntent().getBooleanExtra("friend_selector_show_master", false);
        mOptions.targetId = getIntent().getIntExtra("friend_selector_target_id", 0);
        mOptions.shareType = getIntent().getIntExtra("friend_selector_share_type", 0);
        startFrom = getIntent().getIntExtra("friend_selector_from", 0);
        // Null when the launch path did not add an ornament (the Context overload of startActivity
        // never does); it is passed as-is to the gift dialogs.
        mOrnament = (IOrnament) getIntent().getSerializableExtra("friend_selector_ornament");
        mOptions.universe = getIntent().getIntExtra("friend_selector_is_universe", 0);
        // Null id lists are replaced with empty ones, so the adapter setters in onInitView always
        // get a list.
        if (mOptions.filterIds == null) {
            mOptions.filterIds = new ArrayList<>(0);
        }
        if (mOptions.selectedFriendIds == null) {
            mOptions.selectedFriendIds = new ArrayList<>(0);
        }
        // Share mode is on when any of the three share extras or the trace text is non-empty.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_TEXT)) &&
                TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_PATH)) &&
                TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_IMAGE_URL)) &&
                TextUtils.isEmpty(getActivityTraceText())) {
            mIsShared = false;
        } else {
            mIsShared = true;
        }
        // Share mode overrides the caller's options: a single pick, online off, and fixed title
        // and button strings.
        if (mIsShared) {
            mOptions.topTitle = getString(R.string.chat_room_title_friends);
            mOptions.buttonTitle = getString(R.string.vst_string_common_ok);
            mOptions.count = 1;
            mOptions.online = false;
            //分享消息
            mSharedText = getIntent().getStringExtra(EXTRA_SHARE_TEXT);
            mSharedPath = getIntent().getStringExtra(EXTRA_SHARE_PATH);
            mSharedImageUrl = getIntent().getStringExtra(EXTRA_SHARE_IMAGE_URL);
            // The trace text is trimmed and parsed; a non-numeric value such as "abc" leaves
            // mActivityTrace at 0.
            try {
                mActivityTrace = Integer.parseInt(getActivityTraceText().trim());
            } catch (NumberFormatException e) {
                mActivityTrace = 0;
            }
        }
        Logger2.debug("devtag", "onPreInitView, mPayload is null ? " + (mOptions.payload == null), false);
    }

    /**
     * Returns the trace extra as text whatever type it was stored as, so an Integer 5 becomes "5";
     * the result is null when there are no extras or no such key.
     */
    private String getActivityTraceText() {
        Bundle extras = getIntent().getExtras();
        Object trace = extras == null ? null : extras.get(EXTRA_ACTIVITY_TRACE);
        return trace == null ? null : String.valueOf(trace);
    }

    @Override
    protected void onInitView() {
        rlFriendSelectEmpty = findViewById(R.id.rl_friend_select_empty);
        mBtApplyState = findViewById(R.id.apply_friend_button);
        mLayoutButton = findViewById(R.id.layout_button);
        // The button bar starts hidden; its apply button still reaches onHeaderRightButtonClick
        // through onClick.
        mLayoutButton.setVisibility(View.GONE);
        mListView = findViewById(R.id.list_friend);
        mListView.setShadowVisible(false);
        mAdapter = new FriendSelectorAdapter(this, false, false);
        mAdapter.setShowNetworkType(mOptions.netState);
        mAdapter.setSelectMode(mOptions.universe);
        // A count of 1 switches the adapter to single choice; the same count is also its selection
        // limit, and filterIds and selectedFriendIds become disabled and preselected rows.
        mAdapter.setSingleChoice(mOptions.count == 1);
        mAdapter.setSelectLimit(mOptions.count);
        mAdapter.setDisabledIds(mOptions.filterIds);
        mAdapter.setPreselectedIds(mOptions.selectedFriendIds);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        mAdapter.setOnCheckFriendListener(this);
        mBtApplyState.setOnClickListener(this);
        // The first item is marked fixed only when the search header is added as a list header
        // below.
        mAdapter.setFirstItemFixed(false);
        if (mOptions.showSearch) {
            View mSearchHeadView = View.inflate(this, R.layout.header_friend_select, null);
            // Clears the header's default padding so the search box sits flush at the top of the
            // list.
            mSearchHeadView.findViewById(R.id.v5_common_header).setPadding(0, 0, 0, 0);
            mListView.addHeaderView(mSearchHeadView);
            mAdapter.setFirstItemFixed(true);
            searchHeaderView = mSearchHeadView.findViewById(R.id.search_header);
            searchHeaderView.setHint(getString(R.string.vst_string_friend_search_placeholder));
            searchHeaderView.setLlSearchRootPaddingTop(10);
            // Each text change clears the adapter's items and rebuilds them. Empty text gives an
            // empty list, not the whole friend list; other text lists whatever
            // SearchHistoryManager.searchFriends returns for it.
            searchHeaderView.setTextWatcher(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    searchContent = editable.toString();
                    mAdapter.getItems().clear();
                    if (TextUtils.isEmpty(searchContent)) {
                        setAdapter(new ArrayList<>(), "");
                    } else {
                        setAdapter(SearchHistoryManager.searchFriends(searchContent), searchContent);
                    }
                }
            });
        }
    }

    @Override
    protected void onInitData() {
        // With showTopButton, the header's right button is a text button that confirms the
        // selection; otherwise the header has no right control.
        if (mOptions.showTopButton) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
            getHeader().getRightIconButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderRightButtonClick(v);
                }
            });
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }
        getHeader().getTitleText().setText(mOptions.topTitle);
        // With showMaster, a Friend built from MasterManager (friend type 0, Xing flag 1) is
        // inserted at index 0 of the list returned by FriendManager.getFriendList().
        List<Friend> list = FriendManager.getFriendList();
        if (mOptions.showMaster) {
            Master master = MasterManager.getMaster();
            Friend friend = new Friend();
            friend.setUserId(master.getUserId());
            friend.setFriendType(0);
            friend.setUserName(MasterManager.getMasterName());
            friend.setIsXingFriend(1);
            list.add(0, friend);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMessages(messages);
        // The property cache is requested only when a network is available; offline resumes skip
        // it.
        if (NetworkHelper.isAvailable(this)) {
            FriendApi.getFriendPropertyCache();
        }
    }


    /**
     * Confirms the selection. With no pick, a toast is shown and nothing else happens. Otherwise
     * the ids are copied into an int array in selection order and checked in this priority: share
     * mode, then checkStartFrom, then universe == 1, and the last resort is an activity result.
     */
    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        if (mSelectFriendList.size() == 0) {
            showToast(R.string.vst_string_friends_no_choice);
            return;
        }
        final int[] friendList = new int[mSelectFriendList.size()];
        for (int i = 0; i < mSelectFriendList.size(); i++) {
            friendList[i] = mSelectFriendList.get(i).getUserId();
        }
        // Share mode uses only the first id. It reports the trace result, then opens that chat
        // with the pending image when a path is set, or otherwise with the text and image URL.
        if (mIsShared) {
            WebShareBridge.dispatchResult(mActivityTrace, 1, String.valueOf(friendList[0]));
            if (!TextUtils.isEmpty(mSharedPath)) {
                ChatUINew.startActivityWithPendingImage(this, friendList[0], mSharedPath);
            } else {
                ChatUINew.startActivityWithPendingText(this, friendList[0], mSharedText, mSharedImageUrl);
            }
            finish();
            return;
        }
        Logger2.debug("devtag", "onClick, mPayload is null ? " + (mOptions.payload == null), false);
        // For startFrom 6, the first picked friend is sent as a card to targetId, as a one-to-one
        // or group message depending on shareType; any other shareType sends nothing, but the
        // screen still finishes.
        if (checkStartFrom()) {
            switch (startFrom) {
                case 6:
                    if (mOptions.shareType == 1) {// 单聊分享
                        ChatMessageManager.sendCard(mOptions.targetId, friendList[0]);
                    } else if (mOptions.shareType == 2) {// 群聊分享
                        GroupChatManager.sendCardMessage(mOptions.targetId, friendList[0]);
                    }
                    finish();
                    break;
                case 7:
                    // The callback is used once and then cleared; if it is already null, the
                    // screen stays open.
                    if (backCallback!=null){
                        backCallback.select(friendList);
                        backCallback = null;
                        finish();
                    }
                    break;
                default:
                    // The multi-recipient gift dialog is used only for more than one id with
                    // showTopButton on; otherwise the single dialog gets the whole array.
                    if (friendList.length > 1 && mOptions.showTopButton) {
                        OrnamentHelper.showGiftDialogMulti(this, startFrom, friendList, mOrnament);
                    } else {
                        OrnamentHelper.showGiftDialog(this, startFrom, friendList, mOrnament);
                    }
                    break;
            }

        } else if (mOptions.universe == 1) {
            // With universe 1, the result is set only from the dialog's positive button;
            // cancelling leaves the screen open and the selection unchanged.
            YWAlertDialog.Builder builder = getBuilder(friendList);
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create(false).show(this, "showConfirmShareDialog");
            return;
        } else {
            // The caller receives the picked ids together with its own payload, unchanged.
            Intent intent = new Intent();
            intent.putExtra("friend_selector_userid_list", friendList);
            intent.putExtra("friend_selector_payload", mOptions.payload);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the confirm dialog. Its positive button returns the same result as the default branch
     * of onHeaderRightButtonClick, using the captured id array.
     */
    private YWAlertDialog.Builder getBuilder(int[] friendList) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_cosmic_blinking_auth_confirm);
        builder.setExitBtnShow2(false);
        builder.setPositiveButton(R.string.vst_string_common_ok, (v, checked) -> {
            Intent intent = new Intent();
            intent.putExtra("friend_selector_userid_list", friendList);
            intent.putExtra("friend_selector_payload", mOptions.payload);
            setResult(RESULT_OK, intent);
            finish();
        });
        return builder;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Codes 40060001 and 40060012 only redraw the current rows and return false. Code 40060008
        // returns true whatever arg1 is, but it rebuilds the list from the saved search text only
        // when arg1 is 0. Any other code returns false.
        switch (msg.what) {
            case 40060001:
            case 40060012:
                mAdapter.notifyDataSetChanged();
                return false;
            case 40060008:
                if (msg.arg1 == 0) {
                    mAdapter.getItems().clear();
                    // The selection is kept as it is. The home page opens only on a user pick.
                    if (TextUtils.isEmpty(searchContent)) {
                        setAdapter(new ArrayList<>(), "");
                    } else {
                        setAdapter(SearchHistoryManager.searchFriends(searchContent), searchContent);
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registrations in onPreInitView and onResume, so no messages arrive while
        // the screen is paused.
        unregisterMessages(messages);
    }

    /**
     * True for any startFrom above 1. The default 0, the value 1 set for MomentEditUI callers and
     * negative values are all false; for example 6 or 7 gives true, 1 gives false.
     */
    private boolean checkStartFrom() {
        if (startFrom > 0 && startFrom != 1) {
            return true;
        }
        return false;
    }

    @Override
    public void OnCheckFriendListListener(List<Friend> mSelectList) {
        mSelectFriendList.clear();
        if (mSelectList != null) {
            mSelectFriendList.addAll(mSelectList);
        }
        checkFriendList();
    }

    /**
     * In single-choice mode, a non-empty pick opens the first friend's home page with arguments 6,
     * 2 and the CircleUI name. The keyboard is hidden whether or not anything was picked, and the
     * selection itself is kept.
     */
    private void checkFriendList() {
        if (mOptions.count == 1) {
            if (mSelectFriendList.size() > 0) {
                Friend mFriend = mSelectFriendList.get(0);
                if (mFriend != null) {
                    FriendHomeUI.startActivity(getContext(), mFriend.getUserId(), 6,
                            2, CircleUI.class.getSimpleName());
                }
            }
            ActivityHelper.hideSoftInput(this);
        }
    }

    public int getSelectCount() {
        return mOptions.count;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_friend_button:
                onHeaderRightButtonClick(mBtApplyState);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen with an explicit startFrom and ornament; values above 1 make
     * onHeaderRightButtonClick take the checkStartFrom branch.
     */
    public static void startActivity(Activity activity, FriendSelectorOptions options, int from, IOrnament ornament) {
        Intent intent = options.toIntent();
        intent.putExtra("friend_selector_from", from);
        intent.putExtra("friend_selector_ornament", ornament);
        intent.setClass(activity, FriendSearchUI.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, FriendSelectorOptions options, int from) {
        Intent intent = options.toIntent();
        intent.putExtra("friend_selector_from", from);
        intent.setClass(context, FriendSearchUI.class);
        context.startActivity(intent);
    }

    /**
     * The callback is stored before launch and answered by the startFrom 7 branch; a second launch
     * before that replaces the first callback.
     */
    public static void startActivityForCallback(Activity activity, FriendSelectorOptions options, SelectFriendCallBack callBack) {
        backCallback=callBack;
        Intent intent = options.toIntent();
        intent.putExtra("friend_selector_from", 7);
        intent.setClass(activity, FriendSearchUI.class);
        activity.startActivity(intent);
    }

    /**
     * Only a MomentEditUI caller gets startFrom 1; others keep the default 0. Both make
     * checkStartFrom false, so confirming ends in the universe dialog or an activity result.
     */
    public static void startActivityForResult(Activity activity, FriendSelectorOptions options, int requestCode) {
        Intent intent = options.toIntent();
        if (activity instanceof MomentEditUI) {
            intent.putExtra("friend_selector_from", 1);
        }
        intent.setClass(activity, FriendSearchUI.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The Fragment overload sets no startFrom, so it also ends in the dialog or result path, and
     * the result goes back to the fragment.
     */
    public static void startActivityForResult(Fragment fragment, FriendSelectorOptions options, int requestCode) {
        Intent intent = options.toIntent();
        intent.setClass(fragment.getActivity(), FriendSearchUI.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public boolean isShareFriend() {
        return mIsShared;
    }

    private void showConfirmShareDialog() {
    }
}
