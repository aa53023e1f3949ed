/*
 * Shows moment notifications split into four tabs (like, comment, forward and support) by news
 * type, and marks each tab's entries read as soon as that tab is displayed. mAllNews holds the
 * merged set: first a snapshot of MomentManager's in-memory list, then MomentNewsTable rows not
 * already in it. Those rows are loaded on a background thread and applied on the UI thread.
 * applyFilter copies the current tab's entries into the adapter. markCurrentTabAsRead then clears
 * their unread state in memory, in the database and in MomentManager's list, and updateBadges
 * recomputes the dot for each tab. The adapter is created in onInitData, so applyFilter does
 * nothing before that.
 */
package moment;

import farm.friend.diff.AppDatabase;

import moment.comment.MomentNewsAdapter;

import app.moment2.MomentManager;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import app.analytics.BadgeManager;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import database.table.function.MomentNewsTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moment.model.MomentNews;

/**
 * 内部消息
 */
public class MomentNewsUI extends BaseActivity {

    /**
     * Type-to-tab grouping used by getTabIndex and by the database read updates; any type not
     * listed in these arrays belongs to the comment tab.
     */
    private static final int[] TAB_LIKE_TYPES = { 1, 10 };
    private static final int[] TAB_FORWARD_TYPES = { 3 };
    private static final int[] TAB_SUPPORT_TYPES = { 7 };
    /**
     * Union of all non-comment types, {1, 10, 3, 7}, so the comment tab can be marked read as
     * every type except these.
     */
    private static final int[] TAB_NOT_COMMENT_TYPES = concatTypes(TAB_LIKE_TYPES, TAB_FORWARD_TYPES,
            TAB_SUPPORT_TYPES);

    // 未读信息
    public static final int UNREAD_NEWS = 1;
    // 全部消息
    public static final int ALL_NEWS = 0;

    public static final String MOMENT_NEWS_LIST_TYPE = "moment_news_list_type";

    /**
     * These indexes must match the order of the texts array in setupTabs.
     */
    private static final int TAB_COUNT = 4;
    private static final int TAB_LIKE = 0;
    private static final int TAB_COMMENT = 1;
    private static final int TAB_FORWARD = 2;
    private static final int TAB_SUPPORT = 3;

    private MomentNewsAdapter mAdapter;
    private ListView mPtrListView;
    private View mEmptyView;

    /**
     * Set in onCreate from the intent; it decides whether clearing closes the screen.
     */
    private int mNewsListType;

    private int[] mMsg = { 40200008 };

    /**
     * Unfiltered merged list; every tab filter and badge count reads from it.
     */
    private final List<MomentNews> mAllNews = new ArrayList<>();
    private YwTabLayout mTabLayout;
    /**
     * Tab whose entries are in the adapter; starts on the like tab.
     */
    private int mCurrentTab = TAB_LIKE;

    /**
     * After closing, refreshes app badges and, 500 ms later, posts the message that handleMessage
     * answers with loadAllNews.
     */
    @Override
    public void finish() {
        super.finish();
        BadgeManager.refreshAllBadges();
        MessageProxy.sendEmptyMessageDelay(40200008, 500L);
    }

    public static void startActivity(Context context, int newsListType) {
        Intent intent = new Intent(context, MomentNewsUI.class);
        intent.putExtra(MomentNewsUI.MOMENT_NEWS_LIST_TYPE, newsListType);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200008:
                loadAllNews();
                break;
            default:
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMsg);
        // A missing extra defaults to UNREAD_NEWS.
        mNewsListType = getIntent().getIntExtra(MOMENT_NEWS_LIST_TYPE, UNREAD_NEWS);
        setContentView(R.layout.ui_moment_news);
    }

    /**
     * Clears the adapter, the merged list and MomentManager's news. With mAllNews empty,
     * updateBadges hides every dot. The unread-only mode then closes the screen, and the full mode
     * shows the empty view instead.
     */
    @Override
    public void onHeaderRightButtonClick(View rightButton) {
        mAdapter.getItems()
                .clear();
        mAllNews.clear();
        MomentManager.clearNews();
        mAdapter.notifyDataSetChanged();
        updateBadges();
        if (mNewsListType == UNREAD_NEWS) {
            finish();
        } else {
            updateEmptyAndButton();
        }
    }

    @Override
    protected void onInitData() {
        // The adapter also handles item clicks and long clicks. The in-memory snapshot is shown at
        // once, and loadAllNews then adds the database rows.
        mAdapter = new MomentNewsAdapter(this, new ArrayList<>());
        mPtrListView.setAdapter(mAdapter);
        mPtrListView.setOnItemClickListener(mAdapter);
        mPtrListView.setOnItemLongClickListener(mAdapter);

        mAllNews.clear();
        mAllNews.addAll(getMomentNewsSnapshot());
        applyFilter();
        loadAllNews();
    }

    private void loadAllNews() {
        // The merged list is built in a new list off the UI thread, and mAllNews is replaced only
        // on the UI thread, so filtering never sees a half-built list.
        Dispatcher.runOnCommonThread(() -> {
            List<MomentNews> list = new ArrayList<>();
            list.addAll(getMomentNewsSnapshot());
            List<MomentNews> dbList = DatabaseManager.getDataTable(AppDatabase.class,
                    MomentNewsTable.class)
                    .getAllNews();
            for (MomentNews news : dbList) {
                if (news == null) {
                    continue;
                }
                // Duplicate removal relies on MomentNews.equals; in-memory entries are kept in
                // place of any equal database rows.
                if (!list.contains(news)) {
                    list.add(news);
                }
            }
            Dispatcher.runOnUiThread(() -> {
                mAllNews.clear();
                mAllNews.addAll(list);
                applyFilter();
            });
        });
    }

    private List<MomentNews> getMomentNewsSnapshot() {
        List<MomentNews> list = new ArrayList<>();
        List<MomentNews> manager = MomentManager.getNewsList();
        // Copies under the list's own lock, the same one removeUnreadFromManager holds while
        // removing, and skips null entries.
        synchronized (manager) {
            for (MomentNews item : manager) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText()
                .setText(R.string.vst_string_moment_news_title);
        getHeader().getRightTextButton()
                .setText(R.string.vst_string_common_clear);
        getHeader().getRightTextButton()
                .setVisibility(View.GONE);
        mTabLayout = findViewById(R.id.moment_news_tab_layout);
        setupTabs();
        mPtrListView = findViewById(R.id.list);
        mEmptyView = findViewById(R.id.empty);
    }

    /**
     * Each run also marks the shown entries read, so every reload or tab change uses up the unread
     * state of the current tab. For example, with mCurrentTab = TAB_COMMENT, an entry of type 5
     * matches none of the type arrays and is kept, while one of type 3 maps to TAB_FORWARD and is
     * dropped.
     */
    private void applyFilter() {
        if (mAdapter == null) {
            return;
        }
        List<MomentNews> filtered = new ArrayList<>();
        for (MomentNews item : mAllNews) {
            if (item == null) {
                continue;
            }
            if (getTabIndex(item) == mCurrentTab) {
                filtered.add(item);
            }
        }
        mAdapter.getItems()
                .clear();
        mAdapter.getItems()
                .addAll(filtered);
        mAdapter.notifyDataSetChanged();
        scrollListToTop();
        updateEmptyAndButton();
        markCurrentTabAsRead(filtered);
    }

    private void setupTabs() {
        if (mTabLayout == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        mTabLayout.removeAllTabs();
        // The text order must follow TAB_LIKE, TAB_COMMENT, TAB_FORWARD, TAB_SUPPORT.
        String[] texts = new String[] { getString(R.string.vst_string_praise),
                getString(R.string.vst_string_comment), getString(R.string.vst_string_common_forward),
                getString(R.string.moment_no_reward) };
        for (int i = 0; i < TAB_COUNT; i++) {
            YwTabLayout.Tab tab = mTabLayout.newTab();
            View customView = inflater.inflate(R.layout.custom_moment_news_tab, null);
            TextView textView = customView.findViewById(R.id.tab_text);
            textView.setText(texts[i]);
            tab.setCustomView(customView);
            // Only the tab at mCurrentTab is added as selected.
            mTabLayout.addTab(tab, i == mCurrentTab);
            updateSingleTabView(tab, i == mCurrentTab);
        }
        mTabLayout.addOnTabSelectedListener(new YwTabLayout.OnTabSelectedListener() {
            // Remembers the last styled tab so its background and text color can be reset on the
            // next selection.
            private int previousTab = mCurrentTab;

            @Override
            public void onTabSelected(YwTabLayout.Tab tab) {
                updateTabSelection(tab.getPosition(), previousTab);
                previousTab = tab.getPosition();
                mCurrentTab = tab.getPosition();
                logClick(mCurrentTab);
                applyFilter();
            }

            @Override
            public void onTabUnselected(YwTabLayout.Tab tab) {
            }

            // Reselecting reruns the filter and so refreshes the tab, but logs no click.
            @Override
            public void onTabReselected(YwTabLayout.Tab tab) {
                updateTabSelection(tab.getPosition(), previousTab);
                previousTab = tab.getPosition();
                mCurrentTab = tab.getPosition();
                applyFilter();

            }
        });
        // oldIndex -1 skips the reset step and only styles the current tab.
        updateTabSelection(mCurrentTab, -1);
    }

    private void updateTabSelection(int newIndex, int oldIndex) {
        if (mTabLayout == null) {
            return;
        }
        if (oldIndex >= 0) {
            YwTabLayout.Tab oldTab = mTabLayout.getTabAt(oldIndex);
            if (oldTab != null) {
                updateSingleTabView(oldTab, false);
            }
        }
        if (newIndex >= 0) {
            YwTabLayout.Tab newTab = mTabLayout.getTabAt(newIndex);
            if (newTab != null) {
                updateSingleTabView(newTab, true);
            }
        }
    }

    /**
     * Tabs without a custom view are left unstyled; the selected tab gets darker text.
     */
    private void updateSingleTabView(YwTabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.tab_text);
        customView.setBackgroundResource(isSelected
                ? R.drawable.bg_moment_news_tab_selected
                : R.drawable.bg_moment_news_tab_unselected);
        if (textView != null) {
            textView.setTextColor(Color.parseColor(isSelected
                    ? "#323232"
                    : "#7f7f7f"));
        }
    }

    /**
     * Counts unread entries (state 1) for each tab and shows a dot where the count is above zero.
     * For example, two unread type-10 entries and one read type-3 entry give counts {2, 0, 0, 0},
     * so only the like dot shows.
     */
    private void updateBadges() {
        if (mTabLayout == null) {
            return;
        }
        int[] counts = new int[TAB_COUNT];
        for (MomentNews item : mAllNews) {
            if (item == null || item.getState() != 1) {
                continue;
            }
            int index = getTabIndex(item);
            if (index >= 0 && index < TAB_COUNT) {
                counts[index]++;
            }
        }
        for (int i = 0; i < TAB_COUNT; i++) {
            showBadge(mTabLayout, i, counts[i] > 0);
        }
    }


    private void markCurrentTabAsRead(List<MomentNews> currentTabNews) {
        // An empty tab has nothing to mark, so only the dots are refreshed.
        if (currentTabNews == null || currentTabNews.isEmpty()) {
            updateBadges();
            return;
        }
        boolean changed = false;
        for (MomentNews news : currentTabNews) {
            if (news.getState() == 1) {
                news.setState(0);
                changed = true;
            }
        }
        if (!changed) {
            updateBadges();
            return;
        }
        // The tab index is captured before the background task because mCurrentTab can change
        // before the task runs.
        int tabIndex = mCurrentTab;
        // The dot is hidden right away rather than waiting for updateBadges.
        showBadge(mTabLayout, tabIndex, false);
        Dispatcher.runOnCommonThread(() -> {
            MomentNewsTable table = DatabaseManager.getDataTable(AppDatabase.class,
                    MomentNewsTable.class);
            // If there is no table, the database rows keep their unread state.
            if (table == null) {
                return;
            }
            if (tabIndex == TAB_LIKE) {
                table.markReadForTypes(TAB_LIKE_TYPES);
            } else if (tabIndex == TAB_FORWARD) {
                table.markReadForTypes(TAB_FORWARD_TYPES);
            } else if (tabIndex == TAB_SUPPORT) {
                table.markReadForTypes(TAB_SUPPORT_TYPES);
            } else {
                // For the comment tab, every type outside the union is marked read, matching the
                // fallback in getTabIndex.
                table.markReadExceptTypes(TAB_NOT_COMMENT_TYPES);
            }
        });
        // Runs on the UI thread straight after the database task is queued, not after that task
        // finishes.
        removeUnreadFromManager(tabIndex);
        updateBadges();
    }

    /**
     * Removes every in-memory entry of that tab, read or not, then refreshes app-wide badges;
     * mAllNews and the adapter keep their own copies.
     */
    private void removeUnreadFromManager(int tabIndex) {
        List<MomentNews> manager = MomentManager.getNewsList();
        synchronized (manager) {
            Iterator<MomentNews> iterator = manager.iterator();
            while (iterator.hasNext()) {
                MomentNews news = iterator.next();
                if (news == null) {
                    continue;
                }
                if (getTabIndex(news) == tabIndex) {
                    iterator.remove();
                }
            }
        }
        BadgeManager.refreshAllBadges();
    }

    /**
     * Types are checked in the order like, forward, support; any other type, including unknown
     * ones, counts as a comment.
     */
    private int getTabIndex(MomentNews news) {
        if (containsType(TAB_LIKE_TYPES, news.getType())) {
            return TAB_LIKE;
        }
        if (containsType(TAB_FORWARD_TYPES, news.getType())) {
            return TAB_FORWARD;
        }
        if (containsType(TAB_SUPPORT_TYPES, news.getType())) {
            return TAB_SUPPORT;
        }
        return TAB_COMMENT;
    }

    private boolean containsType(int[] types, int type) {
        if (types == null) {
            return false;
        }
        for (int target : types) {
            if (target == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the lengths first to size the result exactly, then copies values in argument order and
     * skips null arrays; {1, 10}, {3}, {7} gives {1, 10, 3, 7}.
     */
    private static int[] concatTypes(int[]... arrays) {
        int length = 0;
        for (int[] array : arrays) {
            if (array != null) {
                length += array.length;
            }
        }
        int[] result = new int[length];
        int index = 0;
        for (int[] array : arrays) {
            if (array == null) {
                continue;
            }
            for (int value : array) {
                result[index++] = value;
            }
        }
        return result;
    }

    private void logClick(int tabIndex) {
        // The default branch covers TAB_LIKE and any other index.
        switch (tabIndex) {
            case TAB_COMMENT:
                StatisticsReporter.report(24);
                break;
            case TAB_FORWARD:
                StatisticsReporter.report(25);
                break;
            case TAB_SUPPORT:
                StatisticsReporter.report(26);
                break;
            default:
                StatisticsReporter.report(23);
                break;
        }
    }

    /**
     * If the tab or its badge view is missing, the tab is left untouched.
     */
    private void showBadge(YwTabLayout tabLayout, int tabIndex, Boolean isShow) {
        if (tabLayout == null) {
            return;
        }
        YwTabLayout.Tab tabView = tabLayout.getTabAt(tabIndex);
        if (tabView == null) {
            return;
        }
        View badge = tabView.getCustomView()
                .findViewById(R.id.badge);
        if (badge != null) {
            badge.setVisibility(isShow
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * Needs mAdapter to be set. When the current tab has no entries, it disables the clear button
     * and shows the empty view.
     */
    private void updateEmptyAndButton() {
        if (mAdapter.getItems()
                .size() == 0) {
            getHeader().getRightTextButton()
                    .setEnabled(false);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            getHeader().getRightTextButton()
                    .setEnabled(true);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void scrollListToTop() {
        // Skips setSelection when the list is already at the top.
        if (mPtrListView == null || mPtrListView.getFirstVisiblePosition() == 0) {
            return;
        }
        mPtrListView.setSelection(0);
    }
}
