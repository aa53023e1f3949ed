/*
 * A ViewModel that publishes the visibility of a sliding floating button through LiveData, and
 * posts only values that differ from the current one.
 */
package moment;

import androidx.lifecycle.MutableLiveData;

import app.events2.OnceHolder;

public final class RoomFloatingButtonSlidingViewModel extends home.floatingaction.SlidingViewModel {
    private final MutableLiveData<OnceHolder<Boolean>> visibleLiveData = new MutableLiveData<>();

    @Override
    public MutableLiveData<OnceHolder<Boolean>> getLiveData() {
        return visibleLiveData;
    }

    public void setSlidingVisible(boolean slidingVisible) {
        OnceHolder<Boolean> holder = getLiveData().getValue();
        // Skips an update equal to the current value; otherwise a new holder is posted so
        // observers receive a fresh change.
        if (holder != null && holder.getValue() == slidingVisible) {
            return;
        }
        getLiveData().setValue(new OnceHolder<>(slidingVisible));
    }
}
