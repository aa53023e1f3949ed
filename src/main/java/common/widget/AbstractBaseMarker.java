/*
 * Empty abstract class that declares no members, state or behavior.
 */
package common.widget;

public abstract class AbstractBaseMarker {
}
