/*
 * Shows the current user's own rank in a bar under a ranking list. A caller sets rankType, and for
 * pet rankings petType, then passes a RankOwnInfo to setData. setData hides the view when the info
 * is null or its rank is not positive. Otherwise it fills in the rank number, a tip text and the
 * avatars for that ranking kind. It then asks CoupleBeanCache for couple data and shows a ring
 * image in imageRingView only when the reply matches the user.
 */
package pet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.util.CoupleBeanCache
import app.chat.util.CpRingConfigManager
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRankBottomViewBinding
import couple.model.QueryCoupleBean
import image.view.WebImageProxyView
import pet.model.RankOwnInfo

class RankBottomView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attr, defStyleAttr, defStyleRes) {
    /**
     * Chooses the avatar layout in setData: 1 user, 3 or 4 room, 6 pet, 7 couple; any other value
     * leaves every avatar view as it was and sets only the texts.
     */
    var rankType = 0
    var rankOwnInfo: RankOwnInfo? = null
    /**
     * setData overwrites this from RankOwnInfo.rank on each non-null call, before it calls
     * showIfRanked, which reads it.
     */
    var rank = 100
    /**
     * Read only when rankType is 6. A value of -2 gives the pet the large avatar and both owners
     * the small ones; any other value gives the user the large avatar and the pet a small one.
     */
    var petType = -1
    lateinit var binding: ItemRankBottomViewBinding

    init {
        initBinding()
    }

    private fun hide() {
        this.visibility = GONE
    }

    private fun initBinding() {
        // Inflated without a parent, so the root's XML layout attributes are dropped and addView
        // gives it FrameLayout's default params.
        binding = ItemRankBottomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    private fun loadCoupleRing(imageRingView: WebImageProxyView, cpInfo: RankOwnInfo) {
        // Hidden first so that a ring from an earlier bind does not stay on screen while the
        // couple data loads; only bindRingImage makes it visible again.
        imageRingView.visibility = GONE
        CoupleBeanCache.requestCoupleBean(cpInfo.cpId, cpInfo.userId) { bean ->
            bindRingImage(cpInfo, imageRingView, bean)
        }
    }

    private fun bindRingImage(cpInfo: RankOwnInfo, imageRingView: WebImageProxyView, bean: QueryCoupleBean) {
        // The reply is used only if the user is one side of the couple. For example, userId 42
        // matches when either beQueryID or peerID is 42; otherwise the ring stays hidden.
        if (bean.beQueryID == cpInfo.userId || bean.peerID == cpInfo.userId) {
            val url = CpRingConfigManager.getResourceUrl(bean.cpPrivilegeID, 11)
            // A null URL also leaves the ring hidden.
            url?.let {
                imageRingView.visibility = VISIBLE
                ImageLoader2.configProvider.imageDisplayHelper().displayProxyUrl(it, imageRingView)
            }
        }
    }

    private fun showIfRanked() {
        // Never hides the view; with a rank of 0 or less it leaves the visibility as it is.
        if (rank > 0) this.visibility = VISIBLE
    }

    fun setData(info: RankOwnInfo?) {
        // A null info hides the bar and keeps the previous rank value.
        if (info == null) {
            hide()
            return
        }
        rank = info.rank
        if (rank > 0) {
            showIfRanked()
            // Default tip; the room branch below replaces it.
            binding.myRankTipsTv.text = AppContext.getString(R.string.vst_string_rank_user_tip)
            when (rankType) {
                1 -> {
                    binding.userAvatar.visibility = VISIBLE
                    // This kind shows the logged-in user's avatar from MasterManager, not an id
                    // taken from info.
                    ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(MasterManager.getMasterId(), binding.userAvatar)
                }
                3, 4 -> {
                    binding.roomAvatar.visibility = VISIBLE
                    // Sets round params with a 2dp radius, converted to pixels, before the room
                    // avatar loads.
                    binding.roomAvatar.setRoundParams(RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(binding.root.context, 2f)))
                    ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(MasterManager.getMasterId(), binding.roomAvatar)
                    binding.myRankTipsTv.text = AppContext.getString(R.string.vst_string_rank_room_tip)
                }
                6 -> {
                    // Both branches show userLeftAvatar and userRightSmallCardview. They differ in
                    // whether the pet or the user gets the large avatar and whether the left small
                    // card is shown.
                    if (petType == -2) {
                        binding.userLeftAvatar.visibility = VISIBLE
                        binding.userLeftSmallCardview.visibility = VISIBLE
                        binding.userRightSmallCardview.visibility = VISIBLE
                        ImageLoader2.configProvider.petImageHelper().loadPetAvatar(info.petId, binding.userLeftAvatar)
                        ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(info.userId, binding.userLeftSmallAvatar, "xxs")
                        ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(info.peerId, binding.userRightSmallAvatar, "xxs")
                    } else {
                        binding.userLeftAvatar.visibility = VISIBLE
                        binding.userRightSmallCardview.visibility = VISIBLE
                        binding.userLeftSmallCardview.visibility = GONE
                        ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(info.userId, binding.userLeftAvatar, "xxs")
                        ImageLoader2.configProvider.petImageHelper().loadPetAvatar(info.petId, binding.userRightSmallAvatar)
                    }
                }
                7 -> {
                    binding.cpLeftAvatar.visibility = VISIBLE
                    binding.cpRightAvatar.visibility = VISIBLE
                    ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(info.userId, binding.cpLeftAvatar, "xxs")
                    ImageLoader2.configProvider.avatarLoader().displayAvatarWithCard(info.peerId, binding.cpRightAvatar, "xxs")
                }
            }
            // Set for every ranking kind, after the avatars.
            binding.myRankTv.text = rank.toString()
            // Runs for every positive rank, whatever the rankType.
            loadCoupleRing(binding.imageRingView, info)
        } else hide()
    }
}
