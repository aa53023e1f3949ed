/*
 * Generic confirm dialog built on DialogFragment. create packs the outside-touch flag and a
 * serializable config into the arguments and keeps the result callback in a field. The view binds
 * to a fragment-scoped SimpleDialogViewModel, and when the view model posts a result the dialog
 * passes it with the checkbox state to the callback and dismisses itself. Window styling is
 * applied in setupDialog, and showAllowStateLoss adds the dialog through a transaction that
 * tolerates saved state.
 */
package common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogSimpleLayoutBinding
import dialog.config.SimpleDialogConfig

/**
 * 通用弹窗
 */
class SimpleDialog : DialogFragment() {
    private lateinit var binding: DialogSimpleLayoutBinding
    val viewmodel by lazy {
        ViewModelProvider(this)[SimpleDialogViewModel::class.java]
    }

    /**
     * Throws if the arguments lack a config entry, because the cast is not nullable.
     */
    val config: SimpleDialogConfig by lazy {
        (arguments?.getSerializable("config") as SimpleDialogConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSimpleLayoutBinding.inflate(inflater)
        binding.viewmodel = viewmodel
        // Lets the data-bound layout observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewmodel.setConfig(config)
        viewmodel.resultLiveData.observe(viewLifecycleOwner) {
            // A null holder or a null from take() returns early, so the callback does not run and
            // the dialog does not close.
            val result = it?.take() ?: return@observe
            this.act?.invoke(result, binding.check.isChecked)
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Falls back to being cancellable by an outside touch when there are no arguments.
        dialog.setCanceledOnTouchOutside(arguments?.getBoolean("touchOutSide") ?: true)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                dimAmount = 0.5f
                gravity = Gravity.CENTER
            }
        }
    }

    fun showAllowStateLoss(fm: FragmentManager, tag: String) {
        val transaction = fm.beginTransaction()
        transaction.add(this, tag)
        // Commits even after the host has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun create(
            touchOutSide: Boolean,
            config: SimpleDialogConfig,
            act: (Boolean, Boolean) -> Unit
        ): SimpleDialog {
            return SimpleDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("touchOutSide", touchOutSide)
                    putSerializable("config", config)
                }
                // A function cannot go into the Bundle, so the callback is held only on this
                // instance.
                this.act = act
            }
        }
    }

    // 结果返回，1、确认是否执行；2、复选框是否为选中状态
    var act: ((Boolean, Boolean) -> Unit)? = null
}
