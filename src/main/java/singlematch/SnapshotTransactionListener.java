/*
 * Hands a snapshot transaction's outcome to the thread blocked in captureSnapshot: completion
 * stores the bitmap in slot 0, timeout leaves slot 0 as it is, and both release the latch.
 */
package singlematch;

import android.graphics.Bitmap;

import cn.velmeria.common.support.transmgr.ClientTransaction;

import java.util.concurrent.CountDownLatch;

import logging.Logger2;

class SnapshotTransactionListener implements ClientTransaction.TransactionListener {

    final Bitmap[] bitmaps;
    final CountDownLatch latch;

    SnapshotTransactionListener(Bitmap[] bitmaps, CountDownLatch latch) {
        this.bitmaps = bitmaps;
        this.latch = latch;
    }

    @Override
    public void onTransactionCreated(Object key, boolean success) {

    }

    @Override
    public void onTransactionCompleted(Object key, Object extInfo) {
        Logger2.log("alu-bitmap", key + "_onTransactionCompleted");
        // A null extInfo casts to null and leaves slot 0 empty.
        bitmaps[0] = (Bitmap) extInfo;
        latch.countDown();
    }

    @Override
    public void onTransactionTimeout(Object key) {
        Logger2.log("alu-bitmap", key + "_onTransactionTimeout");
        latch.countDown();
    }
}
