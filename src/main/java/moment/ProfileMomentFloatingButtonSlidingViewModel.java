/*
 * Extends SlidingViewModel and adds only one private, untyped MutableLiveData.
 */
package moment;

import androidx.lifecycle.MutableLiveData;

public final class ProfileMomentFloatingButtonSlidingViewModel extends SlidingViewModel{
    private final MutableLiveData liveData=new MutableLiveData();
}
