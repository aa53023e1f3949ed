/*
 * Screen for exchanging coins, with its logic in the ExchangeCoinPresenter that providePresenter
 * creates. onInitView sets the title and turns the shared header's right-side text view into a
 * link that opens ExchangeCoinRecordUI.
 */
package wallet.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.util.Pair
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import common.ui.HeaderViewMode
import common.ui.MessageHandler
import common.ui.MessageHandlerList
import common.ui.UIActivity
import wallet.presenter.ExchangeCoinPresenter

class ExchangeCoinUI :
    UIActivity<ExchangeCoinPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_exchange_coin)
    }

    override fun onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.titleText.setText(R.string.exchange_coin_title)

        val btnRight = findViewById<TextView>(R.id.tv_common_header_right_text)
        // Made visible explicitly; its height, typeface, colour and gravity are overridden below.
        btnRight.visibility = View.VISIBLE

        val params = btnRight.layoutParams
        params.height = ViewHelper.dp2px(28f)

        btnRight.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        btnRight.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
        btnRight.gravity = Gravity.CENTER
        // Removes the state-driven animator, so pressing the text plays no elevation or press
        // animation.
        btnRight.stateListAnimator = null

        // Assigning the params back requests a new layout, which is what applies the 28dp height
        // set above.
        btnRight.layoutParams = params
        btnRight.setText(R.string.vst_string_guard_record_title)
        btnRight.setOnClickListener {
            ExchangeCoinRecordUI.launch(this)
        }
    }

    override fun providePresenter(): ExchangeCoinPresenter {
        return ExchangeCoinPresenter(this)
    }

    override fun provideMessages(builder: MessageHandlerList): List<Pair<Int, MessageHandler>> {
        // Returns the builder's bindings as they are, adding none of its own.
        return builder.getBindings()
    }

    companion object {
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, ExchangeCoinUI::class.java))
        }

        /**
         * Lets Java callers use ExchangeCoinUI.startActivity(context) without going through
         * Companion; it only forwards to launch.
         */
        @JvmStatic
        fun startActivity(context: Context?) = launch(context)
    }
}
