/*
 * Lists three shape kinds: rectangle, rounded rectangle and oval.
 */
package app.ui.shape;

public enum ShapeType {
    Rect, RoundRect, Oval
}
