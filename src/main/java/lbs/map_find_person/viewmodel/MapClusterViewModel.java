package lbs.map_find_person.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import lbs.map_find_person.model.UserWithLbs;

/**
 * The users of the cluster that was tapped on the map; shared by the map screen and the cluster
 * dialog.
 */
public final class MapClusterViewModel extends ViewModel {
    private final MutableLiveData<List<UserWithLbs>> clusters = new MutableLiveData<>();

    public final MutableLiveData<List<UserWithLbs>> getClusters() {
        return this.clusters;
    }
}
