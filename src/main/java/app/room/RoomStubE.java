/*
 * Empty abstract class with no members, state or behavior.
 */
package app.room;

public abstract class RoomStubE {
}
