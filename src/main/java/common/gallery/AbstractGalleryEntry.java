/*
 * Abstract class with no fields or methods of its own.
 */
package common.gallery;

public abstract class AbstractGalleryEntry {
}
