/*
 * Renders one row of a family battle history: the opposing family's avatar and name, the battle
 * date, and a win or lose marker. onBindData turns the record's insertDT from seconds into
 * milliseconds for the date. It picks both the state icon and the state background colours from
 * the BattleResult through two exhaustive when expressions, so a new result value must be handled
 * in both.
 */
package family.widgets

import android.view.ViewGroup
import android.content.Context
import android.net.Uri
import api.web.FamilyUploadApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.strArray2colorArray
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBattleRecordBinding
import family.model.BattleRecord
import app.gift.WebImageManager
import java.util.Calendar

class CardFamilyBattleRecordView(context: Context) : AbsFeatureRVItemView<BattleRecord>(context) {

    private val binding = ItemFamilyBattleRecordBinding.inflate(context.layoutInflater)

    init {
        // The height is fixed by the dimension resource.
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerC))

        // 设置头像
        val params = RoundParams(true)
        params.borderWidth = dimensF(com.torvedor.smallest_width.R.dimen.dimenResLowerT)
        params.borderColor = colorX(R.color.white)
        binding.avatarView.setRoundParams(params)
    }

    private fun getStateColors(result: BattleRecord.BattleResult): IntArray {
        // The chosen string array resource holds colour strings, which strArray2colorArray turns
        // into the colour ints used for the state background.
        return strArray2colorArray(context.resources.getStringArray(when (result) {
            BattleRecord.BattleResult.Win -> R.array.family_battle_win
            BattleRecord.BattleResult.Lose -> R.array.family_battle_lose
        }))
    }

    private fun getStateIcon(result: BattleRecord.BattleResult) =
        when (result) {
            BattleRecord.BattleResult.Win -> R.drawable.ic_family_battle_win
            BattleRecord.BattleResult.Lose -> R.drawable.ic_family_battle_lose
        }

    override fun onBindData() {
        // With no record set, nothing is rebound.
        val record = data ?: return

        WebImageManager.presenter
            .display(
                Uri.parse(FamilyUploadApi.getAvatarUrl(record.battleFamilyAvatar)),
                binding.avatarView,
                DisplayOptions().apply {
                    placeholderImageResID = R.drawable.default_avatar_failed
                    failureImageResID = R.drawable.default_avatar_failed
                }
            )

        binding.familyNameTv.text = record.battleFamilyName
        binding.dateTv.text = DateUtil.getTimeString1(Calendar.getInstance().apply {
            // insertDT is in seconds: for example, 1000 becomes 1000000 ms. Multiplying by the
            // Long 1000L makes the product a Long, so it cannot overflow Int.
            timeInMillis = record.insertDT * 1000L
        })

        val result = record.battleResult
        binding.stateTv.setImageResource(getStateIcon(result))
        binding.stateView.helper.setBackgroundColorNormalArray(getStateColors(result))
    }
}
