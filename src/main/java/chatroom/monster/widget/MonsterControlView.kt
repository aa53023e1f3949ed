/*
 * A compound view that shows a monster either as a full figure or as a figure under attack, and
 * drives its child views from shared monster state. attachLifecycle registers two observers on
 * MonsterInfoManager's timer and state live data. State changes go through onMonsterStateChanged
 * to the health, box and prize views, and timer changes update the countdown. showFightView looks
 * up the weapon config for a gift, loading it asynchronously if it is not cached, then picks the
 * full or fight presentation. The observers are removed on window detach or by releaseAllViews.
 */
package chatroom.monster.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import api.web.HttpResult
import chatroom.monster.MonsterRankingActivity
import chatroom.monster.model.MonsterState
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.MonsterTimerState
import chatroom.monster.model.WeaponConfig
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetMonsterControlViewBinding
import message.model.GiftNotifyData
import monster.MonsterAnimationListener
import app.monster.MonsterConfigManager
import app.monster.MonsterInfoManager
import app.events2.OnceHolder
import logging.Logger2

/**
 * 「定义功能性自定义控件」
 * 完整怪物呈现+攻击怪物呈现，随打赠礼武器动画效果切换不同呈现形式
 * 怪物倒计时操作，请使用[attachLifecycle]添加lifecycle管理，页面销毁会自动被remove
 */
class MonsterControlView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, set, defStyleAttr, defStyleRes) {
  private val logTag = "MonsterControlView"

  /**
   * Passed to the prize and full-monster views, and also used to observe live data. Being non-null
   * marks that observers are registered, because removeObservers only unregisters while it is set.
   */
  private var lifecycleOwner: LifecycleOwner? = null

  private var monsterAnimationListener: MonsterAnimationListener? = null

  /**
   * The listener is stored and also forwarded at once to both monster views. The binding is
   * assigned in init, so the forwarding takes effect after construction.
   */
  fun setMonsterAnimationListener(listener: MonsterAnimationListener?) {
    monsterAnimationListener = listener
    binding?.monsterView?.setMonsterAnimationListener(listener)
    binding?.fullMonsterView?.setMonsterAnimationListener(listener)
  }

  /**
   * by lazy keeps a single instance per observer, so removeObserver receives the same object that
   * observe registered.
   */
  private val monsterStateObserver: Observer<OnceHolder<*>> by lazy { createMonsterStateObserver() }
  private val monsterTimerObserver: Observer<OnceHolder<*>> by lazy { createMonsterTimerObserver() }

  private var binding: WidgetMonsterControlViewBinding? = null

  init {
    Logger2.log(logTag, "MonsterControlView init ${this.hashCode()}")
    // Inflating with attachToRoot true puts the children inside this view, which lets bind(this)
    // find them.
    LayoutInflater.from(context).inflate(R.layout.widget_monster_control_view, this, true)
    binding = WidgetMonsterControlViewBinding.bind(this)
    bindStrikeListener()
    setupClickListener()
  }

  private fun bindStrikeListener() {
    // Links the fight view's strike progress to monsterView's own listener, so fight animation
    // progress reaches monsterView.
    binding?.monsterFightView?.setMonsterStrikeProcessListener(binding?.monsterView?.getSimpleMonsterStrikeProcessListener())
  }

  private fun setupClickListener() {
    binding?.apply {
      monsterView.setOnSingleClickListener({ handleMonsterClick(this, it) }, 500)
    }
  }

  /**
   * Reads the current value from stateFlow rather than the observed live data. A null state
   * ignores the click. STANDBY opens the prize panel, GET opens the ranking page, and DEATH opens
   * the box only inside the current region, otherwise the ranking page. Any other state is
   * ignored.
   */
  private fun handleMonsterClick(binding: WidgetMonsterControlViewBinding, view: View) {
    MonsterInfoManager.stateFlow.value.value?.let {
      Logger2.log(logTag, "monsterView click ${it.monsterState} ${binding.hashCode()}")
      when (it.monsterState) {
        MonsterState.STATE_STANDBY -> binding.fullMonsterPrizeView.show(lifecycleOwner, it)
        MonsterState.STATE_GET -> MonsterRankingActivity.start(view.context)
        MonsterState.STATE_DEATH -> {
          if (MonsterInfoManager.isInCurrentRegion()) MonsterInfoManager.showOpenBox(it, true)
          else MonsterRankingActivity.start(view.context)
        }
        else -> {}
      }
    }
  }

  private fun createMonsterStateObserver(): Observer<OnceHolder<*>> {
    return Observer { onMonsterStateChanged(it) }
  }

  private fun onMonsterStateChanged(it: OnceHolder<*>) {
    // This is a nullable cast, so null passes through, but a non-null value of another type throws
    // ClassCastException.
    val data = it.value as MonsterStateData?
    Logger2.log(logTag, "monsterStateLiveData ${data?.monsterState} ${this.hashCode()}")
    data?.let { monsterStateData ->
      when {
        monsterStateData.monsterState == MonsterState.STATE_STANDBY -> {
          binding?.monsterView?.playStandbyAnimation(monsterStateData.monsterType, false)
          binding?.fullMonsterPrizeView?.refresh(monsterStateData)
          dispatchMonsterState(monsterStateData)
        }
        monsterStateData.monsterState == MonsterState.STATE_DEATH -> {
          binding?.fullMonsterPrizeView?.reset()
          binding?.monsterFightView?.release()
          binding?.monsterView?.showBox()
          dispatchMonsterState(monsterStateData)
          // The box is opened with false here, while a user click on a dead monster passes true.
          MonsterInfoManager.showOpenBox(monsterStateData, false)
        }
        monsterStateData.monsterState == MonsterState.STATE_GET -> {
          binding?.fullMonsterPrizeView?.reset()
          binding?.monsterFightView?.release()
          binding?.monsterView?.showBoxOpen()
          dispatchMonsterState(monsterStateData)
        }
        // END hides and releases the views without updating health, and closes any box dialog for
        // this data.
        monsterStateData.monsterState == MonsterState.STATE_END -> {
          binding?.monsterView?.hide()
          binding?.monsterFightView?.release()
          binding?.fullMonsterPrizeView?.reset()
          MonsterInfoManager.closeBoxDialog(monsterStateData)
        }
      }
    } ?: run {
      // Null state clears everything. It is the only path here that also hides fullMonsterView,
      // which the END branch leaves as is.
      binding?.monsterView?.hide()
      binding?.monsterFightView?.release()
      binding?.fullMonsterView?.hideMonster()
      binding?.fullMonsterPrizeView?.reset()
    }
  }

  private fun createMonsterTimerObserver(): Observer<OnceHolder<*>> {
    // Null timer values are dropped before the cast in onMonsterTimerChanged.
    return Observer { it.value?.let { timerState -> onMonsterTimerChanged(timerState) } }
  }

  private fun onMonsterTimerChanged(it: Any) {
    (it as MonsterTimerState).apply {
      // Only STANDBY, DEATH and GET refresh the countdown. For example, an END timer state changes
      // nothing.
      when (this.state) {
        MonsterState.STATE_STANDBY -> {
          dispatchTimerState(this)
        }
        MonsterState.STATE_DEATH -> {
          dispatchTimerState(this)
        }
        MonsterState.STATE_GET -> {
          dispatchTimerState(this)
        }
        else -> {}
      }
    }
  }

  private fun onWeaponConfigLoaded(giftNotifyData: GiftNotifyData, result: HttpResult) {
    // A failed request or a null object leaves the gift unshown. Animation type 1 selects the full
    // view, and any other value selects the fight view.
    if (result.isSuccess)
      (result.`object` as WeaponConfig?)?.let { config ->
        if (config.weaponAnimationType == 1) showFullMonsterView(giftNotifyData)
        else showFightMonsterView(giftNotifyData)
      }
  }

  private fun showFullMonsterView(giftNotifyData: GiftNotifyData) {
    binding?.fullMonsterView?.show(lifecycleOwner, giftNotifyData)
  }

  private fun showFightMonsterView(giftNotifyData: GiftNotifyData) {
    binding?.monsterView?.setFightData(giftNotifyData)
    binding?.monsterFightView?.setFightData(giftNotifyData.fightMonsterData)
  }

  private fun removeObservers() {
    monsterAnimationListener = null
    // Runs only while an owner is set, and clearing the owner makes repeated calls, for example
    // detach after releaseAllViews, do nothing.
    lifecycleOwner?.apply {
      MonsterInfoManager.timerLiveData.removeObserver(monsterTimerObserver)
      MonsterInfoManager.stateLiveData.removeObserver(monsterStateObserver)
      lifecycleOwner = null
    }
  }

  private fun dispatchMonsterState(data: MonsterStateData) {
    binding?.monsterView?.updateHp(data)
  }

  private fun dispatchTimerState(data: MonsterTimerState) {
    binding?.monsterView?.updateCountdown(data)
  }

  /**
   * 添加生命周期管理，倒计时定时器的开启需lifecycle管理
   */
  fun attachLifecycle(lifecycle: LifecycleOwner?) {
    // The owner is stored even when null. In that case no observers are added, and later removal
    // is skipped.
    lifecycleOwner = lifecycle
    lifecycle?.let { owner ->
      MonsterInfoManager.timerLiveData.observe(owner, monsterTimerObserver)
      MonsterInfoManager.stateLiveData.observe(owner, monsterStateObserver)
    }
  }

  fun hideFullMonsterPrizeView() {
    // Hides only the prize panel and leaves the other monster views and observers untouched.
    binding?.fullMonsterPrizeView?.reset()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Detaching removes observers, so the view must be attached to a lifecycle again before it can
    // receive updates.
    removeObservers()
    Logger2.log(logTag, "MonsterControlView Detached ${this.hashCode()}")
  }

  fun isFullMonsterPrizeVisible(): Boolean {
    // Visibility is checked directly, so a missing binding reports false.
    return binding?.fullMonsterPrizeView?.visibility == View.VISIBLE
  }

  fun releaseAllViews() {
    // Same clearing as a null state, followed by unregistering the observers.
    binding?.apply {
      monsterView.hide()
      monsterFightView.release()
      fullMonsterView.hideMonster()
      fullMonsterPrizeView.reset()
    }
    removeObservers()
    Logger2.log(logTag, "MonsterControlView releaseAllView ${this.hashCode()}")
  }

  /**
   * 触发打赠怪物，展示打赠武器动效
   * 根据武器配置的动画类型，展示对应呈现形式，完整怪物还是攻击怪物
   */
  fun showFightView(giftNotifyData: GiftNotifyData) {
    // The config cache is checked first, so a cached weapon shows with no network delay.
    val weaponConfig = MonsterConfigManager.findWeaponConfig(
      giftNotifyData.fightMonsterData.weaponID,
      giftNotifyData.fightMonsterData.monsterType
    )
    Logger2.log(logTag, "showFightView ${weaponConfig?.weaponAnimationType} ${this.hashCode()}")
    weaponConfig?.let {
      if (it.weaponAnimationType == 1) showFullMonsterView(giftNotifyData)
      else showFightMonsterView(giftNotifyData)
    } ?: run {
      // On a cache miss the choice is deferred to the load callback. The gift shows later, or
      // never if loading fails.
      MonsterConfigManager.loadWeaponConfig(
        giftNotifyData.fightMonsterData.monsterType,
        giftNotifyData.fightMonsterData.weaponID
      ) {
        onWeaponConfigLoaded(giftNotifyData, it)
      }
    }
  }
}
