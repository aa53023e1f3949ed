/*
 * Shows a centered dialog fragment with no title for a first-charge offer. Its picture depends on
 * the first-charge status and the device locale. The binding lives from onCreateView to
 * onDestroyView. onActivityCreated wires the close and charge buttons and observes a status
 * LiveData. Each status loads a picture for its tag and shows it from a cache path. onStart makes
 * the window transparent and sized to its content.
 */
package gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import app.analytics.CachePaths
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.databinding.DialogFirstChargedBinding
import common.widget.dialog.YWDialogFragment
import gift2.FirstChargeUtil
import shop.BuyCoinActUI
import java.util.Locale

class FirstChargedDialog internal constructor() : YWDialogFragment() {

    private var _binding: DialogFirstChargedBinding? = null
    /**
     * require throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: DialogFirstChargedBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogFirstChargedBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks must read _binding, not binding, since this makes it null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog and its window exist, before the window settings are
        // applied.
        dialog?.setCanceledOnTouchOutside(false)
        initWindow()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }


    private fun initView() {
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.charge.setOnClickListener {
            context?.let {
                // If this check returns true, nothing else happens and the dialog stays open.
                if (!NetworkHelper.showNetworkUnavailableIfNeed(it)) {
                    BuyCoinActUI.startActivity(it)
                    dismissAllowingStateLoss()
                }
            }
        }
        // With viewLifecycleOwner the observer is removed when the view is destroyed, so later
        // status changes are not delivered.
        viewLifecycleOwner.apply {
            FirstChargeUtil.getStatusLiveData().observe(this) {
                val picType: String = FirstChargeUtil.buildDiscountTags(it)
                FirstChargeUtil.loadPicForLanguage(picType) {
                    // If the fragment has no activity, the picture is not shown.
                    activity?.runOnUiThread {
                        val displayOptions = DisplayOptions().apply {
                            scaleType = DisplayScaleType.FIT_XY
                        }
                        ImageLoader2.ImageManagerHolder.getInstance().displayFileScaled(
                            CachePaths.getFirstChargeRulePath(
                                Locale.getDefault().toLanguageTag(),
                                picType
                            ),
                            _binding?.img ?: return@runOnUiThread,
                            displayOptions
                        )
                    }

                }
            }
        }
    }

    private fun initWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }


    private fun initWindowLayoutParam(window: Window) {
        // The edited attributes are assigned back to window.attributes so the window applies the
        // new size and gravity.
        window.attributes.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER

        }.apply {
            window.attributes = this
        }
    }


}
