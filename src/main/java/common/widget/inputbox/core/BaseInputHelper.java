/*
 * Declares an empty abstract base type with no fields or methods.
 */
package common.widget.inputbox.core;

public abstract class BaseInputHelper {

}
