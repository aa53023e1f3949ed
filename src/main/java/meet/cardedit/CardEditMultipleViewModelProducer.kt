package meet.cardedit

import androidx.lifecycle.LifecycleOwner
import app.vita.LifecycleOwnerScope
import app.vita.vita

@Suppress("RedundantVisibilityModifier")
public object CardEditMultipleViewModelProducer {

    /**
     * 根据 vita 给出的 owner 类型获取 [CardEditMultipleViewModel].
     */
    public fun produceCardEditMultipleViewModel(lifecycleOwner: LifecycleOwner): CardEditMultipleViewModel {
        // The owner scope passed here decides which branch below runs.
        val builder = this.vita.with(LifecycleOwnerScope.ActivityOwnerScope(lifecycleOwner))
        // The when is an exhaustive expression over LifecycleOwnerScope, so adding another scope
        // subtype needs a branch here. Both branches pass null as the last provider argument.
        return when (val scope = builder.owner) {
            is LifecycleOwnerScope.FragmentOwnerScope -> {
                val provider = scope.vita.createSingleProvider(scope.lifecycleOwner, null)
                provider.get(CardEditMultipleViewModel::class.java)
            }
            is LifecycleOwnerScope.ActivityOwnerScope -> {
                val factory = scope.vita.createMultipleProvider(CardEditMultipleViewModel::class.java, scope.lifecycleOwner, null)
                factory.get(CardEditMultipleViewModel::class.java)
            }
        }
    }
}
