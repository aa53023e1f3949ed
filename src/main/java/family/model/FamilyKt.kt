/*
 * Extension helpers on Family that look up the current master's role or the patriarch in roleList,
 * and test its flags and id.
 */
@file:JvmName("FamilyKt")

package family.model

import cn.velmeria.common.torvedor.base.manager.MasterManager

fun Family.getMyRole(): FamilyRole? {
    val masterId = MasterManager.getMasterId()
    // The first matching entry wins, and null means the master id is not in roleList.
    for (roleMember in roleList) {
        if (masterId == roleMember.memberID) {
            return roleMember.getRoleEnum()
        }
    }
    return null
}

fun Family.getPatriarchID(): Int? {
    for (roleMember in roleList) {
        if (roleMember.getRoleEnum() == FamilyRole.Patriarch) {
            return roleMember.memberID
        }
    }
    return null
}

fun Family.isMemberBoolean(): Boolean {
    return isMember == 1
}

fun Family.isSame(sFamily: FamilySimple): Boolean {
    return this.familyID == sFamily.familyID
}

fun Family.isValid(): Boolean {
    return this.familyID > 0
}
