/*
 * Extends Context with a check that a runtime permission is currently granted, using
 * ContextCompat.checkSelfPermission.
 */
@file:JvmName("PermissionUtils")

package app.device

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
