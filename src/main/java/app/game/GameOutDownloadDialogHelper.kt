/*
 * Shows and removes one download dialog through a FragmentManager, and keeps a weak reference to
 * the last dialog it added. The show path first looks the dialog up by its fixed tag and returns
 * if one is already added. Otherwise it removes the tracked old instance and adds the new one in a
 * single transaction that is committed at once. Dismissal removes the tracked dialog only when it
 * belongs to the same FragmentManager, and it drops the reference in every case. Callers share one
 * helper through getInstance.
 */
package app.game

import androidx.fragment.app.FragmentManager
import chatroom.core.widget.GameOutDownloadDialog
import java.lang.ref.WeakReference

/**
 * 统一管理 GameOutDownloadDialog 的显示/关闭，弱引用持有当前弹窗，TAG 保证唯一性。
 */
class GameOutDownloadDialogHelper private constructor() {

    /**
     * Weak, so this shared helper never keeps a removed dialog reachable by itself; get() can
     * return null once the dialog is collected.
     */
    private var dialogRef: WeakReference<GameOutDownloadDialog>? = null

    /**
     * 显示下载弹窗（replaceKey 取默认值）。
     */
    fun show(
        fragmentManager: FragmentManager,
        gameId: Int,
        gamePacket: String,
        gameMd5: String
    ) {
        showOrReplace(fragmentManager, gameId, gamePacket, gameMd5)
    }

    /**
     * 关闭当前弹窗（校验 FragmentManager 一致）。
     */
    fun dismiss(fragmentManager: FragmentManager) {
        val dialog = dialogRef?.get()
        // A dialog held by a different FragmentManager is left in place, but the reference is
        // still cleared below.
        if (dialog != null && dialog.isAdded && dialog.fragmentManager == fragmentManager) {
            fragmentManager.beginTransaction().apply {
                remove(dialog)
                commitAllowingStateLoss()
            }
        }
        clearRef()
    }

    /** 显示下载弹窗；同 TAG 的弹窗已在展示时不处理，否则移除旧实例后添加新实例。 */
    fun showOrReplace(
        fragmentManager: FragmentManager,
        gameId: Int,
        gamePacket: String,
        gameMd5: String,
        replaceKey: Boolean = false
    ) {
        val existing = fragmentManager.findFragmentByTag(TAG)
        if (existing != null && existing.isAdded) {
            // 已在展示，保持现状
            return
        }
        val dialog = GameOutDownloadDialog.newInstance(gameId, gamePacket, gameMd5, replaceKey)
        fragmentManager.beginTransaction().apply {
            // The removal goes in the same transaction as the add, so the old and new dialogs are
            // never shown together.
            dialogRef?.get()?.let { if (it.isAdded && it.fragmentManager == fragmentManager) remove(it) }
            add(dialog, TAG)
            // Run at once, so a second show right after finds this dialog by TAG.
            commitNowAllowingStateLoss()
        }
        dialogRef = WeakReference(dialog)
    }

    private fun clearRef() {
        dialogRef?.clear()
        dialogRef = null
    }

    companion object {
        private const val TAG = "GameOutDownloadDialog"

        fun getInstance(): GameOutDownloadDialogHelper {
            // Double-checked locking: the volatile read skips the lock once the helper exists, and
            // the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: GameOutDownloadDialogHelper().also { instance = it }
            }
        }

        @Volatile private var instance: GameOutDownloadDialogHelper? = null
    }
}
