/*
 * Keeps the sliding visibility of a floating button in LiveData as an OnceHolder wrapping a
 * Boolean, and posts a new holder only when that value changes.
 */
package home.floatingaction.momentnew;

import androidx.lifecycle.MutableLiveData;

import home.floatingaction.SlidingViewModel;

import app.events2.OnceHolder;

/**
 * 滑动事件view model
 */
public final class MomentNewFloatingButtonSlidingViewModel extends SlidingViewModel {
    private final MutableLiveData liveData;

    public MomentNewFloatingButtonSlidingViewModel() {
        liveData = new MutableLiveData();
    }

    @Override
    public MutableLiveData getLiveData() {
        return liveData;
    }

    public void setSlidingVisible(boolean visible) {
        OnceHolder holder = (OnceHolder) getLiveData().getValue();

        if (holder != null) {
            // The first call always posts because no holder exists yet; setValue must be called on
            // the main thread.
            if (((Boolean) holder.getValue()).booleanValue() == visible) {
                return;
            }
        }
        getLiveData().setValue(new OnceHolder(visible));
    }
}
