/*
 * Empty abstract base type with no fields or methods.
 */
package chatroom.core.adapter;

public abstract class BaseAdapterStubX {
}
