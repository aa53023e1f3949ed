package lbs.map_find_person.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds map clusters as untyped LiveData, so observers must cast the value.
 */
public final class MapClusterViewModel extends ViewModel {
    private final MutableLiveData clusters = new MutableLiveData();

    public final MutableLiveData getClusters() {
        return this.clusters;
    }
}
