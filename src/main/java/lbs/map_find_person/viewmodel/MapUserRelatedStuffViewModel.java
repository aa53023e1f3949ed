/*
 * Gives the map screen one object through which to observe mood and video-publish data. refresh()
 * asks both managers to reload, and results reach observers through the shared LiveData fields
 * rather than through return values.
 */
package lbs.map_find_person.viewmodel;

import publish.ShowOffVideoPublishManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lbs.map_find_person.MapFindPersonManager;

/**
 * Every field is LiveData owned by the two singleton managers, so all instances observe the same
 * data. publishStateLiveData is the publish state, countLiveData the progress and eventsLiveData the publish
 * message.
 */
public final class MapUserRelatedStuffViewModel extends ViewModel {
    /**
     * The fields use raw MutableLiveData types, so the element type is whatever the managers post,
     * and observers must cast it.
     */
    private final MutableLiveData publishStateLiveData;
    private final MutableLiveData eventsLiveData;
    /**
     * Mood data from MapFindPersonManager, which fetchMood reloads.
     */
    private final MutableLiveData userMoodLiveData;
    private final MutableLiveData countLiveData;

    private final void refreshRelatedStuff() {
        MapFindPersonManager.INSTANCE.fetchMood();
    }

    private final void refreshUserStatus() {
        ShowOffVideoPublishManager.INSTANCE.loadLatestVideo();
    }

    /**
     * Fetches the mood first, then loads the latest video; results are read through the getters
     * below.
     */
    public final void refresh() {
        this.refreshRelatedStuff();
        this.refreshUserStatus();
    }

    public final MutableLiveData getPublishStateLiveData() {
        return this.publishStateLiveData;
    }

    public final MutableLiveData events() {
        return this.eventsLiveData;
    }

    public final MutableLiveData getUserMoodLiveData() {
        return this.userMoodLiveData;
    }

    public final MutableLiveData getCountLiveData() {
        return this.countLiveData;
    }

    /**
     * All four fields are bound here from the managers, and no LiveData is created by this class
     * itself.
     */
    public MapUserRelatedStuffViewModel() {
        this.userMoodLiveData = MapFindPersonManager.INSTANCE.getMoodLiveData();
        ShowOffVideoPublishManager publishManager = ShowOffVideoPublishManager.INSTANCE;
        this.publishStateLiveData = publishManager.getPublishState();
        this.countLiveData = publishManager.getProgress();
        this.eventsLiveData = publishManager.getPublishMessage();
    }
}
