/*
 * Builds a user profile fragment with a user card child fragment at the top and a five-tab pager
 * below it (user info, blind box, relationship, room info, game career). Tab titles and page
 * fragments are picked by the same index constants. newInstance packs the user id, call, from,
 * type and optional expectation into arguments. onCreate unpacks them into fields, which
 * providePresenter, the card setup and the tabs then read. onCreateView attaches the card and
 * binds the views, and onViewCreated wires the pager. The bottom layout, intimate floating action
 * view, game setting icon and screenshot detection each depend on whether the id is the master's
 * own.
 */
package profile;

import app.context.AppContext;

import app.device.TabStyleHelper;

import petprofile.PetHousePresenter;
import petprofile.ProfilePresenter;

import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.ui.BaseFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;
import common.ui.UserCardFragmentNew;

import game.GameSettingUI;

import game.card.GameCardManager;

import home.manager.AbTestConfig;

import java.util.ArrayList;
import java.util.List;

import message.model.ExpectData;

import profile.fragments.GameCareerFragment;
import profile.fragments.RoomInfoFragment;
import profile.intimate.IntimateFriendFragment;
import profile.intimate.floatingaction.IntimateFloatingActionView;

public class ProfileUI extends UIFragment<ProfilePresenter> {
    /**
     * Argument keys. newInstance writes them and onCreate reads them, along with the literal
     * "userId" and "userCardFrom" keys, so both sides must change together.
     */
    public static final String EXTRA_CALL_MOUDLE = "extra_call_moudle";
    public static final String EXTRA_PROFILE_TYPE = "extra_profile_type";
    public static final String EXTRA_EXPECT_ID = "extra_exp_id";
    public static final String EXTRA_EXPECT_TEXT = "extra_exp_text";
    public static final String EXTRA_QUERY_RESULT = "extra_query_result";
    /**
     * Page indexes. They must match the order of titles in buildTabs and the cases in getItem.
     */
    private static final int TAB_USER_INFO = 0;
    private static final int TAB_BLIND_BOX = 1;
    private static final int TAB_INTIMATE = 2;
    private static final int TAB_ROOM_INFO = 3;
    private static final int TAB_GAME_CAREER = 4;

    /**
     * Index of the tab currently styled as selected. It is -1 until initTable styles the first
     * tab.
     */
    private int mCurrentPosition = -1;

    private UserCardFragmentNew mUserCardFragment;
    private String[] mTabs;

    private int mUserId;
    private int mProfileCall;
    private int mProfileFrom;
    private int mProfileType;
    /**
     * Null unless the arguments carried a nonzero expectation id.
     */
    @Nullable
    private ExpectData mExpectData;
    private IntimateFloatingActionView intimateFloatingActionView;

    private ViewPager mViewPager;

    private ImageView mGameSettingView;
    private SmartTabLayout mTableLayout;

    /**
     * Created only when shouldDetectProfileScreenshot passes; otherwise it stays null.
     */
    private ScreenshotDetector mProfileScreenshotDetector;

    @Override
    public int provideLayout() {
        return R.layout.ui_profile;
    }

    /**
     * Reads the fields that onCreate filled from the arguments.
     */
    @NonNull
    @Override
    protected ProfilePresenter providePresenter() {
        return new ProfilePresenter(this, mUserId, mProfileFrom, mProfileType, mExpectData);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        return groupHandles();
    }

    /**
     * The cast requires the container to be this ProfileUI instance.
     */
    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer presenterContainer) {
        return new ArrayList<Presenter>() {
            {
                add(new PetHousePresenter((ProfileUI) presenterContainer, mUserId));
            }
        };
    }

    /**
     * Without arguments the ids and flags stay 0 and mExpectData stays null. An expectation id of
     * 0 counts as none, so any text sent with it is dropped. The tab titles are built either way.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getInt("userId");
            mProfileCall = getArguments().getInt(ProfileUI.EXTRA_CALL_MOUDLE);
            mProfileFrom = getArguments().getInt("userCardFrom");
            mProfileType = getArguments().getInt(ProfileUI.EXTRA_PROFILE_TYPE);
            long expId = getArguments().getLong(ProfileUI.EXTRA_EXPECT_ID, 0);
            String expText = getArguments().getString(ProfileUI.EXTRA_EXPECT_TEXT);
            if (expId != 0) {
                mExpectData = new ExpectData(mUserId, expId, expText);
            }
        }
        mTabs = buildTabs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looking up the existing child first reuses a card the child fragment manager restored
        // after recreation, instead of adding a second one.
        Fragment restoredCard = getChildFragmentManager().findFragmentById(R.id.layout_usercard);
        if (restoredCard instanceof UserCardFragmentNew) {
            mUserCardFragment = (UserCardFragmentNew) restoredCard;
        } else if (MasterManager.isMaster(mUserId)) {
            mUserCardFragment = UserCardFragmentNew.newInstance(mUserId, mProfileCall, 1);
        } else {
            if (mProfileFrom == 4) {
                mUserCardFragment = UserCardFragmentNew.newInstance(mUserId, mProfileCall, 4);
            } else if (mProfileFrom == 5) {
                mUserCardFragment = UserCardFragmentNew.newInstance(mUserId, mProfileCall, 5);
            } else if (mProfileFrom == 16) {
                mUserCardFragment = UserCardFragmentNew.newInstance(mUserId, mProfileCall, 16);
            } else {
                mUserCardFragment = UserCardFragmentNew.newInstance(mUserId, mProfileCall, 2);
            }
        }
        // Only a newly built card is added. commitAllowingStateLoss lets the transaction commit
        // even after the state has been saved.
        if (mUserCardFragment != restoredCard) {
            getChildFragmentManager().beginTransaction().add(R.id.layout_usercard, mUserCardFragment).commitAllowingStateLoss();
        }
        if (view != null) {
            // The bottom layout is hidden on the master's own profile.
            view.findViewById(R.id.profile_bottom_layout).setVisibility(MasterManager.isMaster(mUserId) ?
                    View.GONE : View.VISIBLE);
            FrameLayout frameLayout = view.findViewById(R.id.tab_container);
            // The tab header is inflated with attachToRoot false and then added explicitly, so
            // tab_layout is found inside the frame.
            frameLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.profile_header_tab_layout_new, frameLayout, false));
            mTableLayout = frameLayout.findViewById(R.id.tab_layout);
            mViewPager = view.findViewById(R.id.view_pager);
            intimateFloatingActionView = view.findViewById(R.id.intimateFloatingActionView);
            mGameSettingView = view.findViewById(R.id.game_setting);
            // Tapping does nothing while GameCardManager's order list is empty.
            mGameSettingView.setOnClickListener(v -> {
                if (GameCardManager.getOrderList().isEmpty()) {
                    return;
                }
                GameSettingUI.startActivity(getContext());
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mProfileScreenshotDetector != null) {
            mProfileScreenshotDetector.startDetection();
        }
    }

    /**
     * Detection stops before super.onStop, mirroring the start after super.onStart.
     */
    @Override
    public void onStop() {
        if (mProfileScreenshotDetector != null) {
            mProfileScreenshotDetector.stopDetection();
        }
        super.onStop();
    }

    /**
     * This runs before onStart, so the detector already exists when onStart starts it.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScreenshotDetector();
        initTable();
    }

    /**
     * The array order fixes the tab indexes: 0 user info, 1 blind box, 2 relationship, 3 room
     * info, 4 game. getCount and the offscreen limit both use its length.
     */
    private String[] buildTabs() {
        return new String[]{AppContext.getApplication().getString(R.string.vst_string_profile_tab_user_info),
                AppContext.getApplication().getString(R.string.vst_string_profile_tab_blind_box_info),
                AppContext.getApplication().getString(R.string.vst_string_profile_relationship),
                AppContext.getApplication().getString(R.string.vst_string_profile_tab_room_info),
                AppContext.getApplication().getString(R.string.vst_string_room_table_game)
        };
    }

    private void initScreenshotDetector() {
        if (!shouldDetectProfileScreenshot()) {
            return;
        }
        mProfileScreenshotDetector = new ScreenshotDetector(this, () -> {
            ToastUtils.showResourceDefault(R.string.vst_string_profile_snap_text);
        });
    }

    /**
     * Detection applies only to other users' profiles, and only when AbTestConfig.isRegion8() is
     * true.
     */
    private boolean shouldDetectProfileScreenshot() {
        return AbTestConfig.isRegion8() && mUserId != MasterManager.getMasterId();
    }


    private void initTable() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mTabs.length;
            }

            // Positions 0 to 4 cover every index allowed by the five titles, so the null branch
            // only catches positions outside that range.
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case TAB_USER_INFO:
                        return UserProfileFragment.newInstance(mUserId);
                    case TAB_BLIND_BOX:
                        return BlinkBoxFragment.newInstance(mUserId);
                    case TAB_ROOM_INFO:
                        return RoomInfoFragment.newInstance(mUserId);
                    case TAB_INTIMATE:
                        return IntimateFriendFragment.newInstance(mUserId);
                    case TAB_GAME_CAREER:
                        return GameCareerFragment.newInstance(mUserId);
                    default:
                        return null;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs[position];
            }
        };
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps all five page fragments alive together rather than
        // dropping them when swiping away.
        mViewPager.setOffscreenPageLimit(mTabs.length);
        mTableLayout.setViewPager(mViewPager);
        // The first styling passes -1 as the previous position. mCurrentPosition then becomes 0,
        // which hides the game setting icon because tab 0 is not game career.
        TabStyleHelper.setTabTextStyle(mTableLayout, TAB_USER_INFO, mCurrentPosition, 22.0F, 18.0F, false);
        mCurrentPosition = TAB_USER_INFO;
        updateGameSettingVisibility(mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On other users' profiles the floating view shows only on the relationship tab.
                // On the master's own profile this listener never changes it.
                if (mUserId != MasterManager.getMasterId()) {
                    if (position == TAB_INTIMATE) {
                        intimateFloatingActionView.setVisibility(View.VISIBLE);
                    } else {
                        intimateFloatingActionView.setVisibility(View.GONE);
                    }
                }
                // Tabs are restyled only on a real change, but the game setting visibility is
                // refreshed on every selection.
                if (position != mCurrentPosition) {
                    TabStyleHelper.setTabTextStyle(mTableLayout, position, mCurrentPosition, 22.0F, 18.0F, false);
                    mCurrentPosition = position;
                }
                updateGameSettingVisibility(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The view is null when onCreateView got no view. The icon shows only for the master on the
     * game career tab: position 4 gives VISIBLE, position 3 gives INVISIBLE. INVISIBLE keeps its
     * layout space.
     */
    private void updateGameSettingVisibility(int position) {
        if (mGameSettingView == null) {
            return;
        }
        boolean isVisible = position == TAB_GAME_CAREER && MasterManager.getMasterId() == mUserId;
        mGameSettingView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The expectation id and text are stored only for a non-null expectData. onCreate rebuilds the
     * ExpectData from them with the user id, and treats an id of 0 as absent.
     */
    public static BaseFragment newInstance(int userId, int call, int from, int type, @Nullable ExpectData expectData) {
        ProfileUI profileUI = new ProfileUI();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt(ProfileUI.EXTRA_CALL_MOUDLE, call);
        bundle.putInt("userCardFrom", from);
        bundle.putInt(ProfileUI.EXTRA_PROFILE_TYPE, type);
        if (expectData != null) {
            bundle.putLong(ProfileUI.EXTRA_EXPECT_ID, expectData.getExpectId());
            bundle.putString(ProfileUI.EXTRA_EXPECT_TEXT, expectData.getExpectText());
        }
        profileUI.setArguments(bundle);
        return profileUI;
    }

    /**
     * Forwards results to the card fragment, so activities it started get their results through
     * this parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mUserCardFragment != null) {
            mUserCardFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
