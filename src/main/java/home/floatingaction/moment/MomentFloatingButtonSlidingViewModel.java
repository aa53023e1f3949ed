/*
 * Holds one LiveData created with the view model and returned unchanged; it sets no value itself,
 * so observers only see what other code posts.
 */
package home.floatingaction.moment;

import androidx.lifecycle.MutableLiveData;

import home.floatingaction.SlidingViewModel;

public final class MomentFloatingButtonSlidingViewModel extends SlidingViewModel {

    private final MutableLiveData liveData;

    public MomentFloatingButtonSlidingViewModel() {
        liveData = new MutableLiveData();
    }

    @Override
    public MutableLiveData getLiveData() {
        return liveData;
    }
}
