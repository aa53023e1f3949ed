/*
 * Shows a full-screen dialog that opens a monster's blind box in steps: a victory video, then a
 * spinning start screen, then a click animation, then a server request, then a result screen. The
 * steps are chained by callbacks: video completion leads to the start screen, a tap on the box
 * leads to the click animation, and the end of that animation sends the request. The `animator`
 * field is shared across steps: `showStartScreen` creates it and the dismiss listener ends it. If
 * there is no network, the dialog closes before the click animation. If no victory video can be
 * played, the dialog goes straight to the start screen.
 */
package chatroom.monster.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import animation.Mp4AnimListenerAdapter
import api.web.HttpResult
import api.web.MonsterApi
import app.context.AppContext
import app.analytics.CachePaths
import chatroom.core.model.VapAnimationParam
import chatroom.monster.adapter.MonsterBoxResultAdapter
import chatroom.monster.model.MonsterBoxReward
import chatroom.monster.model.MonsterOpenBoxResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMonsterOpenBoxBinding
import common.svga.SvgaManager
import common.widget.YWBaseDialog
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.monster.MonsterBoxMessenger
import app.monster.MonsterConfigManager
import app.monster.MonsterInfoManager
import app.apiurl.requestTransaction
import app.request.MonsterRequests
import app.chatroom.room.ChatRoomManager
import com.opensource.svgaplayer.SVGACallback
import toast.ToastUtils
import lordatro.VapAnimHelper
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 怪兽开盲盒弹框
 */
class MonsterOpenBoxDialog(context: Context) : YWBaseDialog(context, R.style.LuckDrawDialogStyle) {

    /**
     * Stays null until `showStartScreen` runs; after that it holds the endless background
     * rotation.
     */
    private var animator: ObjectAnimator? = null

    init {
        val binding = DialogMonsterOpenBoxBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // 设置全屏
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Runs after the content view and window size are set, because it may call
        // `showStartScreen` synchronously.
        playVictoryAnimation(binding)

        // Stops the endless rotation and releases the manager's reference to this dialog,
        // whichever path closed it.
        setOnDismissListener { dialog ->
            animator?.end()
            MonsterInfoManager.clearDialogReference()
        }
    }


    /**
     * 胜利动画
     */
    private fun playVictoryAnimation(binding: DialogMonsterOpenBoxBinding) {
        val lifecycle = AppContext.getTopActivity()?.lifecycle
        val item = MonsterInfoManager.stateFlow.value.value
        // With no current monster item, the type falls back to 0, and the config lookup then
        // decides whether a video plays.
        val type = item?.monsterType ?: 0
        val config = MonsterConfigManager.findMonsterConfig(type)
        // The video needs both a top activity lifecycle and a config; if either is missing, the
        // video view is hidden and the start screen shows at once.
        if (lifecycle != null && config != null) {
            val url = config.monsterAnimationVictoryFilename
            val fullUrl = MonsterApi.monsterUrl(url)
            val mp4localPath = CachePaths.monsterMp4Path(url)
            // monsterUrl and CachePaths.monsterMp4Path must return non-null here, otherwise the !! throws.
            VapAnimHelper.loadAndPlay(lifecycle, binding.vapAnimView, fullUrl!!, mp4localPath!!, VapAnimationParam(), VapAnimationCallback(binding, this))
        } else {
            binding.vapAnimView.visibility = View.GONE
            showStartScreen(binding)
        }
    }

    /**
     * Only `onComplete` is overridden, so the start screen follows the video only when the video
     * reports completion.
     */
    class VapAnimationCallback(private val binding: DialogMonsterOpenBoxBinding, private val monsterOpenBoxDialog: MonsterOpenBoxDialog) : Mp4AnimListenerAdapter() {

        override fun onComplete() {
            binding.vapAnimView.visibility = View.GONE
            monsterOpenBoxDialog.showStartScreen(binding)
        }
    }



    /**
     * 显示开启怪兽组件
     */
    private fun showStartScreen(binding: DialogMonsterOpenBoxBinding) {
        binding.startOpenLl.visibility = View.VISIBLE
        binding.bgImage.visibility = View.VISIBLE
        binding.monsterDeathTipsIv.visibility = View.VISIBLE
        binding.onecMoreOpenTv.visibility = View.GONE
        binding.openCntTv.visibility = View.GONE
        val svga = "svga/monster/monster_click_box.svga"
        SvgaManager.getInstance().playInto(binding.openBoxSvga, svga)
        // The rotation goes from 0 to 360 degrees over 4000 ms, linear and repeating forever. That
        // is a steady 90 degrees per second until dismiss ends it.
        animator = ObjectAnimator.ofFloat(binding.bgImage, "rotation",
            0f, 360f)
        animator?.duration = 4000  // 旋转一周的时间
        animator?.interpolator = LinearInterpolator() //线性插值器
        animator?.repeatCount = ValueAnimator.INFINITE // 无限循环
        animator?.start() // 开始动画
        // The tap handler is attached only once the start screen is visible, so the box cannot be
        // opened during the victory video.
        binding.openBoxSvga.setOnClickListener(OpenBoxClickListener(binding, this))
    }


    class OpenBoxClickListener(private val binding: DialogMonsterOpenBoxBinding, private val monsterOpenBoxDialog: MonsterOpenBoxDialog) : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            // The box is hidden and stopped before the network check. A view that is GONE receives
            // no further taps, so the flow cannot start twice.
            binding.openBoxSvga.visibility = View.GONE
            binding.openCntTv.visibility = View.GONE
            binding.onecMoreOpenTv.visibility = View.GONE
            binding.openBoxSvga.stopAnimation()
            // 无网情况弹toast提示,关闭弹框
            if (!NetworkHelper.isConnected(monsterOpenBoxDialog.context)) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                monsterOpenBoxDialog.dismiss()
                return
            }
            // 播放点击盒子动画，然后请求开启盲盒
            monsterOpenBoxDialog.playClickBoxAnimation(binding)
        }
    }

    private fun playClickBoxAnimation(binding: DialogMonsterOpenBoxBinding) {
        binding.monsterDeathTipsIv.visibility = View.GONE
        binding.clickBoxSvga.visibility = View.VISIBLE
        // One loop means `onFinished` fires once, so `requestOpenBox` is sent a single time. The
        // callback is set before `playInto` so that this event is not missed.
        binding.clickBoxSvga.setLoops(1)
        binding.clickBoxSvga.setCallback(object: SVGACallback {
            override fun onFinished() {
                // 动画播放完成后再请求开启盲盒
                requestOpenBox(binding)
            }
            override fun onPause() = Unit
            override fun onRepeat() = Unit
            override fun onStep(frame: Int, percentage: Double) = Unit
        })
        val svga = "svga/monster/monster_open_box.svga"
        SvgaManager.getInstance().playInto(binding.clickBoxSvga, svga)
    }

    /**
     * Used both for a null reward list and for some failures. The dialog closes on a tap anywhere
     * or by itself after 2000 ms.
     */
    private fun showEmptyResult(binding: DialogMonsterOpenBoxBinding) {
        setDismissOnClick(binding)
        binding.resultLl.visibility = View.VISIBLE
        binding.openEmptyLl.visibility = View.VISIBLE
        binding.bgImage.visibility = View.GONE
        Dispatcher.delayRunOnUiThread({
            dismiss()
        }, 2000L)
    }

    private fun setDismissOnClick(binding: DialogMonsterOpenBoxBinding) {
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    private fun showResult(
        binding: DialogMonsterOpenBoxBinding,
        result: MonsterOpenBoxResult?
    ) {
        val rewardList = result?.rewardList
        // A null result or reward list counts as empty. An empty but non-null list still takes the
        // grid path.
        if (rewardList == null) {
            showEmptyResult(binding)
            return
        }
        val list = mutableListOf<MonsterBoxReward>()
        // Inserting at index 0 reverses the server order, for example [a, b, c] becomes [c, b, a].
        for (monsterBoxReward in rewardList) {
            list.add(0, monsterBoxReward)
        }
        val dataSize = list.size
        // Columns are capped at 4, and zero becomes 1 so `GridLayoutManager` gets a valid span.
        // For example, 2 rewards give 2 columns, 7 give 4 columns in two rows, and 0 gives 1.
        val spanCount = dataSize.coerceAtMost(4).let { if (it == 0) 1 else it }
        val adapter = MonsterBoxResultAdapter()
        val manager = GridLayoutManager(binding.root.context, spanCount)
        binding.moreResults.layoutManager = manager
        binding.moreResults.adapter = adapter
        adapter.submitData(list)
        binding.resultLl.visibility = View.VISIBLE
        binding.moreResults.visibility = View.VISIBLE
        binding.bgImage.visibility = View.VISIBLE
        binding.getRewardThankIv.visibility = View.VISIBLE
        binding.getRewardTipsIv.visibility = View.VISIBLE
        // The thank button sends the thank message before closing the dialog.
        binding.getRewardThankIv.setOnClickListener {
            MonsterBoxMessenger.sendThankMessage2()
            dismiss()
        }
        setDismissOnClick(binding)
    }

    /**
     * Launched in `GlobalScope` on `Main.immediate`, so the result callbacks touch the views on
     * the main thread, and the work is not cancelled by dismiss.
     */
    private fun requestOpenBox(binding: DialogMonsterOpenBoxBinding) {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {

            // The call is wrapped in `requestTransaction` with the open-box key for the current
            // room. A null outcome becomes `HttpResult(false)`, which goes down the failure
            // branch.
            val response = requestTransaction<HttpResult>(
                MonsterRequests.getOpenBoxKey()
            ) {
                MonsterRequests.openMonsterBox(ChatRoomManager.getRoom().id)
            } ?: HttpResult(false)
            if (response.isSuccess) {
                // On success, `obj` is cast to a nullable `MonsterOpenBoxResult`, so a missing
                // object ends in the empty screen.
                showResult(binding, response.obj as MonsterOpenBoxResult?)
            } else {
                // On failure, a `total` of 0 closes the dialog at once; any other value shows the
                // empty result.
                if (response.total == 0) {
                    dismiss()
                } else {
                    showEmptyResult(binding)
                }
            }
        }
    }
}
