/*
 * Drives the couple-house barrage. The constructor wires the director and click listener into the
 * DanmakuView, then observes the house view model. Each couple bean sets cpId on the barrage view
 * model and reloads messages. Loaded messages go into a FIFO queue that a main-looper handler
 * drains into the director one per second. The annotated lifecycle methods pause, resume and tear
 * down the danmaku plugin, and onDestroy also cancels pending posts.
 */
package couple.cphouse.house.barrage

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

import app.context.AppContext

import cn.velmeria.danmaku.DanmakuPlugin
import cn.velmeria.pengpeng.databinding.LayoutCpHouseBarrageRootBinding

import common.architecture.usecase.BaseUseCase
import common.widget.danmaku.DanmakuDirector
import common.widget.danmaku.DanmakuView

import couple.cphouse.house.CpHouseViewModel
import couple.model.CpHouseLeaveMsg

import java.util.LinkedList

class CpHouseBarrageUseCase(
    binding: LayoutCpHouseBarrageRootBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutCpHouseBarrageRootBinding>(binding, viewModelStoreOwner, lifecycleOwner),
    DanmakuView.OnDanmakuClickListener {

    /**
     * The director is built with the application context, not an activity context.
     */
    private val director = CpHouseBarrageDirector(AppContext.getContext())

    /**
     * Calling .value right away creates the handler during construction, so this line is not lazy
     * in effect.
     */
    private val handler = lazy { Handler(Looper.getMainLooper()) }.value

    /**
     * The LiveData observers and the handler posts touch this queue from the main thread.
     */
    private val pendingMessages: LinkedList<CpHouseLeaveMsg> = LinkedList()

    /**
     * Both view models are resolved from viewModelStoreOwner on first access through the getters
     * below.
     */
    private val houseViewModelLazy: Lazy<CpHouseViewModel> = lazy {
        provideCpHouseViewModel(viewModelStoreOwner)
    }

    private val barrageViewModelLazy: Lazy<CpHouseBarrageViewModel> = lazy {
        provideBarrageViewModel(viewModelStoreOwner)
    }

    /**
     * The view is given its director before any observer can deliver messages to it.
     */
    init {
        observeLifecycle()
        observeData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        binding.danmakuView.let { DanmakuPlugin.pause(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        binding.danmakuView.let { DanmakuPlugin.resume(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // A null token removes every pending post, so the drain chain stops and no message is
        // added after destroy. The queue itself is not cleared.
        handler.removeCallbacksAndMessages(null)
        binding.danmakuView.let { DanmakuPlugin.destory(it) }
    }

    private fun observeLifecycle() {
        val danmakuView = binding.danmakuView
        danmakuView.setDirector(director)
        DanmakuPlugin.initView(context, danmakuView)
        danmakuView.setOnDanmakuClickListener(this)
    }

    private fun observeData() {
        // cpId must be set before loadMessages, because each couple bean triggers a reload for
        // that couple.
        cpHouseViewModel.coupleBeanLiveData.observe(viewLifecycleOwner) { bean ->
            barrageViewModel.cpId = bean.coupleID
            barrageViewModel.loadMessages()
        }

        // A null list counts as empty, and items that are not CpHouseLeaveMsg are dropped.
        barrageViewModel.messages.observe(viewLifecycleOwner) { list ->
            enqueueMessages(list.orEmpty().filterIsInstance<CpHouseLeaveMsg>())
        }
    }

    /**
     * Messages are appended in arrival order. An empty list schedules nothing; while earlier
     * messages are still pending, the running chain of posts shows the new ones too.
     */
    private fun enqueueMessages(list: List<CpHouseLeaveMsg>) {
        // This is read before appending, because a non-empty queue means a post is already
        // pending.
        val chainIdle = pendingMessages.isEmpty()
        list.forEach {
            pendingMessages.offer(it)
        }

        // With an empty queue, a list of 3 starts one chain. If a list of 2 arrives while 1
        // message is still queued, no new chain starts and that chain shows all 3.
        if (chainIdle && pendingMessages.isNotEmpty()) {
            scheduleNext()
        }
    }

    // Shows one queued message per second until the queue is empty.
    private fun scheduleNext() {
        if (pendingMessages.isEmpty()) {
            return
        }
        // Even the first message waits 1000 ms, so three queued messages appear at about 1 s, 2 s
        // and 3 s.
        handler.postDelayed({
            val leaveMsg = pendingMessages.poll()
            leaveMsg?.let {
                director.add2(it)
            }
            // Each step posts the next one instead of recursing on the stack, and the chain ends
            // once poll has emptied the queue.
            scheduleNext()
        }, 1000)
    }

    override fun onDanmakuClick(view: View, director: DanmakuDirector<*>?): Boolean {
        return false
    }

    private val cpHouseViewModel: CpHouseViewModel
        get() = houseViewModelLazy.value

    private val barrageViewModel: CpHouseBarrageViewModel
        get() = barrageViewModelLazy.value

    private fun provideCpHouseViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseViewModel =
        CpHouseViewModel.obtain(viewModelStoreOwner)

    private fun provideBarrageViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseBarrageViewModel =
        CpHouseBarrageViewModel.obtain(viewModelStoreOwner)

    companion object {}
}
