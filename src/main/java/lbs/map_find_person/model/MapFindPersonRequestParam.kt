/*
 * Bundles gender filters, a maximum distance and coordinates; every field defaults to zero.
 */
package lbs.map_find_person.model

data class MapFindPersonRequestParam(
    val gender: Int = 0,
    val searchGender: Int = 0,
    val searchMaxDistance: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
