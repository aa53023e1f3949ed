/*
 * Treats only finish == 1 as finished; 0 or any other value is not.
 */
package lbs.map_find_person.model

fun UserVideos.isFinished(): Boolean = finish == 1
