/*
 * Share presenter for one image URL: onShareStarted fills the share message with the URL as both
 * image and extra data, or calls onError when the URL is empty. Before each share it logs the
 * share type with sourceId, and after the parent's share it hands the chosen model to the
 * callback.
 */
package profile.hightime

import android.text.TextUtils
import api.web.TraceApi
import common.ui.BaseActivity
import share.model.ShareMessage
import share.model.ShareModel
import share.presenter.BaseSharePresenter
import share.presenter.ShareMenuBuilder

/**
 * createCustomModels 与 createShareModels 两个方法里面的 builder 进行自定义
 */
class ImageShareHelper(
        activity: BaseActivity?,
        private val mImageUrl: String,
        private val sourceId: Int,
        private val onClickItem: ShareModelCallback,
) : BaseSharePresenter(activity) {

    interface ShareModelCallback {
        fun onShared(shareModel: ShareModel?)
    }

    override fun createCustomModels(builder: ShareMenuBuilder): List<ShareModel> {
        // The custom models are whatever the builder already holds, with nothing added.
        return builder.build() as List<ShareModel>
    }

    override fun createShareModels(builder: ShareMenuBuilder): List<ShareModel> {
        return builder
            .addFriendShare()
            .addForwardAlt2()
            .addSpacer()
            .addSpacerAlt()
            .addSpacerTwo()
            .addSpacerThree()
            .build() as List<ShareModel>
    }

    override fun shouldSendShare(model: ShareModel?, message: ShareMessage?): Boolean {
        // Every model is sent without filtering.
        return true
    }

    override fun onShareStarted() {
        if (!TextUtils.isEmpty(mImageUrl)) {
            // The title is cleared and the message type is set to 2 whenever the URL is non-empty.
            shareMessage.title = ""
            shareMessage.imagePath = mImageUrl
            shareMessage.messageType = 2
            shareMessage.extendData = mImageUrl
        } else {
            onError()
        }
    }

    override fun onBeforeShare(model: ShareModel) {
        TraceApi.logHighLightShare(model.shareType, sourceId)
    }

    override fun share(model: ShareModel?) {
        super.share(model)
        onClickItem.onShared(model)
    }
}
