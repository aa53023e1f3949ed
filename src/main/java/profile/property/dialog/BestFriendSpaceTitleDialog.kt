/*
 * Shows a bond card between two users as a floating dialog, choosing a high card or a normal card
 * from the config for the bond card id. `show` rejects missing or non-positive ids and stores
 * every value in the arguments. `onCreateView` builds a `FrameLayout` root and fills it right away
 * when the config is cached. When the config is not cached, it shows a normal card first and swaps
 * in the configured card once a successful request returns on the UI thread. Each show method
 * clears the container and fixes its size in dp. `onStart` then lets the window wrap that size.
 */
package profile.property.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.profile.config.BestFriendBondCardManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import common.widget.dialog.YWDialogFragment
import profile.model.BestFriendBondCardConfig
import profile.property.widgets.BestFriendHighCardView
import profile.property.widgets.BestFriendSpaceTitleView

class BestFriendSpaceTitleDialog : YWDialogFragment() {

    companion object {

        private const val TAG = "BestFriendSpaceTitleDialog"

        private const val LEFT_USER_ID = "LEFT_USER_ID"
        private const val RIGHT_USER_ID = "RIGHT_USER_ID"
        private const val BOND_CARD_ID = "BOND_CARD_ID"
        private const val CARD_DURATION = "CARD_DURATION"
        private const val SELECTED_USER_ID = "SELECTED_USER_ID"
        private const val ROLE_NAME = "ROLE_NAME"

        fun show(
            activity: FragmentActivity?,
            leftUserId: Int,
            rightUserId: Int,
            bondCardId: Int,
            cardDuration: Int,
            selectedUserId: Int,
            roleName: Int
        ) {
            // `cardDuration` and `roleName` are not checked, so zero or negative values still
            // reach the dialog.
            if (activity == null || leftUserId <= 0 || rightUserId <= 0 || bondCardId <= 0 || selectedUserId <= 0) {
                return
            }
            val dialog = BestFriendSpaceTitleDialog().apply {
                arguments = Bundle().apply {
                    putInt(LEFT_USER_ID, leftUserId)
                    putInt(RIGHT_USER_ID, rightUserId)
                    putInt(BOND_CARD_ID, bondCardId)
                    putInt(CARD_DURATION, cardDuration)
                    putInt(SELECTED_USER_ID, selectedUserId)
                    putInt(ROLE_NAME, roleName)
                }
            }
            dialog.show(activity, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Each value falls back to 0 when the arguments are missing.
        val leftUserId: Int = arguments?.getInt(LEFT_USER_ID) ?: 0
        val rightUserId: Int = arguments?.getInt(RIGHT_USER_ID) ?: 0
        val bondCardId: Int = arguments?.getInt(BOND_CARD_ID) ?: 0
        val cardDuration: Int = arguments?.getInt(CARD_DURATION) ?: 0
        val selectedUserId: Int = arguments?.getInt(SELECTED_USER_ID) ?: 0

        // This root shadows the `container` parameter. The show methods replace its layout params
        // to set the dialog's fixed size.
        val container: FrameLayout = FrameLayout(requireContext())
        val cardConfig = BestFriendBondCardManager.getConfigByCfgId(bondCardId)

        if (cardConfig != null) {
            showCardView(container, cardConfig, leftUserId, rightUserId, bondCardId, cardDuration, selectedUserId)
        } else {
            showNormalCardView(container, leftUserId, rightUserId, bondCardId, cardDuration, selectedUserId)
            // 异步获取数据，配置刷新后，重新创建视图
            BestFriendBondCardManager.requestConfigByCfgId(bondCardId) { result ->
                val config = result.getObjectValue<BestFriendBondCardConfig?>()
                if (config != null && result.isSuccess) {
                    Dispatcher.runOnUiThread {
                        // The request can finish after the fragment is removed or its view is
                        // rebuilt. Comparing against this call's `container` makes sure a stale
                        // callback from an earlier view changes nothing.
                        if (!isAdded || isDetached || view !== container) {
                            return@runOnUiThread
                        }
                        showCardView(container, config, leftUserId, rightUserId, bondCardId, cardDuration, selectedUserId)
                    }
                }
            }
        }

        return container
    }

    private fun showCardView(
        container: FrameLayout,
        config: BestFriendBondCardConfig,
        leftUserId: Int,
        rightUserId: Int,
        bondCardId: Int,
        cardDuration: Int,
        selectedUserId: Int
    ) {
        // A `cardType` of exactly 2 selects the high card, and any other value uses the normal
        // card.
        if (config.cardType == 2) {
            showHighCardView(container, leftUserId, rightUserId, bondCardId, cardDuration, selectedUserId, config.themeName)
        } else {
            showNormalCardView(container, leftUserId, rightUserId, bondCardId, cardDuration, selectedUserId)
        }
    }

    private fun showHighCardView(
        container: FrameLayout,
        leftUserId: Int,
        rightUserId: Int,
        bondCardId: Int,
        cardDuration: Int,
        selectedUserId: Int,
        themeName: String?
    ) {
        val cardView = BestFriendHighCardView(requireContext()).apply {
            // Although it sits inside the card's `apply`, this sets the container to 343×312dp.
            // The card fills the width at 312dp high, and the title overlays its bottom centre.
            container.layoutParams = ViewGroup.LayoutParams(
                ViewHelper.dp2px(343f),
                ViewHelper.dp2px(312f)
            )
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewHelper.dp2px(312f)
            )
        }

        val title = TextView(requireContext()).apply {
            text = themeName
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER
            )
        }

        cardView.apply {
            setUserIds(leftUserId, rightUserId, selectedUserId)
            setBondCardId(bondCardId)
            setCardDuration(cardDuration)
            // The refresh control is hidden inside this dialog.
            setRefreshVisible(false)
        }

        // Clearing first means a late config swap replaces the placeholder normal card instead of
        // stacking on top of it.
        container.removeAllViews()
        container.addView(cardView)
        container.addView(title)
        container.requestLayout()
    }

    private fun showNormalCardView(
        container: FrameLayout,
        leftUserId: Int,
        rightUserId: Int,
        bondCardId: Int,
        cardDuration: Int,
        selectedUserId: Int
    ) {
        val cardView = BestFriendSpaceTitleView(requireContext()).apply {
            // The normal card sizes the container to 355×180dp, and the card fills it.
            container.layoutParams = ViewGroup.LayoutParams(
                ViewHelper.dp2px(355f),
                ViewHelper.dp2px(180f)
            )
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        cardView.apply {
            setUserIds(leftUserId, rightUserId, selectedUserId)
            setBondCardId(bondCardId)
            setCardDuration(cardDuration)
        }

        container.removeAllViews()
        container.addView(cardView)
    }

    override fun onStart() {
        super.onStart()
        // The dialog closes on back press and on touches outside it.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // With the window wrapping its content, the container's fixed dp size decides the dialog's
        // size, and the transparent background leaves only the card visible.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
