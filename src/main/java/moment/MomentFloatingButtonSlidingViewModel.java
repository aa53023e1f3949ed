/*
 * Holds the moment floating button's visibility as LiveData of OnceHolder values. setVisible
 * publishes a new holder only when the value differs from the current one, so repeating the same
 * value does not notify observers again. Like any LiveData setValue, it must run on the main
 * thread.
 */
package moment;

import androidx.lifecycle.MutableLiveData;

import app.events2.OnceHolder;

import home.floatingaction.SlidingViewModel;

public final class MomentFloatingButtonSlidingViewModel extends SlidingViewModel {

    private final MutableLiveData<OnceHolder<Boolean>> visibleState = new MutableLiveData<>();

    @Override
    public MutableLiveData<OnceHolder<Boolean>> getLiveData() {
        return visibleState;
    }

    public void setVisible(boolean visibleState) {
        final OnceHolder<Boolean> holder = getLiveData().getValue();
        if (holder != null && holder.getValue() == visibleState) return;
        getLiveData().setValue(new OnceHolder<>(visibleState));
    }
}
