/*
 * Shows horse race results grouped by HorseViewModel in a bottom dialog. showDialog opens it on
 * the top activity and then reports 310 to StatisticsReporter. On view creation a vertical list
 * with SelvoVexResultAdapter and a BottomItemDecoration of 24 is built, grouped records are
 * loaded, and each grouped list is passed to the adapter's async setter while the view is alive.
 * The base class adds the step 0 auto-dismiss.
 */
package chatroom.selvovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.StatisticsReporter
import app.context.AppContext
import chatroom.core.adapter.SelvoVexResultAdapter
import chatroom.selvovex.viewmodel.HorseViewModel
import chatroom.selvovex.widget.BottomItemDecoration
import cn.velmeria.pengpeng.databinding.DialogSelvoVexResultBinding

class HorseGameRaceResultDialog : HorseBaseDialog() {


    companion object {
        @JvmStatic
        fun showDialog() {
            val activity = AppContext.getTopActivity() ?: return
            HorseGameRaceResultDialog().show(activity, "HorseGameRaceResultDialog")
            // Reported only when a top activity was found, right after show is called.
            StatisticsReporter.report(310)
        }
    }

    private var binding: DialogSelvoVexResultBinding? = null
    private  val mViewModel: HorseViewModel  by lazy {
        // Scoped to this dialog fragment and created on first access in onViewCreated.
        ViewModelProvider(this).get(HorseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelvoVexResultBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val adapter =  SelvoVexResultAdapter(root.context)
            rvSelvoVexResult.adapter = adapter
            // The binding inflates a new RecyclerView each time the view is created, so this
            // decoration is added once per list and does not stack.
            rvSelvoVexResult.addItemDecoration(BottomItemDecoration(24))
            rvSelvoVexResult.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            ivSelvoVexClose.setOnClickListener{
                dismiss()
            }

            mViewModel.loadGroupedRecords()
            // Observation is tied to the view lifecycle, so results arriving after onDestroyView
            // are not handed to the adapter.
            mViewModel.getGroupedRecords().observe(viewLifecycleOwner) { groupedList ->
                adapter.setItemsAsync(groupedList)
            }

        }
    }

    /**
     * Fixed at 0.6 with a setter that ignores writes, so the base window always uses this dim.
     */
    override var dimAmount: Float
        get() = 0.6F
        set(value) {}
}
