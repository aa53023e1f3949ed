/*
 * Keeps family task definitions parsed from an XML config table and uses them to fill in name,
 * order and minimum version on tasks received elsewhere. bind clears the table, reads task
 * elements from an XmlPullParser until the family-task element is reached, keeps only tasks whose
 * isValid holds, and sorts them. mergeTasks then copies the XML fields onto each incoming task
 * whose id is in the table and drops the others.
 */
package family.ui

import app.configtable.ListItemDescriptor
import cn.velmeria.lmkit.utils.clone
import family.model.FamilyTask
import family.model.isValid
import logging.Logger2
import org.xmlpull.v1.XmlPullParser

class FamilyTaskXmlTable : ListItemDescriptor() {
    private val tasks = ArrayList<FamilyTask>()

    private fun findTaskById(id: Int): FamilyTask? {
        for (task in tasks) {
            if (id == task.taskID) {
                // Returns a clone so callers can't change the stored entry. With duplicate ids,
                // the first match in sorted order wins.
                return clone(task)
            }
        }
        return null
    }

    private fun parseTasks(parser: XmlPullParser): List<FamilyTask> {
        val tasks = ArrayList<FamilyTask>()
        try {
            var eventType: Int
            do {
                // Reading stops at the first event whose name is family-task, so the parser is
                // expected to be positioned inside that element.
                eventType = parser.next()
                if (eventType == XmlPullParser.START_TAG && parser.name.equals("task", ignoreCase = true)) {
                    val task = parseTask(parser)
                    if (task == null) {
                        Logger2.log("FamilyTaskXmlTable", "read2Task result is null")
                    } else if (task.isValid()) {
                        tasks.add(task)
                    } else {
                        Logger2.log("FamilyTaskXmlTable", "task isValid false, taskID=$task")
                    }
                }
            } while (!"family-task".equals(parser.name, ignoreCase = true))
        } catch (e: Exception) {
            // Any parse error ends reading but keeps the tasks collected so far.
            e.printStackTrace()
        }
        return tasks
    }

    private fun parseTask(parser: XmlPullParser): FamilyTask? {
        return try {
            val id = parser.getAttributeValue(null, "id")
            // A missing id attribute comes back as null, so isBlank throws and the catch returns
            // null, as for a blank id. Non-numeric id, order or min-ver values also fail there.
            if (id.isBlank()) {
                null
            } else {
                val name = parser.getAttributeValue(null, "name")
                val order = parser.getAttributeValue(null, "order")
                val minVer = parser.getAttributeValue(null, "min-ver")
                FamilyTask(
                    taskID = id.toInt(),
                    order = order.toInt(),
                    name = name,
                    minVersion = minVer.toInt()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log("FamilyTaskXmlTable", "read2Task error")
            null
        }
    }

    override fun getTableName(): String {
        return "family-task"
    }

    override fun getCount(): Int {
        return tasks.size
    }

    override fun getType(): Int {
        return 2
    }

    override fun bind(source: Any?) {
        tasks.clear()
        if (source is XmlPullParser) {
            tasks.addAll(parseTasks(source))
        }
        // Sorting relies on FamilyTask's natural order. When the source is not a parser, the table
        // is left empty.
        tasks.sort()
    }

    fun mergeTask(task: FamilyTask): FamilyTask? {
        val xmlTask = findTaskById(task.taskID)
        if (xmlTask != null) {
            // The caller's task is changed and returned, not the clone.
            task.name = xmlTask.name
            task.order = xmlTask.order
            task.minVersion = xmlTask.minVersion
            return task
        }
        return null
    }

    fun mergeTasks(tasks: List<FamilyTask>): List<FamilyTask> {
        val merged = ArrayList<FamilyTask>()
        for (task in tasks) {
            val mergedTask = mergeTask(task)
            if (mergedTask != null) {
                merged.add(mergedTask)
            }
        }
        return merged
    }

    companion object {
    }


}
