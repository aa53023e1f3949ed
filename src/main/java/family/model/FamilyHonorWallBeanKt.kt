/*
 * Converts an honor wall member's numeric role code through FamilyRole.find.
 */
@file:JvmName("FamilyHonorWallBeanKt")

package family.model

fun FamilyHonorMember.getRoleEnum(): FamilyRole {
    return FamilyRole.find(role)
}
