package app.support

import app.context.ActivityStack
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import android.content.Context
import java.io.File
import toast.ToastUtils
import logging.Logger2

object DatabaseMigrator {
    private const val TAG = "MigrateDB"

    // 将数据库文件拷贝至外部备份目录
    @JvmStatic
    fun backupDatabase(ctx: Context) {
        // Nothing to back up when the live database directory is missing, so no files are touched.
        val sourceDBDir: File = DatabasePaths.getDatabaseDir(ctx)
        if (!sourceDBDir.exists()) {
            ToastUtils.showTextDefault("没有需要备份的文件！")
            Logger2.debug(TAG, "backupDatabase# sourceDBDir not exist!")
            return
        }
        // Databases are closed and locked before copying, so no open connection writes while files
        // are copied.
        DatabaseManager.closeAllDbAndLock()
        val backupDBDir: File = DatabasePaths.getBackupDatabaseDir(ctx)
        // The old backup is replaced whole after a full copy so files no longer in the source do not linger in it.
        val tempBackupDir = File(backupDBDir.parentFile, backupDBDir.name + ".tmp")
        tempBackupDir.deleteRecursively()
        Logger2.debug(TAG, "backupDatabase# sourceDBDir : ${sourceDBDir.absolutePath}")
        Logger2.debug(TAG, "backupDatabase# backupDBDir : ${backupDBDir.absolutePath}")
        try {
            // Overwrite is true; a failed copy throws and is caught below, and the app then
            // exits as well, so the locked databases are reopened on the next start.
            sourceDBDir.copyRecursively(tempBackupDir, true)
            replaceDir(tempBackupDir, backupDBDir)
            ToastUtils.showTextDefault("备份成功！")
            // The app exits one second after a successful copy.
            Dispatcher.delayRunOnUiThread({ refreshAfterBackup() }, 1000)
        } catch (e: Exception) {
            Logger2.debug(TAG, e.toString())
            ToastUtils.showTextDefault("备份失败！")
            Dispatcher.delayRunOnUiThread({ refreshAfterBackup() }, 1000)
        }
    }

    private fun replaceDir(tempDir: File, targetDir: File) {
        targetDir.deleteRecursively()
        if (!tempDir.renameTo(targetDir)) {
            tempDir.copyRecursively(targetDir, true)
            tempDir.deleteRecursively()
        }
    }

    private fun refreshAfterBackup() {
        ActivityStack.getInstance().exitApp()
    }

    // 将指定外部目录的数据库文件恢复至app数据库
    @JvmStatic
    fun restoreDatabase(ctx: Context) {
        val backupDBDir: File = DatabasePaths.getBackupDatabaseDir(ctx)
        if (!backupDBDir.exists()) {
            ToastUtils.showTextDefault("没有需要恢复的文件，请手动保存到指定路径！")
            Logger2.debug(TAG, "restoreDatabase# backupDBDir not exist!")
            return
        }
        // Same close-and-lock step as backup, done before the live directory is replaced.
        DatabaseManager.closeAllDbAndLock()
        val restoreDatabaseDir: File = DatabasePaths.getDatabaseDir(ctx)
        // The live directory is replaced only after a full copy, so the result matches the backup exactly.
        val tempRestoreDir = File(restoreDatabaseDir.parentFile, restoreDatabaseDir.name + ".tmp")
        tempRestoreDir.deleteRecursively()
        Logger2.debug(TAG, "backupDatabase# backupDBDir : ${backupDBDir.absolutePath}")
        Logger2.debug(TAG, "backupDatabase# restoreDatabaseDir : ${restoreDatabaseDir.absolutePath}")
        try {
            backupDBDir.copyRecursively(tempRestoreDir, true)
            replaceDir(tempRestoreDir, restoreDatabaseDir)
            ToastUtils.showTextDefault("恢复成功！")
            Dispatcher.delayRunOnUiThread({ refreshAfterRestore() }, 1000)
        } catch (e: Exception) {
            Logger2.debug(TAG, e.toString())
            ToastUtils.showTextDefault("恢复失败！")
            Dispatcher.delayRunOnUiThread({ refreshAfterRestore() }, 1000)
        }
    }

    private fun refreshAfterRestore() {
        ActivityStack.getInstance().exitApp()
    }
}
