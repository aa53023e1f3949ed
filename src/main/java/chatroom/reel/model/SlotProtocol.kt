/*
 * Decodes slot-game JSON into a ranking list or a round result, and throws on any message that
 * breaks a structural rule. The text goes through Gson first so that chosen reward fields can be
 * rewritten, then into an org.json object that the private rank and round parsers read. round
 * checks totals and the free-spin chain across spins. It hands each spin to parseSpin, and each
 * winning line to parseWinningLine. The only state shared between calls is the immutable regex and
 * bounds.
 */
package chatroom.reel.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.math.BigInteger

import org.json.JSONArray
import org.json.JSONObject

object SlotProtocol {
    /**
     * Digits only, with no sign; rankRewardGold strips one leading minus before matching.
     */
    private val decimalDigits = Regex("[0-9]+")
    private val uint64Max = BigInteger("18446744073709551615")
    /**
     * The lower bound is the signed 64-bit minimum and the upper bound is the unsigned 64-bit
     * maximum.
     */
    private val rankRewardRange = BigInteger.valueOf(Long.MIN_VALUE)..uint64Max

    fun rank(json: String): Pair<Long, List<SlotRankEntry>> = rank(parse(json))

    fun round(json: String): SlotRoundResult = round(parse(json))

    // Amount fields are rewritten as strings so their exact digits survive the conversion to JSONObject.
    private fun parse(json: String) = JSONObject(JsonParser.parseString(json).asJsonObject.apply {
        // Absent lists are skipped by the safe calls, so rank messages and round messages share
        // this pre-pass.
        getAsJsonArray("_spinResultList")?.forEach {
            val spin = it.asJsonObject
            spin.parsePreserveAmount("_rewardGold")
            spin.getAsJsonArray("_winLineList")?.forEach { line -> line.asJsonObject.parsePreserveAmount("_lineRewardGold") }
        }
        getAsJsonArray("_rankList")?.forEach { it.asJsonObject.parsePreserveAmount("_rewardGold") }
    }.toString())

    private fun JsonObject.parsePreserveAmount(name: String) {
        addProperty(name, get(name).asString)
    }

    private fun rank(json: JSONObject): Pair<Long, List<SlotRankEntry>> {
        val roomId = json.uint32("_roomID")
        // uint32 already limits the id to 0..4294967295; this also excludes zero.
        require(roomId > 0)
        val list = json.getJSONArray("_rankList")
        // At most 100 entries; an empty list yields an empty ranking.
        require(list.length() <= 100)
        return roomId to List(list.length()) {
            val item = list.getJSONObject(it)
            // Ranks must run 1, 2, 3 in array order, so the third item must carry _rank 3.
            require(item.getInt("_rank") == it + 1)
            require(item.getInt("_userID") > 0)
            SlotRankEntry(
                item.getInt("_rank"),
                item.getInt("_userID"),
                item.rankRewardGold(),
                item.uint32("_updateDT"),
            )
        }
    }

    private fun round(json: JSONObject): SlotRoundResult {
        require(json.getLong("_seqID") > 0)
        val bet = json.uint32("_totalBet")
        require(bet in SlotRules.INSTANCE.bets)
        val reward = json.uint32("_totalRewardGold")
        // The award is capped at 50 before narrowing to Int.
        val freeAwarded = json.uint32("_freeSpinAwarded").also { require(it in 0..50) }.toInt()
        val freePlayed = json.uint32("_freeSpinPlayed")
        require(freePlayed == freeAwarded.toLong())
        val spinResults = json.getJSONArray("_spinResultList")
        // There is one base spin plus one per free spin played, so 2 awarded means 3 entries.
        require(spinResults.length() == freePlayed.toInt() + 1)
        // Only index 0 is a base spin; parseSpin checks _spinType against this flag.
        val spins = List(spinResults.length()) { parseSpin(spinResults.getJSONObject(it), it > 0) }
        require(spins.sumOf { it.winAmount } == reward)
        require(spins.sumOf { it.freeSpinsAwarded } == freeAwarded)

        // Each free spin uses up one pending award, and every spin adds its own award. For awards
        // [2,0,1,0], remaining goes 2, 1, 1, 0, so the round passes.
        var remaining = 0
        spins.forEachIndexed { index, spin ->
            if (index > 0) {
                require(remaining > 0)
                remaining--
            }
            remaining += spin.freeSpinsAwarded
        }
        require(remaining == 0)
        return SlotRoundResult(json.getLong("_seqID"), bet, reward, freeAwarded, spins)
    }

    private fun parseSpin(json: JSONObject, free: Boolean): SlotSpinResult {
        require(json.getInt("_spinType") == if (free) 1 else 0)
        val icons = json.getJSONArray("_iconIDList")
        // 15 cells make a 5-column by 3-row grid stored row-major.
        require(icons.length() == 15)
        val ids = List(icons.length()) {
            icons.getInt(it).also { id -> require(id in 1..12) }
        }
        val linesArray = json.getJSONArray("_winLineList")
        // A line whose row path repeats an earlier one makes add return false and fails.
        val seen = mutableSetOf<List<Int>>()
        val lines = List(linesArray.length()) {
            parseWinningLine(linesArray.getJSONObject(it)).also { line -> require(seen.add(line.rows)) }
        }
        // Ids 10, 11 and 12 become multipliers of 2, 3 and 5; 8 is wild, 9 is scatter, and other
        // ids are dropped.
        val specials = ids.mapIndexedNotNull { index, id ->
            val kind = when (id) {
                in 10..12 -> SlotSymbolKind.MULTIPLIER
                8 -> SlotSymbolKind.WILD
                9 -> SlotSymbolKind.SCATTER
                else -> return@mapIndexedNotNull null
            }
            // For example, index 7 maps to column 2, row 1.
            SlotSpecialSymbol(index % 5, index / 5, kind,
                when (id) { 10 -> 2; 11 -> 3; 12 -> 5; else -> 1 })
        }
        // The reported scatter count must equal the number of id 9 cells.
        require(json.getInt("_scatterCount") == ids.count { it == 9 })
        val freeAwarded = json.uint32("_freeSpinAward")
        require(freeAwarded in 0..50)

        return SlotSpinResult(
            // Protocol cells are row-major; the model groups them by column.
            (0 until 5).map { column -> (0 until 3).map { row -> SlotSymbolAssets.INSTANCE.drawable(ids[column + row * 5]) } },
            lines,
            json.uint32("_settledGold"),
            specials,
            freeAwarded > 0,
            freeAwarded.toInt(),
            json.unsigned64("_rewardGold"),
            json.uint32("_multiplierValue").also { require(it >= 1) },
            json.uint32("_freeGameRewardMultiplier").also { require(it >= 1) },
        )
    }

    private fun parseWinningLine(json: JSONObject): SlotWinningLine {
        val positions = json.getJSONArray("_positionList")
        require(positions.length() == 5)
        val rows = (0 until 5).map {
            // Positions are 1-based. Each must sit in the column matching its array index, and
            // only its row is kept; position 8 at index 2 becomes 7, which gives row 1.
            val position = positions.getInt(it) - 1
            require(position in 0 until 15 && position % 5 == it)
            position / 5
        }
        val matchCount = json.getInt("_matchCount")
        require(matchCount in 3..5)
        val icon = json.getInt("_iconID")
        // Line icons stop at 9, so multiplier ids 10 to 12 cannot form a line.
        require(icon in 1..9)
        return SlotWinningLine(rows, matchCount, icon,
            json.uint32("_payMultiplier"), json.unsigned64("_lineRewardGold"))
    }

    // Accepts a signed decimal between Long.MIN_VALUE and the unsigned 64-bit maximum.
    private fun JSONObject.rankRewardGold(): String {
        val raw = getString("_rewardGold")
        // An optional minus followed by digits; a plus sign, spaces or a decimal point fail.
        require(raw.removePrefix("-").matches(decimalDigits))
        require(BigInteger(raw) in rankRewardRange)
        return raw
    }

    private fun JSONObject.uint32(name: String): Long {
        val value = getLong(name)
        require(value in 0L..0xFFFF_FFFFL)
        return value
    }

    private fun JSONObject.unsigned64(name: String): String {
        // A string or a numeric value is accepted as long as its text is plain digits.
        val raw = get(name).toString()
        require(raw.matches(decimalDigits))
        require(BigInteger(raw) <= uint64Max)
        return raw
    }

}
