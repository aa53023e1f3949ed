/*
 * Base for view models that expose one untyped MutableLiveData owned by the subclass.
 */
package home.floatingaction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class SlidingViewModel extends ViewModel {

    public abstract MutableLiveData getLiveData();


}
