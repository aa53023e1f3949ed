/*
 * Mutable holder of a pet ID and a Long duration, both defaulting to zero.
 */
package pet.model

data class PetSkillTimerData(
    var petId: Int = 0,
    var duration: Long = 0L
)
