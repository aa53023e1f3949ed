/*
 * Hosts three bean record tabs in a ViewPager driven by the header tab strip. onInitView builds
 * the tab titles and gives them to BeanIncomeRecordPagerAdapter, wrapped by
 * YWFragmentPagerAdapter. It then binds the header tabs to the pager. No messages are handled.
 */
package shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

public class BeanIncomeRecordUI extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeanIncomeRecordUI.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_shop_income_bean);
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        finish();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);
        ViewPager pager = findViewById(R.id.bean_income_record_view_pager);
        // The title order fixes the tab order: index 0 is all, 1 is income and 2 is payout. This
        // list is what the pager adapter is built from.
        List<String> items = new ArrayList<>(3);
        // 全部
        items.add(getString(R.string.vst_string_coin_payment_details_all));
        // 收入
        items.add(getString(R.string.vst_string_coin_payment_details_income));
        // 支出
        items.add(getString(R.string.vst_string_coin_payment_details_payout));
        BeanIncomeRecordPagerAdapter adapter = new BeanIncomeRecordPagerAdapter(items);
        pager.setAdapter(new YWFragmentPagerAdapter(getSupportFragmentManager(), adapter));
        // Opens on the first tab without a scroll animation; initHeaderTab runs last, once the
        // pager already has its adapter.
        pager.setCurrentItem(0, false);
        initHeaderTab(pager);
    }
}
