/*
 * Hosts a two-page ranking pager, day and week, with matching tabs, for one game type. The
 * arguments written by newInstance supply the game type, passed on to GameRankPagerAdapter, and
 * the item type, which picks the starting page. onCreateView binds the views before initData
 * builds the pager on the child fragment manager.
 */
package game;

import game.card.GameRankPagerAdapter;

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

import java.util.Arrays;

public class GameRankFragment extends BaseFragment {

    public static final String TAG = "GameRankFragment";

    private static final String ITEM_TYPE = "item_type";
    private static final String GAME_TYPE = "game_type";
    /**
     * Item type 1 opens the day page; any other value opens the week page.
     */
    private int mCurrentItemType = 1;
    private int mCurrentGameType = 0;
    private SmartTabLayout mTabLayout;
    private ViewPager mViewpager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fragment falls back to item type 1 and game type 0.
        if (getArguments() == null) {
            mCurrentItemType = 1;
            mCurrentGameType = 0;
            return;
        }
        // getInt returns 0 for a key that is missing from the arguments.
        mCurrentGameType = getArguments().getInt(GAME_TYPE);
        mCurrentItemType = getArguments().getInt(ITEM_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renlalia_rank, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        String[] titles = new String[]{getString(R.string.vst_string_rank_day),
                getString(R.string.vst_string_rank_week)};
        GameRankPagerAdapter gameRankPagerAdapter = new GameRankPagerAdapter(Arrays.asList(titles), mCurrentGameType);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getChildFragmentManager(), gameRankPagerAdapter);
        mViewpager.setAdapter(adapter);
        // Bound after setAdapter so the tab strip can build its tabs from the pager's pages.
        mTabLayout.setViewPager(mViewpager);
        // For example, newInstance() stores item type 0, so the index is 1 and the week page
        // opens. A fragment without arguments keeps 1 and opens the day page. false skips the
        // scroll animation.
        int index = mCurrentItemType == 1 ? 0 : 1;
        mViewpager.setCurrentItem(index, false);
    }

    private void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewpager = view.findViewById(R.id.viewpager);
    }

    public static GameRankFragment newInstance() {
        return newInstance(0, 0);
    }

    public static GameRankFragment newInstance(int rank_type, int game_type) {
        GameRankFragment fragment = new GameRankFragment();
        Bundle args = new Bundle();
        args.putInt(ITEM_TYPE, rank_type);
        args.putInt(GAME_TYPE, game_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
