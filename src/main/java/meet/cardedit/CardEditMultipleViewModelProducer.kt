package meet.cardedit

import androidx.lifecycle.LifecycleOwner
import app.vita.LifecycleOwnerScope
import app.vita.vita

@Suppress("RedundantVisibilityModifier")
public object CardEditMultipleViewModelProducer {

    /**
     * 根据 vita 给出的 owner 类型获取 [CardEditMultipleViewModel]: one instance per activity, shared
     * by the activity and its card-editor fragments (the owner is the activity or one of them).
     */
    public fun produceCardEditMultipleViewModel(lifecycleOwner: LifecycleOwner): CardEditMultipleViewModel {
        val owner: LifecycleOwner = (lifecycleOwner as? androidx.fragment.app.Fragment)?.requireActivity() ?: lifecycleOwner
        return vita.with(LifecycleOwnerScope.ActivityOwnerScope(owner)).getViewModel<CardEditMultipleViewModel>()
    }
}
