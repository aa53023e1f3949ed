/*
 * Describes one scheduled timeout: an id handed back to the listener when it fires, the creation
 * time, and a deadline that is set separately after construction.
 */
package cn.velmeria.common.support.transmgr;

public class Timeout {
   private long deadline;
   final long time;
   final int id;
   private TimeoutListener listener;

   public Timeout(int id, long time, TimeoutListener listener) {
      this.id = id;
      this.time = time;
      this.listener = listener;
   }

   public TimeoutListener getCallback() {
      return this.listener;
   }

   public long getDeadline() {
      return this.deadline;
   }

   public int getId() {
      return this.id;
   }

   public long getTime() {
      return this.time;
   }

   public void setDeadline(long deadline) {
      this.deadline = deadline;
   }

   public interface TimeoutListener {
      void onTimeout(int id);
   }
}
