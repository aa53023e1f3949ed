/*
 * Turns an asynchronous callback into a blocking wait: the callback stores the result and wakes
 * waitFor, which blocks on syncRoot until a result arrives or the timeout passes.
 */
package cn.velmeria.common.support.transmgr;

public class SyncInvoker<T> {
   public final Object syncRoot = new Object();
   private boolean gotResult = false;
   private T result;
   private Action<T> callback;

   public SyncInvoker() {
      // The flag is set and notify called while holding syncRoot, so a waiter cannot miss a
      // notification that arrives between its flag check and its wait.
      this.callback = (retData) -> {
         this.result = retData;
         synchronized(this.syncRoot) {
            this.gotResult = true;
            this.syncRoot.notify();
         }
      };
   }

   public Action<T> getCallback() {
      return this.callback;
   }

   public T getResult() {
      return this.result;
   }

   public boolean waitFor(long timeoutMs) {
      long begin;
      long timeout;
      try {
         synchronized(this.syncRoot) {
            begin = System.currentTimeMillis();
            timeout = timeoutMs;

            // Loops to survive early wake-ups and recomputes the time left; with 1000 ms and a
            // wake-up after 300 ms it waits about 700 ms more, and a timeout of 0 waits until
            // notified because wait(0) has no limit.
            while(true) {
               if (this.gotResult) {
                  break;
               }

               this.syncRoot.wait(timeout);
               timeout = timeoutMs - (System.currentTimeMillis() - begin);
               if (timeout <= 0L) {
                  break;
               }
            }
         }
      } catch (InterruptedException ignored) {
         // Restores the interrupt flag and falls through, returning whether a result had already
         // arrived.
         Thread.currentThread().interrupt();
      }

      return this.gotResult;
   }
}
