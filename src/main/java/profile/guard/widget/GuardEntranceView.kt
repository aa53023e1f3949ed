package profile.guard.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.UserCardManager
import app.gift.WebImageManager
import avatar.OrnamentAvatarHelper
import bravotia.GuardConfigCache
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetGuardEntranceViewBinding
import profile.guard.UserGuardActivity
import profile.guard.model.GuardPos
import profile.guard.model.UserGuard
import java.lang.ref.WeakReference

/**
 * One guard slot on the profile header (left or right). An opened guard shows the guarding
 * user's avatar and name with the guard type's badge; an empty slot shows the plain guard title.
 * A tap opens the guard page of the profile's user on this slot's tab.
 */
class GuardEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetGuardEntranceViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The user whose profile this slot belongs to. */
    private var ownerId = 0
    private var guardPos = GuardPos.Left

    /** The guard the slot shows, or null while it is empty. */
    private var guard: UserGuard? = null

    init {
        setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (ownerId > 0) {
                    UserGuardActivity.start(context, ownerId, guardPos)
                }
            }
        })
    }

    /**
     * Shows the slot empty for the user's profile at the given position.
     */
    fun reset(userId: Int, pos: GuardPos) {
        ownerId = userId
        guardPos = pos
        guard = null
        WebImageManager.getPresenter().reset(binding.avatarView)
        binding.typeImageView.visibility = View.GONE
        binding.typeTextView.setText(R.string.vst_string_guard_titile)
        binding.userName.text = ""
    }

    /**
     * Shows [userGuard] in the slot. A guard that is not opened (no type or no time left) leaves
     * the slot empty. The badge needs the guard type configs; when they are not loaded yet they
     * are loaded first and the badge is drawn afterwards, if the slot still shows this guard.
     */
    fun bind(userId: Int, userGuard: UserGuard) {
        val pos = userGuard.guardPosEnum ?: guardPos
        if (!userGuard.isOpened()) {
            reset(userId, pos)
            return
        }
        ownerId = userId
        guardPos = pos
        guard = userGuard
        OrnamentAvatarHelper.showAvatar(userGuard.userID, binding.avatarView, null, "xs")
        binding.userName.text = UserCardManager.getUserName(userGuard.userID)
        if (GuardConfigCache.INSTANCE.findByType(userGuard.guardType) != null) {
            showGuardType(userGuard)
        } else {
            binding.typeImageView.visibility = View.GONE
            binding.typeTextView.setText(R.string.vst_string_guard_titile)
            val viewRef = WeakReference(this)
            GuardConfigCache.INSTANCE.load(false) {
                viewRef.get()?.let { view ->
                    view.post {
                        if (view.guard == userGuard) {
                            view.showGuardType(userGuard)
                        }
                    }
                }
            }
        }
    }

    private fun showGuardType(userGuard: UserGuard) {
        val config = GuardConfigCache.INSTANCE.findByType(userGuard.guardType)
        if (config == null) {
            binding.typeImageView.visibility = View.GONE
            binding.typeTextView.setText(R.string.vst_string_guard_titile)
            return
        }
        binding.typeImageView.visibility = View.VISIBLE
        WebImageManager.getPresenter().display(Uri.parse(config.imageUrlXS), binding.typeImageView)
        binding.typeTextView.text = config.guardName
    }
}
