/*
 * Fills one CP card row from a QueryCoupleBean: it decides which id of the pair is shown as "me"
 * and which as the partner, loads avatars and nicknames, shows level and days together, and routes
 * taps. bindCpEffects runs last and chooses among effect views, a ring image and the plain cover.
 * Because holders are reused, every branch sets the visibility of each view it relies on, and the
 * listeners are replaced on each bind.
 */
package profile.intimate.holer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserCardManager
import app.chat.util.CpRingConfigManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.zalvonor.ZalvonorViewManager
import app.profile.config.IntimateFriendManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendCpBinding
import common.ui.UserDisplayUtils
import couple.CoupleInviteUI
import couple.model.QueryCoupleBean
import friend.FriendHomeUI
import profile.BestFriendCpSpaceActivity
import profile.model.IntimateFriendData
import profile.model.IntimateViewType

class IntimateCPViewHolder(private val binding: LayoutIntimateFriendCpBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: QueryCoupleBean) {

        showWeddingHeart()

        // If the logged-in user is either party, meId is that user; otherwise the card is shown
        // from beQueryID's side. Example: beQueryID 5 and peerID 9 with master 9 give meId 9 and
        // cpId 5; with master 7 they give meId 5 and cpId 9.
        var meId: Int = if (data.beQueryID == MasterManager.getMasterId()) {
            data.beQueryID
        } else if (data.peerID == MasterManager.getMasterId()) {
            data.peerID
        } else {
            data.beQueryID
        }

        // Always the other id of the pair chosen for meId.
        var cpId: Int = if (data.beQueryID == MasterManager.getMasterId()) {
            data.peerID
        } else if (data.peerID == MasterManager.getMasterId()) {
            data.beQueryID
        } else {
            data.peerID
        }

        binding.meNicknameTv.setOnClickListener {
            openUserHome(meId)
        }
        binding.meAvatar.setOnClickListener {
            openUserHome(meId)
        }

        ImageLoader2.getAvatarImageLoader().displayAvatarForUser(meId, binding.meAvatar);

        // The nickname is set from a callback once the user card is found, so it can appear after
        // bind returns.
        UserDisplayUtils.queryUserCardByType(meId, { userModel, imageInfo ->
            val nickname: String? = UserCardManager.ellipsize(userModel?.getUserName())
            binding.meNicknameTv.setText(nickname);
        }, 2)

        // A partner id of 0 shows a placeholder avatar, clears the nickname and hides the day and
        // level views.
        if (cpId == 0) {
            WebImageManager.getPresenter().displayResource(R.drawable.icon_intimate_friend_no_cp_header, binding.cpAvatar);
            binding.cpNicknameTv.setText("")
            binding.cpDayTv.setVisibility(View.GONE)
            binding.cpLevelTv.setVisibility(View.GONE)
            binding.cpDayTipsTv.setVisibility(View.GONE)
        } else {
            ImageLoader2.getAvatarImageLoader().displayAvatarForUser(cpId, binding.cpAvatar);
            UserDisplayUtils.queryUserCardByType(cpId, { userModel, imageInfo ->
                val nickname: String? = UserCardManager.ellipsize(userModel?.getUserName())
                binding.cpNicknameTv.setText(nickname);
            }, 2)

            // The level is derived from the current experience and shown as "LV." plus the number.
            var cpLevel: Int = IntimateFriendManager.getLevelByExp(data.getCurrentExp())

            val durationDay: Int = data.getDurationDay()
            binding.cpDayTv.setText("$durationDay")
            binding.cpLevelTv.setText("LV.$cpLevel")

            binding.cpDayTv.setVisibility(View.VISIBLE)
            binding.cpLevelTv.setVisibility(View.VISIBLE)
            binding.cpDayTipsTv.setVisibility(View.VISIBLE)
        }
        // With cpId 0 these taps open the couple invite screen instead of a home page.
        binding.cpAvatar.setOnClickListener {
            openCoupleOrHome(cpId)
        }

        binding.cpNicknameTv.setOnClickListener {
            openCoupleOrHome(cpId)
        }

        // Tapping the row opens the shared space only when peerID is non-zero; otherwise the tap
        // does nothing.
        binding.root.setOnClickListener {
            if (data.getPeerID() != 0) {
                BestFriendCpSpaceActivity.start(
                    binding.root.context, IntimateFriendData<Any>(IntimateViewType.INTIMATE_CP, data)
                )
            }
        }

        // The cover depends on current experience; bindCpEffects may hide cpBg or load the cover
        // again.
        val intimateCoverFilePath: String = IntimateFriendManager.getIntimateCoverFilePath(0, data.getCurrentExp());

        val displayOptions = DisplayOptions()
        displayOptions.fadeDuration = 100
        displayOptions.scaleType = DisplayScaleType.CENTER_CROP

        ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(intimateCoverFilePath, binding.cpBg, displayOptions)


        // Runs last so its visibility choices win over the cover setup above.
        bindCpEffects(data)
    }


    /**
     * 绑定CP特效
     */
    private fun bindCpEffects(data: QueryCoupleBean) {
        val privilegeId = data.getCpPrivilegeID()
        val zalvonorLevel = data.getZalvonorLevel()

        // Zalvonor effects need both a positive privilege id and a positive zalvonor level. They
        // replace both the cover and the heart image.
        if (privilegeId > 0 && zalvonorLevel > 0) {

            binding.cpBg.setVisibility(View.GONE)
            binding.intimateCpHeartIv.setVisibility(View.GONE)


            // Receives the center enter and center views, the bean, and both side effect views;
            // cover and heart stay hidden.
            ZalvonorViewManager.showEffectOnLevel(
                binding.ivCenterEffectEnter,
                binding.ivCenterEffect, data, binding.ivMeEffect, binding.ivCpEffect
            )
        } else {
            // Hide every effect view, because this holder may be reused from a row that showed
            // zalvonor effects.
            binding.ivMeEffect.setVisibility(View.GONE);
            binding.ivCpEffect.setVisibility(View.GONE);

            binding.ivCenterEffectEnter.setVisibility(View.GONE);
            binding.ivCenterEffect.setVisibility(View.GONE);


            // A null URL means no ring resource for this privilege id at variant 10, which falls
            // back to the plain cover.
            val url: String? = CpRingConfigManager.getResourceUrlWithVariant(data.getCpPrivilegeID(),
                10)
            if (url != null) {
                //展示
                binding.intimateCpHeartIv.setVisibility(View.VISIBLE)
                // The ring plays as an animated image scaled to fit inside, and the cover is
                // hidden so only the ring shows.
                ImageLoader2.getImageDisplayHelper().displayUrlWithOptions(url,
                    binding.intimateCpHeartIv, DisplayOptions().apply {
                        autoPlayAnimation = true
                        scaleType = DisplayScaleType.CENTER_INSIDE
                    });

                binding.cpBg.setVisibility(View.GONE)
            } else {
                //默认展示
                binding.ivCenterEffectEnter.setVisibility(View.GONE)
                binding.ivCenterEffect.setVisibility(View.GONE)

                binding.intimateCpHeartIv.setVisibility(View.GONE)

                binding.cpBg.setVisibility(View.VISIBLE)

                // Same path as in bind, loaded again through the proxy URL method now that cpBg is
                // visible.
                val path = IntimateFriendManager.getIntimateCoverFilePath(0, data.getCurrentExp())

                ImageLoader2.getImageDisplayHelper().displayProxyUrlWithOptions(path, binding.cpBg)
            }


        }
    }

    /**
     * Shown on every bind whatever the data.
     */
    private fun showWeddingHeart() {

        binding.ivWeddingHeart.setVisibility(View.VISIBLE)
        binding.iconIv.setVisibility(View.VISIBLE)

    }

    /**
     * Opens the home page with fixed arguments 0 and 2, using the avatar's context.
     */
    private fun openUserHome(userId: Int) {
        FriendHomeUI.startActivity(binding.meAvatar.context, userId, 0, 2)
    }

    /**
     * A user id of 0 means there is no partner, so the invite screen opens instead of a home page.
     */
    private fun openCoupleOrHome(userId: Int) {
        if (userId == 0) {
            //邀请CP
            CoupleInviteUI.start(binding.root.context)
        } else {
            //跳转主页
            FriendHomeUI.startActivity(binding.meAvatar.context, userId, 0, 2)
        }
    }

}
