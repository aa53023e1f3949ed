/*
 * Shows a full-width dialog at the bottom of the screen for picking a gender filter on the map.
 * The choice applies as soon as it is tapped, with no separate confirm step. onStart preselects
 * the button from UserSettings.getMapSearchGender, then listens for changes. A change reports a
 * statistics id, passes a filter code to the weakly held onConfirmBtnClick callback, and closes
 * the dialog.
 */
package lbs.map_find_person

import analytics2.StatisticsReporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import app.prefs.UserSettings

import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMapFilterBinding

import common.widget.dialog.YWDialogFragment

import java.lang.ref.WeakReference

class MapFilterDialog : YWDialogFragment() {
    private var _binding: DialogMapFilterBinding? = null
    private val binding: DialogMapFilterBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }
    /**
     * Held through a WeakReference; if get() returns null, a selection still reports and dismisses
     * but notifies no one.
     */
    var onConfirmBtnClick: WeakReference<(Int) -> Unit> = WeakReference<(Int) -> Unit>({ _ -> })


    private fun initDataSelection() {
        // Saved codes 1, 2 and 3 pick a specific button, and any other value falls back to All.
        when (UserSettings.getMapSearchGender()) {
            1 -> binding.genderSelectRadioGroup.check(R.id.radioBtnMale)
            2 -> binding.genderSelectRadioGroup.check(R.id.radioBtnFemale)
            3 -> binding.genderSelectRadioGroup.check(R.id.radioBtnFriend)
            else -> binding.genderSelectRadioGroup.check(R.id.radioBtnAll)
        }
        // Attached after the preselecting check() above, so restoring the saved choice neither
        // reports nor invokes the callback.
        binding.genderSelectRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                // Statistics tag ids, separate from the callback codes below.
                R.id.radioBtnFemale -> 158
                R.id.radioBtnMale -> 157
                R.id.radioBtnFriend -> 4
                else -> 159
            }
            StatisticsReporter.report(type)
            // The callback codes mirror the saved codes read above: female 2, male 1, friend 3,
            // and All 4. Because any value outside 1 to 3 reads back as All, a stored 4
            // round-trips to All.
            onConfirmBtnClick.get()?.invoke(
                if (checkedId == R.id.radioBtnFemale) 2
                else if (checkedId == R.id.radioBtnMale) 1
                else if (checkedId == R.id.radioBtnFriend) 3
                else 4
            )
            // A single tap both applies the filter and closes the dialog.
            dismiss()
        }
    }

    private fun initWindow() {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //去除边框
        initWindowLayoutParam(window)
        initWindowAnimation(window)
    }

    private fun initWindowAnimation(window: Window) {
        window.setWindowAnimations(R.style.MapFilterDialogAnim)
    }

    private fun initWindowLayoutParam(window: Window) {
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Anchors the full-width window at the bottom of the screen, where the MapFilterDialogAnim
        // style runs on show and hide.
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogMapFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        initWindow()
        // Runs on every start, re-checking the saved value and re-attaching the listener.
        initDataSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swaps the start and end backgrounds between the All and Female buttons so they follow
        // the layout direction.
        if (RtlUtils.isRTL()) {
            binding.radioBtnAll.setBackgroundResource(R.drawable.bg_map_filter_start)
            binding.radioBtnFemale.setBackgroundResource(R.drawable.bg_map_filter_end)
        } else {
            binding.radioBtnAll.setBackgroundResource(R.drawable.bg_map_filter_end)
            binding.radioBtnFemale.setBackgroundResource(R.drawable.bg_map_filter_start)
        }
    }
}
