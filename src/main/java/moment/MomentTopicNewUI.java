/*
 * Shows one moment topic as a screen with a collapsing header (blurred background image, title,
 * label, counts, description) above a tab strip and a ViewPager of topic pages. The topic comes
 * from the launching intent, either as a full TopicInfo or as a title string. onCreate picks the
 * title, onInitView binds views and registers the message ids, and onInitData either fills the
 * header at once or requests topic data through MomentManager. handleMessage then fills the header
 * from a successful reply. Pull-to-refresh and load-more are forwarded to the adapter for the page
 * currently shown.
 */
package moment;

import toast.ToastUtils;

import app.device.StatusBarPadding;
import cn.velmeria.lmkit.utils.BarUtils;

import appbar.AppBarOffsetListener;

import app.moment2.MomentManager;
import app.moment2.MomentHelper;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import api.web.HttpResult;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;
import common.ui.BrowserUI;

import app.gift.ImageLoader2;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import moment.model.TopicInfo;

import app.analytics.VersionUtils;

public class MomentTopicNewUI extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ImageButton mToolbarIcon;
    private TextView mToolbarTitle;
    private ViewPager mViewPager;
    private AppBarLayout mAppBarLayout;
    private TextView mTopicTitle;
    private TextView mTopicLabel;
    private TextView mTopicMomentNum;
    private TextView mTopicPartakeNum;
    private TextView mTopicDescription;
    private WebImageProxyView mTopicBgAvatar;

    private SmartRefreshLayout mSmartRefreshLayout;
    private YwTabLayout mYwTabLayout;

    public final static String EXTRA_TOPIC_TITLE = "topic_title";
    public final static String EXTRA_TOPIC_ID = "topic_id";
    public final static String EXTRA_TOPIC_INFO = "topic_info";
    private TopicInfo mTopicInfo;

    private String mTopicTitleName;
    private DisplayOptions mHeaderBlurOpts;
    private List<String> mTitles;
    /**
     * Registered in onInitView so that handleMessage receives these ids; each id has its own case
     * in the switch there.
     */
    private int[] mMessages = new int[]{
            40200018,
            40200016,
            40200009
    };
    private TextView mTopicActivityDetial; //活动详情
    private LinearLayout mJoinTip;
    private TopicPagerAdapter mFragmentFactory;

    /**
     * Set only by upDateHeader and read by the detail click, so it stays null until a header has
     * been shown.
     */
    private String strThemeUrl;

    @Override
    protected void onPreInitView() {

    }

    /**
     * Arrays.asList is fixed-size, so the titles are copied into an ArrayList; the number of tabs
     * follows the length of the resource array.
     */
    private List<String> getTitles() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.moment_topic)));
    }


    /**
     * Static, so it touches no activity state; the header changes only when handleMessage later
     * gets a successful 40200018 reply.
     */
    private static void loadData(String topicTitle) {
        MomentManager.sendComment(true, topicTitle, null);
    }

    private void setAppBarLayout() {
        mAppBarLayout = (AppBarLayout) $(R.id.discover_moment_topic_app_bar);
        mToolbar = (Toolbar) $(R.id.discover_moment_topic_toolbar);
        // Toolbar height is 75dp plus the status bar, e.g. density 2 with a 48px bar gives 150 +
        // 48 = 198px; the padding set next keeps the icons below the bar.
        final CollapsingToolbarLayout.LayoutParams toolParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        toolParams.height = ViewHelper.dp2px(getContext(), 75.0F) + BarUtils.getStatusBarHeight();
        mToolbar.setLayoutParams(toolParams);
        StatusBarPadding.setStatusBarPadding(mToolbar);
        mToolbarIcon = (ImageButton) $(R.id.discover_moment_topic_toolbar_icon);
        mToolbarTitle = (TextView) $(R.id.discover_moment_topic_toolbar_title);
        mViewPager = (ViewPager) $(R.id.discover_moment_topic_view_pager);
        // Expanded and in-between states keep the toolbar transparent with the title hidden; only
        // the collapsed state paints it white, shows the title and switches the status bar to dark
        // font.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                // 0: expanded, 1: collapsed, otherwise in between
                if (state == 0) {
                    setStatusBarDarkFont(false);
                    mToolbar.setBackgroundColor(0);
                    mToolbarIcon.setImageResource(R.drawable.common_exit_icon_normal_selector);
                    mToolbarTitle.setVisibility(View.INVISIBLE);
                } else if (state == 1) {
                    // The dark font is applied only when a status bar object exists.
                    if (getStatusBar() != null) {
                        setStatusBarDarkFontAndKeyboard(true, true);
                    }
                    mToolbar.setBackgroundColor(0xffffffff);
                    mToolbarIcon.setImageResource(R.drawable.common_exit_icon_pressed_selector);
                    mToolbarTitle.setVisibility(View.VISIBLE);
                } else {
                    setStatusBarDarkFont(false);
                    mToolbar.setBackgroundColor(0);
                    mToolbarIcon.setImageResource(R.drawable.common_exit_icon_pressed_selector);
                    mToolbarTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        mToolbarIcon.setOnClickListener(this);
    }

    /**
     * Needs mYwTabLayout and mViewPager from setTablayout and mJoinTip from onInitView, so it must
     * run after onInitView; onInitData calls it last.
     */
    private void setFragments() {
        mTitles = getTitles();
        mFragmentFactory = new TopicPagerAdapter(mTitles);
        mFragmentFactory.setTopicId(mTopicTitleName);
        // The pages report joining or leaving the topic, which shows or hides the join tip at the
        // bottom.
        mFragmentFactory.setControlJoinTopic3(new TopicPagerAdapter.TopicJoinListener() {
            @Override
            public void onJoinTopic() {
                mJoinTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLeaveTopic() {
                mJoinTip.setVisibility(View.GONE);
            }
        });
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getSupportFragmentManager(), mFragmentFactory);
        mViewPager.setAdapter(adapter);
        // Page 1 is the default, so the title array needs at least two entries; tab 1 is selected
        // to match the pager.
        mViewPager.setCurrentItem(1); //设置默认fragment
        mYwTabLayout.setupWithViewPager(mViewPager);
        mYwTabLayout.getTabAt(1).select();
    }

    private void setSmartRefreshLayout() {
        mSmartRefreshLayout = (SmartRefreshLayout) $(R.id.discover_moment_topic_refresh);
        // finishRefresh runs right after forwarding, so the spinner closes without waiting for the
        // page to finish loading.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mFragmentFactory != null) {
                mFragmentFactory.refreshFragment(mViewPager.getCurrentItem());
            }
            refreshLayout.finishRefresh();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mFragmentFactory != null) {
                mFragmentFactory.loadMore(mViewPager.getCurrentItem());
            }
            // A delay of 0 ends the load-more state at once.
            refreshLayout.finishLoadMore(0);
        });
    }

    private void setTablayout() {
        mYwTabLayout = (YwTabLayout) $(R.id.discover_moment_topic_tablayout);
        mViewPager = (ViewPager) $(R.id.discover_moment_topic_view_pager);
    }

    /**
     * Titles longer than 10 characters keep their first 10 and get "..." appended, e.g. a
     * 14-character title shows as 13 characters; header and toolbar get the same text.
     */
    private void setTopic() {
        StringBuffer stringBuffer = new StringBuffer(mTopicTitleName);
        if (stringBuffer.length() > 10) {
            stringBuffer.delete(10, stringBuffer.length());
            stringBuffer.append("...");
        }
        mTopicTitle.setText(stringBuffer);
        mToolbarTitle.setText(stringBuffer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFragmentFactory != null) {
            // Drops the join listener so the adapter no longer refers to this activity's views
            // after destruction.
            mFragmentFactory.setControlJoinTopic3(null);
        }
    }

    /**
     * Title-only launch: the header is loaded later through loadData.
     */
    public static void startActivity(Context context, String topic) {
        Intent intent = new Intent(context, MomentTopicNewUI.class);
        intent.putExtra(EXTRA_TOPIC_TITLE, topic);
        context.startActivity(intent);
    }

    /**
     * Full-info launch: onCreate takes the title from the TopicInfo and the header is filled
     * without a request.
     */
    public static void startActivity(Context context, TopicInfo topicInfo) {
        Intent intent = new Intent(context, MomentTopicNewUI.class);
        intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarKeyboard(true);
    }

    /**
     * Always returns false, whichever id arrives.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200018:
                if (msg.obj == null)
                    return false;
                HttpResult result = (HttpResult) msg.obj;
                if (result != null && result.isSuccess()) {
                    // The topic is taken from index 2 of the list in the result object.
                    mTopicInfo = (TopicInfo) ((List) result.getObject()).get(2);
                    if (mTopicInfo != null) {
                        upDateHeader(mTopicInfo);
                    }
                } else {
                    showToast(R.string.vst_string_common_toast_dowload_failed);
                }
                break;
            case 40200016:
                // Requests the topic data again for the current title.
                loadData(mTopicTitleName);
                break;
            case 40200009:
                ToastUtils.showResourceDefault(R.string.chat_hall_send_message_failed);
                break;
        }
        return false;
    }

    private void upDateHeader(TopicInfo topicInfo) {
        ImageLoader2.display(topicInfo.getFileName(), mTopicBgAvatar, getmHeaderBlurOpts());

        // The title is replaced only when the new one is non-empty, then truncated again by
        // setTopic.
        if (mTopicInfo.getTitle().length() != 0)
            mTopicTitleName = mTopicInfo.getTitle();
        setTopic();

        if (!TextUtils.isEmpty(topicInfo.getLabel())) {
            mTopicLabel.setVisibility(View.VISIBLE);
            mTopicLabel.setText(topicInfo.getLabel());
        } else {
            mTopicLabel.setVisibility(View.GONE);
        }
        strThemeUrl = topicInfo.getThemeUrl();
        // The detail entry is only ever made visible here, never hidden, so it keeps its layout
        // visibility when there is no theme URL.
        if (strThemeUrl != null && strThemeUrl.length() != 0) {
            mTopicActivityDetial.setVisibility(View.VISIBLE);
        }
        // Locale.ENGLISH keeps the digits in the counts as ASCII whatever the device locale.
        mTopicMomentNum.setText(String.format(Locale.ENGLISH, getString(R.string.moment_topic_number), topicInfo.getMomentNum()));
        mTopicPartakeNum.setText(String.format(Locale.ENGLISH, getString(R.string.moment_topic_join), topicInfo.getPartakeNum()));

        // A null description becomes "", which the check below treats the same as an empty one.
        String description = topicInfo.getDescription() == null ? "" : String.valueOf(topicInfo.getDescription());
        // An empty or missing description falls back to the default text.
        if (!"".equals(description)) {
            mTopicDescription.setText(description);
        } else {
            mTopicDescription.setText(getString(R.string.vst_string_moment_room_topic_default_description));
        }
    }

    @Override
    protected void onInitView() {
        mTopicBgAvatar = (WebImageProxyView) $(R.id.discover_moment_topic_blur_avatar);
        mTopicTitle = (TextView) $(R.id.discover_moment_topic_text_title);
        mTopicLabel = (TextView) $(R.id.discover_moment_topic_label_tip);
        mTopicMomentNum = (TextView) $(R.id.discover_moment_topic_activity_moment);
        mTopicPartakeNum = (TextView) $(R.id.discover_moment_topic_activity_join);
        mTopicDescription = (TextView) $(R.id.discover_moment_topic_description);
        mTopicActivityDetial = (TextView) $(R.id.discover_moment_topic_activity_detail);
        mJoinTip = (LinearLayout) $(R.id.discover_moment_topic_join_tip);
        // Views used by the helpers are bound first; setTablayout must come before setFragments,
        // which runs later from onInitData.
        setAppBarLayout();
        setTablayout();
        setSmartRefreshLayout();
        mTopicActivityDetial.setOnClickListener(this);
        mJoinTip.setOnClickListener(this);
        registerMessages(mMessages);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Counts show 0 until real topic data arrives.
        mTopicMomentNum.setText(String.format(Locale.ENGLISH, getString(R.string.moment_topic_number), 0));
        mTopicPartakeNum.setText(String.format(Locale.ENGLISH, getString(R.string.moment_topic_join), 0));
        // setTopic is skipped for an empty or null title, since it wraps the title in a
        // StringBuffer.
        if (!TextUtils.isEmpty(mTopicTitleName))
            setTopic();
        // Without TopicInfo from the intent, the header waits for the data requested by loadData.
        if (mTopicInfo == null) {
            loadData(mTopicTitleName);
        } else {
            upDateHeader(mTopicInfo);
        }
        setFragments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so these calls come ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // mTopicTitleName is set here, before the content view, because onInitData and
        // setFragments read it.
        mTopicInfo = (TopicInfo) getIntent().getSerializableExtra(EXTRA_TOPIC_INFO);
        if (mTopicInfo != null) {
            mTopicTitleName = mTopicInfo.getTitle();
        } else {
            mTopicTitleName = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
        }
        setContentView(R.layout.ui_discover_moment_topic_collapsing);
    }

    /**
     * Built once on first use and reused for every header image load.
     */
    public DisplayOptions getmHeaderBlurOpts() {
        if (mHeaderBlurOpts == null) {
            mHeaderBlurOpts = new DisplayOptions();
            mHeaderBlurOpts.setScaleType(DisplayScaleType.CENTER_CROP);
            mHeaderBlurOpts.setPlaceholderImageResID(R.drawable.default_avatar_topic);
        }
        return mHeaderBlurOpts;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.discover_moment_topic_toolbar_icon) {
            finish();
        } else if (id == R.id.discover_moment_topic_activity_detail) {
            // Opens the topic's theme URL stored by upDateHeader in the in-app browser.
            BrowserUI.startActivity(getContext(), strThemeUrl, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
        } else if (id == R.id.discover_moment_topic_join_tip) {
            // Reports statistic 30 and opens the moment editor with the current topic title.
            StatisticsReporter.report(30);
            MomentHelper.startMomentEdit(this, mTopicTitleName, 3);
        }
    }

}
