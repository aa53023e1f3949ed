/*
 * Shows a peer's gift wall in five filter tabs, with a header sort popup and an overlay search
 * over cached gifts. startActivity passes the peer id as an extra, and onCreate reads it,
 * registers three message ids, wires the views and view model observers, asks for data and then
 * builds the tab pager. A tap on a search result is sent as message 40150035 through MessageProxy
 * and comes back into handleMessage, which opens the lighting dialog. The overlay, the back key
 * and the cancel button all close search through goneSearchUi, which clears the text and so
 * empties the results.
 */
package profile.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.context.AppContext
import app.device.StatusBarPadding
import app.device.TabStyleHelper
import app.profile.GiftWallCache
import analytics2.StatisticsReporter
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiGiftLightBinding
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.ui.BaseActivity
import gift.model.GiftProduct
import gift4.LightGiftOrderPopup
import profile.UserGiftLightFragment
import profile.gift.adapter.GiftNoLightAdapter
import profile.gift.dialog.ToLightGiftDialog
import profile.gift.viewmodel.GiftLightViewModel

/**
 * ====功能=====
 * 未点亮礼物墙
 */
class GiftLightActivity : BaseActivity() {

    /**
     * Created lazily on first access, so the model is tied to this activity's ViewModelStore and
     * survives configuration changes.
     */
    private val viewModel: GiftLightViewModel by lazy {
        ViewModelProvider(this).get(GiftLightViewModel::class.java)
    }
    /**
     * Assigned in onInflateContentView, which has to run before initView or any click handler
     * reads it.
     */
    private lateinit var binding: UiGiftLightBinding
    private var adapter: GiftNoLightAdapter? = null
    private var searchScaleAnimator: ViewPropertyAnimator? = null
    /**
     * Read from the "peerId" extra in onCreate, falling back to 0, and passed to every tab
     * fragment, the data load and the lighting dialog.
     */
    var peerId = 0
    private val mTabs = arrayOf(
        AppContext.getString(R.string.vst_string_gift_filter_all),
        AppContext.getString(R.string.vst_string_gift_filter_normal),
        AppContext.getString(R.string.vst_string_gift_filter_precious),
        AppContext.getString(R.string.vst_string_gift_filter_collected),
        AppContext.getString(R.string.vst_string_gift_filter_rare)
    )
    /**
     * Both are looked up in initView and then dereferenced with !! in initTable, so initView must
     * run first.
     */
    private var mViewPager: androidx.viewpager.widget.ViewPager? = null
    private var mYwTabLayout: com.ogaclejapan.smarttablayout.SmartTabLayout? = null
    /**
     * Starts at -1 so the first style call in initTable has no previous tab to reset, then tracks
     * the selected page.
     */
    private var mCurrentPosition = -1
    /**
     * These ids are registered in onCreate and are the only ones handleMessage acts on.
     */
    private val mMsg = intArrayOf(
        40150004,
        40150001,
        40150035
    )

    /**
     * 搜索框展开/收起动画（缩放 + 透明度）
     */
    private fun animateSearchWidth(expand: Boolean) {
        val et = binding.giftSortSearchEt

        // Cancelling first keeps a pending end action, such as the collapse hiding the layout,
        // from firing in the middle of a new run.
        searchScaleAnimator?.cancel()

        // 设置 pivotX：RTL 时锚定左边，否则锚定右边
        val pivotX = if (RtlUtils.isRTL()) 0f else et.width.toFloat()
        // Pivoting on one edge makes the scale look like the width growing or shrinking from that
        // edge, not from the centre.
        et.pivotX = pivotX
        et.pivotY = et.height / 2f

        if (expand) {
            // Expansion always starts from zero scale and alpha, whatever state the field was left
            // in.
            et.scaleX = 0f
            et.alpha = 0f
            searchScaleAnimator = et.animate()
                .scaleX(1f)
                .alpha(1f)
                .setDuration(220)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    //键盘弹出
                    ActivityHelper.showSoftInput(binding.root.context, binding.giftSortSearchEt)
                }
            searchScaleAnimator?.start()
        } else {
            // The views are only hidden once the collapse has finished, so the fade stays visible.
            searchScaleAnimator = et.animate()
                .scaleX(0f)
                .alpha(0f)
                .setDuration(180)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    binding.searchRootLayout.isVisible = false
                    binding.searchRoot.isVisible = false
                    // 恢复 scale / alpha 供下次使用
                    et.scaleX = 1f
                    // Without this reset the field would stay at zero scale and be invisible the
                    // next time the layout is shown.
                    et.alpha = 1f
                }
            searchScaleAnimator?.start()
        }
    }

    /**
     * 隐藏搜索 UI
     */
    private fun goneSearchUi() {
        // The visibility check makes repeated calls, such as the overlay tap followed by the back
        // key, do nothing.
        if (binding.searchRoot.isVisible) {
            binding.searchRootLayout.isVisible = false
            binding.searchRoot.isVisible = false

            // Clearing the text fires onTextChanged with an empty keyword, which runs
            // updateGiftUI("") to hide the result grid and restore the transparent background.
            binding.giftSortSearchEt.setText(null)
            //键盘收起
            ActivityHelper.hideSoftInput(this, binding.giftSortSearchEt)
        }
    }

    private fun initTable() {
        // There are five tabs. Position 0 and any index outside 1..4 map to filter 0, and
        // positions 1 to 4 pass their own index as the filter.
        mViewPager!!.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getPageTitle(position: Int): CharSequence {
                    return mTabs[position]
                }

                override fun getItem(position: Int): Fragment {
                    return UserGiftLightFragment.newInstance(
                        peerId, if (position in 1..4) position else 0
                    )
                }

                override fun getCount(): Int {
                    return mTabs.size
                }
            }
        // A limit equal to the tab count keeps all five fragments alive, so switching tabs does
        // not recreate them.
        mViewPager!!.offscreenPageLimit = mTabs.size
        mYwTabLayout?.setViewPager(mViewPager)

        // The first styling passes page 0 as selected and -1 as the previous tab.
        TabStyleHelper.setTabTextStyle(mYwTabLayout!!, 0, mCurrentPosition, 18f, 14f, false)
        mCurrentPosition = 0

        //监听 tab滑动
        mViewPager!!.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Restyling happens only on a real change of page, and the old index is passed so
                // its style can be reset.
                if (position != mCurrentPosition) {
                    //设置选中tab 字体大小样式
                    TabStyleHelper.setTabTextStyle(
                        mYwTabLayout!!, position, mCurrentPosition, 18f, 14f, false
                    )
                    mCurrentPosition = position
                }
            }
        })
    }

    fun loadData() {
        viewModel.loadGifts(peerId)
    }

    /**
     * 观察礼物数据变化
     */
    fun observeDataSource() {
        viewModel.sortedProducts.observe(this, Observer {
            // Each new sorted list broadcasts message 40150034 before the empty view is toggled.
            // An empty list shows emptyView.
            MessageProxy.sendMessage(40150034)
            if (it.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        })

        viewModel.combinedGifts.observe(this, Observer {
            // Each combined triple goes back into refreshProducts as three separate arguments.
            viewModel.refreshProducts(it.first, it.second, it.third)
        })
    }

    private fun initView() {
        val tabContainer = getRootView().findViewById<android.widget.FrameLayout>(R.id.tab_container)
        // The header is inflated with attachToRoot false and then added by hand, and the tab
        // layout is then found inside it.
        val headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_tab_gift_sort_layout, tabContainer, false)
        tabContainer.addView(headerView)
        mYwTabLayout = tabContainer.findViewById<SmartTabLayout>(R.id.tab_layout)
        mViewPager = getRootView().findViewById<ViewPager>(R.id.view_pager)

        // The search result grid shows four products per row.
        val layoutManager = GridLayoutManager(getContext(), 4)
        binding.giftSortRecyclerView.layoutManager = layoutManager
        adapter = GiftNoLightAdapter(GiftSortItemClickListener())
        binding.giftSortRecyclerView.adapter = adapter
    }

    private fun showOrderPop(view: View) {
        val orderPopup = LightGiftOrderPopup(this, object : LightGiftOrderPopup.OrderListener {
            override fun onOrderSelected(orderType: Int) {
                // Handle order selection
                viewModel.sortProducts(orderType)
                // The sort and the header icon are updated from the same orderType, so they stay
                // in step.
                updateOrderView(orderType)
            }
        })
        orderPopup.showAsDropDown(view, 0, 0, Gravity.RIGHT or Gravity.BOTTOM)
    }

    /**
     * 显示搜索UI
     */
    private fun showSearchUi() {
        if (binding.searchRoot.isVisible) return

        // The field is made invisible rather than gone, so it takes part in layout while the
        // overlay appears.
        binding.giftSortSearchEt.isInvisible = true
        binding.searchRootLayout.isVisible = true
        binding.searchRoot.isVisible = true
        // Posting defers the animation until after layout, so et.width is measured when pivotX is
        // computed.
        binding.searchRoot.post {
            binding.giftSortSearchEt.isVisible = true
            animateSearchWidth(expand = true)
        }
    }

    private fun searchLocalGift(keyword: String) {
        updateGiftUI(keyword)
    }

    private fun updateGiftUI(keyword: String) {
        // An empty keyword hides the grid and returns before the adapter is touched, so the old
        // results stay in it unseen.
        if (keyword.isEmpty()) {
            binding.searchRoot.setBackgroundResource(R.color.transparent)
            binding.giftSortRecyclerView.visibility = View.GONE
            return
        }
        binding.searchRoot.setBackgroundResource(R.color.vst_color_header_text)

        val filterList = ArrayList<GiftProduct>()
        // The filter is a case-insensitive substring match over the whole cached list. For
        // example, "ro" matches a product named "Rose".
        for (i in GiftWallCache.getGiftList()) {

            if (i.productName.contains(keyword, ignoreCase = true)) {
                filterList.add(i)
            }
        }
        adapter?.setProducts(filterList)
        binding.giftSortRecyclerView.visibility = View.VISIBLE
    }

    private fun updateOrderView(orderType: Int) {
        // Order type 0 shows the high icon, and every other value shows the low icon.
        if (orderType == 0) {
            binding.commonHeaderRightIconTitle.setImageResource(R.drawable.gift_no_light_order_high)
        } else {
            binding.commonHeaderRightIconTitle.setImageResource(R.drawable.gift_no_light_order_low)
        }
    }

    /**
     * Clicks are not handled here. They are re-sent as message 40150035 with the product, so
     * handleMessage runs the shared dialog path.
     */
    private class GiftSortItemClickListener : GiftNoLightAdapter.ProductClickListener {
        override fun onProductClick(v: View, product: GiftProduct) {
            // 处理商品点击事件
            MessageProxy.sendMessage(40150035, product)
        }
    }


    companion object {
        @JvmStatic
        fun startActivity(ctx: Context, peerId: Int) {
            val intent = Intent(ctx, GiftLightActivity::class.java)
            // The extra key must match the one read in onCreate.
            intent.putExtra("peerId", peerId)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_gift_light)

        peerId = intent.getIntExtra("peerId", 0)

        // Registration happens before loading, so replies to the first load can reach
        // handleMessage.
        registerMessages(*mMsg)

        initView()
        observeDataSource()
        // The tab pager is built after data loading starts, and it needs the views found in
        // initView.
        loadData()

        // 设置页签相关初始化
        initTable()
    }

    /**
     * Every branch returns false, including a null message and a click message with no product.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (msg == null) {
            return false
        }

        when (msg.what) {
            40150004 -> {
                viewModel.refreshLocalGifts()
            }
            40150001 -> {
                // Only arg1 equal to 0 leads to broadcasting 40150033 and closing the screen. Any
                // other value is ignored.
                if (msg.arg1 == 0) {
                    MessageProxy.sendEmptyMessage(40150033)
                    finish()
                }
            }
            40150035 -> {
                val product = msg.obj ?: return false
                product as GiftProduct

                // A non-null locker for this productId opens the dialog in its lighting state.
                val isLighting = viewModel.findLocker(product.productId) != null

                ToLightGiftDialog.show(
                    getContext(),
                    isLighting,
                    peerId,
                    product, object : ToLightGiftDialog.LightListener {
                        override fun onLight(item: GiftProduct?) {
                            viewModel.showSendDialog(item)

                            // Report 264 is sent when the user chooses to light, with productId 0
                            // when the item is null. Report 263 below is sent each time the dialog
                            // opens.
                            StatisticsReporter.report(264, item?.productId ?: 0)
                        }
                    })

                StatisticsReporter.report(263, product.productId)
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending end action from showing the keyboard or changing views
        // after the activity is gone.
        searchScaleAnimator?.cancel()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // 配置内容视图
        binding = UiGiftLightBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(binding.titleCl)
        // Setup header
        binding.commonHeaderRightCl.setOnClickListener { showOrderPop(it) }

        binding.commonHeaderLeftIconBtn.setOnClickListener { finish() }


        binding.giftSortSearchIconBtn.setOnClickListener { showSearchUi() }


        // 遮罩层
        binding.searchRoot.setOnClickListener {
            //点击遮罩层关闭搜索框
            goneSearchUi()
        }
        // This empty listener makes taps on the search panel stop there instead of reaching
        // searchRoot, which closes search.
        binding.searchRootLayout.setOnClickListener { }
        binding.giftSortSearchCancelTv.setOnClickListener { goneSearchUi() }


        binding.giftSortSearchEt.setClearIconNormal(AppContext.getDrawable(R.drawable.gift_sort_clear_search_ic))
        binding.giftSortSearchEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit, including the clear in goneSearchUi, re-runs the search with the
                // current text.
                val keyword = s.toString()

                searchLocalGift(keyword)
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })
    }

    override fun onKeyDown(keyCode: Int, systemEvent: KeyEvent): Boolean {
        if (systemEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // While search is open, back only closes it. Otherwise the key goes to the default
            // handling.
            if (binding.searchRoot.isVisible) {
                goneSearchUi()
                return true
            }
        }
        return super.onKeyDown(keyCode, systemEvent)
    }

}
