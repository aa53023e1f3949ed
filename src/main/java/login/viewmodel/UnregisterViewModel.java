/*
 * View model whose unregister result starts as null. unregister() replaces that value with a
 * OnceHolder wrapping true, using LiveData.setValue, which must run on the main thread.
 */
package login.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events2.OnceHolder;

public final class UnregisterViewModel extends ViewModel {

    private final MutableLiveData unregisterResult = new MutableLiveData<>(null);
    private final MutableLiveData unregisterProgress = new MutableLiveData<>(null);

    public final MutableLiveData getUnregisterResult() {
        return unregisterResult;
    }

    public final void unregister() {
        unregisterResult.setValue(new OnceHolder(Boolean.TRUE));
    }
}
