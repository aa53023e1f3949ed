/*
 * Shows a rank view with three tabs labelled day, week and month, each page handled by a
 * ViewPager. newInstance stores the rank ids in the arguments, and onCreate reads them back into
 * mTitleTypes. onCreateView inflates the layout. initView finds the tab strip and the pager, and
 * initData then builds the page adapter from the titles and ids and links the tabs to the pager.
 * initView must run before initData, because initData uses the fields that initView sets.
 */
package renlalia;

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

import home.manager.RenlaliaRankItemPagerAdapter;

import java.util.Arrays;

/**
 * 玩友排行
 */
public class RenlaliaRankFragment extends BaseFragment {

    /**
     * 榜单类型
     */
    public static final String TITLE_TYPE = "title_type";

    /**
     * Built once, when the class is first loaded, through the application context, so the labels
     * keep the text of that moment.
     */
    private static final String[] TITLES = new String[]{
            AppContext.getApplication().getString(R.string.vst_string_rank_day),
            AppContext.getApplication().getString(R.string.vst_string_rank_week),
            AppContext.getApplication().getString(R.string.vst_string_rank_month),
    };

    private SmartTabLayout mTabLayout;
    private ViewPager mViewpager;

    /**
     * Bundle.getIntArray gives null when the key is absent, and that null is passed on to
     * setRankIds unchanged.
     */
    private int[] mTitleTypes;

    private void initData() {
        RenlaliaRankItemPagerAdapter renlaliaRankItemPagerAdapter = new RenlaliaRankItemPagerAdapter(Arrays.asList(TITLES));
        renlaliaRankItemPagerAdapter.setRankIds(mTitleTypes);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getChildFragmentManager(), renlaliaRankItemPagerAdapter);
        mViewpager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewpager);
        // Passing false jumps straight to the first page without a scroll animation.
        mViewpager.setCurrentItem(0, false);
    }

    private void initView(View contentView) {
        mTabLayout = contentView.findViewById(R.id.tab_layout);
        mViewpager = contentView.findViewById(R.id.viewpager);
    }

    /**
     * The varargs become the stored array: newInstance(1, 2, 3) stores [1, 2, 3], and
     * newInstance() stores an empty array.
     */
    public static RenlaliaRankFragment newInstance(int... titleTypes) {
        Bundle bundle = new Bundle();
        bundle.putIntArray(TITLE_TYPE, titleTypes);
        RenlaliaRankFragment renlaliaRankFragment = new RenlaliaRankFragment();
        renlaliaRankFragment.setArguments(bundle);
        return renlaliaRankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance; without
        // it this line throws.
        mTitleTypes = getArguments().getIntArray(TITLE_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_renlalia_rank, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // No messages are handled here; returning false leaves them to other handlers.
        return false;
    }
}
