/*
 * Shows an invitation screen that closes itself unless the server reports invite state 0;
 * otherwise it shows a banner, rule text and invited count. onInitView starts a coroutine for the
 * registration code, refreshes InvitationManager, sets the header and the my-invitations entry,
 * and builds the share menu. It then fires getLink and setView. regInfo is filled from the
 * coroutine's reply and handed to MyInvitationsUI on tap, so a tap before the reply arrives passes
 * null. shareState 1 from a -2 or -4 link reply blocks every share tap, and onPreExecute decides
 * which targets are actually called.
 */
package invitation.ui

import wallet.model.InviteInfoResult
import account.AccountService
import app.context.AppContext
import toast.ToastUtils
import app.gift.ImageLoader2
import app.device.UuidManager
import analytics2.StatisticsReporter
import app.coroutine.launchOrNull
import app.apiurl.requestTransaction
import apprentice.ornament.InvitationManager
import app.request.InviteRequests
import share.presenter.ShareMenuBuilder

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import api.web.GuardWebApi
import api.web.HttpResult

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiInvitationMain3Binding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import invitation.model.RegCodeInfo
import invitation.model.RegCodeResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import share.FacebookSharePresenter
import share.LineShare
import share.ShareRecycleViewAdapterNew
import share.model.ShareMessage
import share.model.ShareModel

class InvitationMain3UI : BaseActivity(), ShareRecycleViewAdapterNew.OnItemClickListener2 {


    private lateinit var viewBinding: UiInvitationMain3Binding
    private lateinit var rvShare: RecyclerView
    /**
     * Stays null until the registration-code reply succeeds with a RegCodeResult, and remains null
     * if it fails.
     */
    var regInfo: RegCodeInfo? = null
    /**
     * Built in onInitView before setView is called, and used for the banner load in setView's
     * reply.
     */
    private var mImageOpts: DisplayOptions? = null
    /**
     * Only getLink writes it in this class. At 1, every share tap is blocked.
     */
    private var shareState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_invitation_main3)
    }

    /**
     * onInitView and setView read viewBinding, so they throw if it has not been bound here first.
     */
    override fun onInflateContentView(contentView: View) {
        viewBinding = UiInvitationMain3Binding.bind(contentView)

    }

    /**
     * Runs the base handling, then closes the screen.
     */
    override fun onHeaderLeftButtonClick(view: View?) {
        super.onHeaderLeftButtonClick(view)
        finish()
    }

    override fun onInitView() {
        // The uuid lookup and the request run on IO, and only the regInfo write moves to Main. A
        // null from requestTransaction becomes a failed HttpResult, so a missing reply leaves
        // regInfo unchanged.
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val uuid = UuidManager.getOrCreateUuid()
            // The reply (InvitationResponseHandler.onRegCodeResult) is an HttpResult holding the RegCodeResult.
            val result = requestTransaction<HttpResult>("onGetRegCode_userId"){
                InviteRequests.getRegCode(
                    uuid
                )
            } ?: HttpResult(false)

            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    // A reply object that is not a RegCodeResult gives null here.
                    regInfo = (result.getObject() as? RegCodeResult)?.regCodeInfo
                }
            }
        }

        InvitationManager.refreshInvitations()
        rvShare = findViewById(R.id.rv_share)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = AppContext.getString(R.string.vst_string_invitation_main)

        // Passes regInfo as it is at tap time, which is null if the code request has not succeeded
        // yet. It then reports statistic 89.
        viewBinding.invitationMainMyList.setOnClickListener {
            MyInvitationsUI.startActivity(
                this,
                regInfo
            )
            StatisticsReporter.report(89)
        }

        // FIT_XY stretches the banner to the view's bounds. The placeholder and the failure image
        // share one drawable.
        mImageOpts = DisplayOptions()
        mImageOpts!!.placeholderImageResID = R.drawable.banner_ad_failed
        mImageOpts!!.failureImageResID = R.drawable.banner_ad_failed
        mImageOpts!!.autoPlayAnimation = true
        mImageOpts!!.scaleType = DisplayScaleType.FIT_XY

        // There are four targets in this order: Ins, WhatsApp, Line, Facebook. onPreExecute never
        // lets the Line and Facebook entries through to sharing.
        val shareItems = ShareMenuBuilder(this, null)
            .addInsShare().setIconRes(R.drawable.share_icon_ins).setLastName(R.string.vst_string_share_to_ins) // ins
            .addWhatsappShare().setIconRes(R.drawable.share_icon_up).setLastName(R.string.vst_string_share_to_whatsapp)
            .addLineShare().setIconRes(R.drawable.share_icon_line) // line
            .addFacebookShare().setIconRes(R.drawable.share_icon_facebook_new) // fb
            .setTextColor(Color.LTGRAY).setItemWidth(62.5f).setIconMaxSize(ViewHelper.dp2px(this, 35f)).setTextSize(ViewHelper.sp2px(this, 11f))
            .build().filterIsInstance<ShareModel>()

        val shareAdapter = ShareRecycleViewAdapterNew(this)
        shareAdapter.addItems(shareItems)
        shareAdapter.setRecyclerView(rvShare)
        shareAdapter.setOnItemClickListener(this)
        getLink()

        setView()


    }

    /**
     * Stores the returned link on success. A -2 or -4 failure sets shareState to 1, and other
     * failures change nothing. The callback writes shareState directly, without posting to the UI
     * thread.
     */
    private fun getLink() {
        GuardWebApi.shareInvite { result ->

            if (result.isSuccess && result.getObject() != null) {
                AccountService.setInviteLink(result.getObject().toString())
            } else {
                when (result.code) {
                    -2 -> {
                        shareState = 1
                    }
                    -4 -> {
                        shareState = 1
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun setView() {
        // Requests invite info with argument 0 and handles the reply on the UI thread. A success
        // with state 0 fills the banner, rule and invited count. A success with any other state,
        // or any failure, shows a toast and finishes the activity.
        GuardWebApi.getInviteInfo(0) { k ->
            Dispatcher.runOnUiThread {
                try {
                    if (k.isSuccess) {
                        // A state of 1, for example, shows the error tip and closes the screen
                        // before any view is filled.
                        if ((k.getObject() as InviteInfoResult).state != 0) {
                            ToastUtils.showText(AppContext.getString(R.string.vst_string_invitation_error_tip))
                            finish()
                            return@runOnUiThread
                        }
                        val info = k.getObject() as InviteInfoResult
                        val topHeadUrl2 = info.topHeadUrl2
                        val content = info.content
                        val inviteCount = info.inviteCount
                        ImageLoader2.getLoader().displayProxyUrlWithOptions(topHeadUrl2, viewBinding.ivInvitationIn, mImageOpts)
                        // An empty content keeps the rule text from the layout, while the count
                        // below is set on every success.
                        if (!TextUtils.isEmpty(content)) {
                            viewBinding.tvRule.text = content
                        }
                        viewBinding.tvInvitedNum.text = AppContext.getFormattedString(R.string.vst_string_invite_num, inviteCount)
                    } else {
                        // A null reply object makes code null, so it falls to the generic failure
                        // toast. Only -3 picks the blocked-user message.
                        if ((k.getObject() as InviteInfoResult?)?.code == -3) {
                            ToastUtils.showText(AppContext.getString(R.string.common_user_black))
                        } else {
                            ToastUtils.showText(AppContext.getString(R.string.vst_string_chat_room_speak_order_toast_failed))
                        }
                        finish()
                    }
                } catch (e: NullPointerException) {
                    finish()
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A blocked state shows the tip and returns. Otherwise the target shares only if onPreExecute
     * returns true, which never happens for Line or Facebook.
     */
    override fun onItemClick(position: Int, model: ShareModel?) {
        if (shareState == 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_error_tip)
            return
        }
        if (onPreExecute(model!!, mShareMessage) && model.shareImpl != null) {
            model.shareImpl!!.shareMessage(mShareMessage, null)
        }
    }

    /**
     * The first Line or Facebook tap sets this, and nothing in this class clears it.
     */
    private var mLoadingUrl = false

    /**
     * Reused for every share. Its type is set in onPreExecute before the share target receives it.
     */
    private val mShareMessage = ShareMessage()
    /**
     * Returns false for every message, so none is marked as handled here.
     */
    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    /**
     * Sets message type 6 on mShareMessage, the same object that onItemClick passes in. It returns
     * true for any target except LineShare and FacebookSharePresenter. Those two always get false,
     * and only the first such call changes mLoadingUrl.
     */
    private fun onPreExecute(model: ShareModel, shareMessage: ShareMessage): Boolean {
        mShareMessage.messageType = 6
        if (model.shareImpl is LineShare || model.shareImpl is FacebookSharePresenter) {
            if (mLoadingUrl) { // 之前正在生成链接，不能重复请求
                return false
            }
            mLoadingUrl = true
            return false
        }
        return true
    }


}
