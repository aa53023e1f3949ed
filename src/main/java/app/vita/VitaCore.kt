package app.vita

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands out view models by owner scope. An ActivityOwnerScope gets the owner's own view models; a
 * FragmentOwnerScope gets one instance per view model class shared by every owner that asks for
 * it, kept until the last of them is destroyed.
 */
class VitaCore private constructor(private val app: Application) {

    private val storeRegistry = VitaStoreRegistry()

    private fun factoryOrDefault(factory: ViewModelProvider.Factory?): ViewModelProvider.Factory =
        factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(app)

    /** View models that live in the owner's own store. */
    fun createSingleProvider(owner: LifecycleOwner, factory: ViewModelProvider.Factory?): ViewModelProvider {
        require(owner is ViewModelStoreOwner) { "$owner has no ViewModelStore" }
        return ViewModelProvider(owner, factoryOrDefault(factory))
    }

    /** View models of [clazz] shared by every owner that asks for them. */
    fun createMultipleProvider(
        clazz: Class<out ViewModel>,
        owner: LifecycleOwner,
        factory: ViewModelProvider.Factory?
    ): ViewModelProvider {
        val store = storeRegistry.getOrCreateStore(clazz, owner)
        return ViewModelProvider(store, factoryOrDefault(factory))
    }

    fun with(scope: LifecycleOwnerScope): VitaBuilder = VitaBuilder(scope)

    companion object {
        private var instance: VitaCore? = null

        val requireVita: VitaCore
            get() = instance ?: throw IllegalStateException("Vita is not started: call Application.startVita() first")

        fun initVita(app: Application) {
            if (instance == null) {
                instance = VitaCore(app)
            }
        }
    }
}

/**
 * A view model for the scope the builder was made with.
 */
class VitaBuilder(val scope: LifecycleOwnerScope) {

    inline fun <reified T : ViewModel> getViewModel(factory: ViewModelProvider.Factory? = null): T =
        when (scope) {
            is LifecycleOwnerScope.ActivityOwnerScope ->
                VitaCore.requireVita.createSingleProvider(scope.lifecycleOwner, factory)[T::class.java]
            is LifecycleOwnerScope.FragmentOwnerScope ->
                VitaCore.requireVita.createMultipleProvider(T::class.java, scope.lifecycleOwner, factory)[T::class.java]
        }
}
