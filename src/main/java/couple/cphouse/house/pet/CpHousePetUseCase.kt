/*
 * Drives the pet panel of the house screen from view-model events and user clicks. When the house
 * view model publishes a couple, the pet view model is asked for that couple's data. Events read
 * with take() then show the pet, hide it next to a pulsing detail badge, apply feed results or
 * show tips. When no pet exists and jumpType is 1, the badge pulses in a loop, and 500 ms later a
 * receive hint grows in and shrinks again 3 s after that; stopAnimations undoes all of this. The
 * main-thread Handler and the three AnimatorSet fields are the state that the stop, cancel and
 * destroy paths clear.
 */
package couple.cphouse.house.pet

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.animation.AnimatorCanceller
import app.chatroom.room.RoomEntryManager
import app.pet.PetActions
import chatroom.core.model.JoinRoom
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHousePetBinding
import common.architecture.usecase.BaseUseCase
import config.ConfigManager2
import couple.cphouse.CpHouseCommonViewModel
import couple.cphouse.CpHouseUI
import couple.cphouse.base.CpHouseViewModelFactory
import couple.cphouse.house.CpHouseViewModel
import couple.model.QueryCoupleBean
import pet.model.PetDialogInfo
import pet.model.PetFeed
import pet.widget.PetHouseLayout
import toast.ToastUtils

class CpHousePetUseCase(
    binding: LayoutCpHousePetBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutCpHousePetBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {
    /**
     * The cast ties this use case to store owners that also implement CpHouseUI; any other owner
     * throws ClassCastException at construction.
     */
    private val houseUI: CpHouseUI = viewModelStoreOwner as CpHouseUI
    private val petViewModel: CpHousePetViewModel by lazy {
        // Built through CpHouseViewModelFactory with houseUI and scoped to the same store owner as
        // the other view models.
        ViewModelProvider(viewModelStoreOwner, CpHouseViewModelFactory(houseUI)).get(CpHousePetViewModel::class.java)
    }
    private val houseViewModel: CpHouseViewModel by lazy {
        CpHouseViewModel.obtain(viewModelStoreOwner)
    }
    private val commonViewModel: CpHouseCommonViewModel by lazy {
        viewModelProvider[CpHouseCommonViewModel::class.java]
    }

    /**
     * Main-looper handler that holds both delayed receive-hint steps; stopAnimations and onDestroy
     * drop every pending message on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pulseAnimator: AnimatorSet? = null        // 大小变化动画
    private var receiveGrowAnimator: AnimatorSet? = null  // 领取提示放大动画
    private var receiveShrinkAnimator: AnimatorSet? = null // 领取提示收缩动画
    private var hideRunnable: Runnable? = null  // 3秒后隐藏的runnable
    /**
     * Last couple received, kept so onResume can request pet data again without waiting for a new
     * LiveData emission.
     */
    private var coupleBean: QueryCoupleBean? = null

    /**
     * Listeners and observers are wired at construction, so the binding views must already exist
     * when the use case is created.
     */
    init {
        bindPetLayoutListeners()
        observeState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        // On a resume before any couple has arrived, nothing is requested; the coupleBeanLiveData
        // observer makes that first request.
        this.coupleBean?.let { petViewModel.sendCoupleRequest(it.coupleID) }

        // refresh ui
        if (binding.root.visibility == View.GONE) {
            // Undoes a GONE set by the canEditLiveData observer, so each resume shows the panel
            // again until another false edit flag arrives.
            binding.root.visibility = View.VISIBLE
        }
    }

    private fun observeState() {
        // Both the view model's copy and the local copy are updated before the request, so click
        // handlers and onResume use the same couple.
        houseViewModel.coupleBeanLiveData.observe(viewLifecycleOwner, {
            this.petViewModel.coupleBean = it
            this.coupleBean = it
            petViewModel.sendCoupleRequest(it.coupleID)
        })

        petViewModel.petGoneData.observe(viewLifecycleOwner) {
            // Acts only when the event and its take() result are non-null; otherwise nothing
            // happens.
            it?.take()?.let { showPetLayout() }
        }
        petViewModel.coupleErrorData.observe(viewLifecycleOwner) {
            it?.take()?.let { stopAnimations() }
        }
        petViewModel.emptyData.observe(viewLifecycleOwner) {
            it?.take()?.let {
                // INVISIBLE keeps the pet layout's space in the parent while hidden;
                // refreshPetDetail then chooses between stopping and starting the badge
                // animations.
                binding.petLayout.visibility = View.INVISIBLE
                refreshPetDetail()
            }
        }
        petViewModel.feedData.observe(viewLifecycleOwner) { pair ->
            pair?.let {
                // A null take() result returns from the whole observer lambda, not only from let.
                val (status, petFeed) = it.take() ?: return@observe
                handleFeedResult(status, petFeed)
            }
        }
        petViewModel.petPairData.observe(viewLifecycleOwner) { pair ->
            pair?.let {
                val (petSateInfo, petInfo) = it.take() ?: return@observe
                binding.petLayout.showTips(petSateInfo, petInfo)
            }
        }
        houseViewModel.canEditLiveData.observe(viewLifecycleOwner) {
            it?.take()?.let { editAble ->
                binding.root.visibility = if (editAble) View.VISIBLE else View.GONE
            }

        }

    }

    /**
     * 处理喂食结果
     */
    private fun handleFeedResult(status: Int, feed: PetFeed?) {
        // Status 0 updates vitality from the returned feed; 1020055 makes the same onFeedResult(2,
        // ...) call that onFoodClick makes at full vitality; 1020056 shows a toast; any other
        // status is ignored.
        when (status) {
            0 -> {
                refreshPetVitality(feed)
            }

            1020055 -> {
                binding.petLayout.onFeedResult(2, petViewModel.houseConfig.userId)
            }

            1020056 -> {
                ToastUtils.showResourceDefault(
                    R.string.vst_string_pet_feed_traveling
                )
            }

            else -> {}
        }
    }

    /**
     * 更新体力
     */
    private fun refreshPetVitality(feed: PetFeed?) {
        petViewModel.petInfo?.apply {
            // Applied only when the feed belongs to the current pet: a null feed, or petInfo.petId
            // 5 against feed.petId 7, changes nothing and shows nothing.
            if (feed != null && this.petId == feed.petId) {
                // Writes into the object returned by petViewModel.petInfo, which onFoodClick reads
                // for its vitality >= maxVitality check.
                vitality = feed.vitalityCur
                maxVitality = feed.vitalityMax
                binding.petLayout.showFoodInfo(this)
                binding.petLayout.onFeedResult(1, petViewModel.houseConfig.userId)
            }
        }
    }

    /**
     * 开始呼吸动画
     */
    private fun startPulseAnimation() {
        binding.rlPetDetail.apply {
            visibility = View.VISIBLE
        }
        // 呼吸动画
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivPetDetail, "scaleX", 0.8f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivPetDetail, "scaleY", 0.8f, 1f)
        // Infinite REVERSE repeats make the badge scale from 0.8 to 1 and back forever; only a
        // cancel in stopAnimations or cancelAnimators ends it.
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleXAnimator.repeatMode = ValueAnimator.REVERSE
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatMode = ValueAnimator.REVERSE
        // The set is created on the first call only, and the isRunning check below keeps a second
        // call from restarting it.
        pulseAnimator = pulseAnimator ?: AnimatorSet().also {
            it.interpolator = LinearInterpolator()
            // Duration set on the AnimatorSet applies to each child, so each half-cycle, 0.8 to 1
            // or back, takes 1000 ms.
            it.duration = 1000
            it.playTogether(scaleXAnimator, scaleYAnimator)
        }
        // 动画是否执行
        if (pulseAnimator?.isRunning == false) {
            pulseAnimator?.start()
        }

        // 启动领取提示动画
        scheduleReceiveAnimation()
    }

    /**
     * 延迟500毫秒后播放领取提示动画
     */
    private fun scheduleReceiveAnimation() {
        // Posted on the shared handler so stopAnimations can drop it if the badge is hidden before
        // 500 ms pass.
        handler.postDelayed(
            {
                playReceiveGrow()
            }, 500
        )
    }

    private fun playReceiveGrow() {
        // 显示领取提示view
        binding.ivPetReceive.visibility = View.VISIBLE
        // Pivot is 102 dp from the left edge at the top, converted to pixels, so the hint grows
        // out of that point instead of its centre.
        binding.ivPetReceive.pivotX = ViewHelper.dp2px(context, 102F).toFloat()
        binding.ivPetReceive.pivotY = 0F

        // A new set replaces the reference on each call; only the latest one can be cancelled
        // through this field.
        receiveGrowAnimator = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivPetReceive, "scaleX", 0f, 1f);
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivPetReceive, "scaleY", 0f, 1f);
        receiveGrowAnimator?.duration = 500
        receiveGrowAnimator?.interpolator = DecelerateInterpolator()
        receiveGrowAnimator?.play(scaleXAnimator)?.with(scaleYAnimator)


        receiveGrowAnimator?.start()
        // 设置3秒后开始收缩
        hideRunnable = Runnable {
            playReceiveShrink()
        }
        hideRunnable?.let {
            handler.postDelayed(it, 3000)
        }
    }

    private fun playReceiveShrink() {
        // 以右上角为中心收缩
        binding.ivPetReceive.pivotX = binding.ivPetReceive.width.toFloat()
        binding.ivPetReceive.pivotY = 0f

        receiveShrinkAnimator = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivPetReceive, "scaleX", 1f, 0f);
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivPetReceive, "scaleY", 1f, 0f);
        receiveShrinkAnimator?.duration = 500
        receiveShrinkAnimator?.interpolator = DecelerateInterpolator()
        receiveShrinkAnimator?.play(scaleXAnimator)?.with(scaleYAnimator)
        receiveShrinkAnimator?.start()
    }

    /**
     * 显示小精灵
     */
    private fun showPetLayout() {
        // Both pieces of pet state are required; without them, the layout keeps whatever
        // visibility it had.
        if (petViewModel.petSateInfo == null || petViewModel.petInfo == null) {
            return
        }
        binding.petLayout.visibility = View.VISIBLE
        // bindPetState runs only once a couple value is set; the visibility and unread-message
        // steps run either way.
        houseViewModel.coupleBeanLiveData.value?.let {
            binding.petLayout.bindPetState(petViewModel.petSateInfo, petViewModel.petInfo, 1, it.coupleID)
        }

        if (petViewModel.houseConfig.jumpType == 1) {
            binding.petLayout.refreshUnreadMsg()
        } else {
            binding.petLayout.hideUnreadMsg()
        }
    }

    private fun refreshPetDetail() {
        // For jumpType 1 with a known couple, a positive petId stops the badge, while a null state
        // or petId 0 starts the pulse; other cases leave the animations as they are.
        if (petViewModel.coupleBean != null && petViewModel.houseConfig.jumpType == 1) {
            if (petViewModel.petSateInfo != null && (petViewModel.petSateInfo?.petId ?: 0) > 0) {
                stopAnimations()
            } else {
                startPulseAnimation()
            }
        }
    }

    private fun bindPetLayoutListeners() {
        binding.petLayout.setOnPetClickListener(object : PetHouseLayout.PetHouseClickListener {
            override fun onRoomClick() {
                val petSateInfo = petViewModel.petSateInfo
                val petInfo = petViewModel.petInfo
                // Entering the room needs both pet objects and a positive roomId; a roomId of 0
                // does nothing.
                if (petSateInfo != null && petInfo != null && petSateInfo.roomId > 0) {
                    val chatRoom = JoinRoom(
                        petSateInfo.roomId,
                        42,
                        petInfo.petId,
                        petInfo.petName
                    )
                    // The cast requires the use case's context to be an Activity, or it throws.
                    RoomEntryManager.checkAndJoinRoom(context as Activity, chatRoom)
                }
            }

            override fun onFoodClick() {
                val petInfo = petViewModel.petInfo
                if (petInfo != null && ActivityHelper.isActivityRunning(houseUI)) {
                    // At or above maximum vitality, for example 100 of 100, no feed request is
                    // sent, and the layout gets the onFeedResult(2, ...) used for status 1020055.
                    if (petInfo.vitality >= petInfo.maxVitality) {
                        binding.petLayout.onFeedResult(2, petViewModel.houseConfig.userId)
                        return
                    }
                    PetActions.feedPet(houseUI, petInfo, petViewModel.houseConfig.userId)
                }
            }

            override fun onPetClick() {
                val petInfo = petViewModel.petSateInfo ?: return
                // jumpType 1 opens the diary when a couple is known and always refreshes unread
                // count and tips; other types show the pet dialog only while the house activity is
                // running.
                if (petViewModel.houseConfig.jumpType == 1) {
                    val coupleBean = petViewModel.coupleBean
                    if (coupleBean != null) {
                        PetActions.openPetDiary(
                            petInfo.petId,
                            petViewModel.houseConfig.userId,
                            coupleBean.coupleID
                        )
                    }
                    binding.petLayout.refreshUnreadMsg()
                    binding.petLayout.showTips(petInfo, petViewModel.petInfo)
                } else if (ActivityHelper.isActivityRunning(houseUI)) {
                    val petDialogInfo = PetDialogInfo(
                        houseUI,
                        petInfo.petId,
                        petInfo.ownerId,
                        1002,
                        1,
                        petViewModel.houseConfig.userId,
                        petViewModel.houseConfig.otherUserId
                    )
                    PetActions.showPetDialog(petDialogInfo)
                }
            }

            override fun onInteractiveClick() {
            }
        })

        binding.rlPetDetail.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                val coupleBean = petViewModel.coupleBean ?: return
                ConfigManager2.getInt(
                    ConfigManager2.CP_PET_GET_DAYS,
                    EVENT_DATA_DEFAULT_ON_DAYS
                )
                val petStoreShowValue = ConfigManager2.getInt(
                    ConfigManager2.CP_PET_GET_ACCOMPANY_VALUE,
                    EVENT_DATA_DEFAULT_ACCOMPANY_VALUE
                )
                // Tab 1 only when cpValue reaches the configured threshold and no pet with a
                // positive petId exists: with the default 9999, cpValue 10000 and no pet gives 1,
                // and cpValue 500 gives 0.
                val tabTrigger =
                    coupleBean.cpValue >= petStoreShowValue && (petViewModel.petSateInfo == null
                            || (petViewModel.petSateInfo?.petId ?: 0) <= 0)
                PetActions.openCpStore(
                    context,
                    coupleBean.coupleID,
                    if (tabTrigger) 1 else 0
                )
            }
        })
    }

    private fun stopAnimations() {
        // Hiding first means a cancelled scale leaves no partly sized badge or hint on screen.
        binding.rlPetDetail.visibility = View.GONE
        binding.ivPetReceive.visibility = View.GONE

        // cancel() leaves the field non-null, so the next startPulseAnimation reuses and restarts
        // this same set.
        pulseAnimator?.apply {
            if (isRunning) cancel()
        }

        receiveGrowAnimator?.apply {
            if (isRunning) cancel()
        }
        receiveShrinkAnimator?.apply {
            if (isRunning) cancel()
        }
        // 清除视图动画
        binding.ivPetReceive.clearAnimation()
        // 移除延迟收缩任务
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 取消所有动画
     */
    fun cancelAnimators() {
        // Unlike stopAnimations, this neither hides views nor clears the handler; onDestroy clears
        // the handler right after.
        AnimatorCanceller.cancelAnimator(pulseAnimator)
        AnimatorCanceller.cancelAnimator(receiveGrowAnimator)
        AnimatorCanceller.cancelAnimator(receiveShrinkAnimator)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        cancelAnimators()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val EVENT_DATA_DEFAULT_ON_DAYS = 7 //领取天数默认值
        /**
         * Passed as the default to ConfigManager2.getInt for the threshold used in the store tab
         * choice.
         */
        private const val EVENT_DATA_DEFAULT_ACCOMPANY_VALUE = 9999 //陪伴度
    }
}
