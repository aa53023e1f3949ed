/*
 * Hosts a two-page pager, with the user's ornaments at index 0 and textures at index 1, under a
 * header whose right text button is shown only on the texture page. The static startActivity
 * overloads pack intent extras. onPreInitView reads back the selected page, the single-page flag
 * and the single page from them. onInitView then forwards other extras to the pager adapter in a
 * Bundle and builds the pager and its tabs. In single-page mode a second header names the page and
 * swiping is locked. The static selectOrnamentId and selectPeerId carry state into
 * onActivityResult, which opens a replace dialog for a picked friend and then zeroes both ids.
 */
package ornament;

import app.context.AppContext;
import app.device.StatusBarPadding;
import app.ornament.ui.OrnamentPagerAdapter;
import app.request.OrnamentRequests;
import bubble.transaction.OrnamentPreloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import friend.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrnamentUI extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean extra; when true the pager cannot be swiped and the second header titles the single
     * page.
     */
    public static final String EXTRA_IS_ONLY_ONE = "extra_is_only_position";

    public static final String EXTRA_SELECT_POSITION = "extra_select_position";

    public static final String EXTRA_ONLY_POSITION = "extra_only_position";

    /**
     * The page shown first and the page shown alone in single-page mode; both default to
     * POSITION_ORNAMENT when the extra is absent.
     */
    private int mSelectPosition, mOnlyPosition;

    /**
     * Pager indices that match the order the tabs are added in onInitView, so reordering the tabs
     * means changing these.
     */
    public static final int POSITION_ORNAMENT = 0, POSITION_TEXTURE = 1;

    private NoScrollViewPager mViewPager;

    private OrnamentPagerAdapter mFragmentFactory;

    private boolean mOnlyOne;

    /**
     * 一些状态标识
     */
    public static int selectOrnamentId, selectPeerId;

    @Override
    protected boolean handleMessage(Message msg) {
        // Acts on no message and returns false for each one.
        return false;
    }

    @Override
    protected void onPreInitView() {
        mSelectPosition = getIntent().getIntExtra(EXTRA_SELECT_POSITION, POSITION_ORNAMENT);
        mOnlyOne = getIntent().getBooleanExtra(EXTRA_IS_ONLY_ONE, false);
        mOnlyPosition = getIntent().getIntExtra(EXTRA_ONLY_POSITION, POSITION_ORNAMENT);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.TEXT);
        getHeader().getRightTextButton().setText(AppContext.getString2(R.string.vst_string_ornament_texture_order));

        // Extras copied into the adapter's Bundle. Missing ints default to 0 for extra_from, -1
        // for ornament_id and ornament_type, and 1 for selectOrnamentType; a missing
        // ornament_action becomes null.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_from", getIntent().getIntExtra("extra_from", 0));

        bundle.putString("ornament_action", getIntent().getStringExtra("ornament_action"));
        bundle.putInt("ornament_id", getIntent().getIntExtra("ornament_id", -1));
        bundle.putInt("ornament_type", getIntent().getIntExtra("ornament_type", -1));
        bundle.putInt("selectOrnamentType", getIntent().getIntExtra("selectOrnamentType", 1));

        // The tab order fixes the page indices: index 0 is the ornament tab and index 1 the
        // texture tab.
        List<String> tabs = new ArrayList<>();
        tabs.add(AppContext.getApplication().getString(R.string.my_ornaments));
        tabs.add(AppContext.getString2(R.string.vst_string_ornament_texture_mine));
        mFragmentFactory = new OrnamentPagerAdapter(tabs);
        mFragmentFactory.setBundle(bundle);
        mViewPager = $(R.id.home_viewpager);

        // Runs after mViewPager is looked up, since initOnlyOne toggles its scrolling, and before
        // initTab, which receives the pager only after initViewPager has set its adapter.
        initOnlyOne();

        initViewPager();

        initTab();
    }

    private void initOnlyOne() {
        RelativeLayout headerView = $(R.id.rl_header2);
        Button right = findViewById(R.id.bt_right2);
        TextView title = findViewById(R.id.tv_title2);
        // Normal mode: the second header stays hidden and swiping is allowed.
        if (!mOnlyOne) {
            headerView.setVisibility(View.GONE);
            mViewPager.setCanScroll(true);
            return;
        }

        // Example: startActivity(context, true, POSITION_TEXTURE) gives the flag true and position
        // 1, so swiping is locked, the title shows the texture text and the main header's right
        // text button is shown. With position 0 the title shows the ornament text and that button
        // keeps the visibility initViewPager gives it.
        mViewPager.setCanScroll(false);
        headerView.setVisibility(View.VISIBLE);
        StatusBarPadding.setStatusBarPadding(headerView);
        right.setText(AppContext.getString2(R.string.vst_string_ornament_texture_order));
        title.setVisibility(View.VISIBLE);
        if (mOnlyPosition == POSITION_ORNAMENT) {
            title.setText(AppContext.getString2(R.string.my_ornaments));
        }
        else {
            title.setText(AppContext.getString2(R.string.vst_string_ornament_texture_mine));
            getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        }
        // Clicks are routed to onClick, where the back button finishes the activity and the right
        // button forwards to onHeaderRightButtonClick.
        headerView.setOnClickListener(this);
        findViewById(R.id.ib_back2).setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Queries the current ornament for the signed-in master id, then starts ornament
        // preloading.
        OrnamentRequests.queryCurOrnament(MasterManager.getMasterId());
        OrnamentPreloader.preloadOrnaments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_my_ornament);
    }

    private void initViewPager() {
        YWFragmentPagerAdapter fragmentAdapter = new YWFragmentPagerAdapter(getSupportFragmentManager(), mFragmentFactory);
        mViewPager.setAdapter(fragmentAdapter);
        // Jumps to the chosen page without animation. The page listener is added only afterwards,
        // so the right button's first visibility is set by hand from the same index.
        mViewPager.setCurrentItem(mSelectPosition, false);

        getHeader().getRightTextButton().setVisibility(mSelectPosition == POSITION_ORNAMENT ? View.GONE : View.VISIBLE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Shows the right text button only on the texture page; any other index hides it.
                if (position == POSITION_TEXTURE) {
                    getHeader().getRightTextButton().setVisibility(View.VISIBLE);
                }
                else {
                    getHeader().getRightTextButton().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab() {
        initHeaderTab(mViewPager);
    }

    /**
     * When showNetworkUnavailableIfNeed returns true, nothing is launched; otherwise the activity
     * opens on the default ornament page.
     */
    public static void startActivity(Context context) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return;
        }
        Intent intent = new Intent(context, MyOrnamentUI.class);
        context.startActivity(intent);
    }

    /**
     * Writes the same position as both the single page and the selected page, so the pager opens
     * on the page it then locks to. This overload launches without the network check.
     */
    public static void startActivity(Context context, boolean onlyOne, int position) {
        Intent intent = new Intent(context, MyOrnamentUI.class);
        intent.putExtra(EXTRA_IS_ONLY_ONE, onlyOne);
        intent.putExtra(EXTRA_ONLY_POSITION, position);
        intent.putExtra(EXTRA_SELECT_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Delegates with select 0, so the pager opens on POSITION_ORNAMENT.
     */
    public static void startActivity(Context context, int from) {
        startActivity(context, from, 0);
    }

    public static void startActivity(Context context, int from, int select) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return;
        }
        Intent intent = new Intent(context, MyOrnamentUI.class);
        intent.putExtra("extra_from", from);
        intent.putExtra(EXTRA_SELECT_POSITION, select);
        context.startActivity(intent);
    }

    /**
     * Sets only selectOrnamentType, which onInitView copies into the adapter bundle in place of
     * its default of 1.
     */
    public static void startActivity(int type, Context context) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return;
        }
        Intent intent = new Intent(context, MyOrnamentUI.class);
        intent.putExtra("selectOrnamentType", type);
        context.startActivity(intent);
    }


    @Override
    public void onHeaderRightButtonClick(View view) {
        // Posts a fixed empty message id through MessageProxy for other receivers to act on.
        MessageProxy.sendEmptyMessage(40300017);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An open replace dialog, found by its tag, takes every result first; only when no such
        // dialog exists is request 2002 with RESULT_OK handled here.
        OrnamentEnterRoomReplaceDialog dialog = (OrnamentEnterRoomReplaceDialog) getSupportFragmentManager().findFragmentByTag("OrnamentEnterRoomReplaceDialog");
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
        else if (requestCode == 2002 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Only the first selected user id is used. A null or empty array does nothing and
            // leaves the static ids set.
            int[] masterIdList = data.getIntArrayExtra("friend_selector_userid_list");
            if (masterIdList != null && masterIdList.length > 0) {
                // A selectPeerId of 0 is passed as true. Both static ids are zeroed after the
                // dialog is shown, so a later result cannot reuse them.
                OrnamentEnterRoomReplaceDialog.Companion.showDialog(this, selectOrnamentId, masterIdList[0], selectPeerId == 0);
                selectOrnamentId = selectPeerId = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the second header itself match neither id and are ignored.
        int id = v.getId();
        if (id == R.id.ib_back2) {
            finish();
        }
        else if (id == R.id.bt_right2) {
            onHeaderRightButtonClick(v);
        }
    }
}
