/*
 * Shows the praise screen: a pager of tabs titled from a string array, a total praise count passed
 * in by the launching intent, and today's praise increase and rank fetched from UserRankApi.
 * onInitView binds the views and listeners, onInitData then fills the pager and the total and
 * starts the requests, and onCompleted writes the rank reply back on the UI thread. Scrolling the
 * app bar shows or hides the header title, and tapping the rank row opens EulogyRankUI.
 */
package profile;

import app.profile.PraiseListCache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.UserRankApi;

import app.request.UserProfileRequest;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import profile.model.EulogyBean;

public class ProfilePraiseUI extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener , ResultCallback {
    private ViewPager mViewPager;
    private YwTabLayout mTabLayout;
    private List<String> mTitles;
    private AppBarLayout mAppBarLayout;
    private LinearLayout mRankLinearLayout;
    private static final String EXTRA_TOTAL_PRAISE_CNT = "extra_total_praise_cnt";
    private TextView mTextViewAchieveZanSum;
    private String mTotalPraiseCnt;
    private TextView mTextViewToday;
    private TextView mTextViewTodayRank;

    /**
     * Copies the array into an ArrayList, so the list handed to ProfilePraisePagerAdapter can be
     * changed without touching the resource array.
     */
    private List<String> getTitles() {
        String[] strings = getResources().getStringArray(R.array.profile_user_card_praise);
        List<String> list = new ArrayList<>(Arrays.asList(strings));
        return list;
    }

    /**
     * The header gets a back icon and a title on a transparent background. The title starts hidden
     * and is shown only by onOffsetChanged once the app bar leaves its expanded position.
     */
    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON,HeaderViewMode.TEXT,HeaderViewMode.NONE);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.transparent));
        getHeader().getTitleText().setText(R.string.zan);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.common_text_black));
        getHeader().getTitleText().setVisibility(View.GONE);
    }

    /**
     * The tab layout is linked only after the adapter is set, so it takes its tabs from the
     * adapter's titles.
     */
    private void setFragments() {
        mTitles = getTitles();
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getSupportFragmentManager(),
                new ProfilePraisePagerAdapter(mTitles));
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setListener() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        mRankLinearLayout.setOnClickListener(this);
    }

    /**
     * Relies on onInitView having bound the views first. A missing or null extra is shown as "0".
     * The praise list is queried only when PraiseListCache has no data, but the rank request is
     * sent on every call, with this activity as its callback.
     */
    @Override
    protected void onInitData() {
        setFragments();
        mTotalPraiseCnt = getIntent().getStringExtra(EXTRA_TOTAL_PRAISE_CNT);
        if (mTotalPraiseCnt == null){
            mTotalPraiseCnt = "0";
        }
        mTextViewAchieveZanSum.setText(mTotalPraiseCnt);

        if (!PraiseListCache.hasPraiseData()){
            UserProfileRequest.queryCardPraiseList(MasterManager.getMasterId());
        }

        UserRankApi.getCardPraiseRank(this);
    }

    @Override
    protected void onInitView() {
        initHeaderView();
        mTabLayout = findViewById(R.id.profile_praise_tablelayout);
        mViewPager = findViewById(R.id.profile_praise_viewpager);
        mAppBarLayout=findViewById(R.id.abl_profile_no_roll);
        mRankLinearLayout = findViewById(R.id.ll_zan_rank);
        mTextViewAchieveZanSum = findViewById(R.id.tv_achieve_zan_sum);
        mTextViewToday = findViewById(R.id.tv_today_zan);
        mTextViewTodayRank = findViewById(R.id.tv_today_tank);
        setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_praise);
    }

    /**
     * The total is carried as a string and shown as given, without parsing.
     */
    public static void startActivity(Context context, String totalPraiseCnt) {
        Intent intent = new Intent(context, ProfilePraiseUI.class);
        intent.putExtra(EXTRA_TOTAL_PRAISE_CNT,totalPraiseCnt);
        context.startActivity(intent);
    }

    /**
     * Returns false for every message, so this screen consumes none.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * The offset is 0 only while the app bar is fully expanded. Any collapse, even a partial one,
     * makes the header title visible.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            getHeader().getTitleText().setVisibility(View.GONE);
        }else {
            getHeader().getTitleText().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_zan_rank:
                EulogyRankUI.startActivity(this);
                break;
            default:break;
        }
    }

    /**
     * Views are changed only inside the runnable posted to the UI thread. A failed result or a
     * null EulogyBean leaves both texts as they were. A rank of 0 updates only today's count: an
     * increase of 3 with rank 0 sets "3" and keeps the rank text from the layout.
     */
    @Override
    public void onCompleted(final HttpResult result) {
        Dispatcher.runOnUiThread(()->{
            if (result.isSuccess()) {
                EulogyBean eulogyBean = (EulogyBean) result.getObject();
                if (eulogyBean != null) {
                    mTextViewToday.setText(String.valueOf(eulogyBean.getIncreaseCnt()));
                    if (eulogyBean.getRank() != 0){
                        mTextViewTodayRank.setText(String.valueOf(eulogyBean.getRank()));
                    }
                }
            }
        });
    }
}
