/*
 * Starts translating a comment when the translate label is tapped: it shows the row's progress bar
 * and sends the request. It keeps the adapter, holder and comment so the response classes can
 * reach them through it.
 */
package moment.comment;

import android.view.View;

import api.web.MomentApi;

import cn.velmeria.lmkit.ui.OnSingleClickListener;

import moment.model.MomentInfo;

class TranslateClickListener extends OnSingleClickListener {
    final MomentCommentAdapter adapter;
    final MomentCommentAdapter.ViewHolder holder;
    final MomentInfo info;

    TranslateClickListener(MomentCommentAdapter adapter, MomentCommentAdapter.ViewHolder holder, MomentInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onSingleClick(View v) {
        MomentCommentAdapter.ViewHolder.getTranslateProgress(holder).setVisibility(View.VISIBLE);
        MomentApi.translateComment(info.getRootMomentId(), info.getMomentId(), new TranslateResponseCallback(this));
    }
}
