/*
 * Empty abstract class with no members and no declared supertype.
 */
package moment.loader;

public abstract class AbstractMomentStubD {}
