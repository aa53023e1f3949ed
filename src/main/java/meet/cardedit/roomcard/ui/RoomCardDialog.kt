/*
 * Shows a dialog that cannot be cancelled by back press or outside touch. It hosts
 * MeetRoomFragment as a child fragment in R.id.content, with a close button and a star image
 * picked by region checks. When the view model's cardEditState delivers a true result, the dialog
 * dismisses itself. Window styling is applied in onCreate and again in onStart, because at
 * onCreate the dialog usually has no window yet. The soft keyboard is hidden whenever the dialog
 * goes away.
 */
package meet.cardedit.roomcard.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomCardPublishBinding
import com.torvedor.smallest_width.R.dimen
import common.widget.dialog.YWDialogFragment
import home.manager.AbTestConfig
import meet.cardedit.CardEditMultipleViewModelProducer
import meet.cardedit.roomcard.MeetRoomFragment

class RoomCardDialog : YWDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: DialogRoomCardPublishBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that fires after
     * onDestroyView.
     */
    private val binding: DialogRoomCardPublishBinding
        get() = _binding!!
    /**
     * Created on first use in observeDataSources, with this dialog passed as owner.
     */
    private val mActionViewModel by lazy { CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogRoomCardPublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        observeDataSources()
    }

    private fun observeDataSources() {
        // Bound to viewLifecycleOwner so the observer is removed with the view. A null event, or a
        // take() that yields null or false, leaves the dialog open.
        mActionViewModel.cardEditState.observe(viewLifecycleOwner) {
            it?.take()?.also { result ->
                if (result) {
                    // The AllowingStateLoss variant avoids an exception if the result arrives
                    // after state was saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setupView() {
        // replace rather than add, so recreating the view swaps out any restored child instead of
        // stacking a second one.
        val fragment = MeetRoomFragment.newInstance(0)
        childFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Regions 1 and 8 get the bar variant of the star icon; every other region gets the plain
        // one.
        binding.starImage.setImageResource(
            if (AbTestConfig.helper.isRegion1() || AbTestConfig.helper.isRegion8()) {
                R.drawable.icon_edit_expect_star_bar
            } else {
                R.drawable.icon_edit_expect_star
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path: the close button, a successful edit, or the fragment
        // being removed.
        hideSoftInput()
    }

    private fun hideSoftInput() {
        // Skipped when detached, since the helper needs an activity.
        activity ?: return
        ActivityHelper.defaultHideSoftInput(activity)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by now, so the layout, gravity and padding calls take effect here.
        setDialogStyle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    private fun setDialogStyle() {
        // With this false, only ivClose or a true cardEditState closes the dialog.
        isCancelable = false
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // Side padding on the decor view insets the full-width window from both screen edges.
            val sidePadding = dimensPs(dimen.dimenResLowerF)
            dialog?.window?.decorView?.setPadding(sidePadding, 0, sidePadding, 0)
        }
    }


    companion object {
        private const val FRAGMENT_TAG = "RoomCardPublishDialog"


        /**
         * 显示聊天室编辑+发布面板
         */
        @JvmStatic
        fun show(activity: Activity) {
            // Any other activity type is silently ignored.
            if (activity !is FragmentActivity) return
            RoomCardDialog().show(activity, FRAGMENT_TAG)
        }

    }


}
