/*
 * Resolves the app's live database directory and its backup directory under the app's external
 * files area, and passes backup and restore calls on to DatabaseMigrator, which reads these same
 * paths to do the copying.
 */
package app.support

import android.content.Context
import android.os.Build
import java.io.File

object DatabasePaths {

    @JvmStatic
    fun backupDatabase(ctx: Context) {
        DatabaseMigrator.backupDatabase(ctx)
    }

    @JvmStatic
    fun getBackupRootDir(ctx: Context): File {
        // Backups sit under a fixed folder name inside getExternalFilesDir(null), so every backup
        // path depends on that external location.
        return File(ctx.getExternalFilesDir(null), "Lemo_Backup")
    }

    /**
     * 获取数据库备份目录
     */
    @JvmStatic
    fun getBackupDatabaseDir(ctx: Context): File {
        return File(getBackupRootDir(ctx), "databases")
    }

    /**
     * 获取数据库的存储路径
     */
    @JvmStatic
    fun getDatabaseDir(ctx: Context): File {
        // From API 24 the data directory comes from the context; earlier versions build the same
        // databases path by hand from the package name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File(ctx.dataDir, "databases")
        } else {
            File("/data/data/" + ctx.packageName + "/databases")
        }
    }

    /**
     * 确保备份目录存在
     */
    @JvmStatic
    fun ensureBackupDatabaseDir(ctx: Context) {
        val backupDBDir: File = getBackupDatabaseDir(ctx)
        // mkdirs also creates missing parent folders, and its result is not checked.
        if (!backupDBDir.exists()) {
            backupDBDir.mkdirs()
        }
    }

    @JvmStatic
    fun restoreDatabase(ctx: Context) {
        DatabaseMigrator.restoreDatabase(ctx)
    }
}
