/*
 * Declares an empty abstract base type with no fields or methods.
 */
package common.music.model;

public abstract class MusicItemBase {
}
