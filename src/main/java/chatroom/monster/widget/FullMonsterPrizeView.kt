/*
 * Shows a full-screen panel with a monster's reward grid, head image, HP bar and countdown. show()
 * loads the reward config on a background thread and registers observers on MonsterInfoManager's
 * timer and state LiveData under the caller's owner. The reward list is de-duplicated off the main
 * thread and then posted to the UI, which is also where the panel first becomes visible. The
 * lifecycleOwner field records that observers are registered, and reset() or detaching from the
 * window clears it, after which refresh() does nothing until show() runs again.
 */
package chatroom.monster.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import api.web.MonsterApi
import app.events2.OnceHolder
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.monster.MonsterConfigManager
import app.monster.MonsterInfoManager
import chatroom.monster.MonsterRankingActivity
import chatroom.monster.adapter.MonsterPrizeAdapter
import chatroom.monster.model.MonsterConfig
import chatroom.monster.model.MonsterConfigReward
import chatroom.monster.model.MonsterState
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.MonsterTimerState
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetFullMonsterPrizeViewBinding
import cn.velmeria.lmkit.utils.DateUtil

/**
 * 全屏的怪兽奖品视图
 */
class FullMonsterPrizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                 defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Bound to this view itself because the layout is inflated with attachToRoot true, so its
     * children are direct descendants of this layout.
     */
    private val binding: WidgetFullMonsterPrizeViewBinding

    /**
     * Created once and kept; later data goes in through setNewData rather than a new adapter.
     */
    private var adapter: MonsterPrizeAdapter? = null

    /**
     * Non-null only between show() and stopObserving(), so refresh() and stopObserving() use it to
     * tell whether observers are live.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_full_monster_prize_view, this, true)
        binding = WidgetFullMonsterPrizeViewBinding.bind(this)
        setupRecyclerView()
        bindClickListeners()
    }

    /**
     * Clearing the owner here is what makes a later refresh() return early.
     */
    private fun stopObserving() {
        if (lifecycleOwner != null) {
            MonsterInfoManager.timerLiveData.removeObserver(timerObserver)
            MonsterInfoManager.stateLiveData.removeObserver(stateObserver)
            lifecycleOwner = null
        }
    }

    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter = MonsterPrizeAdapter(ArrayList())
        }
        // Rewards are laid out four to a row.
        binding.monsterPrizeRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.monsterPrizeRecyclerView.adapter = adapter
    }

    private fun bindClickListeners() {
        binding.ivPrizeClose.setOnClickListener(this::onCloseClick)
        binding.tvPrizeRank.setOnSingleClickListener(this::onRankClick, 500)
    }

    private fun onCloseClick(view: View) {
        // Closing is a full reset, so it also hides the panel and removes both observers.
        reset()
    }

    private fun onRankClick(view: View) {
        MonsterRankingActivity.start(view.context)
    }

    /**
     * Lazy so the same instance is passed to observe and to removeObserver; a fresh instance would
     * not match and could not be removed.
     */
    private val timerObserver by lazy { createTimerObserver() }

    private val stateObserver by lazy { createStateObserver() }

    private fun createStateObserver(): Observer<OnceHolder<MonsterStateData?>> {
        return Observer { handleStateData(it) }
    }

    /**
     * A null value is ignored, and only the standby state updates the HP bar.
     */
    private fun handleStateData(it: OnceHolder<MonsterStateData?>) {
        val stateData = it.value
        if (stateData == null) {
            return
        }
        when (stateData.monsterState) {
            MonsterState.STATE_STANDBY -> updateProgress(stateData)
            else -> { /* do nothing */ }
        }
    }

    private fun createTimerObserver(): Observer<OnceHolder<MonsterTimerState?>> {
        return Observer { handleTimerData(it) }
    }

    private fun handleTimerData(it: OnceHolder<MonsterTimerState?>) {
        // Same filtering as the state handler: only standby timer updates reach the countdown.
        val state = it.value ?: return
        when (state.state) {
            MonsterState.STATE_STANDBY -> updateCountdown(state)
            else -> { /* do nothing */ }
        }
    }

    /**
     * 加载 奖品 配置
     */
    private fun loadPrizeConfig(stateData: MonsterStateData) {
        // The config lookup and de-duplication run on a common thread, and applyRewardUi is posted
        // back to the UI thread.
        Dispatcher.runOnCommonThread {
            buildRewardList(stateData)
        }
    }

    private fun buildRewardList(stateData: MonsterStateData) {
        // An unknown monsterType leaves the panel as it is, hidden if it was hidden.
        val config = MonsterConfigManager.findMonsterConfig(stateData.monsterType)
        if (config == null) {
            return
        }
        val sourceList = config.list
        val destList = ArrayList<MonsterConfigReward>()
        // Keeps the first reward for each (rewardType, rewardID) pair in source order. For
        // example, entries with pairs (1,5), (2,5), (1,5) give a two-item list with the third
        // entry dropped.
        for (i in sourceList.indices) {
            var exist = false
            for (j in destList.indices) {
                if (sourceList[i].rewardType == destList[j].rewardType && sourceList[i].rewardID == destList[j].rewardID) {
                    exist = true
                    break
                }
            }
            if (!exist) {
                destList.add(sourceList[i])
            }
        }
        Dispatcher.runOnUiThread { applyRewardUi(destList, config) }
    }

    private fun applyRewardUi(rewardList: ArrayList<MonsterConfigReward>, config: MonsterConfig) {
        // The panel is made visible only here, after rewards are ready, so show() reveals it
        // asynchronously and refresh() is ignored until then.
        if (visibility == GONE) {
            visibility = VISIBLE
        }
        val monsterHeadUrl = MonsterApi.monsterUrl(config.monsterRewardHeadFilename)
        ImageLoader2.getLoader().loadImage(monsterHeadUrl, binding.ivMonster)

        adapter?.setNewData(rewardList)
    }

    /**
     * 更新怪兽进度界面
     */
    private fun updateProgress(stateData: MonsterStateData) {
        if (binding.rlProgressParent.visibility == GONE) {
            binding.rlProgressParent.visibility = VISIBLE
        }
        // Text reads as current over total, for example "30/100".
        binding.tvCurrentProgress.text = "${stateData.monsterCurHP}/${stateData.monsterAllHP}"

        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 50, setting 80 first would show 50.
        binding.progressMonster.max = stateData.monsterAllHP
        binding.progressMonster.progress = stateData.monsterCurHP
    }

    private fun updateCountdown(state: MonsterTimerState) {
        if (binding.tvMonsterTime.visibility == GONE) {
            binding.tvMonsterTime.visibility = VISIBLE
        }
        // Countdown is a duration in milliseconds and only minutes and seconds are shown. For
        // example, 90000 shows "01:30", and anything over an hour loses its hours.
        binding.tvMonsterTime.text = DateUtil.formatMinutesSeconds(state.countdown)
    }

    /**
     * 重置视图
     */
    fun reset() {
        // Clears every field that show() and the observers filled in, then hides the panel and
        // removes the observers.
        adapter?.setNewData(ArrayList())
        binding.tvMonsterTime.text = ""
        binding.tvCurrentProgress.text = ""
        binding.rlProgressParent.visibility = View.GONE
        binding.tvMonsterTime.isCursorVisible = false
        visibility = GONE
        WebImageManager.getPresenter().reset(binding.ivMonster)
        stopObserving()
    }

    /**
     * Removes the observers so the shared LiveData no longer updates a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }

    /**
     * 显示
     */
    fun show(owner: LifecycleOwner?, stateData: MonsterStateData?) {
        // LiveData rejects the same observer under a different owner, so the old ones go first.
        stopObserving()
        lifecycleOwner = owner
        if (binding == null || owner == null || stateData == null) {
            return
        }
        loadPrizeConfig(stateData)

        // LiveData hands a newly active observer its latest value, so progress and countdown can
        // fill in straight away.
        MonsterInfoManager.timerLiveData.observe(owner, timerObserver)
        MonsterInfoManager.stateLiveData.observe(owner, stateObserver)
    }

    /**
     * Reloads only the reward config and leaves the observers alone. It works only after show(),
     * and only once the panel is visible.
     */
    fun refresh(stateData: MonsterStateData?) {
        if (lifecycleOwner == null || binding == null || stateData == null || visibility != VISIBLE) {
            return
        }
        loadPrizeConfig(stateData)
    }
}
