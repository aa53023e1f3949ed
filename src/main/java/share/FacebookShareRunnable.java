/*
 * Runs on the UI thread to re-enter FacebookChannelSharePresenter.onResult with the payload held
 * by its callback.
 */
package share;

class FacebookShareRunnable implements Runnable {
    FacebookShareRunnable(FacebookLinkReadyCallback owner) {
        this.callback = owner;
    }

    final FacebookLinkReadyCallback callback;

    @Override
    public void run() {
        this.callback.presenter.onResult(this.callback.payload);
    }
}
