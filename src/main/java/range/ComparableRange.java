/*
 * Closed range that also compares two bound values as less-or-equal.
 */
package range;

import kotlin.ranges.ClosedRange;

public interface ComparableRange extends ClosedRange {

   public boolean lessThanOrEqual(final Comparable a, final Comparable b);

   @Override
   public boolean isEmpty();
}
