package home.floatingaction.room;

import androidx.lifecycle.MutableLiveData;

import home.floatingaction.SlidingViewModel;

public final class RoomFloatingButtonSlidingViewModel  extends SlidingViewModel {
    /**
     * Raw LiveData created once per view model and never replaced.
     */
    private final MutableLiveData liveData;

    public RoomFloatingButtonSlidingViewModel() {
        liveData = new MutableLiveData();
    }

    @Override
    public MutableLiveData getLiveData() {
        return liveData;
    }
}
