/*
 * Shows the current user's own entry at the bottom of a game ranking list, as a FrameLayout
 * holding one inflated row layout. setData copies a GameOwnInfo into the mutable fields and then
 * runs showRank, showLevel, showAvatar and bindClickListener in that order, so each of them reads
 * values that are already set. Name, gender, area and honor icons are filled in later: showAvatar
 * starts a user and honor query, and the view, as an AllUserInfoHolder, gets the result through
 * onGetUserInfo, keyed by getUserID. A null GameOwnInfo just hides the view.
 */
package game

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGameRankBottomBinding
import common.model.AllUserInfoHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import game.card.GameCardManager
import game.model.GameOwnInfo
import noble.NobleBadges

class GameRankBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), AllUserInfoHolder {

    /**
     * Assigned in init through inflateBinding, so it is set before any other member can use it.
     */
    lateinit var binding: ItemGameRankBottomBinding

    var rankBadgeId = 0
    var rankType: Int = 0
    var mGameExpValue = 0
    var mGameLv = 0

    /**
     * These defaults only last until the first setData, which overwrites rank, the user id and the
     * experience and level values from the model.
     */
    var rank = 100
    var gameType = -1
    var mRankOwnInfo: GameOwnInfo? = null
    var mUserId = 0

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = ItemGameRankBottomBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    private fun bindClickListener() {
        // setData binds this again on every call, and each call replaces the listener from the
        // call before.
        binding.llItem.setOnClickListener {
            openFriendHome(it)
        }
    }

    private fun openFriendHome(view: View?) {
        // The non-null assertion holds because the click listener is only bound inside setData,
        // after mRankOwnInfo has been given a non-null model.
        FriendHomeUI.startActivity(context, mRankOwnInfo!!.userId, 23, 2, GameRankItemUI::class.java.simpleName)
    }

    private fun showLevel() {
        // A level of zero or less hides the label and returns early.
        if (mGameLv <= 0) {
            binding.lv.visibility = View.GONE
            return
        }
        binding.lv.visibility = View.VISIBLE
        val levelText = AppContext.getFormattedString(R.string.vst_string_best_friend_level_with_point, mGameLv)
        binding.lv.text = levelText
    }

    private fun showRank() {
        // With no experience value there is no rank to show, so the badge and the number are
        // hidden and the text slot shows a dash.
        if (mGameExpValue <= 0) {
            binding.tvCount.visibility = View.GONE
            binding.tvCountNum.visibility = View.GONE
            binding.rankBlank.text = "-"
            binding.rankBlank.visibility = View.VISIBLE
            return
        }
        // Rank type 2 shows the badge icon next to a numeric rank; a rank of zero or less is
        // passed to setNumber as 501 rather than shown as is.
        if (rankType == 2) {
            //显示勋章
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCountNum.visibility = View.VISIBLE
            binding.rankBlank.visibility = View.GONE
            GameCardManager.showGameIcon(binding.tvCount, rankBadgeId)
            binding.tvCountNum.setNumber(if (rank <= 0) 501 else rank)
        } else {
            binding.tvCount.visibility = View.GONE
            binding.tvCountNum.visibility = View.GONE
            binding.rankBlank.visibility = View.VISIBLE
            // Other rank types show plain text: a rank of 37 gives "37", 620 gives "500+" through
            // formatRank, and 0 gives "500+" directly.
            binding.rankBlank.text = if (rank > 0) formatRank(rank) else "500+"
        }
    }

    private fun formatRank(rank: Int): String {
        if (rank > 500) {
            return "500+"
        }
        return rank.toString()
    }

    private fun showAvatar() {
        // The avatar image is loaded directly by user id, while name and honor data come back
        // asynchronously through onGetUserInfo.
        ImageLoader2.ImageManagerHolder.avatarLoader().displayAvatarWithSize(mUserId, binding.gameAvatar, "xxs")
        UserDisplayUtils.queryUserAndHonor(mUserId, UserInfoHolderRef(this))
        // The level text is set here again whether or not it is shown; showLevel alone decides
        // whether the label is visible.
        binding.giftValueTv.text = mGameExpValue.toString()
        val levelText = AppContext.getFormattedString(R.string.vst_string_best_friend_level_with_point, mGameLv)
        binding.lv.text = levelText
    }

    /**
     * Part of the AllUserInfoHolder contract, and it returns the id stored by the latest setData.
     */
    override fun getUserID(): Int {
        return mUserId
    }

    override fun onGetUserInfo(userCard: UserCard?, userHonor: UserHonor?) {
        // Both parts are needed; if either is missing the name, gender, area and icon views are
        // left as they were.
        if (userCard == null || userHonor == null) {
            return
        }

        binding.userName.setEllipsizedUserName(userCard.userName, 67f)
        binding.userName.updateHonor(userHonor)

        UserDisplayUtils.setGenderLabel(binding.genderAndAge, userCard.genderType, userCard.birthday)
        if (TextUtils.isEmpty(userCard.area)) {
            binding.location.visibility = View.GONE
        } else {
            binding.location.text = userCard.area
            binding.location.visibility = View.VISIBLE
        }

        UserDisplayUtils.bindNobleIcon(binding.onlineImage, userHonor.onlineMinutes)
        UserDisplayUtils.bindLevelIcon(binding.wealthImage, userHonor.wealth)
        UserDisplayUtils.bindAvatar(binding.charmImage, userHonor.charm, userHonor.gender)

        // Each icon is shown only if the bind call above actually gave it a drawable.
        binding.onlineImage.visibility = if (binding.onlineImage.drawable != null) VISIBLE else GONE
        binding.wealthImage.visibility = if (binding.wealthImage.drawable != null) VISIBLE else GONE
        binding.charmImage.visibility = if (binding.charmImage.drawable != null) VISIBLE else GONE

        NobleBadges.showNobleBadge(binding.nobleIcon, userHonor.noble)
    }

    /**
     * On null only the visibility changes, and the fields keep the values from the previous model.
     */
    fun setData(data: GameOwnInfo?) {
        if (data == null) {
            hide()
            return
        }
        this.mRankOwnInfo = data
        rankBadgeId = data.rankBadgeId
        rank = data.rankOrder
        mUserId = data.userId
        mGameExpValue = data.rankValue
        mGameLv = data.level
        visibility = VISIBLE
        showRank()
        showLevel()
        showAvatar()
        bindClickListener()
    }

    private fun hide() {
        visibility = GONE
    }

}
