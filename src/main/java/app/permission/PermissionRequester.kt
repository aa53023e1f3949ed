/*
 * Requests runtime permissions through RxPermissions and turns each emitted Permission into one
 * call on a PermissionCallback. Each public entry point checks that its activity is usable and
 * returns silently if not. The fallback entry point first tries AppContext.getTopActivity() when
 * the given activity fails. Each entry point then passes the activity to a private request method
 * inside runQuietly. The fragment and activity paths use requestEachCombined, so the callback gets
 * one combined Permission, while the fallback path uses requestEach.
 */
package app.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.utils.runQuietly
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import app.context.AppContext
import app.device.hasPermission
import io.reactivex.functions.Consumer
import logging.Logger2
import io.reactivex.disposables.Disposable

/**
 * 权限请求器: 通过 RxPermissions 申请权限, 并把每项结果分发给 PermissionCallback。
 * 权限检查交给 Context.hasPermission (PermissionUtils)。
 */
object PermissionRequester {
    /**
     * 判断 Activity 是否处于可继续申请权限的状态: 非空、applicationContext 非空且未在 finishing。
     */
    private fun isActivityUsable(activity: FragmentActivity?): Boolean {
        return activity != null && activity.applicationContext != null && !activity.isFinishing
    }

    /**
     * Wraps dispatchPermissionResult so each emission of the subscribed stream reaches the
     * callback with that Permission's name.
     */
    private fun createResultConsumer(callback: PermissionCallback): Consumer<Permission> {
        return Consumer { permission -> dispatchPermissionResult(callback, permission) }
    }

    /**
     * 把 RxPermissions 返回的 Permission 状态翻译成 PermissionCallback。优先级: 先 granted,
     * 再 shouldShowRequestPermissionRationale, 最后 reject。
     */
    private fun dispatchPermissionResult(callback: PermissionCallback, permission: Permission) {
        // Exactly one callback method runs per emission, and a granted Permission never reaches
        // the rationale check.
        if (permission.granted) {
            callback.onNeutral(permission.name)
        } else if (permission.shouldShowRequestPermissionRationale) {
            callback.onAccept(permission.name)
        } else {
            callback.onReject(permission.name)
        }
    }

    /**
     * Checks against the application context from AppContext, so it needs no usable activity and
     * shows no dialog.
     */
    fun isPermissionGranted(permission: String): Boolean {
        return AppContext.getContext().hasPermission(permission)
    }

    /**
     * 用 Fragment 所在的 Activity 启动权限请求。
     */
    fun requestPermissionsFromFragment(fragment: Fragment, permissions: Array<String>, callback: PermissionCallback) {
        // fragment.activity is null while the fragment is detached, so isActivityUsable fails and
        // nothing is requested.
        val fragmentActivity = fragment.activity
        if (!isActivityUsable(fragmentActivity)) {
            return
        }
        runQuietly {
            requestEachSubscribed(
                fragmentActivity,
                permissions,
                callback,
                this
            )
        }
    }

    /**
     * 用 Activity 启动权限请求。这里只做 Activity 可用性拦截。
     */
    fun requestPermissionsFromActivity(activity: FragmentActivity?, permissions: Array<String>, callback: PermissionCallback) {
        if (!isActivityUsable(activity)) {
            return
        }
        runQuietly {
            requestEachCombinedLogged(
                activity,
                permissions,
                callback,
                this
            )
        }
    }

    /**
     * 带回退策略的请求入口。先用调用方传入的 Activity, 如果它已经不可用, 再回退到 AppContext.getTopActivity()。
     */
    fun requestPermissionsWithFallback(activity: FragmentActivity?, permissions: Array<String>, callback: PermissionCallback) {
        // Kept as a var because it may be replaced by the top activity; since the lambda below
        // captures it, it is passed as nullable and asserted inside the request method.
        var currentActivity = activity
        if (!isActivityUsable(currentActivity)) {
            currentActivity = AppContext.getTopActivity()
            if (!isActivityUsable(currentActivity)) {
                return
            }
        }
        runQuietly {
            requestFromNeedActivity(
                currentActivity,
                permissions,
                callback,
                this
            )
        }
    }

    /**
     * 逐项请求权限, 出错时打印日志。
     */
    private fun requestEachCombinedLogged(
        activity: FragmentActivity?, permissions: Array<String>,
        callback: PermissionCallback, functor: PermissionRequester
    ): Disposable {
        // The !! holds because every caller returns early unless isActivityUsable passed;
        // requestEachCombined emits a single Permission that is granted only if all requested
        // names were granted.
        return RxPermissions(activity!!).requestEachCombined(*permissions)
            .subscribe(
                functor.createResultConsumer(callback),
                { e -> logRequestError(e) }
            )
    }

    /**
     * Serves as the onError handler of requestEachCombinedLogged, so a failing request ends in one
     * log line and never reaches the callback.
     */
    private fun logRequestError(e: Throwable) {
        Logger2.log("requestEachCombinedPermissions onError called")
    }

    /**
     * 逐项请求权限, 不额外打印错误日志。
     */
    private fun requestEachSubscribed(
        activity: FragmentActivity?, permissions: Array<String>,
        callback: PermissionCallback, functor: PermissionRequester
    ): Disposable {
        // Same combined request as requestEachCombinedLogged, but subscribed with only an onNext
        // Consumer, so no error handler is attached here.
        return RxPermissions(activity!!).requestEachCombined(*permissions)
            .subscribe(functor.createResultConsumer(callback))
    }

    /**
     * 用回退后得到的 Activity 请求权限, 不单独处理错误。
     */
    private fun requestFromNeedActivity(
        activity: FragmentActivity?, permissions: Array<String>,
        callback: PermissionCallback, functor: PermissionRequester
    ): Disposable {
        // requestEach emits one Permission per requested name, so the callback may run several
        // times for one request.
        return RxPermissions(activity!!).requestEach(*permissions)
            .subscribe(functor.createResultConsumer(callback))
    }
}
