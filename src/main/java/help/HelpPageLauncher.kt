package help

import android.content.Context
import app.events2.ApiUrls
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import common.ui.BrowserUI
import java.util.Locale

object HelpPageLauncher {

    @JvmStatic
    fun openCpCheck(context: Context) {
        BrowserUI.startActivity(context, ApiUrls.getRootUrl() + "/help/cp_check", BrowserUI.BrowserLaunchOptions())
    }

    @JvmStatic
    fun openCpRoom(context: Context) {
        // Query carries the user id, c_type fixed at 1, the minor app version and the session id;
        // numbers are formatted in a fixed locale so the digits stay ASCII.
        val sb = ApiUrls.getRootUrl() + "/help/cp_room?"
        BrowserUI.startActivity(context, (sb + String.format(
            Locale.US,
            "ywuid=%d&c_type=%d&ywver=%d&ywsid=%s",
            MasterManager.getMasterId(), 1, VersionUtils.getVersionMinor(),
            MasterManager.getSessionId())), BrowserUI.BrowserLaunchOptions())
    }
}
