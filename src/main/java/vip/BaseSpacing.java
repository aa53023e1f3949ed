/*
 * Abstract class with no members, so it adds no state or behavior.
 */
package vip;

public abstract class BaseSpacing {
}
