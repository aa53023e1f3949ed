/*
 * Abstract class with no fields or methods, so it cannot be instantiated directly.
 */
package home.widget;

public abstract class AttachmentPathHelper {
}
