package pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.context.AppContext;
import app.pet.PetRankPagerAdapter;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseFragment;

import java.util.Arrays;

/**
 * The pet page of the rank screen (home.manager.RankPagerAdapter): tabs for the day, week, month
 * and all-time pet gift ranks, each a {@link PetRankItemUI} (rank ids 1 to 4, see
 * PetRankPagerAdapter). Same frame as the couple rank page.
 */
public class PetRankFragment extends BaseFragment {

    private SmartTabLayout mTabLayout;
    private ViewPager mViewpager;

    public PetRankFragment() {
        // Required empty public constructor
    }

    public static PetRankFragment newInstance() {
        return new PetRankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renlalia_rank, container, false);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewpager = view.findViewById(R.id.viewpager);
        String[] titles = {
                AppContext.getString2(R.string.vst_string_rank_day),
                AppContext.getString2(R.string.vst_string_rank_week),
                AppContext.getString2(R.string.vst_string_rank_month),
                AppContext.getString2(R.string.vst_string_rank_all)
        };
        PetRankPagerAdapter pages = new PetRankPagerAdapter(Arrays.asList(titles));
        // The pages belong to this fragment, not to the activity.
        mViewpager.setAdapter(new YWFragmentPagerAdapter(getChildFragmentManager(), pages));
        mTabLayout.setViewPager(mViewpager);
        mViewpager.setCurrentItem(0, false);
        return view;
    }
}
