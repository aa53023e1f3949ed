/*
 * Renders one row of a family battle apply list: a round avatar with a white border, level text
 * and badge, family name, member count, and either an apply button or an applied label. onBindData
 * reads the bound BattleApply and passes it to one helper per part of the row. A tap on the apply
 * button goes to the adapter's item click listener with the row's data and position, so the list
 * owner decides what applying does.
 */
package family.widgets

import android.view.ViewGroup
import android.content.Context
import android.net.Uri
import android.view.View
import api.web.FamilyUploadApi
import app.context.AppContext
import family.ui.FamilyBoxHelper
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBattleApplyBinding
import family.model.BattleApply
import app.gift.ImageLoader2
import app.gift.WebImageManager

class CardFamilyBattleApplyView(context: Context) : AbsFeatureRVItemView<BattleApply>(context) {

    private val binding = ItemFamilyBattleApplyBinding.inflate(context.layoutInflater)

    init {
        // The row height is fixed by the dimension resource.
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerC))

        // 设置头像
        val params = RoundParams(true)
        params.borderWidth = dimensF(com.torvedor.smallest_width.R.dimen.dimenResLowerT)
        params.borderColor = colorX(R.color.white)
        binding.avatarView.setRoundParams(params)

        // Taps on the apply button reach the adapter through this listener, not through onClick,
        // which is empty.
        binding.applyTv.setOnSingleClickListener(::onApplyClick)
    }

    private fun bindAvatar(apply: BattleApply) {
        WebImageManager.presenter
            .display(
                Uri.parse(FamilyUploadApi.getAvatarUrl(apply.familyAvatar)),
                binding.avatarView,
                DisplayOptions().apply {
                    // The same drawable is shown while loading and when loading fails.
                    placeholderImageResID = R.drawable.default_avatar_failed
                    failureImageResID = R.drawable.default_avatar_failed
                }
            )
    }

    private fun onApplyClick(view: View) {
        // A tap before any data is bound does nothing.
        val apply = data ?: return
        adapter?.onItemClickListener?.onClickItem(view, apply, position)
    }

    private fun setLevel(apply: BattleApply) {
        // The level goes through getPositiveNumber once, so the level text and the badge icon are
        // chosen from the same value.
        val level = apply.familyLevel.getPositiveNumber()
        binding.levelTv.text = AppContext.getFormattedString(R.string.vst_string_family_level, level)

        // 家族等级标签
        ImageLoader2.getDisplayHelper().displayProxyResourceWithRound(
            FamilyBoxHelper.getBadgeIconRes(level), binding.badgeIv,
            DisplayOptions().apply {
                scaleType = DisplayScaleType.CENTER_CROP
            }
        )
    }

    private fun setState(apply: BattleApply) {
        // Each branch sets both views, so a reused row never keeps the visibility left by its
        // previous item.
        if (apply.isApplyBool) {
            binding.applyTv.visibility = VISIBLE
            binding.appliedTv.visibility = GONE
        } else {
            binding.applyTv.visibility = GONE
            binding.appliedTv.visibility = VISIBLE
        }
    }

    override fun onBindData() {
        // With no data bound, the row keeps whatever it showed before.
        val apply = data ?: return

        bindAvatar(apply)
        setLevel(apply)
        setState(apply)

        binding.familyNameTv.text = apply.familyName
        binding.membersCntTv.text = AppContext.getFormattedString(R.string.search_room_people, apply.familyMemberCnt)
    }

    /**
     * Empty, so taps elsewhere on the row do nothing; only the apply button listener set in init
     * reacts.
     */
    override fun onClick(view: View?) {}
}
