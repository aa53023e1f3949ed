package ornament;

/**
 * Abstract base that declares no members of its own.
 */
public abstract class OrnamentBase {

}
