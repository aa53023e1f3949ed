/*
 * Topic search screen opened either from the publish flow, where picking a topic returns its name
 * as the activity result, or from a list entry, where picking a topic opens its detail screen.
 * Typing or the keyboard action calls search(), which strips '#', waits 200 ms and then lets
 * SearchRunnable query TopicWebApi with the current text and paging symbol. The callback drops
 * responses for an outdated query or symbol, filters topics through LevelConfigCache, and renders
 * them through showResultEdit, which may add a create-new row with ID -1, or through
 * showResultList. An empty symbol means a first page that replaces the list, and the symbol from
 * each response is used to load the next page.
 */
package topic.ui;

import app.device.StatusBarPadding;

import analytics2.StatisticsReporter;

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

import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.TopicWebApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrEmptyHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.ArrayList;
import java.util.List;

import moment.model.TopicInfo;
import moment.topic.ui.TopicDetailUI;

import prinodex.LevelConfigCache;

import search.TopicSearchAdapter2;

import topic.model.TopicSearchData;
import topic.model.TopicSearchResultData;

/**
 * 话题搜索<br>
 * 多种入口使用 from 来区分<br>
 */
public class MomentTopicSearchUINew extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, OnRefreshListener {
    private static ArrayList<TopicInfo> sTopicInfoList = new ArrayList<>();

    private EditText mSearchView;
    private PtrWithListView mSearchTopicResultList;
    private TopicSearchAdapter2 mTopicSearchAdapter;
    private TextView mSearch;
    private String mSearchString = "";
    private boolean mIsRefresh = false;
    private SearchRunnable mSearchRunnable;
    private TextWatcherBinder mLimitEditTextProxy;
    /**
     * Paging cursor sent with each request. When it is empty the request is a first page whose
     * results replace the list; otherwise results are appended. Manual searches, typing and
     * pull-to-refresh reset it, and each successful response sets it.
     */
    private String symbol = "";
    private int mOrderID = 0;
    // 布局来源
    private int from = 0;
    public static int FROM_TYPE_EDIT = 1;// 发布动态来源
    public static int FROM_TYPE_LIST = 0;// 动态列表来源
    public static String FROM_KEY = "from_key";
    // startActivityForResult 的 requestCode
    public static final int REQUEST_CODE = 101;
    // 创建新话题 topicId
    public static final int NEW_TOPIC = -1;

    /**
     * Time of the last search() call that got past the network check. onEditorAction ignores a
     * keyboard search within 2000 ms of it, including one triggered by typing: a key at t followed
     * by Enter at t+1500 ms does nothing.
     */
    private long lastClickSearchTime = 0L;
    private PtrEmptyHeader mPtrEmptyHeader;

    /**
     * 发布时进入话题搜索
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, MomentTopicSearchUINew.class);
        intent.putExtra(FROM_KEY, FROM_TYPE_EDIT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 点击话题搜索入口
     */
    public static void start(Context context) {
        StatisticsReporter.report(221);
        Intent intent = new Intent(context, MomentTopicSearchUINew.class);
        intent.putExtra(FROM_KEY, FROM_TYPE_LIST);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_discover_moment_topic_search_new);

        // The same runnable instance is reused so search() can cancel a pending run with
        // removeCallbacks before posting again.
        mSearchRunnable = new SearchRunnable();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mSearchView);
        }

        // 清掉曝光池
        LevelConfigCache.INSTANCE.clearMomentIdsE();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from an editor action such as the soft keyboard's action key; a
        // hardware key is handled only on ACTION_DOWN, and its up event returns false.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastClickSearchTime < 2000) {
                // 2秒内重复搜索不处理
                return true;
            }
            // Blank input is consumed without a search; non-blank input resets the symbol so a
            // fresh first page is fetched.
            if (mSearchView.getText().toString().trim().length() > 0) {
                //手动搜索使用
                symbol = "";
                search();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onInitView() {
        StatusBarPadding.setStatusBarPadding((FrameLayout) findViewById(R.id.v5_common_header));

        // 去除空格和#输入
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Returning the stripped text replaces what was typed or pasted, so "a #b" becomes
            // "ab"; returning null keeps the input unchanged.
            String text = source.subSequence(start, end).toString();
            if (text.contains(" ") || text.contains("#")) {
                return text.replace(" ", "").replace("#", "");
            }
            return null;
        };
        mSearchView = findViewById(R.id.topic_search_editText);
        // 限制20位区间
        mSearchView.setFilters(new InputFilter[]{inputFilter, new TextLimitFilter(20)});

        mSearchTopicResultList = findViewById(R.id.topic_search_list_new);
        mSearch = findViewById(R.id.topic_search_new);

        mTopicSearchAdapter = new TopicSearchAdapter2(this, from);
        mSearchTopicResultList.getListView().setAdapter(mTopicSearchAdapter);
        mSearchTopicResultList.setOnRefreshListener(this);
        mSearchTopicResultList.getListView().setOnItemClickListener(this);
        mSearchTopicResultList.setEmptyViewEnabled(true);
        mSearchTopicResultList.setLoadingViewEnabled(false);
        mSearchTopicResultList.setPullToRefreshEnabled(false);
        // Any press or drag on the results hides the keyboard; returning false leaves the list's
        // own scrolling and item clicks working.
        mSearchTopicResultList.getListView().setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE ||
                    event.getAction() == MotionEvent.ACTION_DOWN) {
                focusOut();
            }
            return false;
        });
        mSearchView.setOnEditorActionListener(this);

        mLimitEditTextProxy = new TextWatcherBinder();
        mLimitEditTextProxy.bindWatcherWithAction(
                mSearchView, 20,
                null, new SearchTextWatcher()
        );

        mSearchView.setOnClickListener(view -> onFocus());

        // Tapping this view closes the screen without setting a result.
        mSearch.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mSearch.setEnabled(true);
        // Opens the keyboard on the search field as soon as the views are set up.
        onFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicSearchData data = (TopicSearchData) parent.getAdapter().getItem(position);
        if (data != null) {
            // Hides the keyboard before this screen is left or another one is opened.
            focusOut();
            // topicID == -1 创建话题
            if (data.getTopicId() == -1) {
                returnResult(data, true);
            } else {
                returnResult(data, false);
            }
        }

    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // With no network, the list is told the load is complete and no request is made.
        if (showNetworkUnavailableIfNeed()) {
            mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty());
            return;
        }
        mIsRefresh = false;
        // The current symbol is kept, so the request asks for the page after the last one
        // received.
        loadData(false);
    }

    @Override
    protected void onPreInitView() {
        // A missing extra gives 0, the list behavior; the adapter built in onInitView takes this
        // value, so it has to be read before then.
        from = getIntent().getIntExtra(FROM_KEY, 0);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptr) {
        //no support
        symbol = "";
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty()));
            return;
        }
        mIsRefresh = true;
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //当话题空时，或判断生成生成创建新话题
    private void newTopic(List<TopicSearchData> items) {
        // An empty symbol means a first page. The create-new row is built from the current text
        // unless a returned topic already has exactly that formatted name, in which case only the
        // server items are shown.
        if (TextUtils.isEmpty(symbol)) {
            //如搜索词已有则不再重复创建
            //没有则创建
            String title = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTopicName().equals(title)) {
                    mTopicSearchAdapter.setItems(items);
                    return;
                }
            }
            List<TopicSearchData> item = new ArrayList<>();
            String mTopic = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
            // The -1 ID, equal to NEW_TOPIC, marks the row that onItemClick treats as creating a
            // topic; the other fields are left blank or zero.
            item.add(new TopicSearchData(-1, mTopic, "", "", "", 0, 0, 0, 0));
            mTopicSearchAdapter.setItems(item);
            mTopicSearchAdapter.getItems().addAll(items);
        } else {
            //加载更多数据，不创建新话题
            List<TopicSearchData> oldItems = mTopicSearchAdapter.getItems();
            if (oldItems == null) {
                mTopicSearchAdapter.setItems(items);
            } else {
                oldItems.addAll(items);
            }
        }
    }

    private void onFocus() {
        mSearchView.setFocusable(true);
        mSearchView.setFocusableInTouchMode(true);
        mSearchView.requestFocus();
        ActivityHelper.showSoftInput(this, mSearchView);
    }

    private void focusOut() {
        // Turning off focusability, not just hiding the keyboard, keeps the field from taking
        // focus again until onFocus, which runs on a tap, restores it.
        mSearchView.setFocusable(false);
        mSearchView.setFocusableInTouchMode(false);
        ActivityHelper.hideSoftInput(this);
    }

    /**
     * 处理点击
     *
     * @param createNew 是否创建新话题
     */
    private void returnResult(TopicSearchData data, boolean createNew) {
        // In the publish flow the topic name goes back under "extra_topic" with RESULT_OK;
        // otherwise the topic's detail screen opens with its ID as a string.
        if (from == FROM_TYPE_EDIT) {
            Intent intent = new Intent();
            intent.putExtra("extra_topic", data.getTopicName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            TopicDetailUI.startByTopicId(getContext(), data.getTopicId() + "");
        }
    }

    private void loadData(boolean reset) {
        mIsRefresh = reset;
        search();
    }

    private class SearchTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field only empties mSearchString; no request is made and the current
            // results stay on screen.
            if (s.toString().trim().length() == 0) {
                mSearchString = "";
                return;
            }

            mSearchString = s.toString().trim();
            // Each edit starts a fresh first-page search; the delay in search() means fast typing
            // sends only one request.
            symbol = "";
            search();
        }
    }

    private void search() {
        // Returning here happens before the timestamp is set, so onEditorAction's 2-second guard
        // is not started.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        lastClickSearchTime = System.currentTimeMillis();
        // Read again from the field so every caller searches the text as currently shown, minus
        // any '#', replacing what afterTextChanged stored.
        mSearchString = mSearchView.getText().toString().trim();
        mSearchString = mSearchString.replaceAll("#", "");
        if (mSearchString.length() == 0) {
            dismissWaitingDialog();
            showToast(R.string.moment_room_topic_search_data_tip);
            return;
        }
        // Each call cancels the pending run and schedules a new one 200 ms later, so keys typed
        // 100 ms apart lead to a single request after the last one.
        getHandler().removeCallbacks(mSearchRunnable);
        getHandler().postDelayed(mSearchRunnable, 200);
    }

    /**
     * 生成话题列表视图
     */
    private void showResultList(HttpResult result) {
        if (mTopicSearchAdapter != null) {
            if (result.getObject() != null
                    && ((TopicSearchResultData) result.getObject()).getThemeInfo().size() != 0) {
                mSearchTopicResultList.getEmptyView().setVisibility(View.GONE);
                // On a first page the old items are dropped and the adapter is set on the list
                // again before the new items are added.
                if (TextUtils.isEmpty(symbol) && mTopicSearchAdapter.getItems() != null) {
                    //清理
                    mTopicSearchAdapter.getItems().clear();
                    mSearchTopicResultList.getListView().setAdapter(mTopicSearchAdapter);
                }
                List<TopicSearchData> items = mTopicSearchAdapter.getItems();
                if (items == null) {
                    mTopicSearchAdapter.setItems(((TopicSearchResultData) result.getObject()).getThemeInfo());
                } else {
                    items.addAll(((TopicSearchResultData) result.getObject()).getThemeInfo());
                }
                mTopicSearchAdapter.notifyDataSetChanged();
            } else {
                //无数据
                if (TextUtils.isEmpty(symbol)) {
                    if (mTopicSearchAdapter.getItems() != null) {
                        mTopicSearchAdapter.getItems().clear();
                        mTopicSearchAdapter.notifyDataSetChanged();
                        mSearchTopicResultList.showEmptyView();// 展示emptyView
                    }
                }

            }
        }
    }

    /**
     * 生成带创建新话题的列表视图
     */
    private void showResultEdit(HttpResult result) {
        // A lone create-new row is shown only for an empty first page; an empty later page falls
        // through to newTopic, which then appends nothing.
        if ((result.getObject() == null
                || ((TopicSearchResultData) result.getObject()).getThemeInfo().size() == 0) &&
                TextUtils.isEmpty(symbol)) {
            //服务器和本地都无数据。生成带创建新话题的列表视图
            List<TopicSearchData> item = new ArrayList<>();
            String mTopic = String.format(getString(R.string.moment_room_topic_search_new_title), mSearchString);
            item.add(new TopicSearchData(-1, mTopic, "", "", "", 0, 0, 0, 0));
            mTopicSearchAdapter.setItems(item);
            mTopicSearchAdapter.notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(symbol)) {
                //清理本地数据
                if (mTopicSearchAdapter.getItems() != null) {
                    //清理
                    mTopicSearchAdapter.getItems().clear();
                    mSearchTopicResultList.getListView().setAdapter(mTopicSearchAdapter);
                }
            }
            // symbol still holds this request's cursor here, so newTopic can tell a first page
            // from a later one.
            newTopic(((TopicSearchResultData) result.getObject()).getThemeInfo());
            mTopicSearchAdapter.notifyDataSetChanged();
        }
    }

    private class SearchRunnable implements Runnable {
        @Override
        public void run() {
            // Nothing is sent if the text was cleared between posting and running.
            if (TextUtils.isEmpty(mSearchString)) return;
            // The text and symbol used for this request are captured so the callback can compare
            // them with the values current when the response arrives.
            final String query = mSearchString;
            final String requestSymbol = symbol;
            TopicWebApi.INSTANCE.searchTopics(
                    symbol, MasterManager.getMasterId(), mSearchString,
                    new ResultCallback() {
                        @Override
                        public void onCompleted(HttpResult result) {
                            // A response for an older query or cursor is not shown.
                            if (!TextUtils.equals(query, mSearchString) || !TextUtils.equals(requestSymbol, symbol)) {
                                return;
                            }
                            if (result.isSuccess()) {
                                // The pool is reset only when this response is a first page; later
                                // pages keep the marks made so far.
                                if (TextUtils.isEmpty(symbol)) {
                                    // 清掉曝光池
                                    LevelConfigCache.INSTANCE.clearMomentIdsE();
                                }

                                ArrayList<TopicSearchData> tops = ((TopicSearchResultData) result.getObject()).getThemeInfo();
                                // Each topic for which markMomentIdE returns true is removed.
                                // Stepping i back after a removal keeps the element that shifted
                                // into slot i from being skipped: after removing index 0 of [A, B,
                                // C], B is checked next at index 0.
                                for (int i = 0; i < tops.size(); i++) {
                                    TopicSearchData m = tops.get(i);
                                    if (LevelConfigCache.INSTANCE.markMomentIdE(String.valueOf(m.getTopicId()))) {
                                        tops.remove(i);
                                        i--;
                                    }
                                }

                                if (from == FROM_TYPE_EDIT) {
                                    showResultEdit(result);
                                } else {
                                    showResultList(result);
                                }
                                // Assigned only after rendering, because showResultEdit,
                                // showResultList and newTopic use the request's empty or non-empty
                                // symbol to decide between replacing and appending.
                                symbol = ((TopicSearchResultData) result.getObject()).getSymbol();
                            } else {
                                showToast(R.string.vst_string_common_toast_dowload_failed);
                            }

                            // Runs after success and failure alike, passing whether the adapter is
                            // empty and the server's end flag.
                            mSearchTopicResultList.onRefreshComplete(mTopicSearchAdapter.isEmpty(), result.isEnd());
                        }
                    }
            );
        }
    }
}
