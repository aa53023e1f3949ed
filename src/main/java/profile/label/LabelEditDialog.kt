/*
 * Shows a bottom-anchored dialog where the user reviews, reorders and deletes their selected
 * labels and picks more from tabbed label groups. After setupView wires the views,
 * observeDataSources subscribes to the LabelViewModel and asks it to load the current selection.
 * The done button's tag switches between skip and complete as hasSelectionChanged changes, and the
 * click handler acts on that tag. Back presses are intercepted so unsaved changes prompt a
 * save-or-discard alert. A save result of 0 from the view model shows a success toast and closes
 * the dialog, while any other value shows a failure toast.
 */
package profile.label

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import common.adapters.YWFragmentPagerAdapter
import common.ui.WaitingDialogHost
import common.widget.YWAnimationDialogFragment
import common.widget.dialog.YWAlertDialog
import profile.label.model.Label
import toast.ToastUtils

class LabelEditDialog : YWAnimationDialogFragment(),
    LabelSelectedLayout.LabelDeleteListener,
    LabelSelectedLayout.LabelOrderListener,
    DialogInterface.OnKeyListener {

    companion object {
        /**
         * These tag values are stored on mTvDone and read by its click listener to choose between
         * saving and closing.
         */
        const val TAG_COMPLETE = 1
        const val TAG_JUMP_OVER = 2

        private const val MAX_LABEL_COUNT_PER_PAGER = 12
    }

    /**
     * The view model is resolved on first use and scoped to this fragment through vita.
     */
    private val viewModel: LabelViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<LabelViewModel>()
    }

    private lateinit var mRoot: View
    private lateinit var mTvDone: TextView
    private lateinit var mTvLabelTips: TextView
    private lateinit var mScrollView: ScrollView
    private lateinit var mLabelSelectedLayout: LabelSelectedLayout

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setOnKeyListener(this)
        // Touches outside are ignored, so the dialog closes only through the done button, the back
        // key or the save flow.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window ?: return

        // The transparent background, full width, 50% dim and bottom gravity make the window sit
        // as a bottom sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.dimAmount = 0.5f
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        mRoot = inflater.inflate(R.layout.dialog_bottom_label_edit, container, false)
        return mRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run first because the observers registered next write to the lateinit
        // views it assigns.
        setupView()
        observeDataSources()
    }

    private fun observeDataSources() {
        viewModel.changedLiveData.observe(viewLifecycleOwner) {
            // Only a true value redraws the selected labels and re-evaluates the done button.
            if (it == true) {
                mLabelSelectedLayout.setLabels(viewModel.selectedLabels.toList())

                updateCompleteBtnState()
            }
        }
        viewModel.positionLiveData.observe(viewLifecycleOwner) {
            // take() hands out the value once, so a re-delivered value does not scroll again; the
            // 200 ms delay gives the layout time to settle before fullScroll is called with that
            // direction.
            it.take()?.let { position ->
                mScrollView.postDelayed({
                    mScrollView.fullScroll(position)
                }, 200)
            }
        }
        // The load is requested after the change and position observers are in place.
        viewModel.loadSelectedLabels()

        viewModel.selectedLiveData.observe(viewLifecycleOwner) {
            mTvLabelTips.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // State 0 means success and dismisses the dialog; any other value leaves it open so
            // the user can retry.
            it.take()?.let { state ->
                if (state == 0) {
                    ToastUtils.showResourceDefault(R.string.vst_string_profile_tag_set_success)
                    dismissAllowingStateLoss()
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_profile_tag_set_fail)
                }
            }
        }
    }

    private fun setupView() {
        mTvDone = mRoot.findViewById<TextView>(R.id.tvDone).apply {
            // The button starts as skip because nothing has been changed yet.
            tag = TAG_JUMP_OVER
            setOnClickListener {
                when (it.tag) {
                    TAG_COMPLETE -> saveLabel()
                    TAG_JUMP_OVER -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        mTvLabelTips = mRoot.findViewById(R.id.tvLabelTips)
        mScrollView = mRoot.findViewById(R.id.layoutMyLabels)

        //分类标签
        mRoot.findViewById<FrameLayout>(R.id.tabContainer).apply {
            addView(
                LayoutInflater.from(this@LabelEditDialog.context).inflate(R.layout.common_header_tab_layout, this, false)
            )

            val tabLayout = findViewById<SmartTabLayout>(R.id.tab_layout)
            val pager = mRoot.findViewById<ViewPager>(R.id.viewPager)
            val pagerAdapter = LabelPagerAdapter(
                viewModel.getGroupIds(),
                viewModel.getGroupNames(),
                0
            )
            pager.adapter = YWFragmentPagerAdapter(childFragmentManager, pagerAdapter)
            tabLayout.setViewPager(pager)
            tabLayout.setOnTabClickListener {
            }
        }

        //已选标签
        mLabelSelectedLayout = mRoot.findViewById(R.id.labelFlowLayout)
        mLabelSelectedLayout.setOnLabelDeleteListener(this)
        mLabelSelectedLayout.setOnLabelOrderChangedListener(this)
    }

    private fun updateCompleteBtnState() {
        // Any change since loading turns the button into done, so tapping it saves; otherwise
        // tapping it simply closes the dialog.
        if (viewModel.hasSelectionChanged()) {
            mTvDone.setText(R.string.vst_string_common_done)
            mTvDone.tag = TAG_COMPLETE
        } else {
            mTvDone.setText(R.string.vst_string_gift_anim_skip)
            mTvDone.tag = TAG_JUMP_OVER
        }
    }

    /**
     * 保存标签
     */
    private fun saveLabel() {
        // Returns when the network helper reports that no connection is available, so nothing is
        // submitted and no waiting dialog is shown; the waiting dialog appears only if the host
        // activity implements WaitingDialogHost.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) return
        (activity as? WaitingDialogHost)?.showWaitingDialog(R.string.common_submitting)
        viewModel.saveSelectedLabels()
    }

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down event is handled, so one press triggers exit once; returning true
        // stops the dialog's default close on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            exit()
            return true
        }
        return false
    }

    private fun exit() {
        // With unsaved changes, the alert offers to discard them, which resets unselected labels
        // and closes, or to save them; without changes, the dialog closes at once.
        if (viewModel.hasSelectionChanged()) {
            YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_profile_my_custom_label_not_save)
                .setNegativeButton(R.string.vst_string_exit_edit_label) { dialog, which ->
                    viewModel.resetUnselected()
                    dismissAllowingStateLoss()
                }
                .setPositiveButton(R.string.vst_string_profile_my_custom_label_edit) { dialog, which ->
                    saveLabel()
                }
                .setExitListener { dialog, which ->

                }
                .create(false)
                .show(activity, "alert_edit_label")
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onLabelDeleted(label: Label?) {
        if (label == null) return
        // Soul test labels need an extra confirmation before they are removed; other labels are
        // removed immediately.
        if (label.isSoulTestLabel) {
            DeleteConfirmDialog.showDeleteConfirm(activity) {
                viewModel.removeLabel(label)
            }
        } else {
            viewModel.removeLabel(label)
        }
    }

    override fun onLabelOrderChanged(labels: MutableList<Label>) {
        // The reordered list from the layout becomes the view model's selection, so a later save
        // keeps the new order.
        viewModel.setSelectedLabels(labels)
    }
}
