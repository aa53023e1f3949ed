/*
 * Renders the couple house scene into two containers: the main container from the binding, and an
 * optional overlay container passed in. Both are laid out at a 1284 design width and then scaled
 * down to fit. Construction sizes the containers, registers observers on both view models and then
 * requests data. The layout list adds ornament slots and pet slots to both containers and draws
 * the ornaments in use. Later lists and previews fill the slots, a loaded event resets every slot,
 * and change results pause or resume SVGA playback. The overlay always shows the scene opposite to
 * the main one.
 */
package couple.cphouse.house

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.view.LandZone
import app.view.ViewLocationParams
import app.screen.ScreenUtils
import cn.velmeria.pengpeng.databinding.LayoutMainCpHouseBinding
import common.architecture.usecase.BaseUseCase
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.house.pet.CpHousePetUseCase
import couple.cphouse.house.widget.CpHouseContainerView
import couple.model.CpHouseOrnamentDetailWrapper
import couple.model.CpOrnamentType
import logging.Logger2

/**
 * containerView is the overlay container; when it is null, every overlay step returns early or
 * does nothing, and only the binding's container is drawn.
 */
class CpHouseUseCase(
    binding: LayoutMainCpHouseBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
    private val containerView: CpHouseContainerView?,
) : BaseUseCase<LayoutMainCpHouseBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The house view model comes from CpHouseViewModel.obtain, while the common view model comes
     * from viewModelProvider and supplies the current scene; both are created on first access.
     */
    private val viewModelLazy = lazy {
        CpHouseViewModel.obtain(viewModelStoreOwner)
    }

    private val commonViewModelLazy = lazy {
        viewModelProvider.get(CpHouseCommonViewModel::class.java)
    }

    private val commonViewModel get() = commonViewModelLazy.value
    private val viewModel get() = viewModelLazy.value

    /**
     * Pet use cases are kept per scene and per container. A later layout emission replaces each
     * stored instance with a new one.
     */
    private var housePetUseCase: CpHousePetUseCase? = null
    private var gardenPetUseCase: CpHousePetUseCase? = null
    private var housePetOverlayUseCase: CpHousePetUseCase? = null
    private var gardenPetOverlayUseCase: CpHousePetUseCase? = null

    /**
     * Uses ornament type 6 to find the pet slot for the scene. If the scene has no such slot, no
     * pet view is added. If getPetBinding returns null after addPet, no use case is created.
     */
    private fun setupPetUseCase(scene: LandZone) {
        // 6 is the ornament type of the pet slot
        viewModel.findTypeWrapper(6, scene)?.let { unlockWrapper ->
            binding.clCpHouseContainerView.addPet(
                ViewLocationParams(unlockWrapper.ornamentTypeData.pixelX, unlockWrapper.ornamentTypeData.pixelY, unlockWrapper.ornamentTypeData.pixelWidth, unlockWrapper.ornamentTypeData.pixelHeight),
                scene
            )
            binding.clCpHouseContainerView.getPetBinding(scene)?.let { petBinding ->
                CpHousePetUseCase(petBinding, viewModelStoreOwner, viewLifecycleOwner).also {
                    // Any scene other than HOUSE is stored in the garden field.
                    when (scene) {
                        LandZone.HOUSE -> housePetUseCase = it
                        else -> gardenPetUseCase = it
                    }
                }
            }
        }
    }

    private fun setupOverlayPetUseCase(scene: LandZone) {
        // There is no overlay pet without an overlay container.
        containerView ?: return
        viewModel.findTypeWrapper(6, scene)?.let { unlockWrapper ->
            containerView.addPet(
                ViewLocationParams(unlockWrapper.ornamentTypeData.pixelX, unlockWrapper.ornamentTypeData.pixelY, unlockWrapper.ornamentTypeData.pixelWidth, unlockWrapper.ornamentTypeData.pixelHeight),
                scene
            )
            containerView.getPetBinding(scene)?.let { overlayBinding ->
                CpHousePetUseCase(overlayBinding, viewModelStoreOwner, viewLifecycleOwner).also {
                    when (scene) {
                        LandZone.HOUSE -> housePetOverlayUseCase = it
                        else -> gardenPetOverlayUseCase = it
                    }
                }
            }
        }
    }

    /**
     * Looks up the slot view by ornament type in the scene's view map. If a wrapper arrives before
     * its slot exists, a warning is logged and the wrapper is skipped. refreshUsingOrnaments draws
     * from wrapperByType again once the layout observer has added the slots.
     */
    private fun bindOrnamentView(
        detailWrapper: CpHouseOrnamentDetailWrapper,
        scene: LandZone,
    ) {
        val type = detailWrapper.ornamentDetail.ornamentType
        val targetView = binding.clCpHouseContainerView.getOrnamentViews(scene)[type]
        if (targetView == null) {
            Logger2.warn(
                "CpHouseUseCase",
                "ornament view missing: id=${detailWrapper.ornamentDetail.ornamentId}, type=$type, scene=$scene"
            )
            return
        }
        targetView.displayOrnament(detailWrapper)
    }

    /**
     * The preview uses displayPreview, not displayOrnament. The selected id is recorded even when
     * the slot view is missing.
     */
    private fun updatePreviewOrnament(
        detailWrapper: CpHouseOrnamentDetailWrapper,
        scene: LandZone,
    ) {
        val type = detailWrapper.ornamentDetail.ornamentType
        val targetView = binding.clCpHouseContainerView.getOrnamentViews(scene)[type]
        targetView?.displayPreview(detailWrapper)
        viewModel.recordSelectedId(detailWrapper.ornamentDetail)
    }

    /**
     * The overlay skips a missing container or slot without a warning, unlike bindOrnamentView.
     */
    private fun bindOverlayOrnamentView(
        detailWrapper: CpHouseOrnamentDetailWrapper,
        scene: LandZone,
    ) {
        val type = detailWrapper.ornamentDetail.ornamentType
        containerView?.getOrnamentViews(scene)?.get(type)?.displayOrnament(detailWrapper)
    }

    /**
     * Scaling is posted to the view's queue so that it runs after the parent has had a chance to
     * lay out. scaleContainerToParent does nothing while the parent width is still 0. Interaction
     * is turned off on this overlay copy.
     */
    private fun initContainer() {
        containerView ?: return
        val containerParams = containerView.layoutParams
        // 1284 is the design width of the house layout
        containerParams.width = 1284
        containerView.layoutParams = containerParams
        containerView.setInteractive(false)
        containerView.post {
            scaleContainerToParent(containerView)
        }
    }

    /**
     * Ornament and pet positions are design pixels, so the container must be exactly 1284 wide
     * before scaling.
     */
    private fun fixBindingContainerWidth() {
        val containerParams = binding.clCpHouseContainerView.layoutParams
        containerParams.width = 1284
        binding.clCpHouseContainerView.layoutParams = containerParams
    }

    /**
     * The width must be fixed before scaleBindingContainer, because that scale assumes a 1284
     * width.
     */
    private fun initLayout() {
        fixBindingContainerWidth()
        scaleBindingContainer()
        initContainer()
    }

    // Fits the design width to the screen width, scaling around the horizontal center
    private fun scaleBindingContainer() {
        // For a 1080-pixel screen, the scale is 1080 / 1284 ≈ 0.841. A pivot of 642 is half of
        // 1284, so the view shrinks toward its horizontal center. A pivotY of 0 keeps the top edge
        // in place.
        val scale = ScreenUtils.getScreenWidth(context) / 1284f
        with(binding.clCpHouseContainerView) {
            pivotX = 642f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
        }
    }

    /**
     * A suit wrapper takes its scene from the series info. Every other wrapper uses the ornament
     * detail's own scene code.
     */
    private fun resolveScene(detailWrapper: CpHouseOrnamentDetailWrapper): LandZone {
        return if (detailWrapper.ornamentType == CpOrnamentType.SUIT.value) {
            LandZone.fromCode(detailWrapper.cpHouseSeriesInfo.scene)
        } else {
            LandZone.fromCode(detailWrapper.ornamentDetail.scene)
        }
    }

    /**
     * Draws every wrapper in wrapperByType into both containers. It runs right after the slots are
     * added, so wrappers skipped earlier now find their views.
     */
    private fun refreshUsingOrnaments() {
        val wrappers = viewModel.wrapperByType.values.toList()
        Logger2.info("CpHouseUseCase", "render using ornaments: count=${wrappers.size}")
        for (wrapper in wrappers) {
            val scene = resolveScene(wrapper)
            bindOrnamentView(wrapper, scene)
            bindOverlayOrnamentView(wrapper, scene)
        }
    }

    /**
     * Visits every slot of both scenes in both containers. A slot gets the wrapper of its type
     * only if that wrapper resolves to the same scene; otherwise it gets an empty wrapper, which
     * clears it. For example, a type 3 wrapper that resolves to GARDEN leaves the HOUSE type 3
     * slot empty. Selected ids recorded by previews are then cleared.
     */
    private fun refreshOrnamentViews() {
        LandZone.values().forEach { scene ->
            binding.clCpHouseContainerView.getOrnamentViews(scene)
                .forEach { (type, view) ->
                    val detailWrapper = viewModel.wrapperByType[type]?.takeIf {
                        resolveScene(it) == scene
                    }
                    if (detailWrapper != null) {
                        view.displayOrnament(detailWrapper)
                    } else {
                        view.displayOrnament(CpHouseOrnamentDetailWrapper())
                    }
                }
        }
        LandZone.values().forEach { scene ->
            val views = containerView?.getOrnamentViews(scene) ?: emptyMap()
            views.forEach { (type, view) ->
                val detailWrapper = viewModel.wrapperByType[type]?.takeIf {
                    resolveScene(it) == scene
                }
                if (detailWrapper != null) {
                    view.displayOrnament(detailWrapper)
                } else {
                    view.displayOrnament(CpHouseOrnamentDetailWrapper())
                }
            }
        }
        viewModel.clearSelectedIds()
    }

    private fun observeViewModel() {
        // Each scene change is passed to the house view model and shown in the main container. The
        // overlay switches to scene.opposite(), so the two containers never show the same scene.
        commonViewModel.sceneType.observe(viewLifecycleOwner) { scene ->
            Logger2.info("CpHouseUseCase", "scene changed: $scene")
            viewModel.setSceneType(scene)
            binding.clCpHouseContainerView.showScene(scene)
            containerView?.showScene(scene.opposite())
        }
        // Each entry adds one slot, at its design-pixel rectangle, to the container for its own
        // scene. The same slot is added to the overlay. Pets and the current ornaments are set up
        // only after all slots exist, since both look up views that addOrnament and addPet create.
        viewModel.canUnlockTypeListLiveData.observe(viewLifecycleOwner) { unlockList ->
            Logger2.info("CpHouseUseCase", "ornament layout received: count=${unlockList.size}")
            for (unlockWrapper in unlockList) {
                val type = unlockWrapper.ornamentTypeData.ornamentType
                val scene = LandZone.fromCode(unlockWrapper.ornamentTypeData.scene)
                val viewLocationParams = ViewLocationParams(unlockWrapper.ornamentTypeData.pixelX, unlockWrapper.ornamentTypeData.pixelY, unlockWrapper.ornamentTypeData.pixelWidth, unlockWrapper.ornamentTypeData.pixelHeight)
                binding.clCpHouseContainerView.addOrnament(type, viewLocationParams, scene)
                containerView?.addOrnament(type, viewLocationParams, scene)
            }
            setupPetUseCase(LandZone.HOUSE)
            setupPetUseCase(LandZone.GARDEN)
            setupOverlayPetUseCase(LandZone.HOUSE)
            setupOverlayPetUseCase(LandZone.GARDEN)
            refreshUsingOrnaments()
        }
        viewModel.detailWrapperListLiveData.observe(viewLifecycleOwner) { usingList ->
            Logger2.info("CpHouseUseCase", "using ornaments received: count=${usingList.size}")
            // Each wrapper in the list is drawn into both containers under its resolved scene.
            for (detailWrapper in usingList) {
                val scene = resolveScene(detailWrapper)
                Logger2.info(
                    "CpHouseUseCase",
                    "render ornament: id=${detailWrapper.ornamentDetail.ornamentId}, type=${detailWrapper.ornamentDetail.ornamentType}, scene=$scene"
                )
                bindOrnamentView(detailWrapper, scene)
                bindOverlayOrnamentView(detailWrapper, scene)
            }
        }
        // A single preview wrapper updates the main slot as a preview, but the overlay slot
        // receives it through displayOrnament.
        viewModel.detailWrapperLiveData.observe(viewLifecycleOwner) { detailWrapper ->
            Logger2.info("CpHouseUseCase", "preview ornament received: type=${detailWrapper.ornamentDetail.ornamentType}")
            val scene = resolveScene(detailWrapper)
            Logger2.info(
                "CpHouseUseCase",
                "render preview ornament: id=${detailWrapper.ornamentDetail.ornamentId}, type=${detailWrapper.ornamentDetail.ornamentType}, scene=$scene"
            )
            updatePreviewOrnament(detailWrapper, scene)
            bindOverlayOrnamentView(detailWrapper, scene)
        }
        viewModel.ornamentLoadedLiveData.observe(viewLifecycleOwner) {
            // The full reset runs only when take() returns a non-null value.
            if (it?.take() != null) {
                refreshOrnamentViews()
            }
        }
        viewModel.changeResultLiveData.observe(viewLifecycleOwner) {
            // A null event or a null take() result returns early. true pauses SVGA in both
            // containers and false resumes it.
            val changing = it?.take() ?: return@observe
            if (changing) {
                binding.clCpHouseContainerView.pauseAllSvga()
                containerView?.pauseAllSvga()
            } else {
                binding.clCpHouseContainerView.resumeAllSvga()
                containerView?.resumeAllSvga()
            }
        }
    }

    /**
     * Layout and observers are set up before requestCoupleBean, so the responses are handled by
     * observers that are already registered.
     */
    init {
        initLayout()
        observeViewModel()
        viewModel.requestCoupleBean()
    }

    /**
     * Pivot (0, 0) scales from the top-left corner. For example, a 642-wide parent gives scale
     * 0.5. If the parent is not a ViewGroup or its width is still 0, the container keeps its
     * unscaled 1284 width.
     */
    private companion object {
        // Scales the preview container so its design width fills the parent's width
        private fun scaleContainerToParent(containerView: CpHouseContainerView) {
            val parentGroup = containerView.parent as? ViewGroup
            val parentWidth = parentGroup?.width ?: 0
            if (parentWidth <= 0) {
                return
            }
            val scale = parentWidth / 1284f
            with(containerView) {
                pivotX = 0f
                pivotY = 0f
                scaleX = scale
                scaleY = scale
            }
            Logger2.info(
                "CpHouseUseCase",
                "preview container scaled: size=${parentWidth}x${parentGroup?.height}, scale=$scale"
            )
        }
    }
}
