/*
 * Declares an empty abstract base class with no fields or methods.
 */
package moment.widget;

public abstract class MomentWidgetBase {
}
