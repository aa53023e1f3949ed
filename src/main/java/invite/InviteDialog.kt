package invite

import common.ui.BaseActivity
import share.InvitationInDialog
import share.model.ShareMessage
import share.model.ShareModel
import share.presenter.BaseSharePresenter
import share.presenter.ShareDialog2
import share.presenter.ShareMenuBuilder
import android.os.Bundle

/**
 * The invite-friends share sheet (InvitationInDialog) of the wallet and its red-packet lottery:
 * the invite link, which the channels read from AccountService, goes out through Facebook,
 * Instagram, WhatsApp, Line, Zalo or a copied link. [isResult] shows the sheet's second header
 * image, the one after a withdrawal or a won red packet.
 */
class InviteDialog(
    activity: BaseActivity,
    private val imagePath: String,
    private val isResult: Boolean
) : BaseSharePresenter(activity) {

    /** Shows the sheet; [showCancel] adds its cancel button. */
    fun show(showCancel: Boolean) {
        showDialog4(showCancel)
    }

    override fun createDialog(): ShareDialog2 {
        return InvitationInDialog().apply {
            arguments = Bundle().apply { putBoolean("type", isResult) }
        }
    }

    override fun createShareModels(builder: ShareMenuBuilder?): MutableList<ShareModel> {
        builder ?: return arrayListOf()
        @Suppress("UNCHECKED_CAST")
        val models = builder
            .addFacebookShare()
            .addInsInvite()
            .addFacebookInvite()
            .addLineInvite()
            .addZaloShare()
            .addCopyLinkNew()
            .build() as MutableList<ShareModel>?
        return models ?: arrayListOf()
    }

    override fun createCustomModels(builder: ShareMenuBuilder?): MutableList<ShareModel> = arrayListOf()

    override fun shouldSendShare(model: ShareModel?, message: ShareMessage?): Boolean {
        message?.setImagePath(imagePath)
        return true
    }
}
