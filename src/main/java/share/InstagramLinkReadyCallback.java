/*
 * Receives the invite-link request started by InstagramSharePresenter. If it succeeds with a
 * non-null result, it posts an InstagramShareRunnable to the UI thread so onResult runs again with
 * the saved payload. Any other response ends the flow with no message.
 */
package share;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.thread.Dispatcher;

class InstagramLinkReadyCallback implements ResultCallback {

    final InstagramSharePresenter presenter;
    final Object payload;

    InstagramLinkReadyCallback(InstagramSharePresenter presenter, Object payload) {
        this.presenter = presenter;
        this.payload = payload;
    }
            @Override
            public void onCompleted(HttpResult httpResult) {
            if (httpResult.isSuccess()) {
                if (httpResult.getObject() != null) {
                    Dispatcher.runOnUiThread(new InstagramShareRunnable(this));
                }
        }
    }
}
