/*
 * Shows the horse-race game as a bottom dialog that hosts three use cases sharing its view binding
 * and view lifecycle owner, plus a header strip of winning horse ids that can widen and collapse.
 * onCreateView inflates the binding, onStart registers mHandler for message 49100005 and styles
 * the window, and onViewCreated builds the use cases, the view, a one-time guide and the
 * observers, then asks for grouped records. HorseViewModel feeds the strip: grouped records
 * replace the adapter's list, and each current state appends rank-1 horses or reloads when that
 * list is empty. An event from SelvoVexViewModel dismisses the dialog.
 */
package chatroom.selvovex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.handler.MessageListener
import app.handler.WeakHandler
import app.prefs.UserSettings
import app.ui.SelvoVexDataStore
import app.ui.WidthAnimator
import chatroom.core.adapter.ChooseHorseLastResultAdapter
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.usercase.HorseOneResultUseCase
import chatroom.selvovex.usercase.SelvoVexGameUseCase
import chatroom.selvovex.usercase.SelvoVexHeadUseCase
import chatroom.selvovex.viewmodel.SelvoVexViewModel
import chatroom.selvovex.viewmodel.HorseViewModel
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SelvoVexDialogBinding
import common.architecture.usecase.UseCase
import common.widget.YWAnimationDialogFragment

class SelvoVexDialog : YWAnimationDialogFragment(), MessageListener {

    private lateinit var viewBinding: SelvoVexDialogBinding
    private val selvoVexViewModel by lazy {
        ViewModelProvider(this).get(SelvoVexViewModel::class.java)
    }
    /**
     * Registered with MessageProxy in onStart and unregistered in onDestroy, which also drops its
     * pending messages and callbacks.
     */
    val mHandler: Handler = WeakHandler(this)
    /**
     * Toggled by ivResultState; false means rllHeaderResult is at the width set in initView.
     */
    private var isExpanded = false

    private val mViewModel by lazy {
        ViewModelProvider(this).get(HorseViewModel::class.java)
    }

    /**
     * Set in initView and read by the current-state observer; the grouped-records observer reaches
     * the adapter through the RecyclerView instead.
     */
    private var adapter: ChooseHorseLastResultAdapter? = null
    /**
     * Horizontal and not reversed, so position 0 is the start edge that every scrollToPosition(0)
     * returns to.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    /**
     * Keeps the use cases referenced for the fragment's life; refilled on each onViewCreated.
     */
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself.
        viewBinding = SelvoVexDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        WidthAnimator.cancelAnimation()
        MessageProxy.unregister(49100005, mHandler)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()

        MessageProxy.register(49100005, mHandler)
        // The handler is already registered when this early return happens.
        if (dialog == null) {
            return
        }
        val window = dialog!!.window
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        if (window != null) {
            // A transparent background lets the layout's own background show; full width, bottom
            // gravity and 0.5 dim form the bottom sheet.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.BOTTOM
            wlp.dimAmount = 0.5f
            window.attributes = wlp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs before initObserver so that adapter exists when the current-state observer
        // first fires.
        initUseCase()
        initView()

        // 是否不需要再显示指南弹窗
        if (!UserSettings.isHorseChooseHorseDialog()) {
            // The flag is set before showing, so the guide opens only once.
            UserSettings.setHorseChooseHorseDialog(true)
            HorseGameGuideDialog.showDialog()
        }

        initObserver()

        // Requested after the observers are attached.
        mViewModel.loadGroupedRecords()
        selvoVexViewModel.getEventData().observe(viewLifecycleOwner) { holder ->
            holder?.take()?.let {
                // Runs only when take() yields a non-null value; the state-loss variant avoids
                // failing once state is saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initObserver() {
        mViewModel.getGroupedRecords().observe(viewLifecycleOwner) { result ->

            if (result.isNullOrEmpty()) {
                viewBinding.rllHeaderResult.visibility = View.GONE
                return@observe
            }

            // Records [(3, isOne), (5, not isOne), null] give [3].
            val horseResult =
                result.filterNotNull().filter { it.isOne }.map { it.horseId }.toMutableList()


            viewBinding.rllHeaderResult.visibility = View.VISIBLE
            viewBinding.rllHeaderResult.setOnClickListener {
                HorseGameRaceResultDialog.showDialog()
            }
            (viewBinding.rvSelectHorseResult.adapter as? ChooseHorseLastResultAdapter)?.setData(
                horseResult
            )

        }

        // With adapter data [2] and a horseList ranked 2, 1, 3 for horses 4, 7, 9, only 7 is
        // added; with empty data the records are reloaded instead.
        mViewModel.getCurrentState().observe(viewLifecycleOwner) { result: HorseOneResultData? ->
            adapter?.let {
                it.getData()?.let { it2 ->
                    if (it2.isNotEmpty()) {
                        result?.let { result ->
                            result.horseList?.forEach {
                                if (it.rankID == 1) {
                                    adapter?.addResult(it.horseID)
                                }
                            }
                        }
                    } else {
                        mViewModel.loadGroupedRecords()
                    }
                }
            }

        }
    }

    private fun initRecyclerView(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        view.adapter = adapter
        view.layoutManager = layoutManager
        // Posted so the scroll runs after layout; isAdded stops it once the fragment is detached.
        view.post {
            if (isAdded) {
                view.scrollToPosition(0)
            }
        }
    }

    private fun initUseCase() {
        useCases.clear()
        // Without an activity, useCases stays empty.
        val activity = this.activity ?: return
        useCases += listOf(
            SelvoVexGameUseCase(activity, viewBinding, this, this.viewLifecycleOwner),
            SelvoVexHeadUseCase(activity, viewBinding, this, this.viewLifecycleOwner),
            HorseOneResultUseCase(activity, viewBinding, this, this.viewLifecycleOwner),
        )
    }

    private fun initView() {
        val params: ViewGroup.LayoutParams = viewBinding.rllHeaderResult.layoutParams
        // Collapsed width comes from SelvoVexDataStore.
        params.width = SelvoVexDataStore.getLanguageWidth()
        viewBinding.rllHeaderResult.layoutParams = params
        viewBinding.viewHint.setOnClickListener {
            HorseGameRaceResultDialog.showDialog()
        }

        adapter = ChooseHorseLastResultAdapter(requireContext())
        viewBinding.rvSelectHorseResult.adapter = adapter
        viewBinding.rvSelectHorseResult.layoutManager = layoutManager
        viewBinding.rvSelectHorseResult.post {
            if (isAdded) {
                viewBinding.rvSelectHorseResult.scrollToPosition(0)
            }
        }
        viewBinding.ivResultState.setOnClickListener {
            // On a 1080 px screen at density 3, the first click widens the strip to 1080 − 48 =
            // 1032 px, hides viewHint and shows the left icon; the next click calls expandWidth,
            // shows the right icon and restores the hint.
            val wasExpanded = isExpanded
            isExpanded = !wasExpanded

            if (!wasExpanded) {
                val screenWidth = ViewHelper.getDefaultDisplayWidth(context)
                WidthAnimator.animateWidth(
                    viewBinding.rllHeaderResult,
                    screenWidth - ViewHelper.dp2px(16f)
                )
                viewBinding.ivResultState.setImageResource(R.drawable.icon_horse_race_left)
                viewBinding.viewHint.visibility = View.GONE
                layoutManager.scrollToPosition(0)
            } else {
                WidthAnimator.expandWidth(viewBinding.rllHeaderResult)
                viewBinding.ivResultState.setImageResource(R.drawable.icon_horse_race_right)
                viewBinding.viewHint.visibility = View.VISIBLE
                layoutManager.scrollToPosition(0)
            }
        }
    }

    override fun handleMessage(msg: Message) {
    }
}
