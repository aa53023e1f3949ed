/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package profile;

public abstract class ProfileBase {
}
