/*
 * Gives the SlidingViewModel base one untyped MutableLiveData that is created with the instance
 * and returned on every getLiveData call.
 */
package profile.intimate.floatingaction;

import androidx.lifecycle.MutableLiveData;

import home.floatingaction.SlidingViewModel;

public final class IntimateFloatingButtonSlidingViewModel extends SlidingViewModel {
    private final MutableLiveData liveData = new MutableLiveData();

    /** @noinspection rawtypes*/
    @Override
    public MutableLiveData getLiveData() {
        return this.liveData;
    }

}
