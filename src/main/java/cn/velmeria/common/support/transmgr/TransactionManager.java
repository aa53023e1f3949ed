/*
 * Keeps a process-wide registry of pending client transactions, matched by key, and must be set up
 * with init before any transaction is created. newTransaction queues a transaction and, unless it
 * is a recent duplicate, claims a pool slot and schedules a timeout on the wheel timer.
 * endTransaction later completes every pending transaction with the same key and frees their
 * slots. Otherwise the timeout fires and fails them all. For each transaction the listener is
 * taken and cleared under the transaction's lock, so it gets completion or timeout but not both.
 * The timer runs on a thread started by init or is driven by the caller through doLoop.
 */
package cn.velmeria.common.support.transmgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import cn.velmeria.common.support.transmgr.ClientTransaction.TransactionListener;
import logging.Logger2;

public class TransactionManager implements Runnable {
   private static final String TAG;
   private static HashedWheelTimer timer;
   /**
    * Slots for transactions that have a sequence; a slot is freed either by end or by the timeout
    * task, whichever removes it first.
    */
   private static SessionPool<ClientTransaction> sessions;
   /**
    * Holds every live transaction, duplicates and those without a slot included, so ending or
    * timing out one key can reach all of them.
    */
   private static ConcurrentLinkedQueue<ClientTransaction> pendingTransactions;
   private static long defaultRepeatedCheckMs;
   private static long defaultTimeoutMs;
   private static Boolean initialized = false;

   /**
    * Returns the assigned sequence, or -1 when the pool has no free slot.
    */
   private static int begin(ClientTransaction t) {
      return sessions.add(t);
   }

   /**
    * Lets the caller advance the timer with its own tick, for when init did not start a thread.
    */
   public static void doLoop(long currTick) {
      timer.loopSingle(currTick);
   }

   /**
    * Frees the slot only if it still holds a transaction with this sequence; otherwise the timeout
    * task got there first or the slot has been reused, and only a log line results.
    */
   private static void end(int seq) {
      if (sessions != null) {
         int idx = sessions.seq2idx(seq);
         ClientTransaction t = sessions.valueAtIdx(idx);
         if (t != null) {
            if (t.getSequence() != seq) {
               Logger2.info(TAG, String.format(Locale.ENGLISH, "invalid transaction [idx : %d, seq (from peer) : %d, transactionSeq (live transaction): %d], seq not match. (might be evicted by timertask)", idx, seq, t.getSequence()));
               return;
            }

            // The removal also names the expected transaction, so a concurrent removal by the
            // timeout task makes it return false.
            if (!sessions.removeByIdx(idx, t)) {
               Logger2.info(TAG, String.format(Locale.ENGLISH, "transaction seq [%d] removed by somebody else (timertask?)", seq));
               return;
            }
         } else {
            Logger2.info(TAG, String.format(Locale.ENGLISH, "transaction [id : %d] not exists (timeout?).", idx));
         }
      }

   }

   /**
    * Builds a key-only probe, since equality compares keys only, collects all pending transactions
    * with that key, removes each, frees its slot if it has one and reports the response to its
    * listener. Returns the matched list, which is empty when nothing was pending.
    */
   public static List<ClientTransaction> endTransaction(Object key, Object message) {
      ClientTransaction newTransaction = new ClientTransaction(key, null);
      List<ClientTransaction> transactions = new ArrayList<>();
      Iterator<ClientTransaction> iterator = pendingTransactions.iterator();

      ClientTransaction transaction;
      while(iterator.hasNext()) {
         transaction = iterator.next();
         if (transaction.equals(newTransaction)) {
            transactions.add(transaction);
         }
      }

      if (transactions.size() > 0) {
         iterator = transactions.iterator();

         while(iterator.hasNext()) {
            transaction = iterator.next();
            pendingTransactions.remove(transaction);
            // Duplicates and transactions that found the pool full keep sequence -1 and own no
            // slot.
            if (transaction.getSequence() >= 0) {
               end(transaction.getSequence());
            }

            TransactionListener t;
            // Taken and cleared under the transaction lock so the callback cannot fire a second time.
            synchronized (transaction) {
               t = transaction.getCallback();
               transaction.setCallback(null);
            }
            if (t != null) {
               t.onTransactionCompleted(transaction.getRepeatedKey(), message);
            }
         }
      }

      Logger2.info(TAG, String.format(Locale.ENGLISH, "Transaction(%s) is ended(%d).", key, pendingTransactions.size()));
      return transactions;
   }

   /**
    * Synchronized, and only the first call takes effect; later calls just log, so a new config
    * cannot be applied once set.
    */
   public static synchronized void init(Config config) {
      if (!initialized) {
         defaultRepeatedCheckMs = config.DefaultRepeatedCheckMs;
         defaultTimeoutMs = config.DefaultTimeoutMs;
         sessions = new SessionPool(config.SessionPoolCapacity);
         pendingTransactions = new ConcurrentLinkedQueue();
         TransactionManager.timer = new HashedWheelTimer(config.TicksPerWheel, config.TickDurationMs, config.DelayMs);
         // The started thread enters run, which hands control to the timer loop.
         if (config.UserLocalThread) {
            (new Thread(new TransactionManager())).start();
         }

         initialized = true;
      } else {
         Logger2.info(TAG, "TransactionManager already inited.");
      }

   }

   /**
    * Starts the manager with a 10000-slot pool and the other defaults.
    */
   public static void main(String[] args) {
      Config localConfig = new Config();
      localConfig.SessionPoolCapacity = 10000;
      init(localConfig);
   }

   /**
    * Uses the repeat window from the config.
    */
   public static ClientTransaction newTransaction(Object key, Object extra, long timeoutMs, TransactionListener callback) {
      return newTransaction(key, extra, timeoutMs, defaultRepeatedCheckMs, callback);
   }

   public void run() {
      timer.loop(System.currentTimeMillis());
   }

   /**
    * Throws if init has not run.
    */
   public static ClientTransaction newTransaction(final Object key, final Object extra, long timeoutMs, long repeatedCheckMs, TransactionListener callback) {
      if (!initialized) {
         throw new RuntimeException("Uninitialized Transaction Manager.");
      } else {
         final ClientTransaction newTransaction = new ClientTransaction(key, callback);
         long now = System.currentTimeMillis();
         newTransaction.setTs(now);
         newTransaction.setExtraData(extra);
         Iterator<ClientTransaction> iterator = pendingTransactions.iterator();

         while(iterator.hasNext()) {
            ClientTransaction transaction = iterator.next();
            // A same-key transaction created inside the window marks the new one as a duplicate:
            // with a 1000 ms window, one at 5000 and a new one at 5600 match, but not at 6000.
            // Duplicates are queued without a slot or a timeout of their own, so only
            // endTransaction or the original's timeout removes them.
            if (transaction.equals(newTransaction) && now - transaction.getTs() < repeatedCheckMs) {
               Logger2.info(TAG, String.format("Transaction(%s) is repeated.", key));
               pendingTransactions.add(newTransaction);
               newTransaction.setRepeated();
               if (callback != null) {
                  callback.onTransactionCreated(key, true);
               }

               return newTransaction;
            }
         }

         // Queued and reported as created before a slot is claimed, so the listener has already
         // heard "not repeated" even if the pool then turns out to be full.
         pendingTransactions.add(newTransaction);
         Logger2.info(TAG, String.format(Locale.ENGLISH, "Transaction(%s) is created(%d).", key, pendingTransactions.size()));
         if (callback != null) {
            callback.onTransactionCreated(key, false);
         }

         int idxSeq = begin(newTransaction);
         // No timeout is scheduled here, so this transaction leaves the queue only when its key is
         // ended or another same-key transaction times out.
         if (idxSeq == -1) {
            Logger2.warn(TAG, "Transaction pool full (temporarily)");
            newTransaction.setRepeated();
            return newTransaction;
         } else {
            newTransaction.setSequence(idxSeq);
            // Runs when the deadline passes; removeByIdx succeeds only if this transaction still
            // owns the slot, so a transaction already ended does nothing here. Otherwise every
            // pending transaction with the same key, duplicates included, is removed and told of
            // the timeout.
            Timeout timeout = new Timeout(idxSeq, now, (id) -> {
               int idx = sessions.seq2idx(id);
               if (sessions.removeByIdx(idx, newTransaction)) {
                  List<ClientTransaction> transactions = new ArrayList<>();
                  Iterator<ClientTransaction> pendingIterator = pendingTransactions.iterator();

                  while(pendingIterator.hasNext()) {
                     ClientTransaction transaction = pendingIterator.next();
                     if (transaction.equals(newTransaction)) {
                        transactions.add(transaction);
                     }
                  }

                  if (transactions.size() > 0) {
                     pendingIterator = transactions.iterator();

                     while(pendingIterator.hasNext()) {
                        ClientTransaction tran = pendingIterator.next();
                        pendingTransactions.remove(tran);
                        TransactionListener listener;
                        synchronized (tran) {
                           listener = tran.getCallback();
                           tran.setCallback(null);
                        }
                        if (listener != null) {
                           listener.onTransactionTimeout(tran.getRepeatedKey());
                        }
                     }
                  }
               }

            });
            // A timeout of zero or less falls back to the default: created at 10000 with timeoutMs
            // 0 and a default of 15000, the deadline is 25000.
            timeout.setDeadline(now + (timeoutMs <= 0L ? defaultTimeoutMs : timeoutMs));
            timer.newTimeOut(timeout);
            return newTransaction;
         }
      }
   }

   static {
      TAG = "TransactionManager";
   }

   /**
    * Settings read once by init; SessionPoolCapacity has no default beyond 0, so callers set it,
    * as main does with 10000.
    */
   public static class Config {
      public int SessionPoolCapacity;
      /**
       * When true, init starts a thread for the timer; when false, the caller drives it through
       * doLoop.
       */
      public boolean UserLocalThread = true;
      public int TicksPerWheel = 4;
      public long TickDurationMs = 1000L;
      public long DelayMs = 9000L;
      public long DefaultRepeatedCheckMs = 1000L;
      public long DefaultTimeoutMs = 15000L;
   }
}
