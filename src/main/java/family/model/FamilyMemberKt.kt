/*
 * Role lookup for FamilyMember; a member is in a room when roomID exceeds zero.
 */
@file:JvmName("FamilyMemberKt")

package family.model

fun FamilyMember.getRoleEnum(): FamilyRole {
    return FamilyRole.find(role)
}

fun FamilyMember.isInRoom(): Boolean {
    return roomID > 0
}
