/*
 * Holds the nearby-people map screen's state: it exposes results kept by MapFindPersonManager,
 * turns users into map Features, tracks zoom and camera flags, and gets one location fix per
 * listener registration. startEnableCheck raises loading and registers a one-shot location
 * listener whose fix goes to personLiveData; requestNearbyUsers hands the fetch to the manager.
 * When the manager's users change, featuresLiveData re-maps them and loadingLiveData clears, no
 * sooner than one second after the last request. onCleared removes the listener and resets the
 * manager.
 */
package lbs.map_find_person.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.UserCardManager
import app.coroutine.launchOrNull
import app.prefs.UserSettings
import cn.velmeria.lmkit.graphics.cache.ImageCache
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import config.ConfigManager2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import lbs.map_find_person.MapFindPersonManager
import lbs.map_find_person.model.MapFindPersonRequestParam
import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.toFeature
import location3.LocationCallback
import location3.LocationInfo
import location3.LocationPermissions
import location3.LocationService
import logging.Logger2
import scheduling.TaskScheduler

class MapFindPersonViewModel : ViewModel() {

    val personLiveData = MutableLiveData<LocationInfo>()
    /**
     * These refer to the manager's own objects, so their state is shared with it and lasts until
     * MapFindPersonManager.reset in onCleared.
     */
    val markerLiveData = MapFindPersonManager.errorLiveData
    val selectedUser = MapFindPersonManager.lastLocation
    val imageCache = MapFindPersonManager.imageCache
    val pendingRequests = ConcurrentHashMap<Any, Any>()
    /**
     * Elapsed-realtime millis of the last requestNearbyUsers call. It stays 0 until the first
     * call, so the first loading clear happens at once.
     */
    private var lastRequestTime: Long = 0L

    val usersLiveData = MapFindPersonManager.usersLiveData

    val featuresLiveData = usersLiveData.map(::toFeatures)

    val lbsEnabledLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MediatorLiveData<Boolean>().apply {
        // Clears loading only while it is true, and keeps the indicator up at least 1000 ms after
        // the request. A request at 5000 ms answered at 5300 ms gives a delta of 300, so false is
        // posted 700 ms later.
        addSource(featuresLiveData) { usersWithLbs ->
            if (value == true) {
                val currentTime = SystemClock.elapsedRealtime()
                val deltaTimeToLastRequest = currentTime - lastRequestTime
                if (deltaTimeToLastRequest < 1000) {
                    TaskScheduler().scheduleDelayed({ postValue(false) }, 1000 - deltaTimeToLastRequest)
                } else {
                    value = false
                }
            }
        }
    }

    private fun toFeatures(users: List<UserWithLbs>): List<Feature> {
        return users.map { it.toFeature() }
    }

    /**
     * A value of -1.0 means unset, and getZoom then returns defaultZoom from config.
     */
    private var zoom = -1.0
    private val defaultZoom = ConfigManager2.getString(ConfigManager2.MAP_FIND_PERSON_DEFAULT_ZOOM, "10").toDouble()
    val maxZoom: String = ConfigManager2.getString(ConfigManager2.MAP_FIND_PERSON_MAX_ZOOM, "15")

    val initialized = AtomicBoolean(true)
    val loading = AtomicBoolean(false)

    /**
     * The first camera idle after the map loads fetches nothing; the first fetch follows the
     * user's own location.
     */
    val isFirstFetch = AtomicBoolean(true)

    /**
     * Camera center recorded when a move is left to the clusters (a cluster tap or a large zoom
     * change) instead of fetching.
     */
    val lastFetchCenter = AtomicReference<Point>()

    /**
     * Camera zoom at the last idle.
     */
    var lastFetchZoom = 0.0
        private set

    /**
     * Set by the locate button, so the next camera idle fetches at once.
     */
    val fromLocate = AtomicBoolean(false)

    /**
     * The first fix is posted with postValue, which works from any thread, and the listener then
     * removes itself. Each registration therefore yields one personLiveData update.
     */
    private val listener = object : LocationCallback {
        override fun onLocationChanged(info: LocationInfo) {
            personLiveData.postValue(info)
            unregisterListener()
        }
    }

    fun setZoom(zoom: Double) {
        this.zoom = zoom
    }

    fun updateZoom(zoom: Double) {
        // Only records lastFetchZoom; the zoom that getZoom returns is set by setZoom.
        lastFetchZoom = zoom
    }

    /**
     * Asks for the user's own location again; the camera idle that follows fetches nearby users.
     */
    fun requestLocation() {
        fromLocate.set(true)
        startEnableCheck()
    }

    fun refreshLbsEnabled() {
        // The first call always posts, because the initial value is null and never equals a
        // Boolean. Later calls post only on a change.
        val oldValue = lbsEnabledLiveData.value
        val newValue = isLbsAvailable()

        if (oldValue != newValue) {
            lbsEnabledLiveData.postValue(newValue)
        }
        Logger2.log("LBSEnable", "Old Value: $oldValue")
        Logger2.log("LBSEnable", "New Value: $newValue")
    }

    fun requestNearbyUsers(
        centerPoint: Point,
        zoom: Int,
        userGender: Int = UserSettings.getMapSearchGender(),
        forceRefresh: Boolean = false
    ) {
        // Recorded before the fetch so that loadingLiveData can measure how long the answer took.
        lastRequestTime = SystemClock.elapsedRealtime()
        val userGenderType = UserCardManager.getMasterCard().genderType
        val params = MapFindPersonRequestParam(
            userGenderType,
            userGender,
            zoom,
            centerPoint.latitude(),
            centerPoint.longitude()
        )
        MapFindPersonManager.fetchNearbyUsers(params, forceRefresh)
    }










    fun getZoom(): Double {
        return if (zoom == -1.0) {
            defaultZoom
        } else {
            zoom
        }
    }



    fun isLbsAvailable(): Boolean {
        Logger2.log("LBSEnable", "UserSettings Enable LBS: ${UserSettings.isEnableLbs()}")
        Logger2.log("LBSEnable", "UserSettings Map Find Person Enabled: ${UserSettings.isMapFindPerson()}")
        Logger2.log("LBSEnable", "LocationOpenCompat: ${LocationPermissions.isLocationFullyEnabled()}")
        // Needs system location plus both LBS user settings; if any one is off, the feature is
        // unavailable.
        return LocationPermissions.isLocationFullyEnabled() && UserSettings.isEnableLbs() && UserSettings.isMapFindPerson()
    }



    fun startEnableCheck(): Job? {
        // Runs on the main thread because loadingLiveData.value may only be set there. Loading is
        // raised before the listener is added and is cleared only by a later featuresLiveData
        // emission.
        return viewModelScope.launchOrNull(Dispatchers.Main) {
            loadingLiveData.value = true
            LocationService.getInstance().addListener(listener)
        }
    }

    fun resumeLocation() {
        MapFindPersonManager.retryLastSearch()
    }

    private fun unregisterListener() {
        LocationService.getInstance().removeListener(listener)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener keeps the location service from holding on to this ViewModel.
        // reset clears the manager state that the LiveData fields above share.
        unregisterListener()
        MapFindPersonManager.reset()
    }

    companion object
}
