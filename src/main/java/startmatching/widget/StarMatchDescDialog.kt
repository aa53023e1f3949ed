/*
 * Dialog that shows the match description for a male and female star id pair. show stores both ids
 * in the fragment arguments. After the view is inflated, initViews wires the exit button and
 * scrolling, then initData reads the ids back and asks StartMatchDescManager for the text, which
 * the callback writes into the description view.
 */
package startmatching.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogStarMatchDescBinding
import common.widget.dialog.YWDialogFragment
import startmatch.desc.StartMatchDescManager
import startmatching.model.StartMatchDescCache

class StarMatchDescDialog : YWDialogFragment() {
    companion object {
        private const val KEY_MALE_ID = "male_id"
        private const val KEY_FEMALE_ID = "female_id"
        fun show(context: FragmentActivity, maleStarId: Int, feMaleStarId: Int) {
            val dialog = StarMatchDescDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_MALE_ID, maleStarId)
                    putInt(KEY_FEMALE_ID, feMaleStarId)
                }
            }
            dialog.show(context, "StarMatchDescDialog")
        }

    }

    private var _binding: DialogStarMatchDescBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding)
    private var maleStarId = 0
    private var feMaleStarId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be in place before the dialog itself is created later in the lifecycle.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStarMatchDescBinding.inflate(inflater, container, false)
        return _binding?.root ?: View(context)
    }

    override fun onStart() {
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
        initData()
    }


    private fun initData() {
        // Without arguments there are no ids to query, so the dialog closes.
        if (arguments == null) {
            dismiss()
            return
        } else {
            arguments?.apply {
                // getInt returns 0 for a missing key, so an absent id is queried as 0.
                maleStarId = getInt(KEY_MALE_ID)
                feMaleStarId = getInt(KEY_FEMALE_ID)
            }
        }
        StartMatchDescManager.fetchMatchDesc(maleStarId, feMaleStarId, false) startMatchDesc@{
            // Results that arrive after the activity has stopped running, and failed results, are
            // dropped so the text view is not touched.
            if (!ActivityHelper.isActivityRunning(activity) || !it.isSuccess) {
                return@startMatchDesc
            }
            val matchDesc = it.getObjectValue<StartMatchDescCache?>()
            _binding?.tvStarMatchDesc.apply {
                // If the cache, its data or desc is missing, the text is set to null and the view
                // is left empty.
                this?.text = matchDesc?.data?.desc
            }
        }
    }


    private fun initViews() {
        binding.btnExit.setOnSingleClickListener({
            // Allows dismissing even after the state has been saved, where plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        })
        isCancelable = true
        // Lets a long description scroll inside the text view itself.
        binding.tvStarMatchDesc.movementMethod = ScrollingMovementMethod()
    }
}
