/*
 * Checks, and schedules removal of, Play Feature Delivery modules through a SplitInstallManager
 * created from the application context on each call. isModuleInstalled scans the installed-module
 * set for an exact name match and logs the outcome. uninstallModule requests a deferred uninstall
 * and only logs when the task succeeds.
 */
package app.module

import app.context.AppContext
import com.google.android.gms.tasks.Task
import logging.Logger2
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

object  DynamicModuleManager {

    // 查询模块是否已安装
    @JvmStatic
    fun isModuleInstalled(moduleName: String): Boolean {
        val manager: SplitInstallManager =
            SplitInstallManagerFactory.create(AppContext.getApplication())
        // Matching is exact and case-sensitive against the installed module names.
        val strings: Set<String> = manager.installedModules
        for (m in strings) {
            if (m == moduleName) {
                Logger2.log("DynamicModuleManager", "isModuleInstalled: $moduleName")
                return true
            }
        }
        Logger2.log("DynamicModuleManager", "isModuleInstalled  false: $moduleName")
        return false
    }

    @JvmStatic
    fun uninstallModule(moduleName: String) {
        val manager: SplitInstallManager =
            SplitInstallManagerFactory.create(AppContext.getApplication())
        // Deferred uninstall only schedules removal, so isModuleInstalled may still return true
        // afterward.
        val task: Task<Void> = manager.deferredUninstall(listOf(moduleName))

        // No failure listener is attached, so an unsuccessful task produces no log.
        task.addOnSuccessListener { v: Void? -> removeModule(moduleName, v) }
    }

    private fun removeModule(moduleName: String, v: Void?) {
        Logger2.log("DynamicModuleManager", "removeModule: $moduleName")
    }

}
