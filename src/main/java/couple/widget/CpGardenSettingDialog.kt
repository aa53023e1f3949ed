/*
 * Lets the user toggle two couple-garden switches and reports them only if they differ from where
 * they started. The caller sets the starting values with setInitialState before showing. Each icon
 * tap flips one flag and redraws both icons. On close, current flags are compared with the initial
 * ones, and the listener is called once with both values if either changed.
 */
package couple.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCpGardenSettingBinding

class CpGardenSettingDialog : CoupleBaseDialog() {
    var priorityGarden: Boolean = false
    var collapseEntry: Boolean = false
    /**
     * Snapshot taken by setInitialState for change detection on close; assigning the public flags
     * directly does not update it.
     */
    private var initialPriorityGarden: Boolean = false
    private var initialCollapseEntry: Boolean = false
    private lateinit var binding: DialogCpGardenSettingBinding
    var settingListener: SettingListener? = null

    override fun inflateView(inflater: LayoutInflater): View {
        binding = DialogCpGardenSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckedState()
        binding.ivPriorityGarden.setOnClickListener {
            priorityGarden = !priorityGarden
            updateCheckedState()
        }
        binding.ivCollapseEntry.setOnClickListener {
            collapseEntry = !collapseEntry
            updateCheckedState()
        }
        // This is set after super.onViewCreated, so if it finds the frame's close button it
        // replaces the base class's dismiss-only listener.
        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            // Only notify the listener when the settings actually changed
            if (priorityGarden != initialPriorityGarden || collapseEntry != initialCollapseEntry) {
                // Example: starting false/false and tapping priority twice ends at false/false, so
                // no callback is made.
                settingListener?.onSettingChanged(priorityGarden, collapseEntry)
            }
            dismissAllowingStateLoss()
        }
    }

    fun setInitialState(priorityGarden: Boolean, collapseEntry: Boolean) {
        this.priorityGarden = priorityGarden
        this.collapseEntry = collapseEntry
        this.initialPriorityGarden = priorityGarden
        this.initialCollapseEntry = collapseEntry
    }


    /**
     * Both switches reuse the same checked and unchecked drawables.
     */
    private fun updateCheckedState() {
        binding.ivPriorityGarden.setImageResource(if (priorityGarden) R.drawable.iv_priority_garden_checked else R.drawable.iv_priority_garden_unchecked)
        binding.ivCollapseEntry.setImageResource(if (collapseEntry) R.drawable.iv_priority_garden_checked else R.drawable.iv_priority_garden_unchecked)
    }

    interface SettingListener {
        fun onSettingChanged(priorityGarden: Boolean, collapseEntry: Boolean)
    }
}
