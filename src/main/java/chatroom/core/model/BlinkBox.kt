/*
 * Models a series of dolls and derives a collection progress label from them. handleData must run
 * after dolls is filled, or titleProgress stays empty.
 */
package chatroom.core.model

import profile.ItemType

/**
 * 盲盒
 */
class BlinkBox(val seriesId: Int = 0) : ItemType {
    /**
     * 系列名
     */
    var seriesName: String= ""
    /**
     * 系列名奖励文案
     */
    var rewardMsg: String = ""
    /**
     * Svga图片地址
     */
    var svgaFilename: String = ""

    /**
     * 盒子
     */
    val dolls : MutableList<Doll> = arrayListOf()
    var titleProgress : String = ""

    /**
     * Sorts dolls in place by order, then counts those with dollCnt above zero; for example, 2
     * owned out of 5 gives (2/5).
     */
    fun handleData(){
        dolls.sortBy {
            it.order
        }
        val buyNum = dolls.filter {
            it.dollCnt > 0
        }
        titleProgress = "(${buyNum.size}/${dolls.size})"
    }

    override fun toString(): String {
        return "BlinkBox(seriesId=$seriesId, seriesName='$seriesName', rewardMsg='$rewardMsg')"
    }

    override fun type(): Int {
        return 1
    }
}
