/*
 * True if either file name is set; only the preview check ignores whitespace-only names.
 */
package lbs.map_find_person.model

fun UserVideo.hasUserVideo(): Boolean = previewFilename.isNotBlank() || videoFilename.isNotEmpty()
