/*
 * Coin recharge screen. It shows the master user's coin, point and wallet balances, any expiring
 * coins and the progress to the next wealth level, plus a two-column grid of coin products that
 * starts a purchase when tapped. onInitView binds the views and registers messages; onInitData
 * fills the balances and, when online, loads products through CoinShop and observes first-charge
 * status. handleMessage re-renders the affected parts as messages arrive. Purchases go through the
 * PurchaseLauncher from PayManagerHolder, guarded by a network check and a five-second click
 * window.
 */
package shop;

import gift2.FirstChargeUtil;

import app.config.WealthLevelTable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.web.CurrencyWebApi;

import app.analytics.UserHonorCache;
import app.analytics.VersionUtils;
import app.chat.message.FeedbackLogHelper;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.crypto.PayManagerHolder;
import app.crypto.PurchaseLauncher;
import app.events2.ApiUrls;
import app.prefs.UserSettings;
import app.task2.TaskManager;

import analytics2.StatisticsReporter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.WealthLevel;
import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import home.manager.AbTestConfig;

import numberformat.CoinShop;
import numberformat.NumberFormatter;

import logging.Logger2;

import shop.adapter.BuyCoinNewAdapter;
import shop.model.CoinInfo;
import shop.model.FirstChargeStatus;
import shop.model.OnClickBuyListener;
import shop.model.OnLoadProductsListener;
import shop.model.OnLoadProductsListenerRef;
import shop.weight.WrapContentGridLayoutManager;

import wallet.ui.CurrencyInfoActivity;

/**
 * Description : 充值界面
 */
public class BuyCoinActUI extends BaseActivity implements View.OnClickListener, OnClickBuyListener, OnLoadProductsListener {
    /**
     * Ids registered in onInitView so that handleMessage receives them.
     */
    private int[] messages = {
            40090018, 40090021,
            40090003,
            40090026,
            40090027,
            40780020,
    };
    private RecyclerView mCoinListView;
    private BuyCoinNewAdapter mAdapter;
    private TextView mMyCoinInfo;
    private TextView mMyPointInfo;
    private TextView mMyWalletCoin;
    private TextView mNextLevelTips;

    private RelativeLayout rlPkg;
    private ImageView ivIconShowpScorPkg;

    private CoinInfo mCoinInfo;
    private PurchaseLauncher mPayProxy;
    /**
     * Time of the last accepted buy click in milliseconds; the starting value of 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    private TextView mExpireTip;
    private View mWealthRedDot;
    private ImageView firstChargeBanner;

    private void initFirstChargedDataObserve() {
        // Observing with the activity as lifecycle owner ties updates to this screen's lifecycle.
        // A null status hides the banner.
        FirstChargeUtil.getStatusLiveData().observe(this, firstChargeStatus -> {
            boolean isShown = firstChargeStatus != null && firstChargeStatus.isFirstCharge();
            if (mAdapter != null) {
                mAdapter.setFirstChargeStatus(firstChargeStatus);
                // Redraws only positions 0 and 1, the first row of the two-column grid, after the
                // adapter takes the new status.
                mAdapter.notifyItemRangeChanged(0, 2);
            }
            if (firstChargeBanner != null) {
                firstChargeBanner.setVisibility(isShown ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void notifyInTaskRed() {
        // The dot shows only when the rookie task list is non-empty and the stored red-dot time is
        // not today. This relies on mWealthRedDot being bound in onInitView, because both onResume
        // and a message call it.
        boolean redHasShow = DateUtils.isToday(UserSettings.getInNewUserTaskRed());
        if (TaskManager.getRookieTaskResult() != null && TaskManager.getRookieTaskResult().getTaskList() != null
                && !TaskManager.getRookieTaskResult().getTaskList().isEmpty() && !redHasShow) {
            mWealthRedDot.setVisibility(View.VISIBLE);
        } else {
            mWealthRedDot.setVisibility(View.GONE);
        }

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BuyCoinActUI.class);
        context.startActivity(intent);
    }

    private void updateMyCoin() {
        // The formatted count is searched for in the filled template, and only that span is
        // coloured red.
        if (MasterManager.getMaster().getExpireCoinCoinCount() > 0) {
            String tip = NumberFormatter.formatText(String.valueOf(MasterManager.getMaster().getExpireCoinCoinCount()));
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.vst_string_coin_expire_tip), tip));
            int start = builder.toString().indexOf(tip);
            builder.setSpan(new ForegroundColorSpan(0xfff23a4b), start, start + tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mExpireTip.setVisibility(View.VISIBLE);
            mExpireTip.setText(builder);
        } else {
            mExpireTip.setVisibility(View.GONE);
        }
        updateWealthInfo();
        UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
        long currentRichValue = honor.getWealth();
        WealthLevelTable wealthLevelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);
        // getNextLevel receives the current wealth; with no table or no next level, the tip is
        // hidden. Example: wealth 1500 and a next level starting at 2000 shows 500 needed.
        WealthLevel wealthLevel = wealthLevelTable == null ? null : wealthLevelTable.getNextLevel(honor.getWealth());
        if (wealthLevel != null) {
            long richNeedcount = wealthLevel.getStartInclude() - currentRichValue;
            String nextLeavelName = wealthLevel.getTitle();
            mNextLevelTips.setText(getString(R.string.vst_coin_next_level_tips, String.valueOf(richNeedcount), nextLeavelName));
            mNextLevelTips.setVisibility(View.VISIBLE);
        } else {
            mNextLevelTips.setVisibility(View.GONE);
        }

        // Region7 puts the amount before the coin type; every other region puts the type first.
        if (AbTestConfig.helper.isRegion7()) {
            mMyWalletCoin.setText(MasterManager.getMaster().getCreatorPlanCurrencyValue() + " " + MasterManager.getMaster().getCoinType());
        } else {
            mMyWalletCoin.setText(MasterManager.getMaster().getCoinType() + " " + MasterManager.getMaster().getCreatorPlanCurrencyValue());
        }
    }

    /**
     * 更新财富信息
     */
    private void updateWealthInfo() {
        String coinText = NumberFormatter.formatText(String.valueOf(MasterManager.getMaster().getShowTotalCoinCount()));
        String pointText = NumberFormatter.formatText(String.valueOf(MasterManager.getMaster().getGoldBeanCount()));

        mMyCoinInfo.setText(coinText);
        mMyPointInfo.setText(pointText);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40090003:
                // Re-renders the expiry tip, the balance texts, the level tip and the wallet text.
                updateMyCoin();
                break;
            case 40090021:
                showToast(R.string.payment_success);
                UserSettings.setHasFirstBuy(0);
                break;
            case 40090027:
                // An arg1 of 0 shows the exchange success toast and any other value shows the
                // failure toast. The waiting dialog is dismissed either way.
                if (msg.arg1 == 0) {
                    showToast(R.string.shop_exchange_coin_success);
                } else {
                    showToast(R.string.shop_exchange_failed);
                }
                dismissWaitingDialog();
                break;
            case 40780020:
                notifyInTaskRed();
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        Logger2.debug("BuyCoinActUI onActivityResult" + " requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (data != null) {
            Logger2.debug("data.str =" + data.toString());
        }
        // Only logs the result and its data; the handling is left to the superclass.
        super.onActivityResult(requestCode,
                resultCode,
                data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_coin_exchange) {
            // The point shop page is built from the API root URL. The first-charge banner instead
            // opens the recharge URL, with an extra trailing argument of 10.
            BrowserUI.startActivity(this, ApiUrls.getRootUrl() + "/point_shop/", false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
        } else if (id == R.id.iv_first_charge) {
            BrowserUI.startActivity(this, CurrencyWebApi.rechargeUrl, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false, 10);
        }
    }

    //购买点击事件
    @Override
    public void onClickBuy(CoinInfo coinInfo) {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        // Clicks within five seconds of the last accepted one are ignored without moving the
        // window. Example: a click at t, then one at t+3000 ms is dropped and one at t+6000 ms
        // goes through. The network check comes first, so an offline tap does not start the
        // window.
        if ((System.currentTimeMillis() - lastClickTime) <= 5 * 1000) {//防重，五秒内,检测相同的点击事件
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // mCoinInfo keeps the product of the latest accepted purchase.
        mCoinInfo = coinInfo;
        mPayProxy = PayManagerHolder.getInstance();
        mPayProxy.purchase(getActivity(), mCoinInfo, 0);
    }

    @Override
    public void onCompleted() {
        // Skipped once the activity is no longer running. runOnUiThread moves the adapter update
        // onto the main thread, whatever thread makes the callback.
        if (ActivityHelper.isActivityRunning(this)) {
            runOnUiThread(() -> {
                mAdapter.setItems(CoinShop.getCoinProducts());
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_buy_coin_act);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, logs are uploaded in the background and message 40090011
        // is sent through MessageProxy.
        FeedbackLogHelper.uploadLogsInBackground();
        MessageProxy.sendEmptyMessage(40090011);
    }

    @Override
    protected void onInitData() {
        // Balances render before the network check so they still show offline. Products and the
        // first-charge observer are set up only when online.
        updateMyCoin();
        Logger2.debug("velmeria_wallet", "initData()...");
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        CoinShop.loadCoinProducts(new OnLoadProductsListenerRef(this));
        initFirstChargedDataObserve();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_buy_coin_title);
        TextView tv_common_header_right_text = findViewById(R.id.tv_common_header_right_text);
        tv_common_header_right_text.setVisibility(View.VISIBLE);
        tv_common_header_right_text.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_common_header_right_text.getLayoutParams();
        layoutParams.height = ViewHelper.dp2px(28.0F);
        tv_common_header_right_text.setLayoutParams(layoutParams);
        tv_common_header_right_text.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
        tv_common_header_right_text.setText(R.string.vst_string_buy_coin_detail);
        // The header's right text becomes a centred, 28dp-high button that opens the trade record
        // screen.
        tv_common_header_right_text.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WalletTradeRecordActUI.startActivity(BuyCoinActUI.this);
            }
        });
        mMyCoinInfo = findViewById(R.id.remainder_coin_num);
        mMyPointInfo = findViewById(R.id.reminder_point);
        mNextLevelTips = $(R.id.ui_my_wallet_next_level_tip);
        mCoinListView = findViewById(R.id.coin_list_view);
        mExpireTip = findViewById(R.id.ui_my_wallet_expire_tip);
        rlPkg = findViewById(R.id.layout_coin_pkg);
        mMyWalletCoin = findViewById(R.id.reminder_point_pkg);
        mWealthRedDot = findViewById(R.id.wealth_wallet_red_dot);
        ivIconShowpScorPkg = findViewById(R.id.iv_icon_showp_scor_pkg);

        // The pkg entry shows only for region7 and region4, each with its own icon. In any other
        // region it is hidden, though its click listener is still set.
        if (AbTestConfig.helper.isRegion7()) {
            rlPkg.setVisibility(View.VISIBLE);

            ivIconShowpScorPkg.setBackgroundResource(R.drawable.icon_shop_pkg_vnd);
        } else if (AbTestConfig.helper.isRegion4()) {
            rlPkg.setVisibility(View.VISIBLE);

            ivIconShowpScorPkg.setBackgroundResource(R.drawable.icon_shop_pkg_rp);
        } else {
            rlPkg.setVisibility(View.GONE);
        }

        rlPkg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reports two statistics ids before opening the currency info screen.
                StatisticsReporter.report(244);
                StatisticsReporter.report(101);
                CurrencyInfoActivity.start(BuyCoinActUI.this);
            }
        });
        firstChargeBanner = findViewById(R.id.iv_first_charge);
        firstChargeBanner.setOnClickListener(this);
        // Two columns; SpacesItemDecoration below splits the spacing between them.
        final WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 2);
        mCoinListView.setLayoutManager(layoutManager);
        mCoinListView.addItemDecoration(new SpacesItemDecoration(ViewHelper.dp2px(this, 6.0F)));

        mAdapter = new BuyCoinNewAdapter(this);
        // The grid first shows whatever products CoinShop already holds; onCompleted replaces them
        // once loading ends.
        mAdapter.setItems(CoinShop.getCoinProducts());
        mCoinListView.setAdapter(mAdapter);
        mCoinListView.setEnabled(false);
        findViewById(R.id.layout_coin_exchange).setOnClickListener(this);
        mAdapter.setOnClickBuyListener(this);

        registerMessages(messages);
    }

    private BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the task red dot each time the screen returns to the foreground.
        notifyInTaskRed();
    }

    /**
     * Adds horizontal space between the two grid columns only, with no vertical spacing.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Even positions, the left column, get right padding and odd positions get left
            // padding. The gap between columns is therefore twice space: 12dp for the 6dp used
            // here. NO_POSITION, which is -1, has remainder -1 and so gets left padding.
            if (position % 2 == 0) {
                outRect.right = space;
            } else {
                outRect.left = space;
            }
        }
    }
}
