/*
 * Forwards monster-feature replies and room broadcasts to one MonsterEventHandler. Each entry
 * point maps the JSON with the shared Gson into a model type and calls the matching handler method
 * with the result code. Parsing and the handler call sit in one try, so any exception from either
 * is printed and swallowed, and the handler gets no failure callback.
 */
package api.cpp.response

import chatroom.monster.model.AllRoomMonsterOpenBoxInfo
import chatroom.monster.model.FightMonsterData
import chatroom.monster.model.MonsterOpenBoxResult
import chatroom.monster.model.MonsterRankData
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.UnboundRelationTime

import app.apiurl.GsonUtils

import app.monster.MonsterEventHandler

object MonsterResponse {

    /**
     * One handler instance receives every event from this object.
     */
    private val responseImpl = MonsterEventHandler()

    @JvmStatic
    fun onNotifyUnboundRelationTime(resultCode: Int, json: String) {
        try {
            // The json parameter is non-null, but an empty string still makes Gson return null,
            // and that null is passed on unchanged.
            val responseData = GsonUtils.instance.gson.fromJson(json, UnboundRelationTime::class.java)
            responseImpl.onUnboundRelationTime(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onOpenMonsterBox(resultCode: Int, json: String) {
        try {
            // This reply and the member broadcast in onMemberOpenMonsterBox parse the same
            // MonsterOpenBoxResult type. They are told apart only by which handler method receives
            // them: onOpenBoxTransaction here, onOpenBoxResult there.
            val responseData = GsonUtils.instance.gson.fromJson(json, MonsterOpenBoxResult::class.java)
            responseImpl.onOpenBoxTransaction(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMemberMonsterBoxAvailable(resultCode: Int, json: String) {
        try {
            val responseData = GsonUtils.instance.gson.fromJson(json, AllRoomMonsterOpenBoxInfo::class.java)
            responseImpl.onAllRoomInfo(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMemberOpenMonsterBox(resultCode: Int, json: String) {
        try {
            val responseData = GsonUtils.instance.gson.fromJson(json, MonsterOpenBoxResult::class.java)
            responseImpl.onOpenBoxResult(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMemberMonsterStateChg(resultCode: Int, json: String) {
        try {
            val responseData = GsonUtils.instance.gson.fromJson(json, MonsterStateData::class.java)
            responseImpl.onMonsterStateChanged(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMemberFightMonster(resultCode: Int, json: String) {
        try {
            val responseData = GsonUtils.instance.gson.fromJson(json, FightMonsterData::class.java)
            responseImpl.onFightMonsterUpdate(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onQueryMonsterDamageList(resultCode: Int, json: String) {
        try {
            // Damage-list replies are reported as rank updates.
            val responseData = GsonUtils.instance.gson.fromJson(json, MonsterRankData::class.java)
            responseImpl.onMonsterRankUpdate(resultCode, responseData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
