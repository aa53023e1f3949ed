/*
 * Empty abstract base class that declares no fields or methods for subclasses.
 */
package chatroom.funroom.music;

public abstract class FunZenlaRioBase {

}
