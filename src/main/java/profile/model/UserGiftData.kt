/*
 * Pairs a ViewType tag with a payload of any type T.
 */
package profile.model

data class UserGiftData<T>(
    val type: ViewType,
    val data: T
)
