/*
 * Empty abstract base class in the widget package, declaring no members.
 */
package cn.velmeria.lmkit.widget;

public abstract class ActionHandlerBase {
}
