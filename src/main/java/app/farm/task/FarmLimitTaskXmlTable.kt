package app.farm.task

import app.configtable.ListItemDescriptor
import farm.model.task.FarmLimitTask
import logging.Logger2
import org.xmlpull.v1.XmlPullParser

/**
 * Config table of the farm's limited-time tasks: `<task id name order/>` entries, read like the
 * other task tables (family-task, new-user-task). The server's task list
 * (api.cpp.response.FarmResponse) only carries ids and progress; applyTemplate adds each task's
 * name and order from here.
 *
 * The table's tag name is not known from the tree; "farm-limit-task" follows the other task tables.
 * So that a different tag does not hide every task, a table that read no entries lets the tasks
 * through unchanged; once it has entries, ids it does not list are dropped (as the other tables do).
 */
class FarmLimitTaskXmlTable : ListItemDescriptor() {

    private class Template(val taskId: Int, val name: String, val order: Int)

    private val templates = ArrayList<Template>()

    override fun getTableName(): String = TABLE_NAME

    override fun getCount(): Int = templates.size

    override fun getType(): Int = 2

    override fun bind(entity: Any?) {
        // Each bind replaces the table; anything but an XmlPullParser leaves it empty.
        templates.clear()
        if (entity is XmlPullParser) {
            templates.addAll(readTemplates(entity))
        }
        templates.sortBy { it.order }
    }

    /**
     * Sets name and order of this task from its table entry and returns the same object; null when
     * the loaded table does not list the id (or task is null).
     */
    fun applyTemplate(task: FarmLimitTask?): FarmLimitTask? {
        if (task == null) return null
        if (templates.isEmpty()) return task
        val template = templates.firstOrNull { it.taskId == task.taskId } ?: return null
        task.name = template.name
        task.order = template.order
        return task
    }

    private fun readTemplates(parser: XmlPullParser): List<Template> {
        val list = ArrayList<Template>()
        try {
            do {
                if (parser.next() == XmlPullParser.START_TAG && parser.name.equals(TAG_TASK, ignoreCase = true)) {
                    val template = readTemplate(parser)
                    if (template != null) {
                        list.add(template)
                    } else {
                        Logger2.log(TAG, "unreadable task entry")
                    }
                }
            } while (!TABLE_NAME.equals(parser.name, ignoreCase = true))
        } catch (e: Exception) {
            // Keeps the entries read so far.
            e.printStackTrace()
        }
        return list
    }

    private fun readTemplate(parser: XmlPullParser): Template? {
        return try {
            val id = parser.getAttributeValue(null, "id")
            if (id.isNullOrBlank()) return null
            Template(
                taskId = id.toInt(),
                name = parser.getAttributeValue(null, "name") ?: "",
                order = parser.getAttributeValue(null, "order")?.toIntOrNull() ?: 0
            )
        } catch (e: Exception) {
            Logger2.log(TAG, "read task error: ${e.message}")
            null
        }
    }

    private companion object {
        const val TAG = "FarmLimitTaskXmlTable"
        const val TABLE_NAME = "farm-limit-task"
        const val TAG_TASK = "task"
    }
}
