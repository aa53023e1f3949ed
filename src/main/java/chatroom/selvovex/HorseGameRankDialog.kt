/*
 * Shows a ranked list of horses from the view model in a vertical list that the user can close
 * with a button. onCreateView inflates the binding and onDestroyView clears it. In between,
 * onViewCreated sets up the RecyclerView, observes the horse list and then asks the view model to
 * load it. The companion opens the dialog on the top activity and reports a statistics event.
 */
package chatroom.selvovex

import analytics2.StatisticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import chatroom.core.adapter.HorseRankResultAdapter
import chatroom.selvovex.viewmodel.HorseViewModel
import chatroom.selvovex.widget.BottomItemDecoration
import cn.velmeria.pengpeng.databinding.DialogHorseGameRankBinding

class HorseGameRankDialog : HorseBaseDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the destroyed view is not kept
     * alive.
     */
    private var binding: DialogHorseGameRankBinding? = null

    val mAdapter: HorseRankResultAdapter by lazy {
        HorseRankResultAdapter(requireContext())
    }

    val mViewModel: HorseViewModel by lazy {
        // Scoped to this dialog through ViewModelProvider(this), so each dialog instance gets its
        // own view model.
        ViewModelProvider(this).get(HorseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHorseGameRankBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops setup if the binding has already been cleared.
        val rootBinding = binding ?: return
        rootBinding.rvHorseRankResult.let {
            it.adapter = mAdapter
            it.addItemDecoration(BottomItemDecoration(24))
            it.layoutManager = LinearLayoutManager(rootBinding.root.context)
        }
        rootBinding.ivHorseRankClose.setOnClickListener {
            dismiss()
        }
        val horseList = mViewModel.getHorseList()
        // Tied to viewLifecycleOwner, so adapter updates stop once the view is destroyed.
        horseList.observe(viewLifecycleOwner, FunctionObserver {
            mAdapter.setItemsAsync(it)
        })
        mViewModel.loadHorseList()
    }


    /**
     * The getter always returns 0.6 and the setter discards any assigned value, so the dim amount
     * cannot be changed.
     */
    override var dimAmount: Float
        get() = 0.6f
        set(horseDimAmount) {
            // ignored
        }

    companion object {

        @JvmStatic
        fun showDialog() {
            showInCurrentActivity()
        }

        fun showInCurrentActivity() {
            (AppContext.getTopActivity() ?: return).run {
                HorseGameRankDialog().show(this, "HorseGameRankDialog")
                // Statistics event for opening the rank dialog
                StatisticsReporter.report(311)
            }
        }
    }
}
