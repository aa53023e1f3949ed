/*
 * Drives one farm screen: FarmHeaderViews groups the header views, and FarmScreenController binds
 * them, the nine land views, the seed list and the watchdog animation. The host calls setup once,
 * then showFarm, and forwards onStart, onResume, onPause and onStop. onStart hands manager.start's
 * token back to manager.stop in onStop. While the owner is started, collectors on the FarmManager
 * flows redraw the header, the lands, the seed list, gain labels and the dog. Taps on a land pick
 * a FarmRequest from the land's status and whose farm it is. The replies come back through the
 * response handler into those flows, which closes the loop.
 */
package farm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.request.FarmRequest
import binding.BindingAdapters
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.ItemFarmVegetableBinding
import cn.velmeria.pengpeng.databinding.LayoutBottomVegetableListBinding
import cn.velmeria.pengpeng.databinding.LayoutFarmLandBinding
import com.opensource.svgaplayer.SVGAImageView
import common.svga.SvgaManager
import farm.land.FarmLandView
import farm.landoperationresult.FarmStealResultView
import farm.model.land.FarmLand
import farm.model.land.status.LandStatus
import farm.model.land.status.PestState
import farm.model.vegetable.Vegetable
import farm2.FarmManager
import farmland.FarmLandAdapterDelegate
import farmland.FarmLandPayloadProvider
import farmland.FarmLandUpdateData
import image.svga.SvgaCallbackInfo
import image.view.WebImageProxyView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pelrelin.WatchDogViewModel
import java.util.Locale

/**
 * The header views that every farm screen has (the three header layouts share their ids).
 */
class FarmHeaderViews(
    val avatar: WebImageProxyView,
    val name: TextView,
    val levelText: TextView,
    val levelProgress: ProgressBar,
    val coinText: TextView,
    val couponText: TextView,
    val exitBtn: View,
    val othersFarm: View
)

/**
 * Runs a farm on screen (FarmActivity, FarmActivityJapan, FarmFragment): shows the farm of an
 * owner with its nine lands, header and seed list, and turns taps on the lands into the farm's
 * requests. Buy a land, plant, harvest and kill pests on the own farm; take ripe vegetables and
 * kill pests on a friend's; the watchdog sits on the farm while it guards it. The replies come back through FarmResponseHandler into the FarmManager
 * holders that this controller follows while the screen is started.
 */
class FarmScreenController(
    private val owner: LifecycleOwner,
    private val land: LayoutFarmLandBinding,
    private val header: FarmHeaderViews,
    private val vegetableList: LayoutBottomVegetableListBinding,
    private val myFarm: View,
    private val watchDogSvga: SVGAImageView,
    /** One gain label over each land, in the lands' order. */
    private val gainViews: List<FarmStealResultView>
) {

    /**
     * View i shows lands[i], the i-th land by landID. The same index picks the click target and
     * the gain label.
     */
    private val landViews: List<FarmLandView> = listOf(
        land.land1, land.land2, land.land3, land.land4, land.land5,
        land.land6, land.land7, land.land8, land.land9
    )

    /**
     * bindLands asks payloadProvider for a land's payloads given the farm-wide state, and then
     * this delegate applies each payload to the land's view.
     */
    private val landDelegate = FarmLandAdapterDelegate()

    private val payloadProvider = FarmLandPayloadProvider()

    /** What each land view shows now, so an unchanged land is not bound again. */
    private val boundLands = arrayOfNulls<FarmLand>(landViews.size)

    /**
     * The farm-wide state that was bound last, which bindLands compares against to decide whether
     * every land must be redrawn.
     */
    private var boundUpdateData: FarmLandUpdateData? = null

    /**
     * Only non-null lands, sorted by landID, so list order matches view order.
     */
    private var lands: List<FarmLand> = emptyList()

    /** The land the seed list was opened for. */
    private var plantingLandId = 0

    private val vegetableAdapter = VegetableAdapter()

    /**
     * The token from manager.start, returned to manager.stop in onStop.
     */
    private var startToken = 0L

    /** The watchdog of the farm shown: its seconds left follow the land list replies. */
    private var watchDog: WatchDogViewModel? = null

    /** Held here: SvgaManager keeps only a weak reference while it loads. */
    private var watchDogLoad: SvgaManager.LoadListener? = null

    private val manager: FarmManager
        get() = FarmManager.INSTANCE

    /**
     * This is whatever plotManager's current farm flow holds, not simply the last id passed to
     * showFarm.
     */
    val ownerId: Int
        get() = manager.plotManager.currentFarmIdFlow.value

    fun isMyFarm(): Boolean = ownerId == MasterManager.getMasterId()

    fun setup() {
        // The click index is the view's position, which is resolved against the current lands list
        // when the tap happens.
        landViews.forEachIndexed { index, view ->
            view.setOnClickListener { onLandClick(index) }
        }
        vegetableList.vegetableRv.layoutManager = LinearLayoutManager(vegetableList.root.context, RecyclerView.HORIZONTAL, false)
        vegetableList.vegetableRv.adapter = vegetableAdapter
        vegetableList.ivClose.setOnClickListener { hideVegetableList() }
        vegetableList.bgView.setOnClickListener { hideVegetableList() }
        // The list starts closed, which also clears any land chosen for planting.
        hideVegetableList()
        myFarm.setOnClickListener { showFarm(MasterManager.getMasterId()) }
        val landManager = manager.landManager
        // The dog model starts from the lands present now, follows the land flow, and runs in the
        // owner's scope.
        val dog = WatchDogViewModel(landManager.farmLandsFlow.value, landManager.farmLandsFlow, owner.lifecycleScope)
        watchDog = dog
        landManager.addObserver(dog)
        // Unregisters the dog from landManager when the owner is destroyed. For the fragment that
        // means when its view is destroyed.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                landManager.removeObserver(dog)
                watchDog = null
            }
        })

        owner.lifecycleScope.launch {
            // The collectors below are cancelled when the owner stops and launched again when it
            // starts.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // For example, lands with landIDs 3, 1 and 2 are ordered 1, 2, 3 and shown in
                    // views 0, 1 and 2.
                    manager.landManager.farmLandsFlow.collect { map ->
                        lands = map.values.filterNotNull().sortedBy { it.landID }
                        bindLands()
                    }
                }
                launch {
                    // Both the header and the lands read the farm level from this info, so both
                    // are redrawn.
                    manager.landManager.farmInfoFlow.collect {
                        bindHeader()
                        bindLands()
                    }
                }
                launch {
                    // Whether the farm is fertilized is part of the farm-wide state, so a change
                    // to it redraws every land.
                    manager.eventManager.fertilizedFarmIdFlow.collect { bindLands() }
                }
                launch {
                    manager.cropManager.coinsFlow.collect { header.coinText.text = it.toString() }
                }
                launch {
                    manager.cropManager.couponsFlow.collect { header.couponText.text = it.toString() }
                }
                launch {
                    manager.seedManager.vegetablesFlow.collect { vegetableAdapter.setVegetables(it) }
                }
                launch {
                    manager.landManager.watchDogBoughtFlow.collect { (code, result) ->
                        watchDog?.onWatchDogBought(code, result)
                    }
                }
                launch {
                    // A harvest gives no coin, hence 0. A missing land becomes id 0, and if no
                    // land has that id the index is -1 and nothing is shown.
                    manager.barnManager.harvestFlow.collect { showGain(it.land?.landID ?: 0, 0L, it.exp, it.star) }
                }
                launch {
                    manager.barnManager.stealFlow.collect { showGain(it.land?.landID ?: 0, it.coin, it.exp, it.star) }
                }
                launch {
                    // Each of the two dog flows redraws using the other flow's current value, so a
                    // change in either one updates the dog.
                    dog.watchDogLeftFlow.collect { bindWatchDog(it, dog.watchDogSvgaFlow.value) }
                }
                launch {
                    dog.watchDogSvgaFlow.collect { bindWatchDog(dog.watchDogLeftFlow.value, it) }
                }
            }
        }
    }

    /** Shows the farm of ownerId (the user's own farm, or a friend's). */
    fun showFarm(ownerId: Int) {
        // Clearing the chosen land first means a seed can never be planted on a land of the farm
        // that was shown before.
        hideVegetableList()
        manager.landManager.showFarm(ownerId)
        // Drawn at once; it is drawn again when the new farm's info arrives on farmInfoFlow.
        bindHeader()
    }

    fun onStart() {
        startToken = manager.start()
        manager.setActive(true)
    }

    fun onResume() {
        manager.resume()
    }

    fun onPause() {
        manager.pause()
    }

    fun onStop() {
        // Runs in the reverse order of onStart, and hands back the token that start returned.
        manager.setActive(false)
        manager.stop(startToken)
    }

    /** Closes the seed list; false when it was not open. */
    fun onBackPressed(): Boolean {
        // Closing the list also clears the land chosen for planting.
        if (vegetableList.root.visibility == View.VISIBLE) {
            hideVegetableList()
            return true
        }
        return false
    }

    /** Floats what a harvest or theft gave over its land. */
    private fun showGain(landId: Int, coin: Long, exp: Int, star: Int) {
        // Finds the label by the land's position in the sorted list, not by its id. An unknown
        // land id gives no label.
        val index = lands.indexOfFirst { it.landID == landId }
        gainViews.getOrNull(index)?.show(coin, exp, star)
    }

    /** The dog sits on the farm while it has seconds left. */
    private fun bindWatchDog(secondsLeft: Int, svgaPath: String) {
        // No seconds left or no animation path hides the dog.
        if (secondsLeft <= 0 || svgaPath.isEmpty()) {
            // Dropping the listener makes any load still in flight ignore its result.
            watchDogLoad = null
            watchDogSvga.tag = null
            watchDogSvga.stopAnimation(true)
            watchDogSvga.visibility = View.GONE
            return
        }
        watchDogSvga.visibility = View.VISIBLE
        // Each second of the countdown comes here; the animation is loaded once per dog.
        if (watchDogSvga.tag == svgaPath) return
        // The tag records which dog's animation is loaded or loading, so a change of path loads
        // again.
        watchDogSvga.tag = svgaPath
        val listener = object : SvgaManager.LoadListener {
            override fun onComplete(svgaDrawable: SvgaCallbackInfo) {
                // A load that was replaced by a newer one, or dropped when the dog was hidden,
                // does not draw.
                if (watchDogLoad !== this) return
                watchDogSvga.loops = -1
                watchDogSvga.setImageDrawable(svgaDrawable.svgaDrawable)
                watchDogSvga.startAnimation()
            }

            override fun onError() {
            }
        }
        watchDogLoad = listener
        // The field keeps the listener alive while SvgaManager loads.
        SvgaManager.getInstance().loadAsset(svgaPath, listener)
    }

    private fun bindHeader() {
        val farmOwner = ownerId
        // Owner id 0 means no farm is chosen yet, so nothing is drawn.
        if (farmOwner == 0) return
        BindingAdapters.bindUserAvatar(header.avatar, farmOwner)
        BindingAdapters.showUserName(header.name, farmOwner)
        val level = manager.landManager.farmInfoFlow.value?.currentLevel ?: 0
        header.levelText.text = String.format(Locale.getDefault(), "Lv.%d", level)
        header.levelProgress.max = MAX_LEVEL
        // The bar tops out at 100, so level 120 fills the bar while the text still reads Lv.120.
        header.levelProgress.progress = level.coerceAtMost(MAX_LEVEL)
        val mine = isMyFarm()
        // The others-farm mark and the button back to the user's farm show only on a friend's
        // farm.
        header.othersFarm.visibility = if (mine) View.GONE else View.VISIBLE
        myFarm.visibility = if (mine) View.GONE else View.VISIBLE
    }

    private fun currentUpdateData(): FarmLandUpdateData {
        val farmOwner = ownerId
        return FarmLandUpdateData(
            currentFarmOwnerId = farmOwner,
            currentFarmLevel = manager.landManager.farmInfoFlow.value?.currentLevel ?: 0,
            isFertilizer = manager.eventManager.isFertilized(farmOwner),
            data = lands
        )
    }

    private fun bindLands() {
        val updateData = currentUpdateData()
        // Both sides are compared with their land list blanked, so only owner, level and
        // fertilized state count. On the first call the saved state is null, so every land is
        // drawn.
        val updateChanged = updateData.copy(data = emptyList()) != boundUpdateData?.copy(data = emptyList())
        landViews.forEachIndexed { index, view ->
            val farmLand = lands.getOrNull(index)
            // With fewer lands than views, the extra views keep their space but hide, and their
            // saved land is cleared so a returning land is drawn again.
            if (farmLand == null) {
                view.visibility = View.INVISIBLE
                boundLands[index] = null
                return@forEachIndexed
            }
            view.visibility = View.VISIBLE
            // A land equal to the one already drawn is skipped, unless the farm-wide state
            // changed.
            if (!updateChanged && boundLands[index] == farmLand) return@forEachIndexed
            boundLands[index] = farmLand
            for (payload in payloadProvider.buildPayloads(farmLand, updateData)) {
                landDelegate.bindPayload(view, payload)
            }
        }
        // Saved only after every view has been handled.
        boundUpdateData = updateData
    }

    /**
     * The order of the checks matters: pests come first, so a mature land that has pests gets
     * sprayed rather than harvested. The spray request names the farm, not the land.
     */
    private fun onLandClick(index: Int) {
        val farmLand = lands.getOrNull(index) ?: return
        val farmOwner = ownerId
        val status = LandStatus.fromNativeInt(farmLand.landStatus)
        val hasPest = farmLand.pestStateInt == PestState.HAS.nativeInt
        if (isMyFarm()) {
            when {
                hasPest -> FarmRequest.sprinklePesticide(farmOwner)
                status == LandStatus.TO_BE_PURCHASE -> FarmRequest.unlockLand(farmLand.landID)
                status == LandStatus.TO_BE_PLANT || status == LandStatus.TO_BE_PLANT_PROTECTED ->
                    showVegetableList(farmLand.landID)
                // A land that is still growing, or has any other status, does nothing on the
                // user's own farm.
                status == LandStatus.PLANTING && farmLand.isMature() ->
                    FarmRequest.harvestVegetables(farmOwner, farmLand.landID)
            }
        } else {
            // On a friend's farm a tap can only spray pests or steal a mature crop.
            when {
                hasPest -> FarmRequest.sprinklePesticide(farmOwner)
                status == LandStatus.PLANTING && farmLand.isMature() ->
                    FarmRequest.stealVegetables(farmOwner, farmLand.landID)
            }
        }
    }

    private fun showVegetableList(landId: Int) {
        plantingLandId = landId
        // The list only opens on the user's own farm, so this loads the user's own seeds.
        manager.seedManager.refresh(ownerId)
        vegetableList.root.visibility = View.VISIBLE
    }

    private fun hideVegetableList() {
        // Clearing the id makes any later plant call only close the list.
        plantingLandId = 0
        vegetableList.root.visibility = View.GONE
    }

    private fun plant(vegetable: Vegetable) {
        val landId = plantingLandId
        // 0 means the list was not opened for a land, so nothing is planted, but the list still
        // closes.
        if (landId != 0) {
            FarmRequest.plantVegetables(vegetable.vegetableId, ownerId, landId)
        }
        hideVegetableList()
    }

    /** The seed list: name, growth time and gain of each vegetable; plant it or unlock it. */
    private inner class VegetableAdapter : RecyclerView.Adapter<VegetableAdapter.Holder>() {

        private var vegetables: List<Vegetable> = emptyList()

        fun setVegetables(list: List<Vegetable>) {
            vegetables = list
            // Redraws every row.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemFarmVegetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = vegetables.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val vegetable = vegetables[position]
            // A vegetable with no config shows a blank name and zeros.
            val config = manager.seedManager.getConfig(vegetable.vegetableId)
            val b = holder.binding
            // Uses the name in the device language if there is one, else the first name listed,
            // else a blank.
            b.tvVegetableName.text = config?.vegetableNameLang?.let { names ->
                names[Locale.getDefault().language] ?: names.values.firstOrNull()
            } ?: ""
            b.tvGrownTime.text = formatGrowTime(config?.growUpSec ?: 0)
            b.tvGainStars.text = (config?.rewardStarCount ?: 0).toString()
            b.tvGainExp.text = (config?.rewardExpCount ?: 0).toString()
            // An unlocked vegetable shows the plant button. A locked one shows the unlock button
            // and the lock icon instead.
            val unlocked = vegetable.isUnlocked()
            b.btnPlant.visibility = if (unlocked) View.VISIBLE else View.GONE
            b.btnUnlock.visibility = if (unlocked) View.GONE else View.VISIBLE
            b.ivLock.visibility = if (unlocked) View.GONE else View.VISIBLE
            // The listeners are set again on each bind, so a recycled row acts on the vegetable it
            // shows now.
            b.btnPlant.setOnClickListener { plant(vegetable) }
            // The reply comes back through the response handler to
            // seedManager.onVegetableUnlocked.
            b.btnUnlock.setOnClickListener { FarmRequest.unlockVegetables(vegetable.vegetableId) }
        }

        inner class Holder(val binding: ItemFarmVegetableBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private companion object {
        /**
         * The top of the level bar; higher levels still show their full number in the text.
         */
        const val MAX_LEVEL = 100

        /** 2h30m, 45m. */
        fun formatGrowTime(seconds: Int): String {
            // Leftover seconds are dropped: 7260 gives 2h2m, 7200 gives 2h, 59 gives 0m.
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            return if (h > 0) (if (m > 0) "${h}h${m}m" else "${h}h") else "${m}m"
        }
    }
}
