/*
 * Custom RelativeLayout card for one game entry, which inflates its own layout into itself at
 * construction. Callers pass a MeetGameItemData to bindItem, which resets the card from that item.
 * heightStyle sets the frame height and icon variant, and the app's share-language string sets the
 * title size. The item also drives the optional extra text, a farm status badge and a red dot.
 * Every branch sets visibility both ways, so the same view can be rebound to different items.
 */
package home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMeetBottomGameBinding
import com.torvedor.smallest_width.R.dimen
import home.bean.MeetGameItemData

class MeetBottomGameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object

    /**
     * Assigned in init through initBinding, which bindItem relies on.
     */
    private lateinit var binding: ItemMeetBottomGameBinding
    init {
        initBinding()
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(item: MeetGameItemData) {
        // heightStyle 1 selects the dimenResUpperU height and the small icon view. Any other value
        // selects dimenResLowerD0 and the big icon view.
        val frameHeight = if (item.heightStyle == 1) resources.getDimensionPixelSize(dimen.dimenResUpperU) else resources.getDimensionPixelSize(dimen.dimenResLowerD0)
        // The layout params are replaced on each bind: full width with a 4dp top margin.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frameHeight)
        layoutParams.topMargin = ViewHelper.dp2px(context, 4f)
        binding.entranceLayout.layoutParams = layoutParams
        binding.entranceLayout.setBackgroundResource(item.gameBg)
        if (item.heightStyle == 1) {
            binding.ivBgEntranceBig.visibility = View.GONE
            binding.ivBgEntranceSmall.visibility = View.VISIBLE
            binding.ivBgEntranceSmall.setImageResource(item.gameIcon)
        } else {
            binding.ivBgEntranceBig.visibility = View.VISIBLE
            binding.ivBgEntranceSmall.visibility = View.GONE
            binding.ivBgEntranceBig.setImageResource(item.gameIcon)
        }

        // The share-language resource string picks the title size: 14 for cn, ja and tw, and 12
        // for everything else.
        val language = AppContext.getString2(R.string.vst_string_app_language_to_share)
        binding.titleNameTv.text = item.gameTitle
        val textSize: Float = when(language) {
            "cn", "ja" -> 14F
            "tw" -> 14F
            else -> 12F // other languages
        }
        // Because the unit is dip, the title size ignores the user's font scale.
        binding.titleNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // An empty extraText hides the label instead of showing a blank one.
        if (item.extraText.isNotEmpty()) {
            binding.extraText.visibility = View.VISIBLE
            binding.extraText.text = item.extraText
        } else {
            binding.extraText.visibility = View.GONE
        }

        // A farmState of 0 or below hides both badges. Otherwise isFarmStatusTopTip chooses
        // ivFarmTipAR or ivFarmTipNormal. State 1 shows the harvest tip, 2 the whack-mole tip, and
        // any other positive value the pest tip. For example, farmState 3 with isFarmStatusTopTip
        // false shows the pest tip in ivFarmTipNormal.
        if (item.farmState > 0) {
            if (item.isFarmStatusTopTip) {
                binding.ivFarmTipNormal.visibility = View.GONE
                binding.ivFarmTipAR.visibility = View.VISIBLE
                when (item.farmState) {
                    1 -> binding.ivFarmTipAR.setImageResource(R.drawable.farm_harvest_tip)
                    2 -> binding.ivFarmTipAR.setImageResource(R.drawable.farm_whack_mole_tip)
                    else -> binding.ivFarmTipAR.setImageResource(R.drawable.farm_pest_tip)
                }
            } else {
                binding.ivFarmTipNormal.visibility = View.VISIBLE
                binding.ivFarmTipAR.visibility = View.GONE
                when (item.farmState) {
                    1 -> binding.ivFarmTipNormal.setImageResource(R.drawable.farm_harvest_tip)
                    2 -> binding.ivFarmTipNormal.setImageResource(R.drawable.farm_whack_mole_tip)
                    else -> binding.ivFarmTipNormal.setImageResource(R.drawable.farm_pest_tip)
                }
            }
        } else {
            binding.ivFarmTipNormal.visibility = GONE
            binding.ivFarmTipAR.visibility = GONE
        }

        if (item.isRedShow) {
            binding.constellationRedView.visibility = VISIBLE
        } else {
            binding.constellationRedView.visibility = GONE
        }
    }

    fun initBinding() {
        // Inflates with attachToParent true, so the layout is added as a child of this view.
        binding = ItemMeetBottomGameBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
