/*
 * Describes one privilege row, and diffing treats two rows with the same title as the same item.
 */
package vip.model

import diff2.DiffItem

data class Privilege(
    val iconRes: Int,
    val title: String,
    val description: String,
    val endPoint: String
):DiffItem {

    override fun areItemTheSame(other: DiffItem?): Boolean {
        return this.title == (other as? Privilege)?.title
    }

    override fun areContentTheSame(other: DiffItem?): Boolean {
        return this == other
    }
}
