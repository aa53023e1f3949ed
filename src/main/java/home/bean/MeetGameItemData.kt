package home.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * 交友社区 ---> 游戏线上活跃
 */
@Keep
data class MeetGameItemData(@DrawableRes val gameBg: Int, val gameId: Int, val gameTitle: String, @DrawableRes val gameIcon: Int,
                            var isFarmStatusTopTip: Boolean = false,var isRedShow:Boolean = false, var farmState:Int = 0, var heightStyle:Int = 0, var extraText: String = "")
