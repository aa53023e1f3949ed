/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package cn.velmeria.withu.ui;

public abstract class WithuUiMarker {
}
