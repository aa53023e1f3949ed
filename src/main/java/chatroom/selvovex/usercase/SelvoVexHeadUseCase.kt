/*
 * Drives the header of the horse race dialog. Its click handlers open the rank, record, help,
 * horse-choice, coin-choice and recharge screens, and LiveData from three ViewModels updates the
 * coin labels and the race step. init wires everything up on ON_CREATE, and syncRaceState runs
 * again on ON_RESUME. Each step value from getBetRecords sets the prompt in freeTime and can reset
 * or animate the five horse views. Step 2 also starts a one-second timer that counts countdown
 * down. The visibility of the time layout is mirrored into SelvoVexDataStore.readyFlow, which the
 * horse-choice click also clears.
 */
package chatroom.selvovex.usercase

import android.graphics.Color
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.context.AppContext
import app.events2.OnceHolder
import app.ui.CountdownController
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexStateHolder
import chatroom.selvovex.HorseGameGuideDialog
import chatroom.selvovex.HorseGameMyRecordDialog
import chatroom.selvovex.HorseGameRankDialog
import chatroom.selvovex.model.MemberSelvoVexState
import chatroom.selvovex.viewmodel.SelvoVexHeadViewModel
import chatroom.selvovex.viewmodel.SelvoVexStateViewModel
import chatroom.selvovex.viewmodel.SelvoVexViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SelvoVexDialogBinding
import common.architecture.usecase.UseCase
import mask.helper.SecondTimer
import shop.BuyCoinActUI

class SelvoVexHeadUseCase(
    private val activity: FragmentActivity,
    binding: SelvoVexDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) :
    UseCase<SelvoVexDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private var lastStatus: Int? = 0

    /**
     * 赛马倒计时
     */
    private var countdown:Int = 20
    /**
     * One lazily created timer is shared by startCountdown, resetToBetPrompt and onDestroy, and
     * each reaches it through timerOf.
     */
    private val timer:SecondTimer by lazy { createTimer() }
    /**
     * ViewModel
     */
    private val raceViewModel: SelvoVexViewModel by lazy {
        // Taken from the constructor's owner rather than viewModelProvider, so it is scoped
        // to that owner.
        createRaceViewModel(viewModelStoreOwner)
    }

    /**
     * Unlike raceViewModel, this and headViewModel come from the base class's viewModelProvider.
     */
    private val stateViewModel: SelvoVexStateViewModel by lazy {
        createStateViewModel()
    }

    private val headViewModel:SelvoVexHeadViewModel by lazy {
        createHeadViewModel()
    }

    /**
     * 初始化ViewModel
     */
    private fun createRaceViewModel(viewModelStoreOwner: ViewModelStoreOwner):SelvoVexViewModel{
        return ViewModelProvider(viewModelStoreOwner).get(SelvoVexViewModel::class.java)
    }

    private fun createHeadViewModel():SelvoVexHeadViewModel{
        return viewModelProvider.get(SelvoVexHeadViewModel::class.java)
    }

    private fun createStateViewModel():SelvoVexStateViewModel{
        return viewModelProvider.get(SelvoVexStateViewModel::class.java)
    }

    private fun createTimer():SecondTimer{
        return SecondTimer()
    }


    /**
     * Runs once from onCreate. It first hides the time layout when the held state is not in step
     * 2, then attaches the click listeners and observers.
     */
    private fun init(){
        syncRaceState()
        bindClickListeners()
        observeRaceData()
    }


    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(){
        // 缩小游戏
        binding.scaleIv.setOnClickListener(this::onScaleClick)
        // 退出游戏
        binding.closeIv.setOnClickListener(this::onCloseClick)
        // 赛马排行榜
        binding.rankIv.setOnClickListener(this::onRankClick)
        // 赛马记录
        binding.historyIv.setOnClickListener(this::onHistoryClick)
        // 赛马帮助
        binding.helpIv.setOnClickListener(this::onHelpClick)
        // 选择马匹
        binding.selectHorse
            .setOnClickListener(ChooseHorseClickListener())
        // 选择金币
        binding.coinChangeLayout
            .setOnClickListener(SelectMoneyClickListener())

        // 充值
        binding.myCoinTv
            .setOnClickListener(this::onCoinClick)
    }

    /**
     * 充值
     */
    private fun onCoinClick(v: View) {
        BuyCoinActUI.startActivity(context)
    }

    /**
     * 缩小游戏
     */
    private fun onScaleClick(v: View) {
        // leaveGame makes this same call after stopping CountdownController, so shrinking and
        // leaving differ only in that stop.
        raceViewModel.triggerEvent()
    }

    /**
     * 退出游戏
     */
    private fun onCloseClick(v: View) {
        leaveGame()
    }

    /**
     * 赛马排行榜
     */
    private fun onRankClick(v: View) {
        HorseGameRankDialog.showDialog()
    }

    /**
     * 赛马历史
     */
    private fun onHistoryClick(v: View) {
        HorseGameMyRecordDialog.showDialog()
    }

    /**
     * 显示赛马规则帮助
     */
    private fun showGuideDialog(){
        HorseGameGuideDialog.showDialog()
    }

    /**
     * 帮助按钮
     */
    private fun onHelpClick(v: View) {
        showGuideDialog()
    }

    // 状态步骤不为2时隐藏计时布局
    private fun syncRaceState(){
        // A null state leaves the layout as it is. A non-null value must be a MemberSelvoVexState,
        // or the cast throws. Hiding the layout also sets readyFlow to false through
        // setTimeLayoutVisible.
        if(SelvoVexStateHolder.stateFlow.value != null){
            if((SelvoVexStateHolder.stateFlow.value as MemberSelvoVexState).step != 2){
                setTimeLayoutVisible(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        init()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // If no countdown ever ran, timerOf creates the timer here just so it can be destroyed.
        // Hiding the layout then leaves readyFlow false.
        timerOf().destroy()
        setTimeLayoutVisibleFor(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume(){
        syncRaceState()
    }

    /**
     * 退出游戏
     */
    private fun leaveGame(){
        CountdownController.stopCountdown()
        raceViewModel.triggerEvent()
    }

    /**
     * 观察赛马业务数据
     */
    private fun observeRaceData(){
        // The integers from getRankList go to coinTv, while myCoinTv shows the Long values from
        // headViewModel.
        raceViewModel.getRankList().observe(viewLifecycleOwner){
            updateCoinText(it)
        }
        // 计算坐标
        binding.myCoinTv.post{
            // Posted so the position is read after a layout pass has placed myCoinTv.
            setMyCoinPosition()
        }

        observeHeadCoins()

        raceViewModel.getBetRecords().observe(viewLifecycleOwner){
            onRaceStepChanged(it)
        }

        stateViewModel.getSelectionState().observe(viewLifecycleOwner){
            onRaceStateChanged(it)
        }
    }

    private fun updateCoinText(integer: Int) {
        binding.coinTv.text = integer.toString()
    }

    private fun setMyCoinPosition(){
        val x = binding.myCoinTv.getX()
        val y = binding.myCoinTv.getY()
        // x and y are float offsets within the parent and are truncated by toInt, so 12.7 becomes
        // 12. The Point is published through getHeadState for other observers.
        headViewModel.getHeadState().value = Point(x.toInt(), y.toInt())
    }

    private fun observeHeadCoins() {
        headViewModel.getBottomLiveData().observe(viewLifecycleOwner){
            updateMyCoin(it)
        }
    }

    private fun updateMyCoin(long: Long) {
        binding.myCoinTv.text = long.toString()
    }

    /**
     * 游戏状态变化时
     */
    private fun onRaceStateChanged(holder: OnceHolder<Unit>){
        // The OnceHolder content is not read. Any emission restores the white style and the
        // matching text.
        showMatchingPromptAfterReset()
    }

    private fun onRaceStepChanged(integer: Int?){
        // Null is ignored, and values other than 0 to 4 fall through the when without changing
        // anything.
        if(integer == null) return
        when(integer){

            1-> {
                // 重置倒计时
                countdown = 0
                showBetPrompt()
            }

            0->{
                // 重置倒计时
                countdown = 0
                // Step 0 also destroys the shared timer, while step 1 only changes the text and
                // style.
                resetToBetPrompt()
            }

            2->{
                startHorseViews()
                // countdown is not zeroed here because startCountdown recomputes it from the held
                // state before the timer starts.
                startCountdown()
            }

            3->{
                // 重置倒计时
                countdown = 0
                // 隐藏计时布局
                setTimeLayoutVisible(false)
                // Step 3 hides the time layout, which sets readyFlow false, then returns all five
                // horse layouts to their reset state.
                resetHorseViews()
                showMatchingPrompt()
            }

            4->{
                // 重置倒计时
                countdown = 0
                setTimeLayoutVisible(false)
                showMatchingPromptAfterReset()
                // Only step 4 touches the shared store this way: runningFlow becomes true and
                // memberChgFlow is cleared.
                SelvoVexDataStore.runningFlow.value = true
                SelvoVexDataStore.memberChgFlow.value = null
            }
        }
    }

    private fun showBetPrompt() {
        binding.freeTime.text = AppContext.getString(R.string.vst_string_room_game_dice_bet)
        setTimeStyle(true)
    }

    /**
     * 获取计时器
     */
    private fun timerOf():SecondTimer{
        return timer
    }

    /**
     * 设置计时文字的样式
     */
    private fun setTimeStyle(isOver: Boolean) {
        // true gives the white text and plain icon used by the bet and matching prompts. false,
        // used only by startCountdown, gives yellow text and the yellow icon.
        if(isOver){
            binding.freeTime.setTextColor(Color.WHITE)
            binding.freeTime.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.horse_race_time_icon,0,0,0)
        }else{
            binding.freeTime.setTextColor(Color.parseColor("#FFFF48"))
            binding.freeTime.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.horse_race_time_icon_yellow,0,0,0)
        }
    }

    private fun showMatchingPrompt(){
        binding.freeTime.text = AppContext.getString(R.string.vst_string_game_matching)
        setTimeStyle(true)
    }

    private fun showMatchingPromptAfterReset(){
        setTimeStyle(true)
        binding.freeTime.text = AppContext.getString(R.string.vst_string_game_matching)
    }

    /**
     * 重置为等待下注状态
     */
    private fun resetToBetPrompt(){
        timerOf().destroy()
        binding.freeTime.text = AppContext.getString(R.string.vst_string_room_game_dice_bet)
        setTimeStyle(true)
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(){
        setTimeStyle(false)
        lastStatus = 0
        // The countdown is timeLeft minus the seconds since reciveTime, rounded up plus one. With
        // timeLeft 20 and 2500 ms elapsed, (2500 + 1000) / 1000 = 3, so it starts at 17; with 0 ms
        // elapsed it starts at 19. The state flow must hold a MemberSelvoVexState here, or the
        // cast throws.
        val currentTime = System.currentTimeMillis()
        // reciveTime is the time the state was received, in the same milliseconds as
        // System.currentTimeMillis.
        val lastTime = (SelvoVexStateHolder.stateFlow.value as MemberSelvoVexState).reciveTime

        // 扣除收到状态后已经过去的秒数
        countdown = (SelvoVexStateHolder.stateFlow.value as MemberSelvoVexState).timeLeft - (((currentTime - lastTime + 1000)/1000).toInt())

        // Each step 2 reuses the single lazy timer, so it is destroyed before the new callback is
        // added and started.
        timerOf().destroy()
        // A state that is already used up hides the layout and starts no timer. For example,
        // timeLeft 2 with 1500 ms elapsed gives 2 - 2 = 0.
        if(getCountdown() <= 0){
            setTimeLayoutVisibleFor(false)
            return
        }
        // 启动时间
        timerOf().addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // onTimerTick changes views and reads LiveData, so the callback is routed through
                // Dispatcher.runOnUiThread.
                Dispatcher.runOnUiThread(){
                    onTimerTick()
                }
            }
        })
        timerOf().start()
    }

    private fun onTimerTick() {
        tickCountdown()
        // tickCountdown decrements only while getBetRecords holds 2. Starting at 17, ticks show 17
        // down to -1, and after the nineteenth tick countdown is -2, so the timer is destroyed.
        if(getCountdown() < -1){
            timerOf().destroy()
            setTimeLayoutVisibleFor(false)
        }
    }

    private fun setTimeLayoutVisibleFor(visible: Boolean){
        setTimeLayoutVisible(visible)
    }

    private fun setTimeLayoutVisible(visible: Boolean){
        // INVISIBLE keeps the layout's space. Showing it sets readyFlow true and attaches
        // onTimeLayoutClick, and hiding it sets readyFlow false and removes the listener.
        binding.timeLayout.visibility = if(visible) View.VISIBLE else View.INVISIBLE
        if(binding.timeLayout.visibility == View.VISIBLE){
            if(binding.timeLayout.visibility == View.VISIBLE){
                SelvoVexDataStore.readyFlow.value = true
            }
            binding.timeLayout.setOnClickListener(this::onTimeLayoutClick)
        }else{
            if(binding.timeLayout.visibility != View.VISIBLE){
                SelvoVexDataStore.readyFlow.value = false
            }
            binding.timeLayout.setOnClickListener(null);
        }
    }

    private fun onTimeLayoutClick(v: View) {
    }

    /**
     * 获取倒计时
     */
    fun getCountdown():Int{
        return countdown
    }

    /**
     * 每秒刷新计时文字
     */
    fun tickCountdown(){
        // The current step is read directly from the LiveData, so each tick follows the latest
        // step even mid-countdown.
        val value = raceViewModel.getBetRecords().getValue()
        if(value == null){
            binding.freeTime.text = ""
            return
        }
        when(value){
            1->{
                binding.freeTime.text = AppContext.getString(R.string.vst_string_room_game_dice_bet)
            }
            2->{
                // At 3, 2, 1 and 0 the layout is shown with the matching image, horse_race_timego
                // for 0. Higher values only update freeTime.
                when(countdown){
                    3->{
                        setTimeLayoutVisible(true)
                        binding.timeChangeIv.setImageResource(R.drawable.horse_race_time3)
                    }
                    2->{
                        setTimeLayoutVisible(true)
                        binding.timeChangeIv.setImageResource(R.drawable.horse_race_time2)
                    }
                    1->{
                        setTimeLayoutVisible(true)
                        binding.timeChangeIv.setImageResource(R.drawable.horse_race_time1)
                    }
                    0->{
                        setTimeLayoutVisible(true)
                        binding.timeChangeIv.setImageResource(R.drawable.horse_race_timego)
                    }
                }

                // At -1 the text shows "0" and the layout is hidden. The decrement below then
                // makes countdown -2, which onTimerTick treats as finished.
                if(countdown < 0){
                    binding.freeTime.text = "0"
                    setTimeLayoutVisible(false)
                }else{
                    binding.freeTime.text = countdown.toString()
                }
                // The value shown on this tick is the one before the decrement, so 17 is displayed
                // and 16 is stored.
                countdown--
            }
            3->{
                binding.freeTime.text = AppContext.getString(R.string.vst_string_game_matching)
            }
            4->{
                binding.freeTime.text = AppContext.getString(R.string.vst_string_game_matching)
            }
            else->{
                binding.freeTime.text = ""
            }
        }

    }

    fun resetHorseViews() {
        // Called for step 3, after the time layout is hidden.
        binding.horseViewLayout1.resetViews()
        binding.horseViewLayout2.resetViews()
        binding.horseViewLayout3.resetViews()
        binding.horseViewLayout4.resetViews()
        binding.horseViewLayout5.resetViews()
    }

    fun startHorseViews() {
        // Called for step 2, before startCountdown, so the animations begin even when the
        // countdown is already used up.
        binding.horseViewLayout1.playAnimation()
        binding.horseViewLayout2.playAnimation()
        binding.horseViewLayout3.playAnimation()
        binding.horseViewLayout4.playAnimation()
        binding.horseViewLayout5.playAnimation()
    }
}
