/*
 * Runs a dialog that converts one pet's shards into another pet's shards in steps of ten, at eight
 * target shards per ten source shards. The user picks a source and a target pet, sets the amount,
 * and confirms. The result is sent through PaymentApi.exchangePetShard. Pet choices arrive as
 * messages with what 40150032, and arg1 says FROM or TO. The amount is held only as the text of
 * petSplinterNumContent, where "-" means not yet set. After each change, validateInput or checkNum
 * rewrite it, petNumTo shows the derived target count, and updateTransformBtn and updateIc
 * recompute which controls are enabled.
 */
package chatroom.luckdraw.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.events2.ApiUrls
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.PetShard
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPetSplinterTransformBinding
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import gift.SendGiftDialog
import gift.model.GiftLocker
import app.handler.MessageListener
import app.handler.WeakHandler
import app.gift.ImageLoader2
import app.chatroom.manager.PetShardManager
import app.request.PaymentApi
import toast.ToastUtils

/**
 * Also acts as the MessageListener for mHandler, so registered messages land in handleMessage.
 */
class PetSplinterTransformDialog : YWDialogFragment(), MessageListener {

    private lateinit var mViewBinding: UiPetSplinterTransformBinding
    /**
     * mHandler is what gets registered with MessageProxy, and it is built with this dialog as its
     * listener.
     */
    private val mHandler: Handler = WeakHandler(this)
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; handleMessage acts on this
     * code only.
     */
    private val mReconnectMessages = intArrayOf(40150032)
    var mFromType = 0
    /**
     * Owned shard count of the chosen source pet, set by updateLeftPetView; it stays 0 until a
     * source is chosen, and every upper bound on the amount is taken from it.
     */
    private var mPetFromNum = 0 //兑换的碎片数
    private var sendGiftBottomDialog: SendGiftDialog? = null
    /**
     * Minimum and default amount; a fresh selection seeds the input with it when the user owns at
     * least this many.
     */
    private var numDefault = 10  //碎片最低数目
    /**
     * Integer.MIN_VALUE means no source pet is chosen; it is public so the companion showDialog
     * can preset it before the view exists.
     */
    var mCurrentPetType = Integer.MIN_VALUE//兑换的宠物编号
    /**
     * Integer.MIN_VALUE means no target pet is chosen; several enable checks in updateIc and
     * updateTransformBtn compare against it.
     */
    private var mPetTransform2Type = Integer.MIN_VALUE //兑换到的宠物编号

    /**
     * Main-looper handler that debounces validation of typed input.
     */
    var inputValidationHandler: Handler? = null // 用于输入验证的Handler
    /**
     * The single pending validation task, kept so the next edit or onDestroyView can cancel it.
     */
    var inputValidationRunnable: Runnable? = null // 用于存储延迟任务


    companion object {
        /**
         * FROM and TO are both the arg1 values checked in handleMessage and the side passed to
         * PetSelectDialog.
         */
        const val FROM = 1
        const val NUM_C = Int.MIN_VALUE
        const val TO = 2

        @JvmStatic
        fun showDialog(context: Context?, locker: GiftLocker?): PetSplinterTransformDialog? {
            if (context !is FragmentActivity){
                return null
            }
            val dialog = PetSplinterTransformDialog()
            if(locker!=null&& locker.isPetShard) {
                Log.d("PetSplinterDialog", "showDialog: ")
                dialog.mCurrentPetType = locker.productId
            }
            dialog.show(context, "PetSplinterTransformDialog")
            return dialog
        }

    }



    /**
     * Plain Handler bound to the given looper, used only to post and cancel the debounced
     * validation.
     */
    private class InputValidationHandler(looper: Looper) : Handler(looper)


    //限制碎片兑换数量不超过拥有的碎片数（兑换的数量为10 为单位 如 50 60 80 100 不能超过拥有的数量）
    private fun checkNum(){
        /**
         * Only reacts to out-of-range values; a value within range, even one not a multiple of
         * ten, is left as is. Example with 57 owned: input 80 becomes 50 with target 40, and input
         * 0 becomes 10 with target 8. If 0 is entered with fewer than 10 owned, nothing changes.
         */
        val num = mViewBinding.petSplinterNumContent.text.toString().toIntOrNull()
        if(num == null){//无法解析时置为0
            mViewBinding.petSplinterNumContent.setText(0.toString())
            mViewBinding.petNumTo.setText(0.toString())
        }
        else if(num == 0 && mPetFromNum >= numDefault){
            mViewBinding.petSplinterNumContent.setText(numDefault.toString())
            mViewBinding.petNumTo.setText((numDefault * 0.8).toInt().toString())
        } else if(mPetFromNum < num) {
            mViewBinding.petSplinterNumContent.setText((mPetFromNum/10*10).toString())
            mViewBinding.petNumTo.setText((mPetFromNum/10*10 * 0.8).toInt().toString())
        }
    }
    /**
     * Builds the shard image URL from the avatar base URL, a fixed path segment and the file name
     * PetShardManager gives for the pet id.
     */
    private fun getPetFileUrl(petId:Int):String{
        val fileName = PetShardManager.getShardFileName(petId)
        return ApiUrls.getAvatarUrl()+"/monster_reward/1/"+fileName
    }
    /**
     * 初始化视图
     */
    private fun mInitView(){
        // "-" marks the amount as unset; the pet views and updateIc treat it as "seed a default
        // when both pets exist".
        mViewBinding.petSplinterNumContent.setText("-")
        mViewBinding.petNumTo.setText("-")

        mViewBinding.petTransformBtn.isEnabled=false

        ImageLoader2.getDisplayHelper()
            .displayProxyResourceWithRound(R.drawable.ic_pet_transform_add,mViewBinding.petTransformAddFrom)
        ImageLoader2.getDisplayHelper()
            .displayProxyResourceWithRound(R.drawable.ic_pet_transform_add,mViewBinding.petTransformAddTo)


        // Both step buttons start disabled; updateIc enables them once a target is chosen and
        // enough shards are owned.
        mViewBinding.petTransformNumSub.isEnabled = false
        mViewBinding.petTransformNumAdd.isEnabled = false
        updateTransformBtn()
    }

    /**
     * 注册消息
     */
    private fun registerMessages(vararg msgWhat: Int) {
        // Each code is registered against the same mHandler, and unregisterMessages must be given
        // the same codes.
        msgWhat.forEach { MessageProxy.register(it, mHandler) }
    }

    /**
     * 设置dialog样式
     * 如果有底部弹窗则取消
     */
    private fun setupDialogStyle() {
        // Called from onStart, so the window settings are applied again on each start.
        this.dialog?.apply {
            // 设置对话框为可取消
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // 设置对话框的布局参数
            val window: Window? = window
            if (window != null) {
                // 确保对话框的尺寸根据内容进行调整
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window wraps its content, is centered, and dims what lies behind it to 0.2.
                val params: WindowManager.LayoutParams = window.attributes
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                params.dimAmount = 0.2f  // 设置背景暗度（0.0f完全透明，1.0f不透明）
                window.attributes = params
            }
            setOnCancelListener {
                if (null != sendGiftBottomDialog) sendGiftBottomDialog?.dismissAllowingStateLoss()
            }
        }
    }



    /**
     * 注销消息
     */
    private fun unregisterMessages(vararg msgWhat: Int) {
        msgWhat.forEach { MessageProxy.unregister(it, mHandler) }
    }
    /**
     * 根据输入的数量和兑换目标更新加减按钮和输入框的可用状态
     */
    private fun updateIc(){
        // An unparseable amount (including "-") disables everything when there is no target. With
        // a target, the step buttons are enabled only if at least numDefault shards are owned; in
        // that case the input field keeps its previous enabled state.
        val num = mViewBinding.petSplinterNumContent.text.toString().toIntOrNull()
        if(num == null){//null直接false
            if(mPetTransform2Type == Integer.MIN_VALUE){//没有设定要兑换的
                mViewBinding.petTransformNumAdd.isEnabled = false
                mViewBinding.petTransformNumSub.isEnabled = false
                mViewBinding.petSplinterNumContent.isEnabled = false
            } else {//有设定要兑换的
                if(mPetFromNum<numDefault) {
                    mViewBinding.petTransformNumAdd.isEnabled = false
                    mViewBinding.petTransformNumSub.isEnabled = false
                }else{
                    mViewBinding.petTransformNumAdd.isEnabled = true
                    mViewBinding.petTransformNumSub.isEnabled = true
                    mViewBinding.petSplinterNumContent.isEnabled = true
                }
            }
        } else {
            // The minus button needs room to step down, so 10 keeps it disabled while 20 enables
            // it when a target exists.
            if(num>numDefault && mPetTransform2Type != Integer.MIN_VALUE ){//大于最低，有兑换的 减号才能用
                mViewBinding.petTransformNumSub.isEnabled = true
            }else{
                mViewBinding.petTransformNumSub.isEnabled = false
            }
            // The plus button needs headroom below the owned count rounded down to tens: with 57
            // owned, 40 enables it and 50 disables it.
            if(num< mPetFromNum/10*10 && mPetTransform2Type != Integer.MIN_VALUE){//小于碎片数，有兑换目标
                mViewBinding.petTransformNumAdd.isEnabled = true
            }else{
                mViewBinding.petTransformNumAdd.isEnabled = false
            }
            if(mPetTransform2Type == Integer.MIN_VALUE){
                mViewBinding.petSplinterNumContent.isEnabled = false
            } else {
                mViewBinding.petSplinterNumContent.isEnabled = true
            }
        }
    }
    /**
     * Besides showing the pet, this replaces the source count and id that every bound and check
     * reads.
     */
    private fun updateLeftPetView(petShard: PetShard){
        ImageLoader2.getDisplayHelper()
            .displayUrlWithOptions(getPetFileUrl(petShard.petId),mViewBinding.petTransformAddFrom,PetShardManager.createDisplayOptions());
        mViewBinding.petTransformReplaceLeft.visibility = View.VISIBLE
        mViewBinding.petNameTransformFrom.text = PetShardManager.getShardName(petShard.petId)
        mViewBinding.petNumTransformFrom.text = petShard.petShardCount.toString() +getString(R.string.vst_string_gift_send_count_unit)
        mPetFromNum = petShard.petShardCount
        mCurrentPetType = petShard.petId
        // An unset amount is seeded only when a target already exists, checked by its shown name
        // or its id. Otherwise an amount that is already set is re-clamped against the new owned
        // count.
        if((mViewBinding.petSplinterNumContent.text.toString()=="-"&&(mViewBinding.petNameTransformTo.text != "" ||mPetTransform2Type!=Integer.MIN_VALUE))){
            // With fewer than numDefault shards owned, the seeded amount is 0 rather than 10,
            // which keeps the exchange button disabled.
            if(mPetFromNum < numDefault) {
                mViewBinding.petSplinterNumContent.setText(0.toString())
                mViewBinding.petNumTo.setText(0.toString())
            } else {
                mViewBinding.petSplinterNumContent.setText(numDefault.toString())
                mViewBinding.petNumTo.setText((numDefault * 0.8).toInt().toString())
            }
        }
        else if(mViewBinding.petSplinterNumContent.text.toString()!="-") {
            //改到超过最高碎片数的兑换数目,输入的数超过
            checkNum()
        }
    }
    /**
     * Sets the target pet and seeds the amount when a source already exists.
     */
    private fun updateRightPetView(petShard: PetShard){
        ImageLoader2.getDisplayHelper()
            .displayUrlWithOptions(getPetFileUrl(petShard.petId),mViewBinding.petTransformAddTo,PetShardManager.createDisplayOptions());
        mViewBinding.petTransformReplaceRight.visibility = View.VISIBLE
        mViewBinding.petNameTransformTo.text = petShard.petName
        mPetTransform2Type  = petShard.petId

        if(mViewBinding.petSplinterNumContent.text.toString() == "-" &&  mCurrentPetType != Integer.MIN_VALUE) {
            if (mPetFromNum >= numDefault) {
                mViewBinding.petSplinterNumContent.setText(numDefault.toString())
                mViewBinding.petNumTo.setText((numDefault * 0.8).toInt().toString())
            } else {
                mViewBinding.petSplinterNumContent.setText(0.toString())
                mViewBinding.petNumTo.setText(0.toString())
            }
        }
        // Runs even right after seeding; a seeded 0 with fewer than ten owned passes through
        // unchanged.
        if(mViewBinding.petSplinterNumContent.text.toString()!="-") {
            checkNum()
        }
        mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
        updateTransformBtn()
    }
    /**
     * 兑换按钮是否可点击
     * 只有 兑换数目（非空，大于0，不超过拥有碎片数）且 有兑换对象 :可点击
     */
    private fun updateTransformBtn(){
        // Enabled only for an amount from 1 up to the owned count with both pets chosen. For
        // example, 60 with 57 owned stays disabled. Choosing the same pet on both sides is only
        // rejected when the button is clicked.
        val num = mViewBinding.petSplinterNumContent.text.toString().toIntOrNull()
        if(num == null){//null直接false
            mViewBinding.petTransformBtn.isEnabled = false
        } else if(num <= mPetFromNum &&  num>0){//兑换数目大于0且不超过拥有碎片数
            mViewBinding.petTransformBtn.isEnabled = !(mPetTransform2Type == Integer.MIN_VALUE || mCurrentPetType == Integer.MIN_VALUE)
        } else {
            mViewBinding.petTransformBtn.isEnabled = false
        }
    }
    /**
     * Empty text is left empty and the target shows 0. Unparseable text such as "-" falls back to
     * 10, and a negative value is negated, e.g. -30 becomes 30. Either result is capped at the
     * owned count without rounding, so with 25 owned it becomes 25 with target 20.
     */
    private fun validateInput() {
        // 验证逻辑
        val inputText = mViewBinding.petSplinterNumContent.text.toString()
        if(inputText.isNotEmpty()){
            val num = inputText.toIntOrNull()
            if(num == null || num<0){//无法解析或为负数
                ToastUtils.showResourceDefault(R.string.vst_string_pet_shard_trans_amount_tip)
                val number = num?.let { -it } ?: numDefault
                if(mPetFromNum < number){
                    mViewBinding.petSplinterNumContent.setText(mPetFromNum.toString())
                    mViewBinding.petNumTo.setText((mPetFromNum * 0.8).toInt().toString())
                }else{
                    mViewBinding.petSplinterNumContent.setText(number.toString())
                    mViewBinding.petNumTo.setText((number * 0.8).toInt().toString())
                }

            } else if (num > mPetFromNum){
                //超过，直接改为拥有数
                val cappedNum = mPetFromNum/10 * 10
                mViewBinding.petSplinterNumContent.setText(cappedNum.toString())
                mViewBinding.petNumTo.setText((cappedNum * 0.8).toInt().toString())
            } else {
                // A valid amount is rounded down to tens after the tip toast: 37 becomes 30 with
                // target 24.
                if(num % 10 !=0){//不是10的倍数
                    ToastUtils.showResourceDefault(R.string.vst_string_pet_shard_trans_amount_tip)
                }
                mViewBinding.petSplinterNumContent.setText((num/10*10).toString())
                mViewBinding.petNumTo.setText((num/10*8).toString())
            }
        }else{//空不变
            mViewBinding.petNumTo.setText(0.toString())
        }
    }


    /**
     * obj is cast to PetShard without a check. The FROM path refreshes the button here, while the
     * TO path does so inside updateRightPetView.
     */
    override fun handleMessage(message: Message?) {
        if (message != null && message.what == 40150032) {
            //自动更新
            if (message.arg1 == FROM){
                val petShard = message.obj as PetShard
                updateLeftPetView(petShard)
                mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
                updateTransformBtn()
                updateIc()
            }
            else if (message.arg1 == TO){
                val petShard = message.obj as PetShard
                updateRightPetView(petShard)
                updateIc()
            }
        }
    }
    //隐藏软键盘
    fun hideSoftKeyBoard() {
        // Does nothing when the fragment has no context or the service is not an
        // InputMethodManager.
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(this.view?.windowToken, 0)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested before the content is inflated and returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除标题栏
        mViewBinding = UiPetSplinterTransformBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending validation and drops the handler, so a new view gets a fresh one in
        // onViewCreated. Unregistering stops messages from reaching a destroyed binding.
        inputValidationHandler?.apply {
            inputValidationRunnable?.apply { inputValidationHandler?.removeCallbacks(this)}
            inputValidationHandler = null
        }
        unregisterMessages(*mReconnectMessages)
    }

    override fun onStart() {
        super.onStart()
        setupDialogStyle()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInitView()

        // Created once per view lifetime, since onDestroyView resets it to null.
        if (inputValidationHandler == null) {
            inputValidationHandler = InputValidationHandler(Looper.getMainLooper())
        }

        registerMessages(*mReconnectMessages)



        mViewBinding.petDialogCloseIv.setOnClickListener {
            Log.d("PetTransformDialog", "onViewCreated: 关闭按钮")
            hideSoftKeyBoard()
            dismissAllowingStateLoss() }
        // The Done key validates at once instead of waiting for the debounce. Returning false lets
        // the default editor action still run.
        mViewBinding.petSplinterNumContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 触发输入验证逻辑
                validateInput()
                updateTransformBtn()
                updateIc()
                mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
            }
            false
        }
        // 使用TextWatcher监听输入变化
        mViewBinding.petSplinterNumContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit cancels the pending task and posts a new one, so validation runs only
            // after typing pauses for 1000 ms. The setText calls made by validateInput also pass
            // through here and schedule another pass.
            override fun afterTextChanged(s: android.text.Editable?) {

                // 移除上一个任务的回调，如果存在的话
                inputValidationRunnable?.apply {
                    inputValidationHandler?.removeCallbacks(this)
                }

                // 创建一个新的任务
                inputValidationRunnable = Runnable {
                    // 执行验证逻辑
                    validateInput()
                    mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
                    updateTransformBtn()
                    updateIc()

                }

                // 延迟1秒钟后执行任务
                inputValidationHandler?.postDelayed(inputValidationRunnable!!, 1000)

            }
        })


        // Clicks are throttled to one per 1000 ms. The input is validated first, and the
        // confirmation only opens when source and target differ.
        mViewBinding.petTransformBtn.setOnSingleClickListener({
            validateInput()//触发验证
            mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
            if(mPetTransform2Type != mCurrentPetType){
                showDialog()
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_pet_shard_trans_kind_tip)
            }
        },1000)

        //神兽加按钮
        mViewBinding.petTransformNumAdd.setOnClickListener {
            // With no shards owned, the amount is reset to the unset marker instead of being
            // stepped.
            if(mPetFromNum == 0){
                mViewBinding.petSplinterNumContent.setText("-")
                mViewBinding.petNumTo.setText("-")
                updateTransformBtn()
                updateIc()
                return@setOnClickListener
            }
            //不为空就增加10
            var num = mViewBinding.petSplinterNumContent.text.toString().let { if(it == "-") 0 else it.toIntOrNull()?:0 }
            num += 10
            if(num > mPetFromNum){//大于碎片
                num = mPetFromNum/10*10
            }
            mViewBinding.petSplinterNumContent.setText(num.toString())
            mViewBinding.petNumTo.setText((num * 0.8).toInt().toString())
            mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
            updateTransformBtn()
            updateIc()
        }
        //神兽减按钮
        mViewBinding.petTransformNumSub.setOnClickListener {
            // The floor of 10 is applied before the cap, so with 5 owned, 20 steps to 10 and is
            // then capped to 0.
            var num = mViewBinding.petSplinterNumContent.text.toString().let { if(it == "-") 0 else it.toIntOrNull()?:0 }
            num -= 10
            if(num<10){
                num = 10
            }
            if(num > mPetFromNum){
                num = mPetFromNum/10*10
            }
            mViewBinding.petSplinterNumContent.setText(num.toString())
            mViewBinding.petNumTo.setText((num * 0.8).toInt().toString())
            mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
            updateTransformBtn()
            updateIc()
        }
        //选择神兽框绑定事件
        mViewBinding.petTransformAddFrom.setOnSingleClickListener({
            // Opens the picker for the source side with the current source preselected; the choice
            // comes back as a FROM message.
            PetSelectDialog.showDialog(context,FROM,mCurrentPetType)
        },1000)

        mViewBinding.petTransformAddTo.setOnSingleClickListener({
            PetSelectDialog.showDialog(context,TO,mPetTransform2Type)
        },1000)
        // Only runs for a source preset by showDialog. If the manager has no shard for that id,
        // the left side stays empty.
        if (mCurrentPetType != Integer.MIN_VALUE) {//不存在就不获取
            val petShard = PetShardManager.getInstance().getPetShardById(mCurrentPetType)
            if (petShard != null) {
                //刷新左
                updateLeftPetView(petShard)
                mViewBinding.petSplinterNumContent.setSelection(mViewBinding.petSplinterNumContent.text.length)
                updateTransformBtn()
                updateIc()
            }
        }
    }
    /**
     * A missing or non-positive amount only refreshes the controls and returns without confirming.
     */
    private fun showDialog(){
        val num = mViewBinding.petSplinterNumContent.text.toString().toIntOrNull()
        if(num == null || num <= 0){
            updateIc()
            updateTransformBtn()
            return
        }
        // The target count here uses (num/10)*8, so 50 shows as 40.
        val strDelete = AppContext.getFormattedString(R.string.vst_string_pet_shard_transfer_confirm_text,num,mViewBinding.petNameTransformFrom.text,(num/10)*8,mViewBinding.petNameTransformTo.text)
        val dialogBuilder = YWAlertDialog.Builder()
        dialogBuilder.setTitleText(strDelete)
        // Confirming reparses the current input text, sends the exchange with source id, amount
        // and target id, and closes this dialog.
        dialogBuilder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            PaymentApi.exchangePetShard(
                mCurrentPetType, mViewBinding.petSplinterNumContent.text.toString().toInt(), mPetTransform2Type
            )
            dismissAllowingStateLoss()
        }
        dialogBuilder.setNegativeButton(R.string.common_cancel) { _, _ -> }
        val dialog = dialogBuilder.create(true)
        // Shown on the top activity rather than on this fragment's own host.
        dialog.show(AppContext.getTopActivity(), "pet_splinter_dialog")
    }

}
