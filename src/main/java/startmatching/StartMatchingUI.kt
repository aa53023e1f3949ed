/*
 * Runs a constellation matching screen. A looping background video and the star pan view play
 * while the own avatar and constellation are filled from the view model. Tapping tvMatching
 * requests a match result, and Dispatcher delays then chain the steps: the pan speeds up and an
 * MP4 plays, after 3 s the button and top bar fade out, and after 4 s the MP4 gives way to the
 * result panel, avatars and scores. The close button and the say-hello SVGA both return the screen
 * to its pan-and-button state; the SVGA first opens a chat with the peer. Every view is reached
 * through mViewBinding, and all match data comes from viewModel's matchCount, matchResult and
 * matchService.
 */
package startmatching

import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.UserCardManager
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.StartMatchingUiBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.torvedor.smallest_width.R as SmallestWidthR
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import chat.ChatConstellationArgs
import friend.FriendHomeUI
import message.c2c.ChatUINew
import startmatch.desc.StartMatchDescManager
import startmatching.model.StarLabel
import startmatching.viewmodel.StarMatchingViewModel

class StartMatchingUI : BaseActivity() {
    /**
     * Stays null until onInitData assigns it, so every use goes through ?. and does nothing before
     * then.
     */
    private var viewModel: StarMatchingViewModel? = null
    /**
     * Assigned only in onInflateContentView. Being lateinit, any member that reads it before that,
     * onDestroy included, throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: StartMatchingUiBinding

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored: the screen is not opened and no error is raised.
            if (context == null) return
            val intent = Intent(context, StartMatchingUI::class.java)
            acceptIntent(intent)
            context.startActivity(intent)
        }

        // 无需附加参数
        private fun acceptIntent(intent: Intent) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_matching_ui)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down what the screen started: the video player, StartMatchDescManager's cache, the
        // pan loop through its run flag, and all three MP4 views that were initialised in
        // onInitView.
        mViewBinding.videoPlay.releasePlayer()
        StartMatchDescManager.clearCache()
        mViewBinding.starPanView.run = false

        mViewBinding.mp4AnimView.release()
        mViewBinding.mp4AnimViewHeart.release()
        mViewBinding.mp4AnimViewBaozha.release()
    }

    override fun onInflateContentView(contentView: View) {
        // Wraps the given contentView without inflating a new one. From here on, every view access
        // in this activity goes through mViewBinding.
        mViewBinding = StartMatchingUiBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // ViewModelProvider(this) scopes the view model to this activity, so all callbacks below
        // share one instance and it survives configuration changes.
        viewModel = ViewModelProvider(this).get(StarMatchingViewModel::class.java)
        viewModel?.let { model ->
            model.fetchMatchCount(model.genderType, model.birthday) {
                setMineConstellation()
            }
        }
    }

    override fun onInitView() {
        // Each MP4 view is initialised with this activity before any animation is started on it,
        // and each is released in onDestroy.
        mViewBinding.mp4AnimView.init(this)
        mViewBinding.mp4AnimViewHeart.init(this)
        mViewBinding.mp4AnimViewBaozha.init(this)

        mViewBinding.btnExit.setOnClickListener {
            finish()
        }

        //播放视频（星盘）
        mViewBinding.starPanView.postDelayed({
            // The 100 ms delay can outlive the activity, so this guard keeps the video from
            // opening on a destroyed screen.
            if (isDestroyed) return@postDelayed
            openVideo(true)
            mViewBinding.starPanView.start()
        }, 100)

        mViewBinding.tvMatching.setOnClickListener {
            // 还在播放星盘和阅读秒数中，不允许点击匹配
            if (mViewBinding.mp4AnimView.visibility != View.VISIBLE) {
                // On success the callback starts a timeline counted from the tap. The pan
                // accelerates and the MP4 starts at once. The fade below starts at 3000 ms and
                // ends at 4000 ms, the same moment playMp4Anim's 4000 ms step reveals the result.
                viewModel?.let { model ->
                    model.fetchMatchResult(
                        model.genderType, model.birthday
                    ) { startCompatibleResultData ->
                        // 预加载对方卡片
                        UserDisplayUtils.queryUserCardByType(startCompatibleResultData?.peerID ?: 0, { userCard, userHonor -> }, 2)

                        //星盘加速转动
                        mViewBinding.starPanView.accelerate()

                        //开始播放动画
                        playMp4Anim()
                        //隐藏渐变颜色
                        showRlColor(false)
                        // One AlphaAnimation instance is shared by tvMatching and rlStartTop.
                        // fillAfter holds both at alpha 0 after the fade, and AnimationEndListener
                        // then sets both GONE until showMatchButton clears the animation.
                        Dispatcher.delayRunOnUiThread({
                            val animationXY = AlphaAnimation(1.0f, 0.0f)
                            animationXY.duration = 1000
                            animationXY.fillAfter = true
                            animationXY.setAnimationListener(AnimationEndListener(this@StartMatchingUI))
                            mViewBinding.tvMatching.setAnimation(animationXY)
                            mViewBinding.tvMatching.startAnimation(animationXY)
                            mViewBinding.rlStartTop.setAnimation(animationXY)
                            mViewBinding.rlStartTop.startAnimation(animationXY)
                        }, 3000)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume and onPause toggle the video and the pan's pause flag as a pair, so both halt
        // while the activity is paused and continue on resume.
        mViewBinding.videoPlay.resume()
        mViewBinding.starPanView.pause = false
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.videoPlay.pause()
        mViewBinding.starPanView.pause = true
    }

    fun openVideo(isLooping: Boolean) {
        mViewBinding.videoPlay.setLoopPlay(isLooping)
        // An android.resource URI pointing at the raw star_bg_1 resource in this app's own
        // package, opened by videoPlay as its data source.
        val path = "android.resource://${packageName}/${R.raw.star_bg_1}"
        mViewBinding.videoPlay.setDataSource(path)
        mViewBinding.videoPlay.openVideo()
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Returning false reports that no Message is consumed here.
        return false
    }

    private fun playHartMp4() {
        // Started from showAvatarAnmin. The heart view is cleared and reset only when the result
        // is closed or the chat is entered.
        Mp4AnimManager.startLocalAnimation(
            mViewBinding.mp4AnimViewHeart, StartMatchingAssets.heartJumpVideoPath, 0, true
        )
    }

    private fun playMp4Anim() {
        //播放mp4动画之前先显示星盘
        mViewBinding.starPanView.visibility = View.VISIBLE
        Mp4AnimManager.startLocalAnimation(
            mViewBinding.mp4AnimView, StartMatchingAssets.startMatchVideoPath, 2, false, null
        )
        // This 4000 ms step checks isDestroyed, then swaps the MP4 for the result: the pan becomes
        // INVISIBLE, the MP4 view is stopped and hidden, the result panel and gradient are shown,
        // and the avatars slide in.
        Dispatcher.delayRunOnUiThread({
            if (isDestroyed) return@delayRunOnUiThread
            showPan(false)
            showMp4Anim()
            showResult()
            showRlColor(true)
            showAvatarAnmin()
        }, 4000)
    }

    private fun obtainEnterChat(): OnSingleClickListener {
        return object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // matchCount serves as the own constellation ID here. The chat opens only when all
                // four values are non-null; otherwise the click does nothing and the result stays
                // on screen.
                val peerId = viewModel?.matchResult?.peerID
                val peerConstellationID = viewModel?.matchResult?.peerConstellationID
                val myConstellationID = viewModel?.matchCount
                val matchScore = viewModel?.matchResult?.matchScore
                if (matchScore != null && myConstellationID != null && peerConstellationID != null && peerId != null) {
                    // 跳到聊天
                    ChatUINew.startActivityFromConstellationMatch(
                        context, ChatConstellationArgs(peerId, peerConstellationID, myConstellationID, matchScore)
                    )
                    // After the chat is launched, the screen is reset exactly as the close button
                    // in showResult resets it, so returning shows the pan and the match button
                    // again.
                    showPan(true)//显示星盘
                    showMatchButton()//显示按钮
                    mViewBinding.flResult.visibility = View.GONE
                    mViewBinding.mp4AnimViewHeart.clearAnimation()
                    mViewBinding.mp4AnimViewHeart.reset()
                }
            }
        }
    }

    private fun requestMatchDesc() {
        val mineConstellationID = viewModel?.matchCount
        val peerConstellationID = viewModel?.matchResult?.peerConstellationID
        if (mineConstellationID != null && peerConstellationID != null) {
            val myGender = UserCardManager.getMasterCard().genderType
            val needRequest1: Int
            val needRequest2: Int
            // The pair order follows the own gender, not who is who. With own ID 3 and peer ID 7,
            // isMail gives (3, 7), and any other gender gives (7, 3).
            if (GenderManager.isMail(myGender)) {
                needRequest1 = mineConstellationID
                needRequest2 = peerConstellationID
            } else {
                needRequest1 = peerConstellationID
                needRequest2 = mineConstellationID
            }
            StartMatchDescManager.fetchMatchDesc(needRequest1, needRequest2, true, null)
        }
    }

    //设置自己的个人信息
    private fun setMineConstellation() {
        // A round avatar with a white border whose width comes from the border_width dimension.
        // showAvatarAnmin builds the same parameters for the result avatars.
        val roundParams = RoundParams(true)
        roundParams.borderColor = Color.WHITE
        roundParams.borderWidth = AppContext.getContext().dimensPo(SmallestWidthR.dimen.border_width).toFloat()
        mViewBinding.avatar1.setRoundParams(roundParams)
        ImageLoader2.getAvatarLoader().displayAvatarDefault(MasterManager.getMasterId(), mViewBinding.avatar1)
        // Nothing here is set when matchService is null. The star icon additionally needs a
        // non-null matchCount, which is used as the own constellation ID.
        viewModel?.matchService?.let {
            mViewBinding.tvConstellationMy.text = it.getConstellationName(viewModel?.matchCount)
            viewModel?.let { model ->
                val myContellationId = model.matchCount
                if (myContellationId != null) {
                    StartMatchingAssets.loadStarIcon(mViewBinding.ivStar, myContellationId, model.genderType)
                }
            }
        }
    }

    //填充星标
    private fun setTagVew(starLabelList: List<StarLabel>, viewParent: LinearLayout, peerGenderType: Int?) {
        // Clearing first makes each call replace the tags, so a new result does not pile its
        // labels onto the previous ones.
        viewParent.removeAllViews()
        for (item in starLabelList) {
            val view: View = View.inflate(this, R.layout.star_match_tag_layout, null)
            val tvClick = view.findViewById<TextView>(R.id.text)
            // Only a gender type of exactly 1 gets the #579EF1 text and the shape2 background.
            // Null and every other value get #FA748F with the plain shape.
            if (peerGenderType != null && peerGenderType == 1) {
                tvClick.setTextColor(Color.parseColor("#579EF1"))
                tvClick.setBackgroundResource(R.drawable.star_match_tag_bg_shape2)
            } else {
                tvClick.setTextColor(Color.parseColor("#FA748F"))
                tvClick.setBackgroundResource(R.drawable.star_match_tag_bg_shape)
            }
            tvClick.text = item.name
            viewParent.addView(view)
        }
    }

    private fun showAvatarAnmin() {
        // With no match result, the peer ID falls back to 0, and that 0 is then used for the
        // avatar and its profile click.
        val peerId = viewModel?.matchResult?.peerID ?: 0
        val roundParams = RoundParams(true)
        roundParams.borderColor = Color.WHITE
        roundParams.borderWidth = AppContext.getContext().dimensPo(SmallestWidthR.dimen.border_width).toFloat()

        mViewBinding.ivResultAvatar1.setRoundParams(roundParams)
        ImageLoader2.getAvatarLoader().displayAvatarDefault(MasterManager.getMasterId(), mViewBinding.ivResultAvatar1)
        mViewBinding.ivResultAvatar1.setOnClickListener {
            FriendHomeUI.startActivity(it.context as StartMatchingUI, MasterManager.getMasterId(), 0, 21, this.className.orEmpty())
        }

        mViewBinding.ivResultAvatar2.setRoundParams(roundParams)
        ImageLoader2.getAvatarLoader().displayAvatarDefault(peerId, mViewBinding.ivResultAvatar2)
        mViewBinding.ivResultAvatar2.setOnClickListener {
            FriendHomeUI.startActivity(it.context as StartMatchingUI, peerId, 0, 21, this@StartMatchingUI.className.orEmpty())
        }

        mViewBinding.tvResultName1.text = MasterManager.getMasterName()
        viewModel?.matchResult?.let {
            mViewBinding.tvResultName2.text = UserCardManager.getUserName4(it.peerID)
        }

        playHartMp4()
        // Both result rows are made visible before their slide-in starts, so they are drawn during
        // the animation.
        mViewBinding.llResult1.visibility = View.VISIBLE
        mViewBinding.llResult2.visibility = View.VISIBLE
        val postionX1: Float
        val postionX2: Float
        // Each row starts half a parent width away from its final place and slides to 0 over 1000
        // ms. In LTR, llResult1 comes from -0.5 (the left) and llResult2 from +0.5 (the right);
        // RTL swaps the signs, so the rows enter from the mirrored sides.
        if (RtlUtils.isRTL()) {//从右往左动画
            postionX1 = 0.5f
            postionX2 = -0.5f
        } else {//正常动画
            postionX2 = 0.5f
            postionX1 = -0.5f
        }
        val animationRtl: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, postionX1,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animationRtl.duration = 1000
        mViewBinding.llResult1.setAnimation(animationRtl)
        mViewBinding.llResult1.startAnimation(animationRtl)

        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, postionX2,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animation.duration = 1000
        mViewBinding.llResult2.setAnimation(animation)
        mViewBinding.llResult2.startAnimation(animation)
        // The burst MP4 clears and resets its own view on completion. The heart MP4, by contrast,
        // waits for the close button or the chat click to be reset.
        Mp4AnimManager.startLocalAnimation(
            mViewBinding.mp4AnimViewBaozha,
            StartMatchingAssets.heartBaozhaVideoPath,
            0,
            false,
            object : Mp4AnimListenerAdapter() {
                override fun onComplete() {
                    mViewBinding.mp4AnimViewBaozha.clearAnimation()
                    mViewBinding.mp4AnimViewBaozha.reset()
                }
            })
    }

    //显示"匹配"按钮
    private fun showMatchButton() {
        // Clearing the fade removes its fillAfter alpha of 0, and setting VISIBLE undoes
        // AnimationEndListener's GONE. Both steps are needed for the button and top bar to
        // reappear.
        mViewBinding.tvMatching.clearAnimation()
        mViewBinding.rlStartTop.clearAnimation()
        mViewBinding.tvMatching.visibility = View.VISIBLE
        mViewBinding.rlStartTop.visibility = View.VISIBLE
    }

    //停止显示mp4动画
    private fun showMp4Anim() {
        // Hiding mp4AnimView is also what lets tvMatching clicks through again, since the click
        // handler checks this view's visibility.
        mViewBinding.mp4AnimView.visibility = View.GONE
        mViewBinding.mp4AnimView.stopAnimation()
        mViewBinding.mp4AnimView.clearAnimation()
        mViewBinding.mp4AnimView.reset()
    }

    private fun showPan(isPan: Boolean) {
        // start() is called whether the pan is being shown or hidden. INVISIBLE keeps the pan's
        // layout space while it is hidden, unlike GONE.
        mViewBinding.starPanView.start()
        if (isPan) {
            mViewBinding.starPanView.visibility = View.VISIBLE
        } else {
            mViewBinding.starPanView.visibility = View.INVISIBLE
        }
    }

    private fun showResult() {
        // The say-hello SVGA is decoded off the main thread, and clicking it opens the chat
        // through obtainEnterChat.
        showSvgaAnim(mViewBinding.svgaSayhello, "svga/meet_say_hello.svga")
        mViewBinding.svgaSayhello.setOnClickListener(obtainEnterChat())
        mViewBinding.ivResultClose.setOnClickListener {
            showPan(true) //显示星盘
            showMatchButton() //显示按钮
            mViewBinding.flResult.visibility = View.GONE
            mViewBinding.mp4AnimViewHeart.clearAnimation()
            mViewBinding.mp4AnimViewHeart.reset()
        }
        mViewBinding.tvResultStar1.text = viewModel?.matchService?.getConstellationName(viewModel?.matchCount) ?: ""
        viewModel?.apply viewModel@{
            // apply is inline, so this return leaves showResult itself. With a null matchCount
            // nothing below runs, and flResult is never shown.
            val mineStartId = matchCount ?: return
            StartMatchingAssets.loadStarIcon(
                mViewBinding.ivResultStar1, mineStartId, genderType
            )
        }
        mViewBinding.tvResultStar2.text =
            viewModel?.matchService?.getConstellationName(viewModel?.matchResult?.peerConstellationID) ?: ""
        val peerStartId = viewModel?.matchResult?.peerConstellationID
        // The peer's gender type is taken as the opposite one: own 1 gives 2, while own 2, null or
        // any other value gives 1.
        val peerGenderType = if (viewModel?.genderType == 1) 2 else 1
        // Without a peer constellation ID, the score, tags, bars and result panel are all skipped,
        // along with the description request.
        if (peerStartId != null) {
            viewModel?.apply viewModel@{
                StartMatchingAssets.loadStarIcon(
                    mViewBinding.ivResultStar2, peerStartId, peerGenderType
                )
            }

            mViewBinding.tvResultNum.text = viewModel?.matchResult?.matchScore.toString()

            //mine
            val mineStartLabelList =
                viewModel?.matchService?.getConstellationLabels(viewModel?.matchResult?.constellationID)?.filterIsInstance<StarLabel>() ?: ArrayList()
            // The own tags come from matchResult.constellationID, not matchCount, and are coloured
            // by the own gender type. filterIsInstance drops any non-StarLabel entry, and a null
            // service gives an empty list, which just clears the row.
            setTagVew(mineStartLabelList, mViewBinding.llTagTop, viewModel?.genderType)
            //peer
            val peerStartLabelList =
                viewModel?.matchService?.getConstellationLabels(viewModel?.matchResult?.peerConstellationID)?.filterIsInstance<StarLabel>() ?: ArrayList()
            setTagVew(peerStartLabelList, mViewBinding.llTagBottom, peerGenderType)

            // 浪漫评分、亲昵评分、默契评分
            mViewBinding.boxProgressbar1.max = 100
            // Bars and numbers are filled only when matchResult exists. The first bar's max is
            // 100, and ProgressBar clamps progress to its max.
            viewModel?.matchResult?.let {
                mViewBinding.boxProgressbar1.progress = it.romanticScore
                mViewBinding.boxProgressbar2.progress = it.dearScore  //亲昵度
                mViewBinding.boxProgressbar3.progress = it.tacitScore  //默契度
                mViewBinding.tvResultNum1.text = it.romanticScore.toString()
                mViewBinding.tvResultNum2.text = it.dearScore.toString()
                mViewBinding.tvResultNum3.text = it.tacitScore.toString()
            }

            // 显示匹配度信息
            mViewBinding.flResult.visibility = View.VISIBLE

            // 请求数据
            requestMatchDesc()
        }
    }

    /**
     * 显示渐变颜色
     */
    private fun showRlColor(isVisible: Boolean) {
        if (isVisible) {
            // GONE rather than INVISIBLE, so the gradient takes no layout space while it is
            // hidden.
            mViewBinding.rlColor.visibility = View.VISIBLE
        } else {
            mViewBinding.rlColor.visibility = View.GONE
        }
    }

    private fun showSvgaAnim(svgaImageView: SVGAImageView, svgaUrl: String) {
        // Parsing runs on a new thread, and SvgaLoadCallback receives the result and either starts
        // or stops svgaImageView.
        Dispatcher.runOnNewThread(Runnable {
            val parser = SVGAParser(context)
            parser.decodeFromAssets(svgaUrl, SvgaLoadCallback(svgaImageView))
        })
    }
}
