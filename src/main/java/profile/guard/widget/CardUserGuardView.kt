package profile.guard.widget

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.analytics.UserCardManager
import app.gift.WebImageManager
import avatar.OrnamentAvatarHelper
import bravotia.GuardConfigCache
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.databinding.ItemUserGuardViewBinding
import common.ui.UserDisplayUtils
import profile.guard.GuardUtils
import profile.guard.model.UserGuard

/**
 * One row of the guard list on the user guard page: the guarding user's avatar, name, gender and
 * age, the time the guard has left and the guard type's badge. The first row gets the top-one
 * background.
 */
class CardUserGuardView(context: Context) : AbsFeatureRVItemView<UserGuard>(context) {

    private val binding = ItemUserGuardViewBinding.inflate(layoutInflater)

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onBindData() {
        val guard = data ?: return
        binding.topOneBackground.visibility = if (position == 0) View.VISIBLE else View.GONE
        OrnamentAvatarHelper.showAvatar(guard.userID, binding.avatarView, null, "xs")
        val card = UserCardManager.getUserCard(guard.userID)
        binding.userNameTv.text = UserCardManager.getUserName(guard.userID)
        UserDisplayUtils.setGenderLabel(binding.sexAndAgeTv, card.genderType, card.birthday)
        binding.durationTv.text = GuardUtils.formatGuardLeftTime(context, guard.duration)

        // The badge shows once the guard type configs are loaded; the page rebinds every row
        // when they change (message 40850002).
        val config = GuardConfigCache.INSTANCE.findByType(guard.guardType)
        if (config == null) {
            binding.typeImageView.visibility = View.GONE
            binding.typeTextView.text = ""
        } else {
            binding.typeImageView.visibility = View.VISIBLE
            WebImageManager.getPresenter().display(Uri.parse(config.imageUrlXS), binding.typeImageView)
            binding.typeTextView.text = config.guardName
        }
    }
}
