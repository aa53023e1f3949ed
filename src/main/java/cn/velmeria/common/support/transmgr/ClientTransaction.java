/*
 * Holds one client request tracked by the transaction manager: the key it is matched on, the
 * listener to notify, its creation time, its pool sequence, optional extra data and a flag marking
 * it as a duplicate or as one that never got a pool slot.
 */
package cn.velmeria.common.support.transmgr;

public class ClientTransaction {
   private Object repeatedKey;
   private TransactionListener callback;
   private long timestamp;
   /**
    * Stays -1 until the manager assigns a pool sequence, and the manager only frees a pool slot
    * for sequences of 0 or more.
    */
   private int seqId = -1;
   private Object extraData = null;
   private boolean isRepeated = false;

   public ClientTransaction(Object key, TransactionListener transListener) {
      this.repeatedKey = key;
      this.callback = transListener;
   }

   /**
    * Equality looks only at the key, so every transaction for the same key counts as equal, which
    * is how the manager finds duplicates and all entries to end.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof ClientTransaction)) {
         return false;
      } else {
         ClientTransaction other = (ClientTransaction)obj;
         return other.repeatedKey.equals(this.repeatedKey);
      }
   }

   public TransactionListener getCallback() {
      return this.callback;
   }

   public Object getExtraData() {
      return this.extraData;
   }

   public Object getRepeatedKey() {
      return this.repeatedKey;
   }

   public int getSequence() {
      return this.seqId;
   }

   public long getTs() {
      return this.timestamp;
   }

   public boolean isRepeated() {
      return this.isRepeated;
   }

   public void setCallback(TransactionListener callback) {
      this.callback = callback;
   }

   public void setExtraData(Object data) {
      this.extraData = data;
   }

   public void setRepeated() {
      this.isRepeated = true;
   }

   public void setSequence(int idxSeq) {
      this.seqId = idxSeq;
   }

   public void setTs(long millis) {
      this.timestamp = millis;
   }

   /**
    * Receives creation, with a flag for duplicates, then either completion with the response or
    * timeout.
    */
   public interface TransactionListener {

      void onTransactionCompleted(Object key, Object response);

      void onTransactionCreated(Object key, boolean isRepeated);

      void onTransactionTimeout(Object key);
   }

   /**
    * Empty implementation, so callers can override only the events they need.
    */
   public static class SimpleTransactionListener implements TransactionListener {
      public void onTransactionCompleted(Object key, Object resp) {
      }

      public void onTransactionCreated(Object key, boolean isRepeated) {
      }

      public void onTransactionTimeout(Object key) {
      }
   }
}
