/*
 * Gives the tab bar one grey title per entry in titles, over an indicator with a transparent fill.
 * Tapping a title calls the activity's setCurrentItem, which changes the pager page. For the room
 * index, that call also stores the room tip preference.
 */
package meet

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import dimens.dimenToSp
import navigator.NavigatorAdapter
import navigator.PageChangeListener
import navigator.PositionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab栏适配器
 */
class TabNavigatorAdapter(
    private val titles: Array<String>,
    private val activity: MeetCardEditUIJP
) : NavigatorAdapter() {
    override fun getCount(): Int {
        // The tab count comes from titles, so every index passed to getTitleView falls inside the
        // array.
        return titles.size
    }

    override fun createIndicator(context: Context): PageChangeListener {
        val indicator = WrapPagerIndicator(context)
        // A transparent fill means the selected tab gets no visible background, and only the title
        // colour marks it.
        indicator.setFillColor(indicator.colorX(R.color.transparent))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): PositionListener {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        titleView.normalColor = Color.parseColor("#999999")
        titleView.selectedColor = Color.parseColor("#333333")
        titleView.textSize = activity.dimenToSp(dimen.r0).toFloat()
        // Each listener keeps its own index, so a tap selects the page at that title's position.
        titleView.setOnClickListener { view ->
            onTabClick(activity,index,view)
        }
        return titleView
    }

    private fun onTabClick(activity: MeetCardEditUIJP, index: Int, view: View) {
        activity.setCurrentItem(index)
    }
}
