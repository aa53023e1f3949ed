/*
 * Shows a searchable, optionally grouped list of friends, lets the user pick up to a configured
 * number of them, and then sends the picked user ids to one of several outcomes. Callers fill a
 * SelectorOptions and launch through one of the static start methods, which write the options into
 * intent extras. onPreInitView reads them back into mOptions, onInitView builds the list and
 * adapter from them, and onInitData loads the first list, so those steps must run in that order.
 * Every list load goes through setAdapter, and the adapter reports checked friends back through
 * OnCheckFriendListListener into mSelectFriendList. The header or bottom confirm button then
 * routes the ids into a chat share, a card message, a static callback, an ornament dialog or an
 * activity result, depending on the share extras, startFrom and isUniverse.
 */
package friend;

import app.context.AppContext;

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
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.dialog.YWAlertDialog;
import common.widget.EmptyViewHelper;

import friend.adapter.FriendSelectorAdapter;
import friend.model.OnCheckFriendListener;

import group.model.SelectFriendCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import message.c2c.ChatUINew;

import moment.MomentEditUI;

import app.request.FriendApi;

import ornament.model.IOrnament;

import profile.intimate.IntimateModelCache;
import profile.model.BestFriendModel;

import app.analytics.UserCardManager;

import search.widget.SearchHeaderView;

import share.WebShareBridge;

import app.prefs.UserSettings;

import logging.Logger2;

import app.chat.message.ChatMessageManager;

import app.chat.util.CoupleState;

/**
 * 自定义UI：支持搜索，支持网络状态，支持多选不大于四个
 *
 * eg: 选择好友界面
 */
@SuppressWarnings({"unchecked", "InstantiationOfUtilityClass"})
public class FriendSelectorUI extends BaseActivity implements OnCheckFriendListener, View.OnClickListener {

    // Share-mode extras: if any of these is a non-empty string at launch, onPreInitView switches
    // the screen to single-choice share mode. In that mode the pick is sent into a chat instead of
    // being returned to the caller.
    public static final String EXTRA_SHARE_TEXT = "extra_share_text";
    public static final String EXTRA_SHARE_PATH = "extra_share_path";
    public static final String EXTRA_SHARE_IMAGE_URL = "extra_share_image_url";
    public static final String EXTRA_ACTIVITY_TRACE = "extra_activity_trace";

    // Read from EXTRA_ACTIVITY_TRACE as an int only in share mode, defaulting to 0, and handed to
    // WebShareBridge.dispatchResult together with the picked id.
    private int mActivityTrace;

    // Launch settings on the caller's side. Each field maps to one friend_selector_* extra in
    // buildIntent, and onPreInitView reads the same keys back, so a field added here must be read
    // there too. count is the selection limit, where 1 means single choice.
    public static class SelectorOptions {
        public String topTitle;
        public String buttonTitle;
        public String searchHint;
        public int count;
        public boolean online;
        public int roomId;
        public Serializable payload;
        public ArrayList filterIds;
        public ArrayList selectedFriends;
        public boolean classify = false;
        public boolean netState = true;
        public boolean showTopButton = false;
        public boolean showSearch = true;
        public boolean showMaster = false;
        public int targetId;
        public int shareType;
        public int isUniverse = 0;
        public boolean bondCardBinder = false;

        /**
         * Writes every field, including ones left unset, so the receiver's fallback defaults do
         * not apply to intents built here. For example, an unset count arrives as 0, not the
         * receiver's default of 4.
         */
        public Intent buildIntent() {
            Intent intent = new Intent();
            intent.putExtra("friend_selector_top_title", topTitle);
            intent.putExtra("friend_selector_button_title", buttonTitle);
            intent.putExtra("friend_selector_search_hint", searchHint);
            intent.putExtra("friend_selector_count", count);
            intent.putExtra("friend_selector_online", online);
            intent.putExtra("friend_selector_roomid", roomId);
            intent.putExtra("friend_selector_payload", payload);
            intent.putExtra("friend_selector_filterids", filterIds);
            intent.putExtra("friend_selector_selected_friends", selectedFriends);
            intent.putExtra("friend_selector_classify", classify);
            intent.putExtra("friend_selector_net_state", netState);
            intent.putExtra("friend_selector_show_top_button", showTopButton);
            intent.putExtra("friend_selector_show_search", showSearch);
            intent.putExtra("friend_selector_show_master", showMaster);
            intent.putExtra("friend_selector_target_id", targetId);
            intent.putExtra("friend_selector_share_type", shareType);
            intent.putExtra("friend_selector_is_universe", isUniverse);
            intent.putExtra("friend_selector_bond_card_binder", bondCardBinder);
            return intent;
        }
    }


    private RelativeLayout rlFriendSelectEmpty;
    private Button mBtApplyState;
    private RelativeLayout mLayoutButton;
    private PinnedSectionListView mListView;
    private FriendSelectorAdapter mAdapter;
    public int activityTrace = 0;

    // Holds the checked friends in the order the adapter reports them. Created in onCreate, so it
    // is non-null before any click or callback uses it.
    private List<Friend> mSelectFriendList; // 编辑结果
    // Buckets are rebuilt on every setAdapter call; without classify, every shown friend goes into
    // mOnlineFriendList.
    private List<Friend> mOfflineFriendList = new ArrayList<>(0);
    private List<Friend> mOnlineFriendList = new ArrayList<>(0);
    private List<Friend> mFavouriteFriendList = new ArrayList<>(0); // xing_friend
    private List<Friend> mCpFriendList = new ArrayList<>(0);

    private SelectorOptions mOptions;
    // Last search text. It is null until the search box is first edited, and TextUtils.isEmpty
    // treats that the same as an empty search.
    private String searchContent;
    // Origin code from the friend_selector_from extra, 0 when absent. Values 6 and 7 get their own
    // branches on confirm, other values above 1 open an ornament dialog, and 0 and 1 fall through
    // to the confirm-or-result path.
    private int startFrom;
    private boolean mIsShared = false;
    private String mSharedText;
    private String mSharedPath;
    private String mSharedImageUrl;
    private IOrnament mOrnament;

    // Codes registered in onPreInitView and onResume and unregistered in onPause. handleMessage
    // reloads the list for the first code and only repaints rows for the other two.
    private int[] messages = {
            40060008,
            40060001,
            40060012
    };

    // Static so it outlives the launch call. Set by startActivityForCallback, then used and
    // cleared when a startFrom 7 selection is confirmed.
    public static SelectFriendCallBack backCallback;

    // Marks the launch with from 7, so confirming calls the stored callback instead of setting a
    // result. A second call before confirmation replaces the earlier callback.
    public static void startActivityForCallback(Activity activity, SelectorOptions options, SelectFriendCallBack callBack) {
        backCallback = callBack;
        Intent intent = options.buildIntent();
        intent.putExtra("friend_selector_from", 7);
        intent.setClass(activity, FriendSelectorUI.class);
        activity.startActivity(intent);
    }

    // Only a MomentEditUI caller gets from 1; any other activity leaves the extra absent, so
    // startFrom reads 0. Both values skip the startFrom branches and return the ids through
    // setResult.
    public static void startActivityForResult(Activity activity, SelectorOptions options, int requestCode) {
        Intent intent = options.buildIntent();
        if (activity instanceof MomentEditUI) {
            intent.putExtra("friend_selector_from", 1);
        }
        intent.setClass(activity, FriendSelectorUI.class);
        activity.startActivityForResult(intent, requestCode);
    }

    // The ornament travels as a serializable extra. When from is above 1 and neither 6 nor 7,
    // confirming opens an ornament gift dialog with it.
    public static void startActivity(Activity activity, SelectorOptions options, int from, IOrnament ornament) {
        Intent intent = options.buildIntent();
        intent.putExtra("friend_selector_from", from);
        intent.putExtra("friend_selector_ornament", ornament);
        intent.setClass(activity, FriendSelectorUI.class);
        activity.startActivity(intent);
    }

    // Starts the selector with no result channel; what happens on confirm depends on the from
    // value as handled in onHeaderRightButtonClick.
    public static void startActivity(Context context, SelectorOptions options, int from) {
        Intent intent = options.buildIntent();
        intent.putExtra("friend_selector_from", from);
        intent.setClass(context, FriendSelectorUI.class);
        context.startActivity(intent);
    }

    // Sets no from extra, so startFrom is 0 and the ids come back to the fragment as an activity
    // result, after a confirmation dialog when isUniverse is 1.
    public static void startActivityForResult(Fragment fragment, SelectorOptions options, int requestCode) {
        Intent intent = options.buildIntent();
        intent.setClass(fragment.getActivity(), FriendSelectorUI.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view callbacks, so checkFriendList and the confirm handler can read
        // it without null checks.
        mSelectFriendList = new ArrayList<>(0);
        setContentView(R.layout.ui_friend_selector);
    }

    @Override
    protected void onPreInitView() {
        registerMessages(messages);
        // 此变量用于初始化 listView 的adapter
        mOptions = new SelectorOptions();

        mOptions.topTitle = getIntent().getStringExtra("friend_selector_top_title");
        mOptions.buttonTitle = getIntent().getStringExtra("friend_selector_button_title");
        mOptions.searchHint = getIntent().getStringExtra("friend_selector_search_hint");
        // These defaults apply only to intents not built by buildIntent. For example, an intent
        // with no count extra allows four picks.
        mOptions.count = getIntent().getIntExtra("friend_selector_count", 4);
        mOptions.online = getIntent().getBooleanExtra("friend_selector_online", true);
        mOptions.payload = getIntent().getSerializableExtra("friend_selector_payload");
        mOptions.roomId = getIntent().getIntExtra("friend_selector_roomid", 0);
        mOptions.filterIds = getIntent().getIntegerArrayListExtra("friend_selector_filterids");
        mOptions.selectedFriends = getIntent().getIntegerArrayListExtra("friend_selector_selected_friends");
        mOptions.classify = getIntent().getBooleanExtra("friend_selector_classify", false);
        mOptions.netState = getIntent().getBooleanExtra("friend_selector_net_state", true);
        mOptions.showTopButton = getIntent().getBooleanExtra("friend_selector_show_top_button", false);
        mOptions.showSearch = getIntent().getBooleanExtra("friend_selector_show_search", true);
        mOptions.showMaster = getIntent().getBooleanExtra("friend_selector_show_master", false);
        mOptions.targetId = getIntent().getIntExtra("friend_selector_target_id", 0);
        mOptions.shareType = getIntent().getIntExtra("friend_selector_share_type", 0);
        startFrom = getIntent().getIntExtra("friend_selector_from", 0);
        // Null when launched without an ornament, which keeps
        // shouldUseSingleChoiceForExclusiveExchange false.
        mOrnament = (IOrnament) getIntent().getSerializableExtra("friend_selector_ornament");
        mOptions.isUniverse = getIntent().getIntExtra("friend_selector_is_universe", 0);
        mOptions.bondCardBinder = getIntent().getBooleanExtra("friend_selector_bond_card_binder", false);
        // Both lists are set to empty lists when missing, so the adapter setters in onInitView do
        // not receive null.
        if (mOptions.filterIds == null) {
            mOptions.filterIds = new ArrayList<>();
        }
        if (mOptions.selectedFriends == null) {
            mOptions.selectedFriends = new ArrayList<>();
        }
        mIsShared = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_TEXT)) || !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_PATH)) || !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHARE_IMAGE_URL)) || !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ACTIVITY_TRACE));
        // Share mode overrides the caller's options: single choice, fixed title, button and hint,
        // and online set to false.
        if (mIsShared) {
            mOptions.topTitle = getString(R.string.chat_room_title_friends);
            mOptions.buttonTitle= getString(R.string.vst_string_common_ok);
            mOptions.count = 1;
            mOptions.online = false;
            mOptions.searchHint = AppContext.getApplication().getString(R.string.vst_string_select_friend_search_new_placehouder);

            mSharedText = getIntent().getStringExtra(EXTRA_SHARE_TEXT);
            mSharedPath = getIntent().getStringExtra(EXTRA_SHARE_PATH);
            mSharedImageUrl = getIntent().getStringExtra(EXTRA_SHARE_IMAGE_URL);
            mActivityTrace = getIntent().getIntExtra(EXTRA_ACTIVITY_TRACE, 0);
        }
        Logger2.debug("dly", "onPreInitView, mPayload is null ? " + (mOptions.payload == null), false);
    }

    /**
     * 初始化界面数据
     */
    @Override
    protected void onInitData() {
        // With showTopButton, the header gets a right text button that confirms the selection.
        // Otherwise confirmation goes through the bottom apply button wired in onInitView.
        if (mOptions.showTopButton) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
            getHeader().getRightTextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderRightButtonClick(v);
                }
            });
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }
        getHeader().getTitleText().setText(mOptions.topTitle);

        List<Friend> list;
        // bondCardBinder mode lists self plus best-friend peers instead of the full friend list.
        if (mOptions.bondCardBinder) {
            list = getBondCardBinderFriendList();
        } else {
            list = FriendManager.getFriendList();
        }
        // A synthetic entry for the current user is inserted first. Its isXingFriend of 1 files it
        // among favourites in classify mode, and setAdapter keeps it because showMaster is set.
        if (mOptions.showMaster) {
            Master master = MasterManager.getMaster();
            Friend masterFriend = new Friend();
            masterFriend.setUserId(master.getUserId());
            masterFriend.setFriendType(0);
            masterFriend.setUserName(MasterManager.getMasterName());
            masterFriend.setIsXingFriend(1);
            list.add(0, masterFriend);
        }
        // Relies on onInitView having already created mListView and mAdapter.
        setAdapter(list);
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void onInitView() {
        rlFriendSelectEmpty = findViewById(R.id.rl_friend_select_empty);
        mBtApplyState = findViewById(R.id.apply_friend_button);
        mLayoutButton = findViewById(R.id.layout_button);
        mListView = findViewById(R.id.list_friend);
        mListView.setShadowVisible(false);
        if (mOptions.showTopButton) {
            mAdapter = new FriendSelectorAdapter(this, true, true);
        } else {
            mAdapter = new FriendSelectorAdapter(this);
        }
        // Must run before the adapter setters below, so the forced count of 1 reaches
        // setSingleChoice and setSelectLimit and is also what getSelectCount reports.
        if (shouldUseSingleChoiceForExclusiveExchange()) {
            mOptions.count = 1;
        }
        mAdapter.setShowNetworkType(mOptions.netState);
        mAdapter.setSelectMode(mOptions.isUniverse);
        mAdapter.setShowBondMarks(mOptions.bondCardBinder);
        mAdapter.setSingleChoice(mOptions.count == 1);
        mAdapter.setSelectLimit(mOptions.count);
        mAdapter.setDisabledIds(mOptions.filterIds);
        mAdapter.setPreselectedIds(mOptions.selectedFriends);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        mAdapter.setOnCheckFriendListener(this);

        mBtApplyState.setOnClickListener(this);
        // 接下来处理 header
        mAdapter.setFirstItemFixed(false);
        // The fixed-first-item flag is turned on only when a search header is added to the list.
        if (mOptions.showSearch) {
            View headerView = View.inflate(this, R.layout.header_friend_select, null);
            headerView.findViewById(R.id.v5_common_header).setPadding(0, 0, 0, 0);
            mListView.addHeaderView(headerView);
            mAdapter.setFirstItemFixed(true);

            SearchHeaderView searchHeader = (SearchHeaderView) headerView.findViewById(R.id.search_header);
            if (mOptions.searchHint != null) {
                searchHeader.setHint(mOptions.searchHint);
            } else {
                searchHeader.setHint(getString(R.string.friends_search_hint));
            }
            searchHeader.setLlSearchRootPaddingTop(10);
            searchHeader.setTextWatcher(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit rebuilds the list from scratch. Items are cleared, then an empty
                    // query reloads the full list and a non-empty one searches. In bondCardBinder
                    // mode the search filters self and best friends; otherwise it goes through
                    // SearchHistoryManager.
                    searchContent = s.toString();
                    mAdapter.getItems().clear();
                    if (TextUtils.isEmpty(searchContent)) {
                        List<Friend> friends;
                        if (mOptions.bondCardBinder) {
                            // searchContent is empty here, so this returns the unfiltered
                            // best-friend list.
                            friends = getBondCardBinderFriendList(searchContent);
                        } else {
                            friends = FriendManager.getFriendList();
                        }
                        setAdapter(friends);
                    } else {
                        List<Friend> friends;
                        if (mOptions.bondCardBinder) {
                            friends = getBondCardBinderFriendList(searchContent);
                        } else {
                            friends = SearchHistoryManager.searchFriends(searchContent);
                        }
                        setAdapter(friends, searchContent);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMessages(messages);
        // A fresh friend list is requested only when a network is available; otherwise the list
        // already shown stays as it is.
        if (NetworkHelper.isAvailable(this)) {
            FriendApi.getFriendList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterMessages(messages);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // With arg1 0, the selection is first pruned of people who are no longer friends, then
            // the list is rebuilt for the current search text. A non-zero arg1 leaves the list as
            // it is, but the message still counts as handled.
            case 40060008:
                if (msg.arg1 == 0) {
                    mAdapter.getItems().clear();
                    checkFriendList();
                    if (TextUtils.isEmpty(searchContent)) {
                        setAdapter(mOptions.bondCardBinder ? getBondCardBinderFriendList() : FriendManager.getFriendList());
                    } else {
                        setAdapter(mOptions.bondCardBinder ? getBondCardBinderFriendList(searchContent) : SearchHistoryManager.searchFriends(searchContent), searchContent);
                    }
                }
                return true;
            case 40060012:
            // These codes only repaint rows and return false, so the message is not marked as
            // handled here.
            case 40060001:
                mAdapter.notifyDataSetChanged();
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The bottom apply button reuses the header button's confirm logic.
        if (v.getId() == R.id.apply_friend_button) {
            onHeaderRightButtonClick(mBtApplyState);
        }
    }

    @Override
    public void onHeaderRightButtonClick(View btn) {
        super.onHeaderRightButtonClick(btn);
        // With nothing checked, a toast is shown and the screen stays open.
        if (mSelectFriendList.size() == 0) {
            showToast(R.string.vst_string_friends_no_choice);
            return;
        }

        // Ids keep the order of mSelectFriendList; the single-target paths below use only
        // friends[0].
        final int[] friends = new int[mSelectFriendList.size()];
        for (int i = 0; i < mSelectFriendList.size(); i++) {
            friends[i] = mSelectFriendList.get(i).getUserId();
        }

        // Share mode reports the first id to the web bridge, then opens a chat with that user. A
        // non-empty image path is sent as a pending image; otherwise the text and image URL are
        // sent.
        if (mIsShared) {
            WebShareBridge.dispatchResult(mActivityTrace, 1, String.valueOf(friends[0]));
            if (!TextUtils.isEmpty(mSharedPath)) {
                ChatUINew.startActivityWithPendingImage(this, friends[0], mSharedPath);
            } else {
                ChatUINew.startActivityWithPendingText(this, friends[0], mSharedText, mSharedImageUrl);
            }
            finish();
        } else {
            Logger2.debug("dly", "onClick, mPayload is null ? " + (mOptions.payload == null), false);
            // checkStartFrom is true for any startFrom above 1; 0 and 1 go on to the isUniverse
            // check.
            if (checkStartFrom()) {
                if (startFrom == 6) {
                    // shareType 1 calls ChatMessageManager.sendCard and 2 calls
                    // GroupChatManager.sendCardMessage, each with targetId and the first id. Any
                    // other value sends nothing, but the screen still closes.
                    if (mOptions.shareType == 1) {
                        ChatMessageManager.sendCard(mOptions.targetId, friends[0]);
                    } else if (mOptions.shareType == 2) {
                        GroupChatManager.sendCardMessage(mOptions.targetId, friends[0]);
                    }
                    finish();
                    return;
                } else if (startFrom == 7) {
                    // With no stored callback, the screen stays open. A callback that has been
                    // used is cleared, so a later confirm does not call it again.
                    if (backCallback != null) {
                        backCallback.select(friends);
                        backCallback = null;
                        finish();
                    }
                    return;
                }
                // The multi-recipient dialog is used only when more than one id is picked, the
                // header button is shown, and the exclusive-exchange case does not apply. For
                // example, 3 picks on a header-button launch go to showGiftDialogMulti, while a
                // single pick goes to showGiftDialog.
                if (friends.length > 1 && mOptions.showTopButton && !shouldUseSingleChoiceForExclusiveExchange()) {
                    OrnamentHelper.showGiftDialogMulti(this, startFrom, friends, mOrnament);
                } else {
                    OrnamentHelper.showGiftDialog(this, startFrom, friends, mOrnament);
                }
            } else if (mOptions.isUniverse == 1) {
                YWAlertDialog.Builder builder = getBuilder(friends);
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.create(false).show(this, "showConfirmShareDialog");
            } else {
                // The result carries the id array and the caller's payload back under the same
                // keys the options used.
                Intent data = new Intent();
                data.putExtra("friend_selector_userid_list", friends);
                data.putExtra("friend_selector_payload", mOptions.payload);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    // True for any positive origin except 1, so MomentEditUI launches return ids the same way as
    // launches with no origin.
    private boolean checkStartFrom() {
        return startFrom > 0 && startFrom != 1;
    }

    // Removes picked users that FriendManager.isFriend rejects, keeping the current user only when
    // showMaster or bondCardBinder allows self; best-friend entries shown in bondCardBinder mode
    // are removed too if rejected. It then syncs the confirm control. With no picks, the header
    // button is disabled with a plain OK label; otherwise it is enabled with the count, so 3 picks
    // give the commit string formatted with "3". Without a header button, the bottom button's
    // selected state changes instead.
    private void checkFriendList() {
        // An explicit iterator lets entries be removed during traversal without a
        // ConcurrentModificationException.
        Iterator<Friend> iterator = mSelectFriendList.iterator();
        while (iterator.hasNext()) {
            Friend friend = iterator.next();
            boolean inFriendList = FriendManager.isFriend(friend.getUserId());
            if (!inFriendList) {
                boolean isSelfAndAllowed = friend.getUserId() == MasterManager.getMasterId() && (mOptions.showMaster || mOptions.bondCardBinder);
                if (!isSelfAndAllowed) {
                    iterator.remove();
                }
            }
        }
        if (mSelectFriendList != null) {
            int selectCount = mSelectFriendList.size();
            if (selectCount == 0) {
                if (mOptions.showTopButton){
                    getHeader().getRightTextButton().setEnabled(false);
                    getHeader().getRightTextButton().setText(AppContext.getString2(R.string.vst_string_common_ok));
                }else {
                    mBtApplyState.setSelected(false);
                }
            } else {
                if (mOptions.showTopButton){
                    getHeader().getRightTextButton().setEnabled(true);
                    getHeader().getRightTextButton().setText(AppContext.getFormattedString(R.string.vst_string_commit_num, String.valueOf(mSelectFriendList.size())));
                }else {
                    mBtApplyState.setSelected(true);
                }
            }
        }
    }

    @Override
    public void OnCheckFriendListListener(List<Friend> list) {
        mSelectFriendList.clear();
        if (list != null) {
            mSelectFriendList.addAll(list);
        }
        checkFriendList();
    }

    private void setAdapter(List<Friend> friendList) {
        setAdapter(friendList, "");
    }

    // Unfiltered variant, used when no search text applies.
    private List<Friend> getBondCardBinderFriendList() {
        return getBondCardBinderFriendList("");
    }

    // Builds self first, then the couple peer if it appears among the cached best-friend models,
    // then the remaining peers in cache order. Models that are null, have a state other than 0 or
    // 1, have a non-positive peer id, or repeat a peer are skipped. Seeding appendedUserIdList
    // with the current user's id keeps self from appearing twice. Example: self 100, couple peer
    // 7, and models with peers 5 (state 0), 7 (state 1), 5 (state 0) and 9 (state 2) give [100, 7,
    // 5].
    private List<Friend> getBondCardBinderFriendList(String keyword) {
        List<Friend> bondBinderList = new ArrayList<>();
        bondBinderList.add(createSelfFriend());
        // With no couple the id is 0, which no accepted peer can equal because non-positive ids
        // are skipped below.
        int bondBinderId = CoupleState.getCouple() == null ? 0 : CoupleState.getCouple().getPeerID();
        List<Friend> binderList = new ArrayList<>();
        Friend bondBinderFriend = null;
        List<Integer> appendedUserIdList = new ArrayList<>();
        appendedUserIdList.add(MasterManager.getMasterId());

        List<BestFriendModel> bestFriendModels = IntimateModelCache.INSTANCE.getBestFriendModels();
        for (BestFriendModel model : bestFriendModels) {
            if (model == null || (model.getState() != 0 && model.getState() != 1)) {
                continue;
            }
            int peerId = model.getPeerID();
            if (peerId <= 0 || appendedUserIdList.contains(peerId)) {
                continue;
            }
            Friend friend = createFriendFromUserId(peerId);
            appendedUserIdList.add(peerId);
            if (peerId == bondBinderId) {
                bondBinderFriend = friend;
            } else {
                binderList.add(friend);
            }
        }

        if (bondBinderFriend != null) {
            bondBinderList.add(bondBinderFriend);
        }
        bondBinderList.addAll(binderList);
        return filterBondCardBinderFriendList(bondBinderList, keyword);
    }

    // Same synthetic self entry as in onInitData, marked isXingFriend 1 so classify mode puts it
    // first among favourites.
    private Friend createSelfFriend() {
        Friend friend = new Friend();
        friend.setUserId(MasterManager.getMasterId());
        friend.setFriendType(0);
        friend.setUserName(MasterManager.getMasterName());
        friend.setIsXingFriend(1);
        return friend;
    }

    // Uses the stored friend record when FriendManager has one. Otherwise it builds a minimal
    // Friend named from the user card, or from the id digits when getCard returns null; for
    // example, user 42 with no card shows as "42".
    private Friend createFriendFromUserId(int userId) {
        Friend friend = FriendManager.getFriend(userId);
        if (friend != null) {
            return friend;
        }
        Friend fallbackFriend = new Friend();
        fallbackFriend.setUserId(userId);
        fallbackFriend.setFriendType(0);
        UserCard userCard = UserCardManager.getCard(userId);
        fallbackFriend.setUserName(userCard == null ? String.valueOf(userId) : userCard.getUserName());
        return fallbackFriend;
    }

    // An empty keyword returns the source list itself. Otherwise the keyword is lower-cased once,
    // and a friend is kept if it appears in the id digits, display name, stored name, memo or card
    // name. For example, "Ab" becomes "ab" and matches the name "CRAB", and "23" matches id 1234.
    private List<Friend> filterBondCardBinderFriendList(List<Friend> sourceList, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return sourceList;
        }
        String normalizedKeyword = keyword.toLowerCase(Locale.getDefault());
        List<Friend> filteredList = new ArrayList<>();
        for (Friend friend : sourceList) {
            if (friend == null) {
                continue;
            }
            int userId = friend.getUserId();
            UserCard userCard = UserCardManager.getCard(userId);
            if (String.valueOf(userId).contains(normalizedKeyword)
                    || containsIgnoreCase(FriendManager.getDisplayName(userId), normalizedKeyword)
                    || containsIgnoreCase(friend.getUserName(), normalizedKeyword)
                    || containsIgnoreCase(friend.getFriendMemo(), normalizedKeyword)
                    || containsIgnoreCase(userCard == null ? "" : userCard.getUserName(), normalizedKeyword)) {
                filteredList.add(friend);
            }
        }
        return filteredList;
    }

    // A null or empty source never matches, and the caller must already have lower-cased the
    // keyword.
    private boolean containsIgnoreCase(String source, String keyword) {
        return !TextUtils.isEmpty(source) && source.toLowerCase(Locale.getDefault()).contains(keyword);
    }

    private void setAdapter(List<Friend> list, String searchTxt) {
        // Detaches any previous empty view from the list's parent before rebuilding, so an earlier
        // no-data view does not linger once friends arrive.
        if (mListView.getEmptyView() != null && mListView.getParent() != null) {
            ((ViewGroup) mListView.getParent()).removeView(mListView.getEmptyView());
        }

        // The buckets are fields reused across calls, so they are cleared before being refilled.
        mOnlineFriendList.clear();
        mOfflineFriendList.clear();
        mFavouriteFriendList.clear();
        mCpFriendList.clear();
        for (Friend friend : list) {
            // This user id is left out of the selector in every mode.
            if (friend.getUserId() == 10002) {
                continue;
            }

            // The current user is listed only when showMaster or bondCardBinder asks for it.
            if (friend.getUserId() == MasterManager.getMasterId() && !mOptions.showMaster && !mOptions.bondCardBinder) {
                continue;
            }

            if (!mOptions.classify) {
                mOnlineFriendList.add(friend);
            } else {
                // In classify mode, the favourite flag takes precedence over online state. The
                // current user goes to the front of the favourites while others keep list order,
                // and non-favourites are split by their user card's online flag.
                if (friend.getIsXingFriend() == 1) {
                    if (friend.getUserId() == MasterManager.getMasterId()) {
                        mFavouriteFriendList.add(0, friend);
                    } else {
                        mFavouriteFriendList.add(friend);
                    }
                } else {
                    if (UserCardManager.getCard(friend.getUserId()).isOnline()) {
                        mOnlineFriendList.add(friend);
                    } else {
                        mOfflineFriendList.add(friend);
                    }
                }
            }
        }
        rlFriendSelectEmpty.setVisibility(View.GONE);
        // With nothing to show, an empty search gets the generic no-friends view, while a
        // non-empty search shows the in-layout no-match panel.
        if ((mOfflineFriendList.isEmpty()) && mOnlineFriendList.isEmpty() && mFavouriteFriendList.isEmpty() && mCpFriendList.isEmpty()) {
            if (TextUtils.isEmpty(searchTxt)) {
                EmptyViewHelper.attachEmptyView(mListView, EmptyViewHelper.createEmptyViewWithIcon(FriendSelectorUI.this, R.string.vst_string_friends_no_data_tip, UserSettings.isMasterGender()));
            } else {
                rlFriendSelectEmpty.setVisibility(View.VISIBLE);
            }
        }

        // Without classify, one flat refresh is used. With classify, three titled sections are
        // added in the order favourites, online, offline.
        if (!mOptions.classify) {
            mAdapter.refreshFriends(mOnlineFriendList, false);
        } else {
            mAdapter.setFriends(mFavouriteFriendList, getString(R.string.vst_string_circle_xing_icon));
            mAdapter.setFriends(mOnlineFriendList, getString(R.string.vst_string_circle_online_friend));
            mAdapter.setFriends(mOfflineFriendList, getString(R.string.vst_string_circle_offline_friend));
        }

        mAdapter.setSearchKeyword(searchTxt);
        mAdapter.notifyDataSetChanged();
        // With the header button, the bottom bar stays hidden and checkFriendList refreshes the
        // header label for the current selection. Otherwise the bottom bar shows only when the
        // adapter has items.
        if (mOptions.showTopButton) {
            mLayoutButton.setVisibility(View.GONE);
            checkFriendList();
        } else {
            mLayoutButton.setVisibility(mAdapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // Effective selection limit after the onPreInitView and onInitView adjustments, for example 1
    // in share mode.
    public int getSelectCount() {
        return mOptions.count;
    }

    // True when a non-empty share extra was present at launch.
    public boolean isShareFriend() {
        return mIsShared;
    }

    private void showConfirmShareDialog() {
    }

    // The positive button returns the ids and payload as a result and closes the screen; the
    // caller adds the cancel button and shows the dialog.
    private YWAlertDialog.Builder getBuilder(int[] friends) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_cosmic_blinking_auth_confirm);
        builder.setExitBtnShow2(false);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, i) -> {
            Intent data = new Intent();
            data.putExtra("friend_selector_userid_list", friends);
            data.putExtra("friend_selector_payload", mOptions.payload);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        return builder;
    }

    // True only for an ornament whose get type is 8 on a header-button launch. It forces single
    // choice in onInitView and keeps confirm away from the multi-recipient dialog.
    private boolean shouldUseSingleChoiceForExclusiveExchange() {
        return mOrnament != null && mOptions.showTopButton && mOrnament.getGetType() == 8;
    }
}
