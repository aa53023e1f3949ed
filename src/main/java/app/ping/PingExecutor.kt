/*
 * Runs the system ping command for one destination and turns its text output into a PingQuery.
 * ping waits for the process to exit and stores the exit code as status. It then reads each output
 * line, builds a log text from them and passes each line to parseLine, which fills counts, loss
 * and round-trip times from the summary lines.
 */
package app.ping

import networkquality.model.PingQuery
import logging.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader

class PingExecutor {

    // Reads packet counts, loss rate and round-trip times from the ping summary lines
    private fun parseLine(line: String, query: PingQuery) {
        when {
            line.contains("packets transmitted") -> {
                val lines = line.split(",")
                // For "4 packets transmitted, 3 received, 25% packet loss, time 3004ms" the comma
                // split gives sendPacket 4, revPacket 3 and lostRate 25.0.
                query.sendPacket = lines[0].trim().split(" ")[0].toInt()
                query.revPacket = lines[1].trim().split(" ")[0].toInt()
                query.lostRate = lines.first { it.contains("packet loss") }.trim().split(" ")[0].substringBefore("%").toFloat()
            }

            line.contains("min/avg/max/mdev") -> {
                val lines = line.split("=")
                // From "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" the text after "=" splits on
                // "/" into 1.2, 3.4 and 5.6; the fourth value is not kept.
                val rttArr = lines[1].split("/")
                query.minRtt = rttArr[0].trim().toFloat()
                query.avgRtt = rttArr[1].trim().toFloat()
                query.maxRtt = rttArr[2].trim().toFloat()
            }
        }
    }

    fun ping(ttl: Int, deadline: Int, dest: String): PingQuery {
        val record = PingQuery()
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("ping -c $ttl -w $deadline $dest")
            record.status = process.waitFor()

            val iStream = process.inputStream
            val bReader = BufferedReader(InputStreamReader(iStream))

            val stringBuilder = StringBuilder()
            stringBuilder.append("ping:$dest status:${record.status}\n")
            while (true) {
                val line = bReader.readLine() ?: break
                stringBuilder.append(line).append("\n")
                parseLine(line, record)
            }
            bReader.close()
            record.rawData = stringBuilder.toString()
            Logger2.log("NetworkPing", record.rawData)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            process?.destroy()
        }
        return record
    }
}
