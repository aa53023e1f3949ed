package lbs.map_find_person

import analytics2.StatisticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.context.AppContext
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.concat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import common.ui.BaseActivity
import app.coroutine.launchOrNull
import app.device.StatusBarPadding
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lbs.map_find_person.model.UserMood
import location3.LocationPermissionGuard
import location3.LocationPermissions
import app.prefs.UserSettings
import app.transaction.LocationReporter

class MapFindPersonActivity : BaseActivity() {

    private lateinit var binding: ActivityMapFindPersonBinding
    lateinit var map: MapboxMap
    private var moodLayer: SymbolLayer? = null
    private lateinit var style: Style

    /**
     * Main.immediate runs work at once when the caller is already on the main thread.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    // The map listeners are assigned in the class initializer.
    private val onCameraChangeListener: OnCameraChangeListener
    private val onMapIdleListener: OnMapIdleListener
    private val onStyleImageMissingListener: OnStyleImageMissingListener
    private val onRenderFrameFinishedListener: OnRenderFrameFinishedListener

    enum class CacheLocation {
        MEMORY, DISK
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    /**
     * This key is the same literal as the one in clusterIconImageKey.
     */
    private fun clusterPropertiesIconImageKey(builder: Expression.ExpressionBuilder) {
        builder.literal("cluster_icon_image")
    }

    private fun clusterIconImageKey(builder: Expression.ExpressionBuilder) {
        builder.literal("cluster_icon_image")
    }

    private fun avatarPickerKey(builder: Expression.ExpressionBuilder) {
        builder.literal("avatar_picker")
    }

    /**
     * Inside a cluster reduce expression, this appends the feature's cluster_points to the
     * accumulated string with a comma. For example, "1,2" plus "3" gives "1,2,3".
     */
    private fun accumulateClusterPoints(builder: Expression.ExpressionBuilder) {
        builder.accumulated()
        builder.literal(",")
        builder.get { clusterPointsKey(this) }
    }

    private fun clusterPointsKey(builder: Expression.ExpressionBuilder) {
        builder.literal("cluster_points")
    }

    private fun userIdKey(builder: Expression.ExpressionBuilder) {
        builder.literal("user_id")
    }

    // i18n
    private fun initLanguage(style: Style) = style.localizeLabels(resources.configuration.locale)

    // layers

    private fun initLayers(style: Style) {
        // Each layer is added on top of the previous ones, so this order is also the drawing
        // order: video icons end up above mood icons, and mood icons above the counts.
        initAvatarLayer(style)
        initClusterLayer(style)
        initCountLayer(style)
        initMoodLayer(style)
        initVideoLayer(style)
    }

    @SuppressLint("MissingPermission")
    private fun initLocationComponent(style: Style) {
        binding.mapView.location.updateSettings {
            this.enabled = true
            // The puck is placed above "layer-count", so that layer must already exist.
            // initMapDataWithStyle therefore calls initLayers before initLocationComponent.
            this.layerAbove = "layer-count"
            locationPuck = LocationPuck2D(
                AppContext.getDrawable(R.drawable.map_my_location),
                AppContext.getDrawable(R.drawable.map_my_location)
            )
        }
    }

    // ui settings

    private fun initMapBoxMapUiSettings() {
        binding.mapView.attribution.updateSettings {
            this.enabled = false
        }
        binding.mapView.logo.updateSettings {
            this.enabled = false
        }
        binding.mapView.compass.updateSettings {
            this.enabled = false
        }
        // Rotation is disabled, so the map stays north-up and the hidden compass is never needed.
        binding.mapView.gestures.updateSettings {
            rotateEnabled = false
        }
    }

    @SuppressLint("WrongConstant")
    private fun initMapBoxMapView() = coroutineScope.launchOrNull(Dispatchers.Main) {
        map = binding.mapView.getMapboxMap()

        val cameraBoundsOptions = CameraBoundsOptions.Builder()
        // The camera can never zoom in past the view model's maxZoom.
        cameraBoundsOptions.maxZoom(viewModel.maxZoom.toDouble())
        map.setBounds(cameraBoundsOptions.build())

        initMapBoxMapUiSettings()

        map.loadStyleUri(
            "mapbox://styles/example-account/YOUR_STYLE_ID"
        ) { style ->
            val transitionOptions = TransitionOptions.Builder()
                .duration(0L)
                .delay(0L)
                .enablePlacementTransitions(false)
                .build()
            // Zero-length transitions make style and placement changes show at once, with no fade.
            style.setStyleTransition(transitionOptions)
            // The style is stored before the layers are built, so later code can reach the
            // lateinit field.
            this@MapFindPersonActivity.style = style
            initMapDataWithStyle(style)
        }

        map.addOnMapClickListener { point: Point ->
            lifecycleScope.launch {
                handleMapClick(point)
            }
            // Returning true marks the click as handled.
            true
        }

        map.addOnCameraChangeListener(onCameraChangeListener)
        map.addOnMapIdleListener(onMapIdleListener)
        map.addOnStyleImageMissingListener(onStyleImageMissingListener)
        map.addOnRenderFrameFinishedListener(onRenderFrameFinishedListener)

        initDataObserve()
    }

    // style data

    private fun initMapDataWithStyle(style: Style) {
        initLanguage(style)
        // Layers are added before the GeoJSON source is filled and before the location puck is set
        // up, because the puck refers to "layer-count".
        initLayers(style)
        handleVideoImage("video_icon")
        // The features may not have arrived yet when the style loads. In that case no source is
        // created here.
        viewModel.features.value?.let { features ->
            initGeoJsonSource(style, features)
        }
        // The location puck is only enabled once location is enabled, which matches the
        // MissingPermission suppression below.
        if (viewModel.locationEnabled.value == true) {
            initLocationComponent(style)
        }
    }

    private fun initMapView() {
        binding.btnBack.setOnClickListener {
            // In search mode, back asks for confirmation instead of closing the screen.
            if (viewModel.searchMode.value == true) {
                searchExitDialog.show()
                return@setOnClickListener
            }
            StatisticsReporter.reportExit(2)
            finish()
        }

        binding.btnEditEmojiOnlyEmoji.setOnClickListener {
            StatisticsReporter.reportEvent(160)
            if (viewModel.searchMode.value == true) {
                return@setOnClickListener
            }
            // If no mood is known yet, the dialog opens with a default UserMood.
            showEditMoodDialog(userRelatedStuffViewModel.userMood.value ?: UserMood())
        }

        binding.btnEditEmoji.setOnClickListener {
            StatisticsReporter.reportEvent(160)
            if (viewModel.searchMode.value == true) {
                return@setOnClickListener
            }
            showEditMoodDialog(userRelatedStuffViewModel.userMood.value ?: UserMood())
        }
        ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(binding.btnEditEmoji)

        binding.btnShowOffVideo.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: View) {
                handleOnClickUploadVideo()
            }
        })

        StatusBarPadding.addStatusBarMargin(binding.showOffUploadVideoResult.root)

        binding.firstUploadPrompt.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: View) {
                handleOnClickUploadVideo()
            }
        })

        binding.btnLocate.setOnClickListener {
            if (viewModel.searchMode.value == true) {
                return@setOnClickListener
            }

            // If location isn't ready, the settings flow runs and refreshes the location on
            // success. The return skips requestLocation.
            if (!viewModel.isLocationReady()) {
                LocationPermissions.showLocationSettingDialogWithCallback(this) {
                    LocationPermissionGuard.getInstance().handleLocationCheck(
                        {
                            UserSettings.isMapFindPerson()
                        },
                        false,
                    ) {
                        LocationReporter.setFlag(5, false)
                        viewModel.refreshLocation()
                        null
                    }
                }
                return@setOnClickListener
            }
            viewModel.requestLocation()
        }

        binding.btnFilter.setOnClickListener {
            if (viewModel.searchMode.value == true) {
                return@setOnClickListener
            }
            val dialog = MapFilterDialog()
            // The dialog holds the callback only weakly, so it must stay strongly reachable
            // elsewhere while the dialog is open.
            dialog.setOnConfirmBtnClick(WeakReference(onMapFilterConfirm))
            dialog.show(this@MapFindPersonActivity, null)
        }

        initMapBoxMapView()
    }

    private fun initMoodLayer(style: Style) {
        val moodLayer = symbolLayer("layer-mood", "source") {
            // Only features with a non-empty user_mood_emoji get a mood icon.
            filter(any { neq { get { literal("user_mood_emoji") }; literal("") } })
            // The icon image name is the feature's user_id, so an image with that id must be added
            // to the style. Until then, the map reports it through the style-image-missing
            // listener.
            iconImage(concat { get { literal("user_id") } })
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            // A negative y moves the icon up. From the bottom anchor, this lifts it 70 units above
            // the point.
            iconOffset(listOf(0.0, -70.0))
        }
        style.addLayer(moodLayer)
        this@MapFindPersonActivity.moodLayer = moodLayer
    }

}
