/*
 * Renders one reward card in a level row's horizontal reward list and turns a tap on its get
 * button into an event for the row. On each bind it sets the button's text, colour, selection and
 * background from isEnable and hasRecv. It also sets the card background, the animated overlay,
 * the received badge and the icon. A tap wraps the bound reward in an OnceHolder and posts it to
 * the activity-scoped view model's resultLiveData, where MelriToHolder runs the checks and the
 * claim request.
 */
package melriTo.ui.adapter

import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.strArray2colorArray
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMelriToAwardBinding
import app.events2.OnceHolder
import app.context.AppContext
import app.gift.ImageLoader2
import melriTo.model.RewardInfoUiData
import melriTo.viewModel.MelriToViewModel

/**
 * Card type registered through MelriToHolder's RVViewType, and bound through onBindData with the
 * base class's data.
 */
class MelriToAwardView(context: Context) : AbsFeatureRVItemView<RewardInfoUiData>(context) {
    /**
     * Inflated once per card view and added as its only child in init, so every rebind of a
     * recycled card reuses these views.
     */
    private val binding: ItemMelriToAwardBinding = ItemMelriToAwardBinding.inflate(layoutInflater)

    private val mViewModel by lazy {
        // The cast requires an activity context. The view model is activity-scoped, so
        // MelriToHolder observes the same instance this view posts clicks to.
        ViewModelProvider(this@MelriToAwardView.context as FragmentActivity).get(MelriToViewModel::class.java)
    }

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Cards are recycled, so every branch sets the text, text colour and selected state again.
     * Enabled and not received gives white "get" text, unselected. Enabled and received gives gold
     * "already got" text, selected. Disabled gives white "get" text, unselected.
     */
    override fun onBindData() {
        // With no data bound, the views keep whatever the last bind left.
        val rewardInfo = data ?: return
        if (rewardInfo.isEnable) {
            val enableGetState = binding.btnGet.helper
            enableGetState.setBackgroundDrawableNormal(AppContext.getDrawable(R.drawable.wealth_reward_get_btn))
            binding.btnGet.setTextColor(Color.WHITE)
            // The gold colour overrides the white set just above.
            if (rewardInfo.hasRecv) {
                binding.btnGet.setTextColor(Color.parseColor("#E9BE57"))
                val getSuccess = AppContext.getString(R.string.vst_string_already_got)
                binding.btnGet.text = getSuccess
                binding.btnGet.isSelected = true
            } else {
                val get = AppContext.getString(R.string.vst_string_get_task_reward)
                binding.btnGet.text = get
                binding.btnGet.isSelected = false
            }
        } else {
            val unGet = AppContext.getString(R.string.vst_string_get_task_reward)
            binding.btnGet.text = unGet
            binding.btnGet.isSelected = false
            binding.btnGet.setTextColor(Color.WHITE)
            // A disabled card uses a colour-array background built from string resources, instead
            // of the drawable used when enabled.
            val disableGetState = binding.btnGet.helper
            disableGetState.setBackgroundColorNormalArray(
                strArray2colorArray(
                    context.resources.getStringArray(R.array.wealth_reward_get_btn_unable)
                )
            )
        }
        // The card background depends only on isEnable, whatever hasRecv is.
        binding.melriToItemBg.background =
            context.getDrawable(
                if (rewardInfo.isEnable) {
                    R.drawable.bg_wealth_reward_award_enable
                } else {
                    R.drawable.bg_wealth_reward_award_disable
                }
            )
        // The overlay is visible only when the reward is enabled and not yet received. Both other
        // paths hide it, so a recycled card never keeps a stale animation. For example, isEnable
        // true and hasRecv true reaches the hide on the outer else branch.
        if (!rewardInfo.hasRecv) {
            if (rewardInfo.isEnable) {
                binding.melriToItemBgAnim.isVisible = true
                ImageLoader2.getInstance().displayResourceDirect(
                    R.drawable.bg_reward_award_enable_anim, binding.melriToItemBgAnim,
                    DisplayOptions().apply {
                        scaleType = DisplayScaleType.FIT_CENTER
                        // Auto-play starts the animated drawable as soon as it is displayed.
                        autoPlayAnimation = true
                    }
                )
            } else {
                binding.melriToItemBgAnim.isVisible = false
            }
        } else {
            binding.melriToItemBgAnim.isVisible = false
        }
        binding.melriToItemReceived.isVisible = rewardInfo.hasRecv
        ImageLoader2.getInstance().displayProxyUrl(rewardInfo.iconFileUrl, binding.melriToItemAward)
        // The listener is set again on every bind. It reads data at click time, so it acts on
        // the item currently bound.
        binding.btnGet.setOnClickListener {
            val data = data ?: return@setOnClickListener
            // A click only publishes the reward. The network, level, received and remaining-times
            // checks run in MelriToHolder's observer.
            mViewModel.resultLiveData.value = OnceHolder(data)
        }
    }
}
