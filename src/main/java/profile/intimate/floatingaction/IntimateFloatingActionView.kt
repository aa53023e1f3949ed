/*
 * Hosts a center button whose taps start an invite flow for the user in currentUserId, and exposes
 * show() and hide() through a slide animation over that button and a mask layer. A tap first
 * checks the cached relation for that user: states 0 and 1 only show a tip, states 2 and 3 ask for
 * confirmation before inviting, and any other result, including no cached relation, opens the
 * invite dialog at once.
 */
package profile.intimate.floatingaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppContext
import app.profile.config.IntimateFriendManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFloatingActionViewBinding
import common.widget.dialog.YWAlertDialog
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import profile.intimate.IntimateInvitedDialog
import profile.intimate.IntimateModelCache
import toast.ToastUtils

/**
 * 悬浮动画按钮
 */
class IntimateFloatingActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SlidingAction {

    /**
     * Inflated with this view as the parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: LayoutIntimateFloatingActionViewBinding
    private val slideAnimator: LayerSlideAnimator

    /**
     * Read only when the button is tapped, so it must be set before then; until it is set, taps
     * act on user id 0.
     */
    var currentUserId: Int = 0

    init {
        binding = LayoutIntimateFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)
        // Built after inflation because the animator needs the inflated button and mask views.
        slideAnimator = LayerSlideAnimator(binding.btnCenterView, binding.layerMask)

        bindClickListeners()

    }

    override fun hide() {
        slideAnimator.hide()
    }

    override fun show() {
        slideAnimator.show()
    }


    private fun bindClickListeners() {
        binding.btnCenterView.setOnClickListener {
            handleCenterClick()
        }

    }



    private fun handleCenterClick() {
        // Looks up a relation in any state; a null result leaves state null, which fails both
        // checks below and reaches the direct invite.
        val currentBest = IntimateModelCache.findBestFriendAnyState(currentUserId)
        val state = currentBest?.state
        if ((state != null && state == 1) || (state != null && state == 0)) {
            ToastUtils.showResourceDefault(R.string.vst_string_best_friend_tips)
            return
        }

        // The dialog title joins the relationship title and the relation type name; OK opens the
        // invite dialog for the same user, and Cancel only closes.
        if ((state != null && state == 2) || (state != null && state == 3)) {
            // The !! holds because state is non-null only when currentBest is non-null.
            val relationTypeName = IntimateFriendManager.getRelationTypeName(context, currentBest!!.type)
            val relationshipName = IntimateFriendManager.getTitle(currentBest.titleID)
            YWAlertDialog.Builder().apply {
                setTitleText(AppContext.getFormattedString(R.string.vst_string_again_best_friend_tips, relationshipName + relationTypeName))
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    IntimateInvitedDialog.show(binding.root.context, currentUserId)
                }
                setNegativeButton(R.string.common_cancel, null)
            }.create(false).show(AppContext.getTopActivity(), "alert_again_best_friend_dialog")
            return
        }

        // Reached for no cached relation or any state other than 0 to 3.
        IntimateInvitedDialog.show(binding.root.context, currentUserId)
    }


}
