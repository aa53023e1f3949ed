/*
 * Runs on the UI thread after a successful vote reply and, only if the card is still attached and
 * bound to the same moment, stores the returned vote info on that moment and rebinds the card with
 * smooth option updates.
 */
package moment.widget;

import api.web.HttpResult;

import moment.model.MomentVoteInfo;

/**
 * 投票结果绑定任务
 */
class VoteBindTask implements Runnable {

    final VoteRequestCallback callback;
    final HttpResult result;

    VoteBindTask(VoteRequestCallback callback, HttpResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Repeats the callback's checks because the card may detach or be rebound between posting
        // and running.
        if (!VoteCardView.isAttached(callback.cardView)) {
            return;
        }

        if (!VoteCardView.isCurrentMoment(callback.cardView, callback.momentId, callback.momentInfo)) {
            return;
        }

        callback.momentInfo.setMomentVoteInfo(
                (MomentVoteInfo) result.getObject());
        VoteCardView.getOptionAdapter(callback.cardView).setSmoothEnabled(true);
        callback.cardView.bindVoteInfo(callback.momentInfo.getMomentVoteInfo(), callback.momentInfo);
    }

}
