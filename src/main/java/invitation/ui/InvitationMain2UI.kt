/*
 * Shows an invitation screen with a row of share targets, an inviter banner, rule text and a list
 * of invited users, all loaded from GuardWebApi. onInitView binds the views and builds the share
 * menu with this activity as the click listener. It then fires getLink and setView, whose
 * callbacks fill the views and write shareState. shareState is the only gate on sharing: at 1,
 * every share tap shows an error toast instead. Taps that pass go through onPreExecute, which
 * decides whether the chosen share target is called with mShareMessage.
 */
package invitation.ui

import wallet.model.InviteUserInfoResult
import wallet.model.InviteInfoResult
import account.AccountService
import app.context.AppContext
import app.gift.ImageLoader2
import toast.ToastUtils
import share.presenter.ShareMenuBuilder
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.web.GuardWebApi

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import image.view.WebImageProxyView

import invitation.adapter.InvitationUserInfoAdapter

import share.FacebookSharePresenter
import share.LineShare
import share.ShareRecycleViewAdapterNew
import share.model.ShareMessage
import share.model.ShareModel

class InvitationMain2UI : BaseActivity(), ShareRecycleViewAdapterNew.OnItemClickListener2 {
    /**
     * 0 allows sharing and 1 blocks every share tap. It is written from the link and invite-info
     * callbacks and read only in onItemClick.
     */
    private var shareState: Int = 0

    private lateinit var ivInvitationVnd: WebImageProxyView
    private lateinit var tvInvitedCount: AppCompatTextView
    private lateinit var tvRule: AppCompatTextView
    private lateinit var clInvitationInfo: ConstraintLayout
    private lateinit var rvInviteRecord: RecyclerView
    /**
     * The first Line or Facebook tap sets this in onPreExecute. Nothing in this class clears it,
     * so later taps on those targets stop at its check.
     */
    private var mLoadingUrl = false

    /**
     * One message object is reused for every share, and onPreExecute sets its type before it is
     * handed to a share target.
     */
    private val mShareMessage = ShareMessage()

    /**
     * Asks the server for the invite link. A success with a non-null object stores that object's
     * string form as the account's invite link. Codes -2 and -4 block sharing, and any other
     * failure leaves shareState alone. The callback writes shareState directly, without posting to
     * the UI thread.
     */
    private fun getLink() {
        GuardWebApi.shareInvite { result ->

            if (result.isSuccess && result.getObject() != null) {
                AccountService.setInviteLink(result.getObject().toString())
            } else {
                // -2 and -4 have the same effect. For example, a -4 reply makes the next share tap
                // show the error toast.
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
    private lateinit var rvShare: RecyclerView
    /**
     * Only sets the layout. The findViewById lookups in onInitView need this layout to be in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_invitation_main2)
    }

    override fun onInitView() {
        rvShare = findViewById(R.id.rv_share)
        ivInvitationVnd = findViewById(R.id.iv_invitation_vnd)
        rvInviteRecord = findViewById(R.id.rv_invite_record)
        tvInvitedCount = findViewById(R.id.tv_invited_count)
        tvRule = findViewById(R.id.tv_rule)
        clInvitationInfo = findViewById(R.id.cl_invitation_info)
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().text = AppContext.getString(R.string.vst_string_vnd_invitation_main)

        // There are four targets in this order: Ins, WhatsApp, Zalo, Facebook. filterIsInstance
        // keeps only the ShareModel entries that build() returns.
        val shareItems = ShareMenuBuilder(this,null)
            .addInsShare().setIconRes(R.drawable.share_icon_ins).setLastName(R.string.vst_string_share_to_ins) // ins
            .addWhatsappShare().setIconRes(R.drawable.share_icon_up).setLastName(R.string.vst_string_share_to_whatsapp)
            .addZaloShare().setIconRes(R.drawable.share_icon_zalo)  // zalo
            .addFacebookShare().setIconRes(R.drawable.share_icon_facebook_new) // fb
            .setTextColor(Color.LTGRAY).setItemWidth(62.5f).setIconMaxSize(ViewHelper.dp2px(this, 35f)).setTextSize(ViewHelper.sp2px(this, 11f))
            .build().filterIsInstance<ShareModel>()

        // Taps reach onItemClick of this activity, so the shareState gate applies to every entry
        // in the row.
        val shareAdapter = ShareRecycleViewAdapterNew(this)
        shareAdapter.addItems(shareItems)
        shareAdapter.setRecyclerView(rvShare)
        shareAdapter.setOnItemClickListener(this)
        // The callbacks of both getLink() and setView() write shareState; a state of 1 set by
        // getLink() is kept whichever response is handled last.
        getLink()
        setView()
    }

    /**
     * model is asserted non-null, so a null model throws. The shareState check comes first, so a
     * blocked state shows the toast without touching mLoadingUrl or the message.
     */
    override fun onItemClick(position: Int, model: ShareModel?) {
        if (shareState == 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_error_tip)
            return
        }
        // The target shares only when onPreExecute returns true and a share implementation exists.
        // For Line or Facebook targets, onPreExecute returns false, so nothing is shared.
        if (onPreExecute(model!!, mShareMessage) && model.shareImpl != null) {
            model.shareImpl!!.shareMessage(mShareMessage, null)
        }
    }


    /**
     * Returns false for every message, so none is marked as handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * Sets message type 6 on mShareMessage, which is the object onItemClick passes in. It returns
     * true for any target except LineShare and FacebookSharePresenter. Those two always get false,
     * and the first such call also sets mLoadingUrl.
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

    /**
     * Issues two independent requests whose replies are posted to the UI thread. Any exception
     * inside a reply handler is swallowed, which leaves the views as they were.
     */
    private fun setView(){
        GuardWebApi.getInviteInfo(1){k ->
            Dispatcher.runOnUiThread {
                try {
                    if(k.isSuccess){
                        val info = k.getObject() as InviteInfoResult
                        val inviteHeadUrl=info.inviteHeadUrl
                        val content=info.content
                        val inviteCount=info.inviteCount
                        // The placeholder and the failure image use the same banner drawable, and
                        // the image is center-cropped to fill the view.
                        val supply = DisplayOptions()
                        supply.placeholderImageResID = R.drawable.banner_ad_failed
                        supply.failureImageResID = R.drawable.banner_ad_failed
                        supply.autoPlayAnimation = true
                        supply.scaleType = DisplayScaleType.CENTER_CROP
                        if(k.isSuccess){
                            ImageLoader2.getLoader().displayProxyUrlWithOptions(inviteHeadUrl,ivInvitationVnd,supply)
                        }
                        // An empty or null content keeps whatever rule text the layout already
                        // shows.
                        if(!TextUtils.isEmpty(content)){
                            tvRule.text=content
                        }
                        // Copies the server state into shareState unless it is already 1. A null
                        // object gives 0, which allows sharing; 1 blocks it.
                        if (shareState != 1) {
                            shareState = (k.getObject() as? InviteInfoResult)?.state ?: 0
                        }

                    }
                }catch (e:Throwable){
                    // failures are ignored
                }
            }

        }
        // On each success, this replaces the list's layout manager and adapter. If the object is
        // not an InviteUserInfoResult, the adapter becomes null and the count text and info block
        // stay unchanged.
        GuardWebApi.getInviteList{k ->
            Dispatcher.runOnUiThread {
                try {
                    if(k.isSuccess){
                        rvInviteRecord.setLayoutManager(LinearLayoutManager(this))
                        rvInviteRecord.setAdapter((k.getObject() as? InviteUserInfoResult)?.let {
                            InvitationUserInfoAdapter(
                                this,
                                it.list
                            )
                        })
                        (k.getObject() as? InviteUserInfoResult)?.let {
                            // With maxInviteCount 10, a list of 10 or more picks the max-count
                            // string and a list of 9 picks the normal count string. Both strings
                            // are formatted with the list size.
                            tvInvitedCount.text= AppContext.getFormattedString(if (it.list.size>=it.maxInviteCount) R.string.vst_string_vnd_invitation_max_count else R.string.vst_string_vnd_invitation_count,it.list.size)
                            // The info block is hidden while no invited user is listed.
                            clInvitationInfo.visibility=if (it.list.isEmpty()) View.GONE else View.VISIBLE
                        }
                    }
                }catch (e:Throwable){
                    // failures are ignored
                }
            }
        }
    }

    companion object {}

}
