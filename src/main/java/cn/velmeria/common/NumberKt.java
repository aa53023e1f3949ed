/*
 * Small numeric helpers that turn a value and a total into a ratio between 0 and 1, and clamp
 * negative int or long values up to zero.
 */
package cn.velmeria.common;

public final class NumberKt {

   /**
    * A total of zero or less gives 0 and a value at or above the total gives 1, so percentD(3.0,
    * 4.0) is 0.75 and percentD(5.0, 4.0) is 1.0; a negative value is not clamped and yields a
    * negative ratio.
    */
   public static final double percentD(double value, double total) {
      double result;
      if (total <= 0.0D) {
         result = 0.0D;
      } else if (value >= total) {
         result = 1.0D;
      } else {
         result = value / total;
      }

      return result;
   }

   public static final float percentF(double value, double total) {
      float result;
      if (total <= 0.0D) {
         result = 0.0F;
      } else if (value >= total) {
         result = 1.0F;
      } else {
         result = (float)(value / total);
      }

      return result;
   }

   public static final double percentD(int value, int total) {
      double result;
      if (total <= 0) {
         result = 0.0D;
      } else if (value >= total) {
         result = 1.0D;
      } else {
         // Both operands are widened first so the division is not integer division, making 1 of 3
         // give 0.333… rather than 0.
         result = (double)value / (double)total;
      }

      return result;
   }

   public static final float percentF(int value, int total) {
      float result;
      if (total <= 0) {
         result = 0.0F;
      } else if (value >= total) {
         result = 1.0F;
      } else {
         result = (float)value / (float)total;
      }

      return result;
   }

   /**
    * Maps -5 to 0 and leaves 0 or 7 unchanged.
    */
   public static final int getMinZero(int $this$minZero) {
      int result;
      if ($this$minZero < 0) {
         result = 0;
      } else {
         result = $this$minZero;
      }

      return result;
   }

   public static final long getMinZero(long $this$minZero) {
      long result;
      if ($this$minZero < 0L) {
         result = 0L;
      } else {
         result = $this$minZero;
      }

      return result;
   }
}
