/*
 * Drives the couple-house heart panel. On construction it wires the two avatar clicks, then
 * subscribes to LiveData from the house and CP-value view models and writes each update into the
 * bound views or the bubble renderer. A couple bean sets the couple ID on the CP-value view model,
 * shows both avatars and the CP value, and then starts the warm-value load. The same bean picks
 * the privilege-based background, centre image and text colours. The heart's CP value text can
 * come from the bean or from two OnceHolder streams, and the last one to arrive stays on screen.
 */
package couple.cphouse.heart

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLoveHeartBinding
import common.architecture.usecase.BaseUseCase
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.house.CpHouseViewModel
import couple.model.QueryCoupleBean
import couple.model.WarmCoupleValue
import app.chat.util.CpRingConfigManager
import app.events2.OnceHolder
import friend.FriendHomeUI
import app.gift.ImageLoader2

class CpHouseCpValueUseCase(
    binding: LayoutCpHouseLoveHeartBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutCpHouseLoveHeartBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Created on first access. Only the click handlers and loadAvatars read it, for
     * houseConfig.userId and coupleInfo.
     */
    private val commonViewModel: CpHouseCommonViewModel by lazy { initCommonViewModel() }
    private val houseViewModel: CpHouseViewModel by lazy { initHouseViewModel(viewModelStoreOwner) }
    private val cpValueViewModel: CpHouseCpValueViewModel by lazy { initCpValueViewModel(viewModelStoreOwner) }
    /**
     * Initialised eagerly and placed before the init block, so it already exists when the
     * observers registered there deliver their first values.
     */
    private val heartRenderer = WarmValueBubbleManager(viewModelStoreOwner, viewLifecycleOwner, binding)

    /**
     * Listeners are bound before observers, so the avatar clicks are live whatever the data state.
     */
    init {
        bindClickListeners()
        observeLiveData()
    }

    private fun initCommonViewModel() =
        viewModelProvider.get(CpHouseCommonViewModel::class.java)

    private fun initHouseViewModel(viewModelStoreOwner: ViewModelStoreOwner) =
        CpHouseViewModel.obtain(viewModelStoreOwner)

    private fun initCpValueViewModel(viewModelStoreOwner: ViewModelStoreOwner) =
        CpHouseCpValueViewModel.createViewModel(viewModelStoreOwner)

    private fun bindClickListeners() {
        binding.ivMasterAvatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // A userId of zero or below ignores the click and opens no profile.
                commonViewModel.houseConfig.userId
                    .takeIf { it > 0 }
                    ?.let { openFriendHome(commonViewModel.houseConfig.userId) }
            }
        })

        binding.ivCpAvatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Before coupleInfo has a value, tapping the partner avatar does nothing.
                commonViewModel.coupleInfo.value?.let { openFriendHome(it.peerID) }
            }
        })
    }

    private fun openFriendHome(userId: Int) {
        FriendHomeUI.startActivity(binding.root.context, userId, 0, 2)
    }

    private fun observeLiveData() {
        // Shows 0 until one of the three CP value sources delivers a number.
        binding.tvHeartCpValue.text = "0"

        houseViewModel.coupleBeanLiveData.observe(viewLifecycleOwner, ::onCoupleBeanReceived)
        houseViewModel.warmValueLiveData.observe(viewLifecycleOwner, ::onWarmValueChanged)
        // Change events go to the renderer as an increase animation, while warmValueLiveData sets
        // the plain text through onWarmValueChanged.
        houseViewModel.warmValueChangeLiveData.observe(viewLifecycleOwner, ::applyIntValue)
        cpValueViewModel.getFlagLiveData().observe(viewLifecycleOwner, ::applyBooleanState)
        cpValueViewModel.getWarmListLiveData().observe(viewLifecycleOwner, ::applyWarmList)
        cpValueViewModel.getValueLiveData().observe(viewLifecycleOwner, ::onHeartCpValueChanged)
        houseViewModel.cpValueLiveData.observe(viewLifecycleOwner, ::onCpValueChanged)
    }

    /**
     * A null holder, or a take() that yields null, skips rendering, so a consumed event is not
     * replayed.
     */
    private fun applyIntValue(h: OnceHolder<Int>?) {
        h?.take()?.let { value ->
            heartRenderer.showIncreaseValue(value)
        }
    }

    /**
     * true shows the bubbles and false hides them, both through the shared renderer.
     */
    private fun applyBooleanState(h: OnceHolder<Boolean>?) {
        h?.take()?.let { flag ->
            if (flag) heartRenderer.showBubbles() else heartRenderer.hideBubbles()
        }
    }

    /**
     * The full list is handed over on every emission, not as a delta.
     */
    private fun applyWarmList(list: List<WarmCoupleValue>) {
        heartRenderer.updateBubbles(list)
    }

    private fun onHeartCpValueChanged(h: OnceHolder<Int>?) {
        h?.take()?.let { setHeartCpValue(it) }
    }

    private fun onCpValueChanged(h: OnceHolder<Int>?) {
        h?.take()?.let { setHeartCpValue(it) }
    }

    /**
     * setCoupleId must run before loadWarmValues, because the view model sends coupleId with the
     * request and drops replies whose cpId differs from it.
     */
    private fun onCoupleBeanReceived(bean: QueryCoupleBean) {
        cpValueViewModel.setCoupleId(bean.coupleID)
        loadAvatars(bean)
        setHeartCpValue(bean.cpValue)
        cpValueViewModel.loadWarmValues()

        val bgUrl = CpRingConfigManager.getResourceUrl(bean.cpPrivilegeID, 2)
        // With no URL for this privilege, the bundled drawable is shown instead, without the
        // auto-play animation option.
        bgUrl?.let {
            ImageLoader2.getWebImageLoader().displayUrlWithOptions(
                it,
                binding.ivHeartBg,
                DisplayOptions().apply {
                    autoPlayAnimation = true
                    scaleType = DisplayScaleType.CENTER_CROP
                }
            )
        } ?: run {
            ImageLoader2.getWebImageLoader().displayResourceDirect(
                R.drawable.bg_cp_house_2,
                binding.ivHeartBg,
                DisplayOptions().apply {
                    scaleType = DisplayScaleType.CENTER_CROP
                }
            )
        }

        // With no config for the privilege ID, the three text colours keep their current values.
        CpRingConfigManager.getConfigByPrivilegeId(bean.cpPrivilegeID)?.let { config ->
            try {
                binding.tvWarmValue.setTextColor(Color.parseColor(config.cpWarmColor))
                binding.tvWarmValueWarm.setTextColor(Color.parseColor(config.cpWarmTitleColor))
                binding.tvHeartCpValue.setTextColor(Color.parseColor(config.cpTextColor))
            } catch (_: Exception) {
                binding.tvWarmValue.setTextColor(Color.WHITE)
                binding.tvWarmValueWarm.setTextColor(Color.RED)
                binding.tvHeartCpValue.setTextColor(Color.WHITE)
            }
        }

        val cpCenterUrl = CpRingConfigManager.getResourceUrl(bean.cpPrivilegeID, 10)
        cpCenterUrl?.let {
            ImageLoader2.getWebImageLoader().displayUrlWithOptions(
                it,
                binding.ivCpCenter,
                DisplayOptions().apply {
                    autoPlayAnimation = true
                    scaleType = DisplayScaleType.CENTER_CROP
                }
            )
        } ?: run {
            // Unlike the background fallback, this one goes through
            // displayProxyResourceWithOptions.
            ImageLoader2.getWebImageLoader().displayProxyResourceWithOptions(
                R.drawable.ic_cp_house_cp_love_heart,
                binding.ivCpCenter,
                DisplayOptions().apply {
                    scaleType = DisplayScaleType.CENTER_CROP
                }
            )
        }
    }

    private fun onWarmValueChanged(it: Int) {
        setWarmValue(it)
    }

    /**
     * The master avatar uses the house owner's userId from the common view model, while the
     * partner avatar uses the bean's peerID.
     */
    private fun loadAvatars(bean: QueryCoupleBean) {
        ImageLoader2.getAvatarLoader().displayAvatarForUser(
            commonViewModel.houseConfig.userId,
            binding.ivMasterAvatar,
            "s"
        )
        ImageLoader2.getAvatarLoader().displayAvatarForUser(
            bean.peerID,
            binding.ivCpAvatar,
            "s"
        )
    }

    private fun setHeartCpValue(value: Int) {
        binding.tvHeartCpValue.text = value.toString()
    }

    private fun setWarmValue(value: Int) {
        binding.tvWarmValue.text = value.toString()
    }
}
