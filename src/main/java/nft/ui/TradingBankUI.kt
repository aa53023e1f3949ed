/*
 * Presents a hub screen with a title header and two entries. One entry reports statistic 202 and
 * opens TradingClassifiesActivity; the other opens NftTradingBankUI through its start helper. The
 * binding is created in onInflateContentView and then used in onInitView. There the header's right
 * icon is resized and its return action finishes the activity, while handleMessage ignores every
 * message.
 */
package nft.ui

import analytics2.StatisticsReporter
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import app.device.StatusBarPadding
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTrandingBankBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseActivity
import trading.TradingClassifiesActivity

class TradingBankUI : BaseActivity() {

    /**
     * Null until onInflateContentView binds the inflated layout.
     */
    private var binding: ActivityTrandingBankBinding? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tranding_bank)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityTrandingBankBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(binding?.tradingBankTitleContainer)
    }

    override fun onInitView() {
        super.onInitView()
        binding?.tradingBankHeader?.run {
            this.styleRightIcon {
                // Size and padding come from dimension resources: the icon becomes a dp_24 square
                // with icon_padding on all four sides.
                val iconDrawableSize = dimensPo(dimen.icon_padding)
                val dp_24 = dimensPo(dimen.dp_24)
                it.setPadding(iconDrawableSize, iconDrawableSize, iconDrawableSize, iconDrawableSize)
                // Casts the icon's existing layout params, edits them, and assigns them back so
                // the view picks up the new width and height.
                val layoutParam = it.layoutParams as ViewGroup.LayoutParams
                layoutParam.width = dp_24
                layoutParam.height = dp_24
                it.layoutParams = layoutParam
            }
            setReturnClickListener {
                finish()
            }
        }

        binding?.run {
            layoutGoGiftTradingBank.setOnClickListener {
                StatisticsReporter.report(202)
                startActivity(Intent(this@TradingBankUI, TradingClassifiesActivity::class.java))
            }
            layoutGoNftTradingBank.setOnClickListener {
                NftTradingBankUI.start(this@TradingBankUI)
            }
        }
    }

    override fun setStatusBar() {
        setStatusBarDarkFontAndKeyboard(true, false)
    }

    override fun handleMessage(message: Message?): Boolean = false
}
