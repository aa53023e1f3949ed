/*
 * Empty abstract class that declares no fields or methods and cannot be instantiated.
 */
package chatroom.daodao;

public abstract class DaodaoConstants {
}
