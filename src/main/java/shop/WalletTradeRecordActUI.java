/*
 * Shows the wallet trade record as three tabs in a ViewPager; the buy coin screen opens it from
 * its header button. onInitView builds the titles, wraps WalletTradeRecordPagerAdapter in
 * YWFragmentPagerAdapter and links the header tabs to the pager. No messages are handled.
 */
package shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

public class WalletTradeRecordActUI extends BaseActivity {
    private String TAG = "WalletTradeRecordActUI";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WalletTradeRecordActUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_wallet_trade_record);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);
        ViewPager pager = findViewById(R.id.wallet_trade_record_view_pager);
        // The tab titles are in the order all, income, payout. The pager adapter is built from
        // this list, so its order is the tab order.
        List<String> items = new ArrayList<>(3);
        // 全部
        items.add(getString(R.string.vst_string_coin_payment_details_all));
        // 收入
        items.add(getString(R.string.vst_string_coin_payment_details_income));
        // 支出
        items.add(getString(R.string.vst_string_coin_payment_details_payout));
        WalletTradeRecordPagerAdapter adapter = new WalletTradeRecordPagerAdapter(items);
        pager.setAdapter(new YWFragmentPagerAdapter(getSupportFragmentManager(), adapter));
        // Selects the first tab without animation before initHeaderTab binds the header to the
        // pager.
        pager.setCurrentItem(0, false);
        initHeaderTab(pager);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
