/*
 * An upload job that the manager wires with a shared latch and listener and then runs.
 */
package app.moment.upload;

import java.util.concurrent.CountDownLatch;

public interface UploadTask {


    void setLatch(CountDownLatch countDownLatch);

    void setListener(UploadListener uploadListener);

    long getTotalSize();

    long getCurrentSize();

    Runnable getRunnable();
}
