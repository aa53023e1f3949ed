/*
 * Runs the animated horse race on the SelvoVex dialog. It watches four view-model streams, redraws
 * five track rows and runs each horse against its own phase durations on a Choreographer frame
 * loop. A linear ValueAnimator scrolls the background at the same time. A race starts only when a
 * stored result with at least two entries meets step 3: onRaceResult posts setupTrack, setupTrack
 * measures the track, setupHorses fills the shared SelvoVexManager entries, and then the scroll
 * and frame loop start. The raceRunning flag blocks a second start and ends the frame loop.
 * trackLength and finishX must be measured before animateHorse runs. The lifecycle handlers set up
 * the layout and observers, restart the countdown on resume and stop everything on destroy.
 */
package chatroom.selvovex.usercase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.CountdownController
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexManager
import app.ui.SelvoVexStateHolder
import chatroom.selvovex.model.HorseConfigData
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.SelvoVexGameResult
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberHorseChgData
import chatroom.selvovex.model.MemberSelvoVexState
import chatroom.selvovex.model.ViewAnimation
import chatroom.selvovex.viewmodel.SelvoVexViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.SelvoVexDialogBinding
import common.architecture.usecase.UseCase
import logging.Logger2

/**
 * Owns the race animation state for one dialog binding, and each field below is shared between the
 * layout callbacks, the frame callback and the LiveData observers.
 */
class SelvoVexGameUseCase(
    private val fragmentActivity: FragmentActivity,
    binding: SelvoVexDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<SelvoVexDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Horse view width in pixels; setupTrack subtracts it to get trackLength and adds it back to
     * get finishX.
     */
    private val horseWidth = ViewHelper.dp2px(68f)
    /**
     * Space left free at the right edge of horseLayout, so the track ends 82dp before the layout's
     * edge.
     */
    private val rightPadding = ViewHelper.dp2px(82f)
    /**
     * Stays 0 until setupTrack measures horseLayout after layout; animateHorse splits it into one
     * segment per phase.
     */
    private var trackLength = 0
    private var finishX = 0
    /**
     * True from startFrameLoop until resetRace or onDestroy; it stops setupTrack from restarting a
     * running race and stops the frame callback.
     */
    private var raceRunning = false
    private var scrolling = false
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Background scroll speed in pixels per millisecond, worked out in startScrollAnimation.
     */
    private var scrollSpeed = 0f

    /**
     * Lazy, so ViewModelProvider is called only on first use, which is inside observeViewModel.
     */
    private val viewModel: SelvoVexViewModel by lazy { createViewModel(viewModelStoreOwner) }

    private fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): SelvoVexViewModel =
        ViewModelProvider(viewModelStoreOwner).get(SelvoVexViewModel::class.java)

    /**
     * Every observer is bound to viewLifecycleOwner, so LiveData delivers only while that
     * lifecycle is active.
     */
    private fun observeViewModel() {
        viewModel.getCurrentGame().observe(viewLifecycleOwner) { result ->
            onRaceResult(result)
        }
        viewModel.getHorseOdds().observe(viewLifecycleOwner) { state ->
            onRaceState(state)
        }
        viewModel.getRaceState().observe(viewLifecycleOwner) { data ->
            onOneResult(data)
        }
        viewModel.getMemberState().observe(viewLifecycleOwner) { memberHorseChg ->
            onMemberChg(memberHorseChg)
        }
    }

    private fun onRaceResult(result: SelvoVexGameResult) {
        // An empty result does nothing; otherwise the check goes on against the stored result in
        // SelvoVexDataStore, not against this value.
        if (result.list.isEmpty()) return
        val gameResult =
            (SelvoVexDataStore.gameResultFlow?.value as? SelvoVexGameResult)?.list
                ?.takeIf { it.isNotEmpty() && it.size > 1 }
        gameResult?.let {
            val isStep3 =
                (SelvoVexStateHolder.stateFlow.value as? MemberSelvoVexState)?.step == 3
            if (isStep3) {
                // Posted so that setupTrack runs after layout, when horseLayout.width is measured;
                // with a width of 0, trackLength would be negative.
                binding.horseLayout.post {
                    setupTrack()
                }
            }
        }
    }

    private fun setupTrack() {
        if (raceRunning) return
        try {
            // Example at 3x density with a 1000px layout: 82dp is 246px and 68dp is 204px, so
            // trackLength is 1000-246-204 = 550 and finishX is 754.
            trackLength = binding.horseLayout.width - rightPadding - horseWidth
            finishX = trackLength + horseWidth
            startRace()
        } catch (e: Exception) {
            Logger2.log("SelvoVexTag", "Error during race track setup")
        }
    }

    private fun onRaceState(state: MemberSelvoVexState) {
        // Only step 1 redraws the horses from configData; every other step is ignored here.
        if (state.step == 1) {
            updateHorses(state.configData)
        }
    }

    private fun onOneResult(data: HorseOneResultData?) {
        // Any non-null value clears the race; null is ignored.
        data?.let { clearRace() }
    }

    private fun onMemberChg(memberHorseChg: MemberHorseChg?) {
        memberHorseChg ?: return
        // Runs on the UI thread because updateUI writes to text views and horse layouts.
        Dispatcher.runOnUiThread {
            updateUI(memberHorseChg)
        }
    }

    /**
     * Clears the shared entries, stops the background and rewinds it to 0, then resets the five
     * rows; raceRunning and the frame callback are left untouched.
     */
    private fun clearRace() {
        SelvoVexManager.getEntries().clear()
        scrollAnimator?.cancel()
        binding.scrollLayout.scrollTo(0, 0)

        binding.apply {
            horseViewLayout1.resetViews()
            horseViewLayout2.resetViews()
            horseViewLayout3.resetViews()
            horseViewLayout4.resetViews()
            horseViewLayout5.resetViews()
        }
    }

    private fun startRace() {
        setupHorses()
        startRaceAnimation()
    }

    private fun startRaceAnimation() {
        startScrollAnimation()
        startFrameLoop()
    }

    private fun startFrameLoop() {
        // Removing before posting keeps at most one pending registration when the race is started
        // again.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        raceRunning = true
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun stopFrameLoop() {
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    // Advances every horse each frame until all of them have crossed the finish line
    private val frameCallback: Choreographer.FrameCallback = Choreographer.FrameCallback {
        // Returns without reposting, so clearing raceRunning ends the loop.
        if (!raceRunning) return@FrameCallback
        val now = SystemClock.elapsedRealtime()
        // Positions depend on real time since the shared start time, not on the frame count, so
        // dropped frames do not slow the race.
        val elapsed = now - SelvoVexManager.getStartTime()
        var allFinished = true

        for (anim in SelvoVexManager.getEntries()) {
            val isFinished = animateHorse(anim as ViewAnimation, elapsed)
            if (!isFinished) {
                allFinished = false
            }
        }

        // Reposts itself every frame while any entry is still running.
        if (!allFinished) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
        } else {
            resetRace()
        }
    }

    private fun resetRace() {
        raceRunning = false
        binding.apply {
            joinNum.text = "0"
            jackpotCoinNum.text = "0"
            horseViewLayout1.showStaticImage()
            horseViewLayout2.showStaticImage()
            horseViewLayout3.showStaticImage()
            horseViewLayout4.showStaticImage()
            horseViewLayout5.showStaticImage()
        }
        stopFrameLoop()
    }

    /**
     * Adds nothing when the horse data, its view or its phase durations are missing; an unknown
     * rank becomes 0.
     */
    private fun addHorseAnimation(trackNumber: Int, horseData: MemberHorseChgData?, viewProvider: () -> View?) {
        if (horseData == null) return
        val view = viewProvider() ?: return
        val phaseTimes = SelvoVexDataStore.getDurationsOf(horseData.horseId) ?: return
        val rank = SelvoVexDataStore.getRankOf(horseData.horseId) ?: 0
        SelvoVexManager.getEntries().add(
            ViewAnimation(
                view = view,
                phaseTimes = phaseTimes,
                lastPhaseSpeed = 0f,
                trackNumber = trackNumber,
                rank = rank,
                horseId = horseData.horseId
            )
        )
    }

    private fun animateHorse(anim: ViewAnimation, elapsed: Long): Boolean {
        // currentPhase is past the last phase, so the horse has finished; this is how a horse
        // moved past its phases on an earlier frame reports completion.
        if (anim.currentPhase >= anim.phaseTimes.size) {
            // Rank 0, the default for an unknown rank, also reaches setRankSingle.
            if (anim.rank <= 1) {
                when (anim.trackNumber) {
                    1 -> binding.horseViewLayout1.setRankSingle(anim.rank)
                    2 -> binding.horseViewLayout2.setRankSingle(anim.rank)
                    3 -> binding.horseViewLayout3.setRankSingle(anim.rank)
                    4 -> binding.horseViewLayout4.setRankSingle(anim.rank)
                    5 -> binding.horseViewLayout5.setRankSingle(anim.rank)
                }
            }
            return true
        }

        var acc = 0L
        var accum = 0L

        // Find the phase the elapsed time falls into and where that phase started
        for (i in anim.phaseTimes.indices) {
            acc += anim.phaseTimes[i].toLong()
            accum += anim.phaseTimes[i].toLong()
            if (elapsed > accum) continue
            anim.currentPhase = i
            anim.phaseStartTime = if (i > 0) acc - anim.phaseTimes[i].toLong() else 0L
            break
        }

        val phaseDur = anim.phaseTimes[anim.currentPhase].toLong()
        // With the example above, rawT is (2500-1000)/2000 = 0.75; clamping keeps the horse inside
        // its current segment.
        val rawT = (elapsed - anim.phaseStartTime).toFloat() / phaseDur
        val t = rawT.coerceIn(0f, 1f)

        // Every phase covers an equal share of the track whatever its duration, so a short phase
        // means a fast run. With trackLength 600 and three phases, each segment is 200px and the
        // example gives 200*1 + 200*0.75 = 350px.
        val segmentWidth = trackLength / anim.phaseTimes.size.toFloat()
        anim.view.translationX = segmentWidth * anim.currentPhase + segmentWidth * t

        if (t >= 1f) {
            if (anim.currentPhase == anim.phaseTimes.size - 1) {
                // Records the speed of the final segment in pixels per millisecond.
                anim.lastPhaseSpeed = segmentWidth / phaseDur
            }
            // Moves to the next phase and carries its start time forward by the finished phase's
            // duration.
            anim.currentPhase++
            anim.phaseStartTime += phaseDur
            if (anim.currentPhase >= anim.phaseTimes.size && anim.view.translationX >= trackLength) {
                anim.phaseStartTime = elapsed
            }
            // The last segment ends at trackLength, so this returns true only when finishX is at
            // or below that; otherwise the check at the top reports the finish on the next frame.
            if (anim.currentPhase >= anim.phaseTimes.size && anim.view.translationX >= finishX) {
                return true
            }
        }
        return false
    }

    // Scrolls the background so that it reaches its end when the fastest horse finishes
    private fun startScrollAnimation() {
        // How far the background can scroll; if the image is no wider than horseLayout, there is
        // no scroll.
        val scrollTarget = binding.scrollImageLayout.width - binding.horseLayout.width
        val halfLine = binding.horseLayout.width / 2

        if (scrollTarget <= 0) return

        val minBy = SelvoVexManager.getEntries().map { it as ViewAnimation }.minByOrNull { it.totalPhaseTime }
        // The fastest horse sets the pace; with no entries, 8000ms is used.
        val totalDuration = minBy?.totalPhaseTime ?: 8000L

        // Example: image 2000px, layout 800px, horseWidth 200px and halfLine 400 give
        // scrollDistance 1000. At 10000ms that is 0.1px/ms, so totalDuration2 is 1200/0.1 =
        // 12000ms.
        val scrollDistance = binding.scrollImageLayout.width - (binding.horseLayout.width - horseWidth + halfLine)
        val scrollSpeedPxPerMs = scrollDistance.toFloat() / totalDuration.toFloat()
        val totalDuration2 = (scrollTarget.toFloat() / scrollSpeedPxPerMs).toLong()
        scrollSpeed = scrollTarget.toFloat() / totalDuration2.toFloat()

        // A scroll started mid-race begins where it would be by now: after 3000ms at 0.1px/ms it
        // runs from 300 to 1200 over the remaining 9000ms.
        val elapsed = SystemClock.elapsedRealtime() - SelvoVexManager.getStartTime()
        val currentScroll = scrollSpeed * elapsed.toFloat()
        val durationLeft = totalDuration2 - elapsed

        // Once the time is used up, no animator is created and the background stays where it is.
        if (durationLeft > 0) {
            scrollAnimator?.cancel()
            scrollAnimator = ValueAnimator.ofInt(currentScroll.toInt(), scrollTarget).apply {
                duration = durationLeft
                interpolator = LinearInterpolator()
                addUpdateListener { binding.scrollLayout.scrollTo(it.animatedValue as Int, 0) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scrolling = false
                    }
                })
                start()
            }
            scrolling = true
        }
    }

    private fun updateHorses(configData: List<HorseConfigData>) {
        val updates = SelvoVexDataStore.getTrackAssignmentStates(configData)
        Logger2.log("SelvoVexTag", "updateHorseUI: ${updates}")
        if (!updates.isNullOrEmpty()) {
            for (update in updates) {
                // A track number outside 1 to 5 skips that update through continue inside the
                // when.
                when (update.trackNumber) {
                    1 -> binding.horseViewLayout1
                    2 -> binding.horseViewLayout2
                    3 -> binding.horseViewLayout3
                    4 -> binding.horseViewLayout4
                    5 -> binding.horseViewLayout5
                    else -> continue
                }.updateCurrentHorse(update.middleHorse)
            }
        }
    }

    /**
     * Layout and touch setup come before the observers, so the latest stored member change is
     * shown before any LiveData delivery.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupScrollLayout()
        observeViewModel()
    }

    private fun setupScrollLayout() {
        binding.scrollLayout.apply {
            post { onScrollLayoutReady() }
        }
        // Replays the latest stored member change so that the counts and horse bindings show
        // straight away.
        val memberHorseChg = SelvoVexDataStore.memberChgFlow.value as MemberHorseChg?
        memberHorseChg?.let {
            updateUI(it)
        }
        // Every touch is consumed, so the user cannot scroll the track by hand.
        binding.scrollLayout.setOnTouchListener { v, event -> consumeTouch(v, event) }
    }

    private fun onScrollLayoutReady() {
        val totalWidth = binding.horseLayout.width
        if (totalWidth > 0) {
            val layoutParams = binding.lineLayout.layoutParams as ConstraintLayout.LayoutParams
            // Sets the line's end margin to half of horseLayout's width.
            layoutParams.marginEnd = totalWidth / 2
            binding.lineLayout.layoutParams = layoutParams
        }

        val gameResult = SelvoVexDataStore.gameResultFlow?.value as SelvoVexGameResult?
        val memberSelvoVexState = SelvoVexStateHolder.stateFlow.value as MemberSelvoVexState?

        if (gameResult != null && gameResult.list.size > 1 &&
            memberSelvoVexState != null && memberSelvoVexState.step == 3) {
            showHorses()
        } else {
            hideHorses()
        }

        // Gives the same value as setupTrack's trackLength + horseWidth, which is the width minus
        // 82dp.
        finishX = totalWidth - ViewHelper.dp2px(82f)
    }

    // Blocks manual scrolling of the track
    private fun consumeTouch(v: View, event: MotionEvent): Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Clearing the flag first makes any frame that is already queued return without reposting.
        raceRunning = false
        scrollAnimator?.cancel()
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        SelvoVexManager.getEntries().clear()
        CountdownController.stopCountdown()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        CountdownController.startCountdown()
        // Runs again on every resume, re-posting the layout check, re-applying the stored member
        // change and re-registering the touch listener.
        setupScrollLayout()
    }

    fun setupHorses(){
        SelvoVexManager.getEntries().clear()
        // Each assignment's middle horse view becomes a frame-loop entry; tracks with no layout in
        // the map are skipped.
        SelvoVexDataStore.getTrackAssignments().forEach { assignment ->
            val horseLayout = mapOf(
                1 to binding.horseViewLayout1,
                2 to binding.horseViewLayout2,
                3 to binding.horseViewLayout3,
                4 to binding.horseViewLayout4,
                5 to binding.horseViewLayout5
            )
            horseLayout[assignment.trackNumber]?.let {
                addHorseAnimation(assignment.trackNumber, assignment.middleHorse) { it.getMiddleHorse() }
            }
        }
        showHorses()
    }

    fun showHorses(){
        binding.horseViewLayout1.playAnimation()
        binding.horseViewLayout2.playAnimation()
        binding.horseViewLayout3.playAnimation()
        binding.horseViewLayout4.playAnimation()
        binding.horseViewLayout5.playAnimation()
    }

    fun hideHorses(){
        binding.horseViewLayout1.showStaticImage()
        binding.horseViewLayout2.showStaticImage()
        binding.horseViewLayout3.showStaticImage()
        binding.horseViewLayout4.showStaticImage()
        binding.horseViewLayout5.showStaticImage()
    }

    /**
     * Each user is counted once across all horses, and the jackpot adds up every horse's gold.
     * Example: horse A has users u1 and u2 with 100 gold, and horse B has u2 and u3 with 50 gold,
     * giving 3 participants and 150 gold.
     */
    fun updateUI(memberHorseChg: MemberHorseChg?) {
        if(memberHorseChg == null) return
        var totalParticipants = 0
        val uniqueUserIds = HashSet<Any>()
        uniqueUserIds.clear()
        var totalJackpot = 0
        memberHorseChg.horseList.forEach {
            it.memberList.forEach { user ->
                if (!uniqueUserIds.contains(user.userId)) {
                    uniqueUserIds.add(user.userId)
                }
            }
            totalJackpot += it.totalGold
        }
        totalParticipants = uniqueUserIds.size

        binding.joinNum.text = totalParticipants.toString()
        binding.jackpotCoinNum.text = totalJackpot.toString()

        // Rebinds the middle horse on each assigned track from 1 to 5 to the current track
        // assignments.
        val updates = SelvoVexDataStore.getTrackAssignments()
        Logger2.log("SelvoVexTag", "updateUI: ${updates}")
        if (!updates.isNullOrEmpty()) {
            for (update in updates) {
                when (update.trackNumber) {
                    1 -> binding.horseViewLayout1
                    2 -> binding.horseViewLayout2
                    3 -> binding.horseViewLayout3
                    4 -> binding.horseViewLayout4
                    5 -> binding.horseViewLayout5
                    else -> continue
                }.bindContent(update.middleHorse)
            }
        }

    }
}
