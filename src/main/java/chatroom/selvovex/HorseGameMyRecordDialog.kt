/*
 * Lists the user's daily horse game records in a bottom dialog. On view creation it sets up a
 * vertical RecyclerView with SelvoVexMyRecordAdapter, asks HorseViewModel to load daily records,
 * and hands each emitted list to the adapter while the view lifecycle is active. The base class
 * adds the step 0 auto-dismiss, and the dimAmount override gives a 0.6 backdrop.
 */
package chatroom.selvovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.selvovex.adapter.SelvoVexMyRecordAdapter
import chatroom.selvovex.viewmodel.HorseViewModel
import cn.velmeria.pengpeng.databinding.DialogHorseMyRecordBinding

class HorseGameMyRecordDialog : HorseBaseDialog() {
    companion object{
        @JvmStatic
        fun showDialog() {
            val activity = AppContext.getTopActivity() ?: return
            HorseGameMyRecordDialog().show(activity, "HorseGameMyRecordDialog")
        }
    }

    private var binding: DialogHorseMyRecordBinding? = null
    /**
     * ViewModelProvider(this) scopes the model to this dialog fragment; it is created on first
     * access in onViewCreated.
     */
    private val mViewModel: HorseViewModel  by lazy {
        ViewModelProvider(this).get(HorseViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding  = DialogHorseMyRecordBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val adapter = SelvoVexMyRecordAdapter(root.context)
            rvSelvoVexResult.adapter = adapter
            rvSelvoVexResult.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            ivSelvoVexClose.setOnClickListener {
                dismiss()
            }
            mViewModel.loadDailyRecords()
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
            // the binding and adapter views are dropped.
            mViewModel.getDailyRecords().observe(viewLifecycleOwner) { list ->
                adapter.loadRecords(list)

            }

        }
    }

    /**
     * Fixed at 0.6 with a setter that ignores writes.
     */
    override var dimAmount: Float
        get() = 0.6F
        set(value) {}
}
