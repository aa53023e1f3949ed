/*
 * Shows the outcome of an HTTP request as a toast. A result object of -4 shows the
 * feedback-in-progress text before success is even checked. Otherwise the success flag picks the
 * failure or success text.
 */
package message.widget;

import toast.ToastUtils;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.pengpeng.R;

class AccuseResultCallback implements ResultCallback {
    final MessageTipsView tipsView;

    AccuseResultCallback(MessageTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public void onCompleted(HttpResult result) {
        // A null result object maps to -1, so then only the success flag decides which toast
        // appears.
        int status = result.getObject() != null ? (int) result.getObject() : -1;
        if (status == -4) {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking);
        } else if (!result.isSuccess()) {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_success);
        }
    }


}
