/*
 * Shares text and an optional link to Zalo through OpenAPIService's shareMessage. sendContent only
 * stores the title, description and link, turning nulls into empty strings. onResult later picks
 * the link, reports statistics by shareType and isDirect, and sends. With no stored link and a
 * nonzero shareType, it uses the account invite link plus a channel suffix, and fetches that link
 * through GuardWebApi first when it is empty.
 */
package share

import account.AccountService
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import api.web.GuardWebApi
import api.web.ShareWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import com.ralravel.zalo.zalosdk.oauth.FeedData
import com.ralravel.zalo.zalosdk.oauth.OpenAPIService
import logging.Logger2
import analytics2.StatisticsReporter
import toast.ToastUtils

class ZaloShareTask(mActivity: FragmentActivity) : ShareHandler(mActivity) {
    private var shareTitle:String = ""
    private var shareDescription:String = ""
    private var shareLink:String = ""
    private var isDirect:Boolean = false
    private var shareType:Int = 0

    /**
     * The one-argument constructor leaves shareType at 0, which skips the invite-link fallback and
     * all reporting.
     */
    constructor(mActivity: FragmentActivity,isDirect:Boolean,shareType:Int):this(mActivity){
        this.isDirect = isDirect
        this.shareType = shareType
    }

    override fun sendContent(shareTitle: String?, shareDescription: String?, thumbLink: String?, shareLink: String?) {
        this.shareTitle = shareTitle?:""
        this.shareDescription = shareDescription?:""
        this.shareLink = shareLink?:""
    }

    override fun onResult(response: Any?) {
        var link = if (!TextUtils.isEmpty(shareLink)) {
            shareLink
        }else {
            if (shareType == 0){
                ""
            } else if (TextUtils.isEmpty(AccountService.getInviteLink())) {
                // The invite link is not loaded yet: fetch it and share again once it arrives
                GuardWebApi.shareInvite { result ->
                    if (result.isSuccess && result.`object` != null) {
                        Dispatcher.runOnUiThread {
                            onResult(response)
                        }
                    }
                }
                // Nothing is shared here; onResult runs again on the UI thread only after a
                // successful fetch with a non-null object.
                return
            } else {
                AccountService.getInviteLink() + "&channel=23"
            }
        }
        // Any one non-empty field is enough to go on.
        if (TextUtils.isEmpty(link) &&
            TextUtils.isEmpty(shareTitle) &&
            TextUtils.isEmpty(shareDescription)) {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
            return
        }
        // Reports run before sending, so they count even if the share later fails, and type 8
        // takes precedence over isDirect.
        if (shareType != 0){
            if (shareType == 8){
                StatisticsReporter.report(252)
            }else if (isDirect){
                StatisticsReporter.report(242)
            }else{
                StatisticsReporter.report(237)
            }
            // Types 6, 7 and 8 each report an invite share on channel 23, with second argument 0,
            // 1 or 2.
            when(shareType){
                6->{
                    ShareWebApi.shareGuardInvite(23,0)
                }
                7->{
                    ShareWebApi.shareGuardInvite(23,1)
                }
                8->{
                    ShareWebApi.shareGuardInvite(23,2)
                }
            }
        }
        val feedData = FeedData()
        // Blank parts are dropped: for example, title Hi, an empty description and link L give Hi,
        // a newline, then L.
        val msg = listOf(shareTitle, shareDescription, link).filter { it.isNotBlank() }.joinToString("\n")
        feedData.setMsg(msg)
        if (!TextUtils.isEmpty(link)) {
            feedData.setLink(link)
        }
        try {
            OpenAPIService.getInstance().shareMessage(activity, feedData) { isSuccess, resultCode, errorMsg, data -> onShareResult(isSuccess,resultCode,errorMsg,data)}
        }catch (e:Exception){
            ToastUtils.showTextDefault("Hệ thống hiện tại không hỗ trợ chia sẻ zalo")
            Logger2.log(e.localizedMessage)
        }
    }

    private fun onShareResult(isSuccess: Boolean, resultCode: Int, errorMsg: String?, data: String?) {
        // The share result is ignored.
    }


}
