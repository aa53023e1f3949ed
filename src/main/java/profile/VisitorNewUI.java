/*
 * Visitor list screen whose behaviour depends on an int type passed in the intent.
 * TransactionRegistry returns the data model for that type. The model loads visitors and counts,
 * and message 40000036 triggers updateData, which fills the header counts and shows either the
 * list or an empty message. Pull-to-refresh and load-more go straight to the model. Type 1 gets a
 * different title, a help button that opens a permission dialog, no buy-VIP button, and a footer
 * tip naming the wealth level needed to see more records. onResume re-renders when the VIP flag
 * has changed since the last check.
 */
package profile;

import app.room.BaseTransactionModel;
import app.room.TransactionRegistry;

import app.context.AppContext;

import app.feature.VipManager;

import app.config.VisitorPermissionTable;
import app.config.WealthLevelTable;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.NumberFormatter;

import app.configtable.ConfigTableManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.configtable.model.VisitorPermission;
import common.configtable.model.WealthLevel;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import dialog.VisitorPermissionDialog;

import friend.FriendHomeUI;

import java.util.ArrayList;
import java.util.Locale;

import profile.adapter.VisitorAdapter;
import profile.model.VisitorInfo;
import profile.widget.NoWealthLayout;

import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;

import vip.VipActivity;

public class VisitorNewUI
        extends BaseActivity
        implements AdapterView.OnItemClickListener, OnRefreshListener, View.OnClickListener {
    /**
     * Intent extra key for the type; onInitView reads it with 0 as the default.
     */
    public static final String    VISITOR_TYPE       = "visitor_type";
    private static final int DEFAULT_PAGE_SIZE = 24;

    private NoWealthLayout  mNoWealthLayout;
    private PtrWithListView mPtrWithListView;
    private VisitorAdapter  mVisitorAdapter;
    private View            mHeaderView;
    private View            mFootView;
    private TextView        mTodayVisitorNum;
    private TextView        mYesterdayVisitorNum;
    private TextView        mTotalVisitorNum;
    private WealthLevelTable mWealthLevelTable;
    private VisitorPermissionTable mPermissionTable;
    private Button mBuyVipBtn;
    /**
     * Snapshot of the VIP flag; onResume compares it with the current value to detect a change.
     */
    private boolean isVip = VipManager.INSTANCE.getLoading().get();

    /**
     * Chosen by mType in onInitView; supplies items, today/yesterday/total counts, hasMore and the
     * loading state.
     */
    private BaseTransactionModel mDataLoader;
    private int                  mType;

    /**
     * Registered in onCreate; handleMessage reacts only to 40000036.
     */
    private final int[] mMsgs = { 40000036 };

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, VisitorNewUI.class);
        intent.putExtra(VISITOR_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMsgs);
        setContentView(R.layout.ui_visitor_new);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // mType and mDataLoader set here are read later by onInitData, refresh and every update
        // method.
        mType = getIntent().getIntExtra(VISITOR_TYPE, 0);
        mDataLoader = TransactionRegistry.getInstance().getModel(mType);
        if (mType != 1) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
            getHeader().getRightIconButton().setImageResource(R.drawable.icon_coin_ui_help);
        }
        getHeader().getTitleText().setText(mType != 1 ? R.string.vst_string_profile_visitor : R.string.vst_string_privilege_room);

        mNoWealthLayout = findViewById(R.id.no_wealth_layout);
        mPtrWithListView = findViewById(R.id.list);
        // The header and footer are added to the list itself, so adapter indices are offset by the
        // header count, as handled in onItemClick.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_visitor_new_ui, null);
        mTodayVisitorNum = mHeaderView.findViewById(R.id.today_visitor_num);
        mYesterdayVisitorNum = mHeaderView.findViewById(R.id.yesterday_visitor_num);
        mTotalVisitorNum = mHeaderView.findViewById(R.id.total_visitor_num);
        mPtrWithListView.getListView().addHeaderView(mHeaderView);
        mFootView = getLayoutInflater().inflate(cn.velmeria.lmkit.R.layout.load_more_default_footer, null);
        mPtrWithListView.getListView().addFooterView(mFootView);
        mBuyVipBtn = findViewById(R.id.btn_buy_vip);
        // On API N and later the first configured locale is used; older releases read the single
        // locale field.
        Locale locale =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                getResources().getConfiguration().getLocales().get(0) :
                getResources().getConfiguration().locale;
        String buy = getString(R.string.vst_string_vip_buy);
        String viewViewer = getString(R.string.vst_string_vip_view_visitors_count);
        // Builds "buy\n(viewViewer)". The spans start at buy.length() + 1 to skip the newline, so
        // only the bracketed part is styled; with buy "Buy", the text "Buy\n(X)" has length 7 and
        // the span covers indices 4 to 7.
        String text = String.format(locale, "%1$s\n(%2$s)", buy, viewViewer);
        SpannableString spannableString = new SpannableString(text);
        // The true flag makes the size 10 dip rather than 10 pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), buy.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#796e34")), buy.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBuyVipBtn.setText(spannableString);
        mBuyVipBtn.setOnClickListener(this);
        updateBuyVipBtn();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Either table may be null; buildNextLevelTip returns an empty string in that case.
        mWealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        mPermissionTable = TransactionRegistry.getInstance().getService(mType);
        mVisitorAdapter = new VisitorAdapter(this, mType, new ArrayList<>());
        mPtrWithListView.getListView().setAdapter(mVisitorAdapter);
        mPtrWithListView.getListView().setOnItemClickListener(this);
        mPtrWithListView.setPageSize(DEFAULT_PAGE_SIZE);
        mPtrWithListView.setOnRefreshListener(this);
        mPtrWithListView.setEmptyViewEnabled(true);
        mPtrWithListView.setLoadingViewEnabled(true);

        // Starts the first load; the results are shown later, when message 40000036 runs
        // updateData.
        refresh();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 40000036:
            updateData();
            break;
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter index; with one header, list position 1 becomes
        // item 0.
        position = position - mPtrWithListView.getListView().getHeaderViewsCount();

        VisitorInfo item = (VisitorInfo) mVisitorAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // 访客列表中点击条目，查看对方资料
        FriendHomeUI.startActivity(getContext(), item.getPeerId(), 21,
                2, VisitorNewUI.class.getSimpleName());
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadMore();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        showPermissionDialog();
    }

    private void updateData() {
        // Counts go through friendlyNum and are formatted with Locale.ENGLISH, independent of the
        // device locale.
        mTodayVisitorNum.setText(String.format(Locale.ENGLISH, getString(R.string.vst_string_room_visitor_today_an), friendlyNum(mDataLoader.getToday())));
        mYesterdayVisitorNum.setText(String.format(Locale.ENGLISH, getString(R.string.vst_string_room_visitor_yesterday), friendlyNum(mDataLoader.getYesterday())));
        mTotalVisitorNum.setText(String.format(Locale.ENGLISH, getString(R.string.vst_string_room_visitor_total), friendlyNum(mDataLoader.getSum())));
        // Any loaded item switches to the list view; no items shows the empty message with the
        // master's name.
        if (mDataLoader.getItems().size() > 0) {
            updateHasWealth();
        } else {
            updateEmpty();
        }
    }

    /**
     * With no network or a load already running, only the pull-to-refresh spinner is completed,
     * posted to the handler so it runs after the current call returns; otherwise a fresh load
     * starts with both flags true.
     */
    private void refresh() {
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mPtrWithListView.onRefreshCompleteError(mDataLoader.getItems().isEmpty(), mDataLoader.hasMore());
            });
        } else if (mDataLoader.isLoading()) {
            getHandler().post(() -> {
                mPtrWithListView.onRefreshComplete(mDataLoader.getItems().isEmpty(), mDataLoader.hasMore());
            });
        } else {
            mDataLoader.loadData(true, true);
        }
    }

    private void loadMore() {
        // Uses both flags false, whereas refresh passes true, true.
        mDataLoader.loadData(false, false);
    }

    private void updateEmpty() {
        hideAllContent();
        mPtrWithListView.setVisibility(View.VISIBLE);
        // The empty text is the prefix string, the master's user name with emoji rendered small,
        // and the suffix string.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.profile_visitor_empty_prefix));
        spannableStringBuilder.append(ParseIOSEmoji.getContainFaceString(getContext(), UserCardManager.getMasterCard().getUserName(), ParseIOSEmoji.EmojiType.SMALL));
        spannableStringBuilder.append(getString(R.string.profile_visitor_empty_suffix));
        mPtrWithListView.setEmptyText(spannableStringBuilder);
        mPtrWithListView.setPullToRefreshEnabled(true);
        if (showNetworkUnavailableIfNeed()) {

            mPtrWithListView.onRefreshCompleteError(true, mDataLoader.hasMore());
        } else {
            mPtrWithListView.onRefreshComplete(true);
        }
    }

    private void updateHasWealth() {
        hideAllContent();
        mPtrWithListView.setVisibility(View.VISIBLE);
        // The adapter's list is replaced wholesale with the model's items on every update rather
        // than appended to.
        mVisitorAdapter.getItems().clear();
        mVisitorAdapter.getItems().addAll(mDataLoader.getItems());
        mVisitorAdapter.notifyDataSetChanged();

        if (showNetworkUnavailableIfNeed()) {
            mPtrWithListView.onRefreshCompleteError(mVisitorAdapter.getItems().isEmpty(), mDataLoader.hasMore());

        } else {

            mPtrWithListView.onRefreshComplete(mVisitorAdapter.getItems().isEmpty(), mDataLoader.hasMore());
            // For type 1 the footer becomes a tip, shown only when items exist and the model has
            // more pages; otherwise it stays hidden.
            if (mType == 1) {
                if (mVisitorAdapter.getItems().size() > 0 && mDataLoader.hasMore()) {
                    mFootView.setVisibility(View.VISIBLE);

                    // The tip is based on the master's current wealth from the honor cache.
                    String s = buildNextLevelTip(UserHonorCache.getHonor(MasterManager.getMasterId()).getWealth());

                    TextView textView = mFootView.findViewById(cn.velmeria.lmkit.R.id.load_more_default_footer_text_view);
                    textView.setText(s);
                } else {
                    mFootView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Maps wealth to a level, that level to a visitor permission, and the permission's required
     * wealth level to a title. It returns an empty string when either table, the level or the
     * permission is missing. The title keeps only the text before its first 卡 character, or the
     * whole title if there is none, then appends the visitor_card string.
     */
    private String buildNextLevelTip(long wealth) {
        if (mPermissionTable == null || mWealthLevelTable == null) {
            return "";
        }
        WealthLevel level = mWealthLevelTable.getLevelFor(wealth);
        if (level == null) {
            return "";
        }
        VisitorPermission permission = mPermissionTable.getPermission(level.getLevel());
        if (permission == null) {
            return "";
        }
        String levelTitle = mWealthLevelTable.findLevel(permission.getWealthLevel())
                .getTitle()
                .split("卡")[0] + AppContext.getString2(R.string.visitor_card);
        // Fills the look-record string with the level title and the permission's record count,
        // then appends "~".
        return String.format(Locale.ENGLISH,
                             getString(R.string.vst_string_room_visitor_look_record),
                             levelTitle,
                             permission.getRecordNum()) + "~";
    }

    /**
     * Hides every content area, so callers must re-show the ones they need.
     */
    private void hideAllContent() {
        mNoWealthLayout.setVisibility(View.GONE);
        mPtrWithListView.setVisibility(View.GONE);
        mFootView.setVisibility(View.GONE);
    }

    private String friendlyNum(int num) {
        return NumberFormatter.formatCountLower(num);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders the button and data only when the VIP flag differs from the stored snapshot,
        // then stores the new value.
        if (isVip != VipManager.INSTANCE.getLoading().get()) {
            isVip = VipManager.INSTANCE.getLoading().get();
            updateBuyVipBtn();
            updateData();
        }
    }

    private void updateBuyVipBtn() {
        // Hidden for type 1 and for VIP users; shown in every other case.
        if (mType == 1 || VipManager.INSTANCE.getLoading().get()) {
            mBuyVipBtn.setVisibility(View.GONE);
        } else {
            mBuyVipBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy_vip) {
            // Reports statistic 133 before opening the VIP screen.
            StatisticsReporter.report(133);
            VipActivity.startActivity(this);
        }
    }

    private void showPermissionDialog() {
        // The dialog receives mType and closes when the user touches outside it.
        VisitorPermissionDialog context = new VisitorPermissionDialog(getContext(), mType);
        context.setCanceledOnTouchOutside(true);
        context.show();
    }
}
