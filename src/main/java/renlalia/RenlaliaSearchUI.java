/*
 * Lets the user find other users from one search box. An eleven-digit mobile-format number is
 * first resolved to a user id through an account lookup. Other numerals longer than four digits
 * are looked up as an id directly. Any other text goes through a sensitive-word check and is then
 * searched by name in pages of 24. Replies come back asynchronously, through handleMessage for the
 * registered message codes or through onGetUserInfo for id lookups, and both paths drive the same
 * visibility helpers and the pull-to-refresh list. The fields searchString, mOrderId, mHasMore,
 * isPullDown and mUserId carry state from the request launchers to these callbacks.
 */
package renlalia;

import hallOfFame.adapter.RenlaliaSearchAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.web.HttpResult;
import api.web.UserRankApi;

import app.analytics.UserCardManager;
import app.request.UserSettingApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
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
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.ui.UserDisplayUtils;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rpc2.AccountRequests;

import renlalia.model.Renlalia;

/**
 * Implements AllUserInfoHolder so that searchFriend(int) can wrap this activity in a
 * UserInfoHolderRef and receive the looked-up card in onGetUserInfo.
 */
public class RenlaliaSearchUI extends BaseActivity implements View.OnClickListener, OnRefreshListener, AllUserInfoHolder {

    /**
     * Launch-source values for the "from" extra; only FROM_FIND_HAOWAN changes the header title,
     * and any other value gets the add-friend title.
     */
    public static final int FROM_FIND_HAOWAN = 1;
    public static final int FROM_ADD_FRIEND = 2;

    private static final String FROM = "from";
    /**
     * Page size sent with every name search, both first page and load-more.
     */
    private static final int FIND_RENLALIA_BY_NAME_SIZE = 24;
    /**
     * Trimmed query last submitted by searchFriend; refresh, load-more and the name search after
     * the sensitive-word reply all reuse it, and it becomes the adapter keyword.
     */
    private String searchString;
    /**
     * Id currently being looked up; handleMessage compares reply arg2 against it so replies for
     * other ids are ignored.
     */
    private int mUserId;

    private EditText mSearchView;
    private TextView mSearch;
    private View mSearchWithLabel;
    private PtrWithListView mListView;
    private RenlaliaSearchAdapter mQueryAdapter;
    private TextWatcherBinder mLimitEditTextProxy;
    private View mSearchEmpty;
    private ViewGroup mSearchFriendResultView;
    private View mHiddenView;

    /**
     * Paging cursor returned by the last non-empty name page; an empty string asks for the first
     * page.
     */
    private String mOrderId = "";
    private boolean mHasMore = false;
    /**
     * True makes the next name page replace the adapter items, false appends them; only a
     * pull-down failure switches to the empty view, so a failed load-more keeps the rows already
     * shown.
     */
    private boolean isPullDown = true;
    private int mFrom = FROM_ADD_FRIEND;

    /**
     * Message codes registered with the base class in onPreInitView and handled in handleMessage.
     */
    private int[] messages = new int[]{
            40030039,
            40160004,
            40160005,
            40000016,
    };

    /**
     * Resting state: results, empty view and label all hidden, used at start and whenever the box
     * is cleared.
     */
    private void handleInitView() {
        mSearchEmpty.setVisibility(View.GONE);
        mSearchFriendResultView.setVisibility(View.GONE);
        mSearchWithLabel.setVisibility(View.GONE);
    }

    private void handleSearchSuccess() {
        mSearchEmpty.setVisibility(View.GONE);
        mSearchFriendResultView.setVisibility(View.VISIBLE);
        mSearchWithLabel.setVisibility(View.GONE);
        focusOut();
    }

    private void handleSearchFailed() {
        mSearchEmpty.setVisibility(View.VISIBLE);
        mSearchFriendResultView.setVisibility(View.GONE);
        mSearchWithLabel.setVisibility(View.GONE);
        focusOut();
    }

    /**
     * Finishes the list's refresh state without a new request, taking the error path when offline;
     * the second flag is true when no further pages exist.
     */
    private void listStatusByNetwork() {
        if (!NetworkHelper.isConnected(getContext())) {
            mListView.onRefreshCompleteError(mQueryAdapter.isEmpty(), !mHasMore);
        } else {
            mListView.onRefreshComplete(mQueryAdapter.isEmpty(), !mHasMore);
        }
    }

    @Override
    protected void onPreInitView() {
        registerMessages(messages);

        Intent intent = getIntent();
        // Falls back to FROM_ADD_FRIEND when the extra is absent.
        mFrom = intent.getIntExtra(FROM, FROM_ADD_FRIEND);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        if (mFrom == FROM_FIND_HAOWAN) {
            getHeader().getTitleText().setText(R.string.friends_renlalia_search);
        } else {
            getHeader().getTitleText().setText(R.string.vst_string_friends_add);
        }
        mListView = findViewById(R.id.list_renlalia);
        mSearchEmpty = findViewById(R.id.search_empty);
        // The list itself is the result view, so showing or hiding results toggles the list.
        mSearchFriendResultView = mListView;

        mSearchView = findViewById(R.id.et_search_new);
        // Caps input at 20 characters; the watcher binder below is given the same 20.
        mSearchView.setFilters(new InputFilter[]{new TextLimitFilter(20)});
        mSearch = findViewById(R.id.friend_search_new);
        mSearchWithLabel = findViewById(R.id.search_friend_with_label);
        mHiddenView = $(R.id.search_renlalia_hidden_view);

        mQueryAdapter = new RenlaliaSearchAdapter(getContext(), new ArrayList<>());
        mListView.getListView().setAdapter(mQueryAdapter);
        mListView.getListView().setOnItemClickListener(mQueryAdapter);
        mListView.setOnRefreshListener(this);

        // Stays disabled until the watcher sees non-blank text.
        mSearch.setEnabled(false);
        mSearch.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mHiddenView.setOnClickListener(this);
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // Key events other than ACTION_DOWN are dropped so one key press searches once; an IME
            // action with a null event searches directly.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            searchFriend();
            return true;
        });

        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(mSearchView, 20, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the button is disabled and all result
                // views are hidden again.
                if (s.toString().trim().length() == 0) {
                    mSearch.setEnabled(false);
                    handleInitView();
                } else {
                    mSearch.setEnabled(true);
                }
            }
        });
        // The screen opens with nothing shown and the box unfocusable until tapped.
        handleInitView();
        focusOut();
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.friend_search_new) {
            searchFriend();
        } else if (viewId == R.id.search_friend_with_label) {
            focusOut();
        } else if (viewId == R.id.et_search_new) {
            onFocus();
        } else if (viewId == R.id.search_renlalia_hidden_view) {
            focusOut();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Restarts from the first page (empty cursor) with the last submitted query.
        isPullDown = true;
        if (!showNetworkUnavailableIfNeed()) {
            findRenlaliaByName("", searchString, FIND_RENLALIA_BY_NAME_SIZE);
        } else {
            listStatusByNetwork();
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // Requests the page after mOrderId and marks it to be appended.
        isPullDown = false;
        if (!showNetworkUnavailableIfNeed()) {
            findRenlaliaByName(mOrderId, searchString, FIND_RENLALIA_BY_NAME_SIZE);
        } else {
            listStatusByNetwork();
        }
    }

    /**
     * The box is made focusable only here; focusOut reverses it and hides the overlay that catches
     * outside taps.
     */
    private void onFocus() {
        mSearchView.setFocusable(true);
        mSearchView.setFocusableInTouchMode(true);
        mSearchView.requestFocus();
        mHiddenView.setVisibility(View.VISIBLE);
        ActivityHelper.showSoftInput(RenlaliaSearchUI.this, mSearchView);
    }

    private void focusOut() {
        ActivityHelper.hideSoftInput(RenlaliaSearchUI.this);
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        mHiddenView.setVisibility(View.GONE);
    }

    // Numbers longer than 4 digits are treated as a phone number or a user id; anything else is searched by name.
    private void searchFriend() {
        // Blank input sends nothing. Example: "123456" parses to id 123456 and is looked up as an
        // id; "1234" goes to the sensitive-word check; a twelve-digit numeral such as
        // "123456789012" is above the int maximum 2147483647, so parseInt throws and it falls back
        // to the sensitive-word check.
        ActivityHelper.hideSoftInput(RenlaliaSearchUI.this, mSearchView);
        if (mSearchView.getText().toString().trim().length() != 0) {
            searchString = mSearchView.getText().toString().trim();
            if (TextHelper.isNumeric(searchString)) {
                if (searchString.length() > 4) {
                    if (searchString.length() == 11 && TextHelper.isMobileNum(searchString)) {
                        searchFriendByAccount("+86" + searchString, 4);
                    } else {
                        try {
                            mUserId = Integer.parseInt(searchString);
                            searchFriend(mUserId);
                        } catch (NumberFormatException e) {
                            checkSensitiveWord(searchString);
                        }
                    }
                } else {
                    checkSensitiveWord(searchString);
                }
            } else {
                checkSensitiveWord(searchString);
            }
        }
    }

    private void searchFriendByAccount(String account, int type) {
        // Searching for the user's own bound phone only shows a toast and sends no request.
        if (MasterManager.getMaster().getBindPhone() != null && MasterManager.getMaster().getBindPhone().equals(account)) {
            showToast(R.string.vst_string_renlalia_tip_myself_phone_an);
        } else {
            if (NetworkHelper.isAvailable(getContext())) {
                showWaitingDialog(R.string.friends_search_waiting, 15000);
                // The reply arrives as message 40160004, where arg1 0 means arg2 holds the user
                // id.
                AccountRequests.queryUserIDByAccount(account, type);
            } else {
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }
    }

    private void checkSensitiveWord(String search) {
        if (NetworkHelper.isConnected(getContext())) {
            showWaitingDialog(R.string.friends_search_waiting, 15000);
            // The reply arrives as message 40000016; any arg1 other than 1020047 continues with
            // the name search.
            UserSettingApi.checkSensitiveWord(0, search);
        } else {
            mListView.onRefreshCompleteError(mQueryAdapter.isEmpty(), !mHasMore);
        }
    }

    private void searchFriendByName(String name) {
        if (!showNetworkUnavailableIfNeed()) {
            findRenlaliaByName("", name, FIND_RENLALIA_BY_NAME_SIZE);
        } else {
            mListView.onRefreshCompleteError(mQueryAdapter.isEmpty(), !mHasMore);
        }
    }

    private void findRenlaliaByName(String orderId, String name, int size) {
        // The callback both finishes the list and hands non-empty pages to handleMessage through
        // message 40160005, so adapter updates happen in one place.
        UserRankApi.searchRenlalia(orderId, name, size, result -> {
            if (result.isSuccess()) {
                // isEnd marks the last page; the inverted value is passed as the list's no-more
                // flag.
                mHasMore = !result.isEnd();
                // An empty first page shows the empty view, while an empty load-more page only
                // ends the list's loading state.
                if (result.getObject() == null || ((List) result.getObject()).size() == 0) {
                    if (isPullDown) {
                        handleSearchFailed();
                    }
                    dismissWaitingDialog();
                    mListView.onRefreshComplete(mQueryAdapter.isEmpty(), !mHasMore);
                } else {
                    mOrderId = result.getOrderId();
                    MessageProxy.sendMessage(40160005, result);
                }
                // Re-enables pull-to-refresh after any successful page, since onGetUserInfo
                // disables it for a single-user result.
                mListView.setPullToRefreshEnabled(true);
            } else {
                dismissWaitingDialog();
                if (isPullDown) {
                    handleSearchFailed();
                }
                mListView.onRefreshCompleteError(mQueryAdapter.isEmpty(), !mHasMore);
            }
        });
    }

    @Override
    public void onGetUserInfo(@Nullable UserCard userCard, @Nullable UserHonor userHonor) {
        dismissWaitingDialog();
        // A card counts as found only if present, its type isn't 2 and its query result isn't
        // 1020000; anything else shows the empty view.
        if (userCard != null && userCard.getCardType() != 2 && userCard.getQueryResult() != 1020000) {
            handleSearchSuccess();
            // Pull-to-refresh is disabled so a refresh can't replace this single result with a
            // name search for the numeric text.
            mListView.setPullToRefreshEnabled(false);
            mQueryAdapter.getItems().clear();
            mQueryAdapter.getItems().add(Renlalia.buildRenlaliaFromUserCard(userCard, userHonor));
            // The single result is built from the card and honor and gets an empty keyword instead
            // of the typed id.
            mQueryAdapter.setKeyword("");
            mQueryAdapter.notifyDataSetChanged();
        } else {
            handleSearchFailed();
        }
    }

    private void searchFriend(int id) {
        // Ids that UserCardManager reports as large go straight to the empty view with no request.
        if (UserCardManager.isLargeId(id)) {
            handleSearchFailed();
        } else if (id == MasterManager.getMasterId()) {
            dismissWaitingDialog();
            showToast(R.string.renlalia_tip_myself_id);
        } else {
            if (NetworkHelper.isConnected(getContext())) {
                showWaitingDialog(R.string.friends_search_waiting, 15000);
                // The result comes back through onGetUserInfo on the wrapped holder.
                UserDisplayUtils.queryUserAndHonorByFlag(id, new UserInfoHolderRef(this), true);
            } else {
                mListView.onRefreshCompleteError(mQueryAdapter.isEmpty(), !mHasMore);
                showToast(R.string.vst_string_common_network_unavailable);
            }
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40160005:
                dismissWaitingDialog();
                handleSearchSuccess();
                // The payload is the HttpResult sent from findRenlaliaByName; its object is the
                // list of rows for this page.
                HttpResult res = (UserRankApi.SearchResult2) msg.obj;

                // Refresh and new searches replace the rows; load-more (isPullDown false) appends.
                if (isPullDown) {
                    mQueryAdapter.getItems().clear();
                }
                mQueryAdapter.getItems().addAll((Collection) res.getObject());
                mQueryAdapter.setKeyword(searchString);
                mQueryAdapter.notifyDataSetChanged();
                mListView.onRefreshComplete(mQueryAdapter.isEmpty(), !mHasMore);
                break;
            case 40000016:
                if (msg.arg1 != 1020047) {
                    // Forces replace mode because this path always starts a fresh name search from
                    // the first page.
                    isPullDown = true;
                    searchFriendByName(searchString);
                } else {
                    dismissWaitingDialog();
                    handleSearchFailed();
                }
                break;
            case 40160004:
                // Only arg1 0 and 1020010 are acted on; other codes leave the screen as it is.
                if (msg.arg1 == 0) {
                    mUserId = msg.arg2;
                    searchFriend(mUserId);
                } else if (msg.arg1 == 1020010) {
                    dismissWaitingDialog();
                    handleSearchFailed();
                }
                break;
            case 40030002:
            case 40030039:
                // Replies whose arg2 isn't the id being searched are ignored; arg1 0 shows results
                // and any other value shows the empty view.
                if (msg.arg2 == mUserId) {
                    dismissWaitingDialog();
                    if (msg.arg1 == 1020010 || msg.arg1 != 0) {
                        handleSearchFailed();
                    } else {
                        handleSearchSuccess();
                    }
                }
                break;
            default:
                break;
        }
        // Always returns false after handling.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher bound in onInitView, if setup got that far.
        if (mLimitEditTextProxy != null)
            mLimitEditTextProxy.removeWatcher(mSearchView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void setStatusBar() {
        // The keyboard setting is applied only when the status bar and its params exist; dark font
        // is set either way.
        if (getStatusBar() != null && getStatusBar().getBarParams() != null) {
            getStatusBar().keyboardEnable(false, 0x33).init();
        }
        setStatusBarDarkFont(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_renlalia_search);
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        finish();
    }

    @Override
    public int getUserID() {
        // Always reports 0 as the holder's user id.
        return 0;
    }

    /**
     * Builds the intent with the launch source read back in onPreInitView and starts this screen
     * from the given activity.
     */
    public static void startActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, RenlaliaSearchUI.class);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }
}
