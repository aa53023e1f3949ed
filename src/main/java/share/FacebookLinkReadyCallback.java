/*
 * Waits for the invite-link request started by FacebookChannelSharePresenter. If the request
 * succeeds with a non-null result, it posts a FacebookShareRunnable to the UI thread to rerun the
 * share with the saved payload. Failed or empty responses end the flow silently.
 */
package share;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;

class FacebookLinkReadyCallback implements ResultCallback {

    final FacebookChannelSharePresenter presenter;
    final Object payload;

    FacebookLinkReadyCallback(FacebookChannelSharePresenter presenter, Object payload) {
        this.presenter = presenter;
        this.payload = payload;
    }
            @Override
            public void onCompleted(HttpResult httpResult) {
            if (httpResult.isSuccess()) {
                if (httpResult.getObject() != null) {
                    Dispatcher.runOnUiThread(new FacebookShareRunnable(this));
                }
        }
    }
}
