/*
 * Draws a weekly family box track of five box icons joined by four progress bars, all driven by
 * weekCombatPoints. Box thresholds come from FamilyBoxViewModel's box list, and the family's
 * current points come from FamilyViewModel. Each update passes through setBoxByFamily: it fills
 * the bars, resets the icons, marks opened boxes, marks receivable boxes, and then publishes a
 * list built by FamilyBoxHelper to openResultLive. boxOpenFlags is the state shared across those
 * steps. Both view models must be bound before either LiveData delivers a value, because every
 * update path reads both lateinit fields.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetFamilyBoxProgressBinding
import family.model.Family
import family.model.FamilyBoxResult
import family.ui.FamilyBoxHelper
import family.viewmodel.FamilyBoxViewModel
import family.viewmodel.FamilyViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import logging.Logger2

/**
 * 家族宝箱
 */
class FamilyBoxProgressVie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IViewBindViewModel {

    /**
     * Inflated without a parent; init attaches the root to this FrameLayout.
     */
    private val binding = WidgetFamilyBoxProgressBinding.inflate(context.layoutInflater)
    lateinit var familyBoxViewModel: FamilyBoxViewModel
    lateinit var familyViewModel: FamilyViewModel
    /**
     * One flag per box, set to true when that box appears in the opened list; setBoxState rebuilds
     * the flags on every update.
     */
    private val boxOpenFlags = booleanArrayOf(false, false, false, false, false)

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(binding.root, -1, -2)
    }

    /**
     * Called once for each view model; the type checks route each one to its own observers, so the
     * two calls may come in either order.
     */
    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        if (viewModel is FamilyBoxViewModel) {
            familyBoxViewModel = viewModel
            // A new box config refreshes the threshold labels and then recomputes the bars against
            // the family's current points; the recompute runs even when the result is null.
            familyBoxViewModel.boxResultLive.observe(lifecycleOwner) { result ->
                if (result != null) {
                    setBox(result)
                }
                familyViewModel.familyLiveData.value?.let { setBoxByFamily(it) }
            }
            // A change to the opened list alters only the icons, but the whole family-based
            // refresh runs again.
            familyBoxViewModel.boxOpenListLive.observe(lifecycleOwner) { list ->
                if (list != null) {
                    familyViewModel.familyLiveData.value?.let { setBoxByFamily(it) }
                }
            }
        }

        if (viewModel is FamilyViewModel) {
            familyViewModel = viewModel
            // A null family is ignored and the widget keeps its last state.
            familyViewModel.familyLiveData.observe(lifecycleOwner) { setBoxByFamily(it ?: return@observe) }
        }
    }

    private fun setBox(box: FamilyBoxResult) {
        setConfig(box)
        notifyBoxChanged()
    }

    /**
     * Progress must be set before state, because showReceivableBoxes decides from the bars'
     * progress values.
     */
    private fun setBoxByFamily(family: Family) {
        setBoxProgress(family.weekCombatPoints)
        setBoxState(family.weekCombatPoints)
    }

    private fun notifyBoxChanged() {
    }

    /**
     * Bar N spans the gap between thresholds N and N+1, so the config needs at least five entries.
     * With fewer, the IndexOutOfBoundsException is caught and logged, and the bars set before it
     * stay changed. With no config yet, nothing is changed.
     */
    private fun setBoxProgress(weekCombatPoints: Long) {
        val box_list = familyBoxViewModel.boxResult?.box_list ?: return
        try {
            binding.boxProgressbar1.max =
                (box_list[1]!!.weekCombatPoints - box_list[0]!!.weekCombatPoints).toInt()
            binding.boxProgressbar2.max =
                (box_list[2]!!.weekCombatPoints - box_list[1]!!.weekCombatPoints).toInt()
            binding.boxProgressbar3.max =
                (box_list[3]!!.weekCombatPoints - box_list[2]!!.weekCombatPoints).toInt()
            binding.boxProgressbar4.max =
                (box_list[4]!!.weekCombatPoints - box_list[3]!!.weekCombatPoints).toInt()
            // Example with thresholds 100, 300, 600, 1000, 1500 and 450 points: bar 1 is full at
            // 200/200, bar 2 is at 150/300, and bars 3 and 4 are at 0.
            if (weekCombatPoints < box_list[0]!!.weekCombatPoints) {
                binding.boxProgressbar1.progress = 0
                binding.boxProgressbar2.progress = 0
                binding.boxProgressbar3.progress = 0
                binding.boxProgressbar4.progress = 0
            } else if (weekCombatPoints < box_list[1]!!.weekCombatPoints) {
                binding.boxProgressbar1.progress = (weekCombatPoints - box_list[0]!!.weekCombatPoints).toInt()
                binding.boxProgressbar2.progress = 0
                binding.boxProgressbar3.progress = 0
                binding.boxProgressbar4.progress = 0
            } else if (weekCombatPoints < box_list[2]!!.weekCombatPoints) {
                binding.boxProgressbar1.progress = binding.boxProgressbar1.max
                binding.boxProgressbar2.progress = (weekCombatPoints - box_list[1]!!.weekCombatPoints).toInt()
                binding.boxProgressbar3.progress = 0
                binding.boxProgressbar4.progress = 0
            } else if (weekCombatPoints < box_list[3]!!.weekCombatPoints) {
                binding.boxProgressbar1.progress = binding.boxProgressbar1.max
                binding.boxProgressbar2.progress = binding.boxProgressbar2.max
                binding.boxProgressbar3.progress = (weekCombatPoints - box_list[2]!!.weekCombatPoints).toInt()
                binding.boxProgressbar4.progress = 0
            } else if (weekCombatPoints < box_list[4]!!.weekCombatPoints) {
                binding.boxProgressbar1.progress = binding.boxProgressbar1.max
                binding.boxProgressbar2.progress = binding.boxProgressbar2.max
                binding.boxProgressbar3.progress = binding.boxProgressbar3.max
                binding.boxProgressbar4.progress = (weekCombatPoints - box_list[3]!!.weekCombatPoints).toInt()
            } else {
                binding.boxProgressbar1.progress = binding.boxProgressbar1.max
                binding.boxProgressbar2.progress = binding.boxProgressbar2.max
                binding.boxProgressbar3.progress = binding.boxProgressbar3.max
                binding.boxProgressbar4.progress = binding.boxProgressbar4.max
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger2.log("setBoxProgress family box size is ${box_list.size}")
        }
    }

    /**
     * All icons and flags are reset first so that stale opened marks never survive an update. An
     * opened entry is matched by comparing its points, converted to Int, with each value in the
     * view model's weekCombatPoints list; the position of the match is the box index. Non-members
     * keep the plain icons.
     */
    private fun setBoxState(weekCombatPoints: Long) {
        try {
            binding.ivBox1.setImageResource(R.drawable.icon_family_box_small_1)
            binding.ivBox2.setImageResource(R.drawable.icon_family_box_small_2)
            binding.ivBox3.setImageResource(R.drawable.icon_family_box_small_3)
            binding.ivBox4.setImageResource(R.drawable.icon_family_box_small_4)
            binding.ivBox5.setImageResource(R.drawable.icon_family_box_small_5)
            boxOpenFlags[0] = false
            boxOpenFlags[1] = false
            boxOpenFlags[2] = false
            boxOpenFlags[3] = false
            boxOpenFlags[4] = false

            if (familyViewModel.isMember()) {
                familyBoxViewModel.boxOpenList?.openList?.forEach { openedBox ->
                    familyBoxViewModel.weekCombatPoints?.forEachIndexed { index, weekPoint ->
                        if (openedBox.weekCombatPoints.toInt() == weekPoint) {
                            showOpenedBox(index, weekCombatPoints)
                        }
                    }
                }
            }

            // Runs after the opened marks so that boxes already opened are not shown as
            // receivable.
            showReceivableBoxes()

            // Publishes the per-box state for other observers of openResultLive.
            familyBoxViewModel.openResultLive.value = FamilyBoxHelper.buildBoxProgressList(
                familyViewModel.isMember(),
                familyBoxViewModel,
                weekCombatPoints,
                boxOpenFlags
            )
        } catch (e: IndexOutOfBoundsException) {
            Logger2.log("setBoxState family box size is ${boxOpenFlags.size}")
        }
    }

    /**
     * An index above 4 throws at the flags array before the when runs; setBoxState catches and
     * logs it.
     */
    private fun showOpenedBox(index: Int, weekCombatPoints: Long) {
        boxOpenFlags[index] = true
        when (index) {
            0 -> binding.ivBox1.setImageResource(R.drawable.icon_family_box_open_small_1)
            1 -> binding.ivBox2.setImageResource(R.drawable.icon_family_box_open_small_2)
            2 -> binding.ivBox3.setImageResource(R.drawable.icon_family_box_open_small_3)
            3 -> binding.ivBox4.setImageResource(R.drawable.icon_family_box_open_small_4)
            4 -> binding.ivBox5.setImageResource(R.drawable.icon_family_box_open_small_5)
        }
    }

    /**
     * Boxes 1 to 4 become receivable once the bar after them has progress above zero, which means
     * points strictly above that box's threshold. Box 5 needs bar 4 to be full. With the
     * thresholds above and 450 points, boxes 1 and 2 are receivable.
     */
    private fun showReceivableBoxes() {
        if (familyViewModel.isMember()) {
            if (binding.boxProgressbar1.progress > 0 && !boxOpenFlags[0]) {
                binding.ivBox1.setImageResource(R.drawable.icon_family_box_receive_small_1)
            }

            if (binding.boxProgressbar2.progress > 0 && !boxOpenFlags[1]) {
                binding.ivBox2.setImageResource(R.drawable.icon_family_box_receive_small_2)
            }

            if (binding.boxProgressbar3.progress > 0 && !boxOpenFlags[2]) {
                binding.ivBox3.setImageResource(R.drawable.icon_family_box_receive_small_3)
            }

            if (binding.boxProgressbar4.progress > 0 && !boxOpenFlags[3]) {
                binding.ivBox4.setImageResource(R.drawable.icon_family_box_receive_small_4)
            }

            if (binding.boxProgressbar4.progress == binding.boxProgressbar4.max && !boxOpenFlags[4]) {
                binding.ivBox5.setImageResource(R.drawable.icon_family_box_receive_small_5)
            }
        }
    }

    /**
     * The labels show each box's threshold. With fewer than five entries, the earlier labels are
     * set and the rest keep their old text.
     */
    private fun setConfig(box: FamilyBoxResult) {
        try {
            binding.tvFamilyBoxPowerValue1.text = box.box_list[0]!!.weekCombatPoints.toString()
            binding.tvFamilyBoxPowerValue2.text = box.box_list[1]!!.weekCombatPoints.toString()
            binding.tvFamilyBoxPowerValue3.text = box.box_list[2]!!.weekCombatPoints.toString()
            binding.tvFamilyBoxPowerValue4.text = box.box_list[3]!!.weekCombatPoints.toString()
            binding.tvFamilyBoxPowerValue5.text = box.box_list[4]!!.weekCombatPoints.toString()
        } catch (e: IndexOutOfBoundsException) {
            Logger2.log("setConfig family box size is ${box.box_list.size}")
        }
    }
}
