/*
 * Memberless abstract class, serving purely as a shared type.
 */
package app.analytics;

public abstract class EmptyBaseC {
}
