/*
 * Hosts one full-size FrameLayout layer per LandZone and shows exactly one of them at a time. Each
 * scene's ornament views and pet binding are kept in per-zone maps. Callers add ornaments and a
 * pet to a named scene using pixel positions. showScene switches the visible layer and updates
 * currentSceneType, which the ornamentViewMap and petLayoutBinding getters read. setInteractive
 * gates touch dispatch and child focus for the whole container, and pauseAllSvga/resumeAllSvga
 * forward to every ornament in every scene.
 */
package couple.cphouse.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.velmeria.pengpeng.databinding.LayoutCpHousePetBinding
import java.util.EnumMap
import java.util.LinkedHashMap
import logging.Logger2
import app.view.LandZone
import app.view.ViewLocationParams

/**
 * 作为CP小屋容器的自定义view, 它可以承载小屋和小院两个场景层.
 */
class CpHouseContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 按 LandZone 存储每个场景的视图
    private val layers = EnumMap<LandZone, ViewGroup>(LandZone::class.java)
    /**
     * Per-scene ornament views keyed by ornament type; LinkedHashMap keeps insertion order, so
     * pause and resume visit ornaments in the order they were added.
     */
    private val ornamentViewMaps = EnumMap<LandZone, LinkedHashMap<Int, CpHouseOrnamentView>>(LandZone::class.java)
    /**
     * Starts empty; a zone gains a binding only through addPet, and having one is what makes later
     * addPet calls for that zone return early.
     */
    private val petBindings = EnumMap<LandZone, LayoutCpHousePetBinding?>(LandZone::class.java)

    /**
     * Set only by showScene; the ornamentViewMap and petLayoutBinding getters read it, so they
     * follow the last scene shown.
     */
    var currentSceneType: LandZone = LandZone.HOUSE
        private set

    init {
        LandZone.values().forEach { type ->
            val layer = FrameLayout(context).apply {
                // Size 0x0 with all four edges constrained to the parent makes each layer stretch
                // to fill the whole container.
                layoutParams = LayoutParams(0, 0).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            }
            layers[type] = layer
            ornamentViewMaps[type] = linkedMapOf()
            // Layers are added in enum order, so later zones sit above earlier ones, but showScene
            // keeps only one of them visible.
            addView(layer)
            Logger2.debug(TAG, "create scene layer: type=$type")
        }

        // Init ends on HOUSE, matching the default value of currentSceneType.
        showScene(LandZone.HOUSE)
    }

    private fun describeBounds(view: View): String {
        return "[${view.left},${view.top}-${view.right},${view.bottom}]"
    }

    // 为 false 时拦截所有触摸事件
    private var interactive: Boolean = true

    /**
     * Besides the touch gate, this blocks focus from reaching any child of the layers while false
     * and restores it when true.
     */
    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
        isClickable = interactive
        isFocusable = interactive
        layers.values.forEach { layer ->
            layer.isClickable = interactive
            layer.isFocusable = interactive
            layer.descendantFocusability = if (interactive) {
                FOCUS_AFTER_DESCENDANTS
            } else {
                FOCUS_BLOCK_DESCENDANTS
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!interactive) {
            // Returning false without calling super means no child sees the event, and the event
            // counts as unhandled for the parent.
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    // 返回当前激活场景的 ornament view map
    val ornamentViewMap: LinkedHashMap<Int, CpHouseOrnamentView>
        get() = ornamentViewMaps[currentSceneType] ?: LinkedHashMap()

    // 返回当前激活场景的 pet binding
    val petLayoutBinding: LayoutCpHousePetBinding?
        get() = petBindings[currentSceneType]

    /**
     * 向指定场景添加装饰物.
     */
    fun addOrnament(ornamentType: Int, locationParams: ViewLocationParams, sceneType: LandZone) {
        val layer = layers[sceneType] ?: return
        val map = ornamentViewMaps[sceneType] ?: return

        // The first add for a type wins; later calls with the same type and new coordinates are
        // ignored rather than moving the existing view.
        if (map.containsKey(ornamentType)) return

        val ornamentView = map.getOrPut(ornamentType) {
            CpHouseOrnamentView(context)
        }.apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                locationParams.width,
                locationParams.height
            ).apply {
                // These margins place the view's top-left corner at (x, y), measured from the
                // layer's start and top edges.
                marginStart = locationParams.x
                topMargin = locationParams.y
            }
            // The tag records the ornament type on the view itself.
            tag = ornamentType
        }

        layer.addView(ornamentView)
        Logger2.debug(
            TAG,
            "add ornament: type=$sceneType ornamentType=$ornamentType " +
                "x=${locationParams.x} y=${locationParams.y} " +
                "w=${locationParams.width} h=${locationParams.height}"
        )
    }

    /**
     * 向指定场景添加宠物.
     */
    fun addPet(locationParams: ViewLocationParams, sceneType: LandZone) {
        // Only one pet per scene: a second call for the same zone is ignored, whatever its
        // position.
        if (petBindings[sceneType] != null) return
        val layer = layers[sceneType] ?: return

        val binding = LayoutCpHousePetBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            val marginAdjustX = -180  // 微调宠物动画的图片位置
            val marginAdjustY = -30

            // Example: x=300, y=200 gives marginStart 120 and topMargin 170.
            marginStart = locationParams.x + marginAdjustX
            topMargin = locationParams.y + marginAdjustY
        }
        // Stored before the view is attached, so getPetBinding and petLayoutBinding return it as
        // soon as this method runs.
        petBindings[sceneType] = binding

        layer.addView(binding.root)
        Logger2.debug(TAG, "add pet: type=$sceneType x=${locationParams.x} y=${locationParams.y}")
    }

    fun getOrnamentViews(sceneType: LandZone): Map<Int, CpHouseOrnamentView> {
        // Returns the live map, not a copy, so callers see ornaments added later.
        return ornamentViewMaps[sceneType] ?: emptyMap()
    }

    fun getPetBinding(sceneType: LandZone): LayoutCpHousePetBinding? {
        return petBindings[sceneType]
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Logs only when the bounds actually changed, not on every layout pass.
        if (changed) {
            val width = right - left
            val height = bottom - top
            Logger2.debug(TAG, "container layout: ${width}x${height}, house=${
                layers[LandZone.HOUSE]?.let { describeBounds(it) }
            }, garden=${
                layers[LandZone.GARDEN]?.let { describeBounds(it) }
            }")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger2.debug(TAG, "container size changed: ${w}x${h}, scale=$scaleX")
    }

    fun pauseAllSvga() {
        // Covers every scene, including hidden ones.
        ornamentViewMaps.values.forEach { map ->
            map.values.forEach { it.pauseSvga() }
        }
    }

    /**
     * Each ornament decides for itself whether to reload; see resumeSvga.
     */
    fun resumeAllSvga() {
        ornamentViewMaps.values.forEach { map ->
            map.values.forEach { it.resumeSvga() }
        }
    }

    /**
     * 切换场景：显示目标场景层, 隐藏其余场景层.
     */
    fun showScene(sceneType: LandZone) {
        // Updated before the visibility changes, so the current-scene getters already point at the
        // new scene.
        currentSceneType = sceneType
        layers.forEach { (type, layer) ->
            layer.visibility = if (type == sceneType) View.VISIBLE else View.GONE
        }
        Logger2.debug(
            TAG,
            "show scene: type=$sceneType, size=${width}x${height}, " +
                "houseChildren=${layers[LandZone.HOUSE]?.childCount}, " +
                "gardenChildren=${layers[LandZone.GARDEN]?.childCount}"
        )
    }

    companion object {
        private const val TAG = "CpHouseContainerView"
    }
}
