/*
 * Lets the user pick an item from a slide-in backpack panel, enter a total price and a quantity,
 * and submit the sale through SellViewModel. Text watchers and the plus/minus buttons keep the
 * quantity in range and update the agreed flag and a duration line. The selectedItemLive observer
 * refreshes the item's name, avatar and duration. When sellingLive emits a true OnceHolder,
 * onCreate checks the price against a band built from a per-unit reference value times the
 * quantity, then either opens a confirmation dialog or marks the price red and shows a toast.
 * binding is assigned in onInflateContentView, and every method that touches the views depends on
 * that having run.
 */
package trading

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMySellingBinding
import common.dialog.SimpleDialog
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import ui.anim.SlideAnimator
import gift.manager.GiftLockerViewModel
import ornament.cache.OrnamentCache2
import app.events2.OnceHolder
import theme.ThemeHelper
import toast.ToastUtils
import binding.BindingAdapters
import dialog.config.SimpleDialogConfig
import kotlin.math.roundToInt

class SellActivity : BaseActivity() {

    companion object {
        const val ShowCowNum = 4
        const val ColumnNum = 4

        /**
         * Per-unit multipliers for the accepted price band. For a unit value of 100 and a quantity
         * of 3, the accepted total runs from round(100*0.8*3)=240 to floor(100*1.5*3)=450.
         */
        private const val MIN_SELL_PRICE_RATIO = 0.8
        private const val MAX_SELL_PRICE_RATIO = 1.5
    }

    /**
     * Accessing this before onInflateContentView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMySellingBinding

    /**
     * Both view models are scoped to this activity through ViewModelProvider(this) and are created
     * on first access.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SellViewModel::class.java) }
    private val backpack by lazy { ViewModelProvider(this).get(GiftLockerViewModel::class.java) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_selling)

        // Each emission is cast to OnceHolder, and a wrong type throws ClassCastException. The
        // check runs only when the held value is true and an item is selected.
        viewModel.sellingLive.observe(this) {
            val optional = it as OnceHolder
            val item = viewModel.selectedItemLive.value
            if (optional.value as Boolean && item != null) {
                // 显示确认对话框
                val rawPrice = binding.content.price
                // getIntValueOfEditor returns 0 for text that is empty or not numeric, so a blank
                // price falls below any positive minimum.
                val price: Int = getIntValueOfEditor(rawPrice, true)
                val num: Int = getIntValueOfEditor(binding.content.value)

                var norm = 0.0
                if (item.rewardType == 1) {
                    // For rewardType 1 the reference value is the ornament's gold value, loaded
                    // asynchronously. Views are touched only inside runOnUiThread, and a failed
                    // load leaves the screen unchanged.
                    OrnamentCache2.loadOrnamentWithCallback(item.productId) { success, code, ornament ->
                        if (success && ornament != null) Dispatcher.runOnUiThread {
                            norm = ornament.goldValue.toDouble()

                            // 检查售价是否合理
                            val min = (norm * MIN_SELL_PRICE_RATIO * num.toDouble()).roundToInt()
                            val max = (norm * MAX_SELL_PRICE_RATIO * num.toDouble()).toInt()
                            if (min <= price && price <= max) {
                                showConfirmDialog(item.productId, ornament.name, sellType = 1)
                            } else {
                                // The red colour lasts until the next edit of the price, because
                                // the price watcher resets the colour.
                                binding.content.price.setTextColor(ContextCompat.getColor(context,R.color.warning_color))
                                ToastUtils.showTextDefault(
                                    when {
                                        price > max -> getString(R.string.vst_string_farm_sell_gift_price_too_high)
                                        price < min -> getString(R.string.vst_string_farm_sell_gift_price_too_low)
                                        else -> ""
                                    }
                                )
                            }
                        }
                    }
                }else{
                    // For any other rewardType the reference value is the product's price. When
                    // product is null, the press does nothing.
                    val product = item.product
                    if (product != null) run{
                        norm = product.productPrice.toDouble()

                        // 检查售价是否合理
                        val min = (norm.toDouble() * MIN_SELL_PRICE_RATIO * num.toDouble()).roundToInt()
                        val max = (norm * MAX_SELL_PRICE_RATIO * num.toDouble()).toInt()
                        if (min <= price && price <= max) {
                            showConfirmDialog(viewModel.selectedItemLive.value!!.productId, viewModel.selectedItemLive.value!!.product!!.productName, sellType=0)
                        } else {
                            binding.content.price.setTextColor(ContextCompat.getColor(context,R.color.warning_color))
                            ToastUtils.showTextDefault(
                                when {
                                    price > max -> getString(R.string.vst_string_farm_sell_gift_price_too_high)
                                    price < min -> getString(R.string.vst_string_farm_sell_gift_price_too_low)
                                    else -> ""
                                }
                            )
                        }
                    }}

            }
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)

        // The content layout gets the view model and this activity as its lifecycle owner, so its
        // binding expressions follow LiveData changes.
        binding = ActivityMySellingBinding.bind(contentView)

        binding.content.viewmodel = viewModel
        binding.content.lifecycleOwner = this
    }

    override fun onInitData() {

    }

    override fun onInitView() {
        setupActionBar()
        setupBackpack()
        binding.farmBackpack.tabLayout.visibility = View.GONE


        // Any edit of the price clears the warning colour and re-evaluates both fields.
        binding.content.price.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                binding.content.price.setTextColor(ContextCompat.getColor(context,R.color.txt_color_state2))
                updateInputStatus()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })

        // updateInputStatus may rewrite this field when clamping it, which fires this watcher
        // again. The loop ends because the clamped value no longer exceeds the count.
        binding.content.value.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                updateInputStatus()
                updateEffectSellDuration()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })

        binding.content.minus.setOnClickListener {
            val number = getIntValueOfEditor(binding.content.value)
            // The quantity never drops below 1. An empty field reads as 0 and becomes 1.
            val afterCal = (number - 1).coerceAtLeast(1)
            binding.content.value.setText(afterCal.toString())
            updateEffectSellDuration()
        }

        binding.content.plus.setOnClickListener {
            if (viewModel.selectedItemLive.value != null) {
                val number = getIntValueOfEditor(binding.content.value)
                // The quantity is capped at the selected item's productCount. With count 5 and
                // value 5, pressing plus keeps 5. Without a selection the button does nothing.
                val afterCal = viewModel.selectedItemLive.value!!.productCount.coerceAtMost(number + 1)
                binding.content.value.setText(afterCal.toString())
                updateEffectSellDuration()
            }
        }

    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    private fun setupActionBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getContainer().setBackgroundColor(
            if(ThemeHelper.checkDarkMode(context)) Color.parseColor("#FF222222")
            else Color.parseColor("#FFFFFFFF")
        )
        header.getTitleText().setText(R.string.vst_string_farm_trading_my_sell_title)

        val back: ImageButton = header.getLeftIconButton()
        back.setImageResource(R.drawable.ic_back)
        back.rotation= back.resources.getInteger(R.integer.angle_rtl_180).toFloat()
        // The first press only hides a visible backpack panel. The activity finishes only when the
        // panel is not visible.
        back.setOnClickListener {
            if (!closeBackpack()) {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // A back key-down is consumed when it closes the panel. event!! throws if the event is
            // null.
            KeyEvent.KEYCODE_BACK -> if (event!!.action == KeyEvent.ACTION_DOWN && closeBackpack()) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackPressed() {
        if (!closeBackpack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only when the panel was visible and its slide-out was started, which lets the
     * callers skip their default back handling.
     */
    private fun closeBackpack(): Boolean {
        if (binding.farmBackpack.root.visibility == View.VISIBLE) {
            hideView(binding.farmBackpack.root)
            return true
        }
        return false
    }

    fun setupBackpack() {

        binding.farmBackpack.root.visibility = View.GONE

        // Tapping the panel's root or its close button hides it.
        binding.farmBackpack.root.setOnClickListener {
            hideView(binding.farmBackpack.root)
        }

        binding.farmBackpack.closeBtn.setOnClickListener {
            hideView(binding.farmBackpack.root)
        }

        // 背包
        binding.farmBackpack.viewpager.adapter = BackpackPager(supportFragmentManager)

        binding.farmBackpack.viewpager.run {
            // The width left after two 10dp margins and three 10dp gaps is split into four cells.
            // The height is 16dp plus 10dp plus four rows of a cell and a 10dp gap. Example: a
            // 1080px screen with 10dp=30px and 16dp=48px gives a cell of (1080-60-90)/4=232 and a
            // height of 48+30+4*262=1126.
            val cellWidth =
                (ScreenHelper.getWidth(this.context) - ViewHelper.dp2px(10f) - ViewHelper.dp2px(10f) -
                        ViewHelper.dp2px(10f) * 3) / 4
            val height: Int =
                (ViewHelper.dp2px(16) + ViewHelper.dp2px(10f)) + 4 * (cellWidth +
                        ViewHelper.dp2px(10f))
            val params: ViewGroup.LayoutParams = this.layoutParams
            params.height = height
            this.layoutParams = params
        }


        // 背包
        viewModel.dialogLive.observe(this) {
            val value = it as OnceHolder
            if (value.value as Boolean) {
                openBackpack()
            } else {
                closeBackpack()
            }
        }

        // A null item shows a placeholder. rewardType 0 shows the product name and the gift image.
        // rewardType 1 forces the quantity to 1 and loads the ornament image and name
        // asynchronously. Any other rewardType leaves the views as they were.
        viewModel.selectedItemLive.observe(this) {giftLocker ->
            if(giftLocker == null){
                binding.content.productName.setText(R.string.common_please_select)
                binding.content.tvSellDuration.setText("")
                binding.content.productAvatar.visibility = View.INVISIBLE
            }else if(giftLocker.rewardType==0){
                binding.content.productName.setText(giftLocker.product?.productName)
                binding.content.tvSellDuration.setText("")
                binding.content.productAvatar.visibility = View.VISIBLE
                BindingAdapters.loadGiftImage(binding.content.productAvatar, giftLocker.productId)

            }else if(giftLocker.rewardType==1){
                binding.content.productAvatar.visibility = View.VISIBLE
                // Setting the text fires the quantity watcher, which re-checks the inputs and the
                // duration.
                binding.content.value.setText("1")
                ImageLoader2.instance.getOrnamentLoader().setOrnamentTagAndLoad(giftLocker.productId, binding.content.productAvatar)
                OrnamentCache2.loadOrnamentWithCallback(giftLocker.productId) { success, code, ornament ->
                    if (success && ornament != null) Dispatcher.runOnUiThread {
                        binding.content.productName.setText(ornament.name)
                    }
                }
                updateEffectSellDuration()
            }
        }
    }

    /**
     * A plain positive number is parsed directly. A value with a leading zero loses its first
     * character and is written back into the field, which fires its watcher again, so "007"
     * becomes "07" and then "7". A lone "0", empty text or other characters give 0. toIntOrNull
     * also gives 0 on overflow, for example "99999999999".
     */
    private fun getIntValueOfEditor(editText: EditText, isToastError: Boolean = false): Int {
        val value = editText.text.toString()
        if (reg.matches(value)) {
            return value.toIntOrNull() ?: 0
        }else if(codi0Reg.matches(value)){
            val vv = value.subSequence(1, value.length)
            editText.setText(vv)
            return vv.toString().toIntOrNull() ?: 0
        }

        return 0
    }

    private fun showView(aim: View) {
        SlideAnimator(aim).showWithSlide()
    }

    private fun hideView(aim: View) {
        SlideAnimator(aim).slideOutAndHide()
    }

    private fun openBackpack() {
        // The keyboard is always hidden. The panel resets to its first page, slides in and starts
        // loading lockers only when it is currently gone, so opening it while visible does not
        // reload.
        hideSoftKeyBoard()

        if (binding.farmBackpack.root.visibility == View.GONE) {
            binding.farmBackpack.viewpager.currentItem = 0
            showView(binding.farmBackpack.root)
            backpack.observeResponses()
            backpack.loadLockers()
        }
    }

    /**
     * matches() requires the whole string to fit. reg accepts numbers without a leading zero, and
     * codi0Reg accepts a 0 followed by at least one digit.
     */
    val reg = Regex("[1-9]\\d*")
    val codi0Reg = Regex("0\\d+")




    /**
     * A touch-down outside the focused EditText's on-screen rectangle clears its focus and hides
     * the keyboard. The event is still passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The message is formatted with price, name and quantity, in that order. The extra value is
     * the price times 0.05, truncated, so a price of 150 gives 7. The fields are read again when
     * the user confirms, so the view model receives whatever they hold at that moment.
     */
    private fun showConfirmDialog(productId: Int, productName: String, sellType: Int) {

        val priceText = getIntValueOfEditor(binding.content.price).toString()
        val itemValueText = getIntValueOfEditor(binding.content.value).toString()
        val message = getString(
            R.string.vst_string_trading_sell_confirm,priceText, productName,
            itemValueText
        )
        SimpleDialog.create(false, SimpleDialogConfig(
            message,
            extrasSubContent = true,
            extrasSubContentValue = (getIntValueOfEditor(binding.content.price)*0.05).toInt(),
            lightStr = productName
        )
        ) { confirm, _ ->
            if (confirm) {
                    val itemValue = getIntValueOfEditor(binding.content.value)
                    val price = getIntValueOfEditor(binding.content.price)
                    viewModel.startSell(productId, itemValue, price, sellType)
            }
        }.showAllowStateLoss(supportFragmentManager, "ConfirmDialog")
    }

    /**
     * A field is marked selected when it parses to 0, and the cursor is moved to the end of both
     * fields.
     */
    private fun updateInputStatus() {
        val price = getIntValueOfEditor(binding.content.price, true)
        val itemValue = getIntValueOfEditor(binding.content.value, true)

        binding.content.price.isSelected = price == 0
        binding.content.value.isSelected = itemValue == 0

        binding.content.price.setSelection(binding.content.price.text?.length ?: 0)
        binding.content.value.setSelection(binding.content.value.text?.length ?: 0)


        // Without a selected item there is no count to clamp against, and the agreed flag is left
        // untouched.
        if (viewModel.selectedItemLive.value == null) return


        val count = viewModel.selectedItemLive.value!!.productCount

        // Setting the text fires the quantity watcher again, and that pass works with the clamped
        // value.
        if(itemValue>count){
            binding.content.value.setText(count.toString())
        }

        // The flag is true only when both the price and the quantity are positive.
        viewModel.setAgreed(price > 0 && itemValue > 0)

    }

    /**
     * The duration text is cleared when nothing is selected or the item is rewardType 0.
     */
    private fun updateEffectSellDuration() {
        val item = viewModel.selectedItemLive.value
        if (item == null) {
            binding.content.tvSellDuration.setText("")
            return
        }
        if(item.rewardType==0){
            binding.content.tvSellDuration.setText("")
            return
        }
        // The quantity is captured before the asynchronous load, and the text is set on the UI
        // thread only after the ornament loads. A quantity of 2 shows "60".
        val itemValue = getIntValueOfEditor(binding.content.value)

        OrnamentCache2.loadOrnamentWithCallback(item.productId) { success, code, ornament ->
            if (success && ornament != null) {
                Dispatcher.runOnUiThread {
                    binding.content.tvSellDuration.setText(
                        getString(
                            R.string.vst_string_ornament_profile_duration,
                            (itemValue * 30).toString()
                        )
                    )
                }
            }
        }
    }


}
