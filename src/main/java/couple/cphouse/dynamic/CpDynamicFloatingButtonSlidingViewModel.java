/*
 * Holds the sliding state of a floating button as LiveData carrying an OnceHolder. setSliding
 * publishes a new holder only when the requested state differs from the one already held.
 */
package couple.cphouse.dynamic;

import androidx.lifecycle.MutableLiveData;

import app.events2.OnceHolder;

import home.floatingaction.SlidingViewModel;

/**
 * CpDynamicFloatingButtonSlidingViewModel
 */
public final class CpDynamicFloatingButtonSlidingViewModel extends SlidingViewModel {

    private final MutableLiveData<OnceHolder<Boolean>> liveData = new MutableLiveData<>();


    @Override
    public MutableLiveData<OnceHolder<Boolean>> getLiveData() {
        return liveData;
    }


    public void setSliding(boolean sliding) {
        OnceHolder<Boolean> value = getLiveData().getValue();
        // An equal value returns early, so observers are not notified again for a repeated state.
        // When nothing has been set yet, the value is null and the new state is always published.
        if (value != null && value.getValue() == sliding) {
            return;
        }

        getLiveData().setValue(new OnceHolder<>(sliding));
    }

}
