/*
 * Hosts the user's own farm inside a fragment and drives a FarmScreenController from the view's
 * lifecycle and the fragment's hidden state. The controller is built in onViewCreated with
 * viewLifecycleOwner, so its flow collection and watchdog registration end with the view.
 * onDestroyView drops both the binding and the controller. Hiding the fragment pauses the farm and
 * showing it again resumes it. dispatchTouchEvent closes the seed list when a press lands outside
 * it.
 */
package farm

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.ActivityFarmNewBinding
import common.ui.BaseFragment

/**
 * The user's own farm as a tab of the main screen (regions 4 and 7). The main screen hands every
 * touch to dispatchTouchEvent first: a touch outside the open seed list closes it.
 */
class FarmFragment : BaseFragment() {

    private var binding: ActivityFarmNewBinding? = null

    private var controller: FarmScreenController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container.
        val binding = ActivityFarmNewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val header = binding.header
        // A tab has nothing to leave to.
        header.exitBtn.visibility = View.GONE
        // viewLifecycleOwner ties the controller's collectors and watchdog to this view, not to
        // the fragment, which can outlive its view.
        val controller = FarmScreenController(
            viewLifecycleOwner,
            binding.land,
            FarmHeaderViews(
                header.avatar, header.name, header.levelText, header.farmLevelProgress,
                header.coinAmountText, header.couponAmountText, header.exitBtn, header.othersFarm
            ),
            binding.bottomVegetableList,
            binding.myFarm,
            binding.watchDog.watchDogSvga,
            binding.stealResult.let {
                listOf(
                    it.stealResult1, it.stealResult2, it.stealResult3, it.stealResult4, it.stealResult5,
                    it.stealResult6, it.stealResult7, it.stealResult8, it.stealResult9
                )
            }
        )
        this.controller = controller
        // Setup must come before showFarm. This tab always shows the user's own farm.
        controller.setup()
        controller.showFarm(MasterManager.getMasterId())
    }

    override fun onStart() {
        super.onStart()
        // This runs even while the tab is hidden, so it stays paired with the onStop call.
        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab is not resumed here; onHiddenChanged resumes it when it is shown.
        if (!isHidden) controller?.onResume()
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    override fun onStop() {
        super.onStop()
        controller?.onStop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switching tabs does not stop or start the fragment, so pause and resume follow the
        // hidden state instead.
        if (hidden) controller?.onPause() else controller?.onResume()
    }

    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val binding = binding ?: return false
        // Only the first press of a gesture is checked, and nothing is checked while the tab is
        // hidden.
        if (isHidden || ev.actionMasked != MotionEvent.ACTION_DOWN) return false
        val list = binding.bottomVegetableList.root
        if (list.visibility != View.VISIBLE) return false
        val rect = Rect()
        // The global visible rect and the raw coordinates are both in screen coordinates, so they
        // can be compared directly.
        list.getGlobalVisibleRect(rect)
        // A press inside the list is left to the list itself.
        if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) return false
        // True only when the list was open and has now been closed, so the caller can consume the
        // press.
        return controller?.onBackPressed() == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both hold views of the destroyed view, and a new pair is built on the next
        // onViewCreated.
        controller = null
        binding = null
    }
}
