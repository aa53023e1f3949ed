/*
 * Runs on the UI thread to call InstagramSharePresenter.onResult again with the payload held by
 * its callback.
 */
package share;

class InstagramShareRunnable implements Runnable {
    InstagramShareRunnable(InstagramLinkReadyCallback owner) {
        this.callback = owner;
    }

    final InstagramLinkReadyCallback callback;

    @Override
    public void run() {
        this.callback.presenter.onResult(this.callback.payload);
    }
}
