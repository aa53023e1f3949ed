/*
 * Hosts rank pages behind a row of tabs, showing one page fragment at a time in
 * rank_content_container. onPreInitView reads the start tab, the day-or-week choice and the game
 * id from the intent. onInitView then builds the header, the nine tab titles, the RankPagerAdapter
 * factory and the tab strip, and shows the start tab. switchFragment hides every fragment in the
 * container and reuses a page found by tag or in mFragmentCache, otherwise it creates one through
 * the factory. The help button opens a page that depends on the selected tab.
 */
package renlalia;

import family.fragments.SimpleFragmentActionListener;
import family.ui.FamilyBoxHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import home.manager.RankPagerAdapter;

import java.util.Arrays;
import java.util.List;

import moment.widget.SmartTab.SimpleSmartTabLayout;

public class RenlaliaRankUI extends BaseActivity implements SimpleFragmentActionListener {

    /**
     * Values are indexes into the titles array in onInitView; TAB_GAME (8) is the ninth title, and
     * indexes 6 and 7 have no constant.
     */
    public static final int TAB_RENLALIA_HALL_OF_FAME = 0;
    public static final int TAB_RENLALIA_WEALTH = 1;
    public static final int TAB_RENLALIA_CHARM = 2;
    public static final int TAB_ROOM_WEALTH = 3;
    public static final int TAB_ROOM_PRAISE = 4;
    public static final int TAB_FAMILY_POWER = 5;
    public static final int TAB_GAME = 8;


    private static final String EXTRA_SELECT_TAB = "extra_select_tab";//选择的tab
    private static final String EXTRA_SELECT_DAY_OR_WEEK = "extra_select_day_or_week";//日榜还是周榜
    private static final String EXTRA_GAME_ID = "extra_game_id";

    private SimpleSmartTabLayout mYwTabLayout;
    /**
     * Keyed by tab position; keeps pages that were created or found so later switches can reuse
     * them.
     */
    private final SparseArray<Fragment> mFragmentCache = new SparseArray<>();
    /**
     * Also guards tab clicks: clicking the current tab does nothing.
     */
    private int mSelectTab;
    private int mSelectDayOrWeek;
    private int mGameID;

    private RankPagerAdapter mRankFactory;

    private void initHeaderTransparent() {
        $(R.id.v5_common_header).setBackgroundColor(getResources().getColor(R.color.transparent));
        ((ImageButton) $(R.id.common_header_left_icon_btn)).setImageResource(R.drawable.common_exit_icon_selector);
    }

    public static void startActivity(Context context) {
        // Opens on tab 0, while an intent without the extra falls back to TAB_RENLALIA_WEALTH in
        // onPreInitView.
        startActivity(context, TAB_RENLALIA_HALL_OF_FAME);
    }

    private void initTabs(String[] titles) {
        mYwTabLayout.setTabs(Arrays.asList(titles));
        mYwTabLayout.setOnTabClickListener(position -> {
            if (mSelectTab != position) {
                mSelectTab = position;
                switchFragment(position);
            }
        });

    }

    /**
     * One tag per tab, e.g. "renlalia_rank_fragment_3" for tab 3, so findFragmentByTag can find
     * pages the manager restored.
     */
    private String makeFragmentTag(int tab) {
        return "renlalia_rank_fragment_" + tab;
    }


    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Hides every page in the container, including the target; the show later in the same
        // transaction makes the target visible again.
        for (Fragment fragment : fragments) {
            if (fragment.getId() == R.id.rank_content_container) {
                transaction.hide(fragment);
            }
        }
        String fragmentTag = makeFragmentTag(position);
        // Lookup order is manager tag, then cache, then factory.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = mFragmentCache.get(position);
        }
        if (fragment == null) {
            fragment = mRankFactory.createFragment(position);
            // A null from the factory adds nothing, leaving the container with every page hidden.
            if (fragment != null) {
                mFragmentCache.put(position, fragment);
                transaction.add(R.id.rank_content_container, fragment, fragmentTag);
            }
        } else {
            mFragmentCache.put(position, fragment);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.rank_content_container, fragment, fragmentTag);
            }
        }

        mYwTabLayout.setCurrentTab(position);
        // Allows committing after state is saved instead of throwing; such a change can be lost
        // when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_renlalia_rank);
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        super.onHeaderRightButtonClick(v);
        // The family tab uses the help URL from FamilyBoxHelper; every other tab uses the shared
        // rank explanation page.
        if (mSelectTab == TAB_FAMILY_POWER) {
            BrowserUI.startActivity(this,
                    FamilyBoxHelper.INSTANCE.getHelpUrl(),
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    UserCardManager.isLargeId(MasterManager.getMasterId())
            );
            return;
        }
        String url = ApiUrls.getRootUrl() + "/help/popular_rank_explain";
        BrowserUI.startActivity(getContext(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, RenlaliaRankUI.class);
        intent.putExtra(EXTRA_SELECT_TAB, position);
        context.startActivity(intent);
    }

    /**
     * Always opens the game tab and carries the day-or-week choice and the game id to the factory.
     */
    public static void startActivity(Context context, int dayOrWeek, int gameID) {
        Intent intent = new Intent(context, RenlaliaRankUI.class);
        intent.putExtra(EXTRA_SELECT_TAB, TAB_GAME);
        intent.putExtra(EXTRA_SELECT_DAY_OR_WEEK, dayOrWeek);
        intent.putExtra(EXTRA_GAME_ID, gameID);
        context.startActivity(intent);
    }

    @Override
    protected void onInitView() {
        initHeaderTransparent();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_help);
        String[] titles = new String[]{
                getString(R.string.vst_string_ranking_list_star_man),
                getString(R.string.vst_string_renlalia_wealth_rank38),
                getString(R.string.vst_string_renlalia_charm_rank38),
                getString(R.string.vst_string_chat_room_consume_rank_title_v38),
                getString(R.string.vst_string_chat_room_like_rank_title_v38),
                getString(R.string.vst_string_family_title),
                getString(R.string.vst_string_pet_ranking_title),
                getString(R.string.vst_string_cp_rank_title),//CP排行
                getString(R.string.vst_string_game_rank_title),//游戏排行
        };
        getHeader().getTitleText().setText(R.string.vst_string_rank);
        getHeader().getTitleText().setTextColor(Color.parseColor("#323232"));
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon_normal_for_day);
        mYwTabLayout = findViewById(R.id.simple_tab_layout);
        mYwTabLayout.setCustomTabView(R.layout.rank_custom_tab, R.id.custom_text);
        // Reads fields set in onPreInitView, so that must have run before this.
        mRankFactory = new RankPagerAdapter(Arrays.asList(titles), mSelectDayOrWeek, mGameID);
        initTabs(titles);
        // Shows the start tab without going through the click listener, so the same-tab check does
        // not apply.
        switchFragment(mSelectTab);
    }

    @Override
    protected void onPreInitView() {
        // A missing extra gives tab 1, a missing day-or-week gives 1, and a missing game id gives
        // 0.
        mSelectTab = getIntent().getIntExtra(EXTRA_SELECT_TAB, TAB_RENLALIA_WEALTH);
        mSelectDayOrWeek = getIntent().getIntExtra(EXTRA_SELECT_DAY_OR_WEEK, 1);
        mGameID = getIntent().getIntExtra(EXTRA_GAME_ID, 0);
    }

    /**
     * The family rank pages show another fragment (the create-family form) above the pages; back
     * takes it away again.
     */
    @Override
    public void addFragment(Fragment fragment) {
        // Added to android.R.id.content rather than the rank container, so the hide loop in
        // switchFragment leaves it untouched.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
