/*
 * Receives the vote request's result and drops it if the card is detached, now shows another
 * moment, or the request failed or returned no object; otherwise it posts a VoteBindTask to the UI
 * thread, which repeats the first two checks before binding.
 */
package moment.widget;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import moment.model.MomentInfo;

/**
 * 投票请求回调
 */
class VoteRequestCallback implements ResultCallback {

    final VoteCardView cardView;
    final String momentId;
    final MomentInfo momentInfo;

    VoteRequestCallback(VoteCardView cardView, String momentId, MomentInfo momentInfo) {
        this.cardView = cardView;
        this.momentId = momentId;
        this.momentInfo = momentInfo;
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (!VoteCardView.isAttached(cardView)) {
            return;
        }
        if (!VoteCardView.isCurrentMoment(cardView, momentId, momentInfo)) {
            return;
        }
        if (result == null || !result.isSuccess() || result.getObject() == null) {
            return;
        }
        Dispatcher.runOnUiThread(new VoteBindTask(this, result));
    }

}
