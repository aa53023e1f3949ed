/*
 * Shows a user's gift wall: two linked horizontal banners at the top, a five-tab pager of gift
 * lists below, and a collapsible header that can open a name search over the user's gifts. Wall
 * data loaded through GiftWallCache feeds both banners, which start on the data's level index and
 * keep each other in step through changeUI and the shared lastPosition. initTable dereferences
 * mViewPager with !!, so initView (run from initListener in onInitView) must have run before the
 * wall-data callback started in onInitData reaches it. Each change to the search text rebuilds the
 * result grid from GiftManager's gifts, filtered by name and paired with naming info from the
 * cache. Message 40150033, registered in onCreate, reloads the wall data and rebuilds the banners.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContext
import app.device.TabStyleHelper
import app.gift.notify.GiftNamingUtils
import app.profile.GiftWallCache
import analytics2.StatisticsReporter
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityGiftSortBinding
import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.ui.BaseActivity
import common.ui.BrowserUI
import gift.model.Gift
import gift2.GiftManager
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.abs
import profile.adapter.GiftSortTop1BannerAdapter
import profile.adapter.GiftSortTop2BannerAdapter
import profile.gift.GiftLightActivity
import profile.gift.adapter.UserGiftSoftAdapter
import profile.gift.model.UserGiftNamingData
import profile.model.GiftWallData
import profile.model.GiftWallIconData
import profile.widget.ScaleAndTranslateTransformer

class GiftSortActivity : BaseActivity() {

    private val TAG = "GiftSortActivity"

    private var NONE_PAGE = 0
    /**
     * Direction codes computed in each banner's page callback and passed to changeUI; NONE_PAGE
     * means the other banner is left where it is.
     */
    private val NEXT_PAGE = 2
    private val PREV_PAGE = 1

    /**
     * Tell changeUI which banner reported the page change, so it moves the other one.
     */
    private val BANNER1 = 1
    private val BANNER2 = 2
    /**
     * Shared by both banner callbacks. Because the first callback updates it before moving the
     * other banner, the second callback sees no step and does not bounce the first banner back.
     */
    var lastPosition = 0

    private lateinit var banner1: BannerViewPager<GiftWallIconData>
    private lateinit var banner2: BannerViewPager<GiftWallData>

    private val bannerAdapter = GiftSortTop1BannerAdapter()

    private var mViewPager: ViewPager? = null
    private var mYwTabLayout: SmartTabLayout? = null

    private lateinit var binding: ActivityGiftSortBinding

    private var mProfileGiftAdapter: UserGiftSoftAdapter? = null

    private var mUserId = 0
    private var selectPosition = 0
    private var searchScaleAnimator: ViewPropertyAnimator? = null

    /**
     * Message ids registered in onCreate; handleMessage reacts to the same id.
     */
    private val mMsg = intArrayOf(40150033)

    // Tab titles for gift sorting
    private val mTabs = arrayOf(
        AppContext.getString2(R.string.vst_string_gift_filter_all),
        AppContext.getString2(R.string.vst_string_gift_filter_normal),
        AppContext.getString2(R.string.vst_string_gift_filter_precious),
        AppContext.getString2(R.string.vst_string_gift_filter_collected),
        AppContext.getString2(R.string.vst_string_gift_filter_rare)
    )

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityGiftSortBinding.bind(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the launching intent has no "user_id" extra; start() in the
        // companion supplies it.
        mUserId = intent.getIntExtra("user_id", 0)
        this.registerMessages(*mMsg)
        setContentView(R.layout.activity_gift_sort)
    }

    override fun onInitData() {
        super.onInitData()
        // Level from the loaded data becomes the starting page of both banners, or 0 when the
        // result is null. The tabs are built only after the data arrives.
        GiftWallCache.loadWallDataCached(mUserId, true) { dataResult ->
            initRecyclerView(dataResult?.level ?: 0)
            initTable()
        }
    }

    override fun onInitView() {
        super.onInitView()

        initHeaderView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a running search animation, and its end action (which shows the
        // keyboard) does not run after the activity is gone.
        searchScaleAnimator?.cancel()
    }

    /**
     * Despite its name, sets up the two top banners, not a RecyclerView. It can run again from
     * handleMessage after a reload.
     */
    private fun initRecyclerView(lastItemPosition: Int) {
        this.lastPosition = lastItemPosition
        banner1 = binding.bannerView1 as BannerViewPager<GiftWallIconData>

        //使用适配器
        banner1.setAdapter(bannerAdapter)
        banner1.setAutoPlay(true) //设置是否自动播放
        banner1.setCanLoop(false) //设置是否启动无限轮播
        banner1.setIndicatorVisibility(8)
        // 110dp reveal widths on both sides leave part of the neighbouring pages visible; the
        // transformer then scales and shifts them.
        banner1.setRevealWidth(
            ViewHelper.dp2px(110f),
            ViewHelper.dp2px(110f)
        ).setPageStyle(8, 0.5f)
        banner1.setOnPageClickListener { sectionData, position: Int ->
            itemClick1(position)
        }
        banner1.setPageTransformer(ScaleAndTranslateTransformer(0.57f, ViewHelper.dp2pxf(40f))) //设置页面变化

        banner1.create(GiftWallCache.buildIconList(mUserId))
        // The start page is set before the page callback is registered, so this initial jump does
        // not reach changeUI or move banner2.
        banner1!!.setCurrentItem(lastItemPosition, false) //设置初始Item下标
        bannerAdapter.setSelectedPosition(lastItemPosition)
        banner1.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Maps the step between pages into 0..9. Example: 3 to 4 gives (1+10)%10 = 1, so
                // NEXT_PAGE; 4 to 3 gives (-1+10)%10 = 9, so PREV_PAGE; the same page gives 0, so
                // NONE_PAGE.
                val lpos = (position - lastPosition + 10) % 10
                var dir = NONE_PAGE
                if (lpos in 1..5) {
                    dir = NEXT_PAGE
                } else if (lpos in 6..9) {
                    dir = PREV_PAGE
                }
                lastPosition = position
                selectPosition = position
                changeUI(position, BANNER1, dir)
            }

        })

        // banner2 starts at the same index as banner1, so the two begin in sync.
        initBanner2(lastItemPosition)
    }

    private fun initBanner2(lastItemPosition: Int) {
        banner2 = binding.bannerView2 as BannerViewPager<GiftWallData>

        //使用适配器
        banner2.setAdapter(GiftSortTop2BannerAdapter())
        banner2.setAutoPlay(true) //设置是否自动播放
        banner2.setCanLoop(false) //设置是否启动无限轮播
        banner2.setIndicatorVisibility(8)
        // Zero reveal width with a 25dp page margin shows one full page at a time, unlike banner1.
        banner2.setRevealWidth(
            ViewHelper.dp2px(0f),
            ViewHelper.dp2px(0f)
        )
            .setPageMargin(ViewHelper.dp2px(25f))
            .setIndicatorStyle(8)
        banner2.setOnPageClickListener { sectionData, position: Int ->
            itemClick2(position)
        }

        banner2.create(GiftWallCache.buildWallData(mUserId))
        banner2.setCurrentItem(lastItemPosition, false) //设置初始Item下标
        banner2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Same step-to-direction rule as banner1's callback, using the shared
                // lastPosition. Example: banner1 moves 3 to 4 and sets lastPosition to 4; banner2
                // then lands on 4, lpos is 0, and it does not move banner1 again.
                val lpos = (position - lastPosition + 10) % 10
                var dir = NONE_PAGE
                if (lpos in 1..5) {
                    dir = NEXT_PAGE
                } else if (lpos in 6..9) {
                    dir = PREV_PAGE
                }
                lastPosition = position
                selectPosition = position
                changeUI(position, BANNER2, dir)
            }

        })
    }

    /**
     * Moves the other banner by one animated step in the given direction. Only a change reported
     * by banner2 also updates the highlighted item in banner1's adapter.
     */
    private fun changeUI(position: Int, bannerType: Int, dir: Int) {
        selectPosition = position
        if (bannerType == BANNER1) {
            if (dir == NEXT_PAGE) {
                banner2.setCurrentItem(banner2.currentItem + 1, true)
            } else if (dir == PREV_PAGE) {
                banner2.setCurrentItem(banner2.currentItem - 1, true)
            }
        } else {
            if (dir == NEXT_PAGE) {
                banner1.setCurrentItem(banner1.currentItem + 1, true)
            } else if (dir == PREV_PAGE) {
                banner1.setCurrentItem(banner1.currentItem - 1, true)
            }
            bannerAdapter.setSelectedPosition(position)
        }
    }

    private fun itemClick1(position: Int) {
    }

    private fun itemClick2(position: Int) {
    }

    private fun initTable() {
        // Five pages, one per title in mTabs; each fragment gets the user id and its tab index as
        // the filter type. Indexes outside 0..4 fall back to type 0.
        mViewPager!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence? {
                return mTabs[position]
            }

            override fun getCount(): Int {
                return mTabs.size
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        UserGiftSortFragment.newInstance(mUserId, 0)
                    }
                    1 -> {
                        UserGiftSortFragment.newInstance(mUserId, 1)
                    }
                    2 -> {
                        UserGiftSortFragment.newInstance(mUserId, 2)
                    }
                    3 -> {
                        UserGiftSortFragment.newInstance(mUserId, 3)
                    }
                    4 -> {
                        UserGiftSortFragment.newInstance(mUserId, 4)
                    }
                    else -> UserGiftSortFragment.newInstance(mUserId, 0)
                }
            }
        }

        // Keep all tab pages off-screen
        mViewPager!!.offscreenPageLimit = mTabs.size
        mYwTabLayout?.setViewPager(mViewPager)
        
        // Initialize tab style
        TabStyleHelper.setTabTextStyle(mYwTabLayout!!, 0, mCurrentPosition, 18f, 14f, false)
        mCurrentPosition = 0
        
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Restyles only on a real change, passing the new and the previous index, then
                // records the new one.
                if (position != mCurrentPosition) {
                    TabStyleHelper.setTabTextStyle(mYwTabLayout!!, position, mCurrentPosition, 18f, 14f, false)
                    mCurrentPosition = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * -1 until initTable styles the first tab; afterwards, the index of the selected tab page.
     */
    private var mCurrentPosition: Int = -1

    /**
     * 向 tab_container 加载本页的 tab 布局，并初始化搜索结果列表。
     */
    private fun initView() {
        val container = rootView.findViewById<FrameLayout>(R.id.tab_container)
        val view = LayoutInflater.from(
            context
        ).inflate(R.layout.header_tab_gift_sort_layout, container, false)
        container.addView(view)
        mYwTabLayout = container.findViewById(R.id.tab_layout)
        mViewPager = rootView.findViewById(R.id.view_pager)

        binding.giftSortRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Computed once per decoration instead of on every getItemOffsets call.
            val dp2px = ViewHelper.dp2px(10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets a 10dp gap above it and no side or bottom offsets.
                outRect.left = 0
                outRect.top = dp2px
                outRect.right = 0
                outRect.bottom = 0
            }
        })

        // 60 spans let different view types share a row. Per getSpanSize below: type 12 takes 15
        // (four per row), type 21 takes 12 (five per row), type 22 takes 60 (a full row), and any
        // other type takes 1.
        binding.giftSortRecyclerView.setLayoutManager(
            GridLayoutManager(
                context,
                60
            )
        )
        (binding.giftSortRecyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType =
                        (binding.giftSortRecyclerView.adapter as RecyclerView.Adapter<*>?)!!.getItemViewType(
                            position
                        )
                    return when (viewType) {
                        12 -> 15
                        21 -> 12
                        22 -> 60
                        else -> 1
                    }
                }
            })

        // The search result grid reuses this single adapter; updateGiftUI clears and refills it on
        // each query.
        mProfileGiftAdapter = UserGiftSoftAdapter(mUserId, 0, false)
        binding.giftSortRecyclerView.setAdapter(mProfileGiftAdapter)
    }

    private fun initListener() {
        // initView must run first: it finds mViewPager and mYwTabLayout, which initTable needs,
        // and it creates the search adapter.
        initView()

        // 点击没点亮按钮
        binding.goNoLight.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Reports an analytics event before opening the page for gifts the user has not
                // lit.
                StatisticsReporter.report(261)
                GiftLightActivity.startActivity(this@GiftSortActivity, mUserId)
            }
        })

    }

    protected override fun handleMessage(msg: Message?): Boolean {
        if (msg != null) {
            when (msg.what) {
                40150033 -> {
                    // Only arg1 == 0 triggers a reload; other values are ignored.
                    if (msg.arg1 == 0) {
                        // Loads the wall data with the flag set to false, unlike the true used in
                        // onInitData. The banners are rebuilt at the new level, then 40150036 is
                        // broadcast.
                        GiftWallCache.loadWallData(mUserId, false, { dataResult ->
                            initRecyclerView(dataResult?.level ?: 0)
                            MessageProxy.sendEmptyMessage(40150036)
                        })
                    }
                }
            }
        }

        // Returns false in every case, including after handling 40150033.
        return false
    }

    private fun getGiftList(fromType: Int): List<UserGiftNamingData> {
        val gifts: List<Gift>? =
            GiftManager.getUserSortedGiftsWithPrice(mUserId, true, true)
        val baseData = mutableListOf<Gift>()
        // Copied into a mutable list so a null result behaves like an empty one.
        gifts?.let {
            baseData.addAll(it)
        }

        // Rare gifts are excluded from tiers 1 to 3. Tier 4 holds only rare gifts, and any other
        // type returns every gift, rare ones included.
        val normalData = baseData.filter { !GiftWallCache.isRareGift(mUserId, it.giftId) }
        return buildUserGiftNamingData(
            when (fromType) {
                1 -> {
                    // 普通
                    normalData.filter { it.giftPrice < 999 } // 999以内
                }

                2 -> {
                    // 珍贵
                    normalData.filter { it.giftPrice in 999..9998 }
                }

                3 -> {
                    normalData.filter { it.giftPrice >= 9999 }
                }

                4 -> {
                    // 罕见
                    baseData.filter { GiftWallCache.isRareGift(mUserId, it.giftId) }
                }

                else -> {
                    // 全部
                    baseData
                }
            },
        )
    }

    // 拼接命名信息
    private fun buildUserGiftNamingData(gifts: List<Gift>): List<UserGiftNamingData> {
        // Output keeps the input order and size. Each gift is paired with the first naming entry
        // whose giftID matches, or null when there is no bean, no list or no match.
        val userGiftNamingDataList = mutableListOf<UserGiftNamingData>()
        val giftNamingBean = GiftWallCache.getNamingBean(mUserId)
        gifts.forEach { gift ->
            val namingInfo = giftNamingBean?.list?.firstOrNull { namingInfo ->
                namingInfo.giftID == gift.giftId
            }
            val userGiftNamingData = UserGiftNamingData(gift, namingInfo)
            userGiftNamingDataList.add(userGiftNamingData)
        }

        return userGiftNamingDataList
    }

    private fun searchLocalGift(keyword: String) {
        updateGiftUI(keyword)
    }

    private fun updateGiftUI(query: String) {
        // The adapter list is emptied first, so each keystroke replaces the results instead of
        // adding to them.
        mProfileGiftAdapter?.getDataList()?.clear()

        // An empty query, including the one sent when goneSearchUi clears the text, hides the grid
        // and drops the search background.
        if (query.isEmpty()) {
            binding.searchRoot.setBackgroundResource(R.color.transparent)

            mProfileGiftAdapter?.notifyDataSetChanged()
            binding.giftSortRecyclerView.visibility = View.GONE
            return
        }
        binding.searchRoot.setBackgroundResource(R.color.vst_color_header_text)

        // Searches across every gift (type 0, rare ones included), case-insensitively. Gifts with
        // a null name never match.
        val gifts = getGiftList(fromType = 0).filter {
            it.gift.giftName?.contains(query, true) == true
        }

        // The display mode comes from the price level of the user's total gift count.
        mProfileGiftAdapter?.setMode(
            GiftWallCache.getPriceLevel(GiftManager.getUserGiftTotal(mUserId)))
        mProfileGiftAdapter?.addGifts(gifts)
        mProfileGiftAdapter?.notifyDataSetChanged()
        binding.giftSortRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Header state: 0 expanded, 1 fully collapsed, 2 in between. Only state 1 changes how the
     * header looks.
     */
    private var mCurrentState = 0
    private fun initHeaderView() {
        binding.v5CommonHeader.visibility = View.VISIBLE
        binding.profileHeaderLeftIconBtn.visibility = View.VISIBLE
        binding.profileHeaderTextTitle.visibility = View.VISIBLE
        binding.profileHeaderRightIconBtn.visibility = View.VISIBLE

        binding.profileHeaderLeftIconBtn.setOnClickListener {
            finish()
        }
        binding.profileHeaderRightIconBtn.setOnSingleClickListener({ v ->
            BrowserUI.startActivity(
                v.context,
                GiftNamingUtils.getNamingExplainUrl(),
                BrowserUI.BrowserLaunchOptions()
            )
        }, 500)
        // A fully transparent background while expanded; updateHeaderUI switches it on scroll.
        binding.v5CommonHeader.setBackgroundColor(Color.parseColor("#00ffffff"))
        binding.profileHeaderTextTitle.setText(AppContext.getString2(R.string.vst_string_gift_wall))

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: with totalScrollRange 300, an offset of 0 is expanded, -300 is
                // collapsed, and -120 is in between.
                if (verticalOffset == 0) {
                    //展开状态
                    if (mCurrentState != 0) {
                        mCurrentState = 0
                    }
                } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    //折叠状态
                    if (mCurrentState != 1) {
                        mCurrentState = 1
                    }
                } else {
                    //中间状态
                    if (mCurrentState != 2) {
                        mCurrentState = 2
                    }
                }
                // Runs on every offset change, not only when the state changes. When collapsed,
                // the header turns opaque, the search icon appears and the top line moves to a
                // 20dp margin instead of 1dp.
                updateHeaderUI(mCurrentState == 1)
                binding.viewTopLine1.layoutParams =
                    (binding.viewTopLine1.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin =
                            if (mCurrentState == 1) ViewHelper.dp2px(this@GiftSortActivity,20f) else ViewHelper.dp2px(
                                this@GiftSortActivity,
                                1f
                            )
                    }
            }
        })



        binding.giftSortSearchIconBtn.setOnClickListener {
            showSearchUi()
        }

        binding.searchRoot.setOnClickListener {
            goneSearchUi()
        }

        // Setting a listener makes this view clickable, so taps inside the search box are consumed
        // here and do not reach searchRoot, whose click closes the search.
        binding.searchRootLayout.setOnClickListener {
        }

        binding.giftSortSearchCancelTv.setOnClickListener {
            goneSearchUi()
        }

        binding.giftSortSearchEt.setClearIconNormal(AppContext.getDrawable(R.drawable.gift_sort_clear_search_ic))

        binding.giftSortSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change, including clearing it, re-runs the search right away, with no
            // delay.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                searchLocalGift(query)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    /**
     * The search icon is reachable only while the header is fully collapsed.
     */
    private fun updateHeaderUI(collapy: Boolean) {
        if (collapy) {
            binding.v5CommonHeader.setBackgroundResource(R.color.vst_color_header_text)
            binding.giftSortSearchIconBtn.visibility = View.VISIBLE
        } else {
            binding.v5CommonHeader.setBackgroundResource(R.color.transparent)
            binding.giftSortSearchIconBtn.visibility = View.GONE
        }

    }

    private fun goneSearchUi() {
        // Returns early when search is already hidden, so repeated back presses or taps do
        // nothing.
        if (binding.searchRoot.visibility != View.VISIBLE) return
        binding.searchRootLayout.visibility = View.GONE
        binding.searchRoot.visibility = View.GONE

        // Clearing the text fires onTextChanged with an empty query, which empties and hides the
        // result grid.
        binding.giftSortSearchEt.setText(null)
        ActivityHelper.hideSoftInput(this, binding.giftSortSearchEt)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search and consumes the key; the activity handles it only
            // when search is hidden.
            if (binding.searchRoot.visibility == View.VISIBLE) {
                goneSearchUi()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showSearchUi() {
        if (binding.searchRoot.visibility == View.VISIBLE) return

        // Kept INVISIBLE rather than GONE so it still gets measured. The post waits for layout,
        // because animateSearchWidth reads the field's width for its pivot.
        binding.giftSortSearchEt.visibility = View.INVISIBLE
        binding.searchRootLayout.visibility = View.VISIBLE
        binding.searchRoot.visibility = View.VISIBLE
        binding.searchRoot.post {
            binding.giftSortSearchEt.visibility = View.VISIBLE
            animateSearchWidth(isExpand = true)
        }
    }

    private fun animateSearchWidth(isExpand: Boolean) {
        val searchView = binding.giftSortSearchEt
        // Cancelling first means a new animation never runs on top of an old one.
        searchScaleAnimator?.cancel()

        // Pivot on the trailing edge, the right in LTR and the left in RTL, so the field grows
        // from that edge across the row.
        searchView.pivotX = if (RtlUtils.isRTL()) 0f else searchView.width.toFloat()
        searchView.pivotY = searchView.height / 2f

        if (isExpand) {
            // Starts fully shrunk and transparent, so the 220ms animation grows it from nothing;
            // the keyboard opens only once it finishes.
            searchView.scaleX = 0f
            searchView.alpha = 0f
            searchScaleAnimator = searchView.animate()
                .scaleX(1f)
                .alpha(1f)
                .setDuration(220L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    ActivityHelper.showSoftInput(binding.root.context, binding.giftSortSearchEt)
                }
            searchScaleAnimator?.start()
        } else {
            searchScaleAnimator = searchView.animate()
                .scaleX(0f)
                .alpha(0f)
                .setDuration(180L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    binding.searchRootLayout.visibility = View.GONE
                    binding.searchRoot.visibility = View.GONE

                    searchView.scaleX = 1f
                    searchView.alpha = 1f
                }
            searchScaleAnimator?.start()
        }
    }

    companion object {
        fun start(context: Activity, uid: Int) {
            // Does nothing when the calling activity is not running. The uid goes under "user_id",
            // the key onCreate reads.
            if (false == ActivityHelper.isActivityRunning(context)) return

            val intent = Intent(context, GiftSortActivity::class.java)
            intent.putExtra("user_id", uid)
            context.startActivity(intent)
        }
    }
}
