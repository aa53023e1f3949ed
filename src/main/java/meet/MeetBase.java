/*
 * Declares an empty abstract class with no members or behavior.
 */
package meet;

public abstract class MeetBase {
}
