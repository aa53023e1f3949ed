/*
 * Closed float range whose containment and comparison checks convert Number arguments to float
 * before comparing.
 */
package range;

final class FloatRange2 implements ComparableRange {

   private final float start;
   private final float endInclusive;

   public FloatRange2(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   @Override
   public boolean lessThanOrEqual(final Comparable a, final Comparable b) {
      return isLessOrEqual(((Number) a).floatValue(), ((Number) b).floatValue());
   }

   public boolean containsValue(float value) {
      return value >= this.start && value <= this.endInclusive;
   }

   @Override
   public Float getEndInclusive() {
      return endInclusive;
   }

   @Override
   public boolean contains(final Comparable value) {
      // A non-Number value makes the cast throw; a NaN value is never contained.
      return containsValue(((Number) value).floatValue());
   }

   @Override
   public Float getStart() {
      return this.start;
   }

   public boolean isLessOrEqual(float a, float b) {
      return a <= b;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof FloatRange2) {
         // Empty ranges compare equal regardless of bounds, so 2f..1f equals 9f..0f; non-empty
         // ranges need identical bounds.
         if (this.isEmpty() && ((FloatRange2) other).isEmpty()) {
            return true;
         }

         if (this.start == ((FloatRange2) other).start && this.endInclusive == ((FloatRange2) other).endInclusive) {
            return true;
         }

         return false;
      }
      return false;
   }

   @Override
   public int hashCode() {
      // All empty ranges share the hash -1, matching equals; otherwise the bounds' int bits are
      // combined with 31.
      if (this.isEmpty()) {
         return -1;
      }
      return 31 * Float.floatToIntBits(this.start) + Float.floatToIntBits(this.endInclusive);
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
