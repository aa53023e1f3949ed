/*
 * Hosts a two-page ViewPager of topic lists behind a tab strip, together with a sliding top
 * header, a floating action button and tip views for send failures, unread news, recording
 * playback and upload progress. Setup is split across lifecycle calls: onCreate reads the tab
 * index, list type and loader ids, onCreateView registers messages, and onViewCreated wires views,
 * the adapter and listeners. The view-dependent steps rely on that order. Child pages report
 * scroll deltas through onCurrentFragmentScroll, which slides the header, and scrollToZero resets
 * it on tab changes, resume and re-show. Messages reaching handleMessage refresh the tip and
 * upload views from MomentManager, while lifecycle callbacks toggle page visibility, audio and
 * browse-count reporting.
 */
package moment;

import app.context.AppContext;
import app.device.StatusBarPadding;
import app.device.TabStyleHelper;
import app.deeplink.RouteNavigator;
import app.gift.ImageLoader2;
import app.analytics.BadgeManager;
import app.prefs.NotifySettings;
import app.request.UserProfileRequest;

import app.moment2.MomentManager;
import app.moment2.AudioPlaybackManager;

import audio.AudioPlayer2;
import audio.AudioPlayerManager;

import analytics2.StatisticsReporter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import api.web.TraceApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.ui.BaseFragment;

import discovery.ui.AbtestMomentUI;

import app.ui.util2.DensityUtils;

import home.FrameworkUI;
import home.floatingaction.moment.MomentFloatingActionView;

import image.view.WebImageProxyView;

import java.util.HashMap;
import java.util.Map;

import moment.sliding.SlidingController;

import moment.loader.NearbyMomentLoader50;
import moment.model.MomentInfo;
import moment.model.MomentNews;
import moment.ui.MomentDetailsNewUI;
import moment.widget.MomentRecordPlayerView;
import moment.widget.MomentUploadProgressView;

import search.SearchUI;

import topic.DynamicTopicFragment;
import topic.adapter.TopicPageAdapter;

public class TopicNewFragment extends BaseFragment implements FrameworkUI.TabClickAgainListener, View.OnClickListener, TopicPageAdapter.OnCurrentFragmentScrollListener {
    /**
     * Values meant for the LIST_TYPE_KEY argument that getLocalData reads into listType.
     */
    public static int MOMENT_LIST_TYPE = 0;
    public static int TOPIC_LIST_TYPE = 1;
    /**
     * <per>外部传入，跳转tab的序标值</per>
     */
    public static final String KEY_JUMP_TAB_INDEX = "jump_to_tab_index";
    /**
     * jumpTabIndex值为默认值
     */
    public static final int JUMP_TAB_INDEX_DEFAULT = 1;
    public static final int JUMP_TAB_INDEX_NEW = 2;

    /**
     * Used both as an argument key and as a saved-state key, so needShowBack survives recreation
     * through onSaveInstanceState and initParam.
     */
    public static final String KEY_NEED_SHOW_BACK = "need_show_back";

    private boolean needShowBack = false;
    private static final String TAG = "MomentNewUI";
	public static String LIST_TYPE_KEY = "list_type";

	private MomentFloatingActionView momentFloatingActionView;
	/**
	 * Ids passed to registerMessages in onCreateView; handleMessage can only act on ids listed
	 * here, so a new case there needs its id added too.
	 */
	private int[] mMsg = new int[] {
			40200039,
			40200042,
			40200047,
			40200048,
			40200049,
			40200022,
			40200041,
			40200008,
			40200057,
			40000047
	};
	/**
	 * <per>外部传入，跳转tab的序标值</per>
	 */
	private int mCurrentPosition = JUMP_TAB_INDEX_DEFAULT;
	/**
	 * <per>滑动控制类，控制悬浮按钮的逻辑</per>
	 */
	private SlidingController mSlidingController = new SlidingController(this);

	private LinearLayout mLayoutTop;

	/**
	 * Header offset in pixels, which onCurrentFragmentScroll keeps between 0 and the 104dp header
	 * height; mScrollHeightTop takes the same deltas unclamped, and scrollToZero clears both.
	 */
	private int mScrollHeight;
	private int mScrollHeightTop;
	private TextView mMomentSendFailureTip;
	private View mLayoutNewsTip;
	private WebImageProxyView mNewsAvatar;
	private TextView mNewsTip;
	private MomentRecordPlayerView mRecordPlayerView;
	private MomentUploadProgressView mMomentUploadView;

	private RelativeLayout mPtrListEmptyView;

	private int listType;
	/**
	 * <per>tab列表控件</per>
	 */
	private SmartTabLayout mMomentTabLayout;
	private ViewPager momentViewpager;
	/**
	 * Loader id per page, indexed by tab position; set in onCreate and read both by the adapter
	 * and by logMomentTableAt.
	 */
	private int [] mLoaderIDs;
	/**
	 * <per>动态pager适配器</per>
	 */
	private TopicPageAdapter mMomentPageAdapter;
	private ImageView mBtnBack;

	/**
	 * Only the list type goes into the arguments, so fragments made here start on position 1
	 * without the back button.
	 */
	public static TopicNewFragment getInstence(int type) {
        TopicNewFragment fragment = new TopicNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both reads below use the same arguments bundle; with no bundle, listType stays 0 and
		// mCurrentPosition stays 1.
		getLocalData();
		Bundle bundle = getArguments();
		if (null != bundle){
			mCurrentPosition = bundle.getInt(KEY_JUMP_TAB_INDEX, JUMP_TAB_INDEX_DEFAULT);
		}
		// Must be set before onViewCreated hands it to the adapter; its two entries pair with the
		// two tab titles built there.
		mLoaderIDs = new int[] {19, 20};
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			// A MomentInfo in the arguments opens its detail screen at once, and because this runs
			// in onCreateView it fires again each time the view is recreated.
			MomentInfo momentInfo = (MomentInfo) getArguments().getSerializable("MomentInfo");
			if (momentInfo != null) {
				MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
			}
		}

		registerMessages(mMsg);
		return inflater.inflate(R.layout.ui_moment_new, container, false);
	}


	private void getLocalData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			int id = bundle.getInt(LIST_TYPE_KEY, 0);
			listType = id;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		// Runs first so that needShowBack is known before the tab margin and the back button are
		// set up below.
		initParam(savedInstanceState);
		StatusBarPadding.setStatusBarPadding(view.findViewById(R.id.v5_common_header));
		mLayoutTop = view.findViewById(R.id.layout_top);

		mMomentSendFailureTip = (TextView) view.findViewById(R.id.moment_send_failure_tip);
		mMomentSendFailureTip.setOnClickListener(this);

		mLayoutNewsTip = view.findViewById(R.id.layout_news_tip);
		mNewsAvatar = (WebImageProxyView) view.findViewById(R.id.news_avatar);
		mNewsTip = view.findViewById(R.id.news_tip);
		mLayoutNewsTip.setOnClickListener(this);

		mRecordPlayerView = (MomentRecordPlayerView) view.findViewById(R.id.record_player_view);
		mMomentUploadView = view.findViewById(R.id.moment_upload_view);

        FrameLayout layout = view.findViewById(R.id.tab_container);
        // The tab strip comes from its own layout inflated into tab_container, so mMomentTabLayout
        // is looked up in that container.
        layout.addView(LayoutInflater.from(getContext()).inflate(R.layout.tab_moment_two_layout, layout, false));
        mMomentTabLayout = layout.findViewById(R.id.tab_layout);

		//适配viewpager
		momentViewpager = view.findViewById(R.id.moment_viewpager);

		momentFloatingActionView = view.findViewById(R.id.momentFloatingActionView);
		momentFloatingActionView.setFrom(4);
		momentFloatingActionView.setSendMomentJoin(false);
		mSlidingController.setSlidingAction(momentFloatingActionView);
		UserProfileRequest.getFocusList(0);
		String[] momentTypes = new String[]{AppContext.getString(R.string.vst_string_focus_profile_topic), AppContext.getString(R.string.vst_string_topic_public_title)};
		mMomentPageAdapter = new TopicPageAdapter(getChildFragmentManager(), mLoaderIDs, momentTypes, this);
		momentViewpager.setAdapter(mMomentPageAdapter);
		// The adapter must be set before setViewPager, which builds the tabs from the pager's
		// adapter.
		mMomentTabLayout.setViewPager(momentViewpager);

		//距离左边30dp
		if (needShowBack) {
            // The cast holds because the tab strip was added to the FrameLayout tab_container
            // above.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mMomentTabLayout.getLayoutParams();
			layoutParams.setMarginStart(DensityUtils.dpToPx(AppContext.getApplication(), 30.0F));
			mMomentTabLayout.setLayoutParams(layoutParams);
		}

		// Without a KEY_JUMP_TAB_INDEX argument, this opens position 1, the second page.
		momentViewpager.setCurrentItem(mCurrentPosition);
		// Styles the starting tab, with 0 in the slot for the previous tab that onPageSelected
		// fills with mCurrentPosition. The sizes and colors here must match that call.
		TabStyleHelper.setTabTextStyleWithColor(mMomentTabLayout, mCurrentPosition, 0, 16.0F, 14.0F, false, Color.parseColor("#A35E17"), Color.parseColor("#999999"));

		mBtnBack = view.findViewById(R.id.moment_back_icon);
		mBtnBack.setVisibility(needShowBack ? View.VISIBLE : View.GONE);
		initListener(view);
		showMomentFloatingIfNeed();
	}

	private void initParam(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (null != bundle){
			needShowBack = bundle.getBoolean(KEY_NEED_SHOW_BACK);
		}

		if (null != savedInstanceState) {
			needShowBack = savedInstanceState.getBoolean(KEY_NEED_SHOW_BACK);
		}
	}


	private void initListener(View view) {

		view.findViewById(R.id.moment_search_icon).setOnClickListener(this);

		// This listener and the one added to the pager below both fire on every page change: this
		// one styles tabs and resets the header, the other reports and switches the page's
		// fragment.
		mMomentTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				logMomentTableAt(position);
				scrollToZero();
				// Restyles only on a real change, passing the new and old index, for example (0,
				// 1) when moving from the second tab to the first. It then stores the new index so
				// the next change knows which tab to unstyle.
				if (mCurrentPosition != position) {
					TabStyleHelper.setTabTextStyleWithColor(mMomentTabLayout, position, mCurrentPosition, 16.0F, 14.0F, false, Color.parseColor("#A35E17"), Color.parseColor("#999999"));
					mCurrentPosition = position;
				}
				showMomentFloatingIfNeed();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// A tab tap is forwarded to the current page when it implements the listener; unlike
		// onClickTabAgain, it does not reset the header.
		mMomentTabLayout.setOnTabClickListener(position -> {
			BaseFragment currentFragment = mMomentPageAdapter.getCurrentFragment();
			if (currentFragment instanceof FrameworkUI.TabClickAgainListener) {
				((FrameworkUI.TabClickAgainListener) currentFragment).onClickTabAgain();
			}
		});
		momentViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					StatisticsReporter.report(226);
				} else {
					StatisticsReporter.report(227);
				}
				// The cast is unchecked, so every page from the adapter is expected to be a
				// DynamicTopicFragment.
				DynamicTopicFragment dynamicTopicFragment = (DynamicTopicFragment) mMomentPageAdapter.getItem(position);
				dynamicTopicFragment.switchFragment();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		if (needShowBack) {
			mBtnBack.setOnClickListener((View v) -> {
				// The finish is skipped when the activity is no longer running.
				if (ActivityHelper.isActivityRunning(getActivity())){
					getActivity().finish();
				}
			});
		}
	}


	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// initParam reads this back, and there saved state takes precedence over the arguments.
		outState.putBoolean(KEY_NEED_SHOW_BACK, needShowBack);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 搜索
		if (id == R.id.moment_search_icon) {
			SearchUI.startActivity(getActivity(), 0);
		} else if (id == R.id.layout_play_icon) {
			// 无操作
		} else if (id == R.id.moment_send_failure_tip) {
			// 发布失败列表
			UserMomentUI.startActivity(getActivity(), MasterManager.getMasterId());
		} else if (id == R.id.layout_news_tip) {
			// 消息提示列表
			MomentNewsUI.startActivity(getActivity(), 1);
		}
	}

	@Override
	public void onClickTabAgain() {
		BaseFragment basePagerFragment = mMomentPageAdapter.getCurrentFragment();
		if (basePagerFragment instanceof  FrameworkUI.TabClickAgainListener){
			((FrameworkUI.TabClickAgainListener)  basePagerFragment).onClickTabAgain();
		}
		scrollToZero();
	}



	@Override
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 40200039:
				int source = msg.arg1;
				// A source of 1 shows the player view; any other source leaves its visibility
				// unchanged.
				if (1 == source) {
					mRecordPlayerView.show();
				}
				updateRecordPlayView(source);
				break;
			case 40200042:
				mRecordPlayerView.hide();
				MessageProxy.sendEmptyMessage(40200054);
				break;
			case 40200047:
				// Each upload branch pushes MomentManager's current upload info into the view and
				// then sends a follow-up message; the null check skips both if the view was never
				// found.
				if (null != mMomentUploadView) {
					mMomentUploadView.setUploadMomentInfo(MomentManager.getUploadInfo());
					MessageProxy.sendEmptyMessage(40200055);
				}
				break;
			case 40200048:
				if (null != mMomentUploadView) {
					mMomentUploadView.setComplete(MomentManager.getUploadInfo());
					MessageProxy.sendEmptyMessage(40200056);
				}
				break;
			case 40200049:
				if (null != mMomentUploadView) {
					mMomentUploadView.setProgress(MomentManager.getUploadInfo());
					MessageProxy.sendEmptyMessage(40200055);
				}
				break;
			case 40200022:
				updateMoment();
				break;
			// 消息提示
			case 40200008:
				updateNewsTip();
				break;
			case 40200057:
				updateMoment();
				updateNewsTip();
				break;
			case 40000047:
				// Browse counts are reported only while FrameworkUI's current tab is 4.
				if (FrameworkUI.currentTab() == 4) {
					updateMomentBrowse();
				}
			break;
			default:
				break;
		}
		return false;
	}

	protected void updateMoment() {
		if (MomentManager.hasPendingFailure()) {
			mMomentSendFailureTip.setVisibility(View.VISIBLE);
		} else {
			mMomentSendFailureTip.setVisibility(View.GONE);
		}

	}

	protected void updateNewsTip() {
		// Both the count and the avatar come from MomentManager's news list: the first entry's
		// user supplies the avatar, and the size fills the unread text, so 3 entries give "3".
		int newsCount = MomentManager.getNewsList().size();
		if (newsCount > 0) {
			mLayoutNewsTip.setVisibility(View.VISIBLE);
			if (MomentManager.getNewsList().size() > 0) {
				MomentNews momentNews = MomentManager.getNewsList().get(0);
				if (null != momentNews) {
					ImageLoader2.getAvatarLoader().loadAvatar(momentNews.getUserId(), mNewsAvatar, "xxs");
				}
			}
			mNewsTip.setText(String.format(AppContext.getApplication().getString(R.string.vst_string_unread_message_tip), "" + newsCount));
		} else {
			mLayoutNewsTip.setVisibility(View.GONE);
		}
	}

	private void updateRecordPlayView(int source) {

	}

	/**
	 * 滑动回0
	 */
	public void scrollToZero() {
		// The counters are cleared even before the header view exists, so scrolling always starts
		// from zero.
		mScrollHeight = 0;
		mScrollHeightTop = 0;
		if (mLayoutTop == null) {
			return;
		}
		mLayoutTop.scrollTo(0, 0);
	}


	public void showMomentFloatingIfNeed() {
		// Shows the floating button in every case, without checking the tab position.
		momentFloatingActionView.setVisibility(View.VISIBLE);
	}


	@Override
	public void onCurrentFragmentScroll(int dy) {
		if (mLayoutTop == null) {
			return;
		}
		if (dy == 0) {
			return;
		}
		// The header slides by at most 104dp, e.g. 312px at density 3. From 0, dy -50 gives 50 and
		// scrollBy(0, 50). A further -300 reaches 350, which clamps to 312 and snaps with
		// scrollTo. A dy of 20 then gives 292 and scrollBy(0, -20). Snapping at either bound stops
		// a delta that crosses it from overshooting.
		int firstTabHeight = ViewHelper.dp2px(getContext(), 104.0F);
		mScrollHeight -= dy;
		mScrollHeightTop -= dy;
		if (mScrollHeight < 0 ){
			mScrollHeight = 0;
		} else if (mScrollHeight > firstTabHeight) {
			mScrollHeight = firstTabHeight;
		}
		if (mScrollHeight == firstTabHeight) {
			mLayoutTop.scrollTo(0, firstTabHeight);
		} else if (mScrollHeight == 0) {
			mLayoutTop.scrollTo(0, 0);
		} else {
			mLayoutTop.scrollBy(0, -dy);
		}
	}


	private void updateMomentBrowse() {
		if (mMomentPageAdapter == null) {
			return;
		}
		// Keys 1 to 4 pair with loader ids 5, 7, 1 and the nearby loader's id; loaders with no
		// moments are left out, so the map may be empty.
		Map<Integer, Integer> bandMap = new HashMap<>();
		int size = mMomentPageAdapter.getMomentSizeByLoadId(5);
		if (size > 0) {
			bandMap.put(1, size);
		}

		size = mMomentPageAdapter.getMomentSizeByLoadId(7);
		if (size > 0) {
			bandMap.put(2, size);
		}

		size = mMomentPageAdapter.getMomentSizeByLoadId(1);
		if (size > 0) {
			bandMap.put(3, size);
		}

		size = mMomentPageAdapter.getMomentSizeByLoadId(NearbyMomentLoader50.getInstance().getLoaderId());
		if (size > 0) {
			bandMap.put(4, size);
		}

		TraceApi.logThreadBrowseCount(bandMap);
	}


	/**
	 * <per>按选中tab对应的loader上报统计</per>
	 * @param newIndex
	 */
	private void logMomentTableAt(int newIndex) {
		// Position indexes straight into mLoaderIDs. With {19, 20}, position 1 reports 21 and
		// position 0 matches no case, so nothing is reported.
		int loaderId = mLoaderIDs[newIndex];
		switch (loaderId) {
			case 1:
				StatisticsReporter.report(215);
				StatisticsReporter.report(19);
				break;
			case 5:
				StatisticsReporter.report(212);
				StatisticsReporter.report(18);
				break;
			case 7:
				StatisticsReporter.report(213);
				StatisticsReporter.report(16);
				break;
			case 8:
				StatisticsReporter.report(214);
				StatisticsReporter.report(20);
				break;
			case 18:
				StatisticsReporter.report(17);
				break;
			case 20:
				StatisticsReporter.report(21);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		// 语音播放停止
		AudioPlaybackManager.getInstance().stopPlayback();
		AudioPlaybackManager.getInstance().setLooping();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks the pages as off screen, and onResume sets them back; both assume onViewCreated
		// has created the adapter.
		mMomentPageAdapter.setViewPagerVisible(false);
	    AudioPlayer2 mAudioPlayer = AudioPlayerManager.getInstance().getCurrentPlayer();
		if (mAudioPlayer != null) {
			// Releases whichever player AudioPlayerManager currently holds, so audio stops while
			// paused.
			mAudioPlayer.release();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mMomentPageAdapter.setViewPagerVisible(true);
		// The badge is refreshed only when NotifySettings holds a positive discover-moment count.
		if (NotifySettings.getDiscoverMomentCount() > 0) {
			BadgeManager.updateBadge();
		}
		updateNewsTip();
		scrollToZero();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding reports browse counts. Showing again refreshes image moments, resumes GIF and
		// video on the current page when it is a DynamicTopicFragment, and resets the header.
		if (hidden) {
			updateMomentBrowse();
		} else {
			MomentManager.fetchLatestImageMoments(false);
			if (mMomentPageAdapter.getItem(momentViewpager.getCurrentItem()) instanceof DynamicTopicFragment) {
        		((DynamicTopicFragment) mMomentPageAdapter.getItem(momentViewpager.getCurrentItem())).playGifandVideo();
			}
			scrollToZero();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Detaching reports browse counts only when the host context is an AbtestMomentUI.
		if (getContext() instanceof AbtestMomentUI) {
			updateMomentBrowse();
		}
	}

	/**
	 * Picks the same event as the pager listener from mCurrentPosition: 0 reports 226, and any
	 * other position reports 227.
	 */
	public void log(){
		if (mCurrentPosition == 0) {
			StatisticsReporter.report(226);
		} else {
			StatisticsReporter.report(227);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// 跳转到指定的首屏tab
		RouteNavigator route = RouteNavigator.INSTANCE;
		// A value of -1 means no screen was requested. After jumping it is reset to -1 so the jump
		// happens once, and the null check covers onStart running before the pager exists.
		int firstScreen = route.getFirstScreen();
		if (route.getFirstScreen() != -1 && momentViewpager != null) {
            momentViewpager.setCurrentItem(firstScreen);
            route.setFirstScreen(-1);
		}
	}
}
