/*
 * Same visibility LiveData as the moment view model: a Boolean wrapped in an OnceHolder, replaced
 * only when the value differs.
 */
package home.floatingaction.room;

import androidx.lifecycle.MutableLiveData;

import app.events2.OnceHolder;

import home.floatingaction.SlidingViewModel;

public final class RoomFloatingButtonSlidingViewModel  extends SlidingViewModel {
    private final MutableLiveData liveData;

    public RoomFloatingButtonSlidingViewModel() {
        liveData = new MutableLiveData();
    }

    @Override
    public MutableLiveData getLiveData() {
        return liveData;
    }

    /**
     * Posts only when visibility changes (true: the button shows, false: it slides away).
     */
    public void setSlidingVisible(boolean visible) {
        OnceHolder holder = (OnceHolder) getLiveData().getValue();
        // An empty LiveData never matches, so the first call posts; the cast assumes only an
        // OnceHolder holding a Boolean was ever set. setValue must run on the main thread.
        if (holder != null && ((Boolean) holder.getValue()).booleanValue() == visible) {
            return;
        }
        getLiveData().setValue(new OnceHolder(visible));
    }
}
