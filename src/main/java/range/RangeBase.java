/*
 * Abstract range type that adds nothing to AbstractRange.
 */
package range;

public abstract class RangeBase extends AbstractRange {
}
