/*
 * Gates and opens the money-invite flow for the current master. checkNewcomerLimit compares the
 * master's online minutes from a honor query against the configured newcomer limit before sending
 * the invite check. openInviteBrowser builds a bind page URL whose type parameter comes from the
 * held money info or that same limit, then opens it in BrowserUI.
 */
package invitation.money

import android.content.Context
import android.text.TextUtils
import api.web.HttpRequest
import app.analytics.UserHonorCache
import app.analytics.VersionUtils
import app.device.UuidManager
import app.events2.ApiUrls
import app.request.InviteRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import common.ui.BrowserUI
import common.ui.UserDisplayUtils
import config.ConfigManager2

object InviteNavigator {
    // 主要校验方法，使用默认参数
    @JvmStatic
    fun checkInvite(inviterId: Int) {
        // Uses eventType 0 and an empty callback, so the caller gets no result.
        checkNewcomerLimit(inviterId)
    }

    // 带回调的校验方法
    @JvmStatic
    fun checkNewcomerLimit(
        inviterId: Int,
        eventType: Int = 0,
        callback: Function1<Int, Unit> = {},
    ) {
        val configLimit = ConfigManager2.getInt(
            ConfigManager2.NEWCOMER_INVITE_LIMIT,
            0
        )

        // The callback receives 0 after the invite check is sent and -1 otherwise; with a limit of
        // 60, 45 minutes yields 0, while a null honor or 61 minutes yields -1.
        UserDisplayUtils.queryHonorOnly(
            MasterManager.getMasterId(),
            { card, honor ->
                if (honor != null && honor.getOnlineMinutes() <= configLimit) {
                    InviteRequests.checkMoneyInvite(
                        UuidManager.getOrCreateUuid(),
                        inviterId,
                        MasterManager.getMaster().bindPhone,
                        eventType
                    )
                    callback(0)
                } else {
                    callback(-1)
                }
            },
            false
        )
    }

    /**
     * 静态方法：打开Web邀请页面
     * @param context Android上下文
     */
    @JvmStatic
    fun openInviteBrowser(context: Context) {
        // 重载余额
        MoneyInfoRepository.reload()
        // This reads whatever moneyInfo currently holds, which may predate the reload just
        // requested.
        val invite = MoneyInfoRepository.getMoneyInfo().value

        // 构造请求链接
        val blogUrl = ApiUrls.getBlogClientUrl()
        val baseUrl = "$blogUrl/bind/index.php?"
        val request = HttpRequest(baseUrl).apply {
            addParam("ywuid", MasterManager.getMasterId())
        }

        // 是否绑定手机号
        val master = MasterManager.getMaster()
        val bindPhone = !TextUtils.isEmpty(master.bindPhone)

        // 邀请状态，默认为 0
        val state = invite?.state ?: 0

        // 获取金额，默认为 0
        val money = invite?.money ?: 0
        request.addParam("money", money.toString())
        request.addParam("state", state)

        // Type 2 when an inviter is already recorded; otherwise a dirty card or online minutes
        // within the limit gives 1 with a bound phone or 0 without, and anything over the limit
        // gives 2. Example: limit 30, 20 minutes, phone bound gives 1.
        if (invite != null && invite.inviteUserId > 0) {
            request.addParam("type", 2)
        } else {
            // 根据在线时长与新人限制判断类型
            val configLimit = ConfigManager2.getInt(
                ConfigManager2.NEWCOMER_INVITE_LIMIT,
                0
            )
            val userCard = UserHonorCache.getHonor(MasterManager.getMasterId())
            if (userCard.isDirty || userCard.onlineMinutes <= configLimit) {
                request.addParam("type", if (bindPhone) 1 else 0)
            } else {
                request.addParam("type", 2)
            }
        }
        // 获取最终URL并打开浏览器
        val urlWithParams = request.getUrlWithParams()
        BrowserUI.startActivity(
            context, urlWithParams,
            false, true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            false
        )
    }
}
