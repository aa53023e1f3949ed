/*
 * Reads a config-table section from an XmlPullParser into NewUserTask entries and keeps them as a
 * sorted local catalogue. bind resets the list, reads task elements until the parser reaches a tag
 * named new-user-task again, and sorts by NewUserTask's natural order. composeTasks then takes
 * tasks from elsewhere, fills in name, order and minVersion from the catalogue entry with the same
 * id, and drops ids the catalogue lacks. A malformed element is skipped, and a parser error stops
 * reading but keeps the tasks already read.
 */
package wallet.task.xml

import app.configtable.ListItemDescriptor
import cn.velmeria.lmkit.utils.clone
import org.xmlpull.v1.XmlPullParser
import wallet.model.NewUserTask
import wallet.model.isValid
import logging.Logger2

class NewUserTaskXmlTable : ListItemDescriptor() {

    companion object {
        private const val KEY_TASK_LIST = "new-user-task"
        private const val KEY_TASK = "task"
        private const val KEY_TASK_ID = "id"
        private const val KEY_NAME = "name"
        private const val KEY_ORDER = "order"
        private const val KEY_MIN_VER = "min-ver"
        private const val TAG = "FamilyTaskXmlTable"
    }

    /**
     * Holds the parsed tasks, sorted by their natural order. Every bind replaces the whole list.
     */
    private val tasks = mutableListOf<NewUserTask>()

    /**
     * Linear scan returning a clone of the first match, so callers cannot change catalogue
     * entries; with duplicate ids, the first one in sorted order wins.
     */
    private fun findTaskById(taskId: Int): NewUserTask? {
        for (task in tasks) {
            if (taskId == task.taskID) {
                return clone(task)
            }
        }
        return null
    }

    override fun getTableName(): String = KEY_TASK_LIST

    override fun getCount(): Int = tasks.size

    override fun getType(): Int = 2

    private fun readTasks(parser: XmlPullParser): List<NewUserTask> {
        val list = mutableListOf<NewUserTask>()
        try {
            // 读取到 new-user-task 标签为止
            do {
                // 2 equals XmlPullParser.START_TAG, so attributes are read while the parser sits
                // on an opening task tag.
                if (parser.next() == 2) {
                    val tag: String = parser.name
                    if (tag.equals(KEY_TASK, true)) {
                        val task = readTask(parser)
                        if (task != null) {
                            if (task.isValid()) {
                                list.add(task)
                            } else {
                                Logger2.log(TAG, "task isValid false, taskID=$task")
                            }
                        } else {
                            Logger2.log(TAG, "read2Task result is null")
                        }
                    }
                }
            } while (!KEY_TASK_LIST.equals(parser.name, true))
        } catch (e: Exception) {
            // Any parser error ends the loop; the tasks collected so far are still returned.
            e.printStackTrace()
        }
        return list
    }

    override fun bind(obj: Any?) {
        // Cleared before the type check, so binding anything but a parser empties the table.
        tasks.clear()
        if (obj is XmlPullParser) {
            tasks.addAll(readTasks(obj))
        }
        tasks.sort()
    }

    /**
     * Mutates and returns the passed object rather than a copy; returns null when the catalogue
     * has no task with that id.
     */
    fun mergeWithCached(task: NewUserTask): NewUserTask? {
        val cached = findTaskById(task.taskID) ?: return null
        task.name = cached.name
        task.order = cached.order
        task.minVersion = cached.minVersion
        return task
    }

    /**
     * Output follows the order of remoteTasks, not the catalogue's sorted order; unmatched ids are
     * logged and dropped.
     */
    fun composeTasks(remoteTasks: List<NewUserTask>): List<NewUserTask> {
        val result = mutableListOf<NewUserTask>()
        remoteTasks.forEach { task ->
            val cached = mergeWithCached(task)
            if (cached != null) {
                result.add(cached)
            } else {
                Logger2.log("composeTasks", "task id:::${task.taskID}")
            }
        }
        return result
    }

    /**
     * The list is a fresh copy, but the task objects are shared, unlike findTaskById's clones.
     */
    fun getAllTasks(): List<NewUserTask> = ArrayList(tasks)

    private fun readTask(parser: XmlPullParser): NewUserTask? {
        try {
            // A missing attribute yields null, and assigning it to a non-null String throws; the
            // exception is caught below, so the task becomes null.
            val taskId: String = parser.getAttributeValue(null, KEY_TASK_ID)
            if (taskId.isBlank()) return null
            val name: String = parser.getAttributeValue(null, KEY_NAME)
            val order: String = parser.getAttributeValue(null, KEY_ORDER)
            val minVer: String = parser.getAttributeValue(null, KEY_MIN_VER)

            // toInt throws NumberFormatException for non-numeric text, e.g. order="a", which is
            // also caught and yields null.
            val task = NewUserTask(
                taskID = taskId.toInt(),
                name = name,
                order = order.toInt(),
                minVersion = minVer.toInt()
            )
            return task
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(TAG, "read2Task error")
            return null
        }
    }
}
