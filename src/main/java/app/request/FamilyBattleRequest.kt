/*
 * Sends two family battle requests through PpcpBridge. One opens a battle box, identified by user
 * name, family id and a Long battle id; the other queries a family's member ranking.
 */
package app.request

import app.bridge.PpcpBridge

object FamilyBattleRequest {

    @JvmStatic
    fun openBattleBox(userName: String, familyId: Int, battleId: Long) {
        val map = mutableMapOf<String, Any?>()
        map["_familyID"] = familyId
        map["_battleID"] = battleId
        map["_userName"] = userName
        PpcpBridge.requestWithMap("openFamilyBattleBox", map)
    }

    @JvmStatic
    fun queryMemberRank(familyID: Int) {
        val map = mutableMapOf<String, Any?>()
        map["_familyID"] = familyID
        PpcpBridge.requestWithMap("queryFamilyBattleMemberRank", map)
    }

}
