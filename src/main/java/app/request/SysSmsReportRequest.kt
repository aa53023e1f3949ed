/*
 * Sends a "sysSmsPVReport" request through PpcpBridge. It combines the given staID and honor
 * values with the build's user origin and the client version.
 */
package app.request

import app.analytics.VersionUtils
import app.bridge.PpcpBridge
import build.BuildTypeHelper
import cn.velmeria.common.torvedor.base.model.UserHonor

object SysSmsReportRequest {

    @JvmStatic
    fun sendSysSmsReport(staID: Long, userHonor: UserHonor) {
        val map = hashMapOf<String, Any>()
        map["_staID"] = staID
        // The OS code is fixed at 1 here instead of being passed in.
        map["_phoneOS"] = 1
        map["_userFrom"] = BuildTypeHelper.getUserFrom()
        map["_clientVersion"] = VersionUtils.getVersionMinor()
        map["_gender"] = userHonor.gender
        map["_wealthValue"] = userHonor.wealth
        map["_onlineDuration"] = userHonor.onlineMinutes
        map["_charmValue"] = userHonor.charm
        PpcpBridge.requestWithMap("sysSmsPVReport", map)

    }
}
