/*
 * Shows a room ranking as three tabs titled by TITLES, handing the rank type and title-type array
 * from its arguments to RoomRankPagerAdapter, whose pages live in the child fragment manager.
 * onCreate has to run before onCreateView, because initData reads the fields onCreate fills.
 * TITLES is resolved once, when the class loads, so AppContext must already hold the application,
 * and the titles keep the language in effect at that moment.
 */
package chatroom.roomrank;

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

import home.manager.RoomRankPagerAdapter;

import java.util.Arrays;

/**
 * 房间排行列表界面
 */
public class RoomListRankFragment extends BaseFragment {

    /**
     * Bundle keys for the title-type array and the rank type set by newInstance.
     */
    private static final String TITLE_TYPE = "title_type";
    private static final String ROOM_RANK_TYPE = "room_rank_type";
    //排行榜页码标题
    private static final String[] TITLES = {
            AppContext.getApplication().getString(R.string.vst_string_rank_day),
            AppContext.getApplication().getString(R.string.vst_string_rank_week),
            AppContext.getApplication().getString(R.string.vst_string_rank_month)
    };

    private int[] mTitleTypes;
    private int mRoomRankType;

    private SmartTabLayout mTabLayout;
    private ViewPager mViewpager;

    public RoomListRankFragment() {
    }

    /**
     * Called with no title types, this stores an empty array rather than null, because varargs
     * always yields an array.
     */
    public static RoomListRankFragment newInstance(int roomRankType, int... titleTypes) {
        Bundle args = new Bundle();
        args.putIntArray(TITLE_TYPE, titleTypes);
        args.putInt(ROOM_RANK_TYPE, roomRankType);
        RoomListRankFragment fragment = new RoomListRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // No messages are handled; false is returned for every one.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        mTitleTypes = getArguments().getIntArray(TITLE_TYPE);
        mRoomRankType = getArguments().getInt(ROOM_RANK_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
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
        RoomRankPagerAdapter adapter = new RoomRankPagerAdapter(Arrays.asList(TITLES));
        // The rank type and title types are passed to the adapter before it is wrapped and
        // attached, so the pages are created with them.
        adapter.setRoomRankParams(mRoomRankType, mTitleTypes);

        YWFragmentPagerAdapter pagerAdapter = new YWFragmentPagerAdapter(getChildFragmentManager(), adapter);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewpager);
        // Starts on the first tab without a scroll animation.
        mViewpager.setCurrentItem(0, false);
        // The limit equals the tab count, 3, so every page is kept alive once created instead of
        // being rebuilt on swipes.
        mViewpager.setOffscreenPageLimit(TITLES.length);
    }
}
