/*
 * Declares an empty abstract base type with no members.
 */
package common.widget;

public abstract class WidgetBase {
}
