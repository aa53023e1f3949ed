/*
 * Shows lucky-draw rewards in an auto-playing, looping banner and stays hidden until a non-empty
 * reward list arrives. setupBanner has to run before setDataList, because it attaches the
 * lifecycle observer, the adapter and the page click listener that setDataList's create relies on.
 * Page clicks are mapped back to the reward at that position and forwarded to itemClickListener.
 * setFocus only toggles an overlay view.
 */
package chatroom.luckdraw.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import chatroom.core.model.LuckyDrawRewardBean
import chatroom.luckdraw.adapter.AutoScrollGiftBannerAdapter
import cn.velmeria.pengpeng.R
import com.zhpan.bannerview.BannerViewPager

class AutoScrollGiftLayout : ConstraintLayout {
    private var overlayView: View? = null
    private var bannerViewPager: BannerViewPager<LuckyDrawRewardBean>? =
        null
    var itemClickListener: ItemClickListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Starts hidden; setDataList shows the view once it gets a non-empty list.
        isVisible = false
        LayoutInflater.from(context).inflate(R.layout.ui_gift_auto_scroll_banner, this, true)
        bannerViewPager = findViewById(R.id.banner_view)
        overlayView = findViewById(R.id.overlay)
    }

    private fun dispatchItemClick(view: View, position: Int) {
        // Looks up the reward by the clicked position in the banner's current data; a missing
        // banner or data ends the call without notifying.
        val rewardBean = bannerViewPager?.data?.get(position) ?: return
        itemClickListener?.onItemClick(view, rewardBean)
    }

    /**
     * 设置轮播图
     */
    fun setupBanner(lifecycle: Lifecycle) {
        bannerViewPager?.apply {
            registerLifecycleObserver(lifecycle)
            setAutoPlay(true)
            setCanLoop(true)
            setAdapter(AutoScrollGiftBannerAdapter())
            setOnPageClickListener({ view, position ->
                dispatchItemClick(view, position)
            }, true)
        }
    }

    /**
     * 设置奖励列表
     */
    fun setDataList(dataList: List<LuckyDrawRewardBean>) {
        isVisible = dataList.isNotEmpty()
        bannerViewPager?.apply {
            // Looping is stopped before create replaces the data and restarted afterwards; an
            // empty list still reaches create while the view stays hidden.
            stopLoop()
            create(dataList)
            startLoop()
        }
    }

    fun setFocus(isFocus: Boolean) {
        // Shows the overlay while focused and hides it otherwise.
        overlayView?.isVisible = isFocus
    }

    interface ItemClickListener {
        /**
         * 点击子项的回调
         */
        fun onItemClick(view: View, rewardBean: LuckyDrawRewardBean)
    }
}
