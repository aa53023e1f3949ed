/*
 * Lets the user search topics by keyword and either pick an existing topic or create a new one
 * from the typed text. Typing, the editor action and load-more all go through search(), which
 * cleans the query and reposts one shared SearchRunnable after a 200 ms delay, so fast typing
 * sends only the last query. The runnable calls MomentApi.getSearchTopic, moves the reply to the
 * UI thread and fills TopicSearchAdapter. When nothing matches, a single placeholder row with
 * topic id NEW_TOPIC is shown instead. A tapped row either opens another page (discover mode) or
 * is returned to the caller as the "extra_topic" title.
 */
package moment;

import app.device.StatusBarPadding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import api.web.HttpResult;
import api.web.MomentApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.TopicSearchAdapter;
import moment.model.TopicInfo;
import moment.topic.ui.TopicDetailUI;

/**
 * 话题搜索/话题新建页面
 */
public class MomentTopicSearchUI extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, OnRefreshListener {

    private PtrWithListView mSearchTopicResultList;

    private EditText mSearchView;
    private TextView mSearch;
    /**
     * One shared instance, so removeCallbacks in search() can cancel a query that is still waiting
     * before the new one is posted.
     */
    private SearchRunnable mSearchRunnable;

    private TopicSearchAdapter mTopicSearchAdapter;
    /**
     * Trimmed query without '#'; SearchRunnable reads it when it runs, not when it was posted.
     */
    private String mSearchString = "";

    /**
     * When true, handleResult clears the adapter before adding the new results instead of
     * appending to them.
     */
    private boolean mIsRefresh = false;
    private int mOrderID = 0;
    private static ArrayList<TopicInfo> sTopicInfoList = new ArrayList<>();


    private boolean mIsFromDiscover = false;//true表示从发现界面跳转过来，新建话题跳转编辑动态页；false则直接返回话题名称。
    private TextWatcherBinder mLimitEditTextProxy;

    @Override
    protected void onPreInitView() {
        Intent intent = getIntent();
        // A missing extra, as with startActivityForResult(), gives false, so the picked title is
        // returned to the caller.
        mIsFromDiscover = intent.getBooleanExtra("moment_topic_search_from_discover", false);
    }

    @Override
    protected void onInitView() {
        StatusBarPadding.setStatusBarPadding((FrameLayout) findViewById(R.id.v5_common_header));

        //屏蔽空格及#输入
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Returning the stripped text replaces the inserted span, so pasting "a b#c" inserts
            // "abc"; returning null keeps the input as typed.
            if (text.contains(" ") || text.contains("#"))
                return text.replace(" ", "").replace("#", "");
            return null;
        };
        mSearchView = findViewById(R.id.topic_search_editText);
        mSearchView.setFilters(new InputFilter[]{inputFilter, new TextLimitFilter(20)});
        mSearchTopicResultList = findViewById(R.id.topic_search_list_new);
        mSearch = findViewById(R.id.topic_search_new);
        mTopicSearchAdapter = new TopicSearchAdapter(this);
        mSearchTopicResultList.getListView().setAdapter(mTopicSearchAdapter);
        mSearchTopicResultList.setOnRefreshListener(this);
        mSearchTopicResultList.getListView().setOnItemClickListener(this);
        mSearchTopicResultList.setEmptyViewEnabled(false);
        mSearchTopicResultList.setLoadingViewEnabled(false);
        // Refresh and load-more go through onPullToRefresh/onLoadMore; with pull-to-refresh turned
        // off, results come from typing and the editor action.
        mSearchTopicResultList.setPullToRefreshEnabled(false);

        // A touch or drag on the list hides the keyboard and takes focus from the search box;
        // tapping the box calls onFocus() to give it back.
        mSearchTopicResultList.getListView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                focusOut();
            }
            // Returning false leaves the event to the list, so scrolling and item clicks still
            // work.
            return false;
        });

        mSearchView.setOnEditorActionListener(this);
        mLimitEditTextProxy = new TextWatcherBinder();
        // The 20 matches the TextLimitFilter(20) set on the same field above.
        mLimitEditTextProxy.bindWatcherWithAction(mSearchView, 20, null, new SearchTextWatcher());
        mSearchView.setOnClickListener(v -> onFocus());
        // Finishes without calling setResult, so a caller that used startActivityForResult
        // receives RESULT_CANCELED.
        mSearch.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mSearch.setEnabled(true);
        // Focuses the box and opens the keyboard as soon as the page is shown.
        onFocus();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Focus is turned off as well as the keyboard hidden, so the box does not take focus back and
     * reopen the keyboard.
     */
    private void focusOut() {
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        ActivityHelper.hideSoftInput(this);
    }

    /**
     * The flag must be set before search() because handleResult reads it later to decide between
     * replacing and appending.
     */
    private void loadData(boolean bool) {
        this.mIsRefresh = bool;
        search();
    }

    private void newTopic(List<TopicInfo> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            TopicInfo info = tempList.get(i);
            String title = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
            if (info.getTitle().equals(title)) {
                mTopicSearchAdapter.setItems(tempList);
                break;
            }
            List<TopicInfo> templist = new ArrayList<>();
            String title1 = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
            templist.add(new TopicInfo(title1, getString(R.string.vst_string_moment_room_topic_search_new_introduction), NEW_TOPIC));
            mTopicSearchAdapter.setItems(templist);
            mTopicSearchAdapter.getItems().addAll(tempList);
        }

    }

    private void onFocus() {
        mSearchView.setFocusable(true);
        mSearchView.setFocusableInTouchMode(true);
        mSearchView.requestFocus();
        ActivityHelper.showSoftInput(this, mSearchView);
    }

    private class SearchTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // A blank text only clears mSearchString; a run already posted then sees an empty
            // string and returns without calling the API.
            if (s.toString().trim().length() == 0) {
                mSearchString = "";
            } else {
                mSearchString = s.toString().trim();
                MomentTopicSearchUI.this.search();
            }

        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // Offline, the list's loading state is ended at once so it does not keep waiting for a
        // reply.
        if (showNetworkUnavailableIfNeed()) {
            mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty());
        } else {
            mIsRefresh = false;
            loadData(false);
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout refreshLayout) {
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty()));
        } else {
            mIsRefresh = true;
            loadData(true);
        }
    }

    /**
     * In discover mode a new topic opens the editor with the title and an existing one opens its
     * detail page, and this page stays open; otherwise the title is set as the result and the page
     * closes.
     */
    private void returnResult(TopicInfo info, boolean isNew) {
        if (mIsFromDiscover){
            if (isNew) {
                MomentEditUI.startActivity(this, info.getTitle());
            } else {
                TopicDetailUI.startByTopicId(this, String.valueOf(info.getTopicID()));
            }
        }else {
            Intent intent = new Intent();
            intent.putExtra("extra_topic", info.getTitle());
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    /**
     * The query is read again from the EditText, so the editor action and load-more use the
     * current text, not the last value the watcher stored.
     */
    private void search() {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        mSearchString = mSearchView.getText().toString().trim();
        // The input filter already blocks '#', but text that reaches the field another way is
        // cleaned here as well.
        mSearchString = mSearchString.replaceAll("#", "");
        if (mSearchString.length() == 0) {
            dismissWaitingDialog();
            showToast(R.string.moment_room_topic_search_data_tip);
            return;
        }
        // Cancels any pending run first: typing "a", "ab", "abc" within 200 ms sends only "abc".
        getHandler().removeCallbacks(mSearchRunnable);
        getHandler().postDelayed(mSearchRunnable, 200);
    }

    /**
     * Topic id of the placeholder row offering to create a topic from the query; onItemClick tests
     * it to tell that row from real topics.
     */
    public static final int NEW_TOPIC = -1;
    public static final int REQUEST_CODE = 101;

    /**
     * 来自发现界面的，新建话题跳转发表动态页；不来自发现界面的，直接返回选中话题
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MomentTopicSearchUI.class);
        // Only this entry point sets the discover flag, which changes what a row tap does in
        // returnResult.
        intent.putExtra("moment_topic_search_from_discover", true);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context) {
        Intent intent = new Intent(context, MomentTopicSearchUI.class);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    private class SearchRunnable implements Runnable {
        @Override
        public void run() {
            // Guards against the query being cleared between posting and running.
            if (TextUtils.isEmpty(mSearchString)) {
                return;
            }
            MomentApi.getSearchTopic(mSearchString, 0, mOrderID, result -> postResult(result));

        }

        private void postResult(HttpResult result) {
            // The adapter and list may only be touched on the UI thread, so the reply is moved
            // there before handling.
            Dispatcher.runOnUiThread(() -> handleResult(result));
        }

        private void handleResult(HttpResult result) {
            if (result.isSuccess()) {
                // No matches (null or empty list) replaces the whole list with the single "new
                // topic" row built from the current query.
                if (result.getObject() == null || ((List) result.getObject()).size() == 0) {
                    mOrderID = 0;
                    List<TopicInfo> templeList = new ArrayList<>();
                    String title = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
                    templeList.add(new TopicInfo(title, getString(R.string.vst_string_moment_room_topic_search_new_introduction), NEW_TOPIC));
                    mTopicSearchAdapter.setItems(templeList);
                    mTopicSearchAdapter.notifyDataSetChanged();
                } else {
                    // Without a refresh the new items are added to what the adapter already holds.
                    if (mIsRefresh) {
                        mTopicSearchAdapter.getItems().clear();
                    }
                    newTopic((List<TopicInfo>) result.getObject());
                    mTopicSearchAdapter.notifyDataSetChanged();
                }
            } else {
                MomentTopicSearchUI.this.showToast(R.string.vst_string_common_toast_dowload_failed);
            }
            // Called on success and on failure alike, so the list always leaves its loading state;
            // result.isEnd() tells it whether more pages can load.
            mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty(), result.isEnd());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mSearchView);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter sends both a down and an up event; the up event is ignored so one press
        // searches only once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (mSearchView.getText().toString().trim().length() > 0) {
            MomentTopicSearchUI.this.search();
        }
        // The action is consumed even when the text is blank, so the keyboard's default action
        // does not run.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicInfo info = (TopicInfo) parent.getAdapter().getItem(position);
        if (info != null) {
            focusOut();
            // A row whose topic id equals NEW_TOPIC is the placeholder, handled as creating a new
            // topic.
            if (info.getTopicID() == NEW_TOPIC) {
                MomentTopicSearchUI.this.returnResult(info, true);
            } else {
                MomentTopicSearchUI.this.returnResult(info, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_discover_moment_topic_search);
        // Built here with one instance for the activity's lifetime, which search() needs for its
        // cancel-and-repost.
        mSearchRunnable = new SearchRunnable();
    }
}
