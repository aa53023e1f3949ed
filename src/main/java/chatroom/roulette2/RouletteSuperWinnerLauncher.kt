/*
 * Opens the super winner strategy page in BrowserUI, passing the current master id and minor
 * version.
 */
@file:JvmName("RouletteSuperWinnerLauncher")

package chatroom.roulette2

import android.content.Context
import app.events2.ApiUrls
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import common.ui.BrowserUI

/**
 * Computed once when this file's class loads, so later root URL changes are not picked up.
 */
private val strategyUrl: String =
    ApiUrls.getRootUrl() + "/roomTurntable/SuperWinnerStrategy"

/**
 * 超级赢家入口统一打开。
 */
fun openSuperWinnerStrategy(context: Context) {
    BrowserUI.startActivity(
        context,
        strategyUrl,
        false,
        true,
        VersionUtils.getVersionMinor(),
        MasterManager.getMasterId(),
        false
    )
}
