/*
 * Waits on the latch until its count reaches zero and then calls onSuccess; if the thread is
 * interrupted while waiting, it calls onCancelled instead.
 */
package app.moment.upload;

import java.util.concurrent.CountDownLatch;

public class CountDownRunnable implements Runnable {

    private CountDownLatch latch;
    private UploadResultListener listener;

    public CountDownRunnable(CountDownLatch latch, UploadResultListener listener) {
        this.latch = latch;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            latch.await();
            listener.onSuccess();
        } catch (InterruptedException e) {
            listener.onCancelled();
        }
    }

}
