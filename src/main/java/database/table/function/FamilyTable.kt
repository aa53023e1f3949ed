/*
 * Caches one Family record per master id in t_master_family, storing the role and member lists as
 * Gson JSON text in the role_list and member_list columns. saveFamily writes a full row through a
 * raw INSERT OR REPLACE with string-bound arguments. queryByMasterId reads the first matching row
 * back through readFirstFamily, which decodes both JSON columns with parseJsonList. The table is
 * created by createTable, which is also run from upgradeTableToV75.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import family.model.Family
import family.model.FamilyMember
import logging.Logger2

class FamilyTable : DatabaseTable() {

    /**
     * Both tokens give Gson the element type when saveFamily serializes roleList and memberList.
     * Each is declared as a list of FamilyMember.
     */
    companion object{
        class MemberListTypeToken : TypeToken<List<FamilyMember>>()

        class RoleListTypeToken : TypeToken<List<FamilyMember>>()
    }

    /**
     * Only the first row is read, and master_id is not copied into the Family. The last three
     * constructor arguments, 0L, 1 and 1L, are fixed constants because they have no columns here.
     * level_expire_df is read with getInt, so its value must fit in an Int.
     */
    private fun readFirstFamily(cursor: Cursor): Family? {
        if (cursor.moveToFirst()) {
            val familyId = cursor.getInt(cursor.getColumnIndex("family_id"))
            val familyName = cursor.getString(cursor.getColumnIndex("family_name"))
            val familyAvatar = cursor.getString(cursor.getColumnIndex("family_avatar"))
            val familyNotice = cursor.getString(cursor.getColumnIndex("family_notice"))
            val familyBackground = cursor.getString(cursor.getColumnIndex("family_background"))
            val curMemberCnt = cursor.getInt(cursor.getColumnIndex("cur_member_cnt"))
            val maxMemberCnt = cursor.getInt(cursor.getColumnIndex("max_member_cnt"))
            val chgNameCoin = cursor.getInt(cursor.getColumnIndex("chg_name_coin"))
            val familyLevel = cursor.getInt(cursor.getColumnIndex("family_level"))
            val combatPoints = cursor.getLong(cursor.getColumnIndex("combat_points"))
            val levelBeginPoints = cursor.getLong(cursor.getColumnIndex("level_begin_points"))
            val upCombatPoints = cursor.getLong(cursor.getColumnIndex("up_combat_points"))
            val proCombatPoints = cursor.getLong(cursor.getColumnIndex("pro_combat_points"))
            val familyRank = cursor.getInt(cursor.getColumnIndex("family_rank"))
            val familyPower = cursor.getInt(cursor.getColumnIndex("family_power"))
            val levelExpireDt = cursor.getInt(cursor.getColumnIndex("level_expire_df"))
            val myCombatPoints = cursor.getLong(cursor.getColumnIndex("my_combat_points"))
            val json = cursor.getString(cursor.getColumnIndex("role_list"))
            val rols = parseJsonList(json)
            val json1 = cursor.getString(cursor.getColumnIndex("member_list"))
            val members = parseJsonList(json1)
            val isMember = cursor.getInt(cursor.getColumnIndex("is_member"))
            return Family(familyId,familyName,familyAvatar,familyNotice,familyBackground,curMemberCnt,maxMemberCnt,chgNameCoin,familyLevel,combatPoints,
            levelBeginPoints,upCombatPoints,proCombatPoints,familyRank,familyPower,levelExpireDt,myCombatPoints,rols,members,isMember,0L,1,1L)
        } else {
            return null
        }
    }

    /**
     * Gives saveFamily the row count of whatever cursor execRawQuery passes in.
     */
    private fun countRows(cursor: Cursor): Long = cursor.count.toLong()

    /**
     * Any exception thrown while decoding, such as malformed JSON, is caught and printed. The
     * method then returns an empty list, so one bad column does not stop the rest of the Family
     * from loading.
     */
    private fun parseJsonList(jsonString: String): List<FamilyMember> {
        try {
            val gson = Gson()
            // 定义泛型类型
            val type = ParsedListTypeToken().type
            // 执行反序列化
            val list = gson.fromJson<List<FamilyMember>>(jsonString, type)
            // 此时 list 就包含了所有的 FamilyMember 对象
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Supplies the List<FamilyMember> type that parseJsonList hands to Gson for decoding.
     */
    class ParsedListTypeToken : TypeToken<List<FamilyMember>>()

    override fun getTableName(): String = "t_master_family"

    /**
     * master_id is passed to execCreateTable together with true. queryByMasterId filters on that
     * column, and saveFamily's REPLACE relies on it.
     */
    override fun createTable(db: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put("family_id","INTEGER")
        columns.put("master_id","INTEGER")
        columns.put("family_name","TEXT")
        columns.put("family_avatar","TEXT")
        columns.put("family_notice","TEXT")
        columns.put("family_background","TEXT")
        columns.put("cur_member_cnt","INTEGER")
        columns.put("max_member_cnt","INTEGER")
        columns.put("chg_name_coin","INTEGER")
        columns.put("family_level","INTEGER")
        columns.put("combat_points","INTEGER")
        columns.put("level_begin_points","INTEGER")
        columns.put("up_combat_points","INTEGER")
        columns.put("pro_combat_points","INTEGER")
        columns.put("family_rank","INTEGER")
        columns.put("family_power","INTEGER")
        columns.put("level_expire_df","INTEGER")
        columns.put("my_combat_points","INTEGER")
        columns.put("role_list","TEXT")
        columns.put("member_list","TEXT")
        columns.put("is_member","INTEGER")
        execCreateTable(db, columns, "master_id", true)
    }

    /**
     * Failures are logged to Logger2 and Logcat and then swallowed, so the upgrade carries on even
     * if creation fails.
     */
    override fun upgradeTableToV75(db: SQLiteDatabase) {
        try {
            createTable(db)
        }catch (e:Exception){
            Logger2.log("TableFamily e:$e")
            Log.d("LemoRepos", "upgradeTableToV75 $e")
        }
    }

    fun queryByMasterId(masterId: Int): Family?{
        return execQuery(null,"master_id=?", arrayOf(masterId.toString()), this::readFirstFamily)
    }

    /**
     * The column list and the 21 placeholders must stay in the same order as args. Numbers are
     * bound as strings. With REPLACE, an existing row that clashes on a unique constraint is
     * deleted before the new row is inserted. The result is the count from countRows, or -1 when
     * execRawQuery returns null.
     */
    fun saveFamily(
        masterId: Int,
        family: Family
    ): Long {
        val sql = "INSERT OR REPLACE INTO t_master_family" +
                "(family_id,master_id,family_name,family_avatar,family_notice,family_background,cur_member_cnt,max_member_cnt" +
                ",chg_name_coin,family_level,combat_points,level_begin_points,up_combat_points,pro_combat_points" +
                ",family_rank,family_power,level_expire_df,my_combat_points,role_list,member_list,is_member" +
                ") VALUES(?,?,?,?,?,?,?,?" +
                ",?,?,?,?,?,?" +
                ",?,?,?,?,?,?,?)"
        val gson = Gson()
        val json = gson.toJson(family.roleList, RoleListTypeToken().type)
        val json1 = gson.toJson(family.memberList, MemberListTypeToken().type)
        val args = arrayOf(family.familyID.toString(),masterId.toString(),family.familyName,family.familyAvatar,family.familyNotice,family.familyBackground,family.curMemberCnt.toString(),
            family.maxMemberCnt.toString(),family.chgNameCoin.toString(),family.familyLevel.toString(),family.combatPoints.toString(),
            family.levelBeginPoints.toString(),family.upCombatPoints.toString(),family.proCombatPoints.toString(),
            family.familyRank.toString(),family.familyPower.toString(),family.levelExpireDT.toString(),family.myCombatPoints.toString(),
            json,json1,family.isMember.toString())
        return this.execRawQuery(sql,args,{ countRows(it) })?:-1L
    }

}
