/*
 * Bottom sheet dialog that hosts a PetSelectFragment in pet_select_frame, built from mFromType and
 * mSelectedId. showDialog sets both values before the dialog is shown. onSaveInstanceState stores
 * them and onViewCreated reads them back, so a recreated dialog has the same values. The child
 * fragment is added only when none tagged "pet_select_frame" exists, so a child already restored
 * by the fragment manager is kept rather than replaced. Window styling is applied in onStart:
 * bottom-anchored, full width, dimmed behind.
 */
package chatroom.luckdraw.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import chatroom.luckdraw.PetSelectFragment
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPetSelectExchangeBinding
import common.widget.YWAnimationDialogFragment

/**
 * 宠物选择页面
 */
class PetSelectDialog : YWAnimationDialogFragment() {

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: UiPetSelectExchangeBinding
    /**
     * Both values default to 0 and stay 0 when the one-argument showDialog is used.
     */
    var mFromType = 0
    var mSelectedId = 0

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (dialog != null) {
            // The title feature must be requested before the dialog's content view is set, which
            // happens after this view is returned.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        mViewBinding = UiPetSelectExchangeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog and its window already exist when the attributes
        // are changed.
        setupDialogStyle()
    }

    private fun setupDialogStyle() {
        val dialog = dialog ?: return
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.2f
            window.attributes = params
        }
        // Installs a cancel listener that does nothing extra, so cancelling only closes the
        // dialog.
        dialog.setOnCancelListener { dialog1: DialogInterface? -> }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved values win over the field defaults. The defaults passed to getInt apply only when
        // a key is absent.
        if (savedInstanceState != null) {
            mFromType = savedInstanceState.getInt("pet_select_from_type", mFromType)
            mSelectedId = savedInstanceState.getInt("pet_select_selected_id", mSelectedId)
        }
        // After recreation the fragment manager restores the tagged child, so a new child is
        // created only on the first show.
        if (childFragmentManager.findFragmentByTag("pet_select_frame") == null) {
            showExchangePage()
        }
    }

    /**
     * The keys must match the ones read in onViewCreated, or a restored dialog falls back to the
     * field values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pet_select_from_type", mFromType)
        outState.putInt("pet_select_selected_id", mSelectedId)
    }

    private fun showExchangePage() {
        // The values are passed through newInstance, so the child gets them even when it is
        // created before the fields would otherwise be read.
        val fragment = PetSelectFragment.newInstance(mFromType, mSelectedId)
        childFragmentManager.beginTransaction().replace(
                R.id.pet_select_frame,
                fragment, "pet_select_frame"
        ).commit()
    }

    companion object {
        /**
         * Opens with mFromType and mSelectedId left at 0. A context that is not a FragmentActivity
         * returns null.
         */
        @JvmStatic
        fun showDialog(context: Context?): PetSelectDialog? {
            if (context is FragmentActivity) {
                val w = PetSelectDialog()
                w.show(context, "PetSelectDialog")
                return w
            }
            return null
        }

        /**
         * Sets both values before show, so the first onViewCreated passes them to the child
         * fragment. A context that is not a FragmentActivity returns null.
         */
        @JvmStatic
        fun showDialog(
                context: Context?,
                fromType: Int,
                selectedId: Int
        ): PetSelectDialog? {
            if (context is FragmentActivity) {
                val w = PetSelectDialog()
                w.mFromType = fromType
                w.mSelectedId = selectedId
                w.show(context, "GiftShardDialog")
                return w
            }
            return null
        }
    }
}
