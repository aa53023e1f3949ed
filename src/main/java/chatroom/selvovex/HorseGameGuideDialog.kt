/*
 * Shows a full-screen, centered horse game guide with play and rule tabs that swap between two
 * scrolling panels. It extends YWDialogFragment directly rather than HorseBaseDialog, so it does
 * not listen for race state messages and styles its own window on each start: not cancelable by
 * back key or outside touch, dimmed by 0.5, with a transparent background. Tapping the root layout
 * dismisses it, while taps on the content, title and top image are consumed by empty listeners.
 */
package chatroom.selvovex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import cn.velmeria.pengpeng.databinding.DialogHorseGameGuideBinding
import common.widget.dialog.YWDialogFragment

class HorseGameGuideDialog : YWDialogFragment() {

    private var binding: DialogHorseGameGuideBinding? = null

    companion object {
        @JvmStatic
        fun showDialog() {
            val context = AppContext.getTopActivity() ?: return
            HorseGameGuideDialog().show(context, "HorseGameGuideDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHorseGameGuideBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }
    private fun setDialogStyle() {
        // isCancelable on the fragment blocks the back key; outside touches are blocked separately
        // on the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full height lets rootLayout cover the screen, so taps around the content reach its
            // dismiss listener.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.dimAmount = 0.5F
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding?.apply {
            // Starts on the play tab; INVISIBLE keeps the hidden panel's space in the layout, so
            // switching tabs does not shift the content.
            racePlay.isSelected = true
            scrollLayout.visibility = View.VISIBLE
            ruleScrollLayout.visibility = View.INVISIBLE

            // Each tab sets both selection flags and both visibilities, so exactly one tab and one
            // panel are active after any tap.
            racePlay.setOnClickListener{
                racePlay.isSelected = true
                raceRule.isSelected = false
                scrollLayout.visibility = View.VISIBLE
                ruleScrollLayout.visibility = View.INVISIBLE
            }

            raceRule.setOnClickListener{
                racePlay.isSelected = false
                raceRule.isSelected = true
                scrollLayout.visibility = View.INVISIBLE
                ruleScrollLayout.visibility = View.VISIBLE
            }

            // swallow clicks on the content so only the outer area closes the dialog
            rlContentLay.setOnClickListener {

            }

            // Like the content area, the empty listener keeps title taps from reaching rootLayout.
            llTitle.setOnClickListener {

            }

            rootLayout.setOnClickListener {
                dismissAllowingStateLoss()
            }

            topImage.setOnClickListener {

            }
        }
    }

}
