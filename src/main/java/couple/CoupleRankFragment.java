/*
 * Hosts the couple ranking screen as four swipeable tabs titled day, week, month and all. The
 * titles are passed to CoupleRankPagerAdapter, which is wrapped in a YWFragmentPagerAdapter on the
 * child fragment manager. SmartTabLayout is bound to the ViewPager so tabs and pages stay in step.
 */
package couple;

import app.context.AppContext;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseFragment;

import home.manager.CoupleRankPagerAdapter;

import java.util.Arrays;

public class CoupleRankFragment extends BaseFragment {

    /**
     * Resolved once when the class loads, through AppContext. The array order sets the tab order,
     * so index 0 (the day ranking) is the first page.
     */
    private static final String[] TITLES = {
            AppContext.getString2(R.string.vst_string_rank_day),
            AppContext.getString2(R.string.vst_string_rank_week),
            AppContext.getString2(R.string.vst_string_rank_month),
            AppContext.getString2(R.string.vst_string_rank_all)
    };

    private SmartTabLayout mTabLayout;
    private ViewPager mViewpager;

    public CoupleRankFragment() {
        // Required empty public constructor
    }

    public static CoupleRankFragment newInstance() {
        CoupleRankFragment fragment = new CoupleRankFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found and the pager is set up inside onCreateView, so each recreated view gets
        // a fresh adapter.
        View view = inflater.inflate(R.layout.fragment_renlalia_rank, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewpager = view.findViewById(R.id.viewpager);
    }

    private void initData() {
        CoupleRankPagerAdapter adapter = new CoupleRankPagerAdapter(Arrays.asList(TITLES));
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        YWFragmentPagerAdapter mAdapter = new YWFragmentPagerAdapter(getChildFragmentManager(), adapter);
        mViewpager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewpager);
        // Opens on the first tab without a scroll animation.
        mViewpager.setCurrentItem(0, false);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
