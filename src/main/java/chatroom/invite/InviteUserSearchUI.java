/*
 * Runs a search screen for inviting users to a group room. The typed text is sorted into a mobile
 * number, a numeric user ID or a name, and each path sends an asynchronous request whose reply
 * comes back as a numbered message in handleMessage or as a callback. A phone number is resolved
 * to an ID, and an ID loads one user card that is shown as a single row through
 * FriendInviteAdapter. Any other text first passes a sensitive-word check, and a paged name search
 * then fills RenlaliaInviteAdapter. Fields such as searchString, mUserId, mOrderId and isPullDown
 * are shared between the request methods and the replies, so each reply is matched to the latest
 * search and decides whether a page replaces the list or is appended to it.
 */
package chatroom.invite;

import friend.invite.FriendInviteAdapter;
import friend.invite.RenlaliaInviteAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.web.UserRankApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.ui.HeaderViewMode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.request.FriendApi;
import app.request.UserSettingApi;

import rpc2.AccountRequests;

import app.analytics.UserCardManager;

import renlalia.model.Renlalia;

import logging.Logger2;

/**
 * 好友搜索
 */
@Deprecated
public class InviteUserSearchUI extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener,
        OnRefreshListener {
    /**
     * Overlay shown while the keyboard is up. Clicking it calls focusOut, which moves focus onto
     * it and hides it again.
     */
    private View mSearchFriendSoftShowView;
    private TextView mSearch;
    private EditText mSearchView;
    private TextView mSearchNothingTip;
    /**
     * ID of the user being looked up. Replies 40030002 and 40060001 are ignored unless their arg2
     * equals it, so replies from an earlier search do nothing.
     */
    private int mUserId;
    private String mEditString;
    private PtrWithListView mListView;
    private ViewGroup mSearchFriendNothingView, mSearchFriendResultView;
    private boolean mHasResult = false;
    public final static int FROM_FIND_HAOWAN = 1;
    public final static int FROM_ADD_FRIEND = 2;

    private View mLayoutInvitRoot;
    private LinearLayout mLayoutInvit;
    private TextView mIDTip;
    /**
     * Paging cursor returned with each non-empty name-search page and passed back by onLoadMore.
     * An empty string asks for the first page.
     */
    private String mOrderId = "";
    /**
     * Cleared when the server reports the end of the results; its negation tells onRefreshComplete
     * whether to stop load-more.
     */
    private boolean mHasMore = false;
    private RenlaliaInviteAdapter mQueryAdapter;
    /**
     * Backing list handed to mQueryAdapter in onInitView. Rows change by mutating this list and
     * then calling notifyDataSetChanged.
     */
    private List<Renlalia> mRenlaliaList = new ArrayList<>();
    private final int FIND_RENLALIA_BY_NAME_SIZE = 24;
    /**
     * Trimmed text of the last submitted search, not the live field content. Pull-to-refresh and
     * load-more reuse it, so paging continues the same query even after the field is edited.
     */
    private String searchString;
    private FriendInviteAdapter mAdapter;
    /**
     * When true, the next name-search page replaces mRenlaliaList, and an empty page shows the
     * failure view. When false, the page is appended instead.
     */
    private boolean isPullDown = true;
    /**
     * Room ID, address and port are read from the intent in onPreInitView, defaulting to 0, and
     * passed to both adapters.
     */
    private int mRoomId;
    private long mPcmsAddr;
    private int mPcmsPort;

    /**
     * Message IDs registered in onPreInitView so that replies reach handleMessage.
     */
    private int[] messages = {40030002, 40060001, 40120058,
            40160004, 40160005, 40000016,
            40120033};


    /**
     * The extra keys set here must match the ones read in onPreInitView. Passing 0, 0 to
     * overridePendingTransition turns off the opening animation, and finish does the same when
     * closing.
     */
    public static void startActivity(Activity activity, int roomID, long pcmsAddr, int pcmPort) {
        Intent intent = new Intent(activity, InviteUserSearchUI.class);
        intent.putExtra("group_room_id", roomID);
        intent.putExtra("group_pcms_addr", pcmsAddr);
        intent.putExtra("group_pcms_port", pcmPort);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Makes the field focusable again after focusOut turned focusability off, then shows the
     * overlay and the keyboard.
     */
    private void onFocus() {
        mSearchView.setFocusable(true);
        mSearchView.setFocusableInTouchMode(true);
        mSearchView.requestFocus();
        mSearchFriendSoftShowView.setVisibility(View.VISIBLE);
        ActivityHelper.showSoftInput(this, mSearchView);
    }

    /**
     * Offline, this returns without feedback and without a dialog. Online, the reply arrives as
     * message 40000016, which starts the name search.
     */
    private void checkSensitiveWord(String text) {
        if (!NetworkHelper.isConnected(getContext())) {
            return;
        }
        showWaitingDialog(R.string.friends_search_waiting, 15000);
        UserSettingApi.checkSensitiveWord(0, text);
    }

    /**
     * The own-number check compares the full account string, prefix included, against the bound
     * phone. A matching number is rejected before any request is sent. The reply arrives as
     * message 40160004.
     */
    private void searchFriendByAccount(String account, int accoutType) {
        if (MasterManager.getMaster().getBindPhone() != null && MasterManager.getMaster().getBindPhone().equals(account)) {
            showToast(R.string.vst_string_renlalia_tip_myself_phone_an);
            return;
        }
        if (!NetworkHelper.isAvailable(getContext())) {
            showToast(R.string.vst_string_common_network_unavailable);
            return;

        }
        showWaitingDialog(R.string.friends_search_waiting, 15000);
        AccountRequests.queryUserIDByAccount(account, accoutType);

    }

    /**
     * Picks the search path from the trimmed text. Blank input does nothing beyond hiding the
     * keyboard.
     */
    private void searchFriend() {
        ActivityHelper.hideSoftInput(this, mSearchView);
        if (mSearchView.getText().toString().trim().length() == 0) {
            return;
        }
        mEditString = "";
        searchString = mSearchView.getText().toString().trim();
        if (TextHelper.isNumeric(searchString)) {
            // An 11-digit value that passes isMobileNum becomes a phone search with the "+86"
            // prefix and account type 4. Other 11-digit values are parsed as an ID, but most of
            // them exceed int's maximum of 2147483647, so parseInt throws and the empty-result
            // view is shown.
            if (searchString.length() == 11) {//手机号处理
                if (TextHelper.isMobileNum(searchString)) {
                    searchFriendByAccount("+86" + searchString, 4);
                    return;
                }
                try {
                    mUserId = Integer.parseInt(mSearchView.getText().toString()
                            .trim());
                } catch (NumberFormatException e) {
                    handleSearchFailed();
                    return;
                }

                searchFriend(mUserId);
                return;
            } else {
                // Numbers above 10000 are treated as user IDs, so "12345" goes to
                // searchFriend(int). Values such as "888" or "10000" fall through to the
                // sensitive-word check and then the name search.
                if (new BigInteger(searchString).compareTo(BigInteger.valueOf(10000)) > 0) {
                    Logger2.log("searchString.substring(0, 1)=" + searchString.substring(0, 1));
                    try {
                        mUserId = Integer.parseInt(mSearchView.getText()
                                .toString().trim());
                    } catch (NumberFormatException e) {
                        handleSearchFailed();
                        return;
                    }

                    searchFriend(mUserId);
                    return;
                }
                checkSensitiveWord(searchString);
                return;
            }
        } else {
            checkSensitiveWord(searchString);
            return;
        }
    }

    /**
     * Resting state: the hint overlay and the empty container are visible, the tip text and the
     * result list are hidden, and the invite area is shown.
     */
    private void handleInitView() {
        mSearchFriendSoftShowView.setVisibility(View.VISIBLE);
        mSearchFriendResultView.setVisibility(View.GONE);
        mSearchFriendNothingView.setVisibility(View.VISIBLE);
        mSearchNothingTip.setVisibility(View.GONE);
        mLayoutInvitRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty container with its "nothing found" tip and hides the result list and the
     * invite area.
     */
    private void handleSearchFailed() {
        mSearchFriendSoftShowView.setVisibility(View.GONE);
        mSearchFriendNothingView.setVisibility(View.VISIBLE);
        mSearchFriendResultView.setVisibility(View.GONE);
        mLayoutInvitRoot.setVisibility(View.GONE);
        mSearchNothingTip.setVisibility(View.VISIBLE);
        mHasResult = false;
    }

    /**
     * Leaves the invite area and the tip as they are and only swaps the empty container for the
     * list.
     */
    private void handleSearchSuccess() {
        mSearchFriendSoftShowView.setVisibility(View.GONE);
        mSearchFriendNothingView.setVisibility(View.GONE);
        mSearchFriendResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Focus is moved onto the overlay before hiding it, so the search field no longer keeps focus.
     * The field must go through onFocus to become editable again.
     */
    private void focusOut() {
        // soft-input
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        mSearchFriendSoftShowView.setFocusable(false);
        mSearchFriendSoftShowView.setFocusableInTouchMode(false);
        mSearchFriendSoftShowView.requestFocus();
        mSearchFriendSoftShowView.requestFocusFromTouch();
        mSearchFriendSoftShowView.setVisibility(View.GONE);
        ActivityHelper.hideSoftInput(this, mSearchView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.friend_search_new) {
            searchFriend();

        } else if (id == R.id.search_friend_hidden_view_new) {
            focusOut();

        } else if (id == R.id.et_search_new) {
            onFocus();

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from an IME action button. Hardware keys trigger only on ACTION_DOWN,
        // so a key press does not run the search twice.
        if (event != null
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        searchFriend();
        return true;
    }

    @Override
    protected void onPreInitView() {
        // Registered here, before the views are built, so replies to requests sent from onInitView
        // are not missed.
        registerMessages(messages);
        mRoomId = getIntent().getIntExtra("group_room_id", 0);
        mPcmsAddr = getIntent().getLongExtra("group_pcms_addr", 0);
        mPcmsPort = getIntent().getIntExtra("group_pcms_port", 0);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_cp_invite);
        mSearchView = (EditText) findViewById(R.id.et_search_new);
        mSearchView.setHint(getString(R.string.friends_search_new_text_tips));
        mListView = (PtrWithListView) findViewById(R.id.list_friend_new);
        mSearchFriendResultView = mListView;
        mSearchFriendNothingView = (ViewGroup) findViewById(R.id.search_friend_no_data_view_new);
        mSearchNothingTip = (TextView) findViewById(R.id.search_friend_no_data_tip);
        mSearchFriendSoftShowView = findViewById(R.id.search_friend_hidden_view_new);
        mSearch = (TextView) findViewById(R.id.friend_search_new);

        mLayoutInvitRoot = findViewById(R.id.search_invit_layout_root);
        mLayoutInvit = (LinearLayout) findViewById(R.id.search_invit_layout);
        mIDTip = (TextView) findViewById(R.id.search_my_id_tip);

        mSearch.setOnClickListener(this);
        mSearchFriendSoftShowView.setOnClickListener(this);
        mSearchView.setOnEditorActionListener(this);
        mSearchView.setOnClickListener(this);
        mSearchView.addTextChangedListener(new SearchTextWatcher());

        findViewById(R.id.v5_common_header).setOnClickListener(this);
        // Stays disabled until SearchTextWatcher sees non-blank text.
        mSearch.setEnabled(false);
        mIDTip.setVisibility(View.GONE);
        mQueryAdapter = new RenlaliaInviteAdapter(getContext(), mRenlaliaList);
        mQueryAdapter.setRoomInfo(mRoomId, mPcmsAddr, mPcmsPort);
        // The ID-search adapter starts with no items. mQueryAdapter shares mRenlaliaList. Which of
        // the two is on the list view depends on the last search path.
        mAdapter = new FriendInviteAdapter(this, null);
        mAdapter.setRoomInfo(mRoomId, mPcmsAddr, mPcmsPort);
        handleInitView();

        onFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_renlalia_search_new);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void searchFriend(int id) {
        // Large IDs are rejected locally as not found, with no request sent.
        if (UserCardManager.isLargeId(id)) {
            handleSearchFailed();
            return;
        }
        // The waiting dialog is dismissed here because this method is also reached from the phone
        // lookup, which already opened one.
        if (id == MasterManager.getMasterId()) {
            dismissWaitingDialog();
            showToast(R.string.renlalia_tip_myself_id);
            return;
        }
        if (!NetworkHelper.isConnected(getContext())) {
            showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        showWaitingDialog(R.string.friends_search_waiting, 15000);
        // The result is delivered to mQueryUserCardCallback rather than as a message.
        UserDisplayUtils.queryUserCardByType(id, new UserInfoHolderRef(mQueryUserCardCallback), 0);
    }

    private void searchFriendByName(String searchString) {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        // Always starts at the first page, with an empty cursor.
        findRenlaliaByName("", searchString, FIND_RENLALIA_BY_NAME_SIZE);
    }


    private void findRenlaliaByName(String orderId, String key, int size) {
        Logger2.log("findRenlaliaByName orderId=" + orderId + ",query=" + key + ",size=" + size);
        // The callback resolves each page. An empty or null page only shows failure on a refresh,
        // so an empty load-more keeps the rows already listed. A non-empty page stores the cursor
        // and is posted as 40160005, so the list is updated in handleMessage.
        UserRankApi.searchRenlalia(orderId, key, size, result -> {
            if (result.isSuccess()) {
                mHasMore = !result.isEnd();
                if (result.getObject() == null || ((List<?>) result.getObject()).isEmpty()) {
                    if (isPullDown) {
                        handleSearchFailed();
                    }
                    dismissWaitingDialog();
                    // Tells the list whether it is empty and whether more pages remain, which also
                    // closes the refresh or load-more indicator.
                    boolean empty = mListView.getListView().getAdapter().isEmpty();
                    mListView.onRefreshComplete(empty, !mHasMore);
                    return;
                }
                mOrderId = result.getOrderId();
                MessageProxy.sendMessage(40160005, result);
            } else {
                dismissWaitingDialog();
                handleSearchFailed();
            }
        });
    }


    @Override
    protected boolean handleMessage(Message msg) {
        Logger2.log("handleMessage msg.what=" + msg.what);
        switch (msg.what) {
            case 40160004:
                // On success arg2 carries the user ID found for the phone number, and the search
                // continues as an ID search.
                if (msg.arg1 == 0) {
                    //成功
                    mUserId = msg.arg2;
                    searchFriend(mUserId);

                } else if (msg.arg1 == 1020010) {
                    //手机号没有注册
                    dismissWaitingDialog();
                    handleSearchFailed();
                }
                break;

            // Any result other than 1020047 proceeds to the name search. The query adapter is
            // installed first, because findRenlaliaByName reads the list's adapter when a page comes
            // back empty.
            case 40000016:
                if (msg.arg1 != 1020047) {
                    mListView.getListView().setAdapter(mQueryAdapter);
                    mListView.setLoadMoreEnabled(true);
                    mListView.setPullToRefreshEnabled(true);
                    isPullDown = true;


                    searchFriendByName(searchString);
                } else {
                    dismissWaitingDialog();
                    handleSearchFailed();
                }
                break;
            case 40030002:
                Logger2.log("msg.arg2=" + msg.arg2 + ",mUserId=" + mUserId + ",msg.arg1=" + msg.arg1);
                // Success is shown only when arg1 is 0. Any other code shows failure.
                if (msg.arg2 == mUserId) {
                    dismissWaitingDialog();
                    if (msg.arg1 != 1020010 && msg.arg1 == 0) {
                        handleSearchSuccess();
                    } else {
                        handleSearchFailed();
                    }
                }
                break;
            case 40060001:
                // Rebuilds the single-row friend list for the current ID, but only when arg1 is 0.
                if (msg.arg2 == mUserId && msg.arg1 == 0) {
                    List<Friend> friend = new ArrayList<>();
                    Friend friends = new Friend();
                    friends.setUserId(mUserId);
                    friend.add(friends);
                    setAdapter(friend);
                }
                break;
            case 40160005:
                dismissWaitingDialog();

                handleSearchSuccess();

                // Posted by findRenlaliaByName. obj holds the search result with a non-empty page.
                UserRankApi.SearchResult2 result = (UserRankApi.SearchResult2) msg.obj;
                mListView.getListView().setOnItemClickListener(mQueryAdapter);
                if (isPullDown) {
                    // Cleared only on refresh, so a load-more page is appended after the existing
                    // rows.
                    mRenlaliaList.clear();
                }
                mRenlaliaList.addAll((List<Renlalia>) result.getObject());
                // Invite marks are reset on every page, and setFaceColor receives the current
                // query text.
                mQueryAdapter.clearInvited();
                mQueryAdapter.setFaceColor(searchString);
                mQueryAdapter.notifyDataSetChanged();
                // The refresh listener is attached only after the first name-search page arrives,
                // so pull and load-more on the list call this activity from then on.
                mListView.setOnRefreshListener(this);
                boolean empty = mListView.getListView().getAdapter().isEmpty();
                mListView.onRefreshComplete(empty, !mHasMore);
                mHasResult = true;

                break;
            case 40120033:
                finish();
                break;
        }
        return false;
    }

    /**
     * Replaces the ID-search adapter's rows and clears its invite marks.
     */
    private void setAdapter(List<Friend> friend) {
        mAdapter.clearInvited();
        mAdapter.setItems(friend);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard on a touch that reaches the activity, but only while some view holds
        // focus in an attached window.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            ActivityHelper.hideSoftInput(this);
        }
        return super.onTouchEvent(event);
    }

    private class SearchTextWatcher extends SimpleTextWatcher {

        public SearchTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field resets the screen to its initial state and reopens the keyboard.
            // Typing only enables the search button.
            if (s.toString().trim().length() != 0) {
                mSearch.setEnabled(true);

            } else {
                mSearch.setEnabled(false);
                onFocus();
                handleInitView();

                mHasResult = false;


            }
            mEditString = s.toString().trim();
        }
    }

    /**
     * Handles the user-card reply for an ID search. A null card or a non-zero query result shows
     * failure. On success, paging is turned off, the name-search rows are dropped, mAdapter is put
     * on the list with one row, and the online-state request whose reply is message 40060001 is
     * sent.
     */
    private UserInfoHolder mQueryUserCardCallback = new AllUserInfoHolder() {

        @Override
        public void onGetUserInfo(UserCard card, UserHonor honor) {
            if (card == null || card.getQueryResult() != 0) {
                mHasResult = true;
                dismissWaitingDialog();
                handleSearchFailed();
                return;
            }
            mListView.setLoadMoreEnabled(false);
            mListView.setPullToRefreshEnabled(false);
            mQueryAdapter.clearInvited();
            mQueryAdapter.getItems().clear();
            mListView.getListView().setAdapter(mAdapter);
            List<Friend> friend = new ArrayList<>();
            Friend friends = new Friend();
            friends.setUserId(card.getUserId());
            friend.add(friends);
            setAdapter(friend);
            FriendApi.getFriendOnlineState(card.getUserId());
            mHasResult = true;
        }

        @Override
        public int getUserID() {
            return 0;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field once the activity is destroyed.
        mQueryUserCardCallback = null;
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        // A refresh restarts the current query from the first page and replaces the rows.
        isPullDown = true;

        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        findRenlaliaByName("", searchString, FIND_RENLALIA_BY_NAME_SIZE);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        // Set before the network check, so the next page delivered is appended.
        isPullDown = false;

        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        //需要加载更多
        findRenlaliaByName(mOrderId, searchString, FIND_RENLALIA_BY_NAME_SIZE);
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        // Goes through finish, so closing has no transition either.
        finish();
    }
}
