/*
 * Activity holding a two-tab pager of gift records, with the received and sent tab titles taken
 * from string resources. The pages come from a GiftDetailsPagerAdapter given those titles and
 * wrapped in YWFragmentPagerAdapter. The header tab strip is bound to the pager only after the
 * adapter is set.
 */
package gift;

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

public class GiftDetailsUI extends BaseActivity {

    private ViewPager mViewPager;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GiftDetailsUI.class));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_in_out_record);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE);
        mViewPager = (ViewPager)findViewById(R.id.view_pager);

        List<String> titles = new ArrayList<>(2);
        titles.add(getString(R.string.vst_string_gift_in_record));
        titles.add(getString(R.string.vst_string_gift_out_record));
        mViewPager.setAdapter(new YWFragmentPagerAdapter(getSupportFragmentManager(), new GiftDetailsPagerAdapter(titles)));
        // The limit equals the page count, so with two pages the ViewPager keeps both fragments
        // alive and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(titles.size());
        // Opens on the first tab, the received records, without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        initHeaderTab(mViewPager);
    }

    @Override
    protected void onInitData() {
        // Do nothing
    }
}
