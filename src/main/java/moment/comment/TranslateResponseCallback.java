/*
 * Receives the translate request's result and posts it to the UI thread in a runnable. The
 * callback keeps the click listener so the runnable can reach the row.
 */
package moment.comment;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;

class TranslateResponseCallback implements ResultCallback {
    final TranslateClickListener clickListener;

    TranslateResponseCallback(TranslateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompleted(HttpResult result) {
        Dispatcher.runOnUiThread(new TranslateResultRunnable(this, result));
    }
}
