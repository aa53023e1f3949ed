package lbs.map_find_person

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import cn.velmeria.pengpeng.databinding.MapMoodBinding
import cn.velmeria.pengpeng.databinding.MapMoodOnlyEmojiBinding
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.location
import common.ui.BaseActivity
import lbs.map_find_person.model.hasUserMood
import logging.Logger2

class MapFindPersonActivity : BaseActivity() {
    private lateinit var map: MapboxMap

    private lateinit var style: Style

    private lateinit var geoJsonSource: GeoJsonSource

    private var avatarLayer: SymbolLayer? = null

    private var clusterLayer: SymbolLayer? = null

    private var countLayer: SymbolLayer? = null

    private lateinit var binding: ActivityMapFindPersonBinding

    private fun handleVideoImage(imageIdentifier: String) {
        val drawable = getDrawable(R.drawable.ic_show_off_video_avatar_video) ?: return
        val bitmap = when (val d = drawable) {
            is BitmapDrawable -> {
                // The bitmap can be null, so it falls back to rendering the drawable.
                d.bitmap ?: d.toBitmap()
            }
            else -> d.toBitmap()
        }
        // The image is added only after the style has loaded, under the given id.
        map.getStyle { it.addImage(imageIdentifier, bitmap) }
    }

    private fun inflateMoodXml(mood: String?, emoji: Drawable? = null): View {
        val inflater = LayoutInflater.from(this)
        // The emoji-only layout is used only when there is no mood text and an emoji exists;
        // otherwise the text layout shows the emoji left of the text.
        return if (mood.isNullOrEmpty() && emoji != null) {
            val view = MapMoodOnlyEmojiBinding.inflate(inflater)
            val root = view.root
            view.ivMapMood.setImageDrawable(emoji)
            root
        } else {
            val view = MapMoodBinding.inflate(inflater)
            val root = view.root
            val tvMood = view.tvMapMood
            // A null mood shows as empty text.
            tvMood.text = mood ?: ""
            tvMood.setCompoundDrawablesWithIntrinsicBounds(emoji, null, null, null)
            root
        }
    }

    private fun initAvatarLayer(style: Style) {
        val layer = symbolLayer("layer-avatar", "source") {
            // Each feature's user_id is used as an image id, so an image with that id must be
            // added to the style or no icon is drawn.
            iconImage(get("user_id"))
            // 头像图标锚定方式
            iconAnchor(IconAnchor.BOTTOM)
            // 允许头像图标重叠
            iconAllowOverlap(true)
            // 头像图标忽略碰撞检测
            iconIgnorePlacement(true)
        }
        style.addLayer(layer)
        avatarLayer = layer
    }

    private fun initClusterLayer(style: Style) {
        val layer = symbolLayer("layer-cluster", "source") {
            // 聚合效果
            filter(all {
                has {
                    literal("point_count")
                }
                gte {
                    get { literal("point_count") }
                    literal(1.toLong())
                }
            })
            // Reads "user_id" from the object stored in the cluster's "cluster_icon_image"
            // property, so that object's user_id must name an image added to the style.
            iconImage(get {
                literal("user_id")
                get { literal("cluster_icon_image") }
            })
            // 头像图标的锚点
            iconAnchor(IconAnchor.BOTTOM)
            // 允许头像图标重叠
            iconAllowOverlap(true)
            // 忽略图标安置和图标碰撞
            iconIgnorePlacement(true)
        }
        style.addLayer(layer)
        clusterLayer = layer
    }

    private fun initCountLayer(style: Style) {
        val layer = symbolLayer("layer-count", "source") {
            // 聚合个数效果
            filter(
                all {
                    has {
                        literal("point_count")
                    }

                    gt {
                        get { literal("point_count") }
                        literal(0.toLong())
                    }
                }
            )
            // 聚合个数最多显示 99
            textField(
                toString {
                    // Caps the label, e.g. a cluster of 150 points shows "99".
                    min {
                        get { literal("point_count") }
                        literal(99.toLong())
                    }
                }
            )
            // 聚合个数字体样式
            textSize(11.0)
            // 聚合个数字体颜色
            textColor(Color.WHITE)
            // 聚合个数忽略碰撞检测
            textIgnorePlacement(true)
            // 聚合个数字体锚点
            textAnchor(TextAnchor.BOTTOM)
            // 聚合个数字体相对锚点便宜
            textOffset(
                listOf(
                    0.0, -0.9
                )
            )
            // 允许聚合个数重叠
            textAllowOverlap(true)
        }
        style.addLayer(layer)
        countLayer = layer
    }

    @SuppressLint("StringFormatMatches")
    private fun initDataObserve() {
        viewModel.personLiveData.observe(this) {
            if (viewModel.lbsEnabledLiveData.value == true) {
                // Once lbsEnabledLiveData has set initialized, a new position triggers a page-0
                // refresh of nearby users; before that, the camera only flies to it and loading
                // stays on. A null position throws here.
                if (viewModel.initialized.get()) {
                    viewModel.requestNearbyUsers(toMapboxPoint(it!!), 0, refresh = true)
                } else {
                    viewModel.loading.set(true)
                    map.flyTo(
                        CameraOptions.Builder()
                            .center(toMapboxPoint(it!!))
                            .zoom(viewModel.zoom)
                            .build(),
                        mapAnimationOptions {
                            duration(1000L)
                        }
                    )
                }
            } else {
                // With location services off no search will run, so loading is cleared to stop the
                // search animation.
                viewModel.loadingLiveData.value = false
            }
        }
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                startSearchAnimation()
            } else {
                stopSearchAnimation()
            }
        }
        viewModel.lbsEnabledLiveData.observe(this) {
            if (it) {
                showFirstGuideIfNeed(it, userRelatedStuffViewModel.userMoodLiveData.value?.hasUserMood())
                Logger2.log("LocationComponent", "activated: ${binding.mapView.location.enabled}")
                // The location component is set up only once map and style exist and it is not
                // already enabled, so repeated true values do not set it up again.
                if (::map.isInitialized && ::style.isInitialized && !binding.mapView.location.enabled) {
                    initLocationComponent(style)
                }
                // From here on, personLiveData requests users directly instead of only moving the
                // camera.
                viewModel.initialized.set(true)
                viewModel.startEnableCheck()
            }
        }
        viewModel.featuresLiveData.observe(this) {
            // Data that arrives before the style is ready is dropped; the next emission fills the
            // map.
            if (!::style.isInitialized) return@observe
            // 首次收到数据时创建数据源，之后只更新数据
            if (!::geoJsonSource.isInitialized) {
                initGeoJsonSource(style, it!!)
            } else {
                val featureCollection = FeatureCollection.fromFeatures(it)
                geoJsonSource.featureCollection(featureCollection)
            }
        }
        // This feeds the same source as featuresLiveData, so whichever emits last replaces what
        // the map shows.
        viewModel.usersLiveData.observe(this) {
            if (!::style.isInitialized) return@observe
            if (!::geoJsonSource.isInitialized) {
                initGeoJsonSource(style, it!!)
            } else {
                val featureCollection = FeatureCollection.fromFeatures(it)
                geoJsonSource.featureCollection(featureCollection)
            }
        }
        userRelatedStuffViewModel.userMoodLiveData.observe(this) {
            // Mood changes while the map is detached are ignored.
            if (!binding.mapView.isAttachedToWindow) return@observe
            // 心情变化时重新初始化定位组件
            if (::style.isInitialized) {
                initLocationComponent(style)
            }
        }
        userRelatedStuffViewModel.publishStateLiveData.observe(this) {

        }
        userRelatedStuffViewModel.countLiveData.observe(this) {

        }
    }

    enum class CacheLocation {
        MEMORY, DISK
    }

    companion object
}
