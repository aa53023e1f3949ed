/*
 * Requests microphone and camera permissions from the current top activity, tells the caller
 * whether both were granted, and then shows rationale dialogs for whichever permissions still need
 * attention. Each request creates an RxPermissions instance and subscribes a PermissionObserver to
 * it. The observer routes every emitted Permission to PermissionFlagCallback, which sets bits in
 * the object-wide grantedFlags and deniedFlags. When the stream completes, the observer reads
 * those bits, invokes the caller's lambda, picks the dialogs and clears both fields. Because the
 * flags live on the singleton, requests that overlap share them.
 */
package app.call

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.permission.PermissionCallback
import app.permission.PermissionSettingsHelper
import call.VideoCallPermissionPromptDialog
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object CallPermissionHelper {

    // 位标志：1 = 录音，16 = 相机
    private var grantedFlags = 0
    /**
     * Set only for permissions refused without a rationale to show; a refusal for which a
     * rationale should be shown sets neither field.
     */
    private var deniedFlags = 0

    /**
     * Same as requestCallPermissions with useGranted false, so the dialogs are chosen from
     * deniedFlags.
     */
    fun checkCallPermissions(isAllGranted: (Boolean) -> Unit) {
        requestCallPermissions(false, isAllGranted)
    }

    /**
     * When there is no usable top activity, this returns without calling isAllGranted, so a caller
     * cannot count on always getting a callback. useGranted decides which flag field picks the
     * dialogs after completion.
     */
    fun requestCallPermissions(useGranted: Boolean = false, isAllGranted: (Boolean) -> Unit) {
        val activity = AppContext.getTopActivity()

        if (activity == null || !isActivityAvailable(activity)) {
            return
        }

        val rxPermissions = RxPermissions(activity)
        val permissionCallback = PermissionFlagCallback()
        runQuietly {
            requestPermissionsWithCallback(rxPermissions, permissionCallback, isAllGranted, useGranted, activity)
        }
    }

    private fun requestPermissionsWithCallback(
        rxPermissions: RxPermissions,
        permissionCallback: PermissionCallback,
        isAllGranted: (Boolean) -> Unit,
        useGranted: Boolean,
        activity: FragmentActivity
    ) {
        // requestEach emits one Permission per requested name and then completes, so onComplete
        // runs after both results have set their bits.
        rxPermissions.requestEach(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
            .subscribe(PermissionObserver(permissionCallback, isAllGranted, useGranted, activity))
    }

    private fun isActivityAvailable(activity: FragmentActivity?): Boolean {
        return activity != null && activity.applicationContext != null && !activity.isFinishing
    }

    /**
     * Both flags true shows the single combined video-call prompt, one flag shows only that
     * permission's rationale, and neither shows nothing.
     */
    private fun showPermissionDialogs(activity: FragmentActivity, showUserGuide: Boolean, isShowImg: Boolean) {
        when {
            showUserGuide && isShowImg -> {
                VideoCallPermissionPromptDialog().show(activity, "")
            }

            showUserGuide -> showRecordPermissionDialog(activity)
            isShowImg -> showCameraPermissionDialog(activity)
        }
    }

    private fun showRecordPermissionDialog(activity: FragmentActivity) {
        PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record) { view, result ->
            ignoreRecordDialogResult(view, result)
        }
    }

    private fun showCameraPermissionDialog(activity: FragmentActivity) {
        PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.permission_denied_dialog_camera) { view, result ->
            ignoreCameraDialogResult(view, result)
        }
    }

    private fun ignoreRecordDialogResult(view: View, result: Boolean) {
    }

    private fun ignoreCameraDialogResult(view: View, result: Boolean) {
    }

    /**
     * Maps each result to a bit. onNeutral receives granted permissions and onReject receives
     * refusals with no rationale, while onAccept receives the rationale case and records nothing.
     * Names other than the two requested ones are ignored.
     */
    private class PermissionFlagCallback : PermissionCallback {
        override fun onAccept(name: String) {}

        override fun onReject(name: String) {
            if (name == android.Manifest.permission.RECORD_AUDIO) {
                deniedFlags = deniedFlags or 1
            } else if (name == android.Manifest.permission.CAMERA) {
                deniedFlags = deniedFlags or 16
            }
        }

        override fun onNeutral(name: String) {
            if (name == android.Manifest.permission.RECORD_AUDIO) {
                grantedFlags = grantedFlags or 1
            } else if (name == android.Manifest.permission.CAMERA) {
                grantedFlags = grantedFlags or 16
            }
        }
    }

    private class PermissionObserver(
        private val callback: PermissionCallback,
        private val isAllGranted: (Boolean) -> Unit,
        private val useGranted: Boolean,
        private val activity: FragmentActivity
    ) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(o: Any) {
            handlePermissionResult(o as Permission)
        }

        override fun onComplete() {
            // 17 is 1 or 16, so it means both permissions are granted. Example: audio granted and
            // camera refused without rationale leaves grantedFlags 1 and deniedFlags 16, so false
            // is reported. With either useGranted value, only the camera dialog is then chosen.
            if (grantedFlags == 17) {
                isAllGranted.invoke(true)
            } else {
                isAllGranted.invoke(false)
            }

            val showRecordDialog: Boolean
            val showCameraDialog: Boolean

            if (useGranted) {
                showRecordDialog = (grantedFlags and 1) != 1
                showCameraDialog = ((grantedFlags and 16) != 16)
            } else {
                showRecordDialog = (deniedFlags and 1) == 1
                showCameraDialog = ((deniedFlags and 16) == 16)
            }

            showPermissionDialogs(activity, showRecordDialog, showCameraDialog)
            // Clearing the flags here lets the next request start from zero; this happens only
            // after completion.
            grantedFlags = 0
            deniedFlags = 0
        }

        override fun onError(e: Throwable) {
        }

        /**
         * The order matters: granted is checked first, then rationale. A refusal therefore reaches
         * onReject only when the system would not show a rationale again.
         */
        private fun handlePermissionResult(permission: Permission) {
            if (permission.granted) {
                callback.onNeutral(permission.name)
            } else if (permission.shouldShowRequestPermissionRationale) {
                callback.onAccept(permission.name)
            } else {
                callback.onReject(permission.name)
            }
        }
    }
}
