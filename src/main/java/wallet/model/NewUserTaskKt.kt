/*
 * Maps taskState to State, and treats a task as valid when minVersion is 0 or no higher than the
 * current minor version.
 */
@file:JvmName("NewUserTaskKt")

package wallet.model

import app.analytics.VersionUtils

fun NewUserTask.getTaskStateEnum(): NewUserTask.State? {
    return NewUserTask.State.find(taskState)
}

fun NewUserTask.isValid(): Boolean {
    val version = VersionUtils.getVersionMinor()
    return this.minVersion == 0 || version >= this.minVersion
}
