package lbs.map_find_person.viewmodel;

import publish.ShowOffVideoPublishManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lbs.map_find_person.MapFindPersonManager;

/**
 * Every field is LiveData owned by the two singleton managers, so all instances observe the same
 * data. onlineUsers is the publish state, userStatus the progress and userLocations the publish
 * message.
 */
public final class MapUserRelatedStuffViewModel extends ViewModel {
    private final MutableLiveData onlineUsers;
    private final MutableLiveData userLocations;
    private final MutableLiveData relatedStuff;
    private final MutableLiveData userStatus;

    private final void refreshRelatedStuff() {
        MapFindPersonManager.instance.fetchMood();
    }

    private final void refreshUserStatus() {
        ShowOffVideoPublishManager.INSTANCE.loadLatestVideo();
    }

    /**
     * Starts a mood fetch and then a latest-video load. Results arrive only through the LiveData
     * above.
     */
    public final void refresh() {
        this.refreshRelatedStuff();
        this.refreshUserStatus();
    }

    public final MutableLiveData getOnlineUsers() {
        return this.onlineUsers;
    }

    public final MutableLiveData getUserLocations() {
        return this.userLocations;
    }

    public final MutableLiveData getRelatedStuff() {
        return this.relatedStuff;
    }

    public final MutableLiveData getUserStatus() {
        return this.userStatus;
    }

    public MapUserRelatedStuffViewModel() {
        this.relatedStuff = MapFindPersonManager.instance.getMoodLiveData();
        ShowOffVideoPublishManager publishManager = ShowOffVideoPublishManager.INSTANCE;
        this.onlineUsers = publishManager.getPublishState();
        this.userStatus = publishManager.getProgress();
        this.userLocations = publishManager.getPublishMessage();
    }
}
