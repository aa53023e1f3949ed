/*
 * Shows a bottom dialog describing the horse game, opened by showDialog on the top activity. It
 * inherits window styling and the step 0 auto-dismiss from HorseBaseDialog, and closes when the
 * root layout or the close icon is tapped.
 */
package chatroom.selvovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import cn.velmeria.pengpeng.databinding.DialogHorseGameDescriptionBinding

class HorseGameDescriptionDialog : HorseBaseDialog() {

    private var binding: DialogHorseGameDescriptionBinding? = null

    companion object {
        @JvmStatic
        fun showDialog() {
            // Nothing is shown when there is no top activity.
            val context = AppContext.getTopActivity() ?: return
            HorseGameDescriptionDialog().show(context, "HorseGameDescriptionDialog")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHorseGameDescriptionBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold views after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            rootLayout.setOnClickListener {
                dismissAllowingStateLoss()
            }

            ivHorseRankClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Fixed at 0.6 with a setter that ignores writes, so the base window always gets this dim.
     */
    override var dimAmount: Float
        get() = 0.6F
        set(value) {}
}
