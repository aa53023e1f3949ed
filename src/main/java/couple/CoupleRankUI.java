/*
 * Shows a couple ranking screen with four swipeable pages, one per period title in TITLES, and a
 * tab strip above them. onInitView looks up the pager and indicator and sets up the transparent
 * header. onInitData then attaches the pager adapter, links the indicator to the pager and wires
 * tab re-selection, so it relies on onInitView having run first. The right header button opens a
 * help page in the hybrid web screen.
 */
package couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import app.events2.ApiUrls;
import app.context.AppContext;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;
import common.ui.HybridUI;
import common.ui.HeaderViewMode;

import home.FrameworkUI;
import home.manager.CoupleRankPagerAdapter;
import home.manager.CoupleRankHeaderBinder;
import home.widget.RankPageIndicator;

import java.util.Arrays;

import moment.widget.PageIndicatorImp;

public class CoupleRankUI extends BaseActivity {
    private ViewPager mViewPager;
    private RankPageIndicator mPagerIndicator;

    /**
     * Built once when the class is first loaded, so the titles use the strings that AppContext
     * returns at that moment. The array length (4) also sets the page count and the offscreen
     * limit.
     */
    private final static String[] TITLES = new String[]{
            AppContext.getString(R.string.vst_string_rank_day),
            AppContext.getString(R.string.vst_string_rank_week),
            AppContext.getString(R.string.vst_string_rank_month),
            AppContext.getString(R.string.vst_string_rank_all)};

    /**
     * A null context is ignored, so nothing starts and no error is raised.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CoupleRankUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_couple_rank);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        // The help page address is the API root plus a fixed path, so it follows whatever root
        // ApiUrls returns.
        String url = ApiUrls.getRootUrl() + "/help/cp_rank_explain";
        HybridUI.startActivity(getContext(), url, false);
    }

    @Override
    protected void onInitData() {
        // Page fragments come from CoupleRankPagerAdapter, keyed by the same title list that the
        // indicator shows, so tabs and pages line up by index.
        YWFragmentPagerAdapter yadapter = new YWFragmentPagerAdapter(getSupportFragmentManager(),
                new CoupleRankPagerAdapter(Arrays.asList(TITLES)));

        mViewPager.setAdapter(yadapter);
        mPagerIndicator.setup(mViewPager, Arrays.asList(TITLES), null);
        // Gives the indicator a gradient that uses the cp_rank_table colour.
        CoupleRankHeaderBinder.setGradientColor(mPagerIndicator, ContextCompat.getColor(mPagerIndicator.getContext(), R.color.cp_rank_table));
        // Opens on the first title without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        // A limit of 4 is at least the 3 other pages, so every page stays alive once created and
        // switching tabs never rebuilds one.
        mViewPager.setOffscreenPageLimit(TITLES.length);


        mPagerIndicator.setItemClickListener(new PageIndicatorImp.OnTabSelectListener() {
            @Override
            public void onTabSelected(View view, String tag, int index) {

            }

            @Override
            public void onTabReselected(View view, String tag, int index) {
                // On a second tap of the current tab, the fragment at that index is told only if
                // it implements TabClickAgainListener; any other fragment ignores the tap.
                Fragment fragment = yadapter.getItem(index);
                if (fragment instanceof FrameworkUI.TabClickAgainListener) {
                    ((FrameworkUI.TabClickAgainListener) fragment).onClickTabAgain();
                }
            }
        });
    }

    @Override
    protected void onInitView() {
        mPagerIndicator = (RankPageIndicator) findViewById(R.id.pager_indicator);
        mPagerIndicator.setTextColor(getResources().getColorStateList(R.color.selector_indicator_rank_cp));
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The common header is made transparent so the screen background shows through behind it.
        $(R.id.v5_common_header).
                setBackgroundResource(R.color.transparent);

        // The header has an icon on the left, a text title in the middle and an icon on the right;
        // the right icon is the help button handled in onHeaderRightButtonClick.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_draw_guess_help);
        getHeader().getTitleText().setText(R.string.discover_lovers_rank);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    protected boolean handleMessage(Message message) {
        // No messages are handled here; returning false leaves every message unconsumed.
        return false;
    }


}
