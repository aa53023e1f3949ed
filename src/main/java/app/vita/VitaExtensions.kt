/*
 * Extension helpers that expose the shared VitaCore, report whether an owner is being recreated
 * for a configuration change, and start Vita or register app-exit tracking on the Application.
 */
package app.vita

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

fun Any.logD(msg: String) {
}

val Any.vita: VitaCore
    get() {
        return VitaCore.requireVita
    }

fun LifecycleOwner.isChangingConfigurations(): Boolean {
    return when(this) {
        is FragmentActivity -> {
            this.isChangingConfigurations
        }
        is Fragment -> {
            // A fragment with no attached activity reports false.
            this.activity?.isChangingConfigurations ?: false
        }

        else -> {
            false
        }
    }
}

/**
 * The same listener gets component and activity callbacks, so its live activity count decides when
 * onAllActivitiesStopped fires.
 */
fun Application.registerAppExitListener(listener: ActivityCountCallbacks) {
    registerComponentCallbacks(listener)
    registerActivityLifecycleCallbacks(listener)
}

fun Application.startVita() {
    VitaCore.initVita(this)
}
