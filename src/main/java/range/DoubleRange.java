/*
 * Closed double range with bounds, containment and value comparison that convert Number arguments
 * to double.
 */
package range;

final class DoubleRange implements ComparableRange {

   private final double start;
   private final double endInclusive;

   public DoubleRange(double start, double endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   @Override
   public boolean lessThanOrEqual(final Comparable a, final Comparable b) {
      // Both arguments must be Number instances or the cast throws.
      return isLessOrEqual(((Number) a).doubleValue(), ((Number) b).doubleValue());
   }

   /**
    * A NaN value is never contained, since both comparisons are false for it.
    */
   public boolean containsValue(double value) {
      return value >= this.start && value <= this.endInclusive;
   }

   @Override
   public Double getEndInclusive() {
      return endInclusive;
   }

   @Override
   public boolean contains(final Comparable value) {
      return containsValue(((Number) value).doubleValue());
   }

   @Override
   public Double getStart() {
      return this.start;
   }

   public boolean isLessOrEqual(double a, double b) {
      return a <= b;
   }

   @Override
   public boolean equals(Object other) {
      // Any two empty ranges are equal whatever their bounds, so 5.0..1.0 equals 3.0..2.0;
      // otherwise both bounds must match.
      if (other instanceof DoubleRange) {
         if (this.isEmpty() && ((DoubleRange) other).isEmpty()) {
            return true;
         }

         if (this.start != ((DoubleRange) other).start || this.endInclusive != ((DoubleRange) other).endInclusive) {
            return false;
         }

         return true;
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Every empty range hashes to -1 so hashing stays consistent with equals.
      if (this.isEmpty()) {
         return -1;
      }
      return 31 * Double.hashCode(this.start) + Double.hashCode(this.endInclusive);
   }

   @Override
   public boolean isEmpty() {
      return !(this.start <= this.endInclusive);
   }

   @Override
   public String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
