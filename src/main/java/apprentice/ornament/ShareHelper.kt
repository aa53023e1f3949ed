/*
 * Shares a resource text and a link to several chat and social apps, then reports the outcome
 * through one path. Each entry point takes its text from getShareText and its link from
 * getShareUrl, then launches the target app or SDK dialog. It then calls scheduleShareResult with
 * a code (0 on success, 1 on error, 2 on cancel as used here) and optionally a shard count.
 * Intent-based shares report success as soon as the app starts, after a 3-second delay. The
 * Facebook path reports from its SDK callback instead, and it needs this order: initFacebookShare
 * creates a fresh CallbackManager, then the host activity forwards results to onActivityResult.
 */
package apprentice.ornament

import analytics2.StatisticsReporter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import app.context.AppContext
import app.events2.ApiUrls
import app.game.GameRoomJsBridge
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.ralravel.zalo.zalosdk.oauth.FeedData
import com.ralravel.zalo.zalosdk.oauth.OpenAPIService
import toast.ToastUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ShareHelper {

    /**
     * Links shareToFacebook to onActivityResult. Null means no Facebook share is pending, and
     * shareToFacebook then does nothing.
     */
    private var callbackManager: CallbackManager? = null

    @JvmStatic
    fun setCallbackManager(manager: CallbackManager?) {
        callbackManager = manager
    }

    @JvmStatic
    fun shareToLine(activity: Activity?) {
        activity ?: return
        try {
            val shareText =
                getShareText()
            val shareUrl = getShareUrl()
            val lineShareText = if (!TextUtils.isEmpty(shareText)) shareText + "\n" + shareUrl else shareUrl
            val lineLinkUri = "line://msg/text/" + URLEncoder.encode(lineShareText, "UTF-8")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(lineLinkUri))
            activity.startActivity(intent)
            // Success is reported once the activity starts, delayed 3 seconds, with shard count 5.
            // Whether the message was actually sent is not known at this point.
            scheduleShareResult(0, true,5)
        } catch (e: UnsupportedEncodingException) {
            showShareError(e, R.string.vst_string_line_not_installed)
        } catch (e: ActivityNotFoundException) {
            showShareError(e, R.string.vst_string_line_not_installed)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun shareToWhatsApp(activity: Activity?) {
        // The last argument is the shard count, forwarded to the statistics report only on
        // success.
        shareToApp(activity, "com.whatsapp", R.string.vst_string_whatsapp_not_installed,2)
    }

    @JvmStatic
    fun shareToInstagram(activity: Activity?) {
        shareToApp(activity, "com.instagram.android", R.string.vst_string_ins_not_installed,1)
    }

    @JvmStatic
    fun shareToZalo(activity: Activity?) {
        activity ?: return
        val shareText =
            getShareText()
        val shareUrl = getShareUrl()
        val feedData = FeedData()
        feedData.setMsg(shareText)
        feedData.setLink(shareUrl)
        try {
            // Checked first, so a missing app shows the generic failure toast without reporting
            // any result.
            if (!isZaloInstalled(activity)) {
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_share_failed))
                return
            }
            // Two results are produced here. The SDK callback reports 0 or 1 on the UI thread with
            // no shard count, and the next line schedules a delayed success with shard count 3
            // whatever the SDK outcome.
            OpenAPIService.getInstance().shareFeed(activity, feedData, { success, errorCode, error, data ->
                Dispatcher.runOnUiThread { scheduleShareResult(if (success) 0 else 1) }
            }, true)
            scheduleShareResult(0, true,3)
        } catch (e: Exception) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_share_failed))
        }
    }

    @JvmStatic
    fun shareToFacebook(activity: Activity?) {
        if (activity == null) return
        // Without a manager from initFacebookShare, the share is skipped with no feedback.
        if (callbackManager == null) return
        val shareDialog = ShareDialog(activity)
        shareDialog.registerCallback(callbackManager!!, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                // Only this path reports success without delay, taken from the SDK's own success
                // callback, with shard count 4. Every outcome clears the manager, so
                // onActivityResult ignores later results until initFacebookShare runs again.
                scheduleShareResult(0, false, 4)
                setCallbackManager(null)
            }

            override fun onCancel() {
                scheduleShareResult(2)
                setCallbackManager(null)
            }

            override fun onError(e: FacebookException) {
                scheduleShareResult(1)
                setCallbackManager(null)
            }
        })
        val shareUrl = getShareUrl()
        val shareText = getShareText()
        val shareContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(shareUrl))
            .setQuote(shareText)
            .build()
        // AUTOMATIC lets the SDK choose between the native app and a web dialog.
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
    }

    @JvmStatic
    fun getShareText(): String {
       return AppContext.getString(R.string.vst_string_share_lemo_block_blast_tips)
    }

    @JvmStatic
    fun getShareUrl(): String {
        val shareLang = AppContext.getString(R.string.vst_string_app_language_to_share)
        // Example: with a language string of en, the link is the log URL followed by
        // /game/en/block_blast_share.html.
        return ApiUrls.getLogUrl() + "/game/" + shareLang + "/block_blast_share.html"
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must call this for the Facebook callbacks above to fire. It does
        // nothing when no share is pending.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun recordShareResultNow(code: Int, shardCount: Int) {
        // Only code 0 sends the message and, when shardCount is not the default -1, the statistics
        // event.
        if (code == 0) {
            if (shardCount > -1) {
                StatisticsReporter.report(303, shardCount)
            }
            //分享成功
            MessageProxy.sendMessage(40125003, code)
        }
        // Every code, including errors and cancels, is pushed to the game room bridge.
        GameRoomJsBridge.getInstance().pushShareStatus(code)
    }

    private fun isZaloInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws for a missing package instead of returning null, so the catch
            // produces the false case.
            context.packageManager.getPackageInfo("com.ralravel.zalo", 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Entry point for all share outcomes. delaySharePopup posts the report to the UI thread after
     * 3000 ms; otherwise it runs at once on the caller's thread.
     */
    fun scheduleShareResult(code: Int, delaySharePopup: Boolean = false, shardCount: Int = -1) {
        if (delaySharePopup) {
            Dispatcher.delayRunOnUiThread({
                recordShareResultNow(code, shardCount)
            }, 3000L)
        } else {
            recordShareResultNow(code, shardCount)
        }
    }

    private fun shareToApp(activity: Activity?, packageName: String, errorMsgResId: Int, shardCount: Int) {
        activity ?: return
        val shareText = getShareText()
        val shareUrl = getShareUrl()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareUrl)
        // Restricting the intent to one package makes a missing app raise
        // ActivityNotFoundException instead of opening a chooser.
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
            // Like the LINE path, this counts the app launch as success after the 3-second delay.
            scheduleShareResult(0, true, shardCount)
        } catch (e: ActivityNotFoundException) {
            showShareError(e, errorMsgResId)
        } catch (e: Exception) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_share_failed))
        }
    }

    private fun showShareError(e: Exception, msgResId: Int) {
        val errorMsg = AppContext.getString(msgResId)
        // Reports failure immediately with code 1, before the toast, and then prints the stack
        // trace.
        scheduleShareResult(1)
        ToastUtils.showTextDefault(errorMsg)
        e.printStackTrace()
    }

    @JvmStatic
    fun initFacebookShare(activity: Activity?) {
        // 每次分享前创建新的 CallbackManager
        callbackManager = CallbackManager.Factory.create()
        shareToFacebook(activity)
    }
}
