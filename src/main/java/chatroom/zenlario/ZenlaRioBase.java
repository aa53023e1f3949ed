/*
 * Declares an empty abstract base type with no fields or methods.
 */
package chatroom.zenlario;

public abstract class ZenlaRioBase {

}
