/*
 * Shows the box configuration in a full-screen dialog. onViewCreated wires the close listeners and
 * attaches the adapter. It fills the list once from GameBoxManager.boxCfg and stretches the window
 * to match its parent. onStart then makes the dialog cancelable by back press and outside touch.
 */
package chatroom.rolldice.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import chatroom.rolldice.adapter.GameBoxAdapter
import cn.velmeria.pengpeng.databinding.GameBoxListLayoutBinding
import farm.dialog.FarmBaseDialog
import chatroom.dice.GameBoxManager

class GameBoxListDialog : FarmBaseDialog() {
    private lateinit var binding: GameBoxListLayoutBinding

    /**
     * Created on first access, from initDialogView.
     */
    val adapter: GameBoxAdapter by lazy { GameBoxAdapter(layoutInflater) }

    private fun initDialogView() {
        binding.rvGameBox.adapter = adapter
    }

    private fun initListener() {
        binding.tvCloseDialog.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        // Any tap on the root dismisses. llItems has its own click listener, so taps inside the
        // item area are consumed and do not reach the root.
        binding.root.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.llItems.setOnClickListener {

        }
    }

    private fun setOpenBtnState() {

    }

    /**
     * Reads the config once rather than observing it. An empty list leaves the adapter untouched.
     */
    private fun observeDataSource() {
        val data = GameBoxManager.boxCfg
        if (data.list.isNotEmpty()) {
            adapter.setItems(data.list)
        }
    }

    private fun setStyle() {
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GameBoxListLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initDialogView()
        observeDataSource()
        // Both dimensions MATCH_PARENT make the root fill the screen, so the root's dismiss
        // listener handles every tap outside the item area.
        dialog?.window?.apply {
            val params = this.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }


}
