/*
 * Prepares and sends the invite share. onShareStarted fills the shared message with the cached app
 * icon, location data and a title, and createShareModels offers Line and Facebook targets. When a
 * target is chosen, shouldSendShare builds the reward request, shortens its URL on a background
 * thread and then calls sendShare on the UI thread. A volatile flag blocks a second share while
 * one is still being prepared.
 */
package garronix

import android.text.TextUtils
import api.web.CommonWebAPI
import api.web.HttpRequest
import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import invitation.money.RewardWebUrl
import share.ShareHelper
import share.ShareImageHelper
import share.model.ShareMessage
import share.model.ShareModel
import share.presenter.BaseSharePresenter
import share.presenter.ShareMenuBuilder

class InviteSharePresenter(activity: BaseActivity) : BaseSharePresenter(activity) {

    /**
     * The flag is set in shouldSendShare and cleared only after sendShare returns inside the
     * UI-thread block, so taps made in between are ignored.
     */
    @Volatile
    private var shareInProgress = false

    companion object {
        const val CHANNEL_INVITE = 5
    }

    public override fun createShareModels(builder: ShareMenuBuilder?): MutableList<ShareModel> {
        if (null == builder) {
            return arrayListOf()
        }

        // The !! assumes build() returns a list whenever a builder is given; it holds ShareModels.
        @Suppress("UNCHECKED_CAST")
        return builder
            .addLineShare()
            .addFacebookShareDirect()
            .build()!! as MutableList<ShareModel>
    }

    override fun createCustomModels(builder: ShareMenuBuilder?): MutableList<ShareModel> {
        return arrayListOf()
    }

    override fun onShareStarted() {
        val imagePath = ShareImageHelper.cacheAppIcon(activity, ShareHelper.APP_ICON_RES, null)
        shareMessage.imagePath = imagePath
        shareMessage.thumbImage = imagePath
        shareMessage.extendData = ShareHelper.buildLocationJson(CHANNEL_INVITE, "")
        shareMessage.messageType = 1
        // The reward base URL is the title when it is non-empty; otherwise the default invite text
        // is used.
        shareMessage.title = if (TextUtils.isEmpty(RewardWebUrl.getBaseUrl())) AppContext.getString2(R.string.vst_string_invite_newcomer_share_content_default) else RewardWebUrl.getBaseUrl()
    }

    override fun shouldSendShare(shareModel: ShareModel?, message: ShareMessage?): Boolean {
        if (shareInProgress) {
            return false
        }

        shareInProgress = true
        val url = RewardWebUrl.createWebRequest()
        // 短链转换在后台线程完成，随后回到主线程发起分享
        Dispatcher.runOnCommonThread { applyShareUrl(url, shareModel) }
        // Both paths return false; the send itself happens later from shareOnUiThread.
        return false
    }

    private fun applyShareUrl(httpBuilder: HttpRequest, model: ShareModel?) {
        shareMessage.targetUrl = CommonWebAPI.shortenUrl(httpBuilder.getUrlWithParams())
        Dispatcher.runOnUiThread { shareOnUiThread(model) }
    }

    private fun shareOnUiThread(model: ShareModel?) {
        sendShare(model)
        shareInProgress = false
    }

}
