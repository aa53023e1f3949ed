/*
 * Empty abstract class with no members.
 */
package dallevo;

public abstract class Marker {
}
