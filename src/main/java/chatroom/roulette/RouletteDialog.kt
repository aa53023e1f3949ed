/*
 * Hosts the roulette flow in a full-screen dialog that ignores outside touches and swallows the
 * back key. When the view is created it sets the shared in-room flow to true, builds one use case
 * per sub-layout of the binding (each tied to the view lifecycle), and dismisses itself when
 * either the close event or a game result arrives. Window size, background and back-key handling
 * are applied on every resume, since the dialog window is needed for them. When the view is
 * destroyed the in-room flow goes back to false, the binding is dropped and the use cases are
 * released, so a recreated view starts with a fresh set.
 */
package chatroom.roulette

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import chatroom.roulette.configuration.RouletteConfigUseCase
import chatroom.roulette.eliminate.RouletteEliminateUseCase
import chatroom.roulette.game.RouletteGameUseCase
import chatroom.roulette.game.bottomjoined.RouletteGameBottomUseCase
import chatroom.roulette.game.pan.RouletteGamePanUseCase
import chatroom.roulette.game.raise.RouletteGameRaiseUseCase
import chatroom.roulette.game.raisecountdown.RouletteGameRaiseCountDownUseCase
import chatroom.roulette.game.startbtn.RouletteGameStartBtnUseCase
import chatroom.roulette.start.RouletteStartUseCase
import chatroom.roulette.winner.RouletteWinnerUseCase
import cn.velmeria.pengpeng.databinding.RouletteDialogBinding
import common.architecture.usecase.UseCase
import common.widget.dialog.YWDialogFragment

class RouletteDialog : YWDialogFragment() {

    private var _binding: RouletteDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span requireNotNull throws
     * IllegalArgumentException.
     */
    private val binding: RouletteDialogBinding
        get() {
            return requireNotNull(_binding)
        }

    // viewModel
    private val rouletteViewModel: RouletteViewModel by lazy {
        // Scoped to this fragment, so the same instance survives view recreation and is cleared
        // only when the fragment itself is destroyed.
        ViewModelProvider(this).get(RouletteViewModel::class.java)
    }

    // 数据驱动
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()

    // 常规配置
    private fun initDialog() {
        dialog?.setCanceledOnTouchOutside(false)
    }

    // 设置监听
    private fun initOnBackPressed() {
        // Returning true consumes the back key, both its down and its up event, so the dialog
        // cannot be closed that way; every other key returns false and keeps its default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    // 初始化用例
    private fun initUseCase() {
        // Must run after onCreateView has set the binding; the list is cleared in onDestroyView,
        // so a recreated view does not add a second set of use cases.
        with(binding) {
            useCases.addAll(
                listOf(
                    // config
                    RouletteConfigUseCase(rouletteConfigLayout, this@RouletteDialog, viewLifecycleOwner),
                    // game
                    RouletteGameUseCase(rouletteGameLayout, this@RouletteDialog, viewLifecycleOwner),
                    RouletteGameStartBtnUseCase(rouletteGameLayout.panFrame.rouletteGameStartBtn, this@RouletteDialog, viewLifecycleOwner),
                    RouletteGameBottomUseCase(rouletteGameLayout.bottomJoinedLayout, this@RouletteDialog, viewLifecycleOwner),
                    RouletteGamePanUseCase(rouletteGameLayout.panFrame, this@RouletteDialog, viewLifecycleOwner),
                    RouletteGameRaiseUseCase(rouletteGameLayout.panFrame.rouletteGameRaiseLayout, this@RouletteDialog, viewLifecycleOwner),
                    RouletteGameRaiseCountDownUseCase(rouletteGameLayout.rouletteGameRaiseCountDown, this@RouletteDialog, viewLifecycleOwner),
                    // eliminate
                    RouletteEliminateUseCase(rouletteEliminateLayout, this@RouletteDialog, viewLifecycleOwner),
                    // winner
                    RouletteWinnerUseCase(rouletteWinnerLayout, this@RouletteDialog, viewLifecycleOwner),
                    // start
                    RouletteStartUseCase(rouletteStartLayout, this@RouletteDialog, viewLifecycleOwner)
                )
            )
        }
    }

    // 全屏设置
    private fun initWindow() {
        // Returns without doing anything while the dialog or its window is null; because this runs
        // on every resume, the settings are simply reapplied.
        val window = dialog?.window ?: return
        // 背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置宽高
        initWindowLayoutParam(window)
    }

    // 设置宽高
    private fun initWindowLayoutParam(window: Window) {
        val layoutParams = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Writing the attributes back is what makes the window apply them; changing the returned
        // object alone does not notify the window.
        window.attributes = layoutParams
    }

    /**
     * The no-title feature must be requested before the dialog's content is set, which is why it
     * is done here and not in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 去除标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 布局
        _binding = RouletteDialogBinding.inflate(inflater, container, false)
        // Inflated with attachToParent false, because the dialog fragment adds the root view
        // itself.
        return binding.root
    }

    /**
     * The in-room flow is reset here, matching the true set in onViewCreated, so it stays true
     * only while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // viewModel
        rouletteViewModel.statusFlow.value = false
        // 释放绑定
        _binding = null
        // 清空
        useCases.clear()
    }

    override fun onResume() {
        super.onResume()
        // 初始化window
        initWindow()
        // 设置监听回退
        initOnBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the use cases are built, so anything they start already sees the dialog as
        // open.
        rouletteViewModel.statusFlow.value = true
        // 常规配置
        initDialog()
        // 初始用例
        initUseCase()
        // 观察dismiss
        rouletteViewModel.eventLiveData.observe(viewLifecycleOwner) {
            // LiveData hands its latest value to each new observer; a null from take() skips the
            // dismiss.
            it.take() ?: return@observe
            // Allowing state loss lets the dismiss go through even after the fragment state has
            // been saved.
            dismissAllowingStateLoss()
        }
        // A game result from the client closes the dialog in the same way as the close event.
        rouletteViewModel.gameLiveData.observe(viewLifecycleOwner) {
            it.take() ?: return@observe
            dismissAllowingStateLoss()
        }
    }
}
