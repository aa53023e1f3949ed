/*
 * Empty abstract base type in this package, declaring no fields or methods.
 */
package profile;

public abstract class ProfileBaseStubE {
}
